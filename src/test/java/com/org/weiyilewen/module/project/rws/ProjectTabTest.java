package com.org.weiyilewen.module.project.rws;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.home.Screens.SlowSecondPage;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.project.project.ProjectListActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project tab lists the research organisations, under the recommended projects' banner; an open one shows its projects.
 * A further page of them that comes late, after the user typed a name to search, leaves the organisations found shown.
 */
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

    @Test
    public void aLatePageOfOrganisationsDoesNotReplaceThoseFound() throws Exception {
        TestApp.login("13900000812");
        organisation("心血管研究所");
        for (int i = 1; i <= 11; i++) {
            organisation("研究中心" + i);
        }
        SlowSecondPage page = new SlowSecondPage(GlobalConstants.GET_ORG_LIST_NEW); // a slow network on the second page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_project));
        TestApp.settle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        RecyclerView orgs = tab.findViewById(R.id.rv_orgs);
        TestApp.runUntil(() -> { // the user scrolls down the organisations, which asks for their second page
            orgs.scrollToPosition(orgs.getAdapter().getItemCount() - 1);
            return page.asked.getCount() == 0;
        });
        ((EditText) tab.findViewById(R.id.et_org_name)).setText("心血管"); // meanwhile she searches by name
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        TestApp.runUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 1);
        page.answered.countDown(); // then the second page asked before arrives
        TestApp.settle();

        orgs.scrollToPosition(0);
        assertNotNull(ShownText.find(orgs, "心血管研究所"));
        assertNull(ShownText.find(orgs, "研究中心11"));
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
