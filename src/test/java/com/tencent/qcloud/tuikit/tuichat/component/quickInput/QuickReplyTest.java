package com.tencent.qcloud.tuikit.tuichat.component.quickInput;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.main.MainActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.qcloud.tuicore.TUILogin;

import static com.org.weiyilewen.app.TestViews.row;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.app.TestViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doctor saves a quick reply in a patient's chat's quick-reply panel (MainActivity keeps it on the
 * server, which says it is done, and reloads the list), once for one 保存 after the login's follow
 * suggestions (暂不关注) brought her back to the main screen; in another chat the panel lists it, and
 * two taps send it; another doctor's panel does not. In the panel's edit mode a phrase is edited and
 * deleted by the words on its row.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {

    @Test
    public void aSavedQuickReplyIsListedAndSentIntoTheChat() throws Exception {
        ActivityController<MainActivity> main = TestApp.skipSuggestions("13900000521");
        String doctor = TUILogin.getLoginUser();
        String patient = "7521";
        TUIC2CChatActivity first = Chats.patientChat(main.get(), "7522", "邓患者");
        tap(withText(first.getWindow().getDecorView(), "常用语"));
        tap(first.findViewById(R.id.tv_add));
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_welcome_str)).setText("术后请按时服药");
        tap(editor.findViewById(R.id.tv_save));
        TestApp.runUntil(() -> SPUtils.getInstance().getString("welcomList").contains("术后请按时服药"));
        TestApp.settle();
        assertEquals(1, new Gson().fromJson(SPUtils.getInstance().getString("welcomList"), FastReplyBean[].class).length);
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertFalse(ShadowToast.showedToast("操作失败"));
        first.finish();
        TestApp.leave(main);

        TUIC2CChatActivity chat = Chats.patientChat(patient, "钱患者");
        View root = chat.getWindow().getDecorView();
        tap(withText(root, "常用语"));
        RecyclerView phrases = chat.findViewById(R.id.rv_content);
        tap(row(phrases, "术后请按时服药").findViewById(R.id.tv_content));
        tap(withText(root, "发送"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[术后请按时服药]", Chats.received(patient, doctor, false).toString());

        TestApp.login("13900000522"); // another doctor's panel lists none of hers
        TUIC2CChatActivity other = Chats.patientChat("7522", "邓患者");
        tap(withText(other.getWindow().getDecorView(), "常用语"));
        TestApp.settle();
        assertNull(ShownText.find(other.getWindow().getDecorView(), "术后请按时服药"));
    }

    @Test
    public void aPhraseIsEditedAndDeletedByItsWords() throws Exception {
        TestApp.login("13900000523");
        TUIC2CChatActivity chat = Chats.patientChat("7523", "孙患者");
        TestApp.settle(); // the phrases the app read as it opened are in before one is added
        View root = chat.getWindow().getDecorView();
        tap(withText(root, "常用语"));
        tap(chat.findViewById(R.id.tv_add));
        Dialog adder = ShadowDialog.getLatestDialog();
        ((EditText) adder.findViewById(R.id.et_welcome_str)).setText("术后请按时服药");
        tap(adder.findViewById(R.id.tv_save));
        TestApp.runUntil(() -> SPUtils.getInstance().getString("welcomList").contains("术后请按时服药"));
        RecyclerView phrases = chat.findViewById(R.id.rv_content);
        tap(chat.findViewById(R.id.tv_edit));

        Picks.touch(row(phrases, "术后请按时服药"), "编辑");
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_welcome_str)).setText("术后请每日复查");
        tap(editor.findViewById(R.id.tv_save));
        TestApp.runUntil(() -> SPUtils.getInstance().getString("welcomList").contains("术后请每日复查"));
        assertNotNull(ShownText.find(phrases, "术后请每日复查"));
        assertNull(ShownText.find(phrases, "术后请按时服药"));

        // the reloaded list stays in edit mode
        Picks.touch(row(phrases, "术后请每日复查"), "删除");
        TestApp.runUntil(() -> !SPUtils.getInstance().getString("welcomList").contains("术后请每日复查"));
        assertNull(ShownText.find(phrases, "术后请每日复查"));
        assertFalse(ShadowToast.showedToast("操作失败"));
    }

}
