/*
 * Runs the doctor authentication form: it pre-fills identity, hospital, certificate and
 * qualification-photo fields from two server records, validates what the user enters and submits
 * it through MaAuthenticationPresenter. init reads the intent extras, initView wires listeners and
 * the image grid, and initData creates the presenter and asks for user info, whose answer arrives
 * in setUserBaseInfo. Presenter callbacks and picker results write into shared state: the two
 * ID-card URLs, hospitalMainId, caseLevel, time_Stirng and the adapter's media list, and
 * isSupportCommit or canHandle then recompute the submit button. idCardSideType must be set before
 * the camera permission request so the OCR or upload result lands on the right card side. For type
 * 8 a first submission detours through OathActivity and resumes when an EventOathBean with state
 * "1" arrives over EventBus.
 */
package com.org.weiyilewen.module.authentication;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.app.FileConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.model.event.EventAddHospitalDialog;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.model.event.V2EventSubmit;
import com.org.weiyilewen.module.adapter.ChooseCityAdapter;
import com.org.weiyilewen.module.adapter.ChooseHospitalAdapter;
import com.org.weiyilewen.module.adapter.ChooseProvinceAdapter;
import com.org.weiyilewen.module.adapter.GridImageAdapter;
import com.org.weiyilewen.module.authentication.bean.EventOathBean;
import com.org.weiyilewen.module.authentication.utils.AddressPicker;
import com.org.weiyilewen.module.mine.consultation.CaseConsultationOpenedCaseBottomFragment;
import com.org.weiyilewen.module.oath.OathActivity;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and also receives permission results, grid clicks,
 * certificate-level picks and date picks, so most of its flow starts in these callbacks rather
 * than in its own methods.
 */
public class MaAuthenticationActivity extends BaseActivity implements View.OnClickListener, MaAuthenticationContract.IView, PermissionUtil.PermissionBack, GridImageAdapter.OnItemClickListener, CaseConsultationOpenedCaseBottomFragment.onSelectLevelListener, OnDatePickedListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.et_real_name)
    EnglishChineseEditText et_real_name;

    @BindView(R.id.et_identity_num)
    NumEnglishEditText et_identity_num;

    @BindView(R.id.error_message)
    TextView error_message;

    @BindView(R.id.iv_identity_photo)
    ImageView iv_identity_photo;

    @BindView(R.id.rl_hospital)
    RelativeLayout rl_hospital;
    @BindView(R.id.iv_identity_photo_back)
    ImageView iv_identity_photo_back;
    @BindView(R.id.rl_certificate)
    RelativeLayout rl_certificate;
    @BindView(R.id.tv_select_main_hospital)
    TextView tv_select_main_hospital;
    @BindView(R.id.rl_imgs)
    RecyclerView rl_imgs;

    @BindView(R.id.et_reason)
    EditText et_reason;

    private MaAuthenticationPresenter maAuthenticationPresenter;
    /**
     * Read by onGranted to choose the OCR side and by upIdentitySuccess to route the uploaded
     * link, where any value other than 1 is treated as the back side.
     */
    private int idCardSideType = 0;//0未选，1正面，2反面


    /**
     * onGranted uses OCR only while this is below 2; it is only ever incremented here, so after
     * two failed recognitions every later tap goes straight to picking a photo from the gallery.
     */
    private int ocrFailedTime = 0;//失败了几次
    /**
     * Written by uploadIDCard with the cut, original or compressed path of the picked image,
     * whichever applies.
     */
    private String path;
    /**
     * Values 6 and 8 change the form: 6 hides the hospital row and skips its check, 8 adds the
     * certificate level and expiry rows and the oath step. A 0 from the intent is replaced from
     * preferences in initData.
     */
    private int type = 0;
    private ChooseHospitalAdapter chooseHospitalAdapter;
    private RecyclerView rv_choose_hospital;
    private ChooseCityAdapter chooseCityAdapter;

    /**
     * A value of 2 puts the image adapter into state 4 in initView.
     */
    private int status = 0;
    private List<V2RegionBean> cityDataList;

    private LinearLayout ll_choose_city;
    private LinearLayout ll_choose_hospital;
    private ImageView iv_hospital_back;
    private RelativeLayout rl_none_hospital;
    private TextView tv_add_hospital;
    Dialog dataSaveDialog;
    private Dialog singleHospitalDialog;
    private GridImageAdapter mAdapter;//图片适配器
    /**
     * Limit passed to the adapter; openPicture asks the picker for the same number, 3, directly.
     */
    private int maxSelectNum = 3;//最大选择图片数量

    /**
     * Filled by setUserBaseInfo with the certificate URLs from the server and then copied into the
     * adapter's own list, which is what the rest of the code reads.
     */
    private final List<LocalMedia> mData = new ArrayList<>();

    /**
     * Stays empty until setUserBaseInfo sees a nonzero record id; it is passed as the first
     * argument of every submit.
     */
    private String id = "";
    /**
     * Points at the same object as v2DoctorInfo once setUserBaseInfo runs; that method writes the
     * resolved field values back into it, and canHandle compares the form against it without a
     * null check.
     */
    private V2DoctorInfo dataBean = null;

    /**
     * Defaults to true when the extra is absent. When false, the doctor record wins over the base
     * user info in the non-rejected branch of setUserBaseInfo and the identity fields stay
     * editable.
     */
    private boolean useNet = false;


    @BindView(R.id.tv_revoke)
    TextView tv_revoke;

    @BindView(R.id.ll_revoke)
    LinearLayout ll_revoke;
    @BindView(R.id.certificate)
    LinearLayout certificate;
    @BindView(R.id.certificate_value)
    TextView certificate_value;
    @BindView(R.id.certificate_key)
    TextView certificate_key;

    @BindView(R.id.certificate_line)
    View certificate_line;
    @BindView(R.id.time)
    LinearLayout time;

    private CaseConsultationOpenedCaseBottomFragment levelTypesPop;


    @BindView(R.id.time_value)
    TextView time_value;

    /**
     * Held as year-month-day with month and day zero padded to two digits; selectBirthday splits
     * it on "-" into three integers, so any other shape breaks that parse.
     */
    private String time_Stirng = "";

    @BindView(R.id.time_line)
    View time_line;

    private PictureSelectorStyle selectorStyle;

    /**
     * -1 means no city is chosen; every way of leaving the hospital dialog, and every province
     * change, resets it.
     */
    private long singleCityId = -1;


    /**
     * 0 marks a hospital typed by hand in the add-hospital dialog; the submit check only rejects
     * negative values, so 0 passes.
     */
    private long hospitalMainId = 0;


    /**
     * Snapshot taken when submit is tapped; onEventOath reuses these after the oath screen
     * returns, so they must be filled before OathActivity starts.
     */
    String realName = "", identityNum = "", mainHospital = "", reason = "";
    private String identityUploadFrontUrl;
    private String identityUploadBackUrl;

    private V2DoctorInfo v2DoctorInfo;
    /**
     * Holds a key of DictConfig.getCaseLevel, not the text shown in certificate_value; selectLevel
     * translates the text back into the key.
     */
    private String caseLevel = "";

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        StatusBarUtil.setImmersiveStatusBar(this, true);
        // 0 when the extra is missing; initData then falls back to the stored "user_type"
        // preference.
        type = getIntent().getIntExtra("userType", 0);
        useNet = getIntent().getBooleanExtra("useNet", true);
        status = getIntent().getIntExtra("status", 0);
        System.out.println(type + "湖区沃尔u觉得");
        // Only type 8 needs a certificate level and expiry date, so their rows and dividers are
        // shown just for it.
        if (type == 8) {
            certificate.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            time_line.setVisibility(View.VISIBLE);
            certificate_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma_authentication;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_title.setText(type == 6 ? R.string.ma_authentication_title : R.string.cm_authentication_title);
        tv_select_main_hospital.setOnClickListener(this);
        iv_identity_photo.setOnClickListener(this);
        iv_identity_photo_back.setOnClickListener(this);
        certificate_value.setOnClickListener(this);
        time_value.setOnClickListener(this);
        // Type 6 has no hospital row, which matches isSupportCommit skipping the hospital check
        // for that type.
        if (type == 6) {
            rl_hospital.setVisibility(View.GONE);
        } else {
            rl_hospital.setVisibility(View.VISIBLE);
        }

        selectorStyle = new PictureSelectorStyle();

        // Four columns, matching the span count of the spacing decoration added below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rl_imgs.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rl_imgs.getItemAnimator();
        // Turning off change animations stops RecyclerView from cross-fading a cell each time it
        // is notified as changed.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rl_imgs.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        // Status 2 switches the adapter into its state 4 before it is attached.
        if (status == 2) {
            mAdapter.setState(4);
        }
        mAdapter.setChangeState(1);
        rl_imgs.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Installs the input filters and the watchers that re-run isSupportCommit on every
        // keystroke.
        isInputSupportCommit();
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_enter);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_exit);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        maAuthenticationPresenter = new MaAuthenticationPresenter(this, this);
        if (type == 0) {
            // The presenter must exist before this request because its answer is delivered to
            // setUserBaseInfo, which in turn calls canHandle.
            type = SPUtils.getInstance().getInt("user_type");
        }
        maAuthenticationPresenter.getUserInfoByUserType(type);
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    public void setMaInfo(V2DoctorInfo data) {
    }

    /**
     * Posts V2EventSubmit for other screens, then back() posts EventInfo and finishes, so two
     * events go out on a successful submit.
     */
    @Override
    public void submitMaInfo(V2DoctorSubmitBean bean) {
        EventBus.getDefault().post(new V2EventSubmit());
        ToastUtils.show("上传身份信息成功，审核中!");
        back();
    }

    /**
     * Opens a year-month-day wheel for the certificate expiry value and stores the pick in
     * time_Stirng. Single-digit parts are padded, so month 3 becomes "03" while day 12 stays "12".
     */
    private void selectBirthday() {

        DatePicker picker = new DatePicker(this);

        DateWheelLayout wheelLayout = picker.getWheelLayout();


        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {

                // Darkens the text, because setUserBaseInfo may have greyed it out for a read-only
                // record.
                time_value.setTextColor(getColor(R.color.gray_0d1633));

                time_Stirng = year + "-" +
                        (month < 10 ? ("0" + month) :
                                month) +
                        "-" +
                        (day < 10 ? ("0" + day) :
                                day);
                time_value.setText(time_Stirng);
                isSupportCommit();
            }
        });

        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);

        // Preselects the previous choice by splitting the stored string into year, month and day;
        // this relies on the exact three-part format written above.
        if (!TextUtils.isEmpty(time_Stirng)) {
            DateEntity dateEntity = new DateEntity();

            String[] split = time_Stirng.split("-");
            dateEntity.setYear(Integer.parseInt(split[0]));
            dateEntity.setMonth(Integer.parseInt(split[1]));
            dateEntity.setDay(Integer.parseInt(split[2]));
            wheelLayout.setDefaultValue(dateEntity);
        }

        picker.show();
    }

    /**
     * The server link is stored as the front or back URL according to idCardSideType at the moment
     * the upload answers, then loaded into the matching image with that side's placeholder.
     */
    @Override
    public void upIdentitySuccess(V2FileUpBean bean) {
        ToastUtils.show("身份证上传成功!");
        if (idCardSideType == 1) {
            identityUploadFrontUrl = bean.getLink();
            AppImageLoader.LoadImage(bean.getLink(), R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo);
        } else {
            identityUploadBackUrl = bean.getLink();
            AppImageLoader.LoadImage(bean.getLink(), R.drawable.ic_identity_id_card_back, R.drawable.ic_identity_id_card_back, iv_identity_photo_back);
        }
        isSupportCommit();
    }

    /**
     * position is the index openPicture passed with the file, so the returned link is attached to
     * the same grid cell as its customData, which convertArrayListToString later collects.
     */
    @Override
    public void upWorkPhotoSuccess(V2FileUpBean bean, int position) {
        ToastUtils.show(getIntent().getIntExtra("userType", 0) == 6 ? R.string.upload_ma_success_msg : R.string.upload_cm_success_msg);
        // A missing link is set, and an existing one is replaced only when it differs from the new
        // link.
        if (mAdapter.getData().get(position).getCustomData() == null){
            mAdapter.getData().get(position).setCustomData(bean.getLink());
        }else {
            if (!mAdapter.getData().get(position).getCustomData().equals(bean.getLink())){
                mAdapter.getData().get(position).setCustomData(bean.getLink());
            }
        }
        isSupportCommit();
    }

    /**
     * Joins the non-null customData links with commas and skips cells whose upload has not
     * answered yet. Three cells with links A and B and one pending give "A,B"; no links give an
     * empty string.
     */
    private String convertArrayListToString() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getCustomData() != null) {
                arrayList.add(mAdapter.getData().get(i).getCustomData());
            }
        }
        return String.join(",", arrayList);
    }

    @Override
    public void uploadError() {
    }

    /**
     * A non-empty result opens the three-level AddressPicker; an empty one only shows an error
     * toast.
     */
    @Override
    public void setAllProvinceCity(String result) {
        if (!TextUtils.isEmpty(result)) {
            selectAddress(result);
        } else {
            ToastUtils.show(R.string.get_address_list_error);
        }
    }

    /**
     * Builds the bottom hospital dialog with a province list, a city list and a hospital list.
     * values must hold at least one province, since the initial city list is taken from
     * values.get(0).
     */
    @Override
    public void setSingleAllProvinceCity(List<V2RegionBean> values) {
        // Clears any city picked in an earlier dialog so a search cannot run against it.
        singleCityId = -1L;
        // Dismisses any earlier dialog first so only one instance is shown and the view fields
        // below refer to it.
        if (singleHospitalDialog != null) {
            singleHospitalDialog.dismiss();
            singleHospitalDialog = null;
        }
        //全屏窗口：
        singleHospitalDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.select_single_hospital_dialog_layout, null);
        singleHospitalDialog.setContentView(view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Width is the screen width minus 8 pixels and height the screen height minus 160 pixels,
        // both in raw pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = layoutParams.width - 8;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels - 160;
        view.setLayoutParams(layoutParams);
        singleHospitalDialog.getWindow().setGravity(Gravity.BOTTOM);   //此处可以设置dialog显示的位置

        singleHospitalDialog.show();
        singleHospitalDialog.setCanceledOnTouchOutside(false);//设置点击空白不消失

        iv_hospital_back = view.findViewById(R.id.iv_hospital_back);
        ll_choose_city = view.findViewById(R.id.ll_choose_city);
        ll_choose_hospital = view.findViewById(R.id.ll_choose_hospital);
        rl_none_hospital = view.findViewById(R.id.rl_none_hospital);
        tv_add_hospital = view.findViewById(R.id.tv_add_hospital);
        RightClearEditText et_single_search_hospital = view.findViewById(R.id.et_single_search_hospital);
        et_single_search_hospital.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // A search runs only when a key event comes with the unspecified or search action;
                // a null event falls through and returns false. singleCityId can still be -1 here
                // if no city was picked.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        //这里点击之后去进行搜索
                        maAuthenticationPresenter.getCityHospital(singleCityId, et_single_search_hospital.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });

        RecyclerView rv_choose_province = view.findViewById(R.id.rv_choose_province);
        RecyclerView rv_choose_city = view.findViewById(R.id.rv_choose_city);
        rv_choose_hospital = view.findViewById(R.id.rv_choose_hospital);
        // Until a province is tapped, the cities of the first province are shown.
        cityDataList = values.get(0).getChildren();

        rv_choose_province.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ChooseProvinceAdapter provinceAdapter = new ChooseProvinceAdapter(this, values);
        // Rebuilds the city adapter for the tapped province; the loop looks the province up by id,
        // which lands on the same entry as position.
        provinceAdapter.setOnItemClickListener((view1, position) -> {//选择左边值之后，刷新城市
            singleCityId = -1L;
            provinceAdapter.changeState(position);//刷新左边
            long id = values.get(position).getId();
            for (int j = 0; j < values.size(); j++) {
                if (values.get(j).getId() == id) {
                    cityDataList = values.get(j).getChildren();
                }
            }
            rv_choose_city.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            chooseCityAdapter = new ChooseCityAdapter(this, cityDataList);
            chooseCityAdapter.setOnItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Stores the city and asks for its hospitals with an empty keyword; the answer
                    // comes back in setCityHospital.
                    singleCityId = cityDataList.get(position).getId();
                    maAuthenticationPresenter.getCityHospital(singleCityId, "");
                }
            });
            rv_choose_city.setAdapter(chooseCityAdapter);
            chooseCityAdapter.notifyDataSetChanged();
        });
        rv_choose_province.setAdapter(provinceAdapter);

        rv_choose_city.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chooseCityAdapter = new ChooseCityAdapter(this, cityDataList);
        chooseCityAdapter.setOnItemClickListener(new ChooseCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                singleCityId = cityDataList.get(position).getId();
                maAuthenticationPresenter.getCityHospital(singleCityId, "");
            }
        });
        rv_choose_city.setAdapter(chooseCityAdapter);

        // Returns from the hospital pane to the city pane and forgets the chosen city.
        iv_hospital_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleCityId = -1L;
                ll_choose_city.setVisibility(View.VISIBLE);
                iv_hospital_back.setVisibility(View.GONE);
                ll_choose_hospital.setVisibility(View.GONE);
            }
        });

//关闭对话框
        view.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleCityId = -1L;
                singleHospitalDialog.dismiss();
            }
        });
    }


    /**
     * Uses the dialog views created in setSingleAllProvinceCity, so it only works while that
     * dialog has been built. A non-empty list shows the hospital pane, and an empty one shows the
     * empty pane with an add-hospital link.
     */
    @Override
    public void setCityHospital(List<V2HospitalDataBean> hospitalDataList) {
        Log.e("-------------", "setCityHospital hospitalDataList.size = " + hospitalDataList.size());
        if (hospitalDataList.size() > 0) {
            ll_choose_city.setVisibility(View.GONE);
            iv_hospital_back.setVisibility(View.VISIBLE);
            ll_choose_hospital.setVisibility(View.VISIBLE);
            rl_none_hospital.setVisibility(View.GONE);
            rv_choose_hospital.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            chooseHospitalAdapter = new ChooseHospitalAdapter(this, hospitalDataList);
            chooseHospitalAdapter.setOnItemClickListener(new ChooseHospitalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Choosing a hospital stores both its name and its id, closes the dialog and
                    // rechecks whether submit may be enabled.
                    tv_select_main_hospital.setText(hospitalDataList.get(position).getHospitalName());
                    hospitalMainId = hospitalDataList.get(position).getId();
                    singleHospitalDialog.dismiss();
                    singleCityId = -1L;
                    isSupportCommit();
                }
            });
            rv_choose_hospital.setAdapter(chooseHospitalAdapter);
        } else {
            ll_choose_city.setVisibility(View.GONE);
            iv_hospital_back.setVisibility(View.VISIBLE);
            ll_choose_hospital.setVisibility(View.GONE);
            rl_none_hospital.setVisibility(View.VISIBLE);
            // The add link opens the manual entry dialog, where a typed name is kept with
            // hospitalMainId 0.
            tv_add_hospital.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("-------------", "setCityHospital initAddHospitalDialog");
                    initAddHospitalDialog();
                }
            });
        }
    }

    /**
     * Merges the doctor record with the base user info, then decides for each field which source
     * fills it and whether it stays editable. It returns early when either is null.
     */
    @Override
    public void setUserBaseInfo(V2DoctorInfo v2DoctorInfo, UserBaseInfoBean userBaseInfoBean) {
        if (v2DoctorInfo == null || userBaseInfoBean == null) {
            return;
        }
        // Both fields now refer to the same record object, so the setters at the end of this
        // method change what v2DoctorInfo and dataBean both see.
        this.v2DoctorInfo = v2DoctorInfo;
        dataBean = v2DoctorInfo;

        runOnUiThread(() -> {

            // A zero id leaves the field empty, and an empty id is submitted as-is.
            if (v2DoctorInfo.getId() != 0L) {
                id = v2DoctorInfo.getId() + "";
            }

            // Status 3 shows the rejection panel, with reasons joined by ";" followed by the
            // remark or nothing. A null status hides it, and other statuses leave it as the layout
            // set it.
            if (v2DoctorInfo.getAuditStatus() != null) {
                if (v2DoctorInfo.getAuditStatus() == 3) {
                    ll_revoke.setVisibility(View.VISIBLE);
                    if (v2DoctorInfo.getRejectReasonList() != null && !v2DoctorInfo.getRejectReasonList().isEmpty()) {
                        tv_revoke.setText("驳回原因：" + StringUtils.list2String(v2DoctorInfo.getRejectReasonList(), ";", true) + ";" + (v2DoctorInfo.getAuditRemark() == null ? "" : v2DoctorInfo.getAuditRemark()));
                    } else {
                        tv_revoke.setText("驳回原因：已驳回");
                    }

                }
            } else {
                ll_revoke.setVisibility(View.GONE);
            }

            if (v2DoctorInfo.getAuditStatus() != null) {
                // Locks identity and hospital inputs for status 3 when the record is not marked
                // authSuccess; the branches below may unlock them again.
                if (v2DoctorInfo.getAuditStatus() == 3 && !v2DoctorInfo.isAuthSuccess()) { //审核失败
                    et_identity_num.setEnabled(false);
                    et_real_name.setEnabled(false);
                    iv_identity_photo.setEnabled(false);
                    iv_identity_photo_back.setEnabled(false);
                    tv_select_main_hospital.setEnabled(false);
                }
            }
            //上次保存的和现在判断不同之后是可以编辑的
            String realName, identityId, hospitalName;
            // For status 3 there are three outcomes. If all four doctor fields are empty, the base
            // info is shown locked. If name, id, and for type 8 the hospital match the base info,
            // the doctor record is shown locked with its level and date. Otherwise the doctor
            // record is shown editable.
            if (v2DoctorInfo.getAuditStatus() != null && v2DoctorInfo.getAuditStatus() == 3) { //审核失败

                if ((v2DoctorInfo.getIdentityId() == null || v2DoctorInfo.getIdentityId().isEmpty()) &&
                        (v2DoctorInfo.getRealName() == null || v2DoctorInfo.getRealName().isEmpty()) &&
                        (v2DoctorInfo.getHospitalName() == null || v2DoctorInfo.getHospitalName().isEmpty()) &&
                        v2DoctorInfo.getHospitalId() == 0) {
                    realName = userBaseInfoBean.getRealName();
                    identityId = userBaseInfoBean.getIdentityIdNoEncrypt();
                    hospitalName = userBaseInfoBean.getHospitalName();
                    identityUploadFrontUrl = userBaseInfoBean.getFileIdentityFront();
                    identityUploadBackUrl = userBaseInfoBean.getFileIdentityBack();
                    et_real_name.setEnabled(false);
                    et_identity_num.setEnabled(false);
                    tv_select_main_hospital.setEnabled(false);
                    iv_identity_photo.setEnabled(false);
                    iv_identity_photo_back.setEnabled(false);
                    hospitalMainId = userBaseInfoBean.getHospitalId();
                } else if (v2DoctorInfo.getIdentityId() != null && userBaseInfoBean.getIdentityIdNoEncrypt() != null
                        && v2DoctorInfo.getRealName() != null && userBaseInfoBean.getRealName() != null
                        && (v2DoctorInfo.getUserType() != 8 || v2DoctorInfo.getHospitalName() != null && userBaseInfoBean.getHospitalName() != null)
                        && v2DoctorInfo.getIdentityId().equals(userBaseInfoBean.getIdentityIdNoEncrypt())
                        && v2DoctorInfo.getRealName().equals(userBaseInfoBean.getRealName())
                        && (v2DoctorInfo.getUserType() != 8 || v2DoctorInfo.getHospitalName().equals(userBaseInfoBean.getHospitalName()) && v2DoctorInfo.getHospitalId() == userBaseInfoBean.getHospitalId())) {
                    realName = v2DoctorInfo.getRealName();
                    identityId = v2DoctorInfo.getIdentityId();
                    hospitalName = v2DoctorInfo.getHospitalName();
                    identityUploadFrontUrl = v2DoctorInfo.getFileIdentityFront();
                    identityUploadBackUrl = v2DoctorInfo.getFileIdentityBack();
                    et_real_name.setEnabled(false);
                    et_identity_num.setEnabled(false);
                    tv_select_main_hospital.setEnabled(false);
                    iv_identity_photo.setEnabled(false);
                    iv_identity_photo_back.setEnabled(false);

                    // Matches String.valueOf of the level against the dictionary keys; with no
                    // match, certificate_value and caseLevel keep their previous values.
                    for (Map.Entry<String, String> stringStringEntry : DictConfig.getCaseLevel().entrySet()) {
                        if (String.valueOf(v2DoctorInfo.getLevel()).equals(stringStringEntry.getKey())) {
                            certificate_value.setText(stringStringEntry.getValue());
                            caseLevel = stringStringEntry.getKey();
                        }
                    }
                    time_Stirng = v2DoctorInfo.getExpiredDate() == null ? "" : v2DoctorInfo.getExpiredDate();
                    time_value.setText(v2DoctorInfo.getExpiredDate());
                } else {
                    realName = v2DoctorInfo.getRealName();
                    identityId = v2DoctorInfo.getIdentityId();
                    hospitalName = v2DoctorInfo.getHospitalName();
                    identityUploadFrontUrl = v2DoctorInfo.getFileIdentityFront();
                    identityUploadBackUrl = v2DoctorInfo.getFileIdentityBack();
                    et_real_name.setEnabled(true);
                    et_identity_num.setEnabled(true);
                    tv_select_main_hospital.setEnabled(true);
                    iv_identity_photo.setEnabled(true);
                    iv_identity_photo_back.setEnabled(true);

                    for (Map.Entry<String, String> stringStringEntry : DictConfig.getCaseLevel().entrySet()) {
                        if (String.valueOf(v2DoctorInfo.getLevel()).equals(stringStringEntry.getKey())) {
                            certificate_value.setText(stringStringEntry.getValue());
                            caseLevel = stringStringEntry.getKey();
                        }
                    }
                    time_Stirng = v2DoctorInfo.getExpiredDate() == null ? "" : v2DoctorInfo.getExpiredDate();
                    time_value.setText(v2DoctorInfo.getExpiredDate());
                }
                // Runs after all three status-3 branches, so the hospital id always ends up as the
                // doctor record's, including in the first branch, which had set it from the base
                // info.
                hospitalMainId = v2DoctorInfo.getHospitalId();
            } else {
                // Outside status 3, a non-empty base value wins when useNet is true; otherwise the
                // doctor record's value is used.
                identityId = userBaseInfoBean.getIdentityIdNoEncrypt() == null || userBaseInfoBean.getIdentityIdNoEncrypt().isEmpty() || !useNet ? v2DoctorInfo.getIdentityId() : userBaseInfoBean.getIdentityIdNoEncrypt();
                realName = userBaseInfoBean.getRealName() == null || userBaseInfoBean.getRealName().isEmpty() || !useNet ? v2DoctorInfo.getRealName() : userBaseInfoBean.getRealName();
                // Records of user type 6 carry the hospital as a custom name rather than a picked
                // one.
                hospitalName = v2DoctorInfo.getUserType() == 6 ? v2DoctorInfo.getCustomHospitalName() : v2DoctorInfo.getHospitalName();
                System.out.println(v2DoctorInfo.getAuditStatus() + "多杀");
                // Front URL source: a null status takes the base info, while status 0 with a
                // non-empty base front and useNet also takes the base info. Every other case, for
                // example status 2, takes the doctor record's front file.
                if ((userBaseInfoBean.getFileIdentityFront() == null || userBaseInfoBean.getFileIdentityFront().isEmpty() || !useNet) || v2DoctorInfo.getAuditStatus() == null || (v2DoctorInfo.getAuditStatus() != 0 && v2DoctorInfo.getAuditStatus() != 3)) {
                    if (v2DoctorInfo.getAuditStatus() == null) {
                        identityUploadFrontUrl = userBaseInfoBean.getFileIdentityFront();
                    } else {
                        identityUploadFrontUrl = v2DoctorInfo.getFileIdentityFront();
                        System.out.println(v2DoctorInfo.getFileIdentityFront() + "但还是觉得哈");
                    }
                } else {
                    identityUploadFrontUrl = userBaseInfoBean.getFileIdentityFront();
                }

                // The back URL follows the same rules as the front URL above.
                if ((userBaseInfoBean.getFileIdentityBack() == null || userBaseInfoBean.getFileIdentityBack().isEmpty() || !useNet) || v2DoctorInfo.getAuditStatus() == null || (v2DoctorInfo.getAuditStatus() != 0 && v2DoctorInfo.getAuditStatus() != 3)) {
                    if (v2DoctorInfo.getAuditStatus() == null) {
                        identityUploadBackUrl = userBaseInfoBean.getFileIdentityBack();
                    } else {
                        identityUploadBackUrl = v2DoctorInfo.getFileIdentityBack();
                        System.out.println(v2DoctorInfo.getFileIdentityBack() + "但还是觉得哈");
                    }


                } else {
                    identityUploadBackUrl = userBaseInfoBean.getFileIdentityBack();
                }

                // A nonzero hospital id on the doctor record wins; otherwise the base info's id is
                // used.
                if (v2DoctorInfo.getHospitalId() != 0) {
                    hospitalMainId = v2DoctorInfo.getHospitalId();
                } else {
                    hospitalMainId = userBaseInfoBean.getHospitalId();
                }
                //通过前台的显示，判断一共的资料上传是不是可以更改，如果都上传了就不可以更改，防止误更改
                if ((userBaseInfoBean.getIdentityIdNoEncrypt() != null && !userBaseInfoBean.getIdentityIdNoEncrypt().isEmpty()) &&
                        (userBaseInfoBean.getRealName() != null && !userBaseInfoBean.getRealName().isEmpty()) &&
                        (userBaseInfoBean.getHospitalName() != null && !userBaseInfoBean.getHospitalName().isEmpty()) &&
                        userBaseInfoBean.getHospitalId() != 0 &&
                        (userBaseInfoBean.getFileIdentityFront() != null && !userBaseInfoBean.getFileIdentityFront().isEmpty()) &&
                        (userBaseInfoBean.getFileIdentityBack() != null && !userBaseInfoBean.getFileIdentityBack().isEmpty()) && useNet) {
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


                if (v2DoctorInfo.getAuditStatus() != null) {
                    // For a type 8 record already at status 2, updateInfoStatus 3 shows the
                    // rejection reasons of a change request.
                    if (type == 8 && v2DoctorInfo.getAuditStatus() == 2) {
                        if (v2DoctorInfo.getUpdateInfoStatus() == 3) {
                            ll_revoke.setVisibility(View.VISIBLE);
                            if (v2DoctorInfo.getRejectReasonList() != null && !v2DoctorInfo.getRejectReasonList().isEmpty()) {
                                tv_revoke.setText("驳回原因：" + StringUtils.list2String(v2DoctorInfo.getRejectReasonList(), ";", true) + ";" + (v2DoctorInfo.getAuditRemark() == null ? "" : v2DoctorInfo.getAuditRemark()));
                            } else {
                                tv_revoke.setText("驳回原因：已驳回");
                            }
                            tv_revoke.setVisibility(View.VISIBLE);
                        }
                    }

                    // Shows the stored level and expiry date in grey for an approved type 8
                    // record; caseLevel takes the level as text.
                    if (type == 8 && v2DoctorInfo.getAuditStatus() == 2) {
                        for (Map.Entry<String, String> stringStringEntry : DictConfig.getCaseLevel().entrySet()) {
                            if (String.valueOf(v2DoctorInfo.getLevel()).equals(stringStringEntry.getKey())) {
                                certificate_value.setText(stringStringEntry.getValue());
                                caseLevel = String.valueOf(v2DoctorInfo.getLevel());
                            }
                        }
                        if (v2DoctorInfo.getExpiredDate() == null || v2DoctorInfo.getExpiredDate().equals("")) {
                            time_value.setText("");
                        } else {
                            time_value.setText(v2DoctorInfo.getExpiredDate());
                        }
                        certificate_value.setTextColor(getResources().getColor(R.color.gray_cfd1d9));
                        time_value.setTextColor(getResources().getColor(R.color.gray_cfd1d9));
                    }
                    if (type == 8 && v2DoctorInfo.getAuditStatus() == 2) {
                        // A sufficient record becomes read-only, and the button reads "申请变更".
                        // onClick and initDataSaveDialog both test for that exact text to tell
                        // this mode apart.
                        if (v2DoctorInfo.isInfoSufficient()) {
                            certificate_value.setEnabled(false);
                            time_value.setEnabled(false);
                            et_reason.setEnabled(false);
                            tv_select_main_hospital.setEnabled(false);
                            tv_right.setText("申请变更");
                        }
                        // Copies the expiry date from the view so time_Stirng matches what is
                        // displayed, including an empty value.
                        time_Stirng = time_value.getText().toString();
                    }
                }
            }

            // Resolved values are written back into dataBean so canHandle compares the form
            // against what was actually shown.
            if (realName != null) {
                et_real_name.setText(realName);
                dataBean.setRealName(realName);
            }
            if (identityId != null) {
                et_identity_num.setText(identityId);
                dataBean.setIdentityId(identityId);
            }
            if (identityUploadFrontUrl != null) {
                AppImageLoader.LoadImage(identityUploadFrontUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo);
                dataBean.setFileIdentityFront(identityUploadFrontUrl);
            }
            if (identityUploadBackUrl != null) {
                AppImageLoader.LoadImage(identityUploadBackUrl, R.drawable.ic_identity_id_card_back, R.drawable.ic_identity_id_card_back, iv_identity_photo_back);
                dataBean.setFileIdentityBack(identityUploadBackUrl);
            }

            if (hospitalName != null) {
                tv_select_main_hospital.setText(hospitalName);
                // Stored as the custom hospital name because canHandle compares the hospital text
                // with getCustomHospitalName.
                dataBean.setCustomHospitalName(hospitalName);
            }

            // Inputs that end up disabled are greyed, so the colour always reflects the enabled
            // state decided above.
            et_real_name.setTextColor(getResources().getColor(et_real_name.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));
            et_identity_num.setTextColor(getResources().getColor(et_identity_num.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));
            tv_select_main_hospital.setTextColor(getResources().getColor(tv_select_main_hospital.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));

            // Certificate files take priority over the doc-quality files. Each comma-separated URL
            // becomes a media item whose path and customData both hold the URL, so these items
            // count as already uploaded. mData is appended to, not cleared.
            if (!TextUtils.isEmpty(v2DoctorInfo.getFileCertificate())) {
                for (int i = 0; i < v2DoctorInfo.getFileCertificate().split(",").length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(v2DoctorInfo.getFileCertificate().split(",")[i]);
                    localMedia.setCustomData(v2DoctorInfo.getFileCertificate().split(",")[i]);
                    mData.add(localMedia);
                }
            } else {
                if (!TextUtils.isEmpty(v2DoctorInfo.getFileDocQuality())) {
                    for (int i = 0; i < v2DoctorInfo.getFileDocQuality().split(",").length; i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(v2DoctorInfo.getFileDocQuality().split(",")[i]);
                        localMedia.setCustomData(v2DoctorInfo.getFileDocQuality().split(",")[i]);
                        mData.add(localMedia);
                    }
                }
            }
            try {
                rl_certificate.setVisibility(View.VISIBLE);
                // Removes the old range plus one extra position when the new list is at the select
                // max, then inserts the new items. With an empty grid, max 3 and three URLs, it
                // removes 1 and inserts 3.
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, mData.size() == mAdapter.getSelectMax() ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(mData);
                System.out.println(mData.size() + "获取数量");
                mAdapter.notifyItemRangeInserted(0, mData.size() > maxSelectNum ? mData.size() - 1 : mData.size());
            } catch (Exception e) {
                rl_certificate.setVisibility(View.GONE);
            }

            if (v2DoctorInfo.getApplyReason() != null) {
                et_reason.setText(v2DoctorInfo.getApplyReason());
            }
        });
        // Called after posting the UI work; if this method already runs on the main thread the
        // lambda has run first, otherwise canHandle may run before the fields are filled.
        canHandle();
    }

    /**
     * Opens a centred dialog at 90% of the screen width for typing a hospital name, with input
     * filtered by SpaceFilter and limited to 40 characters.
     */
    private void initAddHospitalDialog() {
        if (dataSaveDialog != null) {
            dataSaveDialog.dismiss();
            dataSaveDialog = null;
        }
        //全屏窗口：
        dataSaveDialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.add_hospital_dialog_layout, null);
        dataSaveDialog.setContentView(view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        dataSaveDialog.getWindow();
        dataSaveDialog.getWindow().setGravity(Gravity.CENTER);   //此处可以设置dialog显示的位置

        dataSaveDialog.show();

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_save = view.findViewById(R.id.tv_save);
        EditText et_add_hospital = view.findViewById(R.id.et_add_hospital);
        et_add_hospital.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(40)});

        // Consumes Enter key events so the single entry field does not act on them.
        et_add_hospital.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
            }
            return false;
        });

        et_add_hospital.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Save is enabled and blue only while the field holds text.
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

        tv_cancel.setOnClickListener(view1 -> dataSaveDialog.dismiss());

        // An empty entry is ignored. Otherwise both dialogs close, and the typed name is shown
        // with hospitalMainId 0, which marks a hand-typed hospital. singleHospitalDialog must
        // exist at this point.
        tv_save.setOnClickListener(view1 -> {
            String input = et_add_hospital.getText().toString();
            if (TextUtils.isEmpty(input)) {
                return;
            } else {
                dataSaveDialog.dismiss();
                singleCityId = -1L;
                singleHospitalDialog.dismiss();
                tv_select_main_hospital.setText(input);
                hospitalMainId = 0;
                isSupportCommit();
            }
        });
    }


    /**
     * Shows a three-wheel AddressPicker in mode 0 and keeps its title in step with the selection
     * by concatenating the three formatted items; nothing is stored in this activity.
     */
    private void selectAddress(String result) {
        AddressPicker picker = new AddressPicker(this, result);
        picker.setAddressMode(0);
        OnLinkageSelectedListener listener = new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object firstItem, Object secondItem, Object thirdItem) {
                String title = String.format("%s%s%s",
                        picker.getFirstWheelView().formatItem(firstItem),
                        picker.getSecondWheelView().formatItem(secondItem),
                        picker.getThirdWheelView().formatItem(thirdItem));
                picker.getTitleView().setText(title);
            }
        };
        picker.getWheelLayout().setOnLinkageSelectedListener(listener);
        picker.show();
    }

    /**
     * Returns true when anything has been entered: name, id, either card URL, hospital text or at
     * least one image. With everything empty it returns false, and back() runs without a prompt.
     */
    private boolean noSaveInfo() {
        String realName = et_real_name.getText().toString();
        String idNum = et_identity_num.getText().toString();
        String mainHospital = tv_select_main_hospital.getText().toString();

        return !(TextUtils.isEmpty(realName)
                && TextUtils.isEmpty(idNum)
                && TextUtils.isEmpty(identityUploadFrontUrl)
                && TextUtils.isEmpty(identityUploadBackUrl)
                && TextUtils.isEmpty(mainHospital)
                && !(mAdapter.getData() != null && mAdapter.getData().size() > 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certificate_value:
                // isFastClick drops rapid repeat taps so the level sheet is not opened twice.
                if (OtherUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("name", certificate_value.getText().toString());
                levelTypesPop = CaseConsultationOpenedCaseBottomFragment.newInstance(bundle);
                levelTypesPop.show(getSupportFragmentManager(), "case");
                levelTypesPop.setOnSelectLevelListener(this);
                break;
            case R.id.iv_back:
                initDataSaveDialog();
                break;
            case R.id.iv_identity_photo:
                //身份证正面
                if (!iv_identity_photo.isClickable()) {
                    return;
                }
                // The side must be set before the permission request because onGranted and the
                // upload callbacks read it later.
                idCardSideType = 1;
                upLoadIdentityCard();
                break;
            case R.id.time_value:
                if (OtherUtils.isFastClick()) {
                    return;
                }
                selectBirthday();
                break;
            case R.id.iv_identity_photo_back:
                //身份证反面
                if (!iv_identity_photo_back.isClickable()) {
                    return;
                }
                idCardSideType = 2;
                upLoadIdentityCard();
                break;
            case R.id.tv_right:
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                // In read-only mode the button unlocks editing instead of submitting.
                if (dataBean != null && dataBean.isInfoSufficient()) {
                    if (tv_right.getText().toString().equals("申请变更")) {
                        recoveryState();
                        return;
                    }
                }


                // Stored in fields, not locals, so onEventOath can submit the same values after
                // the oath screen.
                realName = et_real_name.getText().toString();
                identityNum = et_identity_num.getText().toString();
                reason = et_reason.getText().toString().trim();
                mainHospital = tv_select_main_hospital.getText().toString().trim();

                // Checks run in this order and stop at the first failure: name, id, both card
                // photos, hospital for userType 8, at least one image, level and date for type 8,
                // then the id format.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(identityNum)) {
                    ToastUtils.show("身份证号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(identityUploadFrontUrl) || TextUtils.isEmpty(identityUploadBackUrl)) {
                    ToastUtils.show("请上传身份证");
                    return;
                }

                if (getIntent().getIntExtra("userType", 0) == 8) {
                    // Only a negative id is rejected, so a hand-typed hospital with id 0 passes.
                    if (TextUtils.isEmpty(mainHospital) || hospitalMainId < 0) {
                        ToastUtils.show("执业医院不能为空");
                        return;
                    }
                }

                if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {

                    if (type == 8) {
                        if (caseLevel.equals("")) {
                            ToastUtils.show("请选择证书级别");
                            return;
                        }
                        if (time_Stirng.equals("")) {
                            ToastUtils.show("请选择证书失效时间");
                            return;
                        }
                    }

                } else {
                    ToastUtils.show("请上传执业资质图片");
                    return;
                }

                // A badly formed id shows error_message; the id watcher hides it again on the next
                // keystroke.
                if (!StringUtils.isID(identityNum)) {
                    error_message.setVisibility(View.VISIBLE);
                    return;
                } else {
                    error_message.setVisibility(View.GONE);
                }

                if (type == 8) {
                    // Type 8 submits directly only for a record already audited (status above 0)
                    // that is rejected or whose updateInfoStatus is not 1. Status 0 or a null
                    // record goes to OathActivity, as does status 2 with updateInfoStatus 1, while
                    // status 2 with updateInfoStatus 3 submits directly.
                    if (dataBean != null && dataBean.getAuditStatus() != null && dataBean.getAuditStatus() > 0 && (dataBean.getAuditStatus() == 3 || dataBean.getUpdateInfoStatus()!=1)) {
                        maAuthenticationPresenter.submitMaInfo(
                                id,
                                type,
                                realName,
                                identityNum,
                                identityUploadFrontUrl,
                                identityUploadBackUrl,
                                convertArrayListToString(),
                                reason,
                                hospitalMainId,
                                mainHospital,
                                caseLevel,
                                time_Stirng
                        );
                    } else {
                        Log.e("--------------", "hospitalMainId = " + hospitalMainId);
                        Intent intent = new Intent(this, OathActivity.class);
                        intent.putExtra("username", realName);
                        startActivity(intent);
                        return;
                    }

                } else {
                    // Other types skip the oath and submit at once; success arrives in
                    // submitMaInfo.
                    maAuthenticationPresenter.submitMaInfo(
                            id,
                            type,
                            realName,
                            identityNum,
                            identityUploadFrontUrl,
                            identityUploadBackUrl,
                            convertArrayListToString(),
                            reason,
                            hospitalMainId,
                            mainHospital,
                            caseLevel,
                            time_Stirng
                    );
                }

                break;
            case R.id.tv_select_main_hospital:
                if (OtherUtils.isFastClick()) {
                    return;
                }
                // Loads the province and city tree; the dialog is built when it arrives in
                // setSingleAllProvinceCity.
                maAuthenticationPresenter.getSingleAllProvinceCity();
                break;
        }
    }


    /**
     * Turns the read-only approved form back into an editable one and relabels the button "提交". It
     * is reached from onClick only after dataBean was found non-null there.
     */
    @SuppressLint("SetTextI18n")
    public void recoveryState() {

        tv_right.setText("提交");


        if (type == 8 && dataBean.getAuditStatus() == 2) {
            tv_select_main_hospital.setEnabled(true);
            tv_select_main_hospital.setTextColor(getColor(R.color.gray_0d1633));
        }


        if (dataBean != null) {
            if (type == 8 && dataBean.getAuditStatus() == 2) {
                certificate_value.setEnabled(true);
                time_value.setEnabled(true);
                et_reason.setEnabled(true);
                certificate_value.setTextColor(getColor(R.color.gray_0d1633));
                time_value.setTextColor(getColor(R.color.gray_0d1633));
                et_reason.setTextColor(getColor(R.color.gray_0d1633));
            }
        }


        // Switches the adapter into change state 2 and redraws every cell so the grid picks up the
        // new state.
        mAdapter.setChangeState(2);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The oath screen reports back through this event; only state "1" triggers the submit with the
     * values stored when submit was tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOath(EventOathBean bean) {
        if (bean.getState().equals("1")) {
            maAuthenticationPresenter.submitMaInfo(
                    id,
                    type,
                    realName,
                    identityNum,
                    identityUploadFrontUrl,
                    identityUploadBackUrl,
                    convertArrayListToString(),
                    reason,
                    hospitalMainId,
                    mainHospital,
                    caseLevel,
                    time_Stirng
            );
        }
    }

    private void initDataSaveDialog() {
        // In read-only mode leaving needs no prompt; this calls finish() directly, so no EventInfo
        // is posted, unlike back().
        if (tv_right.getText().toString().equals("申请变更")) {
            finish();
            return;
        }

        // Only asks for confirmation when something was entered. Quitting goes through back(),
        // while cancelling just closes the dialog and stays.
        if (noSaveInfo()) {
            // This local dialog hides the dataSaveDialog field, so the add-hospital dialog held
            // there is left untouched.
            Dialog dataSaveDialog = new Dialog(this, R.style.BottomDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.doctor_save_data_dialog_layout, null);
            dataSaveDialog.setContentView(view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
            dataSaveDialog.getWindow();
            dataSaveDialog.getWindow().setGravity(Gravity.CENTER);   //此处可以设置dialog显示的位置

            dataSaveDialog.show();
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //暂不保存
                    dataSaveDialog.dismiss();
                }
            });


            view.findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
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

    private void upLoadIdentityCard() {
        // The result comes back through onGranted or onDenied.
        new PermissionUtil(this, this).getCameraPermission("识别身份证?此功能需要摄像头及存储权限");
    }

    /**
     * Enables submit when name, id, both card URLs, the hospital (not needed for type 6) and at
     * least one image are present, and for type 8 also a level and a date. An incomplete type 8
     * form at status 2 still keeps submit enabled.
     */
    private void isSupportCommit() {

        if ((!TextUtils.isEmpty(et_real_name.getText())) &&
                (!TextUtils.isEmpty(et_identity_num.getText())) &&
                (!TextUtils.isEmpty(identityUploadFrontUrl)) &&
                (!TextUtils.isEmpty(identityUploadBackUrl)) &&
                ((type == 6) || (!TextUtils.isEmpty(tv_select_main_hospital.getText().toString().trim()))) &&
                (mAdapter.getData() != null && mAdapter.getData().size() > 0)
        ) {
            if (type == 8) {
                // With a missing level or date the button keeps whatever state it already had.
                if (TextUtils.isEmpty(caseLevel) || TextUtils.isEmpty(time_Stirng)) {
                } else {
                    tv_right.setEnabled(true);
                    tv_right.setClickable(true);
                    tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
                }
            } else {
                tv_right.setEnabled(true);
                tv_right.setClickable(true);
                tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
            }
        } else {
            if (type == 8 && dataBean != null && dataBean.getAuditStatus() != null && dataBean.getAuditStatus() == 2) {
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

    /**
     * Only acts on rejected records (status 3): submit is disabled while the form still equals
     * what was rejected, so an unchanged form cannot be resent. dataBean must be non-null here.
     */
    private void canHandle() {
        if (dataBean.getAuditStatus() != null){
            if (dataBean.getAuditStatus() == 3) { //审核失败
                String path = "";
                // Builds the links with a trailing comma and cuts it off before comparing; links A
                // and B give "A,B," and then "A,B". A missing link is appended as the text "null",
                // and an empty grid passes this check.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    path += (mAdapter.getData().get(i).getCustomData() + ",");
                }
                if ((et_real_name.getText().toString().equals(dataBean.getRealName())) &&
                        (et_identity_num.getText().toString().equals(dataBean.getIdentityId())) &&
                        (TextUtils.equals(identityUploadFrontUrl, dataBean.getFileIdentityFront())) &&
                        (TextUtils.equals(identityUploadBackUrl, dataBean.getFileIdentityBack())) &&
                        ((dataBean.getUserType() != 8) || tv_select_main_hospital.getText().toString().equals(dataBean.getCustomHospitalName())) &&
                        (et_reason.getText().toString().equals(dataBean.getApplyReason())) &&
                        (path.isEmpty() || path.substring(0, path.length() - 1).equals(dataBean.getFileCertificate()))
                ) {
                    tv_right.setEnabled(false);
                    tv_right.setClickable(false);
                    tv_right.setBackgroundResource(R.drawable.authentication_unclick_submit_bg);
                } else {
                    tv_right.setEnabled(true);
                    tv_right.setClickable(true);
                    tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
                }
            }
        }
    }

    /**
     * The name field gets SpaceFilter and a 20-character limit and the id field only SpaceFilter;
     * each of the three watchers re-runs isSupportCommit on every change.
     */
    private void isInputSupportCommit() {
        InputFilter[] filters = new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(20)};
        InputFilter[] filters_num = new InputFilter[]{new SpaceFilter()};
        et_real_name.setFilters(filters);
        et_identity_num.setFilters(filters_num);
        et_real_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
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

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the id field hides the format error left by the last submit attempt.
                if (error_message != null) {
                    error_message.setVisibility(View.GONE);
                }
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_reason.addTextChangedListener(new TextWatcher() {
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

    @Override
    public void onBackPressed() {
        // Back presses take the same route as the back icon, including the unsaved-data prompt.
        initDataSaveDialog();
    }

    @Override
    public void onGranted() {

        // The first two attempts use OCR; after two recorded failures the user picks a photo
        // instead.
        if (ocrFailedTime < 2) {
            OcrType ocrType = OcrType.IDCardOCR_FRONT;
            if (idCardSideType == 2) {
                ocrType = OcrType.IDCardOCR_BACK;
            }
            OcrSDKKit.getInstance().startProcessOcrResultEntity(this, ocrType, null, IdCardOcrResult.class, new ISdkOcrEntityResultListener<IdCardOcrResult>() {
                @Override
                public void onProcessSucceed(IdCardOcrResult result, String s) {
                    // On the front side a recognised id number and name overwrite the inputs,
                    // empty results are ignored, and the image string is saved as front_.png and
                    // uploaded. The back side only saves back_.png and uploads it, and the link
                    // arrives in upIdentitySuccess.
                    if (idCardSideType == 1) {

                        if (!TextUtils.isEmpty(result.idNum)) {
                            et_identity_num.setText(result.idNum);
                        }
                        if (!TextUtils.isEmpty(result.name)) {
                            et_real_name.setText(result.name);
                        }
                        maAuthenticationPresenter.upIdentityFile(FileUtil.saveBase64ToFile(s, FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath() + "/front_.png"));
                    } else {
                        maAuthenticationPresenter.upIdentityFile(FileUtil.saveBase64ToFile(s, FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath() + "/back_.png"));
                    }
                }

                @Override
                public void onProcessFailed(String errorCode, String message, String s1) {
                    Log.e("Activity_lift", "errorCode:" + errorCode + " message:" + message);
                    ToastUtils.show("识别失败");
                    // Each failure counts toward the two-attempt limit checked above.
                    ocrFailedTime = ocrFailedTime + 1;
                }
            });
        } else {
            uploadIDCard();
        }
    }

    /**
     * Picks one image and uploads it. The path is the cut file, the original or the compressed
     * file depending on what was done to it, and for an untouched content path the real path is
     * used. Which card side gets the link is decided later in upIdentitySuccess.
     */
    private void uploadIDCard() {


        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> list) {
                LocalMedia localMedia = list.get(0);
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    path = localMedia.getCutPath();
                } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                    path = localMedia.getRealPath();
                } else {
                    path = localMedia.getCompressPath();
                }


                if (idCardSideType == 1) {
                    if (PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
                        maAuthenticationPresenter.upIdentityFile(new File(localMedia.getRealPath()));
                    } else {
                        maAuthenticationPresenter.upIdentityFile(new File(path));
                    }
                } else {
                    if (PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
                        maAuthenticationPresenter.upIdentityFile(new File(localMedia.getRealPath()));
                    } else {
                        maAuthenticationPresenter.upIdentityFile(new File(path));
                    }
                }
            }
        });
    }


    @Override
    public void onDenied() {
        ToastUtils.show(R.string.camera_cannot_use);
    }

    /**
     * Posts EventInfo(true) before finishing so listeners learn this screen closed.
     */
    private void back() {
        EventInfo eventInfo = new EventInfo(true);
        EventBus.getDefault().post(eventInfo);
        finish();
    }


    /**
     * Lets other components open the manual hospital dialog through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAddHospitalDialog(EventAddHospitalDialog bean) {

        initAddHospitalDialog();

    }


    @Override
    public void onItemClick(View v, int position) {
        // Opens a full-screen preview of the adapter's list at the tapped position, zooming out
        // from rl_imgs.
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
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
        // Replaces the grid with the picker's selection of up to 3 and uploads each entry that
        // resolves to an existing local file, passing its index so upWorkPhotoSuccess can attach
        // the link. Entries whose path is not a local file, such as server URLs, are not uploaded.
        PictureSelectorUtils.selectPicture_bbs(3, mAdapter.getData(), false, list -> {
            int oldSize = mAdapter.getData().size();
            // Uses the same remove-and-insert count rule as setUserBaseInfo: one extra position is
            // removed when the new list is at the select max.
            mAdapter.notifyItemRangeRemoved(0, list.size() == mAdapter.getSelectMax() ? oldSize + 1 : oldSize);
            mAdapter.getData().clear();
            mAdapter.getData().addAll(list);
            mAdapter.notifyItemRangeInserted(0, list.size());
            for (int x = 0; x < mAdapter.getData().size(); x++) {
                LocalMedia media = list.get(x);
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
                    maAuthenticationPresenter.upWorkPhotoFile(new File(path), x);
                }
            }
        });
    }

    @Override
    public void removeItemClick(View v, int position, LocalMedia localMedia) {
        // A removal may make a rejected form differ from, or match again, the stored record, so
        // both button checks run.
        canHandle();
        isSupportCommit();
    }

    private void deleteWorkPhoto() {

    }

    @Override
    public void selectLevel(String level) {
        certificate_value.setTextColor(getColor(R.color.gray_0d1633));
        certificate_value.setText(level);
        // Maps the displayed text back to its dictionary key; text with no entry gives null.
        caseLevel = getKeyByValue(DictConfig.getCaseLevel(), level);
        System.out.println(caseLevel + "获取的等级");
        isSupportCommit();
    }

    /**
     * Returns the key of the first entry whose value equals the given value, in insertion order,
     * or null when none does. It calls equals on each entry's value, so the map must not hold null
     * values.
     */
    private <K, V> K getKeyByValue(LinkedHashMap<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // Builds the same zero-padded year-month-day string as selectBirthday but leaves the text
        // colour unchanged.
        time_Stirng = year + "-" +
                (month < 10 ? ("0" + month) :
                        month) +
                "-" +
                (day < 10 ? ("0" + day) :
                        day);
        time_value.setText(time_Stirng);
        isSupportCommit();
    }
}
