package com.org.weiyilewen.module.home.search;

import android.content.Intent;
import android.widget.EditText;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.module.home.Screens.seedPost;
import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home tab (job D3): the result page shows the posts and the people that match. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theResultPageShowsMatchingPostsAndPeople() throws Exception {
        TestApp.login("13900000032");
        seedPost(31, "RECOMMEND", "心衰患者的随访");
        seedPost(32, "RECOMMEND", "儿童哮喘的护理");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":3301,\"userType\":2,\"realName\":\"周医生\",\"goodAt\":\"心衰\"}");
        MainActivity main = startMain();
        main.findViewById(R.id.ll_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

        ((EditText) search.findViewById(R.id.et_search)).setText("心衰");
        search.findViewById(R.id.tv_search).performClick();

        TestApp.runUntil(() -> shows(search, "心衰患者的随访") && shows(search, "周医生"));
        assertFalse(shows(search, "儿童哮喘的护理"));
    }
}
