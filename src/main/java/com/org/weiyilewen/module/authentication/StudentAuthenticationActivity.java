/*
 * Runs the student verification form, where the user enters a real name and a major, adds up to
 * two student-card photos and submits them through StudentAuthenticationPresenter. initData asks
 * the presenter for existing info, and the presenter answers through setStudentInfo, which
 * prefills the fields, decides whether the name may be edited and fills the photo slots from a
 * comma-separated link string. A picked photo is uploaded by the presenter, and upWorkPhotoSuccess
 * appends the returned link to workPhotoUrl, the list that drives both the photo slots and the
 * submit payload. The submit button's state is recomputed on text and photo changes by
 * isSupportCommit, and after prefill by canHandle. Leaving goes through a confirm dialog whenever
 * something has been entered.
 */
package com.org.weiyilewen.module.authentication;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.model.event.V2EventSubmit;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.EnglishChineseEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view: the presenter calls back submitStudentInfo, setStudentInfo and
 * upWorkPhotoSuccess with its results.
 */
public class StudentAuthenticationActivity extends BaseActivity implements View.OnClickListener, StudentAuthenticationContract.IView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_real_name)
    EnglishChineseEditText et_real_name;
    @BindView(R.id.et_major)
    EnglishChineseEditText et_major;
    @BindView(R.id.rl_work_certificate_photo1)
    RelativeLayout rl_work_certificate_photo1;
    @BindView(R.id.rl_work_certificate_photo2)
    RelativeLayout rl_work_certificate_photo2;
    @BindView(R.id.iv_work_certificate_photo1)
    ImageView iv_work_certificate_photo1;
    @BindView(R.id.iv_work_certificate_photo2)
    ImageView iv_work_certificate_photo2;
    @BindView(R.id.iv_photo_del1)
    ImageView iv_photo_del1;
    @BindView(R.id.iv_photo_del2)
    ImageView iv_photo_del2;
    @BindView(R.id.ll_revoke)
    LinearLayout ll_revoke;
    @BindView(R.id.tv_revoke)
    TextView tv_revoke;

    private StudentAuthenticationPresenter studentAuthenticationPresenter;
    /**
     * Photo links in slot order: index 0 shows in slot 1 and index 1 in slot 2. The layout code
     * handles sizes 0 to 2 only.
     */
    private List<String> workPhotoUrl;
    /**
     * Local path of the last picked image, chosen in uploadWorkPhoto from the cropped, real or
     * compressed path.
     */
    private String path;
    /**
     * Comma-terminated join of the prefilled links, for example "a,b,". canHandle strips the last
     * comma to compare it with the stored fileOther. Only setStudentInfo appends to it.
     */
    private String files = "";
    /**
     * fileOther split on commas; stays null when fileOther is empty.
     */
    private String[] certificatePicArray;
    /**
     * Info from the presenter. It is null until setStudentInfo gets a non-null bean, and canHandle
     * reads it without a check, so canHandle is only called after the assignment.
     */
    private V2DoctorInfo dataBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_authentication;
    }

    @Override
    protected void init() {
        super.init();
        // White status and navigation bars with dark icons, so the icons stay visible on white.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_title.setText(R.string.student_authentication_title);
        iv_work_certificate_photo1.setOnClickListener(this);
        iv_work_certificate_photo2.setOnClickListener(this);
        iv_photo_del1.setOnClickListener(this);
        iv_photo_del2.setOnClickListener(this);
        // Created before the text watchers are attached, because every watcher call runs
        // isSupportCommit, which reads workPhotoUrl.size().
        workPhotoUrl = new ArrayList<>();
        isInputSupportCommit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        studentAuthenticationPresenter = new StudentAuthenticationPresenter(this, this);
        // Requests existing info for user type 7; the answer arrives in setStudentInfo.
        studentAuthenticationPresenter.getUserInfoByUserType(7);
    }

    @Override
    public void submitStudentInfo(V2DoctorSubmitBean submitBean) {
        // Posts V2EventSubmit and shows the "identity info uploaded, under review" toast; back()
        // then posts EventInfo and finishes.
        EventBus.getDefault().post(new V2EventSubmit());
        ToastUtils.show("上传身份信息成功，审核中!");
        back();
    }

    @Override
    public void setStudentInfo(V2DoctorInfo dataBean, UserBaseInfoBean user) {
        // A null bean leaves the form blank and dataBean null, so canHandle is never reached.
        if (dataBean == null) {
            return;
        }
        this.dataBean = dataBean;
        // Audit status 3 shows the reject-reason row, with the reasons joined by ";" or a generic
        // "rejected" text when the list is null or empty.
        if (dataBean.getAuditStatus() != null && dataBean.getAuditStatus() == 3) {
            ll_revoke.setVisibility(View.VISIBLE);
            if (dataBean.getRejectReasonList() == null || dataBean.getRejectReasonList().isEmpty()) {
                tv_revoke.setText("驳回原因：已驳回");
            }else {
                tv_revoke.setText("驳回原因：" + StringUtils.list2String(dataBean.getRejectReasonList(),";",true));
            }
        }
        String realName = "";
        // For status 3, the name stays editable only when the submitted name differs from the
        // account name, or the account has no name. A matching name, or an empty submitted name
        // filled from the account, is locked. Example: submitted "A", account "B" shows "A" and is
        // editable. For other statuses the account name is shown and locked when present.
        try {


            if (dataBean.getAuditStatus() != null && dataBean.getAuditStatus() == 3) {
                if (user != null) {
                    if (user.getRealName() != null) {
                        if (dataBean.getRealName() != null && !dataBean.getRealName().isEmpty()) {
                            if (dataBean.getRealName().equals(user.getRealName())) {
                                realName = dataBean.getRealName();
                                et_real_name.setEnabled(false);
                            }else {
                                realName = dataBean.getRealName();
                                et_real_name.setEnabled(true);
                            }
                        }else {
                            realName = user.getRealName();
                            et_real_name.setEnabled(false);
                        }
                    } else {
                        realName = dataBean.getRealName();
                        et_real_name.setEnabled(true);
                    }
                } else {
                    if (dataBean.getRealName() != null && !dataBean.getRealName().isEmpty()) {
                        realName = dataBean.getRealName();
                    } else {
                        realName = "";
                    }
                }
            } else {
                if (user.getRealName() != null) {
                    realName = user.getRealName();
                    et_real_name.setEnabled(false);
                } else {
                    realName = "";
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }

        String profession = dataBean.getMajor();
        String fileOther = dataBean.getFileOther();
        if (!TextUtils.isEmpty(fileOther)) {
            certificatePicArray = fileOther.split(",");
        }
        // realName can be null when both the account name and the submitted name are null. Writing
        // it back into dataBean lets canHandle compare the field text with it.
        if (realName != null) {
            et_real_name.setText(realName);
            this.dataBean.setRealName(realName);
        }
        if (profession != null) {
            et_major.setText(profession);
            this.dataBean.setMajor(profession);
        }
        // Empty entries are skipped. Example: fileOther "a,b" gives files "a,b," and a list of [a,
        // b].
        if (certificatePicArray != null) {
            for (int i = 0; i < certificatePicArray.length; i++) {
                if (!TextUtils.isEmpty(certificatePicArray[i])) {
                    files += certificatePicArray[i] + ",";
                    workPhotoUrl.add(certificatePicArray[i]);
                }
            }
        }
        // Dark text when the name field is editable and gray when locked; this runs after the
        // enabled state is settled above.
        et_real_name.setTextColor(getResources().getColor(et_real_name.isEnabled()? R.color.gray_0d1633:R.color.gray_cfd1d9));
        // Slot layout by count: 0 shows only slot 1, holding the upload image and tappable. 1
        // shows photo 1 with its delete icon, and an empty tappable slot 2. 2 shows both photos
        // with delete icons and neither is tappable. Filled slots are disabled so a tap does not
        // start another upload.
        if (workPhotoUrl.size() == 0) {
            // An empty URL makes the loader fall back to the upload-button image.
            AppImageLoader.LoadImage("", R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo1);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.GONE);
            iv_photo_del1.setVisibility(View.GONE);
            iv_work_certificate_photo1.setEnabled(true);
        } else if (workPhotoUrl.size() == 1) {
            AppImageLoader.LoadImage(workPhotoUrl.get(0), R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo1);
            AppImageLoader.LoadImage("", R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo2);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.VISIBLE);
            iv_photo_del1.setVisibility(View.VISIBLE);
            iv_photo_del2.setVisibility(View.GONE);
            iv_work_certificate_photo1.setEnabled(false);
            iv_work_certificate_photo2.setEnabled(true);
        } else if (workPhotoUrl.size() == 2) {
            AppImageLoader.LoadImage(workPhotoUrl.get(0), R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo1);
            AppImageLoader.LoadImage(workPhotoUrl.get(1), R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo2);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.VISIBLE);
            iv_photo_del1.setVisibility(View.VISIBLE);
            iv_photo_del2.setVisibility(View.VISIBLE);
            iv_work_certificate_photo1.setEnabled(false);
            iv_work_certificate_photo2.setEnabled(false);
        }
        // Sets the submit state after prefill; canHandle only acts for audit status 3.
        canHandle();
    }

    @Override
    public void upWorkPhotoSuccess(V2FileUpBean upBean) {
        ToastUtils.show(R.string.upload_student_success_msg);
        String filePathStr = upBean.getLink();
        // The server link is appended to the end, so it fills the next free slot; the branches
        // below repeat setStudentInfo's slot layout.
        workPhotoUrl.add(filePathStr);
        if (workPhotoUrl.size() == 0) {
            AppImageLoader.LoadImage("", R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo1);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.GONE);
            iv_photo_del1.setVisibility(View.GONE);
            iv_work_certificate_photo1.setEnabled(true);
        } else if (workPhotoUrl.size() == 1) {
            AppImageLoader.LoadImage(workPhotoUrl.get(0), R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo1);
            AppImageLoader.LoadImage("", R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo2);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.VISIBLE);
            iv_photo_del1.setVisibility(View.VISIBLE);
            iv_photo_del2.setVisibility(View.GONE);
            iv_work_certificate_photo1.setEnabled(false);
            iv_work_certificate_photo2.setEnabled(true);
        } else if (workPhotoUrl.size() == 2) {
            AppImageLoader.LoadImage(workPhotoUrl.get(0), R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo1);
            AppImageLoader.LoadImage(workPhotoUrl.get(1), R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo2);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.VISIBLE);
            iv_photo_del1.setVisibility(View.VISIBLE);
            iv_photo_del2.setVisibility(View.VISIBLE);
            iv_work_certificate_photo1.setEnabled(false);
            iv_work_certificate_photo2.setEnabled(false);
        }
        // A new photo can complete the form, so the submit state is recomputed.
        isSupportCommit();
    }

    /**
     * Returns true when any of name, major or photos is non-empty, meaning there is input to lose.
     * It returns false only when all three are empty.
     */
    private boolean noSaveInfo() {
        String realName = et_real_name.getText().toString();
        String profession = et_major.getText().toString();
        if (TextUtils.isEmpty(realName) && TextUtils.isEmpty(profession) && workPhotoUrl.size() <= 0) {
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                initDataSaveDialog();
                break;
            case R.id.tv_right:
                // Repeat taps are dropped by OtherUtils.isFastClick with a 2000 ms window.
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                String realName = et_real_name.getText().toString();
                String profession = et_major.getText().toString();
                // Builds "a,b," and cuts the trailing comma at submit. The photo check below must
                // pass first, because with no photos substring(0, -1) would throw.
                StringBuilder workPhotoStr = new StringBuilder();
                for (int i = 0; i < workPhotoUrl.size(); i++) {
                    String s = workPhotoUrl.get(i);
                    workPhotoStr.append(s + ",");
                }
                // Checks run in order: name, major, photo. The first failure shows its toast and
                // stops the submit.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(profession)) {
                    ToastUtils.show("专业不能为空");
                    return;
                }
                if (workPhotoUrl == null || workPhotoUrl.isEmpty()) {
                    ToastUtils.show("请上传学生证图片");
                    return;
                }
                studentAuthenticationPresenter.submitStudentInfo(realName, profession, workPhotoStr.substring(0, workPhotoStr.length() - 1));
                break;
            // Both slots start an upload; only an enabled, empty slot gets the click.
            case R.id.iv_work_certificate_photo1:
            case R.id.iv_work_certificate_photo2:
                uploadWorkPhoto();
                break;
            case R.id.iv_photo_del1:
                // Deletes from the slot, then recomputes the submit state; canHandle is not rerun
                // here.
                deleteWorkPhoto(1);
                isSupportCommit();
                break;
            case R.id.iv_photo_del2:
                deleteWorkPhoto(2);
                isSupportCommit();
                break;
            default:
                break;
        }
    }

    private void initDataSaveDialog() {
        if(noSaveInfo()){
            // Only shown when there is input: cancel closes the dialog, and quit closes it and
            // leaves through back(). With an empty form the screen is left at once.
            final Dialog dataSaveDialog = new Dialog(this, R.style.BottomDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.doctor_save_data_dialog_layout, null);

            dataSaveDialog.setContentView(view);
            // The view has layout params only after setContentView. Width is 90% of the screen,
            // for example 1080 px gives 972 px.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9d);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
            Window window = dataSaveDialog.getWindow();
            dataSaveDialog.getWindow().setGravity(Gravity.CENTER);
            dataSaveDialog.show();

            View tv_cancel = view.findViewById(R.id.tv_cancel);
            View tv_quit = view.findViewById(R.id.tv_quit);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出资料保存弹窗
                    dataSaveDialog.dismiss();
                }
            });

            tv_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出资料保存弹窗
                    dataSaveDialog.dismiss();
                    //退出当前页面
                    back();
                }
            });
        } else {
            back();
        }
    }

    /**
     * 上传学生证照片
     */
    private void uploadWorkPhoto() {

        // Picks a single image; the picker result comes back in pictureResult.
        PictureSelectorUtils.selectPicture(1,null , false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                // Only the first picked item is used.
                LocalMedia localMedia = result.get(0);
                // Cropped but not compressed uses the crop path; neither uses the real path; any
                // compressed result uses the compressed path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    path = localMedia.getCutPath();
                } else {
                    if (!localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getRealPath();
                    } else {
                        path = localMedia.getCompressPath();
                    }

                }
                // Uploads the file; on success the presenter calls upWorkPhotoSuccess.
                studentAuthenticationPresenter.upWorkPhotoFile(new File(path));
            }
        });
    }

    /**
     * 删除学生证照片
     */
    private void deleteWorkPhoto(int i) {
        // i is the slot number, 1 or 2. With one photo the single link is removed whichever slot
        // was tapped, leaving one empty slot. With two, index i-1 is removed and the remaining
        // photo moves to slot 1. Example: [a, b] with i=1 gives [b], shown in slot 1. An empty
        // list changes nothing.
        if (workPhotoUrl.size() == 1) {
            workPhotoUrl.remove(0);
            AppImageLoader.LoadImage("", R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo1);
            AppImageLoader.LoadImage("", R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo2);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.GONE);
            iv_photo_del1.setVisibility(View.GONE);
            iv_work_certificate_photo1.setEnabled(true);
        } else if (workPhotoUrl.size() == 2) {
            if (i==1) {
                workPhotoUrl.remove(0);
            }else if (i==2){
                workPhotoUrl.remove(1);
            }
            AppImageLoader.LoadImage(workPhotoUrl.get(0), R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo1);
            AppImageLoader.LoadImage("", R.mipmap.upload_work_photo_btn, R.mipmap.upload_work_photo_btn, iv_work_certificate_photo2);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.VISIBLE);
            iv_photo_del1.setVisibility(View.VISIBLE);
            iv_photo_del2.setVisibility(View.GONE);
            iv_work_certificate_photo1.setEnabled(false);
            iv_work_certificate_photo2.setEnabled(true);
        }
    }

    /**
     * Submit is enabled only when name and major are non-empty and at least one photo exists.
     * Enabled, clickable and background always change together.
     */
    private void isSupportCommit() {
        if (!TextUtils.isEmpty(et_real_name.getText())
                && !TextUtils.isEmpty(et_major.getText())
                && workPhotoUrl.size() > 0) {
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
     * Only for status 3: submit is disabled while name, major and prefilled photos all equal the
     * rejected submission. An empty files counts as unchanged. Example: fileOther "a,b" gives
     * files "a,b,", which becomes "a,b" and matches.
     */
    private void canHandle() {
        if (dataBean.getAuditStatus()!= null && dataBean.getAuditStatus() == 3) {
            if (et_real_name.getText().toString().equals(dataBean.getRealName())
                    && et_major.getText().toString().equals(dataBean.getMajor())
                    && (files.isEmpty() || files.substring(0,files.length()-1).equals(dataBean.getFileOther()))
            ) {
                tv_right.setEnabled(false);
                tv_right.setClickable(false);
                tv_right.setBackgroundResource(R.drawable.authentication_unclick_submit_bg);
            }else {
                tv_right.setEnabled(true);
                tv_right.setClickable(true);
                tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
            }
        }
    }

    private void isInputSupportCommit() {
        // Both fields get SpaceFilter plus a 20-character limit.
        InputFilter arrayName[] = { new SpaceFilter(), new InputFilter.LengthFilter(20)};
        InputFilter arrayMajor[] = { new SpaceFilter(), new InputFilter.LengthFilter(20)};
        et_real_name.setFilters(arrayName);
        et_major.setFilters(arrayMajor);
        // The watchers also fire for the setText calls in setStudentInfo, not only for typing.
        et_real_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSupportCommit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_major.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSupportCommit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * The back key goes through the same save dialog as the back arrow.
     */
    @Override
    public void onBackPressed() {
        initDataSaveDialog();
    }

    private void back() {
        // EventInfo(true) is posted before finish(), on every exit path that uses back().
        EventInfo eventInfo = new EventInfo(true);
        EventBus.getDefault().post(eventInfo);
        this.finish();
    }
}
