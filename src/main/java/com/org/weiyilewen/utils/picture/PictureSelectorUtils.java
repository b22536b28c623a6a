/*
 * Wraps the PictureSelector library in static helpers that open the gallery, the camera, a
 * one-file picker and image previews. Chosen LocalMedia items go back through
 * PictureSelectorInterface.pictureResult, or, for the web upload path, through a request-code
 * activity result. Each method that opens a gallery or camera, other than selectFile, first
 * dismisses any prompt held in the shared static dialog_live. It then launches the picker when the
 * STORAGE permission group is granted, or shows a custom prompt whose allow button launches the
 * same configuration. Gallery launches take their look from getWeChatStyle and use the nested
 * engines: ImageCompressEngine (Luban), an optional ImageCropEngine (UCrop with buildOptions) and
 * MeSandboxFileEngine, with files kept in app-specific external folders. Helpers at the end
 * convert between Uri, file path, Bitmap and Base64 text.
 */
package com.org.weiyilewen.utils.picture;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.model.GridImageBean;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.module.publish.bbs.ImageLoaderUtils;
import com.org.weiyilewen.module.webview.EditWebViewActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.previewlibrary.GPreviewBuilder;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 图库选择 拍照工具
 */
public class PictureSelectorUtils {

    /**
     * Holds the permission prompt currently on screen, shared by every picker method. Each method
     * dismisses and clears it before doing anything else, and the prompt's buttons read this field
     * when they are clicked, so they dismiss whichever dialog is stored at that moment.
     */
    public static Dialog dialog_live;
    /**
     * WebView 消息上传调用
     */
    public static void selectPicture_web() {
        // Closes a prompt left over from an earlier call, so two permission dialogs never stack
        // when the user taps again.
        if (dialog_live != null){
            dialog_live.dismiss();
            dialog_live = null;
        }

        // Checks only that the STORAGE group is already granted; nothing here requests it. A
        // granted check opens the picker straight away, and anything else falls through to the
        // custom prompt.
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE)) {
            // Single-image gallery for the web page. Because forResult is given a request code
            // rather than a listener, the selection comes back through the current activity's
            // onActivityResult under EditWebViewActivity.FILE_CHOOSER_RESULT_CODE, not through a
            // callback in this class.
            PictureSelector.create(App.currentActivity())
                    .openGallery(SelectMimeType.ofImage())
                    .isGif(true)
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOpenClickSound(false)
                    .isOriginalControl(true)
                    .setImageSpanCount(4)
                    .isDisplayCamera(SdkVersionUtils.isMaxN())
                    .isPageStrategy(true)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setMaxSelectNum(1)
                    .setMinSelectNum(1)
                    .setMaxVideoSelectNum(1)
                    .setMinVideoSelectNum(0)
                    .isQuickCapture(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewFullScreenMode(true)
                    .isEmptyResultReturn(true)
                    .isWithSelectVideoImage(true)
                    .isSelectZoomAnim(true)
                    .isCameraRotateImage(true)
                    .isPreviewFullScreenMode(true)
                    .isMaxSelectEnabledMask(true)
                    .isAutomaticTitleRecyclerTop(true)
                    .isDirectReturnSingle(true)
                    .setCameraImageFormat("image/jpeg")
                    .setCameraImageFormatForQ("image/jpeg")
                    .setCameraVideoFormat(PictureMimeType.ofMP4())
                    .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                    .setQuerySandboxDir(createCustomCameraOutPath())
                    .isOnlyObtainSandboxDir(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(getWeChatStyle())
                    .setCompressEngine(new ImageCompressEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResult(EditWebViewActivity.FILE_CHOOSER_RESULT_CODE);
        } else {
            //没权限
            View view = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard,null);
            // The dialog_standard layout must contain these four ids, or the setText calls below
            // fail on a null view.
            TextView tv_title = view.findViewById(R.id.dialog_title);
            TextView tv_content = view.findViewById(R.id.dialog_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_sure);

            tv_title.setText("提示");
            // The message is built at run time from the app_name string resource of the current
            // activity, so the same text serves each build of the app.
            tv_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问相册选择图片上传？" + "此功能需要摄像头及存储权限。");
            tv_cancel.setText("禁止");
            tv_sure.setText("允许");

            // Only the allow button gets the blue colour. The cancel button keeps whatever the
            // layout defines.
            tv_sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));

            // The listener reads the static dialog_live when it is clicked, not when it is
            // created. That works because the field is assigned at the end of this branch, before
            // the user can press anything.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_live.dismiss();
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the prompt before the picker opens. This allow path asks for no
                    // permission itself; it launches the same chain as the granted branch above.
                    dialog_live.dismiss();
                    PictureSelector.create(App.currentActivity())
                            .openGallery(SelectMimeType.ofImage())
                            .isGif(true)
                            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isOpenClickSound(false)
                            .isOriginalControl(true)
                            .setImageSpanCount(4)
                            .isDisplayCamera(SdkVersionUtils.isMaxN())
                            .isPageStrategy(true)
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .setMaxSelectNum(1)
                            .setMinSelectNum(1)
                            .setMaxVideoSelectNum(1)
                            .setMinVideoSelectNum(0)
                            .isQuickCapture(true)
                            .isPreviewImage(true)
                            .isPreviewVideo(true)
                            .isPreviewFullScreenMode(true)
                            .isEmptyResultReturn(true)
                            .isWithSelectVideoImage(true)
                            .isSelectZoomAnim(true)
                            .isCameraRotateImage(true)
                            .isPreviewFullScreenMode(true)
                            .isMaxSelectEnabledMask(true)
                            .isAutomaticTitleRecyclerTop(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat("image/jpeg")
                            .setCameraImageFormatForQ("image/jpeg")
                            .setCameraVideoFormat(PictureMimeType.ofMP4())
                            .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                            .setQuerySandboxDir(createCustomCameraOutPath())
                            .isOnlyObtainSandboxDir(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(getWeChatStyle())
                            .setCompressEngine(new ImageCompressEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(EditWebViewActivity.FILE_CHOOSER_RESULT_CODE);
                }
            });

            // The dialog is built by DialogUtils around the inflated view and stored in the shared
            // field before show(), which both button listeners rely on.
            dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(),view);
            dialog_live.show();
        }
    }

    /**
     * 打开相机
     */
    public static void openCamera(PictureSelectorInterface selectorInterface) {
        // Same guard as the other pickers: any pending prompt is closed and the field cleared
        // first.
        if (dialog_live != null){
            dialog_live.dismiss();
            dialog_live = null;
        }

        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE)) {
            // Opens the system camera directly for a still image. Unlike the gallery launches, no
            // style, compress, crop or sandbox engine is set here, so the result carries whatever
            // PictureSelector produces by default.
            PictureSelector.create(App.currentActivity())
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Hands the captured item(s) to the caller's interface unchanged; the
                            // caller decides how to store or upload them.
                            selectorInterface.pictureResult(result);
                        }

                        // Cancelling the camera produces no callback at all, so callers must not
                        // wait on pictureResult to clear a loading state.
                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            //没权限
            View view = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard,null);
            TextView tv_title = view.findViewById(R.id.dialog_title);
            TextView tv_content = view.findViewById(R.id.dialog_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_sure);

            tv_title.setText("提示");
            tv_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问相册选择图片上传？" + "此功能需要摄像头及存储权限。");
            tv_cancel.setText("禁止");
            tv_sure.setText("允许");

            tv_sure.setTextColor(App.currentActivity().getColor(R.color.blue_296afc));

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_live.dismiss();
                }
            });

            // The allow button repeats the same bare camera launch after dismissing the prompt.
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_live.dismiss();
                    // Opens from App.currentActivity() at click time, which may differ from the
                    // activity shown when the prompt was built if the user navigated in between.
                    PictureSelector.create(App.currentActivity())
                            .openCamera(SelectMimeType.ofImage())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    selectorInterface.pictureResult(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });

            // The prompt is stored before it is shown, so the listeners above can dismiss it.
            dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(),view);
            dialog_live.show();
        }
    }

    /**
     * 选择照片 通用
     */
    public static void selectPicture(int maxSelectNum,List<LocalMedia> selectList,boolean ifcrop
            ,PictureSelectorInterface selectorInterface) {
        // Clears any earlier prompt so repeated taps do not leave dialogs behind.
        if (dialog_live != null){
            dialog_live.dismiss();
            dialog_live = null;
        }

        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE)) {
            // maxSelectNum picks the mode. Tracing 9: ofAll (images and videos), MULTIPLE, up to 9
            // videos, mixed video and image selection on. Tracing 1: ofImage, SINGLE, video limit
            // 1, no mixing. Tracing 3: ofImage, MULTIPLE, video limit 1. Only the exact value 9
            // turns on video; 8 or 10 stay image-only. selectList pre-checks items the caller
            // already holds, and the cropper is attached only when ifcrop is true.
            PictureSelector.create(App.currentActivity())
                    .openGallery(maxSelectNum==9? SelectMimeType.ofAll():SelectMimeType.ofImage())
                    .setSelectedData(selectList)//指定已选文件集合
                    .isGif(true)
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOpenClickSound(false)
                    .isOriginalControl(true)
                    .setImageSpanCount(4)
                    .isDisplayCamera(SdkVersionUtils.isMaxN())
                    .isPageStrategy(true)
                    .setSelectionMode(maxSelectNum==1? SelectModeConfig.SINGLE:SelectModeConfig.MULTIPLE)
                    .setMaxSelectNum(maxSelectNum)
                    .setMinSelectNum(1)
                    .setMaxVideoSelectNum(maxSelectNum==9?9:1)
                    .setMinVideoSelectNum(0)
                    .isQuickCapture(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewFullScreenMode(true)
                    .isEmptyResultReturn(true)
                    .isWithSelectVideoImage(maxSelectNum==9?true:false)
                    .isSelectZoomAnim(true)
                    .isCameraRotateImage(true)
                    .isPreviewFullScreenMode(true)
                    .isMaxSelectEnabledMask(true)
                    .isAutomaticTitleRecyclerTop(true)
                    .isDirectReturnSingle(true)
                    .setCameraImageFormat("image/jpeg")
                    .setCameraImageFormatForQ("image/jpeg")
                    .setCameraVideoFormat(PictureMimeType.ofMP4())
                    .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                    .setQuerySandboxDir(createCustomCameraOutPath())
                    .isOnlyObtainSandboxDir(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(getWeChatStyle())
                    .setCompressEngine(new ImageCompressEngine())
                    .setCropEngine(ifcrop?new ImageCropEngine():null)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                        // The listener form of forResult delivers the selection here instead of
                        // through onActivityResult.
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            selectorInterface.pictureResult(result);
                        }

                        // Backing out of the gallery is silent, and the caller keeps its previous
                        // selectList.
                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            //没权限
            View view = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard,null);
            // The permission prompt below is built the same way as in the other picker methods.
            TextView tv_title = view.findViewById(R.id.dialog_title);
            TextView tv_content = view.findViewById(R.id.dialog_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_sure);

            tv_title.setText("提示");
            // Same prompt text as elsewhere; the app name again comes from App.currentActivity().
            tv_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问相册选择图片上传？" + "此功能需要摄像头及存储权限。");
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
                    // After dismissing, the allow button reruns the full gallery chain with the
                    // same maxSelectNum, selectList and ifcrop values captured from the outer
                    // call.
                    dialog_live.dismiss();
                    // Keep this chain in step with the granted branch above. The two copies must
                    // be edited together or the two paths will behave differently.
                    PictureSelector.create(App.currentActivity())
                            .openGallery(maxSelectNum==9? SelectMimeType.ofAll():SelectMimeType.ofImage())
                            .setSelectedData(selectList)//指定已选文件集合
                            .isGif(true)
                            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isOpenClickSound(false)
                            .isOriginalControl(true)
                            .setImageSpanCount(4)
                            .isDisplayCamera(SdkVersionUtils.isMaxN())
                            .isPageStrategy(true)
                            .setSelectionMode(maxSelectNum==1? SelectModeConfig.SINGLE:SelectModeConfig.MULTIPLE)
                            .setMaxSelectNum(maxSelectNum)
                            .setMinSelectNum(1)
                            .setMaxVideoSelectNum(maxSelectNum==9?9:1)
                            .setMinVideoSelectNum(0)
                            .isQuickCapture(true)
                            .isPreviewImage(true)
                            .isPreviewVideo(true)
                            .isPreviewFullScreenMode(true)
                            .isEmptyResultReturn(true)
                            .isWithSelectVideoImage(maxSelectNum==9?true:false)
                            .isSelectZoomAnim(true)
                            .isCameraRotateImage(true)
                            .isPreviewFullScreenMode(true)
                            .isMaxSelectEnabledMask(true)
                            .isAutomaticTitleRecyclerTop(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat("image/jpeg")
                            .setCameraImageFormatForQ("image/jpeg")
                            .setCameraVideoFormat(PictureMimeType.ofMP4())
                            .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                            .setQuerySandboxDir(createCustomCameraOutPath())
                            .isOnlyObtainSandboxDir(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(getWeChatStyle())
                            .setCompressEngine(new ImageCompressEngine())
                            .setCropEngine(ifcrop?new ImageCropEngine():null)
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {

                                // Forwards the result exactly as the granted branch does.
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    selectorInterface.pictureResult(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });

            // The prompt is stored in the shared field before it is shown.
            dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(),view);
            dialog_live.show();
        }
    }

    /**
     * 选择照片 通用
     */
    public static void selectPicturess(int maxSelectNum,List<LocalMedia> selectList,boolean ifcrop
            ,PictureSelectorInterface selectorInterface,FragmentActivity activity) {
        // Same behaviour as selectPicture, except that the permission check, the inflation and the
        // dialog use the activity passed in rather than App.currentActivity().
        if (dialog_live != null){
            dialog_live.dismiss();
            dialog_live = null;
        }

        // The permission check runs against the supplied activity, so callers inside a fragment
        // can pass their host.
        if (AndPermission.hasPermissions(activity, Permission.Group.STORAGE)) {
            // Gallery configuration is the same as selectPicture: exactly 9 enables videos and
            // mixed selection, and exactly 1 gives single mode.
            PictureSelector.create(activity)
                    .openGallery(maxSelectNum==9? SelectMimeType.ofAll():SelectMimeType.ofImage())
                    .setSelectedData(selectList)//指定已选文件集合
                    .isGif(true)
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOpenClickSound(false)
                    .isOriginalControl(true)
                    .setImageSpanCount(4)
                    .isDisplayCamera(SdkVersionUtils.isMaxN())
                    .isPageStrategy(true)
                    .setSelectionMode(maxSelectNum==1? SelectModeConfig.SINGLE:SelectModeConfig.MULTIPLE)
                    .setMaxSelectNum(maxSelectNum)
                    .setMinSelectNum(1)
                    .setMaxVideoSelectNum(maxSelectNum==9?9:1)
                    .setMinVideoSelectNum(0)
                    .isQuickCapture(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewFullScreenMode(true)
                    .isEmptyResultReturn(true)
                    .isWithSelectVideoImage(maxSelectNum==9?true:false)
                    .isSelectZoomAnim(true)
                    .isCameraRotateImage(true)
                    .isPreviewFullScreenMode(true)
                    .isMaxSelectEnabledMask(true)
                    .isAutomaticTitleRecyclerTop(true)
                    .isDirectReturnSingle(true)
                    .setCameraImageFormat("image/jpeg")
                    .setCameraImageFormatForQ("image/jpeg")
                    .setCameraVideoFormat(PictureMimeType.ofMP4())
                    .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                    .setQuerySandboxDir(createCustomCameraOutPath())
                    .isOnlyObtainSandboxDir(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(getWeChatStyle())
                    .setCompressEngine(new ImageCompressEngine())
                    .setCropEngine(ifcrop?new ImageCropEngine():null)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                        // The result reaches the caller through the interface just as in the
                        // static variant.
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            selectorInterface.pictureResult(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            //没权限
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_standard,null);
            // Views come from the layout inflated with the passed activity.
            TextView tv_title = view.findViewById(R.id.dialog_title);
            TextView tv_content = view.findViewById(R.id.dialog_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_sure);

            tv_title.setText("提示");
            // The app name is still read through App.currentActivity(), so that must be non-null
            // even though an activity was passed in.
            tv_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问相册选择图片上传？" + "此功能需要摄像头及存储权限。");
            tv_cancel.setText("禁止");
            tv_sure.setText("允许");

            // This variant leaves the allow button at its layout colour.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_live.dismiss();
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the prompt, then launches the same configuration. Here mixed
                    // selection is written as maxSelectNum==9, which gives the same boolean as the
                    // ternary in the granted branch.
                    dialog_live.dismiss();
                    PictureSelector.create(App.currentActivity())
                            .openGallery(maxSelectNum==9?SelectMimeType.ofAll():SelectMimeType.ofImage())
                            .setSelectedData(selectList)//指定已选文件集合
                            .isGif(true)
                            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isOpenClickSound(false)
                            .isOriginalControl(true)
                            .setImageSpanCount(4)
                            .isDisplayCamera(SdkVersionUtils.isMaxN())
                            .isPageStrategy(true)
                            .setSelectionMode(maxSelectNum==1?SelectModeConfig.SINGLE:SelectModeConfig.MULTIPLE)
                            .setMaxSelectNum(maxSelectNum)
                            .setMinSelectNum(1)
                            .setMaxVideoSelectNum(maxSelectNum==9?9:1)
                            .setMinVideoSelectNum(0)
                            .isQuickCapture(true)
                            .isPreviewImage(true)
                            .isPreviewVideo(true)
                            .isPreviewFullScreenMode(true)
                            .isEmptyResultReturn(true)
                            .isWithSelectVideoImage(maxSelectNum==9)
                            .isSelectZoomAnim(true)
                            .isCameraRotateImage(true)
                            .isPreviewFullScreenMode(true)
                            .isMaxSelectEnabledMask(true)
                            .isAutomaticTitleRecyclerTop(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat("image/jpeg")
                            .setCameraImageFormatForQ("image/jpeg")
                            .setCameraVideoFormat(PictureMimeType.ofMP4())
                            .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                            .setQuerySandboxDir(createCustomCameraOutPath())
                            .isOnlyObtainSandboxDir(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(getWeChatStyle())
                            .setCompressEngine(new ImageCompressEngine())
                            .setCropEngine(ifcrop?new ImageCropEngine():null)
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {

                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Same result path as the granted branch.
                                    selectorInterface.pictureResult(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });

            // The dialog is built on the passed activity and stored in the shared static field, so
            // another picker method can still dismiss it.
            dialog_live = DialogUtils.initDialog_custom_2(activity,view);
            dialog_live.show();
        }
    }

    /**
     * 调用图库
     * @param maxSelectNum
     * @param selectList
     * @param ifcrop
     * @param selectorInterface
     */
    public void selectPictures(int maxSelectNum,List<LocalMedia> selectList,boolean ifcrop
            ,PictureSelectorInterface selectorInterface) {
        // This is an instance method, unlike its static twin selectPicture, so callers need an
        // object of this class. It still works only through the static dialog_live and static
        // helpers.
        if (dialog_live != null) {
            dialog_live.dismiss();
            dialog_live = null;
        }

        // Granted STORAGE opens the gallery straight away; otherwise the prompt below is shown.
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE)) {
            // Same rules as selectPicture. For example, maxSelectNum 2 with ifcrop true gives
            // images only, MULTIPLE, up to 2 items, each offered to ImageCropEngine.
            PictureSelector.create(App.currentActivity())
                    .openGallery(maxSelectNum == 9 ? SelectMimeType.ofAll() : SelectMimeType.ofImage())
                    .setSelectedData(selectList)//指定已选文件集合
                    .isGif(true)
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOpenClickSound(false)
                    .isOriginalControl(true)
                    .setImageSpanCount(4)
                    .isDisplayCamera(SdkVersionUtils.isMaxN())
                    .isPageStrategy(true)
                    .setSelectionMode(maxSelectNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                    .setMaxSelectNum(maxSelectNum)
                    .setMinSelectNum(1)
                    .setMaxVideoSelectNum(maxSelectNum == 9 ? 9 : 1)
                    .setMinVideoSelectNum(0)
                    .isQuickCapture(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewFullScreenMode(true)
                    .isEmptyResultReturn(true)
                    .isWithSelectVideoImage(maxSelectNum == 9 ? true : false)
                    .isSelectZoomAnim(true)
                    .isCameraRotateImage(true)
                    .isPreviewFullScreenMode(true)
                    .isMaxSelectEnabledMask(true)
                    .isAutomaticTitleRecyclerTop(true)
                    .isDirectReturnSingle(true)
                    .setCameraImageFormat("image/jpeg")
                    .setCameraImageFormatForQ("image/jpeg")
                    .setCameraVideoFormat(PictureMimeType.ofMP4())
                    .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                    .setQuerySandboxDir(createCustomCameraOutPath())
                    .isOnlyObtainSandboxDir(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(getWeChatStyle())
                    .setCompressEngine(new ImageCompressEngine())
                    .setCropEngine(ifcrop ? new ImageCropEngine() : null)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        // Selected media go to the supplied interface.
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            selectorInterface.pictureResult(result);
                        }

                        // Cancel is ignored here too.
                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            //没权限
            View view = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard, null);
            // The prompt is built with the same dialog_standard ids as elsewhere.
            TextView tv_title = view.findViewById(R.id.dialog_title);
            TextView tv_content = view.findViewById(R.id.dialog_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_sure);

            tv_title.setText("提示");
            tv_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问相册选择图片上传？" + "此功能需要摄像头及存储权限。");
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
                    // After the dismiss, the chain below repeats the granted-branch configuration
                    // for the allow path.
                    dialog_live.dismiss();
                PictureSelector.create(App.currentActivity())
                        .openGallery(maxSelectNum == 9 ? SelectMimeType.ofAll() : SelectMimeType.ofImage())
                        .setSelectedData(selectList)//指定已选文件集合
                        .isGif(true)
                        .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isOpenClickSound(false)
                        .isOriginalControl(true)
                        .setImageSpanCount(4)
                        .isDisplayCamera(SdkVersionUtils.isMaxN())
                        .isPageStrategy(true)
                        .setSelectionMode(maxSelectNum == 1 ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                        .setMaxSelectNum(maxSelectNum)
                        .setMinSelectNum(1)
                        .setMaxVideoSelectNum(maxSelectNum == 9 ? 9 : 1)
                        .setMinVideoSelectNum(0)
                        .isQuickCapture(true)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isPreviewFullScreenMode(true)
                        .isEmptyResultReturn(true)
                        .isWithSelectVideoImage(maxSelectNum == 9 ? true : false)
                        .isSelectZoomAnim(true)
                        .isCameraRotateImage(true)
                        .isPreviewFullScreenMode(true)
                        .isMaxSelectEnabledMask(true)
                        .isAutomaticTitleRecyclerTop(true)
                        .isDirectReturnSingle(true)
                        .setCameraImageFormat("image/jpeg")
                        .setCameraImageFormatForQ("image/jpeg")
                        .setCameraVideoFormat(PictureMimeType.ofMP4())
                        .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                        .setQuerySandboxDir(createCustomCameraOutPath())
                        .isOnlyObtainSandboxDir(false)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectorUIStyle(getWeChatStyle())
                        .setCompressEngine(new ImageCompressEngine())
                        .setCropEngine(ifcrop ? new ImageCropEngine() : null)
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {

                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Forwards the result on the allow path.
                                selectorInterface.pictureResult(result);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                }
            });

            // The prompt is stored for the listeners, then shown.
            dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(), view);
            dialog_live.show();
        }
    }

    /**
     * 选择照片 BBS
     */
    public static void selectPicture_bbs(int maxSelectNum, List<LocalMedia> selectList, boolean ifcrop
            , PictureSelectorInterface selectorInterface) {
        // Clears any earlier prompt before the BBS picker opens.
        if (dialog_live != null){
            dialog_live.dismiss();
            dialog_live = null;
        }

        // Permission branch, as in the other pickers.
        if (AndPermission.hasPermissions(App.currentActivity(), Permission.Group.STORAGE)) {
            // BBS posting variant: always MULTIPLE and images only. The camera tile is always
            // shown, whatever SdkVersionUtils.isMaxN() returns. No minimum selection count and no
            // cropper are set. The video limit and mixed-selection flags are still derived from
            // maxSelectNum, even though ofImage is the mime type here.
            PictureSelector.create(App.currentActivity())
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectedData(selectList)//指定已选文件集合
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOpenClickSound(false)
                    .isOriginalControl(true)
                    .isGif(true)
                    .setImageSpanCount(4)
                    .isDisplayCamera(true)
                    .isPageStrategy(true)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setMaxSelectNum(maxSelectNum)
                    .setMaxVideoSelectNum(maxSelectNum == 9 ? 9 : 1)
                    .setSelectMaxFileSize(1024L * 60)
                    .isQuickCapture(true)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isPreviewFullScreenMode(true)
                    .isEmptyResultReturn(true)
                    .isWithSelectVideoImage(maxSelectNum == 9)
                    .isSelectZoomAnim(true)
                    .isCameraRotateImage(true)
                    .isPreviewFullScreenMode(true)
                    .isMaxSelectEnabledMask(true)
                    .isAutomaticTitleRecyclerTop(true)
                    .isDirectReturnSingle(true)
                    .setCameraImageFormat("image/jpeg")
                    .setCameraImageFormatForQ("image/jpeg")
                    .setCameraVideoFormat(PictureMimeType.ofMP4())
                    .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                    .setQuerySandboxDir(createCustomCameraOutPath())
                    .isOnlyObtainSandboxDir(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(getWeChatStyle())
                    .setCompressEngine(new ImageCompressEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                        // Replaces PictureSelector's own limit messages for two limit types.
                        // Returning true tells the library the tip was handled, so only this toast
                        // appears.
                        @Override
                        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                            // Raised when an item's type is not allowed by the current selection
                            // rules.
                            if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                                ToastUtils.showToast(context, "暂不支持的选择类型");
                                return true;
                            }
                            // Raised when a file is larger than the 61440 limit set above.
                            if (limitType == SelectLimitType.SELECT_MAX_FILE_SIZE_LIMIT) {
                                ToastUtils.showToast(context, "选择文件不得大于60M");
                                return true;
                            }
                            // Any other limit type returns false, so the library shows its default
                            // tip.
                            return false;
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        // Forwards the BBS selection to the caller.
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            selectorInterface.pictureResult(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            //没权限
            View view = LayoutInflater.from(App.currentActivity()).inflate(R.layout.dialog_standard,null);
            TextView tv_title = view.findViewById(R.id.dialog_title);
            TextView tv_content = view.findViewById(R.id.dialog_content);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_sure);

            tv_title.setText("提示");
            tv_content.setText("是否允许" + App.currentActivity().getString(R.string.app_name) + "app访问相册选择图片上传？" + "此功能需要摄像头及存储权限。");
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
                    // The allow path dismisses the prompt and then opens the BBS gallery with the
                    // same limits and tips.
                    dialog_live.dismiss();
                    PictureSelector.create(App.currentActivity())
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectedData(selectList)//指定已选文件集合
                            .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isOpenClickSound(false)
                            .isOriginalControl(true)
                            .isGif(true)
                            .setImageSpanCount(4)
                            .isDisplayCamera(true)
                            .isPageStrategy(true)
                            .setSelectionMode(SelectModeConfig.MULTIPLE)
                            .setMaxSelectNum(maxSelectNum)
                            .setMaxVideoSelectNum(maxSelectNum == 9 ? 9 : 1)
                            .setSelectMaxFileSize(1024L * 60)
                            .isQuickCapture(true)
                            .isPreviewImage(true)
                            .isPreviewVideo(true)
                            .isPreviewFullScreenMode(true)
                            .isEmptyResultReturn(true)
                            .isWithSelectVideoImage(maxSelectNum == 9)
                            .isSelectZoomAnim(true)
                            .isCameraRotateImage(true)
                            .isPreviewFullScreenMode(true)
                            .isMaxSelectEnabledMask(true)
                            .isAutomaticTitleRecyclerTop(true)
                            .isDirectReturnSingle(true)
                            .setCameraImageFormat("image/jpeg")
                            .setCameraImageFormatForQ("image/jpeg")
                            .setCameraVideoFormat(PictureMimeType.ofMP4())
                            .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                            .setQuerySandboxDir(createCustomCameraOutPath())
                            .isOnlyObtainSandboxDir(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(getWeChatStyle())
                            .setCompressEngine(new ImageCompressEngine())
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                                // Same limit-tip handling as the granted branch: two handled
                                // types, and false for all others.
                                @Override
                                public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                                    if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                                        ToastUtils.showToast(context, "暂不支持的选择类型");
                                        return true;
                                    }
                                    if (limitType == SelectLimitType.SELECT_MAX_FILE_SIZE_LIMIT) {
                                        ToastUtils.showToast(context, "选择文件不得大于60M");
                                        return true;
                                    }
                                    return false;
                                }
                            })
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Result path on the allow branch.
                                    selectorInterface.pictureResult(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });

            // Stores and shows the prompt, as in the other methods.
            dialog_live = DialogUtils.initDialog_custom_2(App.currentActivity(),view);
            dialog_live.show();
        }
    }

    /**
     * 文件选择
     */
    public static void selectFile(PictureSelectorInterface selectorInterface) {
        // One-item picker across all media types. There is no permission check and no prompt, and
        // dialog_live is left alone. The camera tile is hidden, and the same 61440 size limit and
        // toast handling apply. The result comes back through the interface.
        PictureSelector.create(App.currentActivity())
                .openGallery(SelectMimeType.ofAll())
                .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOpenClickSound(false)
                .isOriginalControl(true)
                .isGif(true)
                .setImageSpanCount(4)
                .isDisplayCamera(false)
                .isPageStrategy(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setSelectMaxFileSize(1024L * 60)
                .isQuickCapture(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isPreviewFullScreenMode(true)
                .isEmptyResultReturn(true)
                .isWithSelectVideoImage(false)
                .isSelectZoomAnim(true)
                .isCameraRotateImage(true)
                .isPreviewFullScreenMode(true)
                .isMaxSelectEnabledMask(true)
                .isAutomaticTitleRecyclerTop(true)
                .isDirectReturnSingle(true)
                .setCameraImageFormat("image/jpeg")
                .setCameraImageFormatForQ("image/jpeg")
                .setCameraVideoFormat(PictureMimeType.ofMP4())
                .setCameraVideoFormatForQ(PictureMimeType.ofMP4())
                .setQuerySandboxDir(createCustomCameraOutPath())
                .isOnlyObtainSandboxDir(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(getWeChatStyle())
                .setCompressEngine(new ImageCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setSelectLimitTipsListener(new OnSelectLimitTipsListener() {
                    // Same two custom tips as the BBS picker; every other limit type falls back to
                    // the library.
                    @Override
                    public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
                        if (limitType == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT) {
                            ToastUtils.showToast(context, "暂不支持的选择类型");
                            return true;
                        }
                        if (limitType == SelectLimitType.SELECT_MAX_FILE_SIZE_LIMIT) {
                            ToastUtils.showToast(context, "选择文件不得大于60M");
                            return true;
                        }
                        return false;
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The single chosen item arrives as a one-element list.
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectorInterface.pictureResult(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 图片预览
     */
    public static void picturePreview(int index,List<LocalMedia> previewSelectList,boolean longClick) {
        // Opens PictureSelector's external preview starting at index. The list is cast to
        // ArrayList, so callers must pass an actual ArrayList or the cast throws
        // ClassCastException.
        PictureSelector.create(App.currentActivity())
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(getWeChatStyle())
                .isPreviewFullScreenMode(true)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {

                    // Inverts the flag. longClick true returns false, so long-press download stays
                    // on. longClick false returns true, which intercepts the long press and blocks
                    // it.
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        // 返回true表示拦截长按下载事件
                        return !longClick;
                    }

                    // Deleting from the preview is not handled, so the caller's list is never
                    // changed from here.
                    @Override
                    public void onPreviewDelete(int position) {
                    }
                })
                .startActivityPreview(index, false, (ArrayList<LocalMedia>) previewSelectList);

    }

    /**
     * 图片预览
     */
    public static void picturePreview_2(int index,List<GridImageBean> previewSelectList) {
        // Previews GridImageBean items with GPreviewBuilder, showing a numeric page indicator,
        // starting at index, with zoom, single-tap fling and drag-to-close enabled.
        GPreviewBuilder.from(App.currentActivity())
                .setData(previewSelectList)
                .setCurrentIndex(index)
                .setIsScale(true)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }

    /**
     * 图片预览单张 listItem 用的
     */
    public static void picturePreview_single(GridImageBean gridImageBean) {
        // Single-image preview: the one bean is always shown at index 0, with no indicator type
        // set.
        GPreviewBuilder.from(App.currentActivity())
                .setSingleData(gridImageBean)
                .setCurrentIndex(0)
                .setIsScale(true)
                .setSingleFling(true)
                .setDrag(true)
                .start();//启动
    }


    /**
     * 选择照片 微信主题
     */
    public static PictureSelectorStyle getWeChatStyle() {
        // 标题栏返回图标
        int titleBarLeftBackDrawable = R.drawable.ps_ic_normal_back;
        // 已选照片列表，选中图片后按钮文字颜色
        int imageCompleteTextColor = ContextCompat.getColor(App.mContext, R.color.ps_color_white);
        // 已选照片列表，未选中图片后按钮文字颜色
        int imageUnCompleteTextColor = ContextCompat.getColor(App.mContext, R.color.ps_color_53575e);
        // 相册列表勾选图片样式
        @DrawableRes int adapterSelectDrawable = R.drawable.ps_default_num_selector;
        /**
         * MainSelectStyle
         */
        // 主题背景
        int mainListBackgroundColor = ContextCompat.getColor(App.mContext, R.color.ps_color_black);
        // 预览页勾选背景
        int mainListSplitLineDrawable = R.drawable.ps_preview_checkbox_selector;
        // 预览页选择文字颜色
        int cameraImageText = ContextCompat.getColor(App.mContext, R.color.ps_color_white);
        // MainSelectStyle
        SelectMainStyle mainSelectStyle = new SelectMainStyle();

        // Shows numbered check marks in the grid, so each tile displays its selection order.
        mainSelectStyle.setSelectNumberStyle(true);
        // The preview page uses a plain check instead of a number.
        mainSelectStyle.setPreviewSelectNumberStyle(false);
        // Shows the strip of already-selected thumbnails at the bottom of the preview.
        mainSelectStyle.setPreviewDisplaySelectGallery(true);
        mainSelectStyle.setSelectBackground(adapterSelectDrawable);
        // mainListSplitLineDrawable is used here as the preview page's checkbox background, not as
        // a divider.
        mainSelectStyle.setPreviewSelectBackground(mainListSplitLineDrawable);
        mainSelectStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        mainSelectStyle.setSelectNormalTextColor(imageUnCompleteTextColor);
        mainSelectStyle.setSelectNormalText(App.mContext.getString(R.string.ps_send));
        mainSelectStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // A thumbnail size of 52 dp in the preview strip, converted to pixels for the current
        // screen density.
        mainSelectStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(App.mContext, 52));
        mainSelectStyle.setPreviewSelectText(App.mContext.getString(R.string.ps_select));
        mainSelectStyle.setPreviewSelectTextSize(14);
        // cameraImageText supplies the preview page's select-label colour.
        mainSelectStyle.setPreviewSelectTextColor(cameraImageText);
        mainSelectStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(App.mContext, 6));
        mainSelectStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        // The text used once at least one item is selected. Its counterpart for the empty state is
        // set with setSelectNormalText above.
        mainSelectStyle.setSelectText(App.mContext.getString(R.string.ps_send_num));
        mainSelectStyle.setSelectTextColor(imageCompleteTextColor);
        // A black grid background, from the local mainListBackgroundColor.
        mainSelectStyle.setMainListBackgroundColor(mainListBackgroundColor);
        // Places the complete button relative to the top bar; the next line places the preview
        // select control relative to the bottom bar.
        mainSelectStyle.setCompleteSelectRelativeTop(true);
        mainSelectStyle.setPreviewSelectRelativeBottom(true);
        // Grid spacing is not applied to the outer edges.
        mainSelectStyle.setAdapterItemIncludeEdge(false);

        /**
         * Title Default can be configured without setting
         * 标题栏相关 可无需配置 有默认样式
         */
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // Hides the title bar's cancel button, so the back icon is the way out.
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        // The preview page reuses ps_ic_normal_back as its back icon, the titleBarLeftBackDrawable
        // chosen at the top.
        titleBarStyle.setPreviewTitleLeftBackResource(titleBarLeftBackDrawable);

        /**
         * BottomNavBar Default can be configured without setting
         * 底部导航条相关 可无需配置 有默认样式
         */
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // Sets the bottom bar colour for the preview page only; the grid page keeps the library
        // default.
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(App.mContext,R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(App.mContext.getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(App.mContext,R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        // Turns off the count tips on the complete button.
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(App.mContext.getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(App.mContext,R.color.ps_color_white));

        // A new style object is built on every call. The pickers and buildOptions each take their
        // own copy, so changing one does not affect another. App.mContext must be initialised
        // before any of these colour lookups.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(mainSelectStyle);
        return selectorStyle;
    }

    /**
     * 裁剪
     */
    public static class ImageCropEngine implements CropEngine {

        /**
         * Called by PictureSelector when cropping is enabled. It turns the current item into a
         * UCrop request whose output is written to the sandbox folder, and the result is returned
         * to the fragment under requestCode.
         */
        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
            String currentCropPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            // Every crop writes a new CROP_-prefixed .jpg, whatever the input format, so earlier
            // crops are not overwritten.
            String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));
            UCrop.Options options = buildOptions();
            ArrayList<String> dataCropSource = new ArrayList<>();
            // Passes the available path of every item in dataSource, so UCrop can step through
            // several images in one session.
            for (int i = 0; i < dataSource.size(); i++) {
                LocalMedia media = dataSource.get(i);
                dataCropSource.add(media.getAvailablePath());
            }
            UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);
            // Glide-based loader that UCrop uses for its thumbnails and its main bitmap.
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Returns without loading when ImageLoaderUtils.assertValidRequest rejects the
                    // context.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails are decoded at 180x180 to keep memory use small.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // The full bitmap is decoded within UCrop's maxWidth by maxHeight and handed
                    // back through the callback.
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        // Nothing is held on to, so clearing needs no cleanup.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        // A failed load calls back with null, so UCrop is told of the failure and
                        // does not wait.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // Starts UCrop from the fragment's activity while routing the result back to the
            // fragment. The fragment must still be attached, or getActivity() returns null.
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * 裁剪参数
     */
    public static UCrop.Options buildOptions() {
        // The crop screen takes its colours from the same style the picker uses, so both screens
        // match.
        PictureSelectorStyle selectorStyle = getWeChatStyle();

        UCrop.Options options = new UCrop.Options();

        // Keeps UCrop's bottom controls visible.
        options.setHideBottomControls(false);//显示底部裁剪控制栏
        // A 1:1 ratio is the starting frame, but because free-style cropping is enabled the user
        // can drag the frame to other ratios.
        options.setFreeStyleCropEnabled(true);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.withAspectRatio(1 , 1);
        // Crops are written to the same sandbox folder that ImageCropEngine uses for its
        // destination Uri.
        options.setCropOutputPathDir(getSandboxPath());
        // Disables smooth re-centring of the image after a drag.
        options.isCropDragSmoothToCenter(false);
        // Leaves skipping allowed during multi-image cropping, so the user need not crop every
        // item.
        options.isForbidSkipMultipleCrop(false);
        // Allows zooming up to 100 times the base scale.
        options.setMaxScaleMultiplier(100);

        // The null check cannot fail, because getWeChatStyle always returns a new object. The
        // branch therefore depends on whether that style has a non-zero status bar colour; when it
        // does not, the grey and white defaults in the else branch are used.
        if (selectorStyle != null && selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
            boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isDarkStatusBarBlack);
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(App.mContext, R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(App.mContext, R.color.ps_color_grey));
            }
            // Toolbar icons and text take the title text colour when it is valid, and white
            // otherwise.
            TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(App.mContext, R.color.ps_color_white));
            }
        } else {
            // Defaults: grey bars with white toolbar widgets.
            options.setStatusBarColor(ContextCompat.getColor(App.mContext, R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(App.mContext, R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(App.mContext, R.color.ps_color_white));
        }
        return options;
    }

    /**
     * 图片压缩
     */
    public static class ImageCompressEngine implements CompressEngine {

        /**
         * Compresses the selected images with Luban. Each LocalMedia in list is updated in place,
         * and the same list is handed back through call once the last index reports.
         */
        @Override
        public void onStartCompress(Context context, ArrayList<LocalMedia> list, com.luck.picture.lib.interfaces.OnCallbackListener<ArrayList<LocalMedia>> call) {
            // 自定义压缩
            List<Uri> compress = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                String availablePath = media.getAvailablePath();
                Uri uri;
                // Same path-to-Uri rule as the cropper: content and http paths are parsed, and any
                // other path is wrapped as a file Uri.
                if (PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)) {
                    uri = Uri.parse(availablePath);
                } else {
                    uri = Uri.fromFile(new File(availablePath));
                }
                compress.add(uri);
            }
            // An empty selection returns the list at once, because Luban would otherwise be
            // started with nothing to load.
            if (compress.size() == 0) {
                call.onCall(list);
                return;
            }
            // Images under 100 KB are passed through without compression. The filter compresses
            // only image paths that are not remote, so videos and http URLs are left as they are.
            Luban.with(context).load(compress).ignoreBy(100).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
                }
            }).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the original extension and gives it a new CMP_ name. For example,
                    // photo.png gives lastIndexOf 5 and postfix ".png"; a name with no dot falls
                    // back to ".jpg".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("CMP_") + postfix;
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int index, File compressFile) {
                    // Luban reports by position in the loaded list, which lines up with list
                    // because compress was built in the same order.
                    LocalMedia media = list.get(index);
                    // A result counts as compressed only when the output file exists. Otherwise
                    // the item keeps its original paths.
                    if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                        media.setCompressed(true);
                        media.setCompressPath(compressFile.getAbsolutePath());
                        // On Android Q and later the compressed file also becomes the sandbox
                        // path. On older versions the sandbox path is cleared.
                        media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
                    }
                    // The list is returned when the report for the last index arrives, not after a
                    // count of completed items.
                    if (index == list.size() - 1) {
                        call.onCall(list);
                    }
                }

                @Override
                public void onError(int index, Throwable e) {
                    // An error at index -1 is ignored and produces no callback.
                    if (index != -1) {
                        // On an error for a specific item, its compression flags and paths are
                        // cleared, so the caller falls back to the original file.
                        LocalMedia media = list.get(index);
                        media.setCompressed(false);
                        media.setCompressPath(null);
                        media.setSandboxPath(null);
                        // An error on the last item still completes the batch, so the picker does
                        // not stall.
                        if (index == list.size() - 1) {
                            call.onCall(list);
                        }
                    }
                }

            }).launch();
        }
    }

    /**
     * Copies media into the app's sandbox when PictureSelector asks for it, sets the copied paths
     * on the LocalMedia, then reports back with the same index.
     */
    public static class MeSandboxFileEngine implements SandboxFileEngine{

        @Override
        public void onStartSandboxFileTransform(Context context, boolean isOriginalSkipCompress, int index, LocalMedia media, OnCallbackIndexListener<LocalMedia> call) {
            if (PictureMimeType.isContent(media.getAvailablePath())){
                String sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
                media.setSandboxPath(sandboxPath);
            }

            // When the user chose "original" and compression is skipped, a second copy becomes the
            // original path. setOriginal is true only when that copy returns a non-empty path.
            if (isOriginalSkipCompress) {
                String originalPath = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
                media.setOriginalPath(originalPath);
                media.setOriginal(!TextUtils.isEmpty(originalPath));
            }

            // The callback is made on every path, including when no copy happened, so the library
            // always receives its item back.
            call.onCall(media, index);
        }
    }

    /**
     * Returns the app-specific "Sandbox" folder, creating it if needed, with a trailing separator
     * so callers can append a file name. getExternalFilesDir can return null when shared storage
     * is unavailable, so this requires mounted storage.
     */
    private static String getSandboxPath() {
        File externalFilesDir = App.mContext.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // The trailing separator lets buildOptions use the path directly as an output directory,
        // and lets ImageCropEngine pass it to new File(dir, name).
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 自定义拍照保存路径
     */
    public static String createCustomCameraOutPath() {
        // Camera captures and sandbox queries for every gallery launch use this PublishBBS folder
        // under the app's Pictures directory. It is created on first use, and the same storage
        // precondition applies.
        File file = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File customFile = new File(file.getAbsolutePath(), "PublishBBS");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }


    /**
     * Looks up the MediaStore DATA column for a content Uri. It returns null when the resolver
     * gives no cursor or no row, and the cursor is closed in every case by the finally block.
     */
    public static String getRealPathFromUri(Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = App.mContext.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            // Throws IllegalArgumentException when the provider has no DATA column, so the caller
            // sees an exception rather than a null.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read; an empty result returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Inserts the bitmap into the shared image MediaStore with no title or description and returns
     * its content Uri. When the insert fails and gives back null, the method returns a null Uri.
     */
    public static Uri bitmapToUri(Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(App.mContext.getContentResolver(), bitmap, null, null);
        return path == null ? null : Uri.parse(path);
    }
    /**
     * Encodes the bitmap as PNG and then Base64. PNG is lossless, so the quality value 100 has no
     * effect. Base64.DEFAULT inserts line breaks into long output, which receivers of the string
     * must accept.
     */
    public static String bitmapToString(Bitmap bitmap){
        //将Bitmap转换成字符串
        ByteArrayOutputStream bStream=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100,bStream);
        byte[]bytes=bStream.toByteArray();
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }
}
