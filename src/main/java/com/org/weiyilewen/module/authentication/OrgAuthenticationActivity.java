/*
 * Collects an organization's verification details, uploads the images they need, and submits them:
 * account name and description, enterprise name, operator name, ID number and ID photo, avatar and
 * license images, a domain, a province/city/county region, and an optional email. On start it asks
 * the presenter for the existing record. setOrgInfo fills the form from that record and then
 * requests the domain list, and when the list arrives the saved domain label is restored. Uploads
 * and picker results come back through presenter callbacks, which store links in the URL fields.
 * After each change isSupportCommit enables the submit button only when every required value is
 * non-empty. For the ID photo, camera OCR runs first once permission is granted; after two
 * recorded OCR failures it falls back to choosing an image.
 */
package com.org.weiyilewen.module.authentication;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.FileConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.model.event.V2EventSubmit;
import com.org.weiyilewen.module.adapter.ChooseDomainAdapter;
import com.org.weiyilewen.module.authentication.utils.AddressPicker;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.FileUtil;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.EnglishChineseEditText;
import com.org.weiyilewen.views.NumEnglishEditText;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's contract view, the shared click listener for every tappable view, the
 * receiver of permission results, and the listener for the region picker.
 */
public class OrgAuthenticationActivity extends BaseActivity implements View.OnClickListener, OrgAuthenticationContract.IView, PermissionUtil.PermissionBack, OnAddressPickedListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_identity_num)
    NumEnglishEditText et_identity_num;
    @BindView(R.id.et_real_name)
    EnglishChineseEditText et_real_name;
    @BindView(R.id.et_org_id_name)
    EnglishChineseEditText et_org_id_name;
    @BindView(R.id.et_org_id_desc)
    EditText et_org_id_desc;
    @BindView(R.id.et_org_name)
    EnglishChineseEditText et_org_name;
    @BindView(R.id.et_org_oper_email)
    EditText et_org_oper_email;
    @BindView(R.id.iv_identity_photo)
    ImageView iv_identity_photo;
    @BindView(R.id.iv_org_icon)
    ImageView iv_org_icon;
    @BindView(R.id.iv_org_pics)
    ImageView iv_org_pics;
    @BindView(R.id.iv_org_icon_del)
    ImageView iv_org_icon_del;
    @BindView(R.id.iv_org_pics_del)
    ImageView iv_org_pics_del;
    @BindView(R.id.tv_org_policy)
    TextView tv_org_policy;
    @BindView(R.id.ck_privacy_policy)
    CheckBox ck_privacy_policy;
    @BindView(R.id.error_message)
    TextView error_message;
    @BindView(R.id.tv_select_org_area)
    TextView tv_select_org_area;
    @BindView(R.id.tv_select_org_city)
    TextView tv_select_org_city;
    @BindView(R.id.ll_revoke)
    LinearLayout ll_revoke;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;

    /**
     * Local file path of the most recent picker result. Both image pickers share it, and each pick
     * overwrites it.
     */
    private String path;
    private OrgAuthenticationPresenter orgAuthenticationPresenter;
    //身份证识别失败次数
    private int ocrFailedTime = 0;
    //身份证上传地址
    private String operatorIdCardPhotoUrl;
    //机构代码证或营业执照上传地址
    private String orgPicUrl;
    //账号头像或logo上传地址
    private String orgIconUrl;
    //是否同意服务协议
    private boolean checked_p;
    /**
     * Region names joined by single spaces as "province city county". It is empty until a record
     * is restored or a region is picked, and selectAddress splits it to preselect the picker
     * wheels.
     */
    private String address = "";
    //省市区地址id
    private String cityId,provinceId,countyId;
    /**
     * The record last passed to setOrgInfo. It stays null until the presenter replies with a
     * non-null record.
     */
    private V2DoctorInfo v2DoctorInfo;
    /**
     * Recreated each time the domain dialog is built.
     */
    private RecyclerView rv_domain_list;
    /**
     * Dict key of the chosen domain. It is set to "" when the user deselects, and it can be null
     * if the restored record has no domain.
     */
    private String domainId;
    /**
     * The checked flags on these beans are the selection state. setDomain clears and refills the
     * list in place, so every adapter created in showDomainListDialog works on this same instance.
     */
    private List<V2HospitalRankBean> domainList = new ArrayList<>();
    private Dialog domainListDialog;

    @Override
    protected void init() {
        super.init();
        //沉浸状态栏
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // The domain selector stays unclickable until setDomain receives a non-empty list.
        tv_select_org_area.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_authentication;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_title.setText(R.string.org_authentication_title);
        iv_identity_photo.setOnClickListener(this);
        iv_org_icon.setOnClickListener(this);
        iv_org_pics.setOnClickListener(this);
        iv_org_icon_del.setOnClickListener(this);
        iv_org_pics_del.setOnClickListener(this);
        tv_select_org_city.setOnClickListener(this);
        tv_select_org_area.setOnClickListener(this);
        tv_org_policy.setOnClickListener(this);
        //设置初始请求隐私协议的icon
        checked_p = false;
        // Starts unchecked. The change listener registered in initListener keeps checked_p in step
        // with the box.
        ck_privacy_policy.setChecked(false);
        // Installs the input filters and text watchers. Every watcher reruns isSupportCommit, so
        // the submit button tracks edits as they happen.
        isInputSupportCommit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        orgAuthenticationPresenter = new OrgAuthenticationPresenter(OrgAuthenticationActivity.this, this);
        // Requests the existing record with user type 4. The reply arrives in setOrgInfo.
        orgAuthenticationPresenter.getUserInfoByUserType(4);
    }

    @Override
    protected void initListener() {
        ck_privacy_policy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Submit checks checked_p before anything else, so an unchecked box blocks
                // submission whatever the other fields hold.
                checked_p = b;
            }
        });
    }

    @Override
    public void submitOrgInfo(V2DoctorSubmitBean v2DoctorSubmitBean) {
        // Posts V2EventSubmit for subscribers. back() then also posts EventInfo(true) before
        // finishing.
        EventBus.getDefault().post(new V2EventSubmit());
        ToastUtils.show("上传身份信息成功，审核中!");
        back();
    }

    @Override
    public void setOrgInfo(V2DoctorInfo v2DoctorInfo) {
        // With a null record the form stays empty and getDomain is never requested, so the domain
        // selector remains disabled.
        if (v2DoctorInfo == null)
            return;
        //判断是否审核不通过，为3则审核不通过
        this.v2DoctorInfo = v2DoctorInfo;
        // The null check comes first because the status is boxed, and comparing a null with 3
        // would throw on unboxing. Status 3 reveals the rejection banner, with the reasons joined
        // by ";" or a default text when the list is null or empty.
        if (v2DoctorInfo.getAuditStatus() != null && this.v2DoctorInfo.getAuditStatus() == 3) {
            ll_revoke.setVisibility(View.VISIBLE);
            if (this.v2DoctorInfo.getRejectReasonList() != null && !this.v2DoctorInfo.getRejectReasonList().isEmpty()) {
                tv_revoke.setText("驳回原因：" + StringUtils.list2String(this.v2DoctorInfo.getRejectReasonList(), ";", true));
            }
            else {
                tv_revoke.setText("驳回原因：已驳回");
            }
            // Pre-checks the agreement for a resubmission. setChecked fires the change listener
            // from initListener, which also sets checked_p to true.
            ck_privacy_policy.setChecked(true);
        }
        // Each setText on a watched field runs isSupportCommit. The URL fields below are assigned
        // without a watcher, so the call after the form is filled is what counts them.
        et_org_id_name.setText(this.v2DoctorInfo.getOrgName());
        et_org_id_desc.setText(this.v2DoctorInfo.getOrgInstruction());
        orgIconUrl = (this.v2DoctorInfo.getAvatar());
        et_org_name.setText(this.v2DoctorInfo.getEnterpriseName());
        orgPicUrl = (this.v2DoctorInfo.getOrgCodeOrLicense());
        et_real_name.setText(this.v2DoctorInfo.getOperatorName());
        et_identity_num.setText(this.v2DoctorInfo.getOperatorIdCardNumber());
        operatorIdCardPhotoUrl = (this.v2DoctorInfo.getOperatorIdCardPhoto());
        et_org_oper_email.setText(this.v2DoctorInfo.getContactEmail());
        // Images load only for non-null URLs. An empty string is not skipped here, but it still
        // fails the isEmpty checks at submit time.
        if (orgIconUrl != null) {
            //圆角显示图片
            AppImageLoader.RoundImage(orgIconUrl, R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_org_icon, 4);
        }
        if (orgPicUrl != null) {
            //圆角显示图片
            AppImageLoader.RoundImage(orgPicUrl, R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_org_pics, 4);
        }
        if (operatorIdCardPhotoUrl != null) {
            //圆角显示图片
            AppImageLoader.RoundImage(operatorIdCardPhotoUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo, 4);
        }
        // All six region ids and names must be non-empty. If any one is missing, all three ids are
        // cleared and the region counts as unselected, which keeps submit disabled; address keeps
        // its earlier value.
        if (TextUtils.isEmpty(this.v2DoctorInfo.getProvinceId()) || TextUtils.isEmpty(this.v2DoctorInfo.getProvinceName())
                || TextUtils.isEmpty(this.v2DoctorInfo.getCityId()) || TextUtils.isEmpty(this.v2DoctorInfo.getCityName())
                || TextUtils.isEmpty(this.v2DoctorInfo.getCountyId()) || TextUtils.isEmpty(this.v2DoctorInfo.getCountyName())) {
            provinceId = "";
            cityId = "";
            countyId = "";
            tv_select_org_city.setText("");
        } else {
            provinceId = this.v2DoctorInfo.getProvinceId();
            cityId = this.v2DoctorInfo.getCityId();
            countyId = this.v2DoctorInfo.getCountyId();
            // Example: names "A", "B" and "C" give address "A B C". selectAddress later splits
            // this into three wheel defaults.
            address = (this.v2DoctorInfo.getProvinceName() + " "
                    + this.v2DoctorInfo.getCityName() + " " + this.v2DoctorInfo.getCountyName());
            String showAddressStr = this.v2DoctorInfo.getProvinceName()
                    + " " + this.v2DoctorInfo.getCityName() + " " + this.v2DoctorInfo.getCountyName();
            tv_select_org_city.setText(showAddressStr);
        }
        // Only the key is stored here. setOrgArea sets the visible label once setDomain delivers
        // the list.
        domainId = this.v2DoctorInfo.getDomain();
        isSupportCommit();
        // Requested after domainId is known, so the setOrgArea run that follows can match the
        // saved key.
        orgAuthenticationPresenter.getDomain();
    }

    @Override
    public void setAllProvinceCity(String result) {
        // The raw address data goes straight to AddressPicker. An empty result shows an error
        // toast and no picker opens.
        if (!TextUtils.isEmpty(result)) {
            selectAddress(result);
        } else {
            ToastUtils.show(R.string.get_address_list_error);
        }
    }

    @Override
    public void setDomain(List<V2HospitalRankBean> domains) {
        // A non-empty list replaces the contents and enables the selector. A null or empty list
        // clears domainList and disables the selector.
        if (domains != null && domains.size() > 0) {
            domainList.clear();
            domainList.addAll(domains);
            tv_select_org_area.setClickable(true);
            setOrgArea();
        }
        else {
            domainList.clear();
            tv_select_org_area.setClickable(false);
        }
    }

    private void setOrgArea() {
        // Checks only the bean whose key equals domainId and unchecks the rest. If nothing
        // matches, for example when domainId is null or "", every bean ends up unchecked and the
        // label keeps its current text.
        for (V2HospitalRankBean bean : domainList) {
            if (bean.getDictKey().equals(domainId)) {
                bean.setChecked(true);
                tv_select_org_area.setText(bean.getDictValue());
            }
            else {
                bean.setChecked(false);
            }
        }
    }

    private void showDomainListDialog() {
        // Any earlier dialog is dismissed first, so at most one domain dialog is held at a time.
        // Each rebuild creates a new adapter over the same domainList.
        if (domainListDialog != null) {
            domainListDialog.dismiss();
            domainListDialog = null;
        }
        domainListDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.select_domain_dialog_layout, null);
        domainListDialog.setContentView(view);
        // The cast relies on setContentView having given the root MarginLayoutParams. Example: on
        // a 1080x2340 screen the sheet is 1072 wide and 1170 high.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 8;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        view.setLayoutParams(layoutParams);
        domainListDialog.getWindow().setGravity(Gravity.BOTTOM);
        domainListDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        domainListDialog.show();
        rv_domain_list = view.findViewById(R.id.rv_choose_rank);
        rv_domain_list.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        ChooseDomainAdapter chooseRankAdapter = new ChooseDomainAdapter(this, domainList);
        chooseRankAdapter.setOnItemClickListener(new ChooseDomainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the checked row clears the selection and sets domainId to "". Tapping
                // any other row unchecks all rows and checks that one, so at most one row is ever
                // checked.
                V2HospitalRankBean bean = domainList.get(position);
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    tv_select_org_area.setText("");
                    domainId = "";
                }
                else {
                    for (V2HospitalRankBean item : domainList) {
                        item.setChecked(false);
                    }
                    bean.setChecked(true);
                    tv_select_org_area.setText(bean.getDictValue());
                    domainId = bean.getDictKey();
                }
                // Refreshes the whole list because up to two rows change state. isSupportCommit
                // then re-evaluates the button for the new domainId.
                chooseRankAdapter.notifyDataSetChanged();
                isSupportCommit();
            }
        });
        rv_domain_list.setAdapter(chooseRankAdapter);
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                domainListDialog.dismiss();
            }
        });
    }

    /**
     * 设置PickerView的数据
     */
    @SuppressLint("SetTextI18n")
    private void selectAddress(String result) {
        AddressPicker picker = new AddressPicker(OrgAuthenticationActivity.this, result);
        picker.setAddressMode(0);
        // Preselects the wheels from address split on single spaces; a split longer than three
        // uses only the first three parts. Example: "A B " drops the trailing empty part and
        // becomes ["A","B"], so the county default is "". " B C" becomes ["","B","C"].
        if (!TextUtils.isEmpty(address)) {
            String[] split = address.split(" ");
            if (split.length == 1) {
                picker.setDefaultValue(split[0], "", "");
            } else if (split.length == 2) {
                picker.setDefaultValue(split[0], split[1], "");
            } else {
                picker.setDefaultValue(split[0], split[1], split[2]);
            }
        }
        picker.setOnAddressPickedListener(OrgAuthenticationActivity.this);
        // While the wheels move, the title shows the three formatted items joined with no
        // separator.
        picker.getWheelLayout().setOnLinkageSelectedListener((firstWheel, secondWheel, thirdWheel) -> picker.getTitleView().setText(String.format("%s%s%s", picker.getFirstWheelView().formatItem(firstWheel), picker.getSecondWheelView().formatItem(secondWheel), picker.getThirdWheelView().formatItem(thirdWheel))));
        picker.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // A missing entity or name becomes "", but both spaces are kept. With no county, for
        // instance, the result is "A B ", which selectAddress splits into two values.
        address = ((province != null && !TextUtils.isEmpty(province.getName()) ? province.getName() : "") + " "
                + (city != null && !TextUtils.isEmpty(city.getName()) ? city.getName() : "")
                + " " + (county != null && !TextUtils.isEmpty(county.getName()) ? county.getName() : ""));
        tv_select_org_city.setText(address);
        // Region codes become the ids sent on submit. A missing code becomes "", which keeps
        // submit disabled.
        provinceId = (province != null && !TextUtils.isEmpty(province.getCode()) ? province.getCode() : "");
        cityId = (city != null && !TextUtils.isEmpty(city.getCode()) ? city.getCode() : "");
        countyId = (county != null && !TextUtils.isEmpty(county.getCode()) ? county.getCode() : "");

        isSupportCommit();
    }

    @Override
    public void upIdentitySuccess(V2FileUpBean upFile) {
        ToastUtils.show("身份证上传成功!");
        // The returned link becomes the ID photo URL checked by isSupportCommit and sent on
        // submit.
        this.operatorIdCardPhotoUrl = upFile.getLink();
        //加载图片
        AppImageLoader.LoadImage(operatorIdCardPhotoUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo);
        isSupportCommit();
    }

    @Override
    public void upWorkPhotoSuccess(V2FileUpBean upFile, int type) {
        ToastUtils.show(R.string.upload_success_msg);
        // Type 1 is the avatar slot and type 2 the license slot, matching the arguments
        // uploadWorkPhoto passes. An empty link is still stored but leaves the image and its
        // delete button unchanged; any other type only shows the toast and rechecks the button.
        if (type == 1) {
            this.orgIconUrl = upFile.getLink();
            if (!TextUtils.isEmpty(orgIconUrl)) {
                iv_org_icon_del.setVisibility(View.VISIBLE);
                AppImageLoader.LoadImage(orgIconUrl, R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_org_icon);
            }
        } else if (type == 2) {
            this.orgPicUrl = upFile.getLink();
            if (!TextUtils.isEmpty(orgPicUrl)) {
                iv_org_pics_del.setVisibility(View.VISIBLE);
                AppImageLoader.LoadImage(orgPicUrl, R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_org_pics);
            }
        }
        isSupportCommit();
    }

    @Override
    public void uploadError() {

    }

    /**
     * 判断是否有保存数据
     */
    private boolean noSaveInfo() {
        String org_id_name = this.et_org_id_name.getText().toString().trim();
        String org_id_desc= this.et_org_id_desc.getText().toString().trim();
        String enterprise_name = this.et_org_name.getText().toString().trim();
        String operator_name = this.et_real_name.getText().toString().trim();
        String org_identity_num = this.et_identity_num.getText().toString().trim();
        // Example: if only the email is filled in, every term is empty, the method returns false,
        // and leaving skips the prompt.
        return !(TextUtils.isEmpty(org_id_name) && TextUtils.isEmpty(org_id_desc) &&
                TextUtils.isEmpty(enterprise_name) && TextUtils.isEmpty(operator_name)
                && TextUtils.isEmpty(org_identity_num) && TextUtils.isEmpty(operatorIdCardPhotoUrl) && TextUtils.isEmpty(orgIconUrl)
                && TextUtils.isEmpty(orgPicUrl) && TextUtils.isEmpty(domainId) &&
                TextUtils.isEmpty(provinceId) && TextUtils.isEmpty(cityId) && TextUtils.isEmpty(countyId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                initDataSaveDialog();
                break;
            case R.id.tv_right:
                //点击间隔大于2秒
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                // The checks run in a fixed order, and each shows a single toast and stops at the
                // first failure.
                if (!checked_p) {
                    ToastUtils.show("请同意用户协议");
                    return;
                }
                String org_id_name = this.et_org_id_name.getText().toString().trim();
                String org_id_desc= this.et_org_id_desc.getText().toString().trim();
                String enterprise_name = this.et_org_name.getText().toString().trim();
                String operator_name = this.et_real_name.getText().toString().trim();
                String org_identity_num = this.et_identity_num.getText().toString().trim();
                String org_oper_email = this.et_org_oper_email.getText().toString().trim();
                if (TextUtils.isEmpty(org_id_name)) {
                    ToastUtils.show("账号名称不能为空");
                    return;
                }

                if (TextUtils.isEmpty(org_id_desc)) {
                    ToastUtils.show("账号简介不能为空");
                    return;
                }
                // Length is counted in chars after trimming, and 10 to 30 inclusive is allowed.
                // Example: 9 is rejected, 30 passes, 31 is rejected.
                if (org_id_desc.length() > 30 || org_id_desc.length() < 10) {
                    ToastUtils.show("机构介绍应该在10-30字符之间");
                    return;
                }

                if (TextUtils.isEmpty(enterprise_name)) {
                    ToastUtils.show("企业名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(operator_name)) {
                    ToastUtils.show("运营者姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(org_identity_num)) {
                    ToastUtils.show("运营者身份证号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(orgIconUrl)) {
                    ToastUtils.show("请上传账号头像");
                    return;
                }
                if (TextUtils.isEmpty(orgPicUrl)) {
                    ToastUtils.show("请上传组织机构代码证或营业执照");
                    return;
                }
                if (TextUtils.isEmpty(operatorIdCardPhotoUrl)) {
                    ToastUtils.show("请上传身份证");
                    return;
                }
                if (TextUtils.isEmpty(domainId)) {
                    ToastUtils.show("请选择所属领域");
                    return;
                }
                if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(countyId)) {
                    ToastUtils.show("请选择所在地区");
                    return;
                }
                // The ID number format check runs last and shows the inline error instead of a
                // toast. The watcher on et_identity_num hides that error on the next edit.
                if (StringUtils.isID(org_identity_num)) {
                    error_message.setVisibility(View.GONE);
                } else {
                    error_message.setVisibility(View.VISIBLE);
                    return;
                }
                // The email is passed as typed and may be empty; no check above requires it. The
                // result arrives in submitOrgInfo.
                orgAuthenticationPresenter.submitOrgInfo(org_id_name, org_id_desc,enterprise_name,operator_name, org_identity_num,
                        orgIconUrl, orgPicUrl, operatorIdCardPhotoUrl, domainId,provinceId
                        ,cityId,countyId,org_oper_email);
                break;
            case R.id.iv_identity_photo:
                upLoadIdentityCard();
                break;
            case R.id.iv_org_icon:
                uploadWorkPhoto(1);
                break;
            case R.id.iv_org_pics:
                uploadWorkPhoto(2);
                break;
            case R.id.iv_org_icon_del:
                // deleteWorkPhoto clears the URL for that slot and restores the placeholder image
                // before the button is rechecked.
                deleteWorkPhoto(1);
                isSupportCommit();
                break;
            case R.id.iv_org_pics_del:
                deleteWorkPhoto(2);
                isSupportCommit();
                break;
            case R.id.tv_select_org_city:
                // The picker opens only when the presenter returns address data through
                // setAllProvinceCity.
                orgAuthenticationPresenter.getAllProvinceCity();
                break;
            case R.id.tv_org_policy:
                // Opens the agreement page in WebViewActivity, passing its address and title as
                // "url" and "title" extras.
                Intent web_intent = new Intent(App.mContext, WebViewActivity.class);
                web_intent.putExtra("url", GlobalConstants.SERVICE_ORG);
                web_intent.putExtra("title","机构号用户协议");
                startActivity(web_intent);
                break;
            case R.id.tv_select_org_area:
                // Opens the dialog only when domains have been loaded.
                if (domainList != null && domainList.size() > 0)
                    showDomainListDialog();
                break;
        }
    }

    /**
     * 初始化加载弹出框, 判断是否保存数据
     */
    private void initDataSaveDialog() {
        // Prompts only when something has been entered. With nothing entered it leaves straight
        // away.
        if (noSaveInfo()) {
            final Dialog dataSaveDialog = new Dialog(this, R.style.BottomDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.doctor_save_data_dialog_layout, null);
            dataSaveDialog.setContentView(view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            //0.9是根据屏幕宽度自己做的调整
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            //高度设置为wrap_content
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
            dataSaveDialog.getWindow();
            dataSaveDialog.getWindow().setGravity(Gravity.CENTER);
            dataSaveDialog.show();

            TextView cancel = view.findViewById(R.id.tv_cancel);
            TextView quit = view.findViewById(R.id.tv_quit);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the prompt and keeps the user on the form.
                    dataSaveDialog.dismiss();
                }
            });
            quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quit discards the entries and leaves through back(), which posts
                    // EventInfo(true).
                    dataSaveDialog.dismiss();
                    back();
                }
            });
        } else {
            back();
        }
    }

    /**
     * 上传身份证
     */
    private void upLoadIdentityCard() {
        // The permission result arrives in onGranted or onDenied.
        PermissionUtil mPermissionUtil = new PermissionUtil(OrgAuthenticationActivity.this, this);
        mPermissionUtil.getCameraPermission("识别身份证?此功能需要摄像头及存储权限");
    }

    /**
     * 上传工作照
     *
     * @param upType 上传类型
     */
    private void uploadWorkPhoto(int upType) {
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> data) {
                // Only the first result is used. A cut image that is not compressed uploads the
                // cut path; one neither cut nor compressed uploads the real path; any compressed
                // image, cut or not, uploads the compressed path.
                LocalMedia media = data.get(0);
                //裁剪  有裁剪就上传没有裁剪就压缩上传都没有就上传原图
                if ((media.isCut() && !media.isCompressed())) {
                    path = media.getCutPath();
                } else if ((!media.isCut() && !media.isCompressed())) {
                    path = media.getRealPath();
                } else {
                    path = media.getCompressPath();
                }
                // upType is forwarded so that upWorkPhotoSuccess knows which slot the returned
                // link fills.
                orgAuthenticationPresenter.uploadImageFile(new File(path), upType);
            }
        });
    }

    /**
     * 删除上传的工作照
     *
     * @param type 删除类型
     */
    private void deleteWorkPhoto(int type) {
        // Clears that slot's URL to "", shows the placeholder image, and hides the delete button.
        // Type values other than 1 or 2 do nothing.
        if (type == 1) {
            orgIconUrl = ("");
            AppImageLoader.LoadImage(R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_org_icon);
            iv_org_icon_del.setVisibility(View.GONE);
            isSupportCommit();
        } else if (type == 2) {
            orgPicUrl = ("");
            AppImageLoader.LoadImage(R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_org_pics);
            iv_org_pics_del.setVisibility(View.GONE);
            isSupportCommit();
        }
    }

    /**
     * 实时根据EditText的数据 从而改变 提交按钮的状态
     */
    private void isSupportCommit() {
        String baseInfo = this.et_org_id_name.getText().toString().trim();
        String org_id_desc= this.et_org_id_desc.getText().toString().trim();
        String enterprise_name = this.et_org_name.getText().toString().trim();
        String operator_name = this.et_real_name.getText().toString().trim();
        String org_identity_num = this.et_identity_num.getText().toString().trim();

        if (!TextUtils.isEmpty(baseInfo) && !TextUtils.isEmpty(org_id_desc)
                && !TextUtils.isEmpty(enterprise_name) && !TextUtils.isEmpty(operator_name)
                && !TextUtils.isEmpty(org_identity_num) && !TextUtils.isEmpty(operatorIdCardPhotoUrl)
                && !TextUtils.isEmpty(orgIconUrl) && !TextUtils.isEmpty(orgPicUrl) && !TextUtils.isEmpty(domainId)
                && !TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(countyId)) {
            tv_right.setEnabled(true);
            tv_right.setClickable(true);
            tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
        } else {
            tv_right.setEnabled(false);
            tv_right.setClickable(false);
            tv_right.setBackgroundResource(R.drawable.authentication_unclick_submit_bg);
        }
    }

    /**
     * 是否格式化输入
     */
    private void isInputSupportCommit() {
        // SpaceFilter is applied only to the name and ID number fields, and both share one filter
        // array.
        InputFilter[] filters = {new SpaceFilter()};
        this.et_real_name.setFilters(filters);
        this.et_identity_num.setFilters(filters);

        // Each watcher acts in onTextChanged, so the button state updates on every keystroke and
        // on every programmatic setText.
        this.et_real_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        this.et_identity_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Hides the ID format error as soon as the number is edited again, so the error
                // only appears after a failed submit.
                if (error_message != null) {
                    error_message.setVisibility(View.GONE);
                }
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        this.et_org_id_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        this.et_org_id_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        this.et_org_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The email watcher also reruns isSupportCommit, although the email value is not part of
        // that check.
        this.et_org_oper_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back action goes through the same unsaved-data prompt as the back icon.
        initDataSaveDialog();
    }

    /**
     * OCR身份认证
     */
    @Override
    public void onGranted() {
        // OCR is tried while fewer than two failures have been recorded. Example: after two failed
        // scans the count reaches 2, and the next tap opens the image picker instead. The shown
        // code never resets the count.
        if (ocrFailedTime < 2) {
            //启动扫描身份证图片
            OcrType type = OcrType.IDCardOCR_FRONT;
            OcrSDKKit.getInstance().startProcessOcrResultEntity(this, type, null, IdCardOcrResult.class, new ISdkOcrEntityResultListener<IdCardOcrResult>() {
                @Override
                public void onProcessSucceed(IdCardOcrResult data, String ocrImageOfBase64) {
                    // Only non-empty OCR fields overwrite the form, and each setText runs the
                    // watchers.
                    if (!TextUtils.isEmpty(data.idNum)) {
                        et_identity_num.setText(data.idNum);
                    }
                    if (!TextUtils.isEmpty(data.name)) {
                        et_real_name.setText(data.name);
                    }
                    // The scanned image arrives as base64, is written to front_.png in the
                    // external cache, and that file is uploaded. The link comes back through
                    // upIdentitySuccess.
                    orgAuthenticationPresenter.upIdentityFile(FileUtil.saveBase64ToFile(ocrImageOfBase64, FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath() + "/front_.png"));
                }

                @Override
                public void onProcessFailed(String errorCode, String message, String detailError) {
                    // Logs the error, shows a toast, and counts the failure toward the fallback
                    // threshold.
                    Log.e("Activity_lift", "errorCode:" + errorCode + " message:" + message);
                    ToastUtils.show("识别失败");
                    ocrFailedTime++;
                }
            });
        } else {
            uploadIDCard();
        }
    }

    /**
     * Selects a local ID image and uploads it without OCR. The path is chosen with the same rules
     * as uploadWorkPhoto.
     */
    private void uploadIDCard() {
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> data) {
                LocalMedia media = data.get(0);
                //裁剪  有裁剪就上传没有裁剪就压缩上传都没有就上传原图
                if ((media.isCut() && !media.isCompressed())) {
                    path = media.getCutPath();
                } else if ((!media.isCut() && !media.isCompressed())) {
                    path = media.getRealPath();
                } else {
                    path = media.getCompressPath();
                }

                // When the chosen path is a content URI and the image was neither cut nor
                // compressed, the real path is uploaded. Otherwise the chosen path is uploaded.
                if (!(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed())) {
                    orgAuthenticationPresenter.upIdentityFile(new File(path));
                } else {
                    orgAuthenticationPresenter.upIdentityFile(new File(media.getRealPath()));
                }
            }
        });
    }

    @Override
    public void onDenied() {
        // On denial only a toast appears, and neither OCR nor an upload starts.
        ToastUtils.show(R.string.camera_cannot_use);
    }

    /**
     * Every exit in this class passes through here. It posts EventInfo(true) before finishing, so
     * subscribers hear of the exit first.
     */
    private void back() {
        EventInfo eventInfo = new EventInfo(true);
        EventBus.getDefault().post(eventInfo);
        finish();
    }
}
