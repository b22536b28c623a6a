/*
 * Drives the course detail screen, reached from a course channel post on the home tab, against a
 * seeded test server. The first test plays a chosen lesson and expects a view record and the
 * played URL. It then finds the course in my courses and, once collected, in my collections with
 * its lesson count, but not in a second user's courses. The second test recreates the screen
 * before commenting and checks the comment is sent with the course's id. The third loads the first
 * page of comments and hands the list to a shared helper that checks late-page ordering.
 */
package com.org.weiyilewen.module.home.course;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.collect.CollectActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.org.weiyilewen.module.home.Screens.aLateSecondPageOfComments;
import static com.org.weiyilewen.module.home.Screens.openFromHome;
import static com.org.weiyilewen.module.home.Screens.seedChannel;
import static com.org.weiyilewen.module.home.Screens.seedPost;
import static com.org.weiyilewen.module.home.Screens.shows;
import static com.org.weiyilewen.module.home.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking a course: opened from the course channel of the home tab, the course page shows its brief and its lessons, a lesson picked in the
 * catalogue plays and is recorded, and the course is then among my courses, not another user's; collected, among my collections.
 * A page of its comments that comes late, after a comment read the first page again, leaves the first page shown, which the next
 * page then follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Test
    public void aPlayedLessonPutsTheCourseAmongMyCourses() throws Exception {
        TestApp.login("13730000036");
        // The course detail is seeded with two chapters, so the lesson count and a second lesson
        // to pick both exist.
        TestApp.server().seed(GlobalConstants.COURSE_DETAIL, "{\"id\":\"6101\",\"title\":\"心电图入门\",\"subTitle\":\"十节课读懂心电图\","
                + "\"price\":0,\"chapterList\":[{\"id\":\"61011\",\"title\":\"导联\",\"videoUrl\":\"http://127.0.0.1/c1.mp4\"},"
                + "{\"id\":\"61012\",\"title\":\"心律\",\"videoUrl\":\"http://127.0.0.1/c2.mp4\"}]}");
        // A post in a course channel whose id matches the seeded detail lets openFromHome find and
        // open this course by its title.
        seedPost(seedChannel("课程", "COURSE"), "COURSE", "{\"id\":6101,\"title\":\"心电图入门\",\"price\":0}", "{\"realName\":\"王医生\",\"userType\":2}");
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, openFromHome("心电图入门")).setup().get();
        // The course is seeded with price 0, and the test waits for 免费 as well as the title.
        TestApp.runUntil(() -> shows(course, "心电图入门") && shows(course, "免费"));

        tap(course, "目录");
        // The pager's page change is animated; idling for a second lets it run, and computeScroll
        // then moves the pager to the new page, since no frames are drawn here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) course.findViewById(R.id.view_pager)).computeScroll();
        TestApp.runUntil(() -> shows(course, "心律"));
        tap(course, "心律");
        // The view record request is the sign that the tapped lesson started.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SUBMIT_VIEW_COURSE) != null);
        JzvdStdCourse player = course.findViewById(R.id.videoplayer);
        // This is the second chapter's videoUrl, so the tapped lesson plays rather than the first
        // in the list.
        assertEquals("http://127.0.0.1/c2.mp4", player.jzDataSource.getCurrentUrl());

        // MineTab.tap returns the intent that the tapped Mine entry starts.
        MyCoursesActivity mine = Robolectric.buildActivity(MyCoursesActivity.class, new MineTab().tap(R.id.ll_course_2)).setup().get();
        TestApp.runUntil(() -> shows(mine, "心电图入门"));

        tap(course, "收藏"); // collected, it is among my collections' courses with its lessons
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.COLLECT_ADD_COURSE) != null);
        TestApp.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 我的收藏 shares 收藏's view id: a tap a while later
        CollectActivity collections = Robolectric.buildActivity(CollectActivity.class, new MineTab().tap(R.id.ll_collect)).setup().get();
        tap(collections, "课程");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager scrolls to the page as a frame would draw it
        ((ViewPager) collections.findViewById(R.id.view_pager)).computeScroll();
        // 共2课时 counts the two entries of the seeded chapterList.
        TestApp.runUntil(() -> shows(collections, "心电图入门") && shows(collections, "共2课时"));

        TestApp.login("13730000037"); // another user has taken none
        MyCoursesActivity hers = Robolectric.buildActivity(MyCoursesActivity.class, new MineTab().tap(R.id.ll_course_2)).setup().get();
        // The list is given time to load before the absence is asserted; otherwise an empty list
        // not yet filled would pass.
        TestApp.settle();
        assertFalse(shows(hers, "心电图入门"));
    }

    @Test
    public void aCommentWrittenAfterTheScreenTurnsGoesToTheCourse() throws Exception {
        TestApp.login("13730000136");
        TestApp.server().seed(GlobalConstants.COURSE_DETAIL, "{\"id\":\"6201\",\"title\":\"超声入门\",\"price\":0,\"chapterList\":[]}");
        seedPost(seedChannel("课程", "COURSE"), "COURSE", "{\"id\":6201,\"title\":\"超声入门\",\"price\":0}", "{\"realName\":\"王医生\",\"userType\":2}");
        ActivityController<CourseDetailActivity> screen = Robolectric.buildActivity(CourseDetailActivity.class, openFromHome("超声入门")).setup();
        TestApp.runUntil(() -> shows(screen.get(), "超声入门"));
        TestApp.settle();

        screen.recreate(); // the screen turns
        // After recreate the controller holds a new activity instance, so the screen is fetched
        // again rather than reusing the old reference.
        CourseDetailActivity course = screen.get();
        TestApp.settle();
        tap(course, "评论");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) course.findViewById(R.id.view_pager)).computeScroll();
        Ui.tap(course.findViewById(R.id.tv_comment));
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_message)).setText("讲得清楚");
        Ui.tap(box.findViewById(R.id.tv_send));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.ADD_COMMENT_COURSE) != null);
        // The course id 6201 is seeded as a string in the detail but must come back as the numeric
        // postId, showing the recreated screen still knows which course it shows.
        assertEquals(6201L, JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.ADD_COMMENT_COURSE).getBody().readUtf8()).getLongValue("postId"));
    }

    @Test
    public void aLatePageOfCommentsDoesNotReplaceThoseShownAfterAComment() throws Exception {
        TestApp.login("13730000236");
        TestApp.server().seed(GlobalConstants.COURSE_DETAIL, "{\"id\":\"6301\",\"title\":\"影像入门\",\"price\":0,\"chapterList\":[]}");
        // Twelve comments are seeded on post 6301, each numbered in its text (第1条评论 to 第12条评论), so
        // rows can be told apart when pages arrive.
        for (int i = 1; i <= 12; i++) {
            TestApp.server().seed(GlobalConstants.ADD_COMMENT_COURSE, "{\"postId\":6301,\"message\":\"第" + i + "条评论\",\"commentUserName\":\"学员\",\"praiseNum\":0}");
        }
        seedPost(seedChannel("课程", "COURSE"), "COURSE", "{\"id\":6301,\"title\":\"影像入门\",\"price\":0}", "{\"realName\":\"王医生\",\"userType\":2}");
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, openFromHome("影像入门")).setup().get();
        TestApp.runUntil(() -> shows(course, "影像入门"));
        tap(course, "评论");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) course.findViewById(R.id.view_pager)).computeScroll();
        RecyclerView comments = course.findViewById(R.id.rv_comment);
        // The first page must be on screen before the helper writes a comment and sends in the
        // late page.
        TestApp.runUntil(() -> comments.isShown() && ShownText.find(comments, "第1条评论") != null);
        aLateSecondPageOfComments(comments, course.findViewById(R.id.tv_comment));
    }
}
