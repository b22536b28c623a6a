/*
 * Shows the members of one group, which arrives as JSON in the "group" intent extra. The user can
 * search the members, switch into a removal mode with checkable rows, and add members chosen on
 * another screen. Both removal and addition save the group's whole member list. Removal sends
 * memberIds minus the checked ids; addition sends the new ids plus memberIds. memberIds is
 * refreshed only by loads with an empty keyword, so a search result never shrinks it. After a
 * successful save, the selections are cleared and the list reloads unfiltered.
 */
package com.org.weiyilewen.module.groupmanagementchild;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.groupmanagement.GroupManagementBean;
import com.org.weiyilewen.module.patientselect.PatientSelectActivity;
import com.org.weiyilewen.pop.SendPeoplePopManager;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.CustomEditText;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupManagementChildActivity extends BaseActivity implements GroupManagementChildAdapter.OnCallBack, SendPeoplePopManager.OnCallBack, GroupManageChildContract.IView {
    private GroupManageChildPresenter groupManageChildPresenter;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.manger)
    TextView delect;
    @BindView(R.id.re)
    RecyclerView re;
    private GroupManagementChildAdapter adapter;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * false is normal mode, with the add and remove buttons and bgs showing. true is removal mode,
     * where the adapter shows checkable rows and tv_right confirms.
     */
    private boolean state;
    private List<V2ContectBean.LetterDTO> letterList = new LinkedList<>();
    /**
     * Scratch list that is cleared and refilled before each save, so ids from an earlier save
     * never carry over.
     */
    private List<String> userIds = new LinkedList<>();
    /**
     * Ids of every group member, taken from the last load made with an empty keyword.
     */
    private List<String> memberIds = new LinkedList<>();
    /**
     * Keyword of the latest list request.
     */
    private String keyword = "";
    private GroupManagementBean.DataDTO dataDTO;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.et_search)
    CustomEditText editText;
    private SendBean sendBean = new SendBean();
    private SendPeoplePopManager sendPeoplePopManager;
    /**
     * Stays null until the search box is first edited. After that it is never null again, even
     * when the box is cleared back to empty. This is what picks the empty-list message in
     * setSelectGroupUser.
     */
    private String text = null;
    @BindView(R.id.bgs)
    LinearLayout bgs;

    /**
     * Checked members keyed by user id, so checking the same member twice keeps one entry. It
     * survives reloads and searches, and it is emptied only after a successful save.
     */
    private Map<String, V2ContectBean.LetterDTO> checkedMap = new HashMap<>();

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).autoDarkModeEnable(true).init();
        groupManageChildPresenter = new GroupManageChildPresenter(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        add.setText("添加");
        delect.setText("移出");
        tv_right.setText("移出");
        tv_right.setTextSize(16);
        tv_right.setTextColor(getColor(R.color.red_eb5757));
        add.setTextColor(getColor(R.color.gray_464c5e));
        delect.setTextColor(getColor(R.color.red_eb5757));
        dataDTO = GsonUtils.fromJson(getIntent().getStringExtra("group"), GroupManagementBean.DataDTO.class);
        // Names longer than 10 characters are cut. For example, a 12-character name shows its
        // first 10 characters, "...", and the friend count from the extra. title() later replaces
        // that count with the loaded count.
        if (dataDTO.getGroupName().length() > 10) {
            String sub = dataDTO.getGroupName().substring(0, 10);
            tv_title.setText(sub + "..." + "(" + dataDTO.getFriendList().size() + ")");
        } else {
            tv_title.setText(dataDTO.getGroupName() + "(" + dataDTO.getFriendList().size() + ")");
        }
        // This first load uses an empty keyword, which fills memberIds before any save can run.
        groupManageChildPresenter.selectGroupUser(dataDTO.getId(), "");
        adapter = new GroupManagementChildAdapter(this, letterList);
        adapter.setOnCallBack(this);
        adapter.setState(state);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        re.setLayoutManager(linearLayoutManager);
        re.setAdapter(adapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends a new request. keyword is set first so the response handler
                // knows whether the result is unfiltered. Clearing the box reloads everything and
                // refreshes memberIds.
                if (editable.toString().equals("")) {
                    text = "";
                    keyword = "";
                    groupManageChildPresenter.selectGroupUser(dataDTO.getId(), "");
                } else {
                    text = editable.toString();
                    keyword = editable.toString();
                    groupManageChildPresenter.selectGroupUser(dataDTO.getId(), editable.toString());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupmanagement;
    }


    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @OnClick({R.id.manger, R.id.add, R.id.tv_right, R.id.iv_back})
    public void onClick(View view) {
        // When AntiShake.check returns true, the click is dropped before the switch.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.manger:
                // Enters removal mode: it hides add, the remove button and bgs, shows tv_right and
                // redraws the rows. It does nothing if removal mode is already on.
                if (state == false) {
                    state = true;
                    delect.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    tv_right.setVisibility(View.VISIBLE);
                    adapter.setState(state);
                    bgs.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.add:
                startActivity(new Intent(GroupManagementChildActivity.this, PatientSelectActivity.class));
                break;
            case R.id.tv_right:
                // With selections, this asks for confirmation in a popup. For example, 3 checked
                // members put 3 in the message. With none, it just leaves removal mode.
                if (checkedMap.size() > 0) {
                    sendPeoplePopManager = new SendPeoplePopManager(getUpdataSendBean("您选择了" + checkedMap.size() + "名患者，是否移出"), GroupManagementChildActivity.this);
                    sendPeoplePopManager.setOnCallBack(this);
                    sendPeoplePopManager.showPopupWindow();
                } else {
                    state = false;
                    delect.setVisibility(View.VISIBLE);
                    add.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.GONE);
                    adapter.setState(state);
                    bgs.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Overwrites the fields of the one shared sendBean on every call instead of building a new
     * bean.
     */
    private SendBean getUpdataSendBean(String content) {
        sendBean.setSend("移出");
        sendBean.setDismiss("取消");
        sendBean.setContent(content);
        sendBean.setEditTextShowOrHide(1);
        sendBean.setSend_color(getColor(R.color.red_eb5757));
        sendBean.setDismiss_color(getColor(R.color.gray_a0a6b1));
        sendBean.setState(1);
        sendBean.setTitle("移出分组确认");
        return sendBean;
    }

    @Override
    public void onChecked(V2ContectBean.LetterDTO beans) {
        checkedMap.put(beans.getUserId(), beans);
    }

    @Override
    public void onNoChecked(V2ContectBean.LetterDTO beans) {
        checkedMap.remove(beans.getUserId());
    }

    @Override
    public void onDismiss() {
        sendPeoplePopManager.dismiss();
    }

    @Override
    public void onSend(int size) {
        sendPeoplePopManager.dismiss();
        if (userIds.size() > 0) {
            userIds.clear();
        }
        // keep only the members that were not checked for removal
        for (String memberId : memberIds) {
            if (!checkedMap.containsKey(memberId)) {
                userIds.add(memberId);
            }
        }
        // Only the kept ids are saved, which removes the checked ones. For example, 5 members with 2
        // checked send 3 ids. Which members are kept depends on checkedMap.
        groupManageChildPresenter.saveGroupUser(dataDTO.getId(), userIds);
        // Removal mode ends at once, before the save's result arrives. checkedMap stays filled
        // until setSaveGroupUser reports success.
        state = false;
        delect.setVisibility(View.VISIBLE);
        add.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        adapter.setState(state);
        bgs.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }


    /**
     * Runs on the main thread for each GroupChildBean event. The new ids come first, then the
     * current members. For example, 2 chosen contacts and 5 members send 7 ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuickBean(GroupChildBean groupChildBean) {
        if (userIds.size() > 0) {
            userIds.clear();
        }
        for (Map.Entry<String, V2ContectBean.LetterDTO> entry : groupChildBean.getMap().entrySet()) {
            String key = entry.getKey();
            V2ContectBean.LetterDTO value = entry.getValue();
            userIds.add(value.getUserId());
            Log.d("Map遍历", "key: " + key + ", value: " + value.getUserId());
        }
        if (memberIds.size() > 0) {
            userIds.addAll(memberIds);
        }
        groupManageChildPresenter.saveGroupUser(dataDTO.getId(), userIds);
    }


    @Override
    public void setSelectGroupUser(V2ContectBean v2ContectBean) {
        // A null result, or one with no entries, takes the else branch.
        if (v2ContectBean != null && v2ContectBean.getAll().size() > 0) {
            adapter.setList(v2ContectBean.getAll());
            // Only an unfiltered load may replace memberIds. A search returns a subset, and saving
            // that subset would drop the hidden members.
            if (keyword.equals("")) {
                memberIds.clear();
                for (V2ContectBean.LetterDTO member : v2ContectBean.getAll()) {
                    memberIds.add(member.getUserId());
                }
            }
            title(v2ContectBean);
            fl_search.setVisibility(View.VISIBLE);
            if (adapter.getData().size() > 0) {
                // restore the checked state of members selected before the reload
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).getItemType() == 0) {
                        for (Map.Entry<String, V2ContectBean.LetterDTO> entry : checkedMap.entrySet()) {
                            String key = entry.getKey();
                            V2ContectBean.LetterDTO value = entry.getValue();
                            if (adapter.getData().get(i).getUserId().equals(value.getUserId())) {
                                adapter.getData().get(i).setState(true);
                            }
                            Log.d("Map遍历", "key: " + key + ", value: " + value.getUserId());
                        }
                    }
                }
                adapter.setList(adapter.getData());
            }
        } else {
            adapter.setList(null);
            // An empty unfiltered result means the group now has no members, so memberIds is
            // emptied. A null result leaves the old ids in place.
            if (v2ContectBean != null && keyword.equals("")) {
                memberIds.clear();
            }
            if (text != null) {
                EmptyListUtils.setAdapterEmpty(adapter, "未搜索到患者", 12);
            } else {
                EmptyListUtils.setAdapterEmpty(adapter, "还未添加患者", 12);
            }
            title(v2ContectBean);
        }
    }

    /**
     * The count comes from the loaded list, or 0 when the result is null. The same 10-character
     * cut applies, so "Group(4)" style titles track each load.
     */
    private void title(V2ContectBean v2ContectBean) {
        int count = v2ContectBean != null ? v2ContectBean.getAll().size() : 0;
        if (dataDTO.getGroupName().length() > 10) {
            String sub = dataDTO.getGroupName().substring(0, 10);
            tv_title.setText(sub + "..." + "(" + count + ")");
        } else {
            tv_title.setText(dataDTO.getGroupName() + "(" + count + ")");
        }
    }

    @Override
    public void setSaveGroupUser(String result) {
        // A non-empty result is an error message, which is shown and changes nothing else. An
        // empty result clears the selections, resets keyword and reloads unfiltered, so memberIds
        // and the title follow the saved membership.
        if (!result.equals("")) {
            ToastUtils.show(result);
        } else {
            if (checkedMap.size() > 0) {
                checkedMap.clear();
            }
            keyword = "";
            groupManageChildPresenter.selectGroupUser(dataDTO.getId(), "");
        }
    }
}
