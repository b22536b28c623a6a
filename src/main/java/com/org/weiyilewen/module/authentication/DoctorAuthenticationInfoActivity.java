/*
 * Shows a doctor's submitted authentication details as read-only text and images, and lets the
 * user open them for editing. initData builds a DoctorAuthenticationPresenter with this activity
 * as its IView and requests the info for user type 2. setUserBaseInfo, the one IView callback with
 * a body here, fills the text fields, the two ID-card images and a four-column image grid. It then
 * picks the review banner or the edit button from the audit status. Every exit path in this class
 * goes through back, which posts EventInfo(true) before finishing.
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
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.GridImageBean;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2HospitalDeptBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.model.event.EventSignContract;
import com.org.weiyilewen.module.adapter.CheckImgAdapter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorAuthenticationInfoActivity extends BaseActivity implements View.OnClickListener, DoctorAuthenticationContract.IView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.real_name)
    TextView real_name;
    @BindView(R.id.identity_num)
    TextView identity_num;
    @BindView(R.id.occupation_code)
    TextView occupation_code;
    @BindView(R.id.iv_identity_photo)
    ImageView iv_identity_photo;
    @BindView(R.id.iv_identity_photo_back)
    ImageView iv_identity_photo_back;
    @BindView(R.id.tv_select_main_hospital)
    TextView tv_select_main_hospital;
    @BindView(R.id.tv_select_assistant_hospital)
    TextView tv_select_assistant_hospital;
    @BindView(R.id.tv_select_administrative_office)
    TextView tv_select_administrative_office;
    @BindView(R.id.tv_select_occupation_name)
    TextView tv_select_occupation_name;
    @BindView(R.id.rl_imgs)
    RecyclerView rl_imgs;
    @BindView(R.id.ll_reviewing)
    LinearLayout ll_reviewing;
    @BindView(R.id.tv_publish_time_reviewing)
    TextView tv_publish_time_reviewing;

    private DoctorAuthenticationPresenter doctorAuthenticationPresenter;
    /**
     * Front and back ID-card image addresses taken from the doctor info; onClick previews each one
     * only when it is non-empty.
     */
    private String identityUploadFrontUrl, identityUploadBackUrl;
    /**
     * Rebuilt from the doctor's side hospitals in setUserBaseInfo, with one V2HospitalDataBean
     * holding the id and name for each entry.
     */
    private List<V2HospitalDataBean> selectedBottomHospital = new ArrayList<>();
    private String deptId = "", hospitalMainId = "",rankId="";
    private List<V2HospitalDataBean> catchHospitalDataList = new ArrayList<>();
    /**
     * Parts of getFileDocQuality split on commas; stays null when that value is null or empty.
     */
    private String[] certificatePicArray;
    private CheckImgAdapter adapter;
    /**
     * Final so that the list handed to CheckImgAdapter in initView is the same one setUserBaseInfo
     * later appends to before calling notifyDataSetChanged.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private List<String> workPhotoUrl;
    /**
     * User type taken from the launching intent's "userType" extra, 0 if absent; it is passed on
     * to the edit screen and compared with 2 in setUserBaseInfo.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_authentication_info;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // White status and navigation bars with dark icons, so the icons stay visible against the
        // white background.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        //状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("userType", 0);
        // The edit button stays hidden until setUserBaseInfo finds an audited record that still
        // lacks information.
        tv_right.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_title.setText(R.string.doctor_authentication_title);

        workPhotoUrl = new ArrayList<>();

        iv_identity_photo.setOnClickListener(this);
        iv_identity_photo_back.setOnClickListener(this);

        // Four-column grid with 8 dp gaps; the decoration's column count must match the layout
        // manager's 4.
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rl_imgs.setLayoutManager(mLayoutManager);
        // Change animations are switched off so that notifying an item does not cross-fade it. The
        // cast assumes the animator is a SimpleItemAnimator, which the default one is.
        RecyclerView.ItemAnimator itemAnimator = rl_imgs.getItemAnimator();
        if (itemAnimator != null)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        rl_imgs.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));

         adapter = new CheckImgAdapter(mData);
        rl_imgs.setAdapter(adapter);
        // Tapping a grid image opens a preview of the whole mData list, starting at the tapped
        // position.
        adapter.setOnItemClickListener(((adapter1, view, position) ->
                PictureSelectorUtils.picturePreview(position, mData, true)));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        doctorAuthenticationPresenter = new DoctorAuthenticationPresenter(this, this);
        // The screen's content is filled in later, when setUserBaseInfo receives the doctor info.
        doctorAuthenticationPresenter.getUserInfoByUserType(2);
    }

    @Override
    public void setUserBaseInfo(V2DoctorInfo doctorInfo, UserBaseInfoBean userBaseInfoBean) {
        // When no doctor info arrives, nothing is shown and the views keep their layout defaults.
        if (doctorInfo == null) return;
        String real_name_text = doctorInfo.getRealName();
        String identity_num_text = doctorInfo.getIdentityId();

        identityUploadFrontUrl = doctorInfo.getFileIdentityFront();
        identityUploadBackUrl = doctorInfo.getFileIdentityBack();
        String mainHospitals = doctorInfo.getCustomHospitalName();
        List<V2DoctorInfo.SideHospitalListBean> assistantHospitals = doctorInfo.getSideHospitalBindEntityList();
        String administrativeOfficeName = doctorInfo.getDepartmentName();
        String administrativeOfficeCode = doctorInfo.getDepartmentId();
        String tv_select_occupation_name_text = doctorInfo.getTitle();
        String tv_select_occupation_id = doctorInfo.getTitleId();
        String docQuality = doctorInfo.getCertificateId();
        String filesIds = doctorInfo.getFileDocQuality();
        // certificatePicArray is replaced only when there is a file list; empty entries between
        // commas are dropped further down.
        if (!TextUtils.isEmpty(filesIds)) {
            certificatePicArray = filesIds.split(",");
        }
        if (real_name_text != null) {
            real_name.setText(real_name_text);
        }
        if (identity_num_text != null) {
            identity_num.setText(identity_num_text);
        }

        if (identityUploadFrontUrl != null) {
            AppImageLoader.LoadImage(identityUploadFrontUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon,
                    iv_identity_photo);
        }
        if (identityUploadBackUrl != null) {
            AppImageLoader.LoadImage(identityUploadBackUrl, R.drawable.ic_identity_id_card_back, R.drawable.ic_identity_id_card_back,
                    iv_identity_photo_back);
        }
        if (mainHospitals != null) {
            tv_select_main_hospital.setText(mainHospitals);
        }
        // Each side hospital's name is followed by "、" and the final separator is then cut off, so
        // names A and B give "A、B、" and then "A、B". A builder of length 1 holds only a lone
        // separator, so it shows as empty text.
        if (assistantHospitals != null) {
            selectedBottomHospital.clear();
            StringBuilder assistantHospitalsBuilder = new StringBuilder();
            for (int i = 0; i < assistantHospitals.size(); i++) {
                assistantHospitalsBuilder.append(assistantHospitals.get(i).getHospitalName()).append("、");
                V2HospitalDataBean bottomData = new V2HospitalDataBean();
                bottomData.setId(assistantHospitals.get(i).getHospitalId());
                bottomData.setHospitalName(assistantHospitals.get(i).getHospitalName());
                selectedBottomHospital.add(bottomData);
            }
            if (assistantHospitalsBuilder.length() > 1) {
                tv_select_assistant_hospital.setText(assistantHospitalsBuilder.substring(0,assistantHospitalsBuilder.length()-1));
            } else {
                tv_select_assistant_hospital.setText("");
            }
        }
        // Department and title are each applied only when both name and id are present; otherwise
        // the text and deptId or rankId keep their earlier values.
        if (administrativeOfficeName != null && administrativeOfficeCode != null) {
            tv_select_administrative_office.setText(administrativeOfficeName);
            deptId = String.valueOf(administrativeOfficeCode);
        }
        if (tv_select_occupation_name_text != null && tv_select_occupation_id != null) {
            tv_select_occupation_name.setText(tv_select_occupation_name_text);
            rankId = String.valueOf(tv_select_occupation_id);
        }
        if (docQuality != null) {
            occupation_code.setText(docQuality);
        }
        // Only non-empty parts are kept, so "a.jpg,,b.jpg" adds two addresses to workPhotoUrl.
        if (certificatePicArray != null) {
            for (int i = 0; i < certificatePicArray.length; i++) {
                if (!TextUtils.isEmpty(certificatePicArray[i])) {
                    workPhotoUrl.add(certificatePicArray[i]);
                }
            }
        }
       // The grid uses getFileOther when it is non-empty and falls back to getFileDocQuality only
       // otherwise. For example, "x.jpg,y.jpg" yields two LocalMedia items with those paths.
       if(!TextUtils.isEmpty(doctorInfo.getFileOther())){
           for(int i=0;i<doctorInfo.getFileOther().split(",").length;i++){
               LocalMedia localMedia = new LocalMedia();
               localMedia.setPath(doctorInfo.getFileOther().split(",")[i]);
               mData.add(localMedia);
           }
       }else {
           if(!TextUtils.isEmpty(doctorInfo.getFileDocQuality())){
               for(int i=0;i<doctorInfo.getFileDocQuality().split(",").length;i++){
                   LocalMedia localMedia = new LocalMedia();
                   localMedia.setPath(doctorInfo.getFileDocQuality().split(",")[i]);
                   mData.add(localMedia);
               }
           }
       }
        // One full refresh after all appends, because the grid may have gained items from either
        // branch.
        adapter.notifyDataSetChanged();

        // The audit status is boxed, so it is checked for null before the comparisons unbox it.
        // Status 1 shows the reviewing banner with the submit time. Status 2 with insufficient
        // info reveals the "编辑" edit button.
        if (doctorInfo.getAuditStatus() != null) {
            if (doctorInfo.getAuditStatus() == 1) {
                ll_reviewing.setVisibility(View.VISIBLE);
                tv_publish_time_reviewing.setText(getString(R.string.update_time,
                        doctorInfo.getAuditSubmitTime()));

            } else if(doctorInfo.getAuditStatus() == 2){
                if(!doctorInfo.isInfoSufficient()){
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("编辑");
                    tv_right.setClickable(true);
                    tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
                }
            }

            // Checked separately from the chain above. With type 2, status 2 and update status 1,
            // the banner appears with "更新于" plus the submit time, even when the edit button was
            // also shown.
            if (type == 2 && doctorInfo.getAuditStatus() == 2
                    && doctorInfo.getUpdateInfoStatus()==1) {
                ll_reviewing.setVisibility(View.VISIBLE);
                tv_publish_time_reviewing.setText("更新于" + doctorInfo.getAuditSubmitTime());
            }
        }
    }

    /**
     * Joins the side hospital names with "、" and drops the last separator; returns "" for null
     * info, a null list or an empty list.
     */
    private String getSideHospitalString(V2DoctorInfo doctorInfo) {
        if (doctorInfo != null && doctorInfo.getSideHospitalBindEntityList() != null
                && doctorInfo.getSideHospitalBindEntityList().size() > 0) {
            StringBuilder serviceHospitalIds = new StringBuilder();
            for (int i = 0; i < doctorInfo.getSideHospitalBindEntityList().size(); i++) {
                serviceHospitalIds.append(doctorInfo.getSideHospitalBindEntityList().get(i).getHospitalName()).append("、");
            }
            //去掉最后一个分隔符
            return serviceHospitalIds.substring(0, serviceHospitalIds.length() - 1);
        }
        return "";
    }


    /**
     * Joins the given strings with commas, so ["a","b"] becomes "a,b"; null or empty input returns
     * "".
     */
    private String getWorkPhotoUrlString(List<String> ids) {
        if (ids != null && ids.size() > 0) {
            StringBuilder workPhotoUrls = new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                workPhotoUrls.append(ids.get(i)).append(",");
            }
            //去掉最后一个逗号
            return workPhotoUrls.substring(0, workPhotoUrls.length() - 1);
        }

        return "";
    }

    /**
     * The contract's list, upload and submit callbacks have no work to do on this display screen,
     * so they are left empty.
     */
    @Override
    public void getMultiAllProvinceCity(List<V2RegionBean> v2RegionBeans) {

    }

    @Override
    public void getSingleAllProvinceCity(List<V2RegionBean> v2RegionBeans) {

    }

    @Override
    public void getCityHospital(List<V2HospitalDataBean> v2HospitalDataBeans) {

    }

    @Override
    public void getMultiCityHospital(List<V2HospitalDataBean> v2HospitalDataBeans) {

    }

    @Override
    public void getHospitalRank(List<V2HospitalRankBean> v2HospitalRankBeans) {

    }

    @Override
    public void getHospitalDept(List<V2HospitalDeptBean> v2HospitalDeptBeans) {

    }

    @Override
    public void upIdentitySuccess(V2FileUpBean fileUpBean) {

    }

    @Override
    public void upWorkPhotoSuccess(V2FileUpBean fileUpBean, int position) {

    }

    @Override
    public void uploadError() {

    }

    @Override
    public void submitDoctorSelfInfo(V2DoctorSubmitBean v2DoctorSubmitBean) {

    }


    @Override
    public void setStates(String type) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_right:
               // Opens the editing screen with the same userType, then leaves through back so that
               // EventInfo is still posted.
               startActivity(new Intent(this, DoctorAuthenticationActivity.class)
                       .putExtra("userType", type));
                back();
                break;
            case R.id.iv_identity_photo:
                // The preview opens only when an image address was loaded.
                if (!TextUtils.isEmpty(identityUploadFrontUrl)) {
                    PictureSelectorUtils.picturePreview_single(new GridImageBean(identityUploadFrontUrl));
                }
                break;
            case R.id.iv_identity_photo_back:
                if (!TextUtils.isEmpty(identityUploadBackUrl)) {
                    PictureSelectorUtils.picturePreview_single(new GridImageBean(identityUploadBackUrl));
                }
                break;
            default:
        }
    }

    /**
     * Runs on the main thread; a successful EventSignContract event closes this screen the same
     * way the back arrow does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventSignContract event) {
        if (event.isSuccess()) {
            back();
        }
    }

    /**
     * Routed through back instead of the default handling, so the system back key also posts
     * EventInfo; the finish call inside back closes the screen.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Posts EventInfo(true) on the default EventBus before finish, so subscribers learn of the
        // exit whichever path led here.
        EventInfo info = new EventInfo(true);
        EventBus.getDefault().post(info);
        finish();
    }
}
