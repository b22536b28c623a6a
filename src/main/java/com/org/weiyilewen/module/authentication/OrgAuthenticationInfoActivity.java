/*
 * Shows an organization's submitted authentication details read-only, with an edit action in one
 * case. initData asks the presenter for user info with type 4. The presenter calls back
 * setOrgInfo, which fills the text fields, keeps the three image URLs for loading and preview, and
 * then requests the domain list. setDomain then labels the stored domain. The audit status decides
 * whether a reviewing banner or an edit button appears. Every exit goes through back(), which
 * posts an EventInfo before finishing.
 */
package com.org.weiyilewen.module.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.GridImageBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//机构认证信息页
public class OrgAuthenticationInfoActivity extends BaseActivity implements View.OnClickListener, OrgAuthenticationContract.IView{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_org_id_name)
    TextView et_org_id_name;
    @BindView(R.id.et_org_id_desc)
    TextView et_org_id_desc;
    @BindView(R.id.iv_org_icon)
    ImageView iv_org_icon;
    @BindView(R.id.tv_select_org_area)
    TextView tv_select_org_area;
    @BindView(R.id.et_org_name)
    TextView et_org_name;
    @BindView(R.id.iv_org_pics)
    ImageView iv_org_pics;
    @BindView(R.id.tv_select_org_city)
    TextView tv_select_org_city;
    @BindView(R.id.et_real_name)
    TextView et_real_name;
    @BindView(R.id.et_identity_num)
    TextView et_identity_num;
    @BindView(R.id.iv_identity_photo)
    ImageView iv_identity_photo;
    @BindView(R.id.et_org_oper_email)
    TextView et_org_oper_email;
    @BindView(R.id.ll_reviewing)
    LinearLayout ll_reviewing;
    @BindView(R.id.tv_publish_time_reviewing)
    TextView tv_publish_time_reviewing;

    /**
     * Created in initData. setOrgInfo uses it to request the domain list after the record arrives.
     */
    private OrgAuthenticationPresenter orgAuthenticationPresenter;
    private V2DoctorInfo v2DoctorInfo;
    /**
     * Image URLs taken from the loaded record. When one is null or empty, nothing is loaded into
     * its ImageView and tapping that view does nothing.
     */
    private String orgIconUrl;
    private String orgPicUrl;
    private String operatorIdCardPhotoUrl;
    /**
     * Space-joined province, city and county names. It stays empty unless all six region id and
     * name fields are non-empty.
     */
    private String address = "";//所在城市

    /**
     * Dictionary key of the organization's domain. It is set in setOrgInfo before getDomain is
     * requested, so setOrgArea can match against it when the list arrives.
     */
    private String domainId;
    /**
     * Copy of the last non-empty list passed to setDomain. An empty or null result clears it.
     */
    private List<V2HospitalRankBean> domainList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_authentication_info;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // The area label starts non-clickable and only becomes clickable once setDomain receives a
        // non-empty list.
        tv_select_org_area.setClickable(false);
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        // The edit action stays hidden until setOrgInfo finds an approved record whose info is not
        // sufficient.
        tv_right.setVisibility(View.GONE);
        tv_title.setText(R.string.org_authentication_title);
        tv_right.setOnClickListener(this);

        iv_identity_photo.setOnClickListener(this);
        iv_org_icon.setOnClickListener(this);
        iv_org_pics.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        orgAuthenticationPresenter = new OrgAuthenticationPresenter(this, this);
        // Passes user type 4. The response arrives in setOrgInfo through the presenter callback.
        orgAuthenticationPresenter.getUserInfoByUserType(4);//获取认证信息
    }

    @Override
    public void setAllProvinceCity(String json) {

    }

    @Override
    public void submitOrgInfo(V2DoctorSubmitBean v2DoctorSubmitBean) {
        // Closes through back() so subscribers still receive the EventInfo after a successful
        // submit.
        ToastUtils.show("上传身份信息成功，审核中!");
        back();
    }


    @Override
    public void setOrgInfo(V2DoctorInfo v2DoctorInfo) {
        // A null record leaves every field as laid out and skips the domain request entirely.
        if (v2DoctorInfo == null) return;
        this.v2DoctorInfo = v2DoctorInfo;
        et_org_id_name.setText(v2DoctorInfo.getOrgName());
        et_org_id_desc.setText(this.v2DoctorInfo.getOrgInstruction());
        orgIconUrl = this.v2DoctorInfo.getAvatar();
        et_org_name.setText(this.v2DoctorInfo.getEnterpriseName());
        orgPicUrl = this.v2DoctorInfo.getOrgCodeOrLicense();
        et_real_name.setText(this.v2DoctorInfo.getOperatorName());
        et_identity_num.setText(this.v2DoctorInfo.getOperatorIdCardNumber());
        operatorIdCardPhotoUrl = this.v2DoctorInfo.getOperatorIdCardPhoto();
        et_org_oper_email.setText(this.v2DoctorInfo.getContactEmail());
        // Each image is loaded only when its URL is non-empty, so an absent photo leaves the
        // ImageView showing whatever it already had.
        if (!TextUtils.isEmpty(orgIconUrl))
            AppImageLoader.RoundImage(orgIconUrl, iv_org_icon, 4);

        if (!TextUtils.isEmpty(orgPicUrl))
            AppImageLoader.RoundImage(orgPicUrl, iv_org_pics, 4);

        if (!TextUtils.isEmpty(operatorIdCardPhotoUrl))
            AppImageLoader.RoundImage(operatorIdCardPhotoUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo, 4);

        // All six region ids and names must be non-empty. For example, names A, B and C give "A B
        // C", while a missing county id blanks the city line.
        if (!TextUtils.isEmpty(this.v2DoctorInfo.getProvinceId()) && !TextUtils.isEmpty(this.v2DoctorInfo.getProvinceName())
                && !TextUtils.isEmpty(this.v2DoctorInfo.getCityId()) && !TextUtils.isEmpty(this.v2DoctorInfo.getCityName())
                && !TextUtils.isEmpty(this.v2DoctorInfo.getCountyId()) && !TextUtils.isEmpty(this.v2DoctorInfo.getCountyName())) {
            address = this.v2DoctorInfo.getProvinceName() + " " + this.v2DoctorInfo.getCityName() + " " + this.v2DoctorInfo.getCountyName();
            tv_select_org_city.setText(address);
        } else {
            tv_select_org_city.setText("");
        }
        domainId = this.v2DoctorInfo.getDomain();
        // Must follow the domainId assignment above, because setDomain matches the list against
        // domainId as soon as it arrives.
        orgAuthenticationPresenter.getDomain();


        // The null check guards the unboxing in the comparisons below. Statuses other than 1 and 2
        // change nothing on screen.
        if (v2DoctorInfo.getAuditStatus() != null){
            if (v2DoctorInfo.getAuditStatus() == 1){
                //审核中 不能编辑
                ll_reviewing.setVisibility(View.VISIBLE);
                // The update time is formatted into the update_time string resource as its
                // argument.
                tv_publish_time_reviewing.setText(getString(R.string.update_time, v2DoctorInfo.getUpdateTime()));
            }else if (v2DoctorInfo.getAuditStatus() == 2){
                //审核通过 信息不完整时可编辑
                if (!v2DoctorInfo.isInfoSufficient()){
                    // Turns the hidden title-bar action into a clickable edit button. Its click
                    // opens the editing screen.
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("编辑");
                    tv_right.setClickable(true);
                    tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
                }
            }
        }
    }

    @Override
    public void setDomain(List<V2HospitalRankBean> list) {
        // A non-empty list replaces the stored one, enables the area label and marks the matching
        // entry. Null or empty clears the list and disables the label.
        if (list != null && list.size() > 0){
            domainList.clear();
            domainList.addAll(list);
            tv_select_org_area.setClickable(true);
            setOrgArea();
        }else {
            domainList.clear();
            tv_select_org_area.setClickable(false);
        }
    }

    /**
     * Marks exactly the entries whose key equals domainId. For example, with domainId "2" and keys
     * "1", "2", "3", only the second is checked and its value becomes the label. If nothing
     * matches, the label text is left unchanged.
     */
    private void setOrgArea() {
        for (V2HospitalRankBean v2HospitalRankBean: domainList){
            if (v2HospitalRankBean.getDictKey().equals(domainId)){
                v2HospitalRankBean.setChecked(true);
                tv_select_org_area.setText(v2HospitalRankBean.getDictValue());
            }else {
                v2HospitalRankBean.setChecked(false);
            }
        }
    }

    @Override
    public void upIdentitySuccess(V2FileUpBean v2FileUpBean) {

    }

    @Override
    public void upWorkPhotoSuccess(V2FileUpBean result, int type) {

    }

    @Override
    public void uploadError() {

    }


    /**
     * The three image taps open a single-image preview only when a URL was loaded. The edit button
     * swaps this screen for the editor.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                back();
                break;

            case R.id.iv_identity_photo:
                if (!TextUtils.isEmpty(operatorIdCardPhotoUrl))
                    PictureSelectorUtils.picturePreview_single(new GridImageBean(operatorIdCardPhotoUrl));
                break;
            case R.id.iv_org_icon:
                if (!TextUtils.isEmpty(orgIconUrl))
                    PictureSelectorUtils.picturePreview_single(new GridImageBean(orgIconUrl));
                break;
            case R.id.iv_org_pics:
                if (!TextUtils.isEmpty(orgPicUrl))
                    PictureSelectorUtils.picturePreview_single(new GridImageBean(orgPicUrl));
                break;

            case R.id.tv_right:
                // Opens the editing screen, then closes this one through back() so the event is
                // still posted.
                startActivity(new Intent(this, OrgAuthenticationActivity.class));
                back();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * The single exit used by the back arrow, system back, the edit button and a successful
     * submit. It posts EventInfo(true) on the default EventBus before finish(), so subscribers
     * hear about every close.
     */
    private void back(){
        EventInfo eventInfo = new EventInfo(true);
        EventBus.getDefault().post(eventInfo);
        finish();
    }

}
