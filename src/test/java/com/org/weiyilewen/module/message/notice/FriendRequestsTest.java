/*
 * Robolectric tests of the new-friend requests screen, reached through the bell and the messages
 * screen's add icon. Requests are seeded on the stub server, and seed returns the stored record,
 * which gives the test the id the app must echo back. Each tap's effect is checked twice: on the
 * row's state text and on the body of the last relation-update request, read through the sent
 * helper. A second test arms a failure after the first page loads so that only the next page's
 * request fails, then retries it from the footer.
 */
package com.org.weiyilewen.module.message.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.mine.meaasge.MessageActivity;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;

/**
 * The new-friend requests list, from the messages' add icon; accepting one and rejecting
 * another (after the confirm dialog) reach the server with the request's id and mark each row with
 * its result; the accepted one is then a contact.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest {

    @Test
    public void acceptedAndRejectedRequestsReachTheServerAndShowTheirResult() throws Exception {
        TestApp.login("13900000581");
        // The seeded record is parsed to keep its id, which the accept request must carry.
        JSONObject wang = JSON.parseObject(TestApp.server().seed(GlobalConstants.ADD_FRIEND_LIST,
                "{\"userId\":\"6581\",\"realName\":\"王医生\",\"isAgree\":2}"));
        JSONObject zhao = JSON.parseObject(TestApp.server().seed(GlobalConstants.ADD_FRIEND_LIST,
                "{\"userId\":\"6582\",\"realName\":\"赵医生\",\"isAgree\":2}"));
        Ui.tap(Chats.start().findViewById(R.id.rl_ring));
        Ui.tap(Chats.next(MessageActivity.class).findViewById(R.id.iv_add));
        LWNewFriendActivity requests = Chats.next(LWNewFriendActivity.class);
        RecyclerView rows = requests.findViewById(R.id.rv_notice);

        Ui.tap(row(rows, "王医生").findViewById(R.id.tv_accept));
        // state returns "" while the state view is hidden, so the wait ends only when the result
        // text is shown.
        TestApp.runUntil(() -> "已同意".contentEquals(state(rows, "王医生")));
        assertEquals(wang.getString("id"), sent().getString("id"));
        // Accepting sends isAgree 1; both requests were seeded with isAgree 2.
        assertEquals(1, sent().getIntValue("isAgree"));

        Ui.tap(row(rows, "赵医生").findViewById(R.id.tv_reject));
        // Rejecting takes effect only after the dialog's own reject button is tapped.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_reject));
        TestApp.runUntil(() -> "已拒绝".contentEquals(state(rows, "赵医生")));
        assertEquals(zhao.getString("id"), sent().getString("id"));
        // Rejecting sends isAgree 0.
        assertEquals(0, sent().getIntValue("isAgree"));

        // the accepted one is a contact: in the address book, and a friend in IM
        row(((ContactListView) Chats.contacts(Chats.start()).findViewById(R.id.contact_list_view)).getmRv(), "王医生");
        List<String> friends = new ArrayList<>();
        // The list is read right after this call, so the assertion relies on the SDK calling back
        // before getFriendList returns here. An error leaves the list empty, which fails the
        // comparison.
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> list) {
                for (V2TIMFriendInfo friend : list) friends.add(friend.getUserID());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Only the accepted user, 6581, may be a friend; the rejected 6582 must not be.
        assertEquals(Collections.singletonList("6581"), friends);
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnRetry() throws Exception {
        TestApp.login("13900000583");
        // Eleven requests, users 6591 to 6601, named 医生1 to 医生11.
        for (int i = 1; i <= 11; i++) {
            TestApp.server().seed(GlobalConstants.ADD_FRIEND_LIST, "{\"userId\":\"" + (6590 + i) + "\",\"realName\":\"医生" + i + "\",\"isAgree\":2}");
        }
        Ui.tap(Chats.start().findViewById(R.id.rl_ring));
        Ui.tap(Chats.next(MessageActivity.class).findViewById(R.id.iv_add));
        RecyclerView rows = Chats.next(LWNewFriendActivity.class).findViewById(R.id.rv_notice);
        // Eleven adapter items are ten rows plus the footer, so the first page holds ten requests
        // and 医生11 waits for the second page.
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 11); // the first page, and the footer
        // Armed only after the first page loaded, so the failure hits the second page's request.
        TestApp.server().failNext(GlobalConstants.ADD_FRIEND_LIST, 500, "服务繁忙");
        rows.scrollToPosition(10); // the next page fails
        TestApp.settle();
        // Position 10 is the footer, which after the failure retries the page when tapped.
        Ui.tap(rows.findViewHolderForAdapterPosition(10).itemView); // its footer retries
        TestApp.settle();
        for (int i = 1; i <= 11; i++) {
            // Finding 医生11 proves the retried page loaded; 医生1 to 医生10 show that the first page
            // stayed.
            Rows.withText(rows, "医生" + i);
        }
    }

    private static CharSequence state(RecyclerView rows, String name) {
        View state = row(rows, name).findViewById(R.id.tv_state);
        return state.getVisibility() == View.VISIBLE ? ((TextView) state).getText() : "";
    }

    /**
     * The body is cloned before reading because readUtf8 drains the buffer, and sent() is called
     * twice per check; each call reads a fresh copy.
     */
    private static JSONObject sent() {
        return JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.UPDATEDATE_FRIEND_RELATIONS).getBody().clone().readUtf8());
    }
}
