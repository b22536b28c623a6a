/*
 * Shows the current user's card and a QR code image. It reads a V2DoctorInfo from the starting
 * Intent, fills the avatar, name, title and organisation lines according to the user_type stored
 * in SPUtils, and asks an InfoPresenter for the QR of that user's id. getQR(Bitmap) is where a
 * bitmap is taken in; it is kept in qrBitmap and shown, and tapping the code opens it in a preview
 * pager. If the Intent carries no profile, only the error text is shown and no QR request is made.
 */
package com.org.weiyilewen.module.mine.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorMaOrg;
import com.org.weiyilewen.module.home.perview.PerviewBitmapViewPagerActivity;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 医生二维码界面
 *
 */
public class DoctorQRActivity extends BaseActivity implements InfoContract.IView {


    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_doctor_info)
    LinearLayout ll_doctor_info;//用户相关信息
    @BindView(R.id.iv_head)
    ImageView iv_head;//头像
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;//用户名称
    @BindView(R.id.tv_title)
    TextView tv_title;//医院类型及科室
    @BindView(R.id.tv_doctor_error)
    TextView tv_doctor_error;//个人资料加载失败
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;//机构名称
    @BindView(R.id.tv_load_error)
    TextView tv_load_error;//生成失败
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;//二维码
    @BindView(R.id.tv_join)
    TextView tv_join;

    private V2DoctorInfo doctorInfo;
    private InfoPresenter infoPresenter;
    /**
     * Last bitmap passed to getQR; null until the first one arrives, and replaced by each later
     * call.
     */
    private Bitmap qrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_qr;
    }

    @Override
    protected void initView() {
        infoPresenter = new InfoPresenter(this, this);

        // The key "usersInfoBean" must match the one the caller used with putExtra; a missing
        // extra leaves doctorInfo null and takes the error branch below.
        doctorInfo = (V2DoctorInfo) getIntent().getSerializableExtra("usersInfoBean");

        if (doctorInfo == null) {
            tv_doctor_error.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
            // The margin scales with screen height using integer division: a 1624 px screen gives
            // 1624 * 16 / 812 = 32 px, and a 2000 px screen gives 39.
            layoutParams.topMargin = ScreenUtil.getScreenHeight(this) * 16 / 812;
            ll_content.setLayoutParams(layoutParams);

            AppImageLoader.CircleImage(doctorInfo.getAvatar(),
                    R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_head);

            tv_user_name.setText(doctorInfo.getRealName());

            // Types 4 and 5 show only organisation names; types 6 and 8 show a title plus
            // organisations; every other type needs both a title and a custom hospital name.
            if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
                //机构
                tv_title.setVisibility(View.GONE);
                tv_hospital.setText(getOrgName());
            } else if(SPUtils.getInstance().getInt("user_type") == 8|| SPUtils.getInstance().getInt("user_type") == 6) {
                // 助理和维医主管
                tv_title.setVisibility(View.VISIBLE);
                // append adds to whatever text tv_hospital already holds, unlike the setText used
                // for types 4 and 5.
                tv_hospital.append(getOrgName());
                // Only the first verified identity with userType 8 adds its desc, followed by a
                // newline so the hospital name appended next starts on its own line.
                if ( SPUtils.getInstance().getInt("user_type")==8){
                    // 如果维医主管
                    for (int i = 0; i < doctorInfo.getVerifiedIdentity().size(); i++) {
                        if (doctorInfo.getVerifiedIdentity().get(i).getUserType() == 8){
                            tv_title.append(doctorInfo.getVerifiedIdentity().get(i).getDesc()+"\n");
                            break;
                        }
                    }
                }
                // If reading or appending the hospital name throws, the exception is dropped and
                // the title keeps what was appended so far.
                try {
                    tv_title.append(doctorInfo.getHospitalName());
                } catch (Exception e) {
                }
            }else {
                tv_title.setVisibility(View.VISIBLE);

                // Both values are required; if either is null the whole ll_doctor_info block is
                // hidden and neither text is set.
                if (doctorInfo.getTitle() != null && doctorInfo.getCustomHospitalName() != null) {
                    tv_title.setText(doctorInfo.getTitle());
                    tv_hospital.setText(doctorInfo.getCustomHospitalName());
                } else {
                    ll_doctor_info.setVisibility(View.GONE);
                }
            }
            // Requested for every non-null profile, whichever branch ran above.
            infoPresenter.getQR(doctorInfo.getUserId());
        }
    }
    /**
     * Joins every organisation name with "/" and trims the trailing separator, so orgs A and B
     * build "A/B/" and return "A/B"; a null or empty list returns "", and a null name is appended
     * as "null".
     */
    private String getOrgName() {
        StringBuilder sb = new StringBuilder();
        if (doctorInfo != null && doctorInfo.getDoctorMaOrgList() != null && doctorInfo.getDoctorMaOrgList().size() > 0) {
            for (V2DoctorMaOrg maOrg : doctorInfo.getDoctorMaOrgList()) {
                sb.append(maOrg.getOrgName()).append("/");
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_load_error, R.id.iv_qr_code, R.id.rl_share})
    public void onClick(View view) {
        // AntiShake.check drops a repeated click on the same view id before any case runs; the
        // retry case adds OtherUtils.isFastClick as a second filter.
        if (AntiShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                //返回按钮事件
                back();
                break;
            case R.id.tv_load_error:
                if (OtherUtils.isFastClick())
                    return;
                // Without a profile there is no user id to request a QR for.
                if (doctorInfo != null) {
                    infoPresenter.getQR(doctorInfo.getUserId());
                }

                break;
            case R.id.iv_qr_code:
                // The preview shows whatever bitmap getQR last stored, at position 0; before that
                // call qrBitmap is null.
                ArrayList<Bitmap> list = new ArrayList<>();
                list.add(qrBitmap);
                startActivity(new Intent(this, PerviewBitmapViewPagerActivity.class).putExtra("data", list).putExtra("position", 0));
                break;
        }
    }

    /**
     * 返回按钮事件
     */
    private void back() {
        App.finishActivity(this);
    }


    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        // Routing through back() makes the system back key finish the activity the same way as the
        // on-screen button, instead of calling super.onBackPressed.
        back();
    }


    @Override
    public void editError() {

    }

    @Override
    public void getQR(final Bitmap qrBitmap) {//获取二维码
        // Keeping the bitmap lets an iv_qr_code click preview the same image that is shown.
        this.qrBitmap = qrBitmap;
        iv_qr_code.setImageBitmap(qrBitmap);

    }


}
