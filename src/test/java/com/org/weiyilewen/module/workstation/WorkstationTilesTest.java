package com.org.weiyilewen.module.workstation;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.patient.PatientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workstation tab shows the function cards the server lists for the account; tapping one asks
 * the server whether the account may use it and then opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkstationTilesTest {

    @Test
    public void aListedCardOpensItsScreen() throws Exception {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        TestApp.login("13900000062");
        TestApp.server().seed(GlobalConstants.WORKSTATION_LIST,
                "{\"itemType\":0,\"data\":[{\"funKey\":\"patient_manage\",\"name\":\"患者管理\",\"title\":\"患者管理\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_workstation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView blocks = main.findViewById(R.id.rl_work);
        TestApp.runUntil(() -> blocks.getAdapter().getItemCount() > 0);
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        blocks.layout(0, 0, 1000, 2000);
        RecyclerView cards = blocks.getChildAt(0).findViewById(R.id.rl_card);
        View card = cards.getChildAt(0);
        assertEquals("患者管理", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());

        card.performClick();
        TestApp.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PatientActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/lwyx-user/app/doctor/userAuth/hasWorkStationPermission?key=patient_manage",
                TestApp.server().lastRequest(GlobalConstants.HAS_WORKSTATION_PERMISSION).getPath());
    }
}
