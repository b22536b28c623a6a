package com.org.weiyilewen.module.order;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the orders screen (the home screen's notice of member-service orders) a tap on a status tab of the SlidingTabLayout shows that tab's page,
 * and the screen's tab listener makes that title the bold one. Both the chosen and the other titles
 * read on the white screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTabSwitchTest {

    @Test
    public void tappingATabShowsItsPageAndBoldsItsTitle() throws Exception {
        TestApp.login("13900000801");
        OrderActivity activity = orders();
        shadowOf(Looper.getMainLooper()).idle();
        SlidingTabLayout tabs = activity.findViewById(R.id.stl);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());

        TextView consulting = tabs.getTitleView(2);
        assertEquals("咨询中", consulting.getText().toString());
        tap(((View) consulting.getParent()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pager.getCurrentItem());
        // Robolectric's legacy Typeface keeps the style only behind getStyle(); isBold() reads a field
        // that it leaves 0, so it would be false for every typeface.
        assertEquals(Typeface.BOLD, consulting.getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, tabs.getTitleView(0).getTypeface().getStyle());
        assertTrue(ColorUtils.calculateContrast(consulting.getCurrentTextColor(), Color.WHITE) > 3);
        assertTrue(ColorUtils.calculateContrast(tabs.getTitleView(0).getCurrentTextColor(), Color.WHITE) > 3);
    }

    /** The home screen's notice of the member-service orders the server counts: the orders screen. */
    static OrderActivity orders() throws InterruptedException {
        TestApp.server().seed(GlobalConstants.GET_SYSTEM_NUM, "{\"maService\":1,\"maServiceText\":\"您有1个会员服务订单\"}");
        View notice = Chats.start().findViewById(R.id.rl_consultation);
        TestApp.runUntil(notice::isShown);
        tap(notice);
        return Chats.next(OrderActivity.class);
    }
}
