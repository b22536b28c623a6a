/*
 * Shows a pending application, found by its id, and lets the current user agree or refuse. There
 * are two ways in: with a "doctorInfo" extra the profile is shown at once and the status is forced
 * to pending, and without it the status comes from the intent and the profile is loaded through
 * getMAInfo(maId). Both agree and refuse send maId. Agree opens MaDetailActivity for the same id
 * and closes this page, while refuse stays on the page and shows the result in place.
 * maApplyStatus drives setBottomView in the same way as on the other apply page.
 */
package com.org.weiyilewen.module.ma;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.V2EventMaRefresh;
import com.org.weiyilewen.module.adapter.OrgNameAdapter;
import com.org.weiyilewen.module.ma.ma.MaDetailActivity;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

/**
 * ma申请详情（同意/拒绝）
 */
public class MaApplyActivity extends BaseActivity implements ApplyContract.IView, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv_orgs)
    RecyclerView rv_orgs;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_reject)
    TextView tv_reject;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.ll_oper)
    LinearLayout ll_oper;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_apply_info)
    TextView tv_apply_info;
    private ApplyPresenter applyPresenter;

    /**
     * Defaults to -1 when the "maId" extra is absent. The id is used to load the application, to
     * agree or refuse, and to open the detail page.
     */
    private long maId;//申请信息id
    private int maApplyStatus=-1;
    private V2DoctorInfo doctorInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma_apply;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).autoDarkModeEnable(true).statusBarColor(R.color.gray_f5f6f7).init();
        // In this branch maApplyStatus is not read from the intent and stays -1, so the buttons
        // are shown.
        if(getIntent().getSerializableExtra("doctorInfo")!=null){
            doctorInfo=(V2DoctorInfo) getIntent().getSerializableExtra("doctorInfo");
            maId = getIntent().getLongExtra("maId", -1);
        }else {
            maId = getIntent().getLongExtra("maId", -1);
            maApplyStatus=getIntent().getIntExtra("maApplyStatus",-1);
        }
        // The bottom area is laid out before any profile data arrives, using only the status taken
        // from the intent.
        setBottomView();
    }

    private void setBottomView(){
        if(maApplyStatus==1){
            tv_result.setVisibility(View.VISIBLE);
            ll_oper.setVisibility(View.GONE);
            tv_result.setText("已同意");
        }else if(maApplyStatus==0){
            tv_result.setVisibility(View.VISIBLE);
            ll_oper.setVisibility(View.GONE);
            tv_result.setText("已拒绝");
        }else {
            tv_result.setVisibility(View.GONE);
            ll_oper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        applyPresenter = new ApplyPresenter(this);
        if(doctorInfo!=null){
            AppImageLoader.CircleImage(doctorInfo.getAvatar() == null ? R.mipmap.icon_default_head: doctorInfo.getAvatar(),
                    R.mipmap.icon_default_head,R.mipmap.icon_default_head, iv_icon);
            tv_name.setText(doctorInfo.getRealName());
            // The adapter starts with a null list, and its rows come from the setList call below.
            OrgNameAdapter orgNameAdapter=new OrgNameAdapter(this,null);
            rv_orgs.setLayoutManager(new LinearLayoutManager(this));
            rv_orgs.setAdapter(orgNameAdapter);
            orgNameAdapter.setList(doctorInfo.getDoctorMaOrgList());
            // Resetting the status to -1 keeps this path in the pending layout with the buttons
            // shown.
            maApplyStatus=-1;
            setBottomView();
        }else {
            // Without profile data the page asks the presenter for the application, and the reply
            // comes back through setUsersInfo.
            applyPresenter.getMAInfo(maId);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_reject})
    @Override
    public void onClick(View v) {
        //进行防抖动操作
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm://接受
                if(applyPresenter!=null){
                    applyPresenter.maAgree(maId);
                }
                break;
            case R.id.tv_reject://拒绝
                if(applyPresenter!=null){
                    applyPresenter.maRefuse(maId);
                }
                break;
        }
    }

    @Override
    public void setError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUsersInfo(V2DoctorInfo doctorInfo) {
        // Unlike the agree and refuse callbacks, this does not change maApplyStatus, so the bottom
        // area keeps the layout taken from the intent.
        this.doctorInfo=doctorInfo;
        if(doctorInfo!=null){
            AppImageLoader.CircleImage(doctorInfo.getAvatar() == null ? R.mipmap.icon_default_head: this.doctorInfo.getAvatar(),
                    R.mipmap.icon_default_head,R.mipmap.icon_default_head, iv_icon);
            tv_name.setText(this.doctorInfo.getRealName());
            // A fresh adapter and layout manager are created on each call, which replaces any list
            // that was shown before.
            OrgNameAdapter orgNameAdapter=new OrgNameAdapter(this,null);
            rv_orgs.setLayoutManager(new LinearLayoutManager(this));
            rv_orgs.setAdapter(orgNameAdapter);
            orgNameAdapter.setList(this.doctorInfo.getDoctorMaOrgList());
        }
    }

    @Override
    public void setAgree() {///同意
        // The status is set and the page redrawn before finish() is called. The V2EventMaRefresh
        // post lets any EventBus subscriber reload.
        maApplyStatus=1;
        setBottomView();
        EventBus.getDefault().post(new V2EventMaRefresh());
        // The same maId is passed on, so the detail page opens the application that was just
        // accepted.
        startActivity(new Intent(this, MaDetailActivity.class).putExtra("maId",maId));
        finish();
    }

    @Override
    public void setRefuse() {//拒绝
        // Refuse stays on the page: it shows "已拒绝", changes the title and hides the apply-info
        // line.
        maApplyStatus=0;
        setBottomView();
        EventBus.getDefault().post(new V2EventMaRefresh());
        tv_top_title.setText("CM详情");
        tv_apply_info.setVisibility(View.GONE);
    }
}
