/*
 * Drives another doctor's profile against a fake server: it logs in, seeds that doctor's info and
 * a home-feed post written by them, and opens the profile from the post's author name. It then
 * checks the filled fields, that the fan count sits beside its label, the follow request and the
 * search launch. Every wait goes through TestApp.runUntil because the screen fills from
 * asynchronous requests, so assertions run only after the follow button's text has changed.
 */
package com.org.weiyilewen.module.other;

import android.graphics.Rect;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another doctor's profile (opened from their name on a post in the home feed) shows their name, hospital, department and title and their counts
 * (each with its label);
 * following them reaches the server, and the profile, read again, shows "已关注"; its 搜索 searches their posts.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherInfoFollowTest {

    @Test
    public void aDoctorsProfileShowsThemAndFollowingTurnsTheButton() throws Exception {
        TestApp.loginAs("13900001201", 2);
        // The seeded userId 88012 is the id later expected at the end of the follow request's
        // path, so the two must change together.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":88012,\"userType\":2,\"realName\":\"张医生\",\"auditStatus\":2,"
                + "\"customHospitalName\":\"协和医院\",\"departmentName\":\"心内科\",\"title\":\"主任医师\",\"fansCount\":3}");
        seedPost(seedChannel("推荐", "RECOMMEND"), "RECOMMEND", "{\"id\":88013,\"title\":\"心衰患者的随访要点\",\"categoryId\":1,\"displayStyle\":1}",
                "{\"userId\":88012,\"userType\":2,\"realName\":\"张医生\"}");
        // The activity is built from the intent openFromHome returns for the author's name, and
        // setup() takes it through create, start and resume.
        OtherInfoActivity profile = Robolectric.buildActivity(OtherInfoActivity.class, openFromHome("张医生")).setup().get();
        TextView button = profile.findViewById(R.id.tv_follow_btn);
        // Seeing "关注" means the profile request has answered and the doctor is not yet followed;
        // asserting the fields before this could read empty views.
        TestApp.runUntil(() -> "关注".contentEquals(button.getText()));
        assertEquals("张医生", text(profile, R.id.tv_name));
        // Hospital, department and title are expected in one view, joined by single spaces.
        assertEquals("协和医院 心内科 主任医师", text(profile, R.id.tv_title_department));
        assertEquals("3", text(profile, R.id.tv_fen_num));
        Rect count = new Rect(), label = new Rect(); // the count reads 3 粉丝
        // The label's left edge must be at or past the count's right edge and its top above the
        // count's bottom, so the two overlap vertically and read as one line.
        assertTrue(profile.findViewById(R.id.tv_fen_num).getGlobalVisibleRect(count) && Screens.text(profile, "粉丝").getGlobalVisibleRect(label)
                && label.left >= count.right && label.top < count.bottom);

        tap(profile.findViewById(R.id.ll_follow_btn));
        TestApp.runUntil(() -> "已关注".contentEquals(button.getText()));
        // The follow call is checked only by the path of the last FOLLOW_2 request, which must end
        // with the seeded user id.
        assertTrue(TestApp.server().lastRequest(GlobalConstants.FOLLOW_2).getPath().endsWith("/follow/88012"));

        Screens.tap(profile, "搜索"); // searches this user's posts
        // Robolectric records the started activity instead of launching it; the search is
        // recognised by its "whereCome" extra of "search_user".
        assertEquals("search_user", shadowOf(profile).getNextStartedActivity().getStringExtra("whereCome"));
    }

    private static String text(OtherInfoActivity profile, int id) {
        // The cast is unchecked, so the id must name a TextView in the profile's layout or a
        // ClassCastException ends the test.
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
