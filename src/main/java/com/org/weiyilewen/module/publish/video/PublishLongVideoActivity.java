/*
 * Runs the screen where a user publishes a longer video post, saves it as a draft, or edits an
 * existing one, with a title, description, topic, visibility and cover. A picked or edited video
 * gets an upload signature from PublishVideoPresenter and is sent through TXUGCPublish; the
 * returned URL and video id are kept in upPath and txFileId. A cover comes from one of two routes:
 * a plain image upload, or a portrait that is uploaded and then combined with the user's profile
 * and the current title and topic by a compose request, then confirmed in a preview dialog. The
 * flags isUp and isCoverUp refuse the cover button, the video button and publishing while an
 * upload runs. publishArticle hands every field to PublishPresenter once a title, a video and a
 * vertical cover exist, and a new post can be kept as an SpLongVideoBean draft on exit.
 */
package com.org.weiyilewen.module.publish.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.SpLongVideoBean;
import com.org.weiyilewen.model.V2CoverBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.EventEditedPath;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.module.adapter.PerviewBannerAdapter;
import com.org.weiyilewen.module.publish.PublishContract;
import com.org.weiyilewen.module.publish.PublishPresenter;
import com.org.weiyilewen.module.publish.PublishReSelectTopicActivity;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.PublishSelectTopicActivity;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.module.publish.video.videoeditor.TCVideoCutActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.FileUtil;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.module.upload.impl.TXUGCPublishOptCenter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布中长视频
 */
public class PublishLongVideoActivity extends BaseActivity implements PublishVideoContract.IView, View.OnClickListener, PublishContract.IView {
    //腾讯云点播 AppId
    private static final int VOD_APP_ID = 0;

    /**
     * Static, so it outlives the instance that showed it; selectVideo dismisses and nulls any
     * earlier one before building a new permission prompt, and onDestroy clears it again.
     */
    public static Dialog dialog_live;

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    /**
     * True from the moment a signature is requested until onPublishComplete or setSignError runs;
     * while it is set, the cover and video buttons and publishing are refused, and Back asks
     * before cancelling the upload.
     */
    private boolean isUp = false;
    /**
     * True while the portrait-to-cover pipeline runs: set when a portrait is chosen or
     * regeneration is confirmed, cleared by a portrait upload failure, a profile failure, or
     * either reply of the compose request.
     */
    private boolean isCoverUp = false;
    private PublishVideoPresenter videoPresenter;
    /**
     * Shown while the first frame of a freshly uploaded video loads into the cover view; built
     * once and reused.
     */
    private Dialog dialog_loading;
    private ImageView image_loading;
    private TextView textView_loading;
    /**
     * Shown during the video upload, with textView_upload carrying the percentage.
     */
    private Dialog dialog_upload;
    private ImageView image_upload;
    private TextView textView_upload;
    /**
     * Remote URL of the uploaded or restored video; empty means no video yet, which keeps the
     * publish button grey and stops publishArticle.
     */
    private String upPath = "";
    /**
     * Portrait URL behind the current composite cover; it becomes non-empty only when a composed
     * cover is confirmed or restored, and that turns on the title/topic change check in
     * publishArticle. A plain uploaded cover clears it.
     */
    private String userCover = "";

    private TXUGCPublish mVideoPublish;
    private Dialog dialog_publish_video_cancel;
    private Dialog dialog_publish_video_back;
    /**
     * Local path of the picked or edited video; it decides whether the cut button shows and is
     * what TCVideoCutActivity receives.
     */
    private String selectFile;
    /**
     * The intent's whereCome extra, or "publish" when missing; "edit_publish_video" switches to
     * editing an existing post, which skips reading and writing drafts.
     */
    private String whereCome;
    /**
     * Together with savedTopic, this holds the title and topic a composite cover was made with;
     * publishArticle compares them with the current trimmed title and topic_title.
     */
    private String savedTitle = "";//已点击生成过封面 记录用户内容
    private String savedTopic = "";
    /**
     * The vertical cover is required to publish; the horizontal one is optional and is emptied
     * when the compose reply has no second image.
     */
    private String video_cover_vertical = "";
    private String video_cover_horizontal = "";
    private String video_cover_mix_icon = "";//合成封面用的人像
    /**
     * Video id from the upload, sent with upPath; restored drafts and loaded posts leave it empty
     * unless a new upload completes.
     */
    private String txFileId = "";
    private PublishPresenter publishPresenter;
    /**
     * Topic chosen for the post, taken from intent extras for a new post, from the loaded post
     * when editing, or from the topic picker; empty or null means no topic.
     */
    private String topic_id = "", topic_title = "";

    @BindView(R.id.iv_custom_cover)
    ImageView iv_custom_cover;
    @BindView(R.id.tv_content_type)
    TextView tv_content_type;
    @BindView(R.id.tv_edit_video)
    TextView tv_edit_video;
    @BindView(R.id.tv_up_cover)
    TextView tv_up_cover;
    /**
     * Visibility code sent with the post: 3 public, 1 doctors only, 2 patients only, 4 only self.
     * It stays -1 until initView reads the intent.
     */
    private int contentType = -1;
    /**
     * -1 for a new post; in edit mode it takes the intent's postId (default 0) and is the first
     * argument of publishArticle.
     */
    private long edit_post_id = -1;

    private BottomSheet bottomSheet;
    /**
     * Labels of the visibility sheet; listener maps their positions, not their text, to
     * contentType.
     */
    private List<String> list = new ArrayList<>();
    private BottomSheet.OnSheetChooseListener listener;
    private BottomSheet bottomSheet_2;
    /**
     * Labels of the cover sheet; position 0 starts the portrait route, 1 the plain image upload,
     * and 2 only closes the sheet.
     */
    private List<String> list_2 = new ArrayList<>();
    private BottomSheet.OnSheetChooseListener listener_2;
    /**
     * User type stored by getDoctorInfo and read in setUsersInfo, where 8 picks the hospital name
     * instead of the custom hospital name.
     */
    int type = 0;
    /**
     * Title and topic held for the open cover preview; they are copied into savedTitle and
     * savedTopic only if the preview is confirmed.
     */
    String temp_title;
    String temp_topic;

    @Override
    protected void init() {
        // Builds both presenters, the two option sheets and their listeners, styles the bars,
        // creates the upload client with its callbacks, and finally asks the video presenter to
        // prepare, whose signature comes back in setPrepare.
        super.init();
        // PublishPresenter loads and publishes posts here; PublishVideoPresenter handles
        // signatures, cover uploads and profile lookups.
        publishPresenter = new PublishPresenter(this, this);
        videoPresenter = new PublishVideoPresenter(this);
        list.add("公开");
        list.add("仅医生可见");
        list.add("仅患者可见");
        list.add("仅自己可见");
        list.add("取消");
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String item, int position) {
                // Position 4 (cancel) leaves contentType unchanged, but resetContentView still
                // runs and repaints the same label.
                if (position == 0) {
                    contentType = 3;
                } else if (position == 1) {
                    contentType = 1;
                } else if (position == 2) {
                    contentType = 2;
                } else if (position == 3) {
                    contentType = 4;
                }
                resetContentView();
            }
        };
        list_2.add("上传人像制作封面");
        list_2.add("相册上传");
        list_2.add("取消");
        listener_2 = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String item, int position) {
                if (position == 0) {
                    showExampleDialog();
                } else if (position == 1) {
                    selectCover();
                }
            }
        };

        //沉浸式状态栏
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).init();
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // The second argument is "android_" followed by the stored user id, so it differs per
        // user; for user 42 it is "android_42".
        mVideoPublish = new TXUGCPublish(getApplicationContext(), "android_" + SPUtils.getInstance().getLong("user_id"));
        mVideoPublish.setAppId(VOD_APP_ID);
        // Callbacks for the upload that setSign starts; they use the dialog and views that setSign
        // builds.
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // Skips updates that arrive before setSign built the dialog, and skips a zero
                // total, which would divide by zero. Example: 30,000,000 of 120,000,000 bytes
                // gives 100*30000000/120000000 = 25, shown as 25%; multiplying first keeps a whole
                // percentage without floating point.
                if (textView_upload != null && totalBytes != 0) {
                    int progressPercent = (int) (100 * uploadBytes / totalBytes);
                    textView_upload.setText("上传中 " + progressPercent + "%");
                }
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // setSign always builds dialog_upload before publishVideo, so results normally
                // pass this check; isUp is cleared on success and failure alike.
                if (dialog_upload != null) {
                    dialog_upload.dismiss();
                    isUp = false;
                    // retCode 0 means success: the URL becomes upPath and the id becomes txFileId.
                    // Any other code clears upPath and shows a failure toast.
                    if (result.retCode == 0) {
                        upPath = result.videoURL;
                        txFileId = result.videoId;
                        if (!TextUtils.isEmpty(upPath)) {
                            if (dialog_loading == null) {
                                View view_loading = LayoutInflater.from(PublishLongVideoActivity.this).inflate(R.layout.http_toast_loading, null);
                                image_loading = view_loading.findViewById(R.id.iv_dialog_anim);
                                textView_loading = view_loading.findViewById(R.id.toast_message);
                                textView_loading.setText("加载中...");
                                dialog_loading = DialogUtils.dialog_base(PublishLongVideoActivity.this, view_loading);
                            }
                            //动画
                            Animation animation = AnimationUtils.loadAnimation(PublishLongVideoActivity.this, R.anim.http_dialog_loading_anim);
                            animation.setInterpolator(new LinearInterpolator());
                            image_loading.startAnimation(animation);
                            dialog_loading.show();
                            // With no cover yet, the video URL itself is loaded into the cover
                            // view as a preview. The loading dialog closes whether Glide succeeds
                            // or fails, and both callbacks return false so Glide still hands the
                            // result or error to the view. With a cover already set, the dialog
                            // closes at once.
                            if (TextUtils.isEmpty(video_cover_vertical)) {
                                AppImageLoader.LoadImageNoError(upPath, iv_custom_cover, new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        if (dialog_loading != null) {
                                            dialog_loading.dismiss();
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        if (dialog_loading != null) {
                                            dialog_loading.dismiss();
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                if (dialog_loading != null) {
                                    dialog_loading.dismiss();
                                }
                            }
                        }
                    } else {
                        ToastUtils.show("视频上传失败");
                        upPath = "";
                    }
                    //刷新发布按钮状态
                    setPublishView();
                }
            }
        });
        //上传前预准备
        videoPresenter.getPrepare();
    }

    //预览封面的弹窗
    private Dialog dialog_cover_perview;

    /**
     * 示例弹窗
     */
    private Dialog dialog_example;

    /**
     * Rebuilt on every call after dismissing and dropping any earlier instance. Both buttons close
     * it right after launching the camera or gallery, so the picture result arrives after the
     * dialog is gone.
     */
    private void showExampleDialog() {
        if (dialog_example != null) {
            dialog_example.dismiss();
            dialog_example = null;
        }
        View view_example = LayoutInflater.from(this).inflate(R.layout.dialog_example, null);
        ImageView iv_close_example_dialog = view_example.findViewById(R.id.iv_close_example_dialog);
        TextView tv_open_camera = view_example.findViewById(R.id.tv_open_camera);
        TextView tv_to_upload = view_example.findViewById(R.id.tv_to_upload);

        iv_close_example_dialog.setOnClickListener(view12 -> dialog_example.dismiss());
        tv_open_camera.setOnClickListener(view1 -> {//开启摄像
            PictureSelectorUtils.openCamera(new PictureSelectorInterface() {
                @Override
                public void pictureResult(List<LocalMedia> result) {
                    // Only the first result is used. The path is the crop path when cropped and
                    // not compressed, the real path when neither, and the compress path in every
                    // other case.
                    LocalMedia localMedia = result.get(0);
                    String path = "";
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getCutPath();
                    } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getRealPath();
                    } else {
                        path = localMedia.getCompressPath();
                    }
                    // Set before the portrait upload starts, so the cover and video buttons and
                    // publishing are refused until the compose request replies.
                    isCoverUp = true;
                    // In both branches the file goes through getFile to shrink it before
                    // upCoverFileForMix, whose reply arrives in upCoverForMixSuccess or
                    // upCoverForMixFail.
                    if (PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
                        File file = new File(localMedia.getRealPath());
                        file = getFile(file, localMedia.getRealPath());

                        videoPresenter.upCoverFileForMix(file, true);
                    } else {
                        File file = new File(path);
                        file = getFile(file, path);
                        videoPresenter.upCoverFileForMix(file, true);
                    }
                }
            });
            dialog_example.dismiss();
        });
        // Same handling as the camera route, but the picture comes from a single-selection gallery
        // pick.
        tv_to_upload.setOnClickListener(view13 -> {//到相册上传
            PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
                @Override
                public void pictureResult(List<LocalMedia> result) {
                    LocalMedia localMedia = result.get(0);
                    String path = "";
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getCutPath();
                    } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getRealPath();
                    } else {
                        path = localMedia.getCompressPath();
                    }
                    isCoverUp = true;
                    if (PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
                        File file = new File(localMedia.getRealPath());
                        file = getFile(file, localMedia.getRealPath());

                        videoPresenter.upCoverFileForMix(file, true);
                    } else {
                        File file = new File(path);
                        file = getFile(file, path);
                        videoPresenter.upCoverFileForMix(file, true);
                    }
                }
            });
            dialog_example.dismiss();
        });
        dialog_example = DialogUtils.initDialog_custom_2(this, view_example);
        dialog_example.show();
    }

    /**
     * Returns the file unchanged when FileUtil.getFileLenght measures it at 100000 or less; a
     * larger file goes through quality-50 compression. Example: 250000 triggers compression, 80000
     * does not. Any exception is printed and the file as it stood is returned, so callers always
     * get a File to upload.
     */
    private File getFile(File file, String realPath) {
        try {
            double fileLengh = FileUtil.getFileLenght(file);
            System.out.println(fileLengh + "获取字节");
            if (fileLengh > 100000) {
                File file1 = FileUtil.compressImageQuality(file, 50, realPath); // 按质量压缩
                System.out.println(file1.length() + "获取字节");
                file = FileUtil.compressImageQuality(file, 50, realPath); // 按质量压缩
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    //从系统选则封面
    private void selectCover() {
        // Plain cover route: unlike the portrait route it does not set isCoverUp, and the upload
        // reply goes to upCoverSuccess.
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                LocalMedia localMedia = result.get(0);
                String path = "";
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    path = localMedia.getCutPath();
                } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                    path = localMedia.getRealPath();
                } else {
                    path = localMedia.getCompressPath();
                }
                if (PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
                    File file = new File(localMedia.getRealPath());
                    file = getFile(file, localMedia.getRealPath());
                    videoPresenter.upCoverFile(file, true);
                } else {
                    File file = new File(path);
                    file = getFile(file, path);
                    videoPresenter.upCoverFile(file, true);
                }
            }
        });
    }

    /**
     * 上传封面返回
     *
     * @param coverBean
     */
    @Override
    public void upCoverSuccess(V2FileUpBean coverBean) {
        // A non-null bean replaces the vertical cover with its link and relabels the button; a
        // null bean changes nothing.
        if (coverBean != null) {//直接上传封面 替换封面
            video_cover_vertical = coverBean.getLink();
            if (TextUtils.isEmpty(video_cover_vertical)) {
                tv_up_cover.setText("添加封面");
            } else {
                tv_up_cover.setText("修改封面");
            }
            AppImageLoader.LoadImageNoError_blur(video_cover_vertical, iv_custom_cover);
            // Clearing userCover marks the cover as not composed, so publishArticle skips the
            // title/topic change check; the saved title and topic are cleared along with it.
            userCover = "";
            savedTopic = "";
            savedTitle = "";
        }
    }

    /**
     * 上传人像封面成功后 进行封面合成
     *
     * @param coverBean
     */
    @Override
    public void upCoverForMixSuccess(V2FileUpBean coverBean, File file) {
        // The portrait link is kept for the compose request and becomes userCover once the preview
        // is confirmed; getDoctorInfo then fetches the profile setUsersInfo needs. A null bean
        // ends the pipeline.
        if (coverBean != null) {//上传合成封面人像成功 进行封面合成
            video_cover_mix_icon = coverBean.getLink();
            getDoctorInfo();
        } else {
            isCoverUp = false;
        }
    }

    @Override
    public void upCoverForMixFail() {
        // A failed portrait upload ends the pipeline so the buttons work again.
        isCoverUp = false;
    }

    /**
     * Chooses whose profile feeds the compose request from stored values. Type 6 with a positive
     * last_bind_user_id fetches that bound user, types 4 and 5 fetch organisation info, and any
     * other case fetches the logged-in user. Example: user_type 6 with last_bind_user_id 0 falls
     * to the last branch. Replies arrive in setUsersInfo or getUserInfoError.
     */
    private void getDoctorInfo() {
        type = SPUtils.getInstance().getInt("user_type");
        if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("last_bind_user_id") > 0) {
            videoPresenter.getUserInfo(SPUtils.getInstance().getLong("last_bind_user_id"), SPUtils.getInstance().getInt("user_type"));
        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            videoPresenter.getOrgInfo();
        } else {
            videoPresenter.getUserInfo(SPUtils.getInstance().getLong("user_id"), SPUtils.getInstance().getInt("user_type"));
        }
    }

    @Override
    public void setUsersInfo(V2DoctorInfo doctorInfo, boolean isOrg) {
        if (doctorInfo == null) {
            ToastUtils.show("获取用户信息失败，无法生成封面");
            isCoverUp = false;
            return;
        }
        // Request shape: videoInfo with topic and optional title, userInfo with username, title
        // and hospital, and img holding the portrait link.
        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> videoInfo = new HashMap<>();
        // Read once here and handed to the preview, so edits made while the request runs don't
        // change what becomes savedTitle and savedTopic.
        String temp_title = et_title.getText().toString().trim();
        String temp_topic = tv_topic.getText().toString().trim();
        videoInfo.put("topic", temp_topic);
        // An empty title is left out of videoInfo, not sent as an empty string; the topic is
        // always sent, even when empty.
        if (!temp_title.isEmpty()) {
            videoInfo.put("title", temp_title);
        }
        request.put("videoInfo", videoInfo);

        // The userInfo block is sent only when isOrg is false.
        if (!isOrg) {
            HashMap<String, Object> userInfo = new HashMap<>();
            userInfo.put("username", doctorInfo.getRealName());
            userInfo.put("title", doctorInfo.getTitle());
            // type was stored by getDoctorInfo just before the profile request.
            if (type == 8) {
                userInfo.put("hospital", doctorInfo.getHospitalName());
            } else {
                userInfo.put("hospital", doctorInfo.getCustomHospitalName());
            }
            request.put("userInfo", userInfo);
        }
        request.put("img", video_cover_mix_icon);

        // 自定义加载进度条
        progress_bar.setVisibility(View.VISIBLE);
        // The bar follows a timer, not the request. After 100 ms, and then every 80 ms, it steps
        // by one and stops at 99. Step k lands at 100 + (k-1)*80 ms, so 99 is reached at 7,940 ms,
        // and the bar waits there until a reply calls stopCoverTimer.
        progressPercent = 0;
        progress_bar.setProgress(0);
        // A new Timer is created on each call; stopCoverTimer cancels it on either reply and in
        // onDestroy.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (progressPercent < 99) {
                    progressPercent++;
                }
                if (progress_bar != null) {
                    progress_bar.setProgress(progressPercent);
                }
            }
        };
        timer.schedule(timerTask, 100, 80);
        //显示制作中
        tv_up_cover.setText("封面制作中");
        // The server base comes from the weiyilewen.server system property, with a built-in
        // default, and /imgComposite is appended.
        OkGoUtils.postJson(null, System.getProperty("weiyilewen.server", "https://compose.example") + "/imgComposite", request, new GsonCallback<Results<V2CoverBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CoverBean>> response) {
                //隐藏加载中
                if (progress_bar != null && tv_up_cover != null) {
                    // Both views are checked before any UI work; either reply clears isCoverUp,
                    // hides the bar and stops the timer.
                    isCoverUp = false;
                    progress_bar.setVisibility(View.GONE);
                    stopCoverTimer();
                    tv_up_cover.setText("修改封面");
                    V2CoverBean bean = response.body().getData();
                    // Fails when no bean came back or when both URLs are empty.
                    if (bean == null || (TextUtils.isEmpty(bean.getVertical()) && TextUtils.isEmpty(bean.getHorizontal()))) {
                        ToastUtils.show("生成封面失败");
                    } else {
                        // The vertical URL goes first and the horizontal one second; if only the
                        // horizontal URL exists it sits at index 0, and the preview's confirm
                        // stores it as the vertical cover.
                        List<String> imgList = new ArrayList<>();
                        if (!TextUtils.isEmpty(bean.getVertical())) {
                            imgList.add(bean.getVertical());
                        }
                        if (!TextUtils.isEmpty(bean.getHorizontal())) {
                            imgList.add(bean.getHorizontal());
                        }
                        if (imgList.size() > 0) {
                            showCoverPerviewDialog(imgList, temp_title, temp_topic);
                        } else {
                            ToastUtils.show("生成封面失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Response<Results<V2CoverBean>> response) {
                //隐藏加载中
                if (progress_bar != null && tv_up_cover != null) {
                    isCoverUp = false;
                    progress_bar.setVisibility(View.GONE);
                    stopCoverTimer();
                    // Shows the exception's message directly; the button label then falls back
                    // according to whether a vertical cover already exists.
                    ToastUtils.show(response.getException().getMessage());
                    if (TextUtils.isEmpty(video_cover_vertical)) {
                        tv_up_cover.setText("添加封面");
                    } else {
                        tv_up_cover.setText("修改封面");
                    }
                }
            }
        });
    }

    @Override
    public void getUserInfoError() {//请求用户信息失败
        // A failed profile request ends the pipeline so the buttons work again.
        isCoverUp = false;
        ToastUtils.show("获取用户信息失败，无法生成封面");
    }

    /**
     * State of the progress timer in setUsersInfo; progressPercent runs from 0 to 99.
     */
    private int progressPercent = 0;
    private Timer timer;
    private TimerTask timerTask;

    /** Cancels and clears the cover progress timer and its task. */
    private void stopCoverTimer() {
        // Timer.cancel stops further runs, and nulling both fields lets a later call, such as a
        // reply followed by onDestroy, pass with no effect.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = null;
    }

    /**
     * Shows the composed images in a non-looping banner with a rectangle indicator. Cancel and
     * close only dismiss, keeping the earlier cover and saved values; confirm commits the title,
     * topic, portrait and covers. A null or empty list shows nothing.
     */
    private void showCoverPerviewDialog(final List<String> list, String temp_title, String topic) {
        if (dialog_cover_perview != null) {
            dialog_cover_perview.dismiss();
            dialog_cover_perview = null;
        }
        //list的长度如果大于1 说明不止生成了一个封面
        if (list != null && list.size() >= 1) {
            // A null or empty title or topic becomes "", so savedTitle and savedTopic stay
            // non-null for the equals checks in publishArticle.
            this.temp_title = temp_title;
            temp_topic = topic;
            if (temp_title == null || temp_title.equals("")) {
                this.temp_title = "";
            }
            if (topic == null || topic.equals("")) {
                temp_topic = "";
            }
            View view_example = LayoutInflater.from(this).inflate(R.layout.dialog_cover_perview, null);
            ImageView iv_close_perview_dialog = view_example.findViewById(R.id.iv_close_perview_dialog);
            Banner banner = view_example.findViewById(R.id.banner);
            TextView tv_cancel = view_example.findViewById(R.id.tv_cancel);
            TextView tv_sure = view_example.findViewById(R.id.tv_sure);
            PerviewBannerAdapter bannerAdapter = new PerviewBannerAdapter(list, null);
            banner.setAdapter(bannerAdapter, false)
                    .setIndicator(new RectangleIndicator(PublishLongVideoActivity.this))
                    .setIndicatorGravity(1)
                    .isAutoLoop(false);

            iv_close_perview_dialog.setOnClickListener(view12 -> dialog_cover_perview.dismiss());
            tv_cancel.setOnClickListener(view1 -> dialog_cover_perview.dismiss());
            // Commit point of the portrait route: userCover becomes non-empty here, which turns on
            // the change check in publishArticle.
            tv_sure.setOnClickListener(view13 -> {
                savedTitle = PublishLongVideoActivity.this.temp_title;
                savedTopic = PublishLongVideoActivity.this.temp_topic;
                userCover = video_cover_mix_icon;
                video_cover_vertical = list.get(0);
                // Index 1 supplies the horizontal cover when it exists and is non-empty; otherwise
                // the horizontal cover is emptied.
                if (list.size() > 1 && !TextUtils.isEmpty(list.get(1))) {
                    video_cover_horizontal = list.get(1);
                } else {
                    video_cover_horizontal = "";
                }
                AppImageLoader.LoadImageNoError_blur(video_cover_vertical, iv_custom_cover);
                dialog_cover_perview.dismiss();
            });
            dialog_cover_perview = DialogUtils.initDialog_custom_2(this, view_example);
            dialog_cover_perview.show();
        }
    }

    /**
     * 检查是否可以发布
     */
    private void setPublishView() {
        // Only colours the publish button: grey when the title or the video URL is empty, blue
        // otherwise. The cover is not part of this check; publishArticle checks every field again
        // on tap.
        if (TextUtils.isEmpty(et_title.getText().toString()) || TextUtils.isEmpty(upPath)) {
            tv_publish.setTextColor(getColor(R.color.gray_a0a6b1));
        } else {
            tv_publish.setTextColor(getColor(R.color.blue_296afc));
        }
    }

    @Override
    public void publishSuccess() {
        ToastUtils.show(R.string.publish_success);
        // A new post drops the stored draft; an edit leaves it alone. The event announces the
        // published post, and the two earlier screens of the publish flow are closed together with
        // this one.
        if (!"edit_publish_video".equals(whereCome)) {
            com.org.weiyilewen.utils.SPUtils.putSpLongVideoBean(null);
        }
        EventBus.getDefault().post(new EventPublishNewsBean(true));
        App.finishActivity(PublishSelectTopicActivity.class);
        App.finishActivity(PublishSelectActivity.class);
        finish();
    }

    @Override
    public void publishError() {

    }

    @Override
    public void publishLiveSuccess(String s) {

    }

    @Override
    public void getArticleDetails(V2PostDetailInfo bean) {
        if (bean != null) {
            //可修改的 有内容 视频 标题
            if (bean.getContent() != null) {
                if (bean.getContent() != null) {
                    et_content.setText(bean.getContent());
                }
                if (bean.getTitle() != null) {
                    et_title.setText(bean.getTitle());
                    savedTitle = bean.getTitle();
                } else {
                    savedTitle = "";
                }

                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    upPath = bean.getVideoUrl();
                    // The portrait link is stored both as userCover and as the portrait for
                    // composing, so an edited post with a composed cover keeps the change check
                    // and can be composed again.
                    video_cover_mix_icon = userCover = bean.getUserCover();
                }
                //封面
                if (!TextUtils.isEmpty(bean.getCover())) {
                    // cover holds comma-separated URLs; its first entry sets both orientations,
                    // then a non-empty verticalCover replaces the vertical one. Example: cover
                    // "a,b" with verticalCover "c" gives vertical c and horizontal a.
                    String[] s = bean.getCover().split(",");
                    video_cover_vertical = s[0];
                    video_cover_horizontal = s[0];
                }
                if (!TextUtils.isEmpty(bean.getVerticalCover())) {
                    String[] s = bean.getVerticalCover().split(",");
                    video_cover_vertical = s[0];
                }
                // Preview order: vertical cover, then horizontal cover, then a frame of the video
                // URL.
                if (!TextUtils.isEmpty(video_cover_vertical)) {
                    AppImageLoader.LoadImageNoError_blur(video_cover_vertical, iv_custom_cover);
                } else if (!TextUtils.isEmpty(video_cover_horizontal)) {
                    AppImageLoader.LoadImageNoError_blur(video_cover_horizontal, iv_custom_cover);
                } else if (!TextUtils.isEmpty(upPath)) {
                    AppImageLoader.LoadImageNoError(upPath, iv_custom_cover);
                }
                if (TextUtils.isEmpty(video_cover_vertical)) {
                    tv_up_cover.setText("添加封面");
                } else {
                    tv_up_cover.setText("修改封面");
                }
            }
            // Replaces the visibility that initView read from the intent with the post's client
            // value.
            contentType = bean.getClient();
            resetContentView();
            //话题
            if (bean.getTopicTagId() != null && bean.getTopicTagName() != null) {
                topic_id = String.valueOf(bean.getTopicTagId());
                topic_title = bean.getTopicTagName();
                tv_topic.setText(topic_title);
                savedTopic = topic_title;
            } else {
                topic_id = "";
                topic_title = "";
                tv_topic.setText("");
                savedTopic = topic_title;
            }
        }
        setPublishView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_long_video;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to "publish". Edit mode asks PublishPresenter for the post,
        // which arrives in getArticleDetails; any other mode restores a stored draft and then
        // uploads any video path passed in the intent.
        whereCome = getIntent().getStringExtra("whereCome") == null ? "publish" : getIntent().getStringExtra("whereCome");
        if ("edit_publish_video".equals(whereCome)) {
            edit_post_id = getIntent().getLongExtra("postId", 0);
            publishPresenter.getArticleContent(String.valueOf(edit_post_id));
        } else {//从本地存储中获取数据并显示
            //缓存数据
            SpLongVideoBean bean = com.org.weiyilewen.utils.SPUtils.getSpLongVideoBean();
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    et_title.setText(bean.getTitle());
                    savedTitle = bean.getTitle();
                } else {
                    savedTitle = "";
                }
                if (!TextUtils.isEmpty(bean.getContent())) {
                    et_content.setText(bean.getContent());
                }
                if (!TextUtils.isEmpty(bean.getVideo_url())) {
                    upPath = bean.getVideo_url();
                    video_cover_vertical = bean.getVideo_cover_vertical();
                    video_cover_horizontal = bean.getVideo_cover_horizontal();
                    if (TextUtils.isEmpty(video_cover_vertical)) {
                        tv_up_cover.setText("添加封面");
                    } else {
                        tv_up_cover.setText("修改封面");
                    }
                    video_cover_mix_icon = userCover = bean.getUserCover();
                    AppImageLoader.LoadImageNoError_blur(video_cover_vertical, iv_custom_cover);
                }
                if (!TextUtils.isEmpty(bean.getSaveTopic())) {
                    savedTopic = bean.getSaveTopic();
                }
                com.org.weiyilewen.utils.SPUtils.putSpLongVideoBean(null);
            }
            // A realPath extra starts the upload at once; isUp is set before getSign so the guards
            // apply while the signature is pending.
            selectFile = getIntent().getStringExtra("realPath");
            resetEditVideoVisible();
            if (!TextUtils.isEmpty(selectFile) && videoPresenter != null) {
                isUp = true;
                videoPresenter.getSign(selectFile);
            }

            // The topic shows only when both extras are non-empty; either field may still hold
            // null.
            topic_id = getIntent().getStringExtra("topicId");
            topic_title = getIntent().getStringExtra("topicTitle");
            if (!TextUtils.isEmpty(topic_id) && !TextUtils.isEmpty(topic_title)) {
                tv_topic.setText(topic_title);
            } else {
                tv_topic.setText("");
            }
            setPublishView();
        }
        // Runs in both modes after the branch above; the default of 3 means public.
        contentType = getIntent().getIntExtra("contentType", 3);
        resetContentView();
        setPublishView();
    }

    private void resetEditVideoVisible() {
        // Shows the cut button only while selectFile holds a local path.
        if (tv_edit_video != null) {
            if (!TextUtils.isEmpty(selectFile)) {
                tv_edit_video.setVisibility(View.VISIBLE);
            } else {
                tv_edit_video.setVisibility(View.GONE);
            }
        }
    }

    private void resetContentView() {
        // Maps contentType to its label; any value other than 1, 2 and 3, including the starting
        // -1 and 4, shows only-self.
        if (contentType == 1) {
            tv_content_type.setText("仅医生可见");
        } else if (contentType == 2) {
            tv_content_type.setText("仅患者可见");
        } else if (contentType == 3) {
            tv_content_type.setText("公开");
        } else {
            tv_content_type.setText("仅自己可见");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // SpaceFilter runs first, then the 60-character cap; every title change recolours the
        // publish button.
        et_title.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(60)});//长度不得超过60
        et_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event, as sent for an IME action, is not consumed; a key event is
                // consumed only when it is Enter.
                if (event == null) {
                    return false;
                }
                // 拦截回车键，标题不换行
                return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setPublishView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Content is capped at 500 both by this filter and by getLimitInput below.
        et_content.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(500)});
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When getLimitInput returns something other than the trimmed text, the text is
                // replaced, the cursor moved to the end and a toast shown; setText calls this
                // method again with the shortened text.
                String content = s.toString().trim();
                String limitInput = StringUtils.getLimitInput(content, 500);
                if (!limitInput.equals(content)) {
                    et_content.setText(limitInput);
                    et_content.setSelection(limitInput.length());
                    ToastUtils.show(getString(R.string.comment_max));
                } else {
                    setPublishView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles the bound views plus the buttons of the two exit dialogs, which back() wires to this
     * listener. AntiShake drops quick repeat taps on the same id before any branch runs.
     */
    @OnClick({R.id.iv_back, R.id.tv_up_video, R.id.tv_publish, R.id.ll_content_type, R.id.ll_topic, R.id.iv_custom_cover, R.id.tv_play_video, R.id.tv_edit_video})
    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back://返回
                back();
                break;
            case R.id.ll_content_type://选择可见类型
                showOptionPicker();
                break;
            case R.id.ll_topic://话题
                // Request code 547 ties this launch to onActivityResult, which applies the picked
                // topic.
                Intent i = new Intent(this, PublishReSelectTopicActivity.class);
                i.putExtra("topicId", topic_id);
                i.putExtra("topicName", topic_title);
                i.putExtra("isVideo", true);
                startActivityForResult(i, 547);
                break;
            case R.id.iv_custom_cover://用户自定义封面
                // The cover can't change while a video or cover upload runs.
                if (isUp) {
                    ToastUtils.show(R.string.up_video_ing);
                    return;
                }
                if (isCoverUp) {
                    ToastUtils.show(R.string.up_cover_ing);
                    return;
                }
                //上传人像生成封面弹窗
                showUploadVideoPicker();
                break;
            case R.id.tv_up_video://上传视频
                if (isUp) {
                    ToastUtils.show(R.string.up_video_ing);
                    return;
                }
                if (isCoverUp) {
                    ToastUtils.show(R.string.up_cover_ing);
                    return;
                }
                selectVideo(1);
                break;
            case R.id.tv_edit_video://剪辑视频
                // Needs a local path; nothing happens for a video known only by its URL.
                if (!TextUtils.isEmpty(selectFile)) {
                    Intent intent = new Intent(this, TCVideoCutActivity.class);
                    intent.putExtra("key_video_editer_path", selectFile);
                    intent.putExtra("video_type", "long");
                    startActivity(intent);
                }
                break;
            case R.id.tv_play_video://预览视频
                // Previews the uploaded URL as an mp4 through the picture selector's preview.
                if (!TextUtils.isEmpty(upPath)) {
                    ArrayList<LocalMedia> localMediaList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(upPath);
                    localMedia.setMimeType("video/mp4");
                    localMediaList.add(localMedia);
                    PictureSelectorUtils.picturePreview(0, localMediaList, false);
                }
                break;
            case R.id.tv_publish://发布
                // Publishing adds a second fast-click guard on top of AntiShake; true asks
                // publishArticle to run the cover change check.
                if (OtherUtils.isFastClick()) {
                    return;
                }
                publishArticle(true);
                break;
            case R.id.tv_dialog_video_back://确认退出
                if (dialog_publish_video_back != null) {
                    dialog_publish_video_back.dismiss();
                }
                // Leaving during an upload cancels it and closes without saving a draft.
                isUp = false;
                stopUp();
                finish();
                break;
            case R.id.tv_dialog_video_dismiss://取消关闭
                if (dialog_publish_video_back != null) {
                    dialog_publish_video_back.dismiss();
                }
                break;
            case R.id.tv_dialog_no_save://不保存
                if (dialog_publish_video_cancel != null) {
                    dialog_publish_video_cancel.dismiss();
                }
                // Leaving without saving also drops any stored draft for a new post.
                if (!"edit_publish_video".equals(whereCome)) {
                    com.org.weiyilewen.utils.SPUtils.putSpLongVideoBean(null);
                }
                finish();
                break;
            case R.id.tv_dialog_save://保存退出
                if (dialog_publish_video_cancel != null) {
                    dialog_publish_video_cancel.dismiss();
                }

                //长视频存储数据
                SpLongVideoBean bean = new SpLongVideoBean();
                bean.setTitle(et_title.getText().toString());
                bean.setContent(et_content.getText().toString());
                bean.setVideo_url(upPath);
                bean.setVideo_cover_vertical(video_cover_vertical);
                bean.setVideo_cover_horizontal(video_cover_horizontal);
                //话题
                bean.setTopic_zy_id(topic_id);
                bean.setTopic_zy_name(topic_title);
                bean.setContentType(contentType);
                //合成封面
                bean.setUserCover(userCover);
                //已合成封面后，记录保存话题名，判断用户是否修改
                bean.setSaveTopic(savedTopic);
                com.org.weiyilewen.utils.SPUtils.putSpLongVideoBean(bean);
                finish();
                break;
        }
    }

    /**
     * 发布长 中视频
     */
    private void publishArticle(boolean isCheck) {
        // Checks run in order and stop at the first failure: video upload running, cover upload
        // running, empty title, empty video URL, empty vertical cover.
        if (isUp) {
            ToastUtils.show(R.string.up_video_ing);
            return;
        }
        if (isCoverUp) {
            ToastUtils.show(R.string.up_cover_ing);
            return;
        }
        if (TextUtils.isEmpty(et_title.getText().toString())) {
            ToastUtils.show(R.string.empty_title);
            return;
        }
        if (TextUtils.isEmpty(upPath)) {
            ToastUtils.show(R.string.empty_video);
            return;
        }
        if (TextUtils.isEmpty(video_cover_vertical)) {
            ToastUtils.show(R.string.empty_cover);
            return;
        }
        if (isCheck) {
            // Only a composed cover is checked: if the trimmed title or topic_title differs from
            // the values it was made with, the user must make it again. Example: composed with the
            // title "Knee care", now "Knee care tips", so the dialog opens and nothing is sent.
            if (!TextUtils.isEmpty(userCover)) {
                if (!savedTitle.equals(et_title.getText().toString().trim()) || !savedTopic.equals(topic_title)) {
                    showChangeDialog();
                    return;
                }
            }
        }
        // The 2, "" and 1 arguments are the same on every call from this screen; visibility goes
        // as a string, along with both covers, the video URL, the file id and the portrait link.
        publishPresenter.publishArticle(edit_post_id, 2, topic_id, "", et_title.getText().toString(), video_cover_horizontal, video_cover_vertical, et_content.getText().toString(), 1, String.valueOf(contentType), upPath, txFileId, userCover);
    }

    /**
     * 显示修改弹窗
     */
    private Dialog dialog_change_title;

    /**
     * Single-button prompt: cancel and its divider are hidden, and the only button makes the cover
     * again, rerunning the profile and compose steps with the current title and topic.
     */
    private void showChangeDialog() {
        if (dialog_change_title != null) {
            dialog_change_title.dismiss();
            dialog_change_title = null;
        }
        View view_change_title = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view_change_title.findViewById(R.id.dialog_title);
        TextView dialog_content = view_change_title.findViewById(R.id.dialog_content);
        TextView tv_cancel = view_change_title.findViewById(R.id.tv_cancel);
        TextView tv_sure = view_change_title.findViewById(R.id.tv_sure);
        View v_line = view_change_title.findViewById(R.id.v_line);
        dialog_title.setText("发布提醒");
        dialog_content.setText("封面内容已经变动，请重新生成封面");
        tv_cancel.setVisibility(View.GONE);
        v_line.setVisibility(View.GONE);
        tv_sure.setText("重新生成");
        tv_sure.setTextColor(Color.parseColor("#296AFC"));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCoverUp is set before the profile request, so publishing is refused until the
                // compose request replies.
                isCoverUp = true;
                getDoctorInfo();
                dialog_change_title.dismiss();
            }
        });
        dialog_change_title = DialogUtils.initDialog_custom_2(this, view_change_title);
        dialog_change_title.show();
    }

    /**
     * Opens the video picker, first asking in an in-app dialog when storage or camera permission
     * is missing; both paths build the same picker and handle the result the same way. This screen
     * only passes type 1.
     */
    private void selectVideo(int type) {//1上传 2剪辑
        if (dialog_live != null) {
            dialog_live.dismiss();
            dialog_live = null;
        }
        // Without both permission groups the picker opens only after the user taps allow in this
        // dialog; deny just closes it.
        if (!AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE, Permission.Group.CAMERA)) {
            View view = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);
            TextView dialog_title = view.findViewById(R.id.dialog_title);
            TextView dialog_content = view.findViewById(R.id.dialog_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_sure);
            dialog_title.setText("提示");
            dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问相册选择视频并上传？此功能需要存储权限与摄像头权限。");
            tv_cancel.setText("禁止");
            tv_sure.setText("允许");
            tv_sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_live.dismiss();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_live.dismiss();
                    // Recording is capped at 15*60 = 900 seconds for type 1 and 60 otherwise; the
                    // file-size filter gets 0 for type 1 and 512*1024 for other types.
                    PictureSelector.create(App.currentActivity())
                            .openGallery(SelectMimeType.ofVideo())//只选视频
                            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isGif(false)//不显示gif
                            .isOpenClickSound(false)//关闭点击声音
                            .isOriginalControl(true)//原图功能
                            .setImageSpanCount(4)//每行显示个数
                            .isDisplayCamera(true)//显示拍摄入口
                            .isPageStrategy(true)//分页模式
                            .setSelectionMode(SelectModeConfig.SINGLE)//单选
                            .setMaxVideoSelectNum(1)
                            .setMinVideoSelectNum(1)
                            .setRecordVideoMaxSecond(type == 1 ? 15 * 60 : 60)//录制时间
                            .isQuickCapture(true)
                            .isPreviewImage(true)//是否预览图片
                            .isPreviewVideo(true)//是否预览视频
                            .isPreviewFullScreenMode(true)
                            .isEmptyResultReturn(true)//未选择数据直接取消
                            .isSelectZoomAnim(true)// 图片列表点击 缩放效果
                            .isCameraRotateImage(true)//照片拍摄方向自动旋转
                            .isPreviewFullScreenMode(true)//预览全屏
                            .isMaxSelectEnabledMask(true)//达到最大选择数时显示蒙层
                            .isAutomaticTitleRecyclerTop(true)//点击标题滚动到顶
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat(".png")//相机图片格式后缀
                            .setCameraImageFormatForQ(".png")//相机图片格式后缀,Android 10以上使用
                            .setCameraVideoFormat(PictureMimeType.ofMP4())//相机视频格式后缀
                            .setCameraVideoFormatForQ(PictureMimeType.ofMP4())//相机视频格式后缀,Android 10以上使用
                            .setQuerySandboxDir(PictureSelectorUtils.createCustomCameraOutPath())//查询指定目录下的资源
                            .isOnlyObtainSandboxDir(false)
                            .setFilterMaxFileSize(type == 1 ? 0 : 512 * 1024)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(PictureSelectorUtils.getWeChatStyle())
                            .setCompressEngine(new PictureSelectorUtils.ImageCompressEngine())
                            .setCropEngine(new PictureSelectorUtils.ImageCropEngine())
                            .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                            .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                                @Override
                                public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                                    Log.i("select_limit", "limitType == " + limitType);
                                    if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                                        com.luck.picture.lib.utils.ToastUtils.showToast(context, "暂不支持的选择类型");
                                        return true;
                                    }
                                    return false;
                                }
                            }).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first item's real path is used; a null or empty path is
                            // ignored.
                            LocalMedia localMedia = result.get(0);
                            String videoPath = localMedia.getRealPath();
                            if (videoPath != null && videoPath.length() != 0) {
                                // Rejects .flv and .avi regardless of letter case; any other
                                // extension passes.
                                if (videoPath.toLowerCase().endsWith(".flv") || videoPath.toLowerCase().endsWith(".avi")) {
                                    ToastUtils.show("暂不支持此格式，请上传MP4格式视频");
                                    return;
                                }
                                // A reported size above 512*1024*1024 = 536,870,912 only warns
                                // that the upload will be slow; the upload still starts.
                                if (localMedia.getSize() > 512 * 1024 * 1024) {
                                    ToastUtils.show("视频过大时上传较慢，请耐心等待。");
                                }
                                // Type 1 uploads directly, setting isUp before getSign; type 2
                                // hands the file to TCVideoCutActivity instead.
                                if (type == 1) {
                                    selectFile = videoPath;
                                    resetEditVideoVisible();
                                    if (videoPresenter != null) {
                                        isUp = true;
                                        videoPresenter.getSign(selectFile);
                                    }
                                } else if (type == 2) {
                                    Intent i = new Intent(PublishLongVideoActivity.this, TCVideoCutActivity.class);
                                    i.putExtra("key_video_editer_path", videoPath);
                                    i.putExtra("video_type", "long");
                                    startActivity(i);

                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            });
            dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(), view);
            dialog_live.show();
            return;
        }
        // Permission already granted: the same picker and result handling as the dialog's allow
        // button.
        PictureSelector.create(App.currentActivity())
                .openGallery(SelectMimeType.ofVideo())//只选视频
                .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isGif(false)//不显示gif
                .isOpenClickSound(false)//关闭点击声音
                .isOriginalControl(true)//原图功能
                .setImageSpanCount(4)//每行显示个数
                .isDisplayCamera(true)//显示拍摄入口
                .isPageStrategy(true)//分页模式
                .setSelectionMode(SelectModeConfig.SINGLE)//单选
                .setMaxVideoSelectNum(1)
                .setMinVideoSelectNum(1)
                .setRecordVideoMaxSecond(type == 1 ? 15 * 60 : 60)//录制时间
                .isQuickCapture(true)
                .isPreviewImage(true)//是否预览图片
                .isPreviewVideo(true)//是否预览视频
                .isPreviewFullScreenMode(true)
                .isEmptyResultReturn(true)//未选择数据直接取消
                .isSelectZoomAnim(true)// 图片列表点击 缩放效果
                .isCameraRotateImage(true)//照片拍摄方向自动旋转
                .isPreviewFullScreenMode(true)//预览全屏
                .isMaxSelectEnabledMask(true)//达到最大选择数时显示蒙层
                .isAutomaticTitleRecyclerTop(true)//点击标题滚动到顶
                .isDirectReturnSingle(true)
                .setCameraImageFormat(".png")//相机图片格式后缀
                .setCameraImageFormatForQ(".png")//相机图片格式后缀,Android 10以上使用
                .setCameraVideoFormat(PictureMimeType.ofMP4())//相机视频格式后缀
                .setCameraVideoFormatForQ(PictureMimeType.ofMP4())//相机视频格式后缀,Android 10以上使用
                .setQuerySandboxDir(PictureSelectorUtils.createCustomCameraOutPath())//查询指定目录下的资源
                .isOnlyObtainSandboxDir(false)
                .setFilterMaxFileSize(type == 1 ? 0 : 512 * 1024)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(PictureSelectorUtils.getWeChatStyle())
                .setCompressEngine(new PictureSelectorUtils.ImageCompressEngine())
                .setCropEngine(new PictureSelectorUtils.ImageCropEngine())
                .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                    @Override
                    public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                        Log.i("select_limit", "limitType == " + limitType);
                        if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                            com.luck.picture.lib.utils.ToastUtils.showToast(context, "暂不支持的选择类型");
                            return true;
                        }
                        return false;
                    }
                }).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                LocalMedia localMedia = result.get(0);
                String videoPath = localMedia.getRealPath();
                if (videoPath != null && videoPath.length() != 0) {
                    // Same format check as in the dialog path.
                    if (videoPath.toLowerCase().endsWith(".flv") || videoPath.toLowerCase().endsWith(".avi")) {
                        ToastUtils.show("暂不支持此格式，请上传MP4格式视频");
                        return;
                    }
                    // Same size warning; the upload still starts.
                    if (localMedia.getSize() > 512 * 1024 * 1024) {
                        ToastUtils.show("视频过大时上传较慢，请耐心等待。");
                    }
                    if (type == 1) {
                        selectFile = videoPath;
                        resetEditVideoVisible();
                        if (videoPresenter != null) {
                            isUp = true;
                            videoPresenter.getSign(selectFile);
                        }
                    } else if (type == 2) {
                        Intent i = new Intent(PublishLongVideoActivity.this, TCVideoCutActivity.class);
                        i.putExtra("key_video_editer_path", videoPath);
                        i.putExtra("video_type", "long");
                        startActivity(i);

                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void setSign(String signature, String videoPath) {
        if (dialog_upload == null) {
            View view_upload = LayoutInflater.from(this).inflate(R.layout.http_toast_loading, null);
            image_upload = view_upload.findViewById(R.id.iv_dialog_anim);
            textView_upload = view_upload.findViewById(R.id.toast_message);
            textView_upload.setText("上传中");
            dialog_upload = DialogUtils.dialog_base(this, view_upload);
        }
        //动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.http_dialog_loading_anim);
        animation.setInterpolator(new LinearInterpolator());
        image_upload.startAnimation(animation);
        dialog_upload.show();

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = videoPath;
        mVideoPublish.publishVideo(param);
    }

    @Override
    public void setSignError() {
        // A signature failure ends the upload state so the video and cover buttons work again; no
        // upload dialog was shown yet.
        ToastUtils.show("视频上传失败");
        isUp = false;
    }

    @Override
    public void setPrepare(String signature) {
        // Warms up the upload service with the signature returned by getPrepare in init.
        TXUGCPublishOptCenter.getInstance().prepareUpload(this, signature, null);
    }

    /**
     * Three exits: during an upload, ask whether to abandon it; for a new post with any title,
     * content or video URL, ask whether to save a draft; otherwise, including any edit with no
     * upload running, finish at once.
     */
    private void back() {
        if (isUp) {
            //上传中返回
            if (dialog_publish_video_back == null) {
                // Built once; its buttons lead to the tv_dialog_video_back and
                // tv_dialog_video_dismiss cases of onClick.
                View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_publish_video, null);
                TextView tv_dialog_save = view_dialog.findViewById(R.id.tv_dialog_video_back);
                TextView tv_dialog_no_save = view_dialog.findViewById(R.id.tv_dialog_video_dismiss);
                tv_dialog_save.setOnClickListener(this);
                tv_dialog_no_save.setOnClickListener(this);
                dialog_publish_video_back = DialogUtils.dialog_dis(this, view_dialog);
            }
            dialog_publish_video_back.show();
            return;
        } else if (!"edit_publish_video".equals(whereCome) && (!TextUtils.isEmpty(et_title.getText().toString())
                || !TextUtils.isEmpty(et_content.getText().toString()) || !TextUtils.isEmpty(upPath))) {
            if (dialog_publish_video_cancel == null) {
                //直接返回
                View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_publish_bbs_cancel, null);
                TextView tv_dialog_save = (TextView) view_dialog.findViewById(R.id.tv_dialog_save);
                TextView tv_dialog_no_save = (TextView) view_dialog.findViewById(R.id.tv_dialog_no_save);
                tv_dialog_save.setOnClickListener(this);
                tv_dialog_no_save.setOnClickListener(this);
                dialog_publish_video_cancel = DialogUtils.dialog_dis(this, view_dialog);
            }
            dialog_publish_video_cancel.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System Back takes the same path as the back icon.
        back();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the exit dialogs, cancels any running upload and the cover timer, and clears
        // the static permission dialog.
        super.onDestroy();
        if (dialog_publish_video_cancel != null) {
            dialog_publish_video_cancel.dismiss();
        }
        if (dialog_publish_video_back != null) {
            dialog_publish_video_back.dismiss();
        }
        stopUp();
        stopCoverTimer();
        if (dialog_live != null) {
            dialog_live.dismiss();
            dialog_live = null;
        }
    }

    private void stopUp() {
        // Called on a confirmed exit during an upload and from onDestroy.
        if (mVideoPublish != null) {
            mVideoPublish.canclePublish();
        }
    }

    //显示弹窗选择可见类别
    private void showOptionPicker() {
        // A new sheet is built on each call; the choice goes to listener from init.
        bottomSheet = new BottomSheet(this);
        bottomSheet.show(list, listener);
    }

    //显示弹窗选择上传人像
    private void showUploadVideoPicker() {
        // A new sheet is built on each call; the choice goes to listener_2 from init.
        bottomSheet_2 = new BottomSheet(this);
        bottomSheet_2.show(list_2, listener_2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Handles only RESULT_OK for request 547; a result missing either the id or the title
            // clears the topic.
            if (requestCode == 547) {
                if (data != null
                        && data.getStringExtra("topicId") != null && data.getStringExtra("topicTitle") != null) {
                    topic_id = data.getStringExtra("topicId");
                    topic_title = data.getStringExtra("topicTitle");
                    tv_topic.setText(topic_title);
                } else {
                    topic_id = "";
                    topic_title = "";
                    tv_topic.setText("");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditedPath(EventEditedPath event) {
        selectFile = event.videoEditedPath;
        resetEditVideoVisible();
        if (videoPresenter != null) {
            isUp = true;
            videoPresenter.getSign(selectFile);
        }
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }
}
