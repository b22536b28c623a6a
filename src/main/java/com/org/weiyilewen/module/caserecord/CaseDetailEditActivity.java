/*
 * Screen for creating or editing one patient's case record. It collects a visit date, diagnosis,
 * medication, optional history fields and up to nine photos, and sends them through
 * CaseDetailPresenter. Each picked photo is uploaded right away, and the returned link is stored
 * as the image's customData; at save time those links are joined into one comma-separated string.
 * Camera OCR fills four text fields, and hold-to-talk speech input fills two others. The save
 * button is enabled or disabled by isSupportCommit, which runs after every text change, date pick,
 * image change and presenter callback.
 */
package com.org.weiyilewen.module.caserecord;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.RecordBean;
import com.org.weiyilewen.model.V2CaseRecordInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.event.EventRefreshCase;
import com.org.weiyilewen.module.adapter.GridImageAdapter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.RecordUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.BirthdayPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view (setDetail, upPhotoSuccess, getPhotoOCR, submitCaseInfo), the image
 * grid's listener, the date picker's listener and the speech SDK's callback target, all in one
 * object.
 */
public class CaseDetailEditActivity extends BaseActivity implements View.OnClickListener, OnDatePickedListener, CaseDetailContract.IView,
        GridImageAdapter.OnItemClickListener, INativeNuiCallback, View.OnTouchListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_imgs)
    RecyclerView rl_imgs;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_work_certificate_photo)
    TextView tv_work_certificate_photo;
    @BindView(R.id.tv_visit_time)
    TextView tv_visit_time;
    @BindView(R.id.tv_save_case)
    TextView tv_save_case;
    @BindView(R.id.illness_name)
    TextView illness_name;
    @BindView(R.id.medication_name)
    TextView medication_name;
    @BindView(R.id.et_illness_name)
    EditText et_illness_name;
    @BindView(R.id.et_medication_name)
    EditText et_medication_name;
    @BindView(R.id.et_height_name)
    EditText et_height_name;
    @BindView(R.id.et_weight_name)
    EditText et_weight_name;
    @BindView(R.id.et_chief_complaint)
    EditText et_chief_complaint;
    @BindView(R.id.et_present_illness)
    EditText et_present_illness;

    @BindView(R.id.et_past_illness)
    EditText et_past_illness;

    @BindView(R.id.et_remark_illness)
    EditText et_remark_illness;
    @BindView(R.id.visit_time)
    TextView visit_time;

    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    /**
     * Styles the full-screen image preview opened from the grid; initView attaches its enter and
     * exit window animations.
     */
    private PictureSelectorStyle selectorStyle;
    @BindView(R.id.iv_scan_name)
    ImageView iv_scan_name;

    @BindView(R.id.iv_scan_complaint)
    ImageView iv_scan_complaint;
    @BindView(R.id.iv_scan_illness)
    ImageView iv_scan_illness;

    @BindView(R.id.iv_scan_past)
    ImageView iv_scan_past;
    @BindView(R.id.iv_sound_illness)
    ImageView iv_sound_illness;
    @BindView(R.id.iv_sound_remark)
    ImageView iv_sound_remark;
    @BindView(R.id.cv_loading)
    CardView cv_loading;
    /**
     * Set to true only in initData when caseId is positive; it chooses whether the real caseId or
     * -1 is sent on save.
     */
    private boolean editMode;
    private String patientId;
    private String patientName;
    /**
     * Read from the intent and passed unchanged into every submitCaseInfo call.
     */
    private String to;
    /**
     * Stays -1 when the intent carries no "caseId" extra; any value above zero means an existing
     * record is loaded and edited.
     */
    private long caseId;
    /**
     * Replaced in init by the intent extra, so it can become null when the extra is absent.
     */
    private String visitorId = "";
    private CaseDetailPresenter caseDetailPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail_edit;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // Created here, before initView attaches the touch listeners, so onTouch and the audio
        // callbacks always find a recorder helper.
        recordUtils = new RecordUtils();
        caseId = getIntent().getLongExtra("caseId", -1);
        patientId = getIntent().getStringExtra("patientId");
        visitorId = getIntent().getStringExtra("visitorId");
        //查看病历若出错，则关闭页面
        if (patientId == null || patientId.isEmpty()) {
            ToastUtils.show("获取患者信息错误，请重新操作");
            // finish() only schedules the close, so the remaining extras are still read and the
            // later setup methods still run.
            finish();
        }
        patientName = getIntent().getStringExtra("patientName");
        to = getIntent().getStringExtra("to");
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_save_case.setOnClickListener(this);

        tv_title.setText("记病历");
        tv_right.setVisibility(View.GONE);
        tv_work_certificate_photo.setText(Html.fromHtml("请拍摄病历(最多9张)<font color=#ff3131>*</font>"));
        illness_name.setText(Html.fromHtml("诊断名称<font color=#ff3131>*</font>"));
        medication_name.setText(Html.fromHtml("用药<font color=#ff3131>*</font>"));
        visit_time.setText(Html.fromHtml("就诊时间<font color=#ff3131>*</font>"));
        tv_visit_time.setOnClickListener(this);
        iv_scan_name.setOnClickListener(this);
        iv_scan_complaint.setOnClickListener(this);
        iv_scan_illness.setOnClickListener(this);
        iv_scan_past.setOnClickListener(this);
        tv_patient_name.setText(patientName);
        AppImageLoader.LoadImage(R.raw.record_loading, iv_loading);
        selectorStyle = new PictureSelectorStyle();
        // Four columns, matching the span count of 4 given to the spacing decoration below.
        FullyGridLayoutManager fullyGridLayoutManager  = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rl_imgs.setLayoutManager(fullyGridLayoutManager);
        // 解决调用 notifyItemChanged 闪烁问题,取消默认动画
        RecyclerView.ItemAnimator itemAnimator = rl_imgs.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The 8 dp gap is converted to pixels for the current screen density.
        int spacingInPixels = DensityUtil.dip2px(this, 8);
        rl_imgs.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        // The adapter is built from mData; the rest of the class reads and replaces grid contents
        // through mAdapter.getData().
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        rl_imgs.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Attaches the shared text watcher, so typing in any watched field re-evaluates the save
        // button.
        isInputSupportCommit();

        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_enter);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_exit);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);

        // A touch listener is used rather than a click listener, so press and release can start
        // and stop recording separately.
        iv_sound_illness.setOnTouchListener(this);
        iv_sound_remark.setOnTouchListener(this);
    }
    /**
     * Image file chosen for the latest OCR scan; it is written inside the picker callback in
     * uploadOCR.
     */
    private String path;
    @Override
    protected void initData(Bundle savedInstanceState) {
        caseDetailPresenter = new CaseDetailPresenter(this, this);
        // In edit mode the presenter fetches the record and later calls setDetail with it.
        // Otherwise setDetail(null) is called, which changes nothing for null data.
        if (caseId > 0) {
            editMode = true;
            caseDetailPresenter.getDetail(caseId);
        } else {
            setDetail(null);
        }
        // After recreation, images saved under "selectorList" replace mData.
        if (savedInstanceState != null) {
            ArrayList<LocalMedia> newInfoList = savedInstanceState.getParcelableArrayList("selectorList");
            if (newInfoList != null) {
                mData.clear();
                mData.addAll(newInfoList);
            }
        }
        // setDetail re-checks the save button once a fetched detail is loaded, since tv_visit_time
        // and the image list have no text watcher. This delayed check runs once, 1000 ms after
        // initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isSupportCommit();

            }
        }, 1000);
    }


    @Override
    protected void initListener() {

    }

    /**
     * Holds images loaded from an existing record; setDetail copies this list into the adapter.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    /**
     * Snapshot of the latest picker result. Upload callbacks index into it, so their positions
     * stay valid even when the grid changes.
     */
    private List<LocalMedia> uploadMedia = new ArrayList<>();
    private GridImageAdapter mAdapter;
    //最大可选张数
    private int maxSelectNum = 9;

    @Override
    public void submitCaseInfo(boolean success) {
        if (success) {
            EventBus.getDefault().post(new EventRefreshCase());
            ToastUtils.show("保存成功");
            back();
        }
    }

    @Override
    public void setDetail(V2CaseRecordInfo.BizContentDTO data) {
        if (data != null) {
            tv_visit_time.setText(data.getVisitTime());
            et_illness_name.setText(data.getDiagName());
            et_chief_complaint.setText(data.getChiefComplaint());
            et_present_illness.setText(data.getPresentIllnessHistory());
            et_past_illness.setText(data.getPastIllnessHistory());
            et_medication_name.setText(data.getMedication());
            et_height_name.setText(data.getHeight());
            et_weight_name.setText(data.getWeight());
            et_remark_illness.setText(data.getRemark());
            if (!TextUtils.isEmpty(data.getFiles())) {
                for (int i = 0; i < data.getFiles().split(",").length; i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(data.getFiles().split(",")[i]);
                    localMedia.setCustomData(data.getFiles().split(",")[i]);
                    mData.add(localMedia);
                }
                // When mData already holds selectMax items, the removal range is one longer than
                // the current count. For example, with 9 loaded images and 0 shown, positions 0 to
                // 0 are removed before 9 are inserted.
                boolean isAddSameImp = mData.size() == mAdapter.getSelectMax();
                int curSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAddSameImp ?
                        curSize + 1 : curSize);
                //  清空之前选择的数据
                mAdapter.getData().clear();
                // 更新选择后的数据
                mAdapter.getData().addAll(mData);
                mAdapter.notifyItemRangeInserted(0, mData.size());
            }
            // Needed here because the date and the image grid have no text watcher.
            isSupportCommit();
        }
    }

    @Override
    public void upPhotoSuccess(V2FileUpBean data, int filePositon) {
        ToastUtils.show(R.string.upload_success_msg);
        // filePositon is looked up in the list picked when the upload started, so removing an
        // image from the grid does not shift it. The link is written only when it differs from
        // the stored one.
        if (filePositon >= uploadMedia.size()) {
            return;
        }
        LocalMedia media = uploadMedia.get(filePositon);
        if (media.getCustomData() == null
                || !media.getCustomData().equals(data.getLink())) {
            media.setCustomData(data.getLink());
        }
        isSupportCommit();
    }

    @Override
    public void getPhotoOCR(String text, int uploadType) {
        switch (uploadType) {
            case 1:
                appendTxt(et_illness_name, text);
                break;
            case 2:
                appendTxt(et_chief_complaint, text);
                break;
            case 3:
                appendTxt(et_present_illness, text);

                break;
            case 4:
                appendTxt(et_past_illness, text);

                break;
        }
    }
    /**
     * When the field has focus and a visible cursor, the text is inserted at the cursor and the
     * cursor moves past it, capped at the text length. For example, with the cursor at 3 and the
     * text "abc", the cursor ends at 6. Otherwise the text is appended to the end.
     */
    private void appendTxt(EditText et, String text){
        if(et.hasFocus()&& et.isCursorVisible()) {
            int start = et.getSelectionStart();
            // The cursor position is read before posting, so the insertion goes where the cursor
            // was when the result arrived.
            runOnUiThread(() -> {
                et.getText().insert(start, text);
                int max = et.getText().length();
                et.setSelection(Math.min((start + text.length()), max));
            });
        }else {
            et.append(text);
        }
    }

    /**
     * Returns true when the visit time or the diagnosis has any text; initDataSaveDialog treats
     * true as a reason to confirm before leaving. The other fields are not checked.
     */
    private boolean noSaveInfo() {
        boolean hasInfo;
        String visit_time = tv_visit_time.getText().toString();
        String illness_name = et_illness_name.getText().toString();

        hasInfo = !TextUtils.isEmpty(visit_time) ||
                !TextUtils.isEmpty(illness_name);
        return hasInfo;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            initDataSaveDialog();
        } else if (id == R.id.tv_visit_time) {
            selectVisitTime();
        } else if (id == R.id.iv_scan_name) {
            uploadOCR(1);
        } else if (id == R.id.iv_scan_complaint) {
            uploadOCR(2);
        } else if (id == R.id.iv_scan_illness) {
            uploadOCR(3);
        } else if (id == R.id.iv_scan_past) {
            uploadOCR(4);
        } else if (id == R.id.tv_save_case) {
            // A second tap within 2000 ms of the previous one is dropped, which prevents duplicate
            // submissions.
            if (OtherUtils.isFastClick(2000)) {
                return;
            }
            String visit_time = tv_visit_time.getText().toString();
            String illness_name = et_illness_name.getText().toString();
            String chief_complaint = et_chief_complaint.getText().toString();
            String present_illness = et_present_illness.getText().toString();
            String past_illness = et_past_illness.getText().toString();
            String medication = et_medication_name.getText().toString();
            // Checks run in the order visit time, medication, diagnosis, uploaded images. Only the
            // first failure is shown as a toast, and nothing is submitted.
            if (TextUtils.isEmpty(visit_time)) {
                ToastUtils.show("就诊时间不能为空");

            } else if (TextUtils.isEmpty(medication)) {
                ToastUtils.show("用药信息不能为空");

            } else if (TextUtils.isEmpty(illness_name)) {
                ToastUtils.show("诊断结果不能为空");

            } else if (TextUtils.isEmpty(convertArrayListToString())) {
                ToastUtils.show("请上传病历图片");

            } else {
                // The "doctorUserId" extra defaults to 0, which passes the > -1 test. So editing
                // caseId 42 without that extra still submits 42, while a new record submits -1.
                if (editMode && getIntent().getLongExtra("doctorUserId", 0) > -1) {
                    caseDetailPresenter.submitCaseInfo(caseId, visit_time, illness_name, chief_complaint, present_illness,
                            past_illness, convertArrayListToString(), patientId, to, visitorId, medication, et_height_name.getText().toString(),
                            et_weight_name.getText().toString(), et_remark_illness.getText().toString());
                } else {
                    caseDetailPresenter.submitCaseInfo(-1, visit_time, illness_name, chief_complaint, present_illness,
                            past_illness, convertArrayListToString(), patientId, to, visitorId, medication, et_height_name.getText().toString(),
                            et_weight_name.getText().toString(), et_remark_illness.getText().toString());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_MICROPHONE:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the date wheel. It starts at today when no date is set; otherwise it parses the shown
     * text as year-month-day. Text without three numeric parts separated by "-" would fail the
     * parse.
     */
    private void selectVisitTime() {
        BirthdayPicker picker = new BirthdayPicker(this);
        if (TextUtils.isEmpty(tv_visit_time.getText().toString())) {
            picker.setDefaultValue(DateEntity.today().getYear(), DateEntity.today().getMonth(), DateEntity.today().getDay());
        } else {
            String[] split = tv_visit_time.getText().toString().split("-");
            picker.setDefaultValue(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        }

        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }

    /**
     * Leaving with a visit time or diagnosis entered shows a centered confirm dialog; otherwise
     * the screen closes immediately. "Cancel" only dismisses the dialog, while "quit" dismisses it
     * and finishes.
     */
    private void initDataSaveDialog() {
        if (noSaveInfo()) {
            /* 底部弹出样式*/
            Dialog dialog = new Dialog(this, R.style.BottomDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.doctor_save_data_dialog_layout, null);
            dialog.setContentView(contentView);
            // The dialog width is 90% of the screen width; for example, a 1080-pixel-wide screen
            // gives 972 pixels. The height wraps its content.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(layoutParams);
            dialog.getWindow();
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();

            TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
            TextView tv_quit = contentView.findViewById(R.id.tv_quit);
            tv_cancel.setOnClickListener(v -> dialog.dismiss());
            tv_quit.setOnClickListener(v -> {
                dialog.dismiss();
                back();
            });
        } else {
            back();
        }
    }

    /**
     * Joins the non-null customData links of the grid items with commas, in grid order. Items
     * without a link are skipped, and no items gives "". For example, links a and b become "a,b".
     */
    private String convertArrayListToString() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getCustomData() != null) {
                list.add(mAdapter.getData().get(i).getCustomData());
            }
        }
        return String.join(",", list);
    }

    /**
     * Picks one image and sends it to the presenter's OCR call with the same code; the recognized
     * text later comes back through getPhotoOCR.
     */
    private void uploadOCR(int code) {
        PictureSelectorUtils.selectPicture(1, null,
                false, result -> {
                    LocalMedia media = result.get(0);
                    // The path depends on the edit flags. A cropped but uncompressed image uses
                    // the crop path, an image neither cropped nor compressed uses the real path,
                    // and any compressed image uses the compressed path.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (!media.isCut() && !media.isCompressed()) {
                        //原图
                        path = media.getRealPath();
                    } else {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.getCompressPath();
                    }
                    caseDetailPresenter.upPhotoOCR(new File(path), code);
                });
    }

    /**
     * Enables and styles the save button only when medication, visit time and diagnosis are
     * non-empty and at least one grid item has a usable path. Upload links are not checked here,
     * so the button can be enabled while uploads are pending; in that case the save tap shows the
     * upload-image toast.
     */
    private void isSupportCommit(){
        boolean supportCommit = !TextUtils.isEmpty(et_medication_name.getText())
                && !TextUtils.isEmpty(tv_visit_time.getText())
                && !TextUtils.isEmpty(et_illness_name.getText());
        boolean hasImage = false;
        for (int i = 0; i <mAdapter.getData().size(); i++) {
            if(mAdapter.getData().get(i).getAvailablePath()!=null){
                hasImage = true;
            }
        }
        if (supportCommit && hasImage) {
            tv_save_case.setEnabled(true);
            tv_save_case.setClickable(true);
            tv_save_case.setBackgroundResource(R.drawable.shape_296afc_r12);
        } else {
            tv_save_case.setEnabled(false);
            tv_save_case.setClickable(false);
            tv_save_case.setBackgroundResource(R.drawable.shape_cfd1d9_r12);

        }
    }

    /**
     * One watcher is shared by six fields. Height and weight are not watched because they are not
     * required for saving.
     */
    private void isInputSupportCommit() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                isSupportCommit();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        et_chief_complaint.addTextChangedListener(watcher);
        et_illness_name.addTextChangedListener(watcher);
        et_past_illness.addTextChangedListener(watcher);
        et_present_illness.addTextChangedListener(watcher);
        et_remark_illness.addTextChangedListener(watcher);
        et_medication_name.addTextChangedListener(watcher);
    }

    @Override
    public void onBackPressed() {
        initDataSaveDialog();
    }

    private void back() {
        finish();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        tv_visit_time.setText(new StringBuilder()
                .append(year).append("-")
                .append(month < 10 ? "0" + month : month).append("-")
                .append(day < 10 ? "0" + day : day)
                .toString());
        isSupportCommit();
    }

    @Override
    public void onItemClick(View v, int position) {
        rl_imgs.setFocusable(true);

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
                        //监听Fragment onViewCreated生命周期
                    }

                    @Override
                    public void onDestroy(Fragment fragment) {
                        //监听Fragment onDestroy生命周期
                    }
                })
                .startActivityPreview(position, true, mAdapter.getData());
    }

    @Override
    public void openPicture() {
        PictureSelectorUtils.selectPicture_bbs(maxSelectNum, mAdapter.getData(),
                false, result -> {
                    boolean isAddSameImp = result.size() == mAdapter.getSelectMax();
                    int curSize = mAdapter.getData().size();
                    // Same removal rule as in setDetail: a full selection removes one extra
                    // position.
                    mAdapter.notifyItemRangeRemoved(0, isAddSameImp ?
                            curSize + 1 : curSize);
                    //  清空之前选择的数据
                    mAdapter.getData().clear();
                    // 更新选择后的数据
                    mAdapter.getData().addAll(result);
                    mAdapter.notifyItemRangeInserted(0, result.size());
                    uploadMedia = new ArrayList<>(result);
                    // 循环上传图片
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        LocalMedia media = result.get(i);
                        String path;
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (!media.isCut() && !media.isCompressed()) {
                            //原图
                            path = media.getRealPath();
                        } else {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        }
                        // Items whose chosen path is null or is not an existing local file are not
                        // uploaded.
                        if (path != null) {
                            if (new File(path).isFile()) {
                                caseDetailPresenter.upPhotoFile(new File(path), i);
                            }
                        }
                    }
                });
    }

    @Override
    public void removeItemClick(View v, int position, LocalMedia media) {
        isSupportCommit();
    }

    private static final int REQUEST_MICROPHONE = 1;

    /**
     * Target field for speech results. Each touch sets it: the present-illness icon selects
     * present illness, and any other view selects the remark field.
     */
    private EditText et;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == iv_sound_illness) {
            et = et_present_illness;
        } else {
            et = et_remark_illness;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ActivityCompat.checkSelfPermission(CaseDetailEditActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                //没有麦克风权限，先弹窗说明
                View inflate = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);
                TextView dialog_title = inflate.findViewById(R.id.dialog_title);
                TextView dialog_content = inflate.findViewById(R.id.dialog_content);
                TextView dialog_content_confirm = inflate.findViewById(R.id.tv_cancel);
                TextView dialog_button = inflate.findViewById(R.id.tv_sure);
                dialog_title.setText("提示");
                dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app使用麦克风将您的语音转成文字，节省您的时间？此功能需要麦克风权限");
                dialog_content_confirm.setText("禁止");
                dialog_button.setText("允许");
                dialog_button.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));

                dialog_content_confirm.setOnClickListener(view1 -> {
                    // dialog_live is assigned below before the dialog is shown, so it already
                    // refers to this dialog when either button can be tapped.
                    dialog_live.dismiss();
                });
                dialog_button.setOnClickListener(view1 -> {
                    dialog_live.dismiss();
                    //申请麦克风权限
                    ActivityCompat.requestPermissions(CaseDetailEditActivity.this, new String[]{Manifest.permission.RECORD_AUDIO},
                            REQUEST_MICROPHONE);
                });

                // The dialog and its inflater use App.currentActivity() rather than this activity.
                dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(), inflate);
                dialog_live.show();
                cv_loading.setVisibility(View.GONE);
            } else {
                if (recordUtils.doInit(this, this)) {
                    cv_loading.setVisibility(View.VISIBLE);
                    recordUtils.startDialog(this);
                } else {
                    cv_loading.setVisibility(View.GONE);
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            cv_loading.setVisibility(View.GONE);
            recordUtils.stop();
        }
        return true;
    }

    /**
     * Holds the most recent microphone explanation dialog so its buttons can dismiss it.
     */
    Dialog dialog_live;
    private RecordUtils recordUtils;

    @Override
    public void onNuiEventCallback(Constants.NuiEvent nuiEvent, int i, int i1, KwsResult kwsResult, AsrResult asrResult) {

        Log.i("Activity_lift", "event=" + nuiEvent + " resultCode=" + i);

        if (nuiEvent == Constants.NuiEvent.EVENT_ASR_RESULT) {
            //这是识别结果
            int start = et.getSelectionStart();
            RecordBean recordBean = new Gson().fromJson(asrResult.asrResult, RecordBean.class);
            runOnUiThread(() -> {
                et.getText().insert(start, recordBean.getPayload().getResult());
                et.setSelection(start + recordBean.getPayload().getResult().length());
            });
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
            //这是中间识别结果
            System.out.println(asrResult.asrResult);
        } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR) {
            //识别出错
            System.out.println(asrResult.asrResult);
            et.append("");
        } else if (nuiEvent == Constants.NuiEvent.EVENT_MIC_ERROR) {
            et.append("");
        } else if (nuiEvent == Constants.NuiEvent.EVENT_DIALOG_EX) {
            Log.i("Activity_lift", "dialog extra message = " + asrResult.asrResult);
        }

    }

    @Override
    public int onNuiNeedAudioData(byte[] bytes, int len) {
        if (recordUtils.mAudioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e("Activity_lift", "audio recorder not init");
            return -1;
        }
        return recordUtils.mAudioRecorder.read(bytes, 0, len);
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        Log.i("Activity_lift", "onNuiAudioStateChanged");
        if (state == Constants.AudioState.STATE_OPEN) {
            Log.i("Activity_lift", "audio recorder start");
            recordUtils.mAudioRecorder.startRecording();
            Log.i("Activity_lift", "audio recorder start done");
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            Log.i("Activity_lift", "audio recorder close");
            recordUtils.mAudioRecorder.release();
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            Log.i("Activity_lift", "audio recorder pause");
            recordUtils.mAudioRecorder.stop();
        }
    }

    @Override
    public void onNuiAudioRMSChanged(float vol) {

    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {

    }

    /**
     * Turns the optional fields and their scan and sound icons on or off together. The date,
     * diagnosis, medication and diagnosis-scan icon are not affected.
     */
    private void setEnableds(boolean isEnable){
        et_height_name.setEnabled(isEnable);
        et_weight_name.setEnabled(isEnable);
        et_chief_complaint.setEnabled(isEnable);
        et_present_illness.setEnabled(isEnable);
        iv_sound_illness.setEnabled(isEnable);
        et_past_illness.setEnabled(isEnable);
        et_remark_illness.setEnabled(isEnable);
        iv_sound_remark.setEnabled(isEnable);
        iv_scan_complaint.setEnabled(isEnable);
        iv_scan_illness.setEnabled(isEnable);
        iv_scan_past.setEnabled(isEnable);
    }

}
