/*
 * Seeds two paid orders for the logged-in doctor, with different payers and remaining times, then
 * opens the orders screen through the helper in OrderTabSwitchTest and taps the first row. The
 * started chat's extras and the path of the continue-service request are checked against the first
 * order's values.
 */
package com.org.weiyilewen.module.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on an order without a group asks the server how long the service may go on, then
 * opens the one-to-one chat with the patient who paid, for that time (the time of that patient's
 * service, not another's).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChatTest {

    @Test
    public void tappingAnOrderOpensTheChatWithItsPayer() throws Exception {
        TestApp.login("13900000802");
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TestApp.server().seed(GlobalConstants.GET_ORDER_LIST, "{\"payUserId\":\"4242\",\"serviceUserId\":\"" + doctor
                + "\",\"status\":1,\"serviceFee\":30,\"payUserName\":\"张三\",\"orderSubjectId\":\"1\",\"serviceRemainTime\":600}");
        // A second payer with 300 seconds; the extras below must carry 4242 and 600, not this
        // order's values.
        TestApp.server().seed(GlobalConstants.GET_ORDER_LIST, "{\"payUserId\":\"4343\",\"serviceUserId\":\"" + doctor
                + "\",\"status\":1,\"serviceFee\":30,\"payUserName\":\"李四\",\"orderSubjectId\":\"2\",\"serviceRemainTime\":300}");
        OrderActivity orders = OrderTabSwitchTest.orders();
        RecyclerView rows = orders.findViewById(R.id.rv_news);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() > 0);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item));
        // The chat is started through the application, so its queue is watched; peek leaves the
        // intent there for the next line to take.
        TestApp.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        Bundle extras = chat.getExtras();
        assertEquals("4242", extras.getString("chatId"));
        assertEquals(1, extras.getInt("chatType"));
        // 600 is the first order's serviceRemainTime.
        assertEquals(600, extras.getInt("second"));
        String asked = TestApp.server().lastRequest(GlobalConstants.GET_CONTINUE_SERVICE).getPath();
        // Only the part of the path from its last /canContinueService/ onward is compared, so any
        // base path before it is ignored; the doctor id and then the payer id follow.
        assertEquals("/canContinueService/" + doctor + "/4242", asked.substring(asked.lastIndexOf("/canContinueService/")));
    }
}
