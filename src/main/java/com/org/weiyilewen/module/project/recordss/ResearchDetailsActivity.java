package com.org.weiyilewen.module.project.recordss;

import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.module.project.research.ResearchDetailActivity;

/**
 * Detail page of an academic meeting project (type 4): the project's detail page as in
 * ResearchDetailActivity, whose button signs up through the form or shows what was submitted, plus
 * the meeting's form. Extras: "projectId", "type" and "signedState" (the conference type: 1 online,
 * 2 offline, otherwise both).
 */
public class ResearchDetailsActivity extends ResearchDetailActivity {

    @Override
    public void setData(V2ProjectDetailBean data) {
        super.setData(data);
        if (data != null) {
            int conferenceType = getIntent().getIntExtra("signedState", 0);
            TextView tv_time = findViewById(R.id.tv_time);
            tv_time.append("\n会议类型：" + (conferenceType == 1 ? "线上" : conferenceType == 2 ? "线下" : "线上+线下"));
        }
    }
}
