package com.org.weiyilewen.module.project.rws;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.project.project.ProjectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/** The project tab lists the research organisations; an open one shows its projects. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTabTest {

    @Test
    public void anOrganisationOpensItsProjects() throws Exception {
        TestApp.login("13900000811");
        String org = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_ORG_LIST_NEW,
                "{\"orgName\":\"示例研究中心\",\"avatar\":\"\",\"needInvite\":0}")).getString("id");
        TestApp.server().seed(GlobalConstants.GET_PROJECT_LIST, "{\"organizationId\":\"" + org
                + "\",\"projectPushMode\":1,\"name\":\"高血压调研\",\"type\":1,\"status\":1,\"endTime\":\"2024-12-31\",\"hasPendingItem\":false}");
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_tab_project));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView orgs = main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.rv_orgs);
        tap(Rows.withText(orgs, R.id.tv_label_title, "示例研究中心"));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(org, list.getStringExtra("orgId"));

        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, list).setup().get();
        RecyclerView rows = projects.findViewById(R.id.rv_news);
        Rows.withText(rows, R.id.tv_project_name, "高血压调研");
    }
}
