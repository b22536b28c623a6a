/*
 * Runs a doctor-verification form. The user enters a name and ID number, which can be read from an
 * ID-card photo by OCR, and uploads both sides of the ID card. The user then picks a main practice
 * hospital, up to three secondary hospitals, a department, a title and a practice code, and
 * attaches up to three qualification images. Pickers, uploads and the final submit go through
 * doctorAuthenticationPresenter, and its results return through the contract's view callbacks,
 * which write shared fields such as hospitalMainId, deptId, rankId, selectedBottomHospital and the
 * two ID-card URLs. After each change, isSupportCommit or canHandle decides whether the submit
 * button in tv_right is enabled. When a submit succeeds, the screen switches the account's role,
 * offers bank-card binding, or closes, and it posts EventBus notifications so earlier screens can
 * refresh.
 */
package com.org.weiyilewen.module.authentication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.FileConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2HospitalDeptBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.model.event.EventAddHospitalDialog;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.model.event.EventSignContract;
import com.org.weiyilewen.model.event.V2EventSubmit;
import com.org.weiyilewen.module.adapter.ChooseBottomHospitalAdapter;
import com.org.weiyilewen.module.adapter.ChooseCityAdapter;
import com.org.weiyilewen.module.adapter.ChooseDeptAdapter;
import com.org.weiyilewen.module.adapter.ChooseHospitalAdapter;
import com.org.weiyilewen.module.adapter.ChooseMultiHospitalAdapter;
import com.org.weiyilewen.module.adapter.ChooseProvinceAdapter;
import com.org.weiyilewen.module.adapter.ChooseRankAdapter;
import com.org.weiyilewen.module.adapter.ChooseRankTypeAdapter;
import com.org.weiyilewen.module.adapter.GridImageAdapter;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.module.wallet.AddBankCardActivity;
import com.org.weiyilewen.pop.SendPeoplePopBottm;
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
import com.org.weiyilewen.views.RightClearEditText;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays four roles: click listener for its own form views, the contract's view for presenter
 * results, the camera-permission callback, and the qualification grid's item listener. The form
 * state lives in fields, and every callback rereads those fields rather than passing values along.
 */
public class DoctorAuthenticationActivity extends BaseActivity implements View.OnClickListener, DoctorAuthenticationContract.IView, PermissionUtil.PermissionBack, GridImageAdapter.OnItemClickListener {

    @BindView(R.id.et_real_name)
    EnglishChineseEditText et_real_name;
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
    @BindView(R.id.et_occupation_code)
    EditText et_occupation_code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_imgs)
    RecyclerView rl_imgs;
    @BindView(R.id.ll_revoke)
    LinearLayout ll_revoke;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;
    @BindView(R.id.et_identity_num)
    NumEnglishEditText et_identity_num;
    /**
     * Shown when StringUtils.isID rejects the ID number at submit time; the ID field's text
     * watcher hides it again on the next edit.
     */
    @BindView(R.id.error_message)
    TextView error_message;
    // 单选选择城市
    private ImageView iv_hospital_back;
    private RecyclerView rv_choose_hospital;
    /**
     * ll_choose_city, rl_none_hospital, tv_add_hospital and rv_choose_hospital are reassigned
     * whenever the single or the multi hospital dialog is built, so they always point at views in
     * the most recently built dialog, and the result callbacks update that dialog.
     */
    private LinearLayout ll_choose_city;
    private LinearLayout ll_choose_hospital;
    private ChooseCityAdapter chooseCityAdapter;
    private ChooseHospitalAdapter chooseHospitalAdapter;
    private RelativeLayout rl_none_hospital;
    private TextView tv_add_hospital;
    /**
     * Shared by initAddHospitalDialog and initAddMultiHospitalDialog, which dismiss and null it
     * before building a new one so only one manual-entry dialog stays reachable;
     * initDataSaveDialog declares a local of the same name and does not touch this field.
     */
    Dialog dataSaveDialog;
    // 多选选择城市
    private ImageView iv_multi_back;
    private RecyclerView rv_choose_select_hospital;
    private ChooseMultiHospitalAdapter chooseMultiHospitalAdapter;
    private ChooseBottomHospitalAdapter chooseBottomHospitalAdapter;
    /**
     * Secondary hospitals currently chosen. The bottom strip adapter of the multi picker wraps
     * this same list, so it is changed in place and then notified. The pickers stop adding at
     * three. Entries typed by hand carry only a name, and onClick copies each id into hospitalId
     * before submitting.
     */
    private List<V2HospitalDataBean> selectedBottomHospital = new ArrayList<>();

    private Dialog rankHospitalDialog;
    private RecyclerView rv_choose_rank;
    private Dialog deptHospitalDialog;
    private RecyclerView rv_choose_dept;
    private View deptContentView;
    /**
     * Dictionary key of the chosen title, held as a string; an empty string means nothing chosen
     * and blocks both isSupportCommit and submit.
     */
    private String rankId = "";
    private RelativeLayout rl_choose_hospital;
    private ImageView iv_multi_dialog_close;
    private Dialog singleHospitalDialog;
    private Dialog multiHospitalDialog;
    private DoctorAuthenticationPresenter doctorAuthenticationPresenter;
    private List<V2RegionBean> cityDataList;
    /**
     * -1 means no city is selected in the single-hospital dialog; it is reset on every province
     * tap, on the back arrow, on close, and after a hospital is chosen, so a search typed before
     * choosing a city is sent with -1.
     */
    private long singleCityId = -1;
    private long multiCityId = -1;
    /**
     * Last list shown in the multi picker; removing a chip from the bottom strip searches it by id
     * to clear the matching row's selected flag.
     */
    private List<V2HospitalDataBean> catchHospitalDataList = new ArrayList<>();
    private RelativeLayout rl_none_dept;
    private RightClearEditText et_dept_search;
    // 上传图片
    private GridImageAdapter mAdapter;
    private RelativeLayout rl_choose_hospital_bottom;
    private ViewGroup.MarginLayoutParams deptParams;
    private PictureSelectorStyle selectorStyle;
    /**
     * type comes from the "userType" extra and status from the "status" extra, both defaulting to
     * 0; type 2 enables the approved-record handling in setUserBaseInfo, isSupportCommit and
     * recoveryState.
     */
    private int type;
    private int status;
    /**
     * Set by the ID-photo tap before the permission request, so onGranted, the OCR callback,
     * uploadIDCard and upIdentitySuccess all know which side is in progress; upIdentitySuccess
     * treats any value other than 1 as the back side.
     */
    private int idCardSideType = 0; // 0默认，1正面，2背面
    private String identityUploadFrontUrl; // 身份证正面的url
    private String identityUploadBackUrl; // 身份证背面的url

    /**
     * Counted only in onProcessFailed and never reset in this activity, so after the second failed
     * recognition every later ID-photo tap goes to the gallery picker.
     */
    private int ocrFailedTime = 0; // 识别失败次数，大于等于2次之后只手动上传
    private String[] certificatePicArray; // 资质文件地址
    private String deptId = "";
    /**
     * 0 marks a hospital typed by hand (initAddHospitalDialog sets it); submit rejects only
     * negative values, so 0 passes.
     */
    private long hospitalMainId = 0;
    /**
     * Handed to the grid adapter as its selection limit; openPicture also passes the literal 3 to
     * the picker.
     */
    private int maxSelectNum = 3;
    /**
     * Seed list given to GridImageAdapter; setUserBaseInfo appends the saved qualification URLs
     * here and then copies them into the adapter's data.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Server record set by setUserBaseInfo; while it is null, the audit-status branches in
     * submitDoctorSelfInfo, isSupportCommit, canHandle and the 申请变更 check are all skipped.
     */
    private V2DoctorInfo dataBean = null;
    /**
     * Overwritten in initView from the "useNet" extra with default true; when false,
     * setUserBaseInfo ignores the base-info values outside the rejected case.
     */
    private boolean useNet = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_authentication;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        // status is read here and used later when initView sets up the grid adapter.
        super.init();
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        type = getIntent().getIntExtra("userType", 0);
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_title.setText(R.string.doctor_authentication_title);
        tv_select_main_hospital.setOnClickListener(this);
        tv_select_assistant_hospital.setOnClickListener(this);
        tv_select_administrative_office.setOnClickListener(this);
        tv_select_occupation_name.setOnClickListener(this);
        iv_identity_photo.setOnClickListener(this);
        iv_identity_photo_back.setOnClickListener(this);
        // The practice code takes at most 30 characters, and SpaceFilter runs first in the chain.
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(30)};
        et_occupation_code.setFilters(filters);
        selectorStyle = new PictureSelectorStyle();
        // Four-column grid; the spacing decoration below uses the same column count and 8dp gaps
        // converted to pixels.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rl_imgs.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rl_imgs.getItemAnimator();
        // Turning off change animations avoids the cross-fade flicker that SimpleItemAnimator
        // plays when a grid cell is rebound in place.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rl_imgs.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        // An intent status of 2 moves the grid into adapter state 4 before the adapter is
        // attached.
        if (status == 2) {
            mAdapter.setState(4);
        }
        mAdapter.setChangeState(1);
        rl_imgs.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Attaches the text watchers. It must run after mAdapter exists, because each watcher
        // calls isSupportCommit, which reads mAdapter.getData().
        isInputSupportCommit();
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.setActivityEnterAnimation(R.anim.ps_anim_enter);
        animationStyle.setActivityExitAnimation(R.anim.ps_anim_exit);
        selectorStyle.setWindowAnimationStyle(animationStyle);
        // useNet is read here and consulted when the profile arrives in setUserBaseInfo.
        useNet = getIntent().getBooleanExtra("useNet", true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created here, so nothing may call it before initData.
        // getUserInfoByUserType(2) requests the profile that setUserBaseInfo, the view callback
        // for it, uses to prefill the form.
        doctorAuthenticationPresenter = new DoctorAuthenticationPresenter(this, this);
        doctorAuthenticationPresenter.getUserInfoByUserType(2);
    }

    @Override
    protected void initListener() {
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(30)};
        et_occupation_code.setFilters(filters);
        // Consumes only hardware Enter key events so they do not trigger an editor action;
        // soft-keyboard actions arrive with a null event, return false, and keep their default
        // handling.
        et_occupation_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    @Override
    public void submitDoctorSelfInfo(V2DoctorSubmitBean data) {
        if (SPUtils.getInstance().getInt("user_type") == 7) {
            // 身份切换为医生身份
            GlobalConstants.auth_switching = true;
            // The target role 2 is appended to AUTH_SWITCH to build the request URL.
            // GlobalConstants.auth_switching stays true for the whole request and is cleared in
            // both onSuccess and onError.
            OkGoUtils.post(null, GlobalConstants.AUTH_SWITCH + 2, null, new GsonDialogCallback<Results<V2LoginBean>>(this, false, "身份切换中...") {
                @Override
                public void onSuccess(Response<Results<V2LoginBean>> response) {
                    V2LoginBean data = response.body().getData();
                    // Cached applets are cleared before the new role's session values are written.
                    FinAppClient.INSTANCE.getAppletApiManager().clearApplets();
                    SPUtils.getInstance().put("last_bind_user_id", data.getLast_bind_user_id());

                    SPUtils.getInstance().put("user_type", data.getUser_type());
                    SPUtils.getInstance().put("token", data.getAccess_token());
                    SPUtils.getInstance().put("isLogin", true);
                    // Empty ids are stored as 0; any other value goes through Long.valueOf, which
                    // throws NumberFormatException on non-numeric text. The same rule is used for
                    // ma_id, org_id and the IM user id below.
                    SPUtils.getInstance().put("user_id", TextUtils.isEmpty(data.getUser_id()) ? 0 : Long.valueOf(data.getUser_id()));
                    SPUtils.getInstance().put("ma_id", TextUtils.isEmpty(data.getMa_id()) ? 0 : Long.valueOf(data.getMa_id()));
                    SPUtils.getInstance().put("org_id", TextUtils.isEmpty(data.getOrg_id()) ? 0 : Long.valueOf(data.getOrg_id()));
                    SPUtils.getInstance().put("user_icon", data.getAvatar());
                    SPUtils.getInstance().put("user_phone", data.getPhone());
                    // Falls back to the nick name when the real name is empty.
                    SPUtils.getInstance().put("username", !TextUtils.isEmpty(data.getReal_name()) ? data.getReal_name() : data.getNick_name());
                    SPUtils.getInstance().put("user_desc", data.getInstruction());
                    SPUtils.getInstance().put("cm_open", data.getMaManagerAuditStatus());
                    // The IM user id is the numeric user id as a string, for example "0" when the
                    // server sent none.
                    UserInfo.getInstance().setUserId(String.valueOf(TextUtils.isEmpty(data.getUser_id()) ? 0 : Long.valueOf(data.getUser_id())));
                    UserInfo.getInstance().setUserSig(data.getUserSig());
                    CommonFun.loginIM(false, false, 0);
                    GlobalConstants.auth_switching = false;
                    // Closes with finish() instead of back(), so no EventInfo is posted here;
                    // onDestroy still posts V2EventSubmit.
                    finish();
                }

                @Override
                public void onError(Response<Results<V2LoginBean>> response) {
                    // Shows the exception message, clears the switching flag and closes through
                    // back(), which posts EventInfo.
                    ToastUtils.show(response.getException().getMessage());
                    GlobalConstants.auth_switching = false;
                    back();
                }
            });
        } else {
            // For an existing doctor record: when the audit status is non-zero and a bank card is
            // bound, it closes with a toast; otherwise it asks about binding. For example, a first
            // submit with status 0 always reaches the binding prompt, even if a card is bound.
            if (SPUtils.getInstance().getInt("user_type") == 2 && dataBean != null && dataBean.getAuditStatus() != null) {
                if (dataBean.getAuditStatus() != 0 && data.isBankBind()) {
                    ToastUtils.show("上传身份信息成功，审核中!");
                    EventBus.getDefault().post(new V2EventSubmit());
                    back();
                } else {
                    alert("温馨提示", "医生认证已提交，是否进行银行卡绑定？", R.color.blue_296afc, "去绑定");
                }
            } else {
                ToastUtils.show("上传身份信息成功，审核中!");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Posts V2EventSubmit whenever the screen is destroyed. Paths that already posted it
        // before back() therefore deliver it twice.
        super.onDestroy();
        EventBus.getDefault().post(new V2EventSubmit());
    }

    /**
     * Bottom confirmation popup that outside taps cannot dismiss. Position 1 only posts
     * V2EventSubmit and closes; any other position also opens AddBankCardActivity, which is
     * started after back() has called finish().
     */
    private void alert(String title, String content, int color, String complete) {
        SendPeoplePopBottm peoplePopBottm = new SendPeoplePopBottm(this, title, content, "取消", complete, color);
        peoplePopBottm.setOutSideDismiss(false);
        peoplePopBottm.showPopupWindow();
        peoplePopBottm.setOnSendClickListener(new SendPeoplePopBottm.onSendClickListener() {
            @Override
            public void send(View view, int position) {
                if (position == 1) {
                    EventBus.getDefault().post(new V2EventSubmit());
                    back();
                } else {
                    EventBus.getDefault().post(new V2EventSubmit());
                    back();
                    AddBankCardActivity.startView(DoctorAuthenticationActivity.this, null, null);
                }
            }
        });
    }

    @Override
    public void upIdentitySuccess(V2FileUpBean data) {
        ToastUtils.show("身份证上传成功!");
        if (idCardSideType == 1) {
            identityUploadFrontUrl = data.getLink();
            AppImageLoader.LoadImage(identityUploadFrontUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo);
        } else {
            identityUploadBackUrl = data.getLink();
            AppImageLoader.LoadImage(identityUploadBackUrl, R.drawable.ic_identity_id_card_back, R.drawable.ic_identity_id_card_back, iv_identity_photo_back);
        }
        isSupportCommit();
    }

    @Override
    public void setUserBaseInfo(V2DoctorInfo dataBean, UserBaseInfoBean userBaseInfoBean) {
        if (dataBean == null) {
            return;
        }
        this.dataBean = dataBean;
        // Audit status 3 shows the rejection banner. The reasons are joined by list2String with
        // ";", then another ";" and the remark follow; a null remark leaves the text ending in
        // ";".
        if (dataBean.getAuditStatus() != null) {
            if (dataBean.getAuditStatus() == 3) {
                ll_revoke.setVisibility(View.VISIBLE);
                if (dataBean.getRejectReasonList() != null && !dataBean.getRejectReasonList().isEmpty()) {
                    tv_revoke.setText("驳回原因：" + StringUtils.list2String(dataBean.getRejectReasonList(), ";", true) + ";" + (dataBean.getAuditRemark() == null ? "" : dataBean.getAuditRemark()));
                } else {
                    tv_revoke.setText("驳回原因：已驳回");
                }
            }
        }
        String idCardMain;
        String idCardMainShow;
        String hospitalNameMain;
        // Rejected record. If dataBean holds any identity or hospital data, it is compared with
        // the base info: any null or mismatch takes dataBean's values and unlocks the identity
        // fields, while an exact match takes dataBean's values and locks them. If dataBean holds
        // none of that data, the base info is used and locked.
        if (dataBean.getAuditStatus() != null && dataBean.getAuditStatus() == 3) {
            if ((dataBean.getIdentityId() != null && !dataBean.getIdentityId().isEmpty()) || (dataBean.getRealName() != null && !dataBean.getRealName().isEmpty()) || (dataBean.getHospitalName() != null && !dataBean.getHospitalName().isEmpty()) || dataBean.getHospitalId() != 0) {
                // Hospital name and id take part in the comparison only when the record's user
                // type is 8; for other types only the ID number and real name must match.
                if (dataBean.getIdentityId() == null || userBaseInfoBean.getIdentityIdNoEncrypt() == null || dataBean.getRealName() == null || userBaseInfoBean.getRealName() == null || (dataBean.getUserType() == 8 && (dataBean.getHospitalName() == null || userBaseInfoBean.getHospitalName() == null))
                        || !dataBean.getIdentityId().equals(userBaseInfoBean.getIdentityIdNoEncrypt()) || !dataBean.getRealName().equals(userBaseInfoBean.getRealName())
                        || (dataBean.getUserType() == 8 && (!dataBean.getHospitalName().equals(userBaseInfoBean.getHospitalName()) || dataBean.getHospitalId() != userBaseInfoBean.getHospitalId()))) {
                    idCardMain = dataBean.getRealName();
                    idCardMainShow = dataBean.getIdentityId();
                    hospitalNameMain = dataBean.getCustomHospitalName();
                    identityUploadFrontUrl = dataBean.getFileIdentityFront();
                    identityUploadBackUrl = dataBean.getFileIdentityBack();
                    et_real_name.setEnabled(true);
                    et_identity_num.setEnabled(true);
                    tv_select_main_hospital.setEnabled(true);
                    iv_identity_photo.setEnabled(true);
                    iv_identity_photo_back.setEnabled(true);

                } else {
                    idCardMain = dataBean.getRealName();
                    idCardMainShow = dataBean.getIdentityId();
                    hospitalNameMain = dataBean.getCustomHospitalName();
                    identityUploadFrontUrl = dataBean.getFileIdentityFront();
                    identityUploadBackUrl = dataBean.getFileIdentityBack();

                    et_real_name.setEnabled(false);
                    et_identity_num.setEnabled(false);
                    tv_select_main_hospital.setEnabled(false);
                    iv_identity_photo.setEnabled(false);
                    iv_identity_photo_back.setEnabled(false);
                }
            } else {
                idCardMain = userBaseInfoBean.getRealName();
                idCardMainShow = userBaseInfoBean.getIdentityIdNoEncrypt();
                hospitalNameMain = userBaseInfoBean.getHospitalName();
                identityUploadFrontUrl = userBaseInfoBean.getFileIdentityFront();
                identityUploadBackUrl = userBaseInfoBean.getFileIdentityBack();

                et_real_name.setEnabled(false);
                et_identity_num.setEnabled(false);
                tv_select_main_hospital.setEnabled(false);
                iv_identity_photo.setEnabled(false);
                iv_identity_photo_back.setEnabled(false);
                hospitalMainId = userBaseInfoBean.getHospitalId();
            }
            // In every rejected case the main hospital id finally comes from dataBean.
            hospitalMainId = dataBean.getHospitalId();
        } else {
            // Not rejected. Each base-info text is used only when it is non-empty and useNet is
            // true; otherwise it becomes "". The URL fields are simply left unchanged. For
            // example, with useNet false the name, ID and hospital become "" and the main hospital
            // id comes from dataBean.
            idCardMainShow = (userBaseInfoBean.getIdentityIdNoEncrypt() != null && !userBaseInfoBean.getIdentityIdNoEncrypt().isEmpty() && useNet) ? userBaseInfoBean.getIdentityIdNoEncrypt() : "";
            idCardMain = (userBaseInfoBean.getRealName() != null && !userBaseInfoBean.getRealName().isEmpty() && useNet) ? userBaseInfoBean.getRealName() : "";
            hospitalNameMain = (userBaseInfoBean.getHospitalName() != null && !userBaseInfoBean.getHospitalName().isEmpty() && userBaseInfoBean.getHospitalId() != 0 && useNet) ? userBaseInfoBean.getHospitalName() : "";
            if (userBaseInfoBean.getFileIdentityFront() != null && !userBaseInfoBean.getFileIdentityFront().isEmpty() && useNet) {
                identityUploadFrontUrl = userBaseInfoBean.getFileIdentityFront();
            }
            if (userBaseInfoBean.getFileIdentityBack() != null && !userBaseInfoBean.getFileIdentityBack().isEmpty() && useNet) {
                identityUploadBackUrl = userBaseInfoBean.getFileIdentityBack();
            }
            if (userBaseInfoBean.getHospitalId() != 0 && useNet) {
                hospitalMainId = userBaseInfoBean.getHospitalId();
            } else {
                hospitalMainId = dataBean.getHospitalId();
            }
            // The identity fields lock only when all six base-info values are present and useNet
            // is true. The locking branch leaves tv_select_main_hospital's enabled state
            // untouched, while the unlocking branch enables it.
            if ((userBaseInfoBean.getIdentityIdNoEncrypt() != null && !userBaseInfoBean.getIdentityIdNoEncrypt().isEmpty()
                    && userBaseInfoBean.getRealName() != null && !userBaseInfoBean.getRealName().isEmpty()
                    && userBaseInfoBean.getHospitalName() != null && !userBaseInfoBean.getHospitalName().isEmpty() && userBaseInfoBean.getHospitalId() != 0
                    && userBaseInfoBean.getFileIdentityFront() != null && !userBaseInfoBean.getFileIdentityFront().isEmpty()
                    && userBaseInfoBean.getFileIdentityBack() != null && !userBaseInfoBean.getFileIdentityBack().isEmpty() && useNet)) {
                et_identity_num.setEnabled(false);
                et_real_name.setEnabled(false);
                iv_identity_photo.setEnabled(false);
                iv_identity_photo_back.setEnabled(false);
            } else {
                et_identity_num.setEnabled(true);
                et_real_name.setEnabled(true);
                tv_select_main_hospital.setEnabled(true);
                iv_identity_photo.setEnabled(true);
                iv_identity_photo_back.setEnabled(true);
            }
            if (dataBean.getAuditStatus() != null) {
                // An approved doctor (type 2, audit status 2) whose change request was rejected
                // (updateInfoStatus 3) sees the same rejection banner format.
                if (type == 2 && dataBean.getAuditStatus() == 2 && dataBean.getUpdateInfoStatus() == 3) {
                    ll_revoke.setVisibility(View.VISIBLE);
                    if (dataBean.getRejectReasonList() != null && !dataBean.getRejectReasonList().isEmpty()) {
                        tv_revoke.setText("驳回原因：" + StringUtils.list2String(dataBean.getRejectReasonList(), ";", true) + ";" + (dataBean.getAuditRemark() == null ? "" : dataBean.getAuditRemark()));
                    } else {
                        tv_revoke.setText("驳回原因：已驳回");
                    }
                    tv_revoke.setVisibility(View.VISIBLE);
                }
                // An approved record with sufficient info locks all practice fields and relabels
                // the submit button 申请变更. onClick and initDataSaveDialog compare the button text
                // against that label, so the exact string matters.
                if (type == 2 && dataBean.getAuditStatus() == 2 && this.dataBean.isInfoSufficient()) {
                    tv_select_main_hospital.setEnabled(false);
                    tv_select_assistant_hospital.setEnabled(false);
                    tv_select_administrative_office.setEnabled(false);
                    tv_select_occupation_name.setEnabled(false);
                    et_occupation_code.setEnabled(false);
                    textColor();
                    tv_right.setText("申请变更");
                }
            }
        }

        // The colors reflect the enabled states set above, so these lines must follow every
        // setEnabled call in this method.
        et_real_name.setTextColor(getResources().getColor(et_real_name.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));
        et_identity_num.setTextColor(getResources().getColor(et_identity_num.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));
        tv_select_main_hospital.setTextColor(getResources().getColor(!tv_select_main_hospital.isEnabled() ? R.color.gray_cfd1d9 : R.color.gray_0d1633));

        // Each non-null chosen value goes into the view and into this.dataBean. Right after the
        // prefill, canHandle therefore finds no difference, and the rejected form keeps submit
        // disabled until something changes.
        if (idCardMain != null) {
            et_real_name.setText(idCardMain);
            this.dataBean.setRealName(idCardMain);
        }
        if (idCardMainShow != null) {
            et_identity_num.setText(idCardMainShow);
            this.dataBean.setIdentityId(idCardMainShow);
        }
        if (identityUploadFrontUrl != null) {
            AppImageLoader.LoadImage(identityUploadFrontUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo);
            this.dataBean.setFileIdentityFront(identityUploadFrontUrl);
        }
        if (identityUploadBackUrl != null) {
            AppImageLoader.LoadImage(identityUploadBackUrl, R.drawable.ic_identity_id_card_back, R.drawable.ic_identity_id_card_back, iv_identity_photo_back);
            this.dataBean.setFileIdentityBack(identityUploadBackUrl);
        }

        if (hospitalNameMain != null) {
            tv_select_main_hospital.setText(hospitalNameMain);
            this.dataBean.setCustomHospitalName(hospitalNameMain);
        }
        // Falls back to dataBean's id when no branch produced a main hospital id.
        if (hospitalMainId == 0) {
            hospitalMainId = dataBean.getHospitalId();
        }

        List<V2DoctorInfo.SideHospitalListBean> sideHospitalListBeans = dataBean.getSideHospitalBindEntityList();
        String departmentName = dataBean.getDepartmentName();
        String departmentId = dataBean.getDepartmentId();
        String title = dataBean.getTitle();
        String titleId = dataBean.getTitleId();
        String certificateId = dataBean.getCertificateId();
        String pic = dataBean.getFileDocQuality();
        if (!TextUtils.isEmpty(pic)) {
            certificatePicArray = pic.split(",");
        }

        // Rebuilds selectedBottomHospital from the record and joins the names with 、 after
        // trimming the trailing separator. For example, A and B give "A、B"; a single hospital "A"
        // gives "A、", which is cut to "A"; a null list leaves the label and the selection as they
        // were.
        if (sideHospitalListBeans != null) {
            selectedBottomHospital.clear();
            StringBuilder sideHospitalList = new StringBuilder();
            for (int i = 0; i < sideHospitalListBeans.size(); i++) {
                sideHospitalList.append(sideHospitalListBeans.get(i).getHospitalName() + "、");
                V2HospitalDataBean v2HospitalDataBean = new V2HospitalDataBean();
                v2HospitalDataBean.setId(sideHospitalListBeans.get(i).getHospitalId());
                v2HospitalDataBean.setHospitalName(sideHospitalListBeans.get(i).getHospitalName());
                selectedBottomHospital.add(v2HospitalDataBean);
            }
            if (sideHospitalList.length() > 1) {
                tv_select_assistant_hospital.setText(sideHospitalList.substring(0, sideHospitalList.length() - 1));
            } else {
                tv_select_assistant_hospital.setText("");
            }
        }

        // Department and title are applied only when both name and id are present, because deptId
        // and rankId must never be set without the matching label.
        if (departmentName != null && departmentId != null) {
            tv_select_administrative_office.setText(departmentName);
            deptId = departmentId;
        }
        if (title != null && titleId != null) {
            tv_select_occupation_name.setText(title);
            rankId = titleId;
        }
        if (certificateId != null) {
            et_occupation_code.setText(certificateId);
        }
        // Each comma-separated URL becomes a LocalMedia whose path and customData are both that
        // URL. convertArrayListToString submits customData, so prefilled images count as already
        // uploaded.
        if (!TextUtils.isEmpty(dataBean.getFileDocQuality())) {
            for (int i = 0; i < dataBean.getFileDocQuality().split(",").length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(dataBean.getFileDocQuality().split(",")[i]);
                localMedia.setCustomData(dataBean.getFileDocQuality().split(",")[i]);
                mData.add(localMedia);
            }
            // When mData has reached the adapter's select maximum, one extra row is notified as
            // removed, the same pattern openPicture uses. The data is then replaced and
            // reinserted.
            boolean isShow = mData.size() == mAdapter.getSelectMax();
            int size = mAdapter.getData().size();
            mAdapter.notifyItemRangeRemoved(0, isShow ? size + 1 : size);
            mAdapter.getData().clear();

            mAdapter.getData().addAll(mData);
            mAdapter.notifyItemRangeInserted(0, mData.size());
        }

        canHandle();
    }

    @Override
    public void upWorkPhotoSuccess(V2FileUpBean data, int position) {
        ToastUtils.show(R.string.upload_medical_qualification_success_msg);
        if (mAdapter.getData().get(position).getCustomData() == null || !mAdapter.getData().get(position).getCustomData().equals(data.getLink())) {
            mAdapter.getData().get(position).setCustomData(data.getLink());
        }
        isSupportCommit();
    }

    /**
     * Joins the customData of grid items that have one, skipping items whose upload has not
     * returned. For example, [u1, null, u3] gives "u1,u3", and an empty grid gives "".
     */
    private String convertArrayListToString() {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getCustomData() != null) {
                stringList.add(mAdapter.getData().get(i).getCustomData());
            }
        }
        return String.join(",", stringList);
    }

    @Override
    public void getSingleAllProvinceCity(List<V2RegionBean> data) {
        singleCityId = -1;
        if (singleHospitalDialog != null) {
            singleHospitalDialog.dismiss();
            singleHospitalDialog = null;
        }
        singleHospitalDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_single_hospital_dialog_layout, null);
        singleHospitalDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Full width minus 8px and screen height minus 160px, anchored to the bottom.
        params.width = getResources().getDisplayMetrics().widthPixels - 8;
        params.height = getResources().getDisplayMetrics().heightPixels - 160;
        contentView.setLayoutParams(params);
        singleHospitalDialog.getWindow();
        singleHospitalDialog.getWindow().setGravity(Gravity.BOTTOM);
        singleHospitalDialog.show();
        // Outside taps do not cancel, so the close icon or a choice is the only way out, and both
        // reset singleCityId.
        singleHospitalDialog.setCanceledOnTouchOutside(false);
        // 关闭
        iv_hospital_back = contentView.findViewById(R.id.iv_hospital_back);
        // 城市列表区域
        ll_choose_city = contentView.findViewById(R.id.ll_choose_city);
        ll_choose_hospital = contentView.findViewById(R.id.ll_choose_hospital);
        rl_none_hospital = contentView.findViewById(R.id.rl_none_hospital);
        tv_add_hospital = contentView.findViewById(R.id.tv_add_hospital);
        RightClearEditText et_single_search_hospital = contentView.findViewById(R.id.et_single_search_hospital);
        et_single_search_hospital.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only for unspecified or search actions that carry a key event; a
                // soft-keyboard action with a null event returns false and searches nothing. The
                // search is limited to singleCityId.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null) {
                        return false;
                    }
                    doctorAuthenticationPresenter.getCityHospital(singleCityId, et_single_search_hospital.getText().toString());
                    return true;
                }
                return false;
            }
        });
        RecyclerView rv_choose_province = contentView.findViewById(R.id.rv_choose_province);
        RecyclerView rv_choose_city = contentView.findViewById(R.id.rv_choose_city);
        rv_choose_hospital = contentView.findViewById(R.id.rv_choose_hospital);
        cityDataList = data.get(0).getChildren();
        rv_choose_province.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ChooseProvinceAdapter chooseProvinceAdapter = new ChooseProvinceAdapter(this, data);
        chooseProvinceAdapter.setOnItemClickListener(new ChooseProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A province tap clears the city, highlights the row, finds the province's city
                // list by id, and installs a fresh city adapter with its own click handler.
                singleCityId = -1;
                chooseProvinceAdapter.changeState(position);
                //先把选中的Id取出来
                Long selectedId = data.get(position).getId();
                for (int index = 0; index < data.size(); index++) {
                    //再通过选中Id和原来的数据列表里面Id对比，相等的话就取出该省的城市列表
                    if (data.get(index).getId() == selectedId) {
                        cityDataList = data.get(index).getChildren();
                    }
                }
                rv_choose_city.setLayoutManager(new LinearLayoutManager(DoctorAuthenticationActivity.this, LinearLayoutManager.VERTICAL, false));
                chooseCityAdapter = new ChooseCityAdapter(DoctorAuthenticationActivity.this, cityDataList);
                chooseCityAdapter.setOnItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view1, int position) {
                        // A city tap stores the id and loads its hospitals with an empty search,
                        // which leads to getCityHospital.
                        singleCityId = cityDataList.get(position).getId();
                        doctorAuthenticationPresenter.getCityHospital(singleCityId, "");
                    }
                });
                rv_choose_city.setAdapter(chooseCityAdapter);
                chooseCityAdapter.notifyDataSetChanged();
            }
        });
        rv_choose_province.setAdapter(chooseProvinceAdapter);

        rv_choose_city.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chooseCityAdapter = new ChooseCityAdapter(this, cityDataList);
        chooseCityAdapter.setOnItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                singleCityId = cityDataList.get(position).getId();
                doctorAuthenticationPresenter.getCityHospital(singleCityId, "");
            }
        });
        rv_choose_city.setAdapter(chooseCityAdapter);
        iv_hospital_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow returns from hospitals to cities and clears the chosen city.
                singleCityId = -1;
                ll_choose_city.setVisibility(View.VISIBLE);
                iv_hospital_back.setVisibility(View.GONE);
                ll_choose_hospital.setVisibility(View.GONE);
            }
        });
        contentView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleCityId = -1;
                singleHospitalDialog.dismiss();
            }
        });
    }

    @Override
    public void getCityHospital(List<V2HospitalDataBean> data) {
        if (data.size() > 0) {
            ll_choose_city.setVisibility(View.GONE);
            iv_hospital_back.setVisibility(View.VISIBLE);
            ll_choose_hospital.setVisibility(View.VISIBLE);
            rl_none_hospital.setVisibility(View.GONE);
            rv_choose_hospital.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            chooseHospitalAdapter = new ChooseHospitalAdapter(this, data);
            chooseHospitalAdapter.setOnItemClickListener(new ChooseHospitalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (selectedBottomHospital != null && selectedBottomHospital.size() > 0) {
                        for (V2HospitalDataBean v2HospitalDataBean : selectedBottomHospital) {
                            if (data.get(position).getHospitalName().equalsIgnoreCase(v2HospitalDataBean.getHospitalName())) {
                                ToastUtils.show(R.string.assistant_hospital_selected);
                                return;
                            }
                        }
                    }
                    tv_select_main_hospital.setText(data.get(position).getHospitalName());
                    hospitalMainId = data.get(position).getId();
                    singleHospitalDialog.dismiss();
                    singleCityId = -1;
                    isSupportCommit();
                }
            });
            rv_choose_hospital.setAdapter(chooseHospitalAdapter);
        } else {
            ll_choose_city.setVisibility(View.GONE);
            iv_hospital_back.setVisibility(View.VISIBLE);
            ll_choose_hospital.setVisibility(View.GONE);
            rl_none_hospital.setVisibility(View.VISIBLE);

            // The link is wired each time an empty result arrives, replacing the previous
            // listener.
            tv_add_hospital.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initAddHospitalDialog();
                }
            });
        }
    }

    @Override
    public void getMultiAllProvinceCity(List<V2RegionBean> data) {
        multiCityId = -1;
        if (multiHospitalDialog != null) {
            multiHospitalDialog.dismiss();
            multiHospitalDialog = null;
        }
        multiHospitalDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_multi_hospital_dialog_layout, null);
        multiHospitalDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 8;
        params.height = getResources().getDisplayMetrics().heightPixels - 160;
        contentView.setLayoutParams(params);
        multiHospitalDialog.getWindow();
        multiHospitalDialog.getWindow().setGravity(Gravity.BOTTOM);
        multiHospitalDialog.show();
        multiHospitalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Names are joined with 、 and the last separator is trimmed. For example, A, B and
                // C give "A、B、C"; an empty selection clears the label.
                if (chooseBottomHospitalAdapter != null && selectedBottomHospital != null && selectedBottomHospital.size() > 0) {
                    StringBuilder sideHospitalList = new StringBuilder();
                    for (int i = 0; i < selectedBottomHospital.size(); i++) {
                        sideHospitalList.append(selectedBottomHospital.get(i).getHospitalName() + "、");
                    }
                    tv_select_assistant_hospital.setText(sideHospitalList.substring(0, sideHospitalList.length() - 1));
                } else {
                    tv_select_assistant_hospital.setText("");
                }
                multiCityId = -1;
                isSupportCommit();
            }
        });
        multiHospitalDialog.setCanceledOnTouchOutside(false);
        // 关闭
        iv_multi_back = contentView.findViewById(R.id.iv_multi_back);
        RightClearEditText et_multi_search = contentView.findViewById(R.id.et_multi_search);
        et_multi_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null) {
                        return false;
                    }
                    doctorAuthenticationPresenter.getMultiCityHospital(multiCityId, et_multi_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
        iv_multi_dialog_close = contentView.findViewById(R.id.iv_multi_dialog_close);
        ll_choose_city = contentView.findViewById(R.id.ll_choose_city);
        rl_choose_hospital = contentView.findViewById(R.id.rl_choose_hospital);
        rl_none_hospital = contentView.findViewById(R.id.rl_none_hospital);
        tv_add_hospital = contentView.findViewById(R.id.tv_add_hospital);
        rl_choose_hospital_bottom = contentView.findViewById(R.id.rl_choose_hospital_bottom);

        RecyclerView rv_choose_province = contentView.findViewById(R.id.rv_choose_province);
        RecyclerView rv_choose_city = contentView.findViewById(R.id.rv_choose_city);
        rv_choose_hospital = contentView.findViewById(R.id.rv_choose_hospital);
        rv_choose_select_hospital = contentView.findViewById(R.id.rv_choose_select_hospital);
        // Unlike the single dialog, the manual-entry link is wired once when the dialog is built.
        tv_add_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAddMultiHospitalDialog();
            }
        });
        cityDataList = data.get(0).getChildren();
        rv_choose_province.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ChooseProvinceAdapter chooseProvinceAdapter = new ChooseProvinceAdapter(this, data);
        chooseProvinceAdapter.setOnItemClickListener(new ChooseProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                multiCityId = -1;
                chooseProvinceAdapter.changeState(position);
                //先把选中的Id取出来
                long selectedId = data.get(position).getId();
                for (int index = 0; index < data.size(); index++) {
                    //再通过选中Id和原来的数据列表里面Id对比，相等的话就取出该省的城市列表
                    if (data.get(index).getId() == selectedId) {
                        cityDataList = data.get(index).getChildren();
                    }
                }
                rv_choose_city.setLayoutManager(new LinearLayoutManager(DoctorAuthenticationActivity.this, LinearLayoutManager.VERTICAL, false));
                chooseCityAdapter = new ChooseCityAdapter(DoctorAuthenticationActivity.this, cityDataList);
                chooseCityAdapter.setOnItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view1, int position) {
                        multiCityId = cityDataList.get(position).getId();
                        doctorAuthenticationPresenter.getMultiCityHospital(multiCityId, "");
                    }
                });
                rv_choose_city.setAdapter(chooseCityAdapter);
                chooseCityAdapter.notifyDataSetChanged();
            }
        });
        rv_choose_province.setAdapter(chooseProvinceAdapter);

        rv_choose_city.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chooseCityAdapter = new ChooseCityAdapter(this, cityDataList);
        chooseCityAdapter.setOnItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                multiCityId = cityDataList.get(position).getId();
                doctorAuthenticationPresenter.getMultiCityHospital(multiCityId, "");
            }
        });
        rv_choose_city.setAdapter(chooseCityAdapter);
        iv_multi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiCityId = -1;
                ll_choose_city.setVisibility(View.VISIBLE);
                iv_multi_back.setVisibility(View.GONE);
                rl_choose_hospital.setVisibility(View.GONE);
            }
        });
        iv_multi_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiHospitalDialog.dismiss();
            }
        });

        rv_choose_select_hospital.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chooseBottomHospitalAdapter = new ChooseBottomHospitalAdapter(this, selectedBottomHospital);
        chooseBottomHospitalAdapter.setOnItemClickListener(new ChooseBottomHospitalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Removing a chip clears the selected flag of the row with the same id in the last
                // fetched list so it can be picked again, then drops the chip and hides the strip
                // when nothing is left.
                for (int i = 0; i < catchHospitalDataList.size(); i++) {
                    if (catchHospitalDataList.get(i).getId() == selectedBottomHospital.get(position).getId()) {
                        if (catchHospitalDataList.get(i).isSelected()) {
                            catchHospitalDataList.get(i).setSelected(false);
                        }
                        if (chooseMultiHospitalAdapter != null) {
                            chooseMultiHospitalAdapter.notifyDataSetChanged();
                        }
                    }
                }
                selectedBottomHospital.remove(position);
                chooseBottomHospitalAdapter.notifyDataSetChanged();
                if (selectedBottomHospital.size() == 0) {
                    rl_choose_hospital_bottom.setVisibility(View.GONE);
                }
            }
        });
        // The strip is visible only while something is selected.
        if (selectedBottomHospital.size() > 0) {
            rl_choose_hospital_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_choose_hospital_bottom.setVisibility(View.GONE);
        }
        rv_choose_select_hospital.setAdapter(chooseBottomHospitalAdapter);
        chooseBottomHospitalAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMultiCityHospital(List<V2HospitalDataBean> data) {
        catchHospitalDataList = data;
        if (data.size() > 0) {
            ll_choose_city.setVisibility(View.GONE);
            iv_multi_back.setVisibility(View.VISIBLE);
            rl_choose_hospital.setVisibility(View.VISIBLE);
            rv_choose_hospital.setVisibility(View.VISIBLE);
            rl_none_hospital.setVisibility(View.GONE);
            rv_choose_hospital.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            if (selectedBottomHospital != null && selectedBottomHospital.size() > 0) {
                for (V2HospitalDataBean v2HospitalDataBean : selectedBottomHospital) {
                    for (V2HospitalDataBean tData : data) {
                        if (tData.getId() == v2HospitalDataBean.getId()) {
                            tData.setSelected(true);
                        }
                    }
                }
            }
            chooseMultiHospitalAdapter = new ChooseMultiHospitalAdapter(this, data);
            chooseMultiHospitalAdapter.setOnItemClickListener(new ChooseMultiHospitalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The strip is shown on every tap, including refused ones.
                    rl_choose_hospital_bottom.setVisibility(View.VISIBLE);
                    if (data.get(position).isSelected()) {
                        return;
                    } else {
                        // For example, with three hospitals selected a fourth tap only shows the
                        // limit toast.
                        if (selectedBottomHospital.size() >= 3) {
                            ToastUtils.show(R.string.assistant_hospital_limited);
                            return;
                        }
                        if (data.get(position).getHospitalName().equalsIgnoreCase(tv_select_main_hospital.getText().toString())) {
                            ToastUtils.show(R.string.main_hospital_selected);
                            return;
                        }
                        data.get(position).setSelected(true);
                        selectedBottomHospital.add(data.get(position));
                        chooseMultiHospitalAdapter.notifyDataSetChanged();
                        chooseBottomHospitalAdapter.notifyDataSetChanged();
                    }
                }
            });
            rv_choose_hospital.setAdapter(chooseMultiHospitalAdapter);
            chooseMultiHospitalAdapter.notifyDataSetChanged();
        } else {
            // No hospitals: the list hides and the no-result panel, whose link was wired at build
            // time, appears.
            ll_choose_city.setVisibility(View.GONE);
            iv_multi_back.setVisibility(View.VISIBLE);
            rl_choose_hospital.setVisibility(View.VISIBLE);
            rv_choose_hospital.setVisibility(View.GONE);
            rl_none_hospital.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getHospitalRank(List<V2HospitalRankBean> data) {
        if (rankHospitalDialog != null) {
            rankHospitalDialog.dismiss();
            rankHospitalDialog = null;
        }
        rankHospitalDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_rank_hospital_dialog_layout, null);
        rankHospitalDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 8;
        // Half the screen height, anchored to the bottom with the bottom-dialog animation.
        params.height = getResources().getDisplayMetrics().heightPixels / 2;
        contentView.setLayoutParams(params);
        rankHospitalDialog.getWindow().setGravity(Gravity.BOTTOM);
        rankHospitalDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        rankHospitalDialog.show();

        RecyclerView rv_choose_type = contentView.findViewById(R.id.rv_choose_type);
        rv_choose_rank = contentView.findViewById(R.id.rv_choose_rank);
        rv_choose_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ChooseRankTypeAdapter chooseRankTypeAdapter = new ChooseRankTypeAdapter(this, data);
        chooseRankTypeAdapter.setOnItemClickListener(new ChooseRankTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                chooseRankTypeAdapter.changeState(position);
                List<V2HospitalRankBean> list = data.get(position).getChildren();
                rv_choose_rank.setLayoutManager(new LinearLayoutManager(DoctorAuthenticationActivity.this, LinearLayoutManager.VERTICAL, false));
                ChooseRankAdapter chooseRankAdapter = new ChooseRankAdapter(DoctorAuthenticationActivity.this, list);
                chooseRankAdapter.setOnItemClickListener(new ChooseRankAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view2, int position) {
                        tv_select_occupation_name.setText(list.get(position).getDictValue());
                        rankId = String.valueOf(list.get(position).getDictKey());
                        rankHospitalDialog.dismiss();
                        isSupportCommit();
                    }
                });
                rv_choose_rank.setAdapter(chooseRankAdapter);
            }
        });
        rv_choose_type.setAdapter(chooseRankTypeAdapter);

        // Preselects the first type so the rank list is filled when the dialog opens; an empty
        // data list skips this and leaves the rank list empty.
        if (chooseRankTypeAdapter.getItemCount() > 0) {
            chooseRankTypeAdapter.changeState(0);
            List<V2HospitalRankBean> list = data.get(0).getChildren();
            rv_choose_rank.setLayoutManager(new LinearLayoutManager(DoctorAuthenticationActivity.this, LinearLayoutManager.VERTICAL, false));
            ChooseRankAdapter chooseRankAdapter = new ChooseRankAdapter(DoctorAuthenticationActivity.this, list);
            chooseRankAdapter.setOnItemClickListener(new ChooseRankAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view2, int position) {
                    tv_select_occupation_name.setText(list.get(position).getDictValue());
                    rankId = String.valueOf(list.get(position).getDictKey());
                    rankHospitalDialog.dismiss();
                    isSupportCommit();
                }
            });
            rv_choose_rank.setAdapter(chooseRankAdapter);
        }

        contentView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rankHospitalDialog.dismiss();
            }
        });
    }

    @Override
    public void getHospitalDept(List<V2HospitalDeptBean> data) {
        if (data.size() > 0) {
            rv_choose_dept.setVisibility(View.VISIBLE);
            rl_none_dept.setVisibility(View.GONE);
            rv_choose_dept.setLayoutManager(new LinearLayoutManager(DoctorAuthenticationActivity.this, LinearLayoutManager.VERTICAL, false));
            ChooseDeptAdapter chooseRankAdapter = new ChooseDeptAdapter(DoctorAuthenticationActivity.this, data);
            chooseRankAdapter.setOnItemClickListener(new ChooseDeptAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view2, int position) {
                    tv_select_administrative_office.setText(data.get(position).getDepartmentName());
                    deptId = String.valueOf(data.get(position).getId());
                    deptHospitalDialog.dismiss();
                    isSupportCommit();
                }
            });
            rv_choose_dept.setAdapter(chooseRankAdapter);
        } else {
            rv_choose_dept.setVisibility(View.GONE);
            rl_none_dept.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when any field holds content, prefilled or typed, including a non-empty grid.
     * initDataSaveDialog then asks before leaving.
     */
    private boolean noSaveInfo() {
        String name = et_real_name.getText().toString();
        String idNum = et_identity_num.getText().toString();
        String mainHospital = tv_select_main_hospital.getText().toString();
        String otherHospital = tv_select_assistant_hospital.getText().toString();
        String dict = et_occupation_code.getText().toString();
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(idNum)
                || !TextUtils.isEmpty(identityUploadFrontUrl)
                || !TextUtils.isEmpty(identityUploadBackUrl) || !TextUtils.isEmpty(mainHospital)
                || !TextUtils.isEmpty(otherHospital) || !TextUtils.isEmpty(deptId)
                || !TextUtils.isEmpty(rankId) || !TextUtils.isEmpty(dict) ||
                (mAdapter.getData() != null && mAdapter.getData().size() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Joins the record's side-hospital names with 、. For example, A and B give "A、B"; a null
     * record or an empty list gives "".
     */
    private String getSideHospitalString(V2DoctorInfo dataBean) {
        if (dataBean == null || dataBean.getSideHospitalBindEntityList() == null || dataBean.getSideHospitalBindEntityList().size() <= 0) {
            return "";
        }
        StringBuilder sideHospitalList = new StringBuilder();
        for (int i = 0; i < dataBean.getSideHospitalBindEntityList().size(); i++) {
            sideHospitalList.append(dataBean.getSideHospitalBindEntityList().get(i).getHospitalName() + "、");
        }
        return sideHospitalList.substring(0, sideHospitalList.length() - 1);
    }

    /**
     * Joins the strings with commas. For example, ["u1","u2"] gives "u1,u2"; null or empty gives
     * "".
     */
    private String getWorkPhotoUrlString(List<String> pic) {
        if (pic == null || pic.size() <= 0) {
            return "";
        }
        StringBuilder workPhotoUrls = new StringBuilder();
        for (int i = 0; i < pic.size(); i++) {
            workPhotoUrls.append(pic.get(i) + ",");
        }
        return workPhotoUrls.substring(0, workPhotoUrls.length() - 1);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initView; the submit branch validates in a fixed
        // order and stops at the first failure.
        switch (v.getId()) {
            case R.id.iv_back:
                initDataSaveDialog();
                break;
            case R.id.tv_right:
                // A repeat tap that OtherUtils.isFastClick(2000) reports is ignored, so quick
                // double taps cannot submit twice.
                if (OtherUtils.isFastClick(2000)) {
                    break;
                }
                // In 申请变更 mode a tap unlocks the practice fields instead of submitting.
                if (dataBean != null && dataBean.isInfoSufficient() && tv_right.getText().toString().equals("申请变更")) {
                    recoveryState();
                    break;
                }
                String doctorName = et_real_name.getText().toString();
                String doctorId = et_identity_num.getText().toString();
                String hospital = tv_select_main_hospital.getText().toString().trim();
                String dept = et_occupation_code.getText().toString();
                if (TextUtils.isEmpty(doctorName)) {
                    ToastUtils.show("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(doctorId)) {
                    ToastUtils.show("身份证号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(identityUploadFrontUrl) || TextUtils.isEmpty(identityUploadBackUrl)) {
                    ToastUtils.show("请上传身份证");
                    return;
                }
                // Only a negative hospitalMainId is rejected, so a hand-typed main hospital with
                // id 0 passes.
                if (TextUtils.isEmpty(hospital) || hospitalMainId < 0) {
                    ToastUtils.show("主执业点不能为空");
                    return;
                }
                if (TextUtils.isEmpty(deptId)) {
                    ToastUtils.show("科室不能为空");
                    return;
                }
                if (TextUtils.isEmpty(rankId)) {
                    ToastUtils.show("职称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(dept)) {
                    ToastUtils.show("执业编码不能为空");
                    return;
                }
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    ToastUtils.show("请上传职业资格图片");
                    return;
                }
                // The ID format is checked last. Failure shows error_message instead of a toast,
                // and nothing is sent.
                if (StringUtils.isID(doctorId)) {
                    if (selectedBottomHospital != null) {
                        // Each secondary's id is copied into hospitalId before sending; hand-typed
                        // entries never had an id set.
                        for (V2HospitalDataBean v2DoctorSubmitBean : selectedBottomHospital) {
                            v2DoctorSubmitBean.setHospitalId(v2DoctorSubmitBean.getId());
                        }
                    }
                    error_message.setVisibility(View.GONE);
                    doctorAuthenticationPresenter.submitDoctorSelfInfo(doctorName, doctorId, identityUploadFrontUrl, identityUploadBackUrl, hospitalMainId, hospital,
                            selectedBottomHospital, deptId, rankId, dept, convertArrayListToString());
                } else {
                    error_message.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_identity_photo:
                // The side is recorded before the permission request, because onGranted and the
                // upload callbacks read it later.
                idCardSideType = 1;
                upLoadIdentityCard();
                break;
            case R.id.iv_identity_photo_back:
                idCardSideType = 2;
                upLoadIdentityCard();
                break;
            case R.id.tv_select_main_hospital:
                // Fast repeated taps are dropped so the province list is not requested twice.
                if (OtherUtils.isFastClick()) {
                    return;
                }
                doctorAuthenticationPresenter.getSingleAllProvinceCity();
                break;
            case R.id.tv_select_assistant_hospital:
                if (OtherUtils.isFastClick()) {
                    return;
                }
                doctorAuthenticationPresenter.getMultiAllProvinceCity();
                break;
            case R.id.tv_select_administrative_office:
                // A new department dialog is built on every tap. The fields it binds are the ones
                // getHospitalDept fills, and the first load uses an empty search.
                deptHospitalDialog = new Dialog(this, R.style.BottomDialog);
                deptContentView = LayoutInflater.from(this).inflate(R.layout.dept_hospital_dialog_layout, null);
                deptHospitalDialog.setContentView(deptContentView);
                deptParams = (ViewGroup.MarginLayoutParams) deptContentView.getLayoutParams();
                deptParams.width = getResources().getDisplayMetrics().widthPixels - 8;
                deptParams.height = getResources().getDisplayMetrics().heightPixels - 160;
                deptContentView.setLayoutParams(deptParams);
                deptHospitalDialog.getWindow().setGravity(Gravity.BOTTOM);
                deptHospitalDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                deptHospitalDialog.show();
                ImageView iv_dialog_close = deptContentView.findViewById(R.id.iv_dialog_close);
                rv_choose_dept = deptContentView.findViewById(R.id.rv_choose_dept);
                et_dept_search = deptContentView.findViewById(R.id.et_dept_search);
                rl_none_dept = deptContentView.findViewById(R.id.rl_none_dept);

                et_dept_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (event == null) {
                                return false;
                            }
                            doctorAuthenticationPresenter.getHospitalDept(et_dept_search.getText().toString());
                            return true;
                        }
                        return false;
                    }
                });

                iv_dialog_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deptHospitalDialog.dismiss();
                    }
                });
                doctorAuthenticationPresenter.getHospitalDept("");
                break;
            case R.id.tv_select_occupation_name:
                // The title picker is opened by getHospitalRank once the presenter responds.
                doctorAuthenticationPresenter.getHospitalRank();
                break;
            default:
                break;
        }
    }

    /**
     * 申请变更
     */
    public void recoveryState() {
        // The label returns to 提交 so the next tap submits. Only an approved type-2 record unlocks
        // the practice fields here, and the identity fields keep their state. The grid is moved to
        // change state 2 and redrawn.
        tv_right.setText("提交");
        if (dataBean != null && type == 2 && dataBean.getAuditStatus() == 2) {
            tv_select_main_hospital.setEnabled(true);
            tv_select_assistant_hospital.setEnabled(true);
            tv_select_administrative_office.setEnabled(true);
            tv_select_occupation_name.setEnabled(true);
            et_occupation_code.setEnabled(true);
            textColor();
        }
        mAdapter.setChangeState(2);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Grey when disabled and dark when enabled. It must be called after the enabled flags change.
     */
    private void textColor() {
        tv_select_main_hospital.setTextColor(getResources().getColor(tv_select_main_hospital.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));
        tv_select_assistant_hospital.setTextColor(getResources().getColor(tv_select_assistant_hospital.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));
        tv_select_administrative_office.setTextColor(getResources().getColor(tv_select_administrative_office.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));
        tv_select_occupation_name.setTextColor(getResources().getColor(tv_select_occupation_name.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));
        et_occupation_code.setTextColor(getResources().getColor(!et_occupation_code.isEnabled() ? R.color.gray_cfd1d9 : R.color.gray_0d1633));
    }

    private void initDataSaveDialog() {
        // In 申请变更 mode it finishes without posting EventInfo; otherwise unsaved content triggers a
        // confirm dialog and an empty form closes through back().
        if (tv_right.getText().toString().equals("申请变更")) {
            finish();
            return;
        }
        if (noSaveInfo()) {
            Dialog dataSaveDialog = new Dialog(this, R.style.BottomDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.doctor_save_data_dialog_layout, null);
            dataSaveDialog.setContentView(contentView);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // 90% of the screen width, content height, centered.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(params);
            dataSaveDialog.getWindow();
            dataSaveDialog.getWindow().setGravity(Gravity.CENTER);
            dataSaveDialog.show();
            TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
            TextView tv_quit = contentView.findViewById(R.id.tv_quit);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSaveDialog.dismiss();
                }
            });
            tv_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataSaveDialog.dismiss();
                    back();
                }
            });
        } else {
            back();
        }
    }

    /**
     * The camera-permission result continues in onGranted or onDenied.
     */
    private void upLoadIdentityCard() {
        PermissionUtil permissionUtil = new PermissionUtil(this, this);
        permissionUtil.getCameraPermission("识别身份证?此功能需要摄像头及存储权限");
    }

    private void isSupportCommit() {
        // Enables submit when every required value is present (the same set onClick checks,
        // without the ID format), or always for an approved type-2 record so the 申请变更 tap works.
        // Otherwise it disables the button and shows the grey background.
        if (!TextUtils.isEmpty(et_real_name.getText()) &&
                !TextUtils.isEmpty(et_identity_num.getText()) &&
                !TextUtils.isEmpty(identityUploadFrontUrl) &&
                !TextUtils.isEmpty(identityUploadBackUrl) &&
                !TextUtils.isEmpty(tv_select_main_hospital.getText().toString().trim()) &&
                !TextUtils.isEmpty(deptId) &&
                !TextUtils.isEmpty(rankId) &&
                !TextUtils.isEmpty(et_occupation_code.getText().toString()) &&
                mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            tv_right.setEnabled(true);
            tv_right.setClickable(true);
            tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
        } else if (type == 2 && dataBean != null && dataBean.getAuditStatus() != null && dataBean.getAuditStatus() == 2) {
            tv_right.setEnabled(true);
            tv_right.setClickable(true);
            tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
        } else {
            tv_right.setEnabled(false);
            tv_right.setClickable(false);
            tv_right.setBackgroundResource(R.drawable.authentication_unclick_submit_bg);
        }

    }

    private void canHandle() {
        // Runs only for a rejected record (audit status 3). It enables submit only when the form
        // differs from the values setUserBaseInfo wrote into dataBean. For example, images u1 and
        // u2 build "u1,u2,", which is trimmed to "u1,u2" and compared with getFileDocQuality; an
        // empty grid skips the image comparison.
        if (dataBean != null && dataBean.getAuditStatus() != null && dataBean.getAuditStatus() == 3) {
            String url = "";
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                url += mAdapter.getData().get(i).getCustomData() + ",";
            }

            if (!et_real_name.getText().toString().equals(dataBean.getRealName()) ||
                    !et_identity_num.getText().toString().equals(dataBean.getIdentityId()) ||
                    !TextUtils.equals(identityUploadFrontUrl, dataBean.getFileIdentityFront()) ||
                    !TextUtils.equals(identityUploadBackUrl, dataBean.getFileIdentityBack()) ||
                    !tv_select_main_hospital.getText().toString().equals(dataBean.getCustomHospitalName()) ||
                    !et_occupation_code.getText().toString().equals(dataBean.getCertificateId()) ||
                    (!url.isEmpty() && !url.substring(0, url.length() - 1).equals(dataBean.getFileDocQuality()))
            ) {
                tv_right.setEnabled(true);
                tv_right.setClickable(true);
                tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
            } else {
                tv_right.setEnabled(false);
                tv_right.setClickable(false);
                tv_right.setBackgroundResource(R.drawable.authentication_unclick_submit_bg);
            }
        }
    }

    private void isInputSupportCommit() {
        // The name is capped at 20 characters with SpaceFilter; the ID number gets SpaceFilter
        // only. Each watcher re-checks submit on every change, and the ID watcher also hides
        // error_message.
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(20)};

        InputFilter[] filters2 = {new SpaceFilter()};
        et_real_name.setFilters(filters);
        et_identity_num.setFilters(filters2);
        et_real_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_identity_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (error_message != null) {
                    error_message.setVisibility(View.GONE);
                }

                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_occupation_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initAddHospitalDialog() {
        // Manual entry for the main hospital, at most 40 characters. Saving is refused when the
        // name matches a chosen secondary hospital, ignoring case. Otherwise it closes both this
        // dialog and singleHospitalDialog and sets the name with hospitalMainId 0.
        if (dataSaveDialog != null) {
            dataSaveDialog.dismiss();
            dataSaveDialog = null;
        }
        dataSaveDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.add_hospital_dialog_layout, null);
        dataSaveDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(params);
        dataSaveDialog.getWindow();
        dataSaveDialog.getWindow().setGravity(Gravity.CENTER);
        dataSaveDialog.show();
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        EditText et_add_hospital = contentView.findViewById(R.id.et_add_hospital);
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(40)};
        et_add_hospital.setFilters(filters);

        et_add_hospital.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are consumed so they insert nothing and trigger no action.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        et_add_hospital.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The save button is active only while the text is non-empty, and its color
                // switches between the grey and blue hex values.
                if (charSequence.length() == 0) {
                    tv_save.setEnabled(false);
                    tv_save.setClickable(false);
                    tv_save.setTextColor(Color.parseColor("#CFD1D9"));
                } else {
                    tv_save.setEnabled(true);
                    tv_save.setClickable(true);
                    tv_save.setTextColor(Color.parseColor("#296AFC"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSaveDialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String hospitalName = et_add_hospital.getText().toString();
                if (TextUtils.isEmpty(hospitalName)) {
                    return;
                }
                if (selectedBottomHospital != null && selectedBottomHospital.size() > 0) {
                    for (V2HospitalDataBean v2HospitalDataBean : selectedBottomHospital) {
                        if (hospitalName.equalsIgnoreCase(v2HospitalDataBean.getHospitalName())) {
                            ToastUtils.show(R.string.assistant_hospital_selected);
                            return;
                        }
                    }
                }
                dataSaveDialog.dismiss();
                singleCityId = -1;
                singleHospitalDialog.dismiss();
                tv_select_main_hospital.setText(hospitalName);
                hospitalMainId = 0;
                isSupportCommit();
            }
        });
    }

    private void initAddMultiHospitalDialog() {
        // Manual entry for a secondary hospital. The limit of three is checked before the dialog
        // opens and again on save, since chips can change while it is open. A name equal to the
        // main hospital's, ignoring case, is refused.
        if (dataSaveDialog != null) {
            dataSaveDialog.dismiss();
            dataSaveDialog = null;
        }
        if (selectedBottomHospital.size() >= 3) {
            ToastUtils.show(R.string.more_than_three);
            return;
        }
        dataSaveDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.add_hospital_dialog_layout, null);
        dataSaveDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(params);
        dataSaveDialog.getWindow();
        dataSaveDialog.getWindow().setGravity(Gravity.CENTER);
        dataSaveDialog.show();
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        EditText et_add_hospital = contentView.findViewById(R.id.et_add_hospital);
        InputFilter[] filters = {new SpaceFilter(), new InputFilter.LengthFilter(40)};
        et_add_hospital.setFilters(filters);
        et_add_hospital.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        et_add_hospital.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    tv_save.setEnabled(false);
                    tv_save.setClickable(false);
                    tv_save.setTextColor(Color.parseColor("#CFD1D9"));
                } else {
                    tv_save.setEnabled(true);
                    tv_save.setClickable(true);
                    tv_save.setTextColor(Color.parseColor("#296AFC"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataSaveDialog.dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedBottomHospital.size() >= 3) {
                    ToastUtils.show(R.string.assistant_hospital_limited);
                    return;
                }
                String hospitalName = et_add_hospital.getText().toString();
                if (TextUtils.isEmpty(hospitalName)) {
                    return;
                }
                if (hospitalName.equalsIgnoreCase(tv_select_main_hospital.getText().toString())) {
                    ToastUtils.show(R.string.main_hospital_selected);
                    return;
                }
                // Manual entries carry only a name, so matching by id elsewhere never ties them to
                // a fetched row.
                V2HospitalDataBean hospitalDataBeans = new V2HospitalDataBean();
                hospitalDataBeans.setHospitalName(hospitalName);
                selectedBottomHospital.add(hospitalDataBeans);
                rl_choose_hospital_bottom.setVisibility(View.VISIBLE);
                rv_choose_select_hospital.setLayoutManager(new LinearLayoutManager(DoctorAuthenticationActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // The strip adapter is created only when the multi picker never built one.
                if (chooseBottomHospitalAdapter == null) {
                    chooseBottomHospitalAdapter = new ChooseBottomHospitalAdapter(DoctorAuthenticationActivity.this, selectedBottomHospital);
                }
                rv_choose_select_hospital.setAdapter(chooseBottomHospitalAdapter);
                chooseBottomHospitalAdapter.notifyDataSetChanged();
                dataSaveDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddHospitalDialog(EventAddHospitalDialog eventDialog) {
        if (eventDialog.type == 1) {
            initAddHospitalDialog();
        } else if (eventDialog.type == 2) {
            initAddMultiHospitalDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back goes through the same leave check as the back arrow.
        initDataSaveDialog();
    }


    /**
     * 签约申请成功
     *
     * @param event 事件参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventSignContract event) {
        // Only a successful sign event closes the screen, through back(), which posts EventInfo.
        if (event.isSuccess()) {
            back();
        }
    }

    @Override
    public void onGranted() {
        // While there are fewer than two OCR failures, the OCR SDK scans the side in
        // idCardSideType. On success the front side fills the ID number and name when they are
        // non-empty, and the image is saved to a file and uploaded. A failure increments the
        // counter, and from then on the gallery path handles the taps.
        if (ocrFailedTime < 2) {
            OcrType ocrType = OcrType.IDCardOCR_FRONT;
            if (idCardSideType == 2) {
                ocrType = OcrType.IDCardOCR_BACK;
            } else {
                ocrType = OcrType.IDCardOCR_FRONT;
            }
            OcrSDKKit.getInstance().startProcessOcrResultEntity(this, ocrType, null, IdCardOcrResult.class,
                    new ISdkOcrEntityResultListener<IdCardOcrResult>() {
                        @Override
                        public void onProcessSucceed(IdCardOcrResult idCardOcrResult, String filePath) {
                            // 请求成功
                            if (idCardSideType == 1) {
                                if (!TextUtils.isEmpty(idCardOcrResult.idNum)) {
                                    et_identity_num.setText(idCardOcrResult.idNum);
                                }
                                if (!TextUtils.isEmpty(idCardOcrResult.name)) {
                                    et_real_name.setText(idCardOcrResult.name);
                                }
                                // The cache file names are fixed, so each capture overwrites the
                                // previous one for that side.
                                doctorAuthenticationPresenter.upIdentityFile(FileUtil.saveBase64ToFile(filePath, FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath() + "/front_.png"));
                            } else {
                                doctorAuthenticationPresenter.upIdentityFile(FileUtil.saveBase64ToFile(filePath, FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath() + "/back_.png"));
                            }
                        }

                        @Override
                        public void onProcessFailed(String errorCode, String tipsTitle, String tipsMsg) {
                            // 请求失败
                            Log.e("Activity_lift", "errorCode:" + errorCode + " message:" + tipsTitle);
                            ToastUtils.show("识别失败");
                            ocrFailedTime++;
                        }
                    });
        } else {
            // 上传身份证
            uploadIDCard();
        }
    }

    /**
     * Holds the path picked in uploadIDCard's callback.
     */
    private String path;

    /**
     * Uploads one picked image. A cropped-only image uses the cut path, an untouched one the real
     * path, and any compressed one the compress path. An untouched content URI is replaced by the
     * real path so a File can be built. Both sides take the same route, and upIdentitySuccess uses
     * idCardSideType to tell them apart.
     */
    private void uploadIDCard() {
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {

            @Override
            public void pictureResult(List<LocalMedia> selectList) {
                LocalMedia media = selectList.get(0);
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCut() && !media.isCompressed()) {
                    // 原图
                    path = media.getRealPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                }

                if (idCardSideType == 1) {
                    if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                        doctorAuthenticationPresenter.upIdentityFile(new File(media.getRealPath()));
                    } else {
                        doctorAuthenticationPresenter.upIdentityFile(new File(path));
                    }
                } else {
                    if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                        doctorAuthenticationPresenter.upIdentityFile(new File(media.getRealPath()));
                    } else {
                        doctorAuthenticationPresenter.upIdentityFile(new File(path));
                    }
                }
            }
        });

    }

    @Override
    public void onDenied() {
        // Shown whenever camera access is refused; nothing else changes.
        ToastUtils.show(R.string.camera_cannot_use);
    }

    /**
     * 主动返回上个页面【通知更新】
     */
    private void back() {
        // EventInfo(true) is posted before finishing. Paths that call finish() directly do not
        // post it.
        EventInfo event = new EventInfo(true);
        EventBus.getDefault().post(event);
        finish();
    }

    /******************************************上传职业资格图片********************************************/

    @Override
    public void onItemClick(View v, int position) {
        // Opens a full-screen preview of all grid items, starting at the tapped position and
        // zooming from the grid.
        PictureSelector.create(this)
                .openPreview() // 预览图片
                .setImageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
                .setSelectorUIStyle(selectorStyle)
                .setLanguage(-1)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true, rl_imgs)
                .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                    @Override
                    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onDestroy(Fragment fragment) {

                    }
                })
                .startActivityPreview(position, true, mAdapter.getData());
    }

    @Override
    public void openPicture() {
        // At most 3 images, with the current items passed in as the preselection. The returned
        // list replaces the grid's contents, and then each entry whose chosen path is an existing
        // local file is uploaded with its index. Entries such as server URLs fail isFile and are
        // not uploaded again.
        PictureSelectorUtils.selectPicture_bbs(3, mAdapter.getData(), false, list -> {
            boolean isShow = list.size() == mAdapter.getSelectMax();
            int seizeNum = mAdapter.getData().size();
            mAdapter.notifyItemRangeRemoved(0, isShow ? seizeNum + 1 : seizeNum);
            mAdapter.getData().clear();
            mAdapter.getData().addAll(list);
            mAdapter.notifyItemRangeInserted(0, list.size());

            // The loop bound equals list.size() because the adapter data was just refilled from
            // list.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                LocalMedia media = list.get(i);
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCut() && !media.isCompressed()) {
                    // 原图
                    path = media.getRealPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                }

                if (path != null && new File(path).isFile()) {
                    doctorAuthenticationPresenter.upWorkPhotoFile(new File(path), i);
                }
            }
        });
    }

    @Override
    public void removeItemClick(View v, int position, LocalMedia media) {
        // Only the rejected-state comparison runs after a removal; isSupportCommit is not called
        // here.
        canHandle();
    }

    /**
     * Empty body: a failed upload leaves the form and the button state as they are.
     */
    @Override
    public void uploadError() {

    }

    /**
     * Empty body: state strings from the grid adapter have no effect on this screen.
     */
    @Override
    public void setStates(String states) {

    }
}
