/*
 * Follows a survey with a detail page from the project tab to its questionnaire. The seeded
 * project is not yet joined and is open until a far end time. It is tapped in its organisation's
 * list, and the started Intent must carry the project id returned by the seed. The detail screen
 * loads the project asynchronously, so the test waits for the join button's text before checking
 * the validity period. The tap must then start the web form with the seeded answer address.
 */
package com.org.weiyilewen.module.project.research;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.project.project.ProjectListActivity;
import com.org.weiyilewen.module.project.rws.ProjectTabTest;
import com.org.weiyilewen.module.webview.EditWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/** A survey with a detail page opens from an organisation's list in the project tab; joining it opens its questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class ResearchJoinTest {

    @Test
    public void joiningASurveyOpensItsQuestionnaire() throws Exception {
        TestApp.login("13900000814");
        // The seed answers with the stored project as JSON, including a generated id, which the
        // detail Intent must carry as projectId.
        String project = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_PROJECT_LIST, "{\"organizationId\":\"" + ProjectTabTest.organisation("示例研究中心") + "\","
                + "\"projectPushMode\":1,\"name\":\"糖尿病随访调研\",\"type\":1,\"hasDetailPage\":1,\"status\":1,\"participationStatus\":0,"
                + "\"startTime\":\"2024-01-01\",\"endTime\":\"2099-12-31\",\"answerUrl\":\"https://h5.invalid/answer/1\",\"hasPendingItem\":false}")).getString("id");
        ProjectListActivity list = ProjectTabTest.projectsOf("示例研究中心");
        RecyclerView rows = list.findViewById(R.id.rv_news);
        tap(Rows.withText(rows, R.id.tv_project_name, "糖尿病随访调研").findViewById(R.id.ll_item));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(project, detail.getStringExtra("projectId"));

        ResearchDetailActivity research = Robolectric.buildActivity(ResearchDetailActivity.class, detail).setup().get();
        TextView join = research.findViewById(R.id.tv_upload_case);
        // Polling on the button text ties the period assertion and the tap to the loaded project
        // rather than to the empty layout.
        TestApp.runUntil(() -> "去填写".equals(join.getText().toString()));
        // The period reads as the prefix, then startTime and endTime joined by a tilde.
        assertEquals("项目有效期:2024-01-01~2099-12-31", ((TextView) research.findViewById(R.id.tv_time)).getText().toString());
        tap(join);
        Intent form = shadowOf(research).getNextStartedActivity();
        assertEquals(EditWebViewActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the project's answerUrl through the url extra.
        assertEquals("https://h5.invalid/answer/1", form.getStringExtra("url"));
    }
}
