package com.org.weiyilewen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.message.chat.contact.LWStartC2CChatActivity;
import com.org.weiyilewen.module.mine.meaasge.MessageActivity;
import com.org.weiyilewen.module.patient.PatientActivity;
import com.org.weiyilewen.module.patient.groupchat.GroupChatFragmnet;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.org.weiyilewen.app.TestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chats and contacts a logged-in doctor (TestApp.login) reaches from the start screen, as the user goes
 * there, and the taps on what they show.
 */
public final class Chats {
    private Chats() {
    }

    /** MainActivity as a later launch opens it (a while after the last: its taps are no repeats of earlier ones). */
    public static MainActivity start() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The address book: the home bell opens the messages, whose contacts icon opens it. */
    public static LWStartC2CChatActivity contacts(MainActivity main) {
        Ui.tap(main.findViewById(R.id.rl_ring));
        MessageActivity messages = next(MessageActivity.class);
        Ui.tap(messages.findViewById(R.id.iv_contact));
        return next(LWStartC2CChatActivity.class);
    }

    /** The profile of the contact of this name, tapped in the address book. */
    public static FriendProfileActivity profile(LWStartC2CChatActivity book, String name) {
        RecyclerView rows = ((ContactListView) book.findViewById(R.id.contact_list_view)).getmRv();
        Ui.tap(TestViews.row(rows, name));
        return next(FriendProfileActivity.class);
    }

    /**
     * The chat with a patient the backend lists among the doctor's contacts: from the start, the
     * address book, the patient's profile and its 发消息.
     */
    public static TUIC2CChatActivity patientChat(String patientId, String name) {
        return patientChat(start(), patientId, name);
    }

    /** The chat with a patient, as {@link #patientChat(String, String)}, from this main screen. */
    public static TUIC2CChatActivity patientChat(MainActivity main, String patientId, String name) {
        TestApp.server().seed(GlobalConstants.GET_CONTACT, "{\"userId\":\"" + patientId + "\",\"realName\":\"" + name + "\",\"userType\":3}");
        tap(profile(contacts(main), name), "发消息");
        return next(TUIC2CChatActivity.class);
    }

    /** Patient management: from the start, the workstation's 患者管理 (the backend lists the card). */
    public static PatientActivity patients() throws InterruptedException {
        return Robolectric.buildActivity(PatientActivity.class, WorkstationTilesTest.openCard("patient_manage", "患者管理")).setup().get();
    }

    /**
     * A team group's chat: from patient management's 我的群聊 tab, the team and the group the
     * backend lists there.
     */
    public static TUIGroupChatActivity teamGroupChat(String teamName, String groupId, String groupName) throws InterruptedException {
        TestApp.server().seed(GlobalConstants.TeamGroupListGroupByTeam, "{\"teamName\":\"" + teamName + "\",\"patientApplyTeamList\":"
                + "[{\"groupId\":\"" + groupId + "\",\"groupName\":\"" + groupName + "\",\"userCount\":\"3\"}]}");
        PatientActivity patients = patients();
        tap(patients, "我的群聊");
        ExpandableListView teams = null;
        for (Fragment page : patients.getSupportFragmentManager().getFragments()) {
            if (page instanceof GroupChatFragmnet) teams = page.getView().findViewById(R.id.expandable_list);
        }
        tapRow(teams, teamName);
        tapRow(teams, groupName + "(3)");
        return next(TUIGroupChatActivity.class);
    }

    /** Taps the item of this word in the chat input's more panel. */
    public static void more(Activity chat, String word) {
        tap(chat, "更多");
        tap(chat, word);
    }

    /** Taps the view that shows this text on the screen, once it shows. */
    public static void tap(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        try {
            TestApp.runUntil(() -> ShownText.find(root, text) != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        View view = ShownText.find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        Ui.tap(view);
    }

    /** Taps the row of a list view that shows this text, once it shows. */
    public static void tapRow(AdapterView<?> list, String text) throws InterruptedException {
        TestApp.runUntil(() -> rowOf(list, text) != null);
        View row = rowOf(list, text);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.touchable(row);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static View rowOf(AdapterView<?> list, String text) {
        ShownText.find(list, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The screen started last, of this type, once it is started; created and shown. */
    public static <T extends Activity> T next(Class<T> type) {
        try {
            TestApp.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts (a scale's card: its name) in a chat as this user's IM history holds it: the group's, else the one with that user. */
    public static List<String> received(String user, String chat, boolean group) {
        List<String> received = new ArrayList<>();
        V2TIMValueCallback<List<V2TIMMessage>> read = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                messages.forEach(m -> received.add(m.getTextElem() != null ? m.getTextElem().getText()
                        : JSON.parseObject(new String(m.getCustomElem().getData())).getString("surveyName")));
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        V2TIMManager.runAs(user, () -> {
            if (group) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chat, 10, read);
            else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chat, 10, read);
        });
        return received;
    }
}
