package com.org.weiyilewen.module.workstation;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.model.V2ConsultationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Consultation hours (job G14): the presenter posts the settings to the server with the login's token,
 * and loading them again hands the view what the server stored, parsed from its Results.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationSettingPresenterTest {
    private Boolean saved;
    private V2ConsultationInfo loaded;
    private boolean loadAnswered;

    @Test
    public void savedSettingsComeBackToTheView() throws Exception {
        String token = TestApp.login("13800000001");
        ConsultationSettingPresenter presenter = new ConsultationSettingPresenter(new ConsultationSettingContract.IView() {
            @Override
            public void setSetting(V2ConsultationInfo consultationInfo) {
                loaded = consultationInfo;
                loadAnswered = true;
            }

            @Override
            public void saveSetting(boolean ok) {
                saved = ok;
            }
        });
        V2ConsultationInfo settings = new V2ConsultationInfo();
        settings.setUserId(SPUtils.getInstance().getLong("user_id"));
        settings.setTreatStatus(1);

        presenter.saveSettings(settings);
        TestApp.runUntil(() -> saved != null);
        assertTrue(saved);
        assertEquals("Bearer " + token, TestApp.server().lastRequest(GlobalConstants.SAVE_CONSULATION_SETTING_INFO).getHeader("Authorization"));

        presenter.getSettings();
        TestApp.runUntil(() -> loadAnswered);
        assertEquals(settings.getUserId(), loaded.getUserId());
        assertEquals(1, loaded.getTreatStatus());
    }
}
