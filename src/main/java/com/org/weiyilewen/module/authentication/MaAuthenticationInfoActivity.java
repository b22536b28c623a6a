/*
 * Shows the details of a practice or certification application and does not edit them. The user
 * type comes from the launching intent and decides which rows are shown and which title is used.
 * initData asks the presenter for the user's info by that type. setUserBaseInfo then fills the
 * name, ID number, hospital, ID photos, certificate photo grid, reason, level and expiry date from
 * the returned record. The review status can show an in-progress banner or an edit button that
 * opens the editing screen. Every exit goes through back(), which posts an EventInfo before
 * finishing.
 */
package com.org.weiyilewen.module.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.GridImageBean;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.module.adapter.CheckImgAdapter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 执业申请或者认证信息详情
 */
public class MaAuthenticationInfoActivity extends BaseActivity implements View.OnClickListener, MaAuthenticationContract.IView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.real_name)
    TextView real_name;// 姓名
    @BindView(R.id.identity_num)
    TextView identity_num;// 身份证号
    @BindView(R.id.iv_identity_photo)
    ImageView iv_identity_photo;// 身份证正面
    @BindView(R.id.iv_identity_photo_back)
    ImageView iv_identity_photo_back;// 身份证反面

    @BindView(R.id.rl_imgs)
    RecyclerView rl_imgs;//工作照

    @BindView(R.id.tv_reason)
    TextView tv_reason;//申请认证原因

    @BindView(R.id.rl_hospital)
    LinearLayout rl_hospital;//所属医院
    @BindView(R.id.tv_select_main_hospital)
    TextView tv_select_main_hospital;//所属医院
    @BindView(R.id.ll_ing)
    LinearLayout ll_ing;//审批中tag 文本
    @BindView(R.id.tv_ing_left)
    TextView tv_ing_left;//审批中tag 文本

    @BindView(R.id.certificate_value)
    TextView certificate_value;//当前证书等级


    @BindView(R.id.time_value)
    TextView time_value;//到期时间

    @BindView(R.id.certificate)
    LinearLayout certificate;// 当前证书等级
    @BindView(R.id.time_line)
    View time_line;
    @BindView(R.id.time)
    LinearLayout time;//到期时间
    @BindView(R.id.certificate_line)
    View certificate_line;

    private String address = "";
    //照片
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * The adapter is built over mData itself, so setUserBaseInfo fills that list in place and then
     * notifies the adapter.
     */
    private CheckImgAdapter adapter;

    /**
     * The ID card front and back URLs are saved by setUserBaseInfo so onClick can preview them
     * later. They stay null until data arrives.
     */
    private String identityUploadFrontUrl;
    private String identityUploadBackUrl;
    /**
     * The user type read from the intent defaults to 0. Type 6 hides the hospital row and picks
     * the first title. Type 8 shows the certificate level and expiry rows.
     */
    private int type = 0;
    private MaAuthenticationPresenter maAuthenticationPresenter;

    @Override
    protected void init() {
        super.init();
        //白底字体色
        ImmersionBar.with(MaAuthenticationInfoActivity.this).statusBarColor(R.color.white).navigationBarColor(R.color.white)
                .statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        StatusBarUtil.setImmersiveStatusBar(MaAuthenticationInfoActivity.this, true);
        type = getIntent().getIntExtra("userType", 0);
        System.out.println(type + "获取的type");
        // Only type 8 makes the certificate level and expiry rows and their dividers visible here.
        // Other types keep the visibility set by the layout.
        if (type == 8) {
            certificate.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            time_line.setVisibility(View.VISIBLE);
            certificate_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initView() {
        // The edit button stays hidden until setUserBaseInfo finds an approved record with
        // insufficient info.
        tv_right.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        // This depends on type having already been read in init.
        tv_title.setText(type == 6 ? R.string.ma_authentication_title : R.string.cm_authentication_title);


        iv_identity_photo.setOnClickListener(this);
        iv_identity_photo_back.setOnClickListener(this);

        if (type == 6) {
            rl_hospital.setVisibility(View.GONE);

        } else {
            rl_hospital.setVisibility(View.VISIBLE);
        }


        FullyGridLayoutManager manager = new FullyGridLayoutManager(MaAuthenticationInfoActivity.this, 4, GridLayoutManager.VERTICAL, false);
        rl_imgs.setLayoutManager(manager);

        // Change animations are turned off so that refreshing the grid with notifyDataSetChanged
        // does not cross-fade the thumbnails.
        RecyclerView.ItemAnimator itemAnimator = rl_imgs.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Four columns with 8dp gaps, matching the span count of the layout manager above. The
        // false flag leaves no spacing on the outer edges.
        rl_imgs.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));

        adapter = new CheckImgAdapter(mData);
        rl_imgs.setAdapter(adapter);

        // Tapping a thumbnail opens a preview of the whole list, starting at the tapped position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PictureSelectorUtils.picturePreview(position, mData, true);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        maAuthenticationPresenter = new MaAuthenticationPresenter(MaAuthenticationInfoActivity.this, this);
        // The request uses the type read in init, so init must have run first.
        maAuthenticationPresenter.getUserInfoByUserType(type);
    }

    @Override
    public void setMaInfo(V2DoctorInfo maInfo) {

    }

    @Override
    public void submitMaInfo(V2DoctorSubmitBean maInfo) {

    }

    @Override
    public void setUserBaseInfo(V2DoctorInfo info, UserBaseInfoBean baseInfoBean) {
        // 所有展示内容都来自 info
        if (info == null) return;
        // A null record returns early and leaves every view at its layout default. Below, each
        // text and image is set only when its value is non-null, so missing fields keep what the
        // layout shows.
        String realName;
        String identity;
        String hospitalName;
        realName = info.getRealName();
        identity = info.getIdentityId();
        hospitalName = info.getHospitalName();
        // These go into fields rather than locals because onClick previews these URLs later.
        identityUploadFrontUrl = info.getFileIdentityFront();
        identityUploadBackUrl = info.getFileIdentityBack();
        if (realName != null) {
            real_name.setText(realName);
        }
        if (identity != null) {
            identity_num.setText(identity);
        }
        if (hospitalName != null) {
            tv_select_main_hospital.setText(hospitalName);
        }
        if (identityUploadFrontUrl != null) {
            // The same drawable is used as placeholder and error image, so a failed load looks the
            // same as an image not yet loaded.
            AppImageLoader.LoadImage(identityUploadFrontUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo);
        }

        if (identityUploadBackUrl != null) {
            AppImageLoader.LoadImage(identityUploadBackUrl, R.drawable.ic_identity_id_card_back, R.drawable.ic_identity_id_card_back, iv_identity_photo_back);
        }


        // Splits the comma-separated certificate paths into grid items; for example "a.jpg,b.jpg"
        // gives two LocalMedia entries. Items are appended to whatever mData already holds.
        if (!TextUtils.isEmpty(info.getFileCertificate())) {
            for (int i = 0; i < info.getFileCertificate().split(",").length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(info.getFileCertificate().split(",")[i]);
                mData.add(localMedia);
            }
            adapter.notifyDataSetChanged();
        }

        // These values are drawn in grey to mark them as display-only.
        real_name.setTextColor(getResources().getColor(R.color.gray_cfd1d9));
        identity_num.setTextColor(getResources().getColor(R.color.gray_cfd1d9));
        tv_select_main_hospital.setTextColor(getResources().getColor(R.color.gray_cfd1d9));


        // Status 1 shows the in-progress banner with the submit time. Status 2 shows the edit
        // button only when isInfoSufficient() is false. Any other status changes neither.
        if (info.getAuditStatus() != null) {
            //审核状态 1审核中、2审核成功
            if (info.getAuditStatus() == 1) {
                ll_ing.setVisibility(View.VISIBLE);
                tv_ing_left.setText("更新于" + info.getAuditSubmitTime());
            } else if (info.getAuditStatus() == 2) {
                //审核成功但资料不完善时可编辑
                if (!info.isInfoSufficient()) {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("编辑");
                    tv_right.setClickable(true);
                    tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
                }
            }
            //证书等级更换审核中
            if (type == 8 && info.getAuditStatus() == 2) {
                // For type 8, an update that is still under review (update status 1) reuses the
                // same banner even though the main review has passed.
                if (info.getUpdateInfoStatus() == 1) {
                    ll_ing.setVisibility(View.VISIBLE);
                    tv_ing_left.setText("更新于" + info.getAuditSubmitTime());
                }
            }
        }

        tv_reason.setText(info.getApplyReason());
        // Finds the level's display name by comparing its string form with each dictionary key;
        // for example, level 3 matches key "3". With no match, the text is left unchanged.
        for (Map.Entry<String, String> entry : DictConfig.getCaseLevel().entrySet()) {
            if (String.valueOf(info.getLevel()).equals(entry.getKey())) {
                certificate_value.setText(entry.getValue());
            }
        }

        // The expiry date is set for every type, but only type 8 made its row visible in init.
        time_value.setText(info.getExpiredDate());
        certificate_value.setTextColor(getResources().getColor(R.color.gray_cfd1d9));
        time_value.setTextColor(getResources().getColor(R.color.gray_cfd1d9));
    }

    @Override
    public void setSingleAllProvinceCity(List<V2RegionBean> cityBeas) {
    }

    @Override
    public void setAllProvinceCity(String cityBeas) {
    }

    @Override
    public void setCityHospital(List<V2HospitalDataBean> cityBeans) {
    }

    @Override
    public void upIdentitySuccess(V2FileUpBean fileUpBean) {
    }

    @Override
    public void upWorkPhotoSuccess(V2FileUpBean fileUpBean, int type) {
    }

    @Override
    public void uploadError() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma_authentication_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_right:
                // Opens the editing screen, passing on the same type and the useNet flag (default
                // true). It then closes this screen through back().
                startActivity(new Intent(MaAuthenticationInfoActivity.this, MaAuthenticationActivity.class)
                        .putExtra("userType", type).putExtra("useNet", getIntent().getBooleanExtra("useNet", true)));
                back();
                break;
            case R.id.iv_identity_photo://身份证正面
                // A tap previews the stored URL only when it is non-empty, so before data arrives
                // the tap does nothing.
                if (!iv_identity_photo.isClickable()) return;
                if (!TextUtils.isEmpty(identityUploadFrontUrl)) {
                    PictureSelectorUtils.picturePreview_single(new GridImageBean(identityUploadFrontUrl));
                }
                break;

            case R.id.iv_identity_photo_back://身份证反面
                if (!iv_identity_photo_back.isClickable()) return;
                if (!TextUtils.isEmpty(identityUploadBackUrl)) {
                    PictureSelectorUtils.picturePreview_single(new GridImageBean(identityUploadBackUrl));
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the back icon, so the event is posted on
        // this path too.
        back();
    }

    private void back() {
        // Posts EventInfo(true) on the default bus before finishing, so registered subscribers
        // receive it on every exit route.
        EventInfo eventInfo = new EventInfo(true);
        EventBus.getDefault().post(eventInfo);
        finish();
    }
}
