/*
 * Shows one entry chosen by the "maId" extra, with its avatar, name and getDoctorMaOrgList items,
 * and lets the user unbind it after confirming in a dialog. MaDetailPresenter loads the detail in
 * initData and reports back through setMaDetail or getError, and both render through setUserView.
 * The stored "user_type" decides which action buttons show. The dialog's buttons use this activity
 * as their click listener, so onClick handles them along with the bound views. A successful unbind
 * posts V2EventMaRefresh so the list reloads, and turns the delete button into a disabled label.
 */
package com.org.weiyilewen.module.ma.ma;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.V2EventMaRefresh;
import com.org.weiyilewen.module.adapter.OrgNameAdapter;
import com.org.weiyilewen.module.project.project.ProjectListForOrgActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

public class MaDetailActivity extends BaseActivity implements MaDetailContract.IView, View.OnClickListener {

    /**
     * Holds 0 when the extra is missing; the value is passed unchanged to the presenter and to the
     * screens opened from here.
     */
    private long maId;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.rv_orgs)
    RecyclerView rv_orgs;

    @BindView(R.id.tv_delete_expert)
    TextView tv_delete_expert;

    @BindView(R.id.tv_set_permission)
    TextView tv_set_permission;

    @BindView(R.id.tv_to_business)
    TextView tv_to_business;

    /**
     * Stays null until setMaDetail runs, and the delete button does nothing while it is null.
     */
    private V2DoctorInfo maInfo;

    /**
     * The confirmation dialog, if any; delete_expert replaces it and onDestroy dismisses it.
     */
    private Dialog dialog_delete_ma;

    private MaDetailPresenter detailPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma_detail;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        maId = getIntent().getLongExtra("maId", 0);
        // user_type 2 shows permission settings; 4 or 5 show the business link; 6 shows permission
        // settings only when a positive last_bind_user_id is stored (the default is -1). Any other
        // value leaves both visibilities unchanged.
        if (SPUtils.getInstance().getInt("user_type") == 2) {
            tv_set_permission.setVisibility(View.VISIBLE);
            tv_to_business.setVisibility(View.GONE);
        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            tv_set_permission.setVisibility(View.GONE);
            tv_to_business.setVisibility(View.VISIBLE);
        } else if (SPUtils.getInstance().getInt("user_type") == 6) {
            if (SPUtils.getInstance().getLong("last_bind_user_id", -1) > 0) {
                tv_set_permission.setVisibility(View.VISIBLE);
                tv_to_business.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        detailPresenter = new MaDetailPresenter(this, this);
        // Loads the detail for maId, passing true for isShowDialog.
        detailPresenter.getMaDetail(maId, true);
    }


    @Override
    @OnClick({
            R.id.iv_back,
            R.id.tv_delete_expert,
            R.id.tv_set_permission,
            R.id.tv_to_business,
    })
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // delete_expert needs the loaded name, so a tap before the detail arrives is ignored.
            case R.id.tv_delete_expert:
                if (maInfo != null) {
                    delete_expert(maInfo.getRealName());
                }
                break;
            // tv_cancel and tv_sure have no annotation binding; they reach this method because
            // delete_expert sets this activity as their listener, and they pass the same AntiShake
            // check.
            case R.id.tv_cancel:
                if (dialog_delete_ma != null) {
                    dialog_delete_ma.dismiss();
                }
                break;
            case R.id.tv_sure:
                if (dialog_delete_ma != null) {
                    dialog_delete_ma.dismiss();
                }
                // The dialog is dismissed before the request, and a success comes back through
                // unBind().
                detailPresenter.unBind(maId);
                break;
            case R.id.tv_set_permission:
                startActivity(new Intent(MaDetailActivity.this, SetMaAuthActivity.class).putExtra("maId", maId));
                break;
            case R.id.tv_to_business:
                startActivity(new Intent(MaDetailActivity.this, ProjectListForOrgActivity.class).putExtra("maId", maId));
                break;
        }
    }


    private void delete_expert(String name) {
        // Any earlier dialog is dismissed and dropped, so dialog_delete_ma holds only one at a
        // time.
        if (dialog_delete_ma != null) {
            dialog_delete_ma.dismiss();
            dialog_delete_ma = null;
        }
        View dialog_dv = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = dialog_dv.findViewById(R.id.dialog_title);
        TextView dialog_content = dialog_dv.findViewById(R.id.dialog_content);
        TextView tv_cancel = dialog_dv.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialog_dv.findViewById(R.id.tv_sure);
        dialog_title.setText("提示");
        // The message includes the entry's real name, which is passed in from maInfo.
        dialog_content.setText("确定解除与MA" + name + "的关系");
        tv_cancel.setText("取消");
        tv_sure.setText("确认");
        tv_sure.setTextColor(getColor(R.color.red_eb5757));
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        dialog_delete_ma = DialogUtils.initDialog_custom_2(this, dialog_dv);
        dialog_delete_ma.show();
    }


    @Override
    public void setMaDetail(V2DoctorInfo maInfo) {
        // The detail is stored before rendering because setUserView reads the field.
        this.maInfo = maInfo;
        setUserView();
    }

    @Override
    public void getError() {
        // On error the view is drawn from whatever maInfo already holds; with no earlier detail
        // nothing changes.
        setUserView();
    }

    @Override
    public void unBind() {
        // The event is posted first so MaActivity reloads its list through onEventMaRefresh.
        EventBus.getDefault().post(new V2EventMaRefresh());
        ToastUtils.show("解绑成功");
        // All actions are hidden or disabled, and the delete button becomes a grey "done" label;
        // this state lasts only while the screen is open.
        tv_set_permission.setVisibility(View.GONE);
        tv_to_business.setVisibility(View.GONE);
        tv_delete_expert.setEnabled(false);
        tv_delete_expert.setTextColor(getColor(R.color.gray_a0a6b1));
        tv_delete_expert.setBackgroundColor(getColor(R.color.transparent));
        tv_delete_expert.setText("已解除");
    }

    private void setUserView() {
        if (maInfo != null) {
            // A null avatar falls back to the default head resource, which also serves as the
            // placeholder and error image.
            AppImageLoader.CircleImage(maInfo.getAvatar() == null ? R.mipmap.icon_default_head : maInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_icon);
            tv_name.setText(maInfo.getRealName());
            // Each render makes a new adapter and layout manager, so repeated calls replace the
            // org list rather than add to it.
            OrgNameAdapter orgNameAdapter = new OrgNameAdapter(this, null);
            rv_orgs.setLayoutManager(new LinearLayoutManager(this));
            rv_orgs.setAdapter(orgNameAdapter);
            orgNameAdapter.setList(maInfo.getDoctorMaOrgList());
        }
    }


    @Override
    protected void onDestroy() {
        // An open dialog is dismissed so it does not outlive the activity's window.
        super.onDestroy();
        if (dialog_delete_ma != null) {
            dialog_delete_ma.dismiss();
        }
    }
}
