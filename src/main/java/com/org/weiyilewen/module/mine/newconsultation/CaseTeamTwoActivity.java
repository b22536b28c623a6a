/*
 * Team lookup runs as a loop. Each resume and each edit of the search box asks CaseTeamPresenter
 * for teams matching the current text, and the selectCaseTeam callback swaps the list and the
 * empty-state views. The adapter starts empty in initView and is filled only by that callback.
 * Picking a row posts an event on the default EventBus and finishes, so the receiving screen must
 * be registered there to see it.
 */
package com.org.weiyilewen.module.mine.newconsultation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.mine.newconsultation.bean.EventCaseTeam;
import com.org.weiyilewen.module.team.CreateTeamActivity;
import com.org.weiyilewen.module.team.adapter.CaseTeamAdapter;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;
import com.org.weiyilewen.module.team.contract.CaseTeamContract;
import com.org.weiyilewen.module.team.presenter.CaseTeamPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the team for a new case consultation from the doctor's enabled teams (the presenter's
 * default state), filtered by the search text. The chosen team goes back to
 * NewCaseConsultationOpenedActivity as an EventCaseTeam and the screen closes. With no team, the
 * create button opens CreateTeamActivity; the list reloads on return.
 */
public class CaseTeamTwoActivity extends BaseActivity implements CaseTeamContract.IView, View.OnClickListener, TextWatcher {
    private RecyclerView rv_data_team;
    /**
     * This create button shows when no team matches, and creat_teams shows beside a non-empty
     * list. Both open CreateTeamActivity.
     */
    private View creat_team;
    private View creat_teams;
    private View no_message;
    private EditText et_search_case;
    private CaseTeamAdapter adapter;
    private CaseTeamPresenter caseTeamPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_team;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        rv_data_team = findViewById(R.id.rv_data_team);
        creat_team = findViewById(R.id.creat_team);
        creat_teams = findViewById(R.id.creat_teams);
        no_message = findViewById(R.id.no_message);
        et_search_case = findViewById(R.id.et_search_case);
        rv_data_team.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CaseTeamAdapter(new ArrayList<>());
        rv_data_team.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created here, and onResume dereferences it, so initData has to run
        // before onResume.
        caseTeamPresenter = new CaseTeamPresenter(this, this);
        findViewById(R.id.backs).setOnClickListener(this);
        creat_team.setOnClickListener(this);
        creat_teams.setOnClickListener(this);
        et_search_case.addTextChangedListener(this);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            EventCaseTeam eventCaseTeam = new EventCaseTeam();
            // Reads the bean from the adapter's current data, so the chosen row comes from the
            // latest filtered list.
            eventCaseTeam.setDataBean(adapter.getData().get(position));
            EventBus.getDefault().post(eventCaseTeam);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from CreateTeamActivity, so a team made there shows at once.
        caseTeamPresenter.selectCaseTeam(et_search_case.getText().toString());
    }

    @Override
    public void selectCaseTeam(CaseTeamBean caseTeamBean) {
        // A null bean, null data and an empty list all count as no teams. For example, three
        // returned teams show the list and creat_teams and hide no_message and creat_team. Zero
        // teams give the reverse.
        boolean hasTeams = caseTeamBean != null && caseTeamBean.getData() != null && caseTeamBean.getData().size() > 0;
        // Passes null instead of keeping the previous rows when nothing matched.
        adapter.setList(hasTeams ? caseTeamBean.getData() : null);
        rv_data_team.setVisibility(hasTeams ? View.VISIBLE : View.GONE);
        no_message.setVisibility(hasTeams ? View.GONE : View.VISIBLE);
        creat_team.setVisibility(hasTeams ? View.GONE : View.VISIBLE);
        creat_teams.setVisibility(hasTeams ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Every other registered click comes from creat_team or creat_teams, so the else branch
        // opens team creation with editAndAddState 1 and an empty caseTeamBean extra.
        if (v.getId() == R.id.backs) {
            finish();
        } else {
            Intent intent = new Intent(this, CreateTeamActivity.class);
            intent.putExtra("editAndAddState", 1);
            intent.putExtra("caseTeamBean", "");
            startActivity(intent);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit starts its own lookup with the full current text, so typing three characters
        // issues three requests.
        caseTeamPresenter.selectCaseTeam(s.toString());
    }
}
