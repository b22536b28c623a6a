package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import java.util.List;

/**
 * Stand-in for TUIKit's tuicontact (not served): feeds a ContactListView. A subclass loads the
 * contacts and hands them to onDataLoaded; with the friend-list listener set, a change of the IM
 * friend list loads them again.
 */
public abstract class ContactPresenter {
    private ContactListView contactListView;
    private int dataSource;

    public void setContactListView(ContactListView contactListView) {
        this.contactListView = contactListView;
    }

    public void setFriendListListener() {
        V2TIMManager.getFriendshipManager().addFriendListener(new V2TIMFriendshipListener() {
            @Override
            public void onFriendListAdded(List<V2TIMFriendInfo> users) {
                loadDataSource(dataSource);
            }

            @Override
            public void onFriendListDeleted(List<String> userList) {
                loadDataSource(dataSource);
            }
        });
    }

    public abstract void loadDataSource(int dataSource);

    public void onDataLoaded(List<ContactItemBean> contacts, int dataSource) {
        this.dataSource = dataSource;
        if (contactListView != null) {
            contactListView.onDataSourceChanged(contacts);
        }
    }
}
