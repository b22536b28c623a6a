/*
 * Shows patient groups in an expandable list and opens a friend's profile when a child row is
 * tapped. initData creates the presenter and attaches the adapter to the fragment's initially
 * empty GroupBean. Every onResume, and every selectGroupManger call, asks the presenter for groups
 * matching the stored keyword, and the result arrives in setSelectgGroupManger. Groups the user
 * expanded are remembered by id in listMap, so a reload expands them again and restores their
 * state flags. A child tap checks app login, then chat-SDK login, retrying the SDK login before
 * falling back to the phone login screen.
 */
package com.org.weiyilewen.module.patient.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.module.patient.groupchat.GroupChatBean;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity;

import java.util.HashMap;
import java.util.Map;

public class GroupFragment extends BaseFragment implements GroupContract.IView {
    @BindView(R.id.expandable_list)
    ExpandableListView expandableList;

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.image)
    ImageView image;

    private GroupPresenter groupPresenter;
    /**
     * Shared with the adapter until a reload replaces both references with the new result.
     */
    private GroupBean groupBean=new GroupBean();
    private GroupAdapter groupAdapter=new GroupAdapter();
    private  String name="";
    /**
     * Ids of groups the user opened, each mapped to true. Entries survive reloads and drive
     * re-expansion.
     */
    private Map<String, Boolean> listMap = new HashMap<>();
    public static GroupFragment getInstance() {
        return new GroupFragment();
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_group_layout;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Depends on groupPresenter, which only initData assigns.
        groupPresenter.selectGroupManger(name);
    }
    public void selectGroupManger(String name){
        // The keyword is kept so later onResume calls repeat the same search.
        this.name=name;
        groupPresenter.selectGroupManger(name);
    }

    @Override
    protected void initViewAndListener() {


    }

    @Override
    protected void initData(Bundle bundle) {
        // Hides the built-in indicator, since the adapter draws its own rotating arrow.
        expandableList.setGroupIndicator(null);
        int   groudChildDivider = getContext().getColor(R.color.white); // 分割线颜色为白色
        expandableList.setDivider(new ColorDrawable(groudChildDivider)); // 设置分组之间的分割线
        expandableList.setChildDivider(new ColorDrawable(groudChildDivider)); // 设置子项之间的分割线

        groupPresenter=new GroupPresenter(this);
        groupAdapter.setContext(getContext());
        groupAdapter.setGroupBean(groupBean);
        expandableList.setAdapter(groupAdapter);

        // The empty-state image and text show until a non-empty result hides them.
        image.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);


        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Only groups with members flip their state and update listMap. Returning false in
                // both branches leaves the default expand or collapse to the list, so the list and
                // the flag move together.
                if(groupBean.getData().get(groupPosition).getFriendList().size()>0){
                    if(!groupBean.getData().get(groupPosition).isState()){
                        groupBean.getData().get(groupPosition).setState(true);
                        listMap.put(groupBean.getData().get(groupPosition).getId(), true);
                    }else {
                        groupBean.getData().get(groupPosition).setState(false);
                        listMap.remove(groupBean.getData().get(groupPosition).getId());
                    }
                }else {
                    return false;
                }

                return false;
            }
        });

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                isImLogin(groupBean.getData().get(groupPosition).getFriendList().get(childPosition));
                return false;
            }
        });




    }

    private void isImLogin(GroupBean.DataDTO.FriendListDTO patientInfo) {
        // Without the stored isLogin flag the user is sent to phone login and no profile opens.
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            startActivity(new Intent(getContext(), InputPhoneActivity.class));
            return;
        }
        // An existing SDK user skips the login round trip.
        if (TUILogin.getLoginUser() != null) {
            goToDetail(patientInfo);
        } else {
            loginIm(patientInfo, 0);
        }
    }

    private void loginIm(GroupBean.DataDTO.FriendListDTO patientInfo, int retry) {
        // Without a user signature the SDK login cannot be attempted, so the user goes to phone
        // login.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            startActivity(new Intent(getContext(), InputPhoneActivity.class));
            return;
        }
        TUIUtils.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The callback can arrive after the fragment is detached. Calling startActivity
                // then would throw, hence the isAdded check.
                if (isAdded()) {
                    goToDetail(patientInfo);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On error code 6013 the kit is reinitialised and login retried with retry+1.
                // Trace: attempts run with retry 0, 1, 2 and 3, and a failure at 3 falls through.
                // That makes at most four logins before the login screen opens.
                if (6013 == code && retry < 3) {
                    App.getInstance().initTUIKit();
                    loginIm(patientInfo, retry + 1);
                } else {
                    // The start of the login screen is posted to the UI thread; a user who has left
                    // the screen by then gets none.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                startActivity(new Intent(getContext(), InputPhoneActivity.class));
                            }
                        }
                    });
                }
            }
        });
    }

    private void goToDetail(GroupBean.DataDTO.FriendListDTO childBean) {
        Intent intent = new Intent(getContext(), FriendProfileActivity.class);
        // The friend's numeric user id is passed as a String under chatId.
        intent.putExtra("chatId", String.valueOf(childBean.getUserId()));
        intent.putExtra("fromAddress", true);
        startActivity(intent);
    }

    @Override
    public void setSelectgGroupManger(GroupBean groupBean) {
        System.out.println("侠士");
        // Only a non-empty result replaces the list; null or empty data shows the "no groups"
        // state instead.
        if(groupBean!=null&&groupBean.getData()!=null&&groupBean.getData().size()>0){
            groupAdapter.setGroupBean(groupBean);
            if (groupBean != null && groupBean.getData() != null) {
                // Every position is collapsed first so groups from the earlier data do not stay
                // open at the same positions.
                for (int i = 0; i < groupBean.getData().size(); i++) {
                    expandableList.collapseGroup(i);

                }
            }
            // Each new group's id is compared with every stored id. For example, if listMap holds
            // "7" and the group at position 2 has id "7", that group gets state true and position
            // 2 is expanded.
            for (int y = 0; y < groupBean.getData().size(); y++) {
                for (Map.Entry<String, Boolean> entry : listMap.entrySet()) {
                    String key = entry.getKey();
                    boolean value = entry.getValue();
                    if (groupBean.getData().get(y).getId().equals(key)) {
                        groupBean.getData().get(y).setState(value);
                        expandableList.expandGroup(y);
                    }
                }
            }
            // The field is replaced so the click listeners index the same list the adapter draws.
            this.groupBean=groupBean;
            groupAdapter.setGroupBean(groupBean);
            groupAdapter.notifyDataSetChanged();

            image.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        }else {
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            text.setText("暂无分组");
            // The adapter's current list is cleared in place. Because the fragment's field refers
            // to the same bean, that list empties too.
            if(groupAdapter.getGroupBean().getData()!=null){
                groupAdapter.getGroupBean().getData().clear();
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setSelectGroupMangerError(String error) {
        // An error only shows a toast and leaves the current list as it was.
        ToastUtils.show(error);
    }

    @Override
    public void setGroupChatSuccer(GroupChatBean groupChatBean) {

    }

    @Override
    public void setGroupChatError(String error) {

    }
}
