/*
 * initView reads the status extra and wires the list, then initData asks the presenter for either
 * teams or groups. The presenter answers through the GroupContract.IView callbacks, each of which
 * rebuilds ids and the adapter's names together so a row's position finds its id. A tap sends a
 * second request for that team's or group's patients; only a successful, non-empty reply posts an
 * EevenManageBean and closes the screen.
 */
package com.org.weiyilewen.module.selectgroud;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.patient.group.GroupBean;
import com.org.weiyilewen.module.patient.group.GroupContract;
import com.org.weiyilewen.module.patient.group.GroupPresenter;
import com.org.weiyilewen.module.patient.groupchat.GroupChatBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Imports patients into a group message from one of the doctor's teams ("status" 1) or patient
 * groups ("status" 2). A tap fetches that team's patient ids, or that group's members, and posts
 * them as an EevenManageBean in state 1 or 2; GroudChatActivity's patient list then checks those
 * patients. The screen closes once the event is sent.
 */
public class SelectGroudPaintActivity extends BaseActivity implements GroupContract.IView {
    /**
     * Read from the intent with 1 as the default; any value other than 1 takes the group path, in
     * loading, in the title and on tap.
     */
    private int status;
    /**
     * Created in initData with this screen as its view, so its replies come back through the IView
     * methods below.
     */
    private GroupPresenter groupPresenter;
    /**
     * Team or group ids, index for index with the names in the adapter.
     */
    private final List<String> ids = new ArrayList<>();
    private NameAdapter adapter;
    private TextView tv_select_groud_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_groud_paint;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // initData branches on status as well, so it has to be set before initData runs.
        status = getIntent().getIntExtra("status", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(status == 1 ? "团队导入" : "分组导入");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_select_groud_empty = findViewById(R.id.tv_select_groud_empty);
        RecyclerView rv_select_groud = findViewById(R.id.rv_select_groud);
        rv_select_groud.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NameAdapter();
        rv_select_groud.setAdapter(adapter);
        // position indexes ids directly, which holds only because ids and the adapter list are
        // always replaced together in one callback.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (status == 1) {
                importTeam(ids.get(position));
            } else {
                importGroup(ids.get(position));
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupPresenter = new GroupPresenter(this);
        if (status == 1) {
            groupPresenter.selectGroupChat("");
        } else {
            groupPresenter.selectGroupManger("");
        }
    }

    /**
     * Replaces the whole list and shows the empty label exactly when there are no rows, e.g. a
     * null reply gives zero names and a visible label.
     */
    private void showNames(List<String> names) {
        adapter.setList(names);
        tv_select_groud_empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectgGroupManger(GroupBean groupBean) {
        // Cleared first so a repeated reply replaces the ids rather than appending to them, which
        // would shift them away from the freshly set names.
        ids.clear();
        List<String> names = new ArrayList<>();
        // A null reply or null data yields an empty list and the empty label instead of a crash.
        if (groupBean != null && groupBean.getData() != null) {
            for (GroupBean.DataDTO group : groupBean.getData()) {
                ids.add(group.getId());
                names.add(group.getGroupName());
            }
        }
        showNames(names);
    }

    @Override
    public void setSelectGroupMangerError(String error) {
        // Errors only toast; the list keeps whatever it showed before.
        ToastUtils.show(error);
    }

    @Override
    public void setGroupChatSuccer(GroupChatBean groupChatBean) {
        // Same rebuild as setSelectgGroupManger, but from team ids and team names.
        ids.clear();
        List<String> names = new ArrayList<>();
        if (groupChatBean != null && groupChatBean.getData() != null) {
            for (GroupChatBean.DataDTO team : groupChatBean.getData()) {
                ids.add(team.getId());
                names.add(team.getTeamName());
            }
        }
        showNames(names);
    }

    @Override
    public void setGroupChatError(String error) {
        ToastUtils.show(error);
    }

    /**
     * The reply's data is the list of the team's patient user ids.
     */
    private void importTeam(String teamId) {
        // Parses the raw string itself; if parsing fails or data is null it returns without
        // posting, so the screen stays open and the user can tap again.
        HttpParams params = new HttpParams();
        params.put("teamId", teamId);
        OkGoUtils.get(this, GlobalConstants.TeamGroupPatientUserIdList, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                EevenManageBean.SelectTeamBean selectTeamBean = GsonUtils.fromJson(response.body(), EevenManageBean.SelectTeamBean.class);
                if (selectTeamBean == null || selectTeamBean.getData() == null) {
                    return;
                }
                EevenManageBean eevenManageBean = new EevenManageBean();
                // State 1 tells the receiver to read the id list from selectTeamBean.
                eevenManageBean.setState(1);
                eevenManageBean.setSelectTeamBean(selectTeamBean);
                EventBus.getDefault().post(eevenManageBean);
                // finish comes after post so the event is out before the screen closes.
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                // Shows the request exception's message; nothing is posted and the screen stays
                // open.
                ToastUtils.show(response.getException().getMessage());
            }
        }));
    }

    /**
     * Fetches the group's members from SelectUserList with the group id appended to the path and
     * an empty keyword; the reply is parsed into a Results envelope around V2ContectBean.
     */
    private void importGroup(String groupId) {
        HttpParams params = new HttpParams();
        params.put("keyword", "");
        OkGoUtils.get(this, GlobalConstants.SelectUserList + groupId, params, new GsonCallback<Results<V2ContectBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ContectBean>> response) {
                // A reply without data posts nothing and keeps the screen open.
                if (response.body().getData() == null) {
                    return;
                }
                EevenManageBean eevenManageBean = new EevenManageBean();
                // State 2 tells the receiver to read the contacts from v2ContectBean.
                eevenManageBean.setState(2);
                eevenManageBean.setV2ContectBean(response.body().getData());
                EventBus.getDefault().post(eevenManageBean);
                finish();
            }

            @Override
            public void onError(Response<Results<V2ContectBean>> response) {
                // Lets the base callback handle the error first, then shows the exception's
                // message.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * One team or group name per row.
     */
    private static class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Each row uses adapter_select_groud, whose tv_groud_name shows the name.
         */
        NameAdapter() {
            super(R.layout.adapter_select_groud);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_groud_name, item);
        }
    }
}
