/*
 * Bottom sheet that lists DataBeans rows in a RecyclerView and lets the user pick exactly one.
 * Before the sheet is shown, the caller hands in the rows with setRecordsDTOS, the callback with
 * setOnSelectLevelListener and a context with setContext. onView builds the adapter on that same
 * list object. Tapping a row marks only that row's state true, refreshes the adapter, reports the
 * index through onKeyLevelListener and closes the sheet. The close icon also dismisses, but
 * reports nothing.
 */
package com.org.weiyilewen.module.mine.newconsultation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseBottomSheetFragment;
import com.org.weiyilewen.module.mine.newconsultation.adapter.NewCaseTeamAdapter;
import com.org.weiyilewen.module.mine.newconsultation.bean.DataBeans;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.module.team.adapter.SelectNewCaseConsultationsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewCaseTeamFragmnet extends BaseBottomSheetFragment implements View.OnClickListener {

    private LinearLayout linearLayout;
    private RecyclerView rl_records;
    private ImageView iv_dismiss;
    private NewCaseTeamAdapter newCaseTeamAdapter;
    private List<Boolean> booleans = new ArrayList<>();

    private onKeyLevelListener listener;
    private SelectNewCaseConsultationsAdapter selectServicAdapter;
    private String to;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public NewCaseTeamFragmnet() {
    }

    public static NewCaseTeamFragmnet newInstance() {
        return new NewCaseTeamFragmnet();
    }

    public void setOnSelectLevelListener(onKeyLevelListener l){
        this.listener = l;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Supplied through setContext, and getContext returns this field instead of the host's. onView
     * hands it to the LinearLayoutManager, so setContext must be called before the view is
     * created.
     */
    private Context context;

    @Override
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private List<DataBeans> recordsDTOS = new ArrayList<>();

    public List<DataBeans> getRecordsDTOS() {
        return recordsDTOS;
    }


    /**
     * Stores the caller's list object itself rather than a copy, so the adapter built in onView
     * and the click handler both work on and change the caller's items.
     */
    public void setRecordsDTOS(List<DataBeans> recordsDTOSs) {
        booleans.add(false);
        this.recordsDTOS = recordsDTOSs;
    }

    @Override
    protected ViewGroup getParentLayout() {
        return linearLayout;
    }

    @Override
    protected void onView(View view, ViewGroup parent, Bundle savedInstanceState) {
        linearLayout = (LinearLayout) view.findViewById(R.id.cl_bg);
        rl_records = view.findViewById(R.id.rl_records);
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        booleans.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rl_records.setLayoutManager(layoutManager);
        newCaseTeamAdapter = new NewCaseTeamAdapter(recordsDTOS);
        rl_records.setAdapter(newCaseTeamAdapter);
        int color = getResources().getColor(R.color.white);

        rl_records.addItemDecoration(new DividerItemDecoration(color, 20));
        newCaseTeamAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clears every row's state first so only the tapped one ends up true; for example,
                // tapping position 2 of 4 leaves false, false, true, false.
                for (int i = 0; i < recordsDTOS.size(); i++) {
                    recordsDTOS.get(i).setState(false);
                }
                recordsDTOS.get(position).setState(true);
                // Resets the adapter with the same list so the new selection is redrawn before the
                // callback fires and the sheet closes.
                newCaseTeamAdapter.setList(recordsDTOS);
                // The listener must have been set through setOnSelectLevelListener before any row
                // is tapped, because this call is not null-checked.
                listener.selectPackType(position);
                dismiss();
            }
        });
    }

    @Override
    protected void onClick() {
        // Base-class hook for wiring clicks; only the close icon is registered, and its taps go to
        // onClick(View) below.
        iv_dismiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_type;
    }

    @Override
    protected int getTopHeight() {
        return 500;
    }


    /**
     * Receives the zero-based index of the row the user chose.
     */
    public interface onKeyLevelListener{
        void selectPackType(int position);
    }


}
