package com.org.weiyilewen.module.project.project;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.home.Screens.SlowSecondPage;
import com.org.weiyilewen.module.ma.ma.MaActivity;
import com.org.weiyilewen.module.ma.ma.MaDetailActivity;
import com.org.weiyilewen.module.project.project.detail.OrgResearchWebViewActivity;
import com.org.weiyilewen.module.project.project.detail.ProjectDetailActivity;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.Dispatcher;

import static android.content.Context.INPUT_METHOD_SERVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * An MA's projects (an organisation's MA list, its workstation's MA管理 card; the MA's page, its
 * business cooperation): a project shows the doctors taking part, and a doctor's answers open. A name typed
 * into the search asks for the projects as it grows, the keyboard staying up; a further page of them that comes
 * late, after the name was typed, leaves the projects found shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MaProjectsTest {

    @Test
    public void anMasProjectListsItsDoctors() throws Exception {
        TestApp.loginAs("13900000816", 4);
        String project = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_PROJECT_LIST_FOR_ORG,
                "{\"maId\":9001,\"name\":\"用药依从性调研\",\"type\":1,\"startTime\":\"2024-01-01\",\"endTime\":\"2024-12-31\",\"hasPendingItem\":false}")).getString("id");
        String answers = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_DOCTOR_LIST_FOR_ORG, "{\"projectId\":" + project
                + ",\"maId\":9001,\"doctorName\":\"钱医生\",\"hospitalName\":\"示例医院\",\"departmentName\":\"内科\"}")).getString("id");
        ProjectListForOrgActivity ma = Robolectric.buildActivity(ProjectListForOrgActivity.class, maProjects()).setup().get();
        RecyclerView projects = ma.findViewById(R.id.rv_news);
        tap(Rows.withText(projects, R.id.tv_project_name, "用药依从性调研").findViewById(R.id.ll_item));

        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                shadowOf(ma).getNextStartedActivity()).setup().get();
        assertEquals("2024-01-01~2024-12-31", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertTrue("back shows, to be tapped", detail.findViewById(R.id.iv_back).getGlobalVisibleRect(new Rect()));
        RecyclerView doctors = detail.findViewById(R.id.rv_list);
        View doctor = Rows.withText(doctors, R.id.tv_name, "钱医生");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(doctor.findViewById(R.id.ll_item));
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrgResearchWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(answers, page.getStringExtra("projectId"));
    }

    /** After a rotation the restored project list still asks for the MA's projects. */
    @Test
    public void aRotatedProjectListAsksForTheMasProjects() throws Exception {
        TestApp.loginAs("13900000817", 4);
        ActivityController<ProjectListForOrgActivity> ma = Robolectric.buildActivity(ProjectListForOrgActivity.class,
                maProjects()).setup();
        TestApp.settle();
        ma.recreate();
        TestApp.settle();
        assertEquals("9001", TestApp.server().lastRequest(GlobalConstants.GET_PROJECT_LIST_FOR_ORG).getRequestUrl().queryParameter("maId"));
    }

    @Test
    public void typingASearchKeepsTheKeyboardUp() throws Exception {
        TestApp.loginAs("13900000818", 4);
        ProjectListForOrgActivity ma = Robolectric.buildActivity(ProjectListForOrgActivity.class, maProjects()).setup().get();
        EditText search = ma.findViewById(R.id.et_search);
        InputMethodManager keyboard = (InputMethodManager) ma.getSystemService(INPUT_METHOD_SERVICE);
        // she touches the field and the keyboard comes up (shown as the field's touch shows it: Robolectric's input
        // method would take the toggle that the screen's tap handler adds as hiding it)
        search.requestFocus();
        keyboard.showSoftInput(search, 0);

        search.append("用");
        search.append("药");
        TestApp.settle();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        assertEquals("用药", TestApp.server().lastRequest(GlobalConstants.GET_PROJECT_LIST_FOR_ORG).getRequestUrl().queryParameter("name"));
    }

    @Test
    public void aLatePageOfProjectsDoesNotReplaceThoseFound() throws Exception {
        TestApp.loginAs("13900000819", 4);
        TestApp.server().seed(GlobalConstants.GET_PROJECT_LIST_FOR_ORG, "{maId:9001,name:'用药依从性调研',type:1}");
        for (int i = 1; i <= 10; i++) {
            TestApp.server().seed(GlobalConstants.GET_PROJECT_LIST_FOR_ORG, "{maId:9001,name:'随访项目" + i + "',type:1}");
        }
        SlowSecondPage page = new SlowSecondPage(GlobalConstants.GET_PROJECT_LIST_FOR_ORG); // a slow network on the second page
        ProjectListForOrgActivity ma = Robolectric.buildActivity(ProjectListForOrgActivity.class, maProjects()).setup().get();
        RecyclerView projects = ma.findViewById(R.id.rv_news);
        TestApp.runUntil(() -> { // she scrolls down the projects, which asks for their second page
            projects.scrollToPosition(projects.getAdapter().getItemCount() - 1);
            return page.asked.getCount() == 0;
        });
        ((EditText) ma.findViewById(R.id.et_search)).setText("用药"); // meanwhile she searches by name
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        TestApp.runUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 1);
        page.answered.countDown(); // then the second page asked before arrives
        TestApp.settle();

        projects.scrollToPosition(0);
        assertNotNull(ShownText.find(projects, "用药依从性调研"));
        assertNull(ShownText.find(projects, "随访项目10"));
    }

    /** The business cooperation of the MA 冯助理, opened from the workstation's MA管理 card and her page. */
    private static Intent maProjects() throws Exception {
        TestApp.server().seed(GlobalConstants.MA_LIST, "{maId:9001,realName:'冯助理'}");
        TestApp.server().seed(GlobalConstants.GET_MA_INFO, "{id:9001,realName:'冯助理'}");
        MaActivity mas = Robolectric.buildActivity(MaActivity.class, WorkstationTilesTest.openCard("ma_manage", "MA管理")).setup().get();
        Picks.tapRow(mas.findViewById(R.id.rv_patient), "冯助理");
        MaDetailActivity maPage = Robolectric.buildActivity(MaDetailActivity.class, shadowOf(mas).getNextStartedActivity()).setup().get();
        TestApp.runUntil(() -> "冯助理".contentEquals(((TextView) maPage.findViewById(R.id.tv_name)).getText()));
        tap(maPage.findViewById(R.id.tv_to_business));
        return shadowOf(maPage).getNextStartedActivity();
    }
}
