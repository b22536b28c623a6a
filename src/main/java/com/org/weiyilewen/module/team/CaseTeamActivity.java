/*
 * Lists the user's case teams and lets them search, create or open one. Each change to the search
 * text, and each onResume, asks CaseTeamPresenter for teams matching the current text. Results
 * arrive in selectCaseTeam, which fills the adapter and, together with settingWH, switches between
 * the list layout and the empty layout. The create buttons open CreateTeamActivity in mode 1 with
 * no team, and tapping a row opens it in mode 2 with that row's team as JSON. The state field
 * records whether any query has yet returned teams, which decides if the search bar stays when a
 * later query finds nothing.
 */
package com.org.weiyilewen.module.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.team.adapter.CaseTeamAdapter;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;
import com.org.weiyilewen.module.team.contract.CaseTeamContract;
import com.org.weiyilewen.module.team.presenter.CaseTeamPresenter;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.click.SafeOnClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CaseTeamActivity extends BaseActivity implements OnRefreshLoadMoreListener, SafeOnClickListener.OnClickBack, CaseTeamContract.IView, TextWatcher {
    @BindView(R.id.rv_data_team)
    RecyclerView rv_data_team;
    @BindView(R.id.creat_team)
    TextView creat_team;
    @BindView(R.id.creat_teams)
    TextView creat_teams;
    @BindView(R.id.textLayout)
    LinearLayout textLayout;
    @BindView(R.id.ll_search_case)
    LinearLayout ll_search_case;
    @BindView(R.id.backs)
    ImageView backs;
    @BindView(R.id.et_search_case)
    EditText et_search_case;
    @BindView(R.id.no_message)
    LinearLayout no_message;
    private CaseTeamAdapter adapter;
    /**
     * The adapter is built on this list; later results replace the adapter's data through setList.
     */
    private List<CaseTeamBean.DataBean> arrayList = new ArrayList<>();
    private SafeOnClickListener safeOnClickListener = new SafeOnClickListener();
    private CaseTeamPresenter caseTeamPresenter;
    /**
     * Holds the last non-empty result; row clicks index into it, so it has to match what the
     * adapter shows.
     */
    private CaseTeamBean caseTeamBean;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_data_team.setLayoutManager(linearLayoutManager);
        adapter = new CaseTeamAdapter(arrayList);
        rv_data_team.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        backs.setOnClickListener(safeOnClickListener);
        safeOnClickListener.setOnClickBack(this);
        creat_team.setOnClickListener(safeOnClickListener);
        creat_teams.setOnClickListener(safeOnClickListener);
        et_search_case.addTextChangedListener(this);
        caseTeamPresenter = new CaseTeamPresenter(this, this);
        caseTeamPresenter.setState(1);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is the row index in the adapter, which holds caseTeamBean's data, so it
                // picks the same team; tapping the third row sends data item 2 as JSON.
                CaseTeamBean.DataBean dataBean = caseTeamBean.getData().get(position);
                intent(2, GsonUtils.toJson(dataBean));
            }
        });
        et_search_case.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Swallow the Enter key; searching happens as the text changes
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Returning true consumes both the down and the up Enter events, so the
                    // EditText's own key handling never sees Enter.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 隐藏虚拟键盘 (强制隐藏键盘)
     */
    public void hideKeyboardForce(Activity activity) {
        // Hides the keyboard only while the input method reports it is accepting text, using the
        // window token of the focused view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the list after returning from CreateTeamActivity, and
        // text keeps the last search so the filtered list is shown again.
        if (text.equals("")) {
            caseTeamPresenter.selectCaseTeam("");
        } else {
            caseTeamPresenter.selectCaseTeam(text);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_team;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onClickBack(View v) {
        switch (v.getId()) {
            case R.id.creat_team:
                intent(1, "");
                break;
            case R.id.backs:
                finish();
                break;
            case R.id.creat_teams:
                intent(1, "");
                break;
        }

    }

    /**
     * Mode 1 opens creation with an empty caseTeamBean extra; mode 2 opens editing with one team
     * serialized as JSON.
     */
    private void intent(int editAndAddState, String caseTeam) {
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("editAndAddState", editAndAddState);
        intent.putExtra("caseTeamBean", caseTeam);
        startActivity(intent);

    }

    /**
     * Runs after each result with non-null data. When there are teams and state is 1, it shows the
     * search bar, the list and creat_teams and hides creat_team, textLayout and the empty view.
     * With no teams neither branch runs, so the layout set in selectCaseTeam stands.
     */
    private void settingWH() {
        if (adapter.getData().size() > 0 && state == 1) {
            System.out.println("执行额了");
            ll_search_case.setVisibility(View.VISIBLE);
            creat_teams.setVisibility(View.VISIBLE);
            rv_data_team.setVisibility(View.VISIBLE);
            creat_team.setVisibility(View.GONE);
            textLayout.setVisibility(View.GONE);
            no_message.setVisibility(View.GONE);
        } else if (adapter.getData().size() > 0) {
            creat_team.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            rv_data_team.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 until a query first returns at least one team, then 1; no shown code sets it back to 0.
     */
    private int state;

    @Override
    public void selectCaseTeam(CaseTeamBean caseTeamBean) {
        // A null bean or null data leaves the screen as it was.
        if (caseTeamBean != null && caseTeamBean.getData() != null) {
            System.out.println(caseTeamBean.getData().size() + "执行了了么111");
            if (caseTeamBean.getData().size() > 0) {
                state = 1;
                this.caseTeamBean = caseTeamBean;
                adapter.setList(caseTeamBean.getData());
            } else {
                // state 1 means teams were shown before, so this empty result is a search miss:
                // the list is cleared and the empty view shown, but the search bar stays. state 0
                // means there were never any teams, so the search bar is hidden too.
                if (state == 1) {
                    adapter.setList(null);
                    creat_teams.setVisibility(View.GONE);
                    rv_data_team.setVisibility(View.GONE);
                    no_message.setVisibility(View.VISIBLE);
                } else {
                    ll_search_case.setVisibility(View.GONE);
                    creat_teams.setVisibility(View.GONE);
                    rv_data_team.setVisibility(View.GONE);
                    no_message.setVisibility(View.VISIBLE);
                }
            }
            settingWH();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Current search text, kept so onResume repeats the same query; starts empty.
     */
    String text = "";

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit sends a query: typing "ab" sends "a" and then "ab", and clearing the box
        // sends "" again.
        if (!s.toString().equals("")) {
            text = s.toString();
            caseTeamPresenter.selectCaseTeam(s.toString());
        } else if (s.toString().equals("")) {
            text = "";
            caseTeamPresenter.selectCaseTeam("");
        }
    }
}
