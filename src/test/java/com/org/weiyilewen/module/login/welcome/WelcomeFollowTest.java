package com.org.weiyilewen.module.login.welcome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.org.weiyilewen.module.login.register.RegisterTest.nextScreen;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Back on the main screen after the first login, the user is shown colleagues to follow, each with
 * the hospital, department and title their doctor record holds; the ones they tick are followed, then
 * the main screen returns, the one main screen that is alive.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFollowTest {

    @Test
    public void theTickedSuggestionsAreFollowed() throws Exception {
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":9081,\"realName\":\"魏推荐\",\"customHospitalName\":\"示例医院\","
                + "\"departmentName\":\"心内科\",\"title\":\"主治医师\"}");
        TestApp.server().seed(GlobalConstants.FOLLOW_RECOMMEND_LIST, "{\"userId\":9081}");
        ActivityController<MainActivity> main = TestApp.loginFromMain("13900000081");
        Intent suggestions = nextScreen(main.get());
        assertEquals(WelcomeActivity.class.getName(), suggestions.getComponent().getClassName());
        ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class, suggestions).setup();
        WelcomeActivity welcome = screen.get();

        RecyclerView list = welcome.findViewById(R.id.rv_list);
        TestApp.runUntil(() -> row(list) != null);
        assertEquals("示例医院 心内科 主治医师", ((TextView) row(list).findViewById(R.id.tv_title)).getText().toString());
        tap(row(list).findViewById(R.id.checkbox));
        tap(welcome.findViewById(R.id.iv_follow_all));

        TestApp.toMain(main, screen);
        assertEquals("one main screen", 1, App.mStack.stream().filter(MainActivity.class::isInstance).count());
        assertTrue(TestApp.server().lastRequest(GlobalConstants.FOLLOW_2).getPath().endsWith("/follow/9081"));
    }

    /** The suggestion's row, once the list shows it. */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_user_name);
            if (name != null && "魏推荐".contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
