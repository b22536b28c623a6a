/*
 * Shows a doctor from the "doctorInfo" extra with avatar, name and organization list, and on
 * confirm sends a request to add them through AddPresenter. initData creates the presenter, picks
 * the tip text from the stored "user_type", attaches an empty OrgNameAdapter and asks for full
 * details by user id. The presenter's setDoctorInfo callback fills the list, and addSuccess toasts
 * and closes the screen.
 */
package com.org.weiyilewen.module.ma;

import android.os.Bundle;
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
import com.org.weiyilewen.module.adapter.OrgNameAdapter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

public class DoctorAddMaActivity extends BaseActivity implements AddContract.IView,View.OnClickListener {
    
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
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private AddPresenter detailPresenter;

    private V2DoctorInfo mDoctorInfo;
    private OrgNameAdapter orgNameAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_add_ma;
    }
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();

        mDoctorInfo = (V2DoctorInfo) getIntent().getSerializableExtra("doctorInfo");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        detailPresenter = new AddPresenter(this);
        if (mDoctorInfo != null) {
            Object img = mDoctorInfo.getAvatar() == null ? R.mipmap.icon_default_head : mDoctorInfo.getAvatar();
            AppImageLoader.CircleImage(img, R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_icon);
            tv_name.setText(mDoctorInfo.getRealName());
            // Logged-in user types 4 and 5 get the data-viewing tip, and all other types get the
            // permission tip.
            if (SPUtils.getInstance().getInt("user_type")== 4||SPUtils.getInstance().getInt("user_type")== 5) {
               tv_tips.setText("添加成功后，可实时查看业务数据");
            } else {
                tv_tips.setText("添加成功后您可为CM助手分配工作权限");
            }
            // Starts with no items; setDoctorInfo supplies the list once the presenter replies.
            orgNameAdapter = new OrgNameAdapter(this, null);
            rv_orgs.setLayoutManager(new LinearLayoutManager(this));
            rv_orgs.setAdapter(orgNameAdapter);
            // Looks up the doctor by getUserId, while confirm submits getId, so these are two
            // separate identifiers.
            detailPresenter.getDoctorInfo(mDoctorInfo.getUserId());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_confirm:
                if (detailPresenter != null && mDoctorInfo != null) {
                    detailPresenter.doctorAddMa(mDoctorInfo.getId());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addSuccess() {
        ToastUtils.show("申请成功");
        finish();
    }

    @Override
    public void setDoctorInfo(V2DoctorInfo detailData) {
        if (detailData != null) {
            if (orgNameAdapter != null) {
                orgNameAdapter.setList(detailData.getDoctorMaOrgList());
            }
        }
    }

}
