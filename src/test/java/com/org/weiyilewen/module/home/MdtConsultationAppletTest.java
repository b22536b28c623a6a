/*
 * Checks that one pending MDT consultation shows its notice on the home screen, and that tapping
 * it starts the MDT applet on that consultation. The first-launch flags, login and seeded count
 * all come before MainActivity is built, because the screen fills the notice from what it loads.
 * The test then looks up the applet among FinAppClient's running applets by the id FinAppIdBean
 * gives. It checks the applet's start path and query, and then closes it through the
 * closeCurrentFAT extension API.
 */
package com.org.weiyilewen.module.home;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * With one MDT consultation waiting, the home screen shows its notice; a tap opens the MDT
 * applet on that consultation's confirmation page with the session, and the applet closes itself
 * through the home screen's extension API.
 */
@RunWith(RobolectricTestRunner.class)
public class MdtConsultationAppletTest {

    @Test
    public void theWaitingConsultationOpensInTheMdtApplet() throws Exception {
        // Both flags are set so MainActivity opens as a later launch, the same as
        // Screens.startMain().
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        // The session token login returns must appear in the applet's query.
        String token = TestApp.login("13900000731");
        // contId 77 becomes the id in the confirmation page path checked below.
        TestApp.server().seed(GlobalConstants.GET_SYSTEM_NUM, "{\"consultation\":1,\"contId\":77,\"consultationText\":\"您有1个会诊待确认\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View notice = main.findViewById(R.id.rl_consultation);
        TestApp.runUntil(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("您有1个会诊待确认", ((TextView) main.findViewById(R.id.tv_consultation)).getText().toString());

        tap(notice);
        String mdt = FinAppIdBean.getMDT3();
        IFinAppletRequest applet = null;
        for (IFinAppletRequest running : FinAppClient.INSTANCE.getAppletApiManager().getRunningApplets()) {
            // Keeps the running applet whose id is the MDT one.
            if (running.getAppId().equals(mdt)) applet = running;
        }
        assertEquals("/pages/confirmation/index?id=77", applet.getStartParams().get("path"));
        // The query starts with the token, then the API base address.
        assertTrue(applet.getStartParams().get("query").startsWith("bladeToken=" + token + "&baseUrl=" + GlobalConstants.BASE_URL));

        // callApi returns true once the call is handled; afterwards no running applet may have the
        // MDT id.
        assertTrue(FinAppClient.INSTANCE.getExtensionApiManager().callApi(mdt, "closeCurrentFAT", new JSONObject().put("appId", mdt), null));
        for (IFinAppletRequest running : FinAppClient.INSTANCE.getAppletApiManager().getRunningApplets()) {
            assertFalse(running.getAppId().equals(mdt));
        }
    }
}
