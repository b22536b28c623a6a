package com.org.weiyilewen.module.project.rws;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.project.project.ProjectListActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/** The project tab lists the research organisations, under the recommended projects' banner; an open one shows its projects. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTabTest {

    @Test
    public void anOrganisationOpensItsProjects() throws Exception {
        TestApp.login("13900000811");
        String org = organisation("示例研究中心");
        TestApp.server().seed(GlobalConstants.GET_PROJECT_LIST, "{\"organizationId\":\"" + org
                + "\",\"projectPushMode\":1,\"name\":\"高血压调研\",\"type\":1,\"status\":1,\"endTime\":\"2024-12-31\",\"hasPendingItem\":false}");
        TestApp.server().seed(GlobalConstants.GET_PROJECT_LIST, "{\"organizationId\":\"" + org
                + "\",\"projectPushMode\":1,\"name\":\"糖尿病筛查\",\"type\":1,\"status\":1,\"image\":\"screening.png\",\"hasPendingItem\":false}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_project));
        shadowOf(Looper.getMainLooper()).idle();
        Banner banner = main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.banner);
        TestApp.runUntil(() -> banner.getAdapter() != null);
        assertEquals(1, banner.getRealCount()); // the banner shows the recommended project (with its picture) alone
        ProjectListActivity projects = projectsOf("示例研究中心");
        assertEquals(org, projects.getIntent().getStringExtra("orgId"));
        Rows.withText(projects.findViewById(R.id.rv_news), R.id.tv_project_name, "高血压调研");
        assertTrue(projects.findViewById(R.id.ll_toolbar).getBottom() <= projects.findViewById(R.id.sl_pull).getTop()); // back, tabs, search and 筛选 above the list
    }

    /** A research organisation the backend holds, open to all; its id. */
    public static String organisation(String name) {
        return JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_ORG_LIST_NEW,
                "{\"orgName\":\"" + name + "\",\"avatar\":\"\",\"needInvite\":0}")).getString("id");
    }

    /** Opens the app on the project tab and taps this organisation: its project list. */
    public static ProjectListActivity projectsOf(String name) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_project));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView orgs = main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.rv_orgs);
        tap(Rows.withText(orgs, R.id.tv_label_title, name));
        return Robolectric.buildActivity(ProjectListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
