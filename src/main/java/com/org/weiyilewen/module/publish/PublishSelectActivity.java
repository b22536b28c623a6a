/*
 * Shows a full-screen chooser for what to publish and sends each choice to the matching editor
 * screen. init sets up the window, decodes a stored image as the backdrop and creates the Handler
 * that initView then uses to slide the option rows in one after another. onClick gates the publish
 * options it handles on the agreement checkbox, and live also on a saved login flag, then hands
 * off to gotoPublishs, which starts the editor and closes this screen. The video option either
 * resumes a stored draft or goes through selectVideo, which opens a single-video picker either
 * directly or after a storage prompt kept in the static dialog_live that onDestroy dismisses.
 */
package com.org.weiyilewen.module.publish;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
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
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.LoginCommon;
import com.org.weiyilewen.model.SpLongVideoBean;
import com.org.weiyilewen.module.live.LivePrepareActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.module.publish.bbs.PublishBBSActivity;
import com.org.weiyilewen.module.publish.news.PublishNewsActivity;
import com.org.weiyilewen.module.publish.video.PublishLongVideoActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;

public class PublishSelectActivity extends BaseActivity {
    @BindView(R.id.fl_publish)
    FrameLayout fl_publish;
    @BindView(R.id.iv_publish_2)
    ImageView iv_publish_2;
    @BindView(R.id.ll_publish_live)
    LinearLayout ll_publish_live;
    @BindView(R.id.ll_publish_post)
    LinearLayout ll_publish_post;
    @BindView(R.id.ll_publish_video)
    LinearLayout ll_publish_video;
    @BindView(R.id.ll_publish_bbs)
    LinearLayout ll_publish_bbs;
    @BindView(R.id.ck_disclaimer)
    CheckBox ck_disclaimer;
    @BindView(R.id.tv_disclaimer)
    TextView tv_disclaimer;
    private int publishType=-1;
    /**
     * Sent unchanged as the "whereCome" extra by gotoPublishs, so every editor opened from here
     * receives "publish".
     */
    private String whereCome="publish";
    /**
     * Created in init and used only by inputAnimation to post the delayed row reveals, so it must
     * exist before initView runs.
     */
    private Handler handler;
    /**
     * Static, so one prompt is shared by all instances; it holds the storage prompt built in
     * selectVideo and is dismissed and cleared both there and in onDestroy.
     */
    public static Dialog dialog_live;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_select;
    }

    @Override
    protected void init() {
        super.init();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this).statusBarColor(R.color.gray_dfe3d4_87).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // SPConfig.result is decoded with default options; when it is null, getPicFromBytes
        // returns null and the drawable is built with no bitmap.
        BitmapDrawable bd = new BitmapDrawable(getPicFromBytes(SPConfig.result,null));
        fl_publish.setBackgroundDrawable(bd);

        iv_publish_2.setImageResource(R.color.gray_dfe3d4_87);
        handler = new Handler();
        // The agreement box starts ticked, so the publish options pass their checkbox test unless
        // the user unticks it.
        ck_disclaimer.setChecked(true);
    }

    @Override
    protected void initView() {
        // Relies on handler having been created in init; a call before that would hit a null
        // handler.
        inputAnimation();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LoginCommon.setPublishSpannable(tv_disclaimer);
    }

    @Override
    protected void onDestroy() {
        // dialog_live is static and outlives any one activity, so it is dismissed and cleared here
        // so that no prompt stays shown or referenced once this screen goes.
        if (dialog_live != null) {
            dialog_live.dismiss();
            dialog_live = null;
        }
        super.onDestroy();
    }

    /**
     * Reveals the post, video, bbs and live rows at 100, 300, 600 and 1000 ms after the call, so
     * the gaps between them grow by 200, 300 and 400 ms. Each runnable makes its row visible first
     * so that the push_right_in animation plays on a shown view.
     */
    private void inputAnimation()
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_publish_post.setVisibility(View.VISIBLE);
                ll_publish_post.startAnimation(AnimationUtils.loadAnimation(PublishSelectActivity.this,R.anim.push_right_in));
            }
        },100);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_publish_video.setVisibility(View.VISIBLE);
                ll_publish_video.startAnimation(AnimationUtils.loadAnimation(PublishSelectActivity.this,R.anim.push_right_in));
            }
        },300);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_publish_bbs.setVisibility(View.VISIBLE);
                ll_publish_bbs.startAnimation(AnimationUtils.loadAnimation(PublishSelectActivity.this,R.anim.push_right_in));
            }
        },600);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_publish_live.setVisibility(View.VISIBLE);
                ll_publish_live.startAnimation(AnimationUtils.loadAnimation(PublishSelectActivity.this,R.anim.push_right_in));
            }
        },1000);
    }

    /**
     * Decodes the whole array, from offset 0 to bytes.length, into a Bitmap, using opts only when
     * given; null bytes return null without decoding, and an array that is not an image comes back
     * as the decoder's null.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /**
     * Every bound view forwards here and is told apart by id; an id with no case, such as
     * ll_publish_meeting, falls to default and does nothing.
     */
    @OnClick({R.id.iv_close,R.id.ll_publish_bbs,R.id.ll_publish_live,R.id.ll_publish_video,R.id.ll_publish_meeting,R.id.iv_publish_news_0,R.id.iv_publish_news_1,R.id.iv_publish_news_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_publish_video:
                // Returns rather than breaks, so with the box unticked only the toast asking the
                // user to tick the service agreement appears and nothing is opened.
                if (!ck_disclaimer.isChecked()){
                    ToastUtils.show("请勾选《乐问医学服务协议》");
                    return;
                }
                SpLongVideoBean spLongVideoBean = com.org.weiyilewen.utils.SPUtils.getSpLongVideoBean();
                // an unfinished draft is resumed instead of picking a new video
                if(spLongVideoBean != null && (TextUtils.isEmpty(spLongVideoBean.getVideo_url())
                        ||TextUtils.isEmpty(spLongVideoBean.getTitle())||TextUtils.isEmpty(spLongVideoBean.getContent())))
                {
                    gotoPublishs(PublishLongVideoActivity.class,"",-1);
                } else {
                    selectVideo();
                }
                break;
            case R.id.ll_publish_bbs:
                if (!ck_disclaimer.isChecked()){
                    ToastUtils.show("请勾选《乐问医学服务协议》");
                    return;
                }
                // Passes -1, so gotoPublishs adds no displayStyle extra for this editor.
                gotoPublishs(PublishBBSActivity.class,"",-1);
                break;
            case R.id.iv_publish_news_0:
                if (!ck_disclaimer.isChecked()){
                    ToastUtils.show("请勾选《乐问医学服务协议》");
                    return;
                }
                // The three news buttons open the same editor and differ only by displayStyle: 1,
                // 2 and 3 for news_0, news_1 and news_3.
                gotoPublishs(PublishNewsActivity.class,"",1);
                break;
            case R.id.iv_publish_news_1:
                if (!ck_disclaimer.isChecked()){
                    ToastUtils.show("请勾选《乐问医学服务协议》");
                    return;
                }
                gotoPublishs(PublishNewsActivity.class,"",2);
                break;
            case R.id.iv_publish_news_3:
                if (!ck_disclaimer.isChecked()){
                    ToastUtils.show("请勾选《乐问医学服务协议》");
                    return;
                }
                gotoPublishs(PublishNewsActivity.class,"",3);
                break;
            case R.id.ll_publish_live:
                // The login flag is checked before the agreement box, so a logged-out user goes to
                // phone input even when the box is unticked, and this screen stays open behind it.
                if (!SPUtils.getInstance().getBoolean("isLogin")){
                    Intent intent = new Intent(PublishSelectActivity.this, InputPhoneActivity.class);
                    startActivity(intent);
                    return;
                }
                if (!ck_disclaimer.isChecked()){
                    ToastUtils.show("请勾选《乐问医学服务协议》");
                    return;
                }
                // Unlike the other options, live does not go through gotoPublishs, so no extras
                // are sent and this screen is not finished.
                startActivity(new Intent(PublishSelectActivity.this, LivePrepareActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Only shows the agreement toast when the box is unticked; it returns nothing, so a caller
     * cannot tell from it whether to stop.
     */
    private void check()
    {
        if (!ck_disclaimer.isChecked()){
            ToastUtils.show("请勾选《乐问医学服务协议》");
        }
    }

    /**
     * Opens the topic chooser with circleType as "publishType". displayStyle is added only when
     * publish_type is above zero, so 0 or -1 leaves it out. This screen stays open.
     */
    private void gotoPublish(int circleType,int publish_type)
    {
        Intent intent = new Intent(this, PublishSelectTopicActivity.class);
        if (publish_type > 0) {
            intent.putExtra("displayStyle", publish_type);
        }
        intent.putExtra("publishType", circleType);
        startActivity(intent);
    }

    /**
     * Starts editor class c with a fixed topicId of 0 and an empty topicTitle, then finishes this
     * chooser so Back from the editor does not return here. displayStyle is added only when
     * publishType is above zero, and realPath only when it is non-empty; for example, the draft
     * resume passes "" and -1 and so sends neither.
     */
    private void gotoPublishs(Class c,String realPath,int publishType)
    {
        Intent intent = new Intent(this, c);
        intent.putExtra("topicId", 0);
        intent.putExtra("topicTitle", "");
        intent.putExtra("whereCome", whereCome);
        if (publishType > 0) {
            intent.putExtra("displayStyle", publishType);
        }
        if (!TextUtils.isEmpty(realPath)) {
            intent.putExtra("realPath", realPath);
        }
        startActivity(intent);
        finish();
    }

    private void selectVideo() {
        // Clears any prompt left by an earlier call before a new one may be stored in the static
        // field.
        if (dialog_live != null) {
            dialog_live.dismiss();
            dialog_live = null;
        }
        // The permission test and the picker both use App.currentActivity() rather than this
        // activity, so they act on whatever activity is current at the time.
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE)) {
            // Picker setup: video only, single selection with exactly one item, camera recording
            // capped at 900 seconds (15 minutes), MP4 for recorded video, and one selection
            // returned at once without a confirm step.
            PictureSelector.create(App.currentActivity())
                    .openGallery(SelectMimeType.ofVideo())
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)//动画效果。
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isGif(false)//是否支持gif
                    .isOpenClickSound(false)//点击时是否有声音
                    .isOriginalControl(true)//原图
                    .setImageSpanCount(4)
                    .isDisplayCamera(true)//如果需要相机可以设置
                    .isPageStrategy(true)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setMaxVideoSelectNum(1)//视频最大选择数量
                    .setMinVideoSelectNum(1)
                    .setRecordVideoMaxSecond(900)
                    .isQuickCapture(true)
                    .isPreviewImage(true)//是否可预览图片
                    .isPreviewVideo(true)//是否可预览视频
                    .isPreviewFullScreenMode(true)
                    .isEmptyResultReturn(true)
                    .isSelectZoomAnim(true)
                    .isCameraRotateImage(true)
                    .isPreviewFullScreenMode(true)//图片预览完全屏
                    .isMaxSelectEnabledMask(true)
                    .isAutomaticTitleRecyclerTop(true)
                    .isDirectReturnSingle(true)
                    .setCameraImageFormat(".png")
                    .setCameraImageFormatForQ(".png")
                    .setCameraVideoFormat(PictureMimeType.ofMP4())
                    .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                    .setQuerySandboxDir(PictureSelectorUtils.createCustomCameraOutPath())
                    .isOnlyObtainSandboxDir(false)
                    .setFilterMaxFileSize(0)
                    .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .setSelectorUIStyle(PictureSelectorUtils.getWeChatStyle())
                    .setCompressEngine(new PictureSelectorUtils.ImageCompressEngine())
                    .setCropEngine(new PictureSelectorUtils.ImageCropEngine())
                    .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                    .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                        @Override
                        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                            Log.i("select_limit","limitType == "+limitType);
                            if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                                com.luck.picture.lib.utils.ToastUtils.showToast(context, "暂不支持的选择类型");
                                return true;
                            }
                            return false;
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty or null result changes nothing and leaves this chooser
                            // open.
                            if (result == null || result.isEmpty()) {
                                return;
                            }
                            LocalMedia media = result.get(0);
                            // The real file path is what gets handed to the editor as "realPath";
                            // a missing path ends here with no message.
                            String path = media.getRealPath();
                            if (path == null || path.length() == 0) {
                                return;
                            }
                            // The suffix is compared in lower case, so "CLIP.AVI" becomes
                            // "clip.avi" and is rejected with a toast asking for MP4.
                            if (path.toLowerCase().endsWith(".flv") || path.toLowerCase().endsWith(".avi")) {
                                ToastUtils.show("暂不支持此格式，请上传MP4格式视频");
                                return;
                            }
                            // 1024 * 1024 * 512 is 536,870,912 bytes (512 MiB). A larger file only
                            // shows a slow-upload notice and still goes on to the editor.
                            if (media.getSize() > (1024 * 1024 * 512)) {
                                ToastUtils.show("视频过大时上传较慢，请耐心等待。");
                            }

                            // Passes -1, so no displayStyle is sent, and gotoPublishs finishes
                            // this chooser after starting the editor.
                            gotoPublishs(PublishLongVideoActivity.class,path,-1);
                        }

                        // A cancelled pick does nothing, and the chooser stays open.
                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // Without storage permission, a prompt is built first; the picker opens only if the
            // user taps its confirm button.
            View inflate = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);
            TextView dialog_title = inflate.findViewById(R.id.dialog_title);
            TextView dialog_content = inflate.findViewById(R.id.dialog_content);
            TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
            TextView tv_sure = inflate.findViewById(R.id.tv_sure);
            dialog_title.setText("提示");
            dialog_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问相册选择视频并上传？此功能需要存储权限。");
            tv_cancel.setText("禁止");
            tv_sure.setText("允许");
            tv_sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining only closes the prompt; the chooser stays open and no picker is
                    // shown.
                    dialog_live.dismiss();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prompt is closed before the picker opens. The dialog_live field is
                    // assigned below, before show, so it is already set by the time either button
                    // can be tapped.
                    dialog_live.dismiss();
                    // Same picker setup and result handling as in the branch where permission is
                    // already held.
                    PictureSelector.create(App.currentActivity())
                            .openGallery(SelectMimeType.ofVideo())
                            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)//动画效果。
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isGif(false)//是否支持gif
                            .isOpenClickSound(false)//点击时是否有声音
                            .isOriginalControl(true)//原图
                            .setImageSpanCount(4)
                            .isDisplayCamera(true)//如果需要相机可以设置
                            .isPageStrategy(true)
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setMaxVideoSelectNum(1)//视频最大选择数量
                            .setMinVideoSelectNum(1)
                            .setRecordVideoMaxSecond(900)
                            .isQuickCapture(true)
                            .isPreviewImage(true)//是否可预览图片
                            .isPreviewVideo(true)//是否可预览视频
                            .isPreviewFullScreenMode(true)
                            .isEmptyResultReturn(true)
                            .isSelectZoomAnim(true)
                            .isCameraRotateImage(true)
                            .isPreviewFullScreenMode(true)//图片预览完全屏
                            .isMaxSelectEnabledMask(true)
                            .isAutomaticTitleRecyclerTop(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat(".png")
                            .setCameraImageFormatForQ(".png")
                            .setCameraVideoFormat(PictureMimeType.ofMP4())
                            .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                            .setQuerySandboxDir(PictureSelectorUtils.createCustomCameraOutPath())
                            .isOnlyObtainSandboxDir(false)
                            .setFilterMaxFileSize(0)
                            .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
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
                            })
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result == null || result.isEmpty()) {
                                        return;
                                    }
                                    // As in that branch, only the first selected item is used, and
                                    // its real path must be non-empty.
                                    LocalMedia media = result.get(0);
                                    String path = media.getRealPath();
                                    if (path == null || path.length() == 0) {
                                        return;
                                    }
                                    if (path.toLowerCase().endsWith(".flv") || path.toLowerCase().endsWith(".avi")) {
                                        ToastUtils.show("暂不支持此格式，请上传MP4格式视频");
                                        return;
                                    }
                                    if (media.getSize() > (1024 * 1024 * 512)) {
                                        ToastUtils.show("视频过大时上传较慢，请耐心等待。");
                                    }

                                    // Hands the chosen path to the video editor and closes this
                                    // chooser, as in the branch where permission is already held.
                                    gotoPublishs(PublishLongVideoActivity.class,path,-1);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            });
            // Stored in the static field so that both button listeners and onDestroy can dismiss
            // it.
            dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(), inflate);
            dialog_live.show();
        }
    }
}
