/*
 * Shows one applicant's profile and lets the current user accept or reject the application, or
 * shows the outcome once one is known. initView reads the applicant id, application status and
 * applicant type from the intent, and it lays out the bottom area from that status. initData
 * creates the presenter and asks it for organisation or user data. The presenter answers through
 * setUsersInfo, setAgree or setRefuse. maApplyStatus is the state that the initial layout, the
 * click handlers and the agree/refuse callbacks all share, and setBottomView redraws the bottom
 * area from it each time.
 */
package com.org.weiyilewen.module.ma;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.V2EventMaRefresh;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

/**
 * ma申请详情
 */
public class DoctorApplyActivity extends BaseActivity implements ApplyContract.IView, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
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

    private ApplyPresenter applyPresenter;

    /**
     * Defaults to -1 when the "userId" extra is absent. The same value is used to load the profile
     * and is sent with agree and refuse.
     */
    private long doctorId;//申请人userId
    /**
     * Any value other than 1 or 0 counts as undecided, so the intent default of -1 shows the
     * accept/reject buttons.
     */
    private int maApplyStatus=-1;
    // (0-拒绝 1-同意)
    private int userType; //申请人类型
    private V2DoctorInfo doctorInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_apply;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).autoDarkModeEnable(true).init();
        doctorId=getIntent().getLongExtra("userId",-1);
        maApplyStatus=getIntent().getIntExtra("maApplyStatus",-1);
        userType=getIntent().getIntExtra("userType",-1);
        setBottomView();
    }

    /**
     * Shows exactly one of the result text or the button row. For example, status 0 hides ll_oper
     * and shows "已拒绝", while status -1 hides tv_result and shows ll_oper.
     */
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
        // The presenter only exists from here on, which is why the confirm and reject clicks check
        // it for null.
        applyPresenter = new ApplyPresenter(this);
        // Types 4 and 5 load organisation data. Type 2 and every other value, including the -1
        // default, take the same getUserInfo call.
        if(userType == 4 || userType == 5 ){//企业
            applyPresenter.getOrgInfo(doctorId);
        }else if(userType==2){//专家
            applyPresenter.getUserInfo(doctorId);
        }else {
            applyPresenter.getUserInfo(doctorId);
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
                    applyPresenter.maAgree(doctorId);
                }
                break;
            case R.id.tv_reject://拒绝
                if(applyPresenter!=null){
                    applyPresenter.maRefuse(doctorId);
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
        // The argument is stored even when it is null. The views are only updated for a non-null
        // result, so a null answer leaves the last shown profile on screen.
        this.doctorInfo=doctorInfo;
        if (doctorInfo != null) {
            // A null avatar falls back to the default head resource, which is also passed for the
            // two remaining image arguments.
            AppImageLoader.CircleImage(doctorInfo.getAvatar() == null ? R.mipmap.icon_default_head: this.doctorInfo.getAvatar(),
                    R.mipmap.icon_default_head,R.mipmap.icon_default_head, iv_icon);
            tv_name.setText(this.doctorInfo.getRealName());
            tv_title.setText(this.doctorInfo.getTitle());
            tv_hospital.setText(this.doctorInfo.getCustomHospitalName());
        }
    }

    @Override
    public void setAgree() {///同意
        // Marking the status as agreed before redrawing swaps the buttons for "已同意". The
        // V2EventMaRefresh post tells any EventBus subscriber to reload its list.
        maApplyStatus=1;
        setBottomView();
        //发通知给ma申请界面
        EventBus.getDefault().post(new V2EventMaRefresh());
        tv_top_title.setText("CM详情");
    }

    @Override
    public void setRefuse() {//拒绝
        // This mirrors setAgree with status 0, so the page shows "已拒绝" and the same refresh event
        // is posted.
        maApplyStatus=0;
        setBottomView();
        EventBus.getDefault().post(new V2EventMaRefresh());
        tv_top_title.setText("CM详情");
    }
}
