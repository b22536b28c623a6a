/*
 * Shows a contact picker with two tabs. Depending on the "type" extra, choosing a contact either
 * opens that contact's profile or sends their card to the user named in the "to" extra. onCreate
 * builds the title bar and starts a request for a grouped team list that fills the list view's
 * second data set. It then links a CustomContactPresenter and the ContactListView to each other
 * and loads the first tab. The activity stays registered on EventBus while it lives, so events can
 * reload the contacts or open ward screens, and onDestroy unregisters it.
 */
package com.org.weiyilewen.module.message.chat.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.module.select.SelectPaintActivity;
import com.org.weiyilewen.module.ward.WardActivity;
import com.org.weiyilewen.pop.SendPeoplePop;
import com.org.weiyilewen.utils.GsonUtils;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.model.EventHideInputView;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.bean.ContactItemBeans;
import com.tencent.qcloud.tuikit.tuicontact.classicui.bean.WardBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.UserTypeBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起聊天选择联系人界面
 */
public class LWStartC2CChatActivity extends BaseLightActivity {
    private static final String TAG = LWStartC2CChatActivity.class.getSimpleName();

    private TitleBarLayout mTitleBar;
    private TitleBarLayout mTitleBars;
    private ContactListView mContactListView;
    private List<ContactItemBean> mContacts = new ArrayList<>();
    private ContactItemBeans contactItemBeans;
    private CustomContactPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so that events posted while the screen is open reach it; onDestroy
        // undoes this.
        EventBus.getDefault().register(this);
        setContentView(R.layout.popup_start_c2c_chat_activity);
        mTitleBar = findViewById(R.id.start_c2c_chat_title);
        mTitleBar.setState_title(0);
        System.out.println(getIntent().getStringExtra("type") + "互殴等等");
        // A null "type" extra gives the plain contacts title; any value, including "card", gives
        // the doctor-list title.
        if (getIntent().getStringExtra("type") == null) {
            mTitleBar.setTitle("通讯录", ITitleBarLayout.Position.MIDDLE);
        } else {
            mTitleBar.setTitle("医生列表", ITitleBarLayout.Position.MIDDLE);
        }
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This request starts before mContactListView is assigned below; the callback reads that
        // field when the response arrives. Only a reply whose code equals SUCCESS_CODE replaces
        // the list view's data, and the error callback does nothing.
        OkGoUtils.get(null, GlobalConstants.PATIENT_GROUP_MESSAGES_TEAM, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    contactItemBeans = GsonUtils.fromJson(response.body(), ContactItemBeans.class);
                    if (contactItemBeans.getCode() == GlobalConstants.SUCCESS_CODE) {
                        mContactListView.setmDatas(contactItemBeans.getData());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        }));
        // Colours (1, 0) mark the first title as active, matching the state 1 set on the list just
        // after.
        mTitleBar.setTitleColore(1, 0);
        mContactListView = findViewById(R.id.contact_list_view);
        mContactListView.setState(1);
        // First tab: the index bar and main list are shown, the second list is hidden and the
        // state is set back to 1.
        mTitleBar.getMiddleTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContactListView.getmIndexBar().setVisibility(View.VISIBLE);
                mContactListView.getmRv().setVisibility(View.VISIBLE);
                mContactListView.getmRvs().setVisibility(View.GONE);
                mContactListView.setState(1);
                mTitleBar.setTitleColore(1, 0);
            }
        });
        // Second tab: the reverse of the first, showing only mRvs with state 2 and swapping the
        // title colours to (0, 1).
        mTitleBar.getmCenterTitles().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContactListView.getmIndexBar().setVisibility(View.GONE);
                mContactListView.getmRv().setVisibility(View.GONE);
                mContactListView.getmRvs().setVisibility(View.VISIBLE);
                mContactListView.setState(2);
                mTitleBar.setTitleColore(0, 1);
            }
        });
        mContactListView.setSingleSelectMode(true);
        // Concatenation turns a missing extra into the text "null", while the presenter below
        // receives the raw null. So without an extra the list view sees "null" and the presenter
        // leaves out filterCollab.
        mContactListView.setType("" + getIntent().getStringExtra("type"));
        presenter = new CustomContactPresenter();
        presenter.setFriendListListener();
        presenter.setType(getIntent().getStringExtra("type"));
        // The presenter and list view are linked both ways before loadDataSource(1), which starts
        // the presenter's request.
        mContactListView.setPresenter(presenter);
        presenter.setContactListView(mContactListView);
        // The stored user type is copied into UserTypeBean before the first load.
        UserTypeBean.setUserType(SPUtils.getInstance().getInt("user_type"));
        mContactListView.loadDataSource(1);
        mContactListView.setOnItemClickListener((position, mSelectedItem) -> {
            // Appending "" makes a missing extra compare as "null", so only an explicit "card"
            // enters the card branch.
            if ((getIntent().getStringExtra("type") + "").equals("card")) {
                SendPeoplePop sendPeoplePop = new SendPeoplePop(LWStartC2CChatActivity.this, mSelectedItem);
                sendPeoplePop.showPopupWindow();
                sendPeoplePop.setOnSendClickListener(new SendPeoplePop.onSendClickListener() {
                    @Override
                    public void send(View view, int type) {
                        // Popup type 1 resets the adapter's preselected position to 0. Any other
                        // type sends the card, and sendCard finishes this activity on success.
                        if (type == 1) {
                            mContactListView.getAdapter().setmPreSelectedPosition(0);
                        } else {
                            presenter.sendCard(mSelectedItem.getId(), getIntent().getStringExtra("to"), LWStartC2CChatActivity.this);
                        }
                    }
                });
            } else {
                System.out.println(mSelectedItem.getId() + "回去偶id");
                // isShow is stored as true, then the profile screen opens for the selected id with
                // number 10 and fromAddress true.
                SPUtils.getInstance().put("isShow", true);
                Intent intent = new Intent(LWStartC2CChatActivity.this, FriendProfileActivity.class);
                intent.putExtra("chatId", mSelectedItem.getId());
                intent.putExtra("number", 10);
                intent.putExtra("fromAddress", true);
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideInputView(EventHideInputView event) {
        // Reloads the first data source on the main thread whenever an EventHideInputView is
        // posted.
        mContactListView.loadDataSource(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWard(WardBean wardBean) {
        // States 1 and 2 open the ward screen with that state as an extra; any other state opens
        // SelectPaintActivity with no extras.
        if (wardBean.getState() == 1 || wardBean.getState() == 2) {
            Intent intent = new Intent(LWStartC2CChatActivity.this, WardActivity.class);
            intent.putExtra("state", wardBean.getState());
            startActivity(intent);
        } else {
            startActivity(new Intent(LWStartC2CChatActivity.this, SelectPaintActivity.class));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
