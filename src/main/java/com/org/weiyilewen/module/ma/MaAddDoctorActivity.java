/*
 * Confirms a request to link the logged-in user with another user, whose profile arrives as the
 * serialized "doctorInfo" extra. initData fills the profile header and chooses the page title, tip
 * text and the id to submit from the logged-in user type in SPUtils together with the other user's
 * type. The confirm button sends that id through the presenter. The presenter answers with
 * addSuccess, which posts V2EventMaApply and closes the page, or with setDoctorInfo, which
 * refreshes the title and hospital lines.
 */
package com.org.weiyilewen.module.ma;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.V2EventMaApply;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

public class MaAddDoctorActivity extends BaseActivity implements AddContract.IView, View.OnClickListener {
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
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private AddPresenter detailPresenter;

    private V2DoctorInfo mDoctorInfo;//当前要添加的用户
    /**
     * This is the id sent to maAddDoctor. It is getId() when the logged-in type is 2, 4 or 5 and
     * the other user's type is 6, and getUserId() when the logged-in type is 6 and the other type
     * is 2, 4 or 5. In any other combination it keeps its default of 0.
     */
    private long id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma_add_doctor;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).autoDarkModeEnable(true).init();
        // This is null when the extra is absent, and every later use checks for that.
        mDoctorInfo = (V2DoctorInfo) getIntent().getSerializableExtra("doctorInfo");

    }

    @Override
    protected void initListener() {
        //申请
        ClickUtils.applySingleDebouncing(tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: the presenter only exists after initData, and without
                // profile data no id has been chosen.
                if(detailPresenter!=null&&mDoctorInfo!=null){
                    detailPresenter.maAddDoctor(id);
                }
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        detailPresenter = new AddPresenter(this);
        detailPresenter.setV2DoctorInfo(mDoctorInfo);
        if(mDoctorInfo!=null){
            AppImageLoader.CircleImage(mDoctorInfo.getAvatar() == null ? R.mipmap.icon_default_head: mDoctorInfo.getAvatar(),
                    R.mipmap.icon_default_head,R.mipmap.icon_default_head, iv_icon);
            int loginUserType = SPUtils.getInstance().getInt("user_type");
            //按登录用户类型与对方用户类型设置标题、提示和申请id
            switch (loginUserType){
                // Logged-in type 2 with a type-6 target gives the "添加MA助手" title and the
                // permission tip, and id becomes mDoctorInfo.getId().
                case 2:
                    if(mDoctorInfo.getUserType()==6){
                        tv_top_title.setText("添加MA助手");
                        tv_title.setVisibility(View.VISIBLE);
                        tv_hospital.setVisibility(View.VISIBLE);
                        tv_tips.setText("添加成功后您可为MA助手分配工作权限");
                        id=mDoctorInfo.getId();
                    }
                    break;
                // Types 4 and 5 get the same title with a different tip. They also fetch fuller
                // data for the id, and that data returns through setDoctorInfo.
                case 4:
                case 5:
                    if(mDoctorInfo.getUserType()==6){
                        tv_top_title.setText("添加MA助手");
                        tv_title.setVisibility(View.VISIBLE);
                        tv_hospital.setVisibility(View.VISIBLE);
                        tv_tips.setText("添加成功后，可实时查看业务数据");
                        id=mDoctorInfo.getId();
                        detailPresenter.getDoctorInfo(id);
                    }
                    break;
                // Logged-in type 6 applies to the other user and uses getUserId(). The title and
                // hospital lines are hidden only when that user is type 4 or 5.
                case 6:
                    switch (mDoctorInfo.getUserType()){
                        case 4:
                        case 5:
                            tv_top_title.setText("申请成为企业MA");
                            tv_title.setVisibility(View.GONE);
                            tv_hospital.setVisibility(View.GONE);
                            tv_tips.setText("添加成功后您可为企业提供专属服务");
                            id= mDoctorInfo.getUserId();
                            break;
                        case 2:
                            tv_top_title.setText("申请成为专家MA");
                            tv_title.setVisibility(View.VISIBLE);
                            tv_hospital.setVisibility(View.VISIBLE);
                            tv_tips.setText("添加成功后您可为专家提供专属服务");
                            id= mDoctorInfo.getUserId();
                            break;
                    }
                    break;
            }
            // These lines run after every branch, so the title and hospital text are filled in
            // even when those views were hidden above.
            tv_name.setText(mDoctorInfo.getRealName());
            tv_title.setText(mDoctorInfo.getTitle());
            tv_hospital.setText(mDoctorInfo.getCustomHospitalName());
        }
    }

    @OnClick({R.id.iv_back})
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
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addSuccess() {
        if(mDoctorInfo!=null){
            // The event carries getUserId() rather than the submitted id, which can differ when id
            // came from getId().
            EventBus.getDefault().post(new V2EventMaApply(mDoctorInfo.getUserId()));
        }
        ToastUtils.show("申请成功");
        finish();
    }

    @Override
    public void setDoctorInfo(V2DoctorInfo doctorInfo) {
        if(doctorInfo!=null){
            // The views are checked for null because the binding's unbind clears these fields.
            if(tv_title!=null){
                tv_title.setText(doctorInfo.getTitle());
            }
            if(tv_hospital!=null){
                tv_hospital.setText(doctorInfo.getCustomHospitalName());
            }
        }
    }
}
