/*
 * Shows an MA's permission tree for a doctor as a list, lets the user tick top-level modules, and
 * sends the chosen leaf permissions back to the server. On start it works out which doctor and MA
 * the screen concerns and asks SetMaAuthPresenter for the tree. When the tree arrives in
 * setMaAuth, it derives each top-level module's checked state from its leaves. The title-bar
 * action opens a confirm dialog that gathers the checked leaves into a V2AuthPermissionBean and
 * posts it as JSON; a successful save broadcasts V2EventPermissionChange and closes the screen.
 */
package com.org.weiyilewen.module.ma.ma;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2AuthPermissionBean;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.model.event.V2EventPermissionChange;
import com.org.weiyilewen.module.adapter.ModuleAdapter;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetMaAuthActivity extends BaseActivity implements SetMaAuthContract.IView,View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_module)
    RecyclerView rv_module;
    private SetMaAuthPresenter authPresenter;
    private long docId;
    private long maId;
    private ModuleAdapter moduleAdapter;
    /**
     * Same list instance that is handed to the adapter, so ticks made in the list are what
     * getCheckedItem later reads; null until setMaAuth runs.
     */
    private List<V2AuthPermissionInfo> infoList;
    /**
     * The confirm dialog currently open, replaced each time showChangeDialog runs.
     */
    private Dialog dialog_sure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma_auth;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // An MA user works on behalf of the last bound doctor
        if (SPUtils.getInstance().getInt("user_type") == 6 &&
                SPUtils.getInstance().getLong("last_bind_user_id", -1) > 0) {
            docId = SPUtils.getInstance().getLong("last_bind_user_id");
        } else {
            docId = SPUtils.getInstance().getLong("user_id");
        }
        // Falls back to 0 when the launching intent carries no maId.
        maId = getIntent().getLongExtra("maId", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        moduleAdapter = new ModuleAdapter(this, null);
        rv_module.setLayoutManager(new LinearLayoutManager(this));
        rv_module.setAdapter(moduleAdapter);

        authPresenter = new SetMaAuthPresenter(this);
        authPresenter.getMaAuth(maId, docId);
    }

    @Override
    protected void initListener() {
        // Uses moduleAdapter, so this depends on initData having already built it.
        moduleAdapter.addChildClickViewIds(R.id.cb_all);
        moduleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                V2AuthPermissionInfo info = moduleAdapter.getData().get(position);
                if (view.getId() == R.id.cb_all) {
                    // Only the tapped row's own flag flips here; the "all" payload asks the
                    // adapter to rebind just that row.
                    info.setHasPer(!info.isHasPer());
                    moduleAdapter.notifyItemChanged(position, "all");
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back,R.id.tv_right_title})
    public void onClick(View view) {
        // A click that AntiShake.check flags for this id is dropped before any action runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_title:
                showChangeDialog();
                break;
        }
    }

    public void showChangeDialog() {
        // Dismissing any earlier dialog first keeps a single confirm dialog on screen, and the
        // listeners below then act on the current one.
        if (dialog_sure != null) {
            dialog_sure.dismiss();
            dialog_sure = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        dialog_title.setText("提示");
        dialog_content.setText("确定为该MA分配当前权限");
        tv_cancel.setText("取消");
        tv_sure.setText("确认");
        tv_sure.setTextColor(getColor(R.color.blue_296afc));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_sure.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_sure.dismiss();
                List<V2AuthPermissionInfo> list = new ArrayList<>();
                // Only checked nodes without children end up in the request; a parent's own flag
                // is never sent.
                List<V2AuthPermissionInfo> checkedInfos = getCheckedItem(infoList, list);
                V2AuthPermissionBean bean = new V2AuthPermissionBean();
                bean.setMaId(maId);
                bean.setUserId(docId);
                bean.setPermissionList(checkedInfos);
                authPresenter.setAuth(JSONObject.toJSONString(bean));
            }
        });

        dialog_sure = DialogUtils.initDialog_custom_2(this, view);
        dialog_sure.show();
    }

    /**
     * 递归遍历数据，获取选中的项
     */
    private List<V2AuthPermissionInfo> getCheckedItem(List<V2AuthPermissionInfo> list, List<V2AuthPermissionInfo> permissionInfos) {
        // A null list adds nothing and returns the accumulator unchanged. Example: module A
        // (children a1 ticked, a2 not) and module B (no children, ticked) yield [a1, B], each a
        // fresh info carrying only its id and hasPer true.
        if (list != null) {
            for (V2AuthPermissionInfo permissionInfo : list) {
                if (permissionInfo.isHasChildren()) {
                    permissionInfos = getCheckedItem(permissionInfo.getChildren(), permissionInfos);
                } else {
                    if (permissionInfo.isHasPer()) {
                        V2AuthPermissionInfo item = new V2AuthPermissionInfo();
                        item.setHasPer(true);
                        item.setId(permissionInfo.getId());
                        permissionInfos.add(item);
                    }
                }
            }
        }
        return permissionInfos;
    }

    /**
     * Recomputes only the top-level items that have children, setting each one to whether every
     * leaf below it is ticked, then redraws the whole list; nested parents keep their own flags.
     * Does nothing before the tree has loaded.
     */
    private void resetAuth() {
        if (moduleAdapter != null && infoList != null) {
            for (V2AuthPermissionInfo item : infoList) {
                if (item.isHasChildren()) {
                    item.setHasPer(checkAllChild(item.getChildren()));
                }
            }
            moduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true for an empty list, descends into nested children and stops at the first
     * unticked leaf. Example: [x ticked, y with children [z unticked]] passes x, walks y's
     * subtree, finds z and returns false.
     */
    private boolean checkAllChild(List<V2AuthPermissionInfo> children) {
        boolean isAllChecked = true;
        for (V2AuthPermissionInfo item : children) {
            if (item.isHasChildren()) {
                isAllChecked = checkAllChild(item.getChildren());
                if (!isAllChecked) {
                    break;
                }
            } else {
                if (!item.isHasPer()) {
                    isAllChecked = false;
                    break;
                }
            }
        }
        return isAllChecked;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setMaAuth(List<V2AuthPermissionInfo> list) {
        // infoList is replaced even by a null or empty reply, while the adapter keeps its current
        // rows; a confirm after that sends an empty permission list.
        infoList = list;
        if (list != null && list.size() > 0) {
            moduleAdapter.setList(infoList);
            // Runs after setList so the module flags are derived from the rows just shown.
            resetAuth();
        }
    }

    @Override
    public void setAuthResult(boolean isOk) {
        // A failed save does nothing here; the presenter shows the error message itself.
        if (isOk) {
            ToastUtils.show("授权成功");
            // Posted before finish so subscribers to V2EventPermissionChange hear of the change
            // before this screen closes.
            EventBus.getDefault().post(new V2EventPermissionChange());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthPermission(V2AuthPermissionInfo info) {
        resetAuth();
    }
}
