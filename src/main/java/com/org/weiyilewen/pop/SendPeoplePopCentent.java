/*
 * Lists case templates from a CaseTemplateBean in a two-column grid, with a close button. Item
 * events go to the CaseConsultationOpenedTwoAdapter.OnCallBack handed to the adapter. The close
 * button calls SendOnCallBack.dismiss. The popup never dismisses itself, so the caller must close
 * it from that callback. Getters expose the list, text view and background so the caller can
 * change them after construction.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.CaseTemplateBean;
import com.org.weiyilewen.module.mine.adapter.CaseConsultationOpenedTwoAdapter;

import java.util.LinkedList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SendPeoplePopCentent extends BasePopupWindow implements View.OnClickListener {

    private TextView textView;
    private LinearLayout closeButton, bg;

    private Context context;
    private CaseTemplateBean caseTemplateBean;
    private CaseConsultationOpenedTwoAdapter caseConsultationOpenedTwoAdapter;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private CaseConsultationOpenedTwoAdapter.OnCallBack onCallBack;
    private SendOnCallBack onCallBacks;

    /**
     * The bean and both callbacks are stored before init, which uses them right away.
     * caseTemplateBean and its data must be non-null, and onCallBacks must be non-null before the
     * close button is tapped.
     */
    public SendPeoplePopCentent(Context context, CaseTemplateBean caseTemplateBean, CaseConsultationOpenedTwoAdapter.OnCallBack onCallBack, SendOnCallBack onCallBacks) {
        super(context);
        this.context = context;
        this.caseTemplateBean = caseTemplateBean;
        this.onCallBack = onCallBack;
        this.onCallBacks = onCallBacks;
        init();
    }

    private String title = "头部";
    private String message = "内容";
    private List<String> name = new LinkedList<>();

    private void init() {
        name.add("sdsd");
        name.add("sdsd11");
        name.add("sdsd");
        name.add("sdsd11");
        name.add("sdsd");
        name.add("sdsd11");
        name.add("sdsd");
        name.add("sdsd11");
        setContentView(R.layout.pop_send_people_service_content);
        closeButton = findViewById(R.id.colse);
        recyclerView = findViewById(R.id.recyclerView);
        textView = findViewById(R.id.text);
        bg = findViewById(R.id.bg);
        // The adapter receives the record list, then the item callback, then references to the
        // RecyclerView and text view, all before it is attached to the list.
        caseConsultationOpenedTwoAdapter = new CaseConsultationOpenedTwoAdapter(caseTemplateBean.getData().getRecords());
        caseConsultationOpenedTwoAdapter.setOnCallBack(onCallBack);
        caseConsultationOpenedTwoAdapter.setRecyclerView(recyclerView, textView);
        // A span count of 2 lays the records out two per row.
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(caseConsultationOpenedTwoAdapter);
        closeButton.setOnClickListener(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public TextView getTexView() {
        return textView;
    }

    public LinearLayout getBg() {
        return bg;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is given this listener, and the id check limits the callback to
        // it.
        if (v.getId() == R.id.colse) {
            onCallBacks.dismiss();
        }
    }


    /**
     * Implemented by the caller to close the popup, because the close button only calls this.
     */
    public interface SendOnCallBack {
        void dismiss();

    }
}
