/*
 * Runs the identity-check screen: it shows the saved name and ID number, lets the user supply both
 * ID card sides and up to three certificate photos, and submits their uploaded links.
 * DoctorAuthenticationPresenter does the network work and answers through the IView callbacks
 * here. setUserBaseInfo, upIdentitySuccess and upWorkPhotoSuccess store the links they receive,
 * and each of them calls canHandle, which enables submit only when every certificate photo has a
 * link and both ID sides have one. An ID side first goes through camera OCR; after two failed OCR
 * attempts it goes through the gallery instead. Submitting sends the links, and a non-null status
 * in setStates posts an event and closes the screen.
 */
package com.org.weiyilewen.module.Informationverification;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.FileConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2HospitalDeptBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.model.event.EventInfoInfomation;
import com.org.weiyilewen.module.adapter.GridImageAdapter;
import com.org.weiyilewen.module.authentication.DoctorAuthenticationContract;
import com.org.weiyilewen.module.authentication.DoctorAuthenticationPresenter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.utils.FileUtil;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 信息核验的界面
 */
public class InformationVerificationActivity extends BaseActivity implements GridImageAdapter.OnItemClickListener, DoctorAuthenticationContract.IView, View.OnClickListener, PermissionUtil.PermissionBack {
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.rl_imgs)
    RecyclerView rl_imgs;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_identity_photo)
    ImageView iv_identity_photo;
    @BindView(R.id.iv_identity_photo_back)
    ImageView iv_identity_photo_back;
    @BindView(R.id.et_real_name)
    TextView et_real_name;
    @BindView(R.id.et_identity_num)
    TextView et_identity_num;
    @BindView(R.id.tv_work_certificate_photo_desc)
    TextView tv_work_certificate_photo_desc;
    /**
     * Receives this activity as its view, so each request it starts comes back through one of the
     * IView callbacks below.
     */
    private DoctorAuthenticationPresenter doctorAuthenticationPresenter;
    private GridImageAdapter mAdapter;
    /**
     * The same list is handed to the adapter at construction. Each item's customData holds its
     * uploaded link, and null means the item has no link yet.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private PictureSelectorStyle selectorStyle;
    /**
     * Cap used both by the adapter and by the certificate picker.
     */
    private int maxSelectNum = 3; // 最多选择3张图片
    /**
     * Holds the file path chosen in uploadIDCard for the ID side being replaced.
     */
    private String path;
    private int usertype;   // 标记用户的类型
    /**
     * Set by onClick before the permission request, then read by the OCR callback and by
     * upIdentitySuccess to send the result to the front or the back.
     */
    private int idCardSideType = 0; // 身份证正反面: 1 正面, 2 反面
    /**
     * Only ever incremented, so after two OCR failures every later ID tap on this screen goes to
     * the gallery.
     */
    private int ocrFailedTime = 0;   // ocr识别失败的次数

    /**
     * Filled from the server record or after an upload; canHandle treats null and "" alike as
     * missing.
     */
    private String identityUploadFrontUrl = "";// 身份证的正面上传路径
    private String identityUploadBackUrl = "";  // 身份证的后面的上传路径
    /**
     * Rebuilt by canHandle each time; onClick strips its trailing comma before submitting.
     */
    private String files = "";  // 其他图片
    /**
     * Post-incremented per upload, so tags are unique within this activity: 0, 1, 2 and so on.
     */
    private int uploadTag = 0;
    /**
     * Holds each in-flight certificate upload by tag until upWorkPhotoSuccess removes it.
     */
    private final Map<Integer, LocalMedia> pendingUploads = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_verification;
    }

    @Override
    protected void initView() {
        textView.setText("信息核验");
    }

    /**
     * Record id taken from the launching intent and sent back unchanged on submit.
     */
    private String id;

    @Override
    protected void initData(Bundle savedInstanceState) {
        doctorAuthenticationPresenter = new DoctorAuthenticationPresenter(this, InformationVerificationActivity.this);
        selectorStyle = new PictureSelectorStyle();
        // Three columns, matching the three-column spacing decoration and the limit of three
        // photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(InformationVerificationActivity.this, 3, RecyclerView.VERTICAL, false);
        rl_imgs.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = rl_imgs.getItemAnimator();
        // Turns off change animations, so an item update redraws in place without a cross-fade.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        id = getIntent().getStringExtra("id");
        int spacing = DensityUtil.dip2px(InformationVerificationActivity.this, 8);
        rl_imgs.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        mAdapter = new GridImageAdapter(InformationVerificationActivity.this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        rl_imgs.setAdapter(mAdapter);
        mAdapter.setChangeState(1);
        rl_imgs.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(InformationVerificationActivity.this);
        // window窗口的动画
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_enter);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_exit);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);
        tv_right.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_identity_photo.setOnClickListener(this);
        iv_identity_photo_back.setOnClickListener(this);
        // The reply arrives in setUserBaseInfo, which may add saved certificate items and re-run
        // canHandle.
        doctorAuthenticationPresenter.getDoctorInfo();
        // Type 2 gets the physician-certificate prompt; any other value gets the case-manager
        // prompt. Type 8 is also matched in the upload toast and when saved certificates load.
        usertype = SPUtils.getInstance().getInt("user_type");
        if (usertype == 2) {
            tv_work_certificate_photo_desc.setText("请上传医师资格证");
        } else {
            tv_work_certificate_photo_desc.setText("请上传个案管理师证书");
        }
        // With mData still empty, files stays "" and submit starts disabled.
        canHandle();
    }

    /**
     * Opens a full-screen preview of the adapter's items at the tapped position; the lifecycle
     * hooks are left empty.
     */
    @Override
    public void onItemClick(View v, int position) {
        //预览图片
        PictureSelector.create(InformationVerificationActivity.this)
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
        PictureSelectorUtils.selectPicture_bbs(maxSelectNum, mAdapter.getData(), false, result -> {
            //result是选择的图片
            boolean isAllRefresh = result.size() == mAdapter.getSelectMax();
            // One more position is removed when the result fills the cap. For example, 3 picks
            // with a cap of 3 removes 4 positions, while 2 picks removes 2.
            mAdapter.notifyItemRangeRemoved(0, isAllRefresh ? mAdapter.getData().size() + 1 : mAdapter.getData().size());
            mAdapter.getData().clear();
            mAdapter.getData().addAll(result);
            mAdapter.notifyItemRangeInserted(0, result.size());
            String imageName;
            // The uploaded file depends on the item's state: a cropped, uncompressed item uses its
            // crop path, a plain item uses its real path, and a compressed item uses its compress
            // path.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                LocalMedia item = result.get(i);
                if (item.isCut() && !item.isCompressed()) {
                    imageName = item.getCutPath();
                } else if (!item.isCut() && !item.isCompressed()) {
                    imageName = item.getRealPath();
                } else {
                    imageName = item.getCompressPath();
                }
                if (imageName != null) {
                    // Only existing regular files are uploaded. Any other item never gets a link,
                    // so canHandle keeps submit disabled.
                    if (new File(imageName).isFile()) {
                        // A unique tag is sent, and upWorkPhotoSuccess uses it to find this
                        // same item in the adapter list.
                        pendingUploads.put(uploadTag, item);
                        doctorAuthenticationPresenter.upWorkPhotoFile(new File(imageName), uploadTag++);
                    }
                }
            }
        });
    }

    @Override
    public void removeItemClick(View v, int position, LocalMedia media) {
        // Runs after the adapter drops an item. Removing the only item without a link can enable
        // submit, and removing the last item disables it.
        canHandle();
    }

    @Override
    public void getCityHospital(List<V2HospitalDataBean> backData) {

    }

    @Override
    public void getMultiCityHospital(List<V2HospitalDataBean> backData) {

    }

    @Override
    public void getHospitalDept(List<V2HospitalDeptBean> backData) {

    }

    @Override
    public void getHospitalRank(List<V2HospitalRankBean> backData) {

    }

    @Override
    public void upIdentitySuccess(V2FileUpBean backData) {
        // Which side this link belongs to comes from idCardSideType at the moment the reply
        // arrives.
        ToastUtils.show("身份证上传成功!");
        if (idCardSideType == 1) {
            identityUploadFrontUrl = backData.getLink();
            AppImageLoader.LoadImage(identityUploadFrontUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo);
        } else {
            identityUploadBackUrl = backData.getLink();
            AppImageLoader.LoadImage(identityUploadBackUrl, R.drawable.ic_identity_id_card_back, R.drawable.ic_identity_id_card_back, iv_identity_photo_back);
        }
        canHandle();
    }

    @Override
    public void upWorkPhotoSuccess(V2FileUpBean backData, int tag) {
        // Only types 2 and 8 get a success toast; the link is stored either way.
        if (usertype == 2) {
            ToastUtils.show(R.string.upload_medical_qualification_success_msg);
        } else if (usertype == 8) {
            ToastUtils.show(R.string.upload_medical_qualification_success_msg_case);
        }
        // The tag maps to the uploaded item; the link is dropped if that item has left the list.
        LocalMedia item = pendingUploads.remove(tag);
        int index = item == null ? -1 : mAdapter.getData().indexOf(item);
        // The link is written only when it differs from the item's current customData.
        if (index >= 0 && (mAdapter.getData().get(index).getCustomData() == null || !mAdapter.getData().get(index).getCustomData().equals(backData.getLink()))) {
            mAdapter.getData().get(index).setCustomData(backData.getLink());
        }
        canHandle();
    }

    @Override
    public void submitDoctorSelfInfo(V2DoctorSubmitBean backData) {

    }

    @Override
    public void setUserBaseInfo(V2DoctorInfo doctorInfo, UserBaseInfoBean UserBaseInfoBean) {
        if (doctorInfo != null) {
            identityUploadFrontUrl = doctorInfo.getFileIdentityFront();
            identityUploadBackUrl = doctorInfo.getFileIdentityBack();
            et_real_name.setText(doctorInfo.getRealName());
            et_identity_num.setText(doctorInfo.getIdentityId() + "");
            // A null link leaves the default placeholder image showing.
            if (identityUploadFrontUrl != null) {
                AppImageLoader.LoadImage(identityUploadFrontUrl, R.mipmap.identity_normal_icon, R.mipmap.identity_normal_icon, iv_identity_photo);
            }
            if (identityUploadBackUrl != null) {
                AppImageLoader.LoadImage(identityUploadBackUrl, R.drawable.ic_identity_id_card_back, R.drawable.ic_identity_id_card_back, iv_identity_photo_back);
            }
            // Grays out the name and ID number shown from the record.
            et_real_name.setTextColor(getResources().getColor(R.color.gray_cfd1d9));
            et_identity_num.setTextColor(getResources().getColor(R.color.gray_cfd1d9));
            System.out.println(doctorInfo.getFileDocQuality() + "湖区哦和大数据的");
            if (usertype == 2) {
                if (doctorInfo.getFileDocQuality() != null && !doctorInfo.getFileDocQuality().equals("")) {
                    String[] split = doctorInfo.getFileDocQuality().split(",");
                    for (int i = 0; i < split.length; i++) {
                        LocalMedia photo = new LocalMedia();
                        photo.setCustomData(split[i]);
                        photo.setPath(split[i]);
                        photo.setRealPath(split[i]);
                        // Appends to mData, the list the adapter already holds, before setData
                        // hands it over again.
                        mData.add(photo);
                    }
                    mAdapter.setData(mData);
                }
            } else if (usertype == 8) {
                if (doctorInfo.getFileCertificate() != null && !doctorInfo.getFileCertificate().equals("")) {
                    String[] split = doctorInfo.getFileCertificate().split(",");
                    for (int i = 0; i < split.length; i++) {
                        LocalMedia photo = new LocalMedia();
                        photo.setCustomData(split[i]);
                        photo.setPath(split[i]);
                        photo.setRealPath(split[i]);
                        mData.add(photo);
                    }
                    mAdapter.setData(mData);
                }
            }
            canHandle();
        }
    }

    @Override
    public void uploadError() {

    }

    @Override
    public void getSingleAllProvinceCity(List<V2RegionBean> backData) {

    }

    @Override
    public void getMultiAllProvinceCity(List<V2RegionBean> backData) {

    }

    @Override
    public void setStates(String status) {
        if (status != null) {
            // 如果能提交的话
            EventInfoInfomation eventInfoInfomation = new EventInfoInfomation();
            EventBus.getDefault().post(eventInfoInfomation);
            ToastUtils.show("提交成功");
            finish();
        }
    }

    // 根据已上传的图片刷新提交按钮的状态
    private void canHandle() {
        files = "";
        // One "path," per item, so two items give "a,b," with a trailing comma; an item not yet
        // uploaded leaves files empty.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getCustomData() == null) {
                files = "";
                break;
            }
            files = files + mAdapter.getData().get(i).getCustomData() + ",";
        }
        // Submit needs a complete files string and both ID links. Missing any one of them gives
        // the disabled state and background.
        if (files.equals("") || identityUploadFrontUrl == null || identityUploadFrontUrl.equals("")
                || identityUploadBackUrl == null || identityUploadBackUrl.equals("")) {
            System.out.println("追那个库");
            tv_right.setEnabled(false);
            tv_right.setClickable(false);
            tv_right.setBackgroundResource(R.drawable.authentication_unclick_submit_bg);
        } else {
            tv_right.setEnabled(true);
            tv_right.setClickable(true);
            tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
        }
    }


    @Override
    public void onClick(View v) {
        // Each ID image records its side before the permission request, because the later
        // callbacks read idCardSideType.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_identity_photo:
                idCardSideType = 1;
                upLoadIdentityCard();
                break;
            case R.id.iv_identity_photo_back:
                idCardSideType = 2;
                upLoadIdentityCard();
                break;
            case R.id.tv_right:
                // A tap that OtherUtils.isFastClick(2000) reports as repeated is dropped, so a
                // double tap does not submit twice.
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                // Submit is enabled only when canHandle left files non-empty, so there is always a
                // trailing comma to strip, and "a,b," becomes "a,b".
                String substring = files.substring(0, files.length() - 1);
                // Arguments go in this order: record id, certificate links, back link, front link.
                doctorAuthenticationPresenter.getSaveDocterUserInfo(id, substring, identityUploadBackUrl, identityUploadFrontUrl);
                break;
            default:
        }
    }

    /**
     * 上传身份证
     */
    private void upLoadIdentityCard() {
        // Passes this activity as the callback, so the result lands in onGranted or onDenied.
        PermissionUtil permissionUtil = new PermissionUtil(this, this);
        permissionUtil.getCameraPermission("识别身份证?此功能需要摄像头及存储权限");
    }

    @Override
    public void onGranted() {
        //授权
        if (ocrFailedTime < 2) {
            OcrType type = OcrType.IDCardOCR_FRONT;
            if (idCardSideType == 2) {
                type = OcrType.IDCardOCR_BACK;
            }
            //身份证识别
            OcrSDKKit.getInstance().startProcessOcrResultEntity(this, type, null, IdCardOcrResult.class, new ISdkOcrEntityResultListener<IdCardOcrResult>() {
                @Override
                public void onProcessSucceed(IdCardOcrResult idCardOcrResult, final String base64String) {
                    //图片存储路径
                    if (idCardSideType == 1) {
                        doctorAuthenticationPresenter.upIdentityFile(FileUtil.saveBase64ToFile(base64String, FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath() + "/front_" + ".png"));
                    } else {
                        doctorAuthenticationPresenter.upIdentityFile(FileUtil.saveBase64ToFile(base64String, FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath() + "/back_" + ".png"));
                    }
                }

                @Override
                public void onProcessFailed(String errorCode, String message, String requestId) {
                    //识别失败
                    Log.e("Activity_lift", "errorCode:" + errorCode + " message:" + message);
                    ToastUtils.show("识别失败");
                    ocrFailedTime++;
                }
            });

        } else {
            //上传已有的身份证照片
            uploadIDCard();
        }
    }

    @Override
    public void onDenied() {
        //拒绝

    }

    /**
     * 上传身份证
     */
    private void uploadIDCard() {
        // Single-image pick with no preselection; the side is decided later by upIdentitySuccess,
        // not here.
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                LocalMedia photo = result.get(0);
                if (photo.isCut() && !photo.isCompressed()) {
                    path = photo.getCutPath();
                } else if (!photo.isCut() && !photo.isCompressed()) {
                    path = photo.getRealPath();
                } else {
                    path = photo.getCompressPath();
                }
                if (idCardSideType == 1) {
                    // A content URI on an uncropped, uncompressed photo cannot be opened as a File
                    // path, so the real path is used instead. Both sides take the same steps.
                    if (PictureMimeType.isContent(path) && !photo.isCut() && !photo.isCompressed()) {
                        doctorAuthenticationPresenter.upIdentityFile(new File(photo.getRealPath()));
                    } else {
                        doctorAuthenticationPresenter.upIdentityFile(new File(path));
                    }
                } else {
                    if (PictureMimeType.isContent(path) && !photo.isCut() && !photo.isCompressed()) {
                        doctorAuthenticationPresenter.upIdentityFile(new File(photo.getRealPath()));
                    } else {
                        doctorAuthenticationPresenter.upIdentityFile(new File(path));
                    }

                }
            }
        });
    }
}
