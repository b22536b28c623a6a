/*
 * Shows WeChat share dialogs and sends posts, links, text and images to WeChat through the Tencent
 * OpenSDK. A caller builds an instance with a context, a content type and a ShareBean, often
 * filled beforehand by the static setUrl and setImgUrl helpers, then opens one of the dialog
 * methods. Each dialog method inflates a layout, keeps the shown Dialog in dialog_share and
 * registers this object as the click listener; some also report the share count to the server.
 * onClick dismisses that dialog and routes each button to a WeChat send, the report screen, the
 * clipboard, a QR-code fetch or a hide request. The static postId and userId are shared by every
 * instance and must be set before a dialog opens or a button is pressed.
 */
package com.org.weiyilewen.utils.wx;

import static android.content.ContentValues.TAG;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.event.EventReport;
import com.org.weiyilewen.model.event.V2EventShare;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareWxUtils implements View.OnClickListener {
    /**
     * Equals 31 × 1024 = 31744 bytes; compressTo32KB passes it to compressByQuality as the size
     * limit.
     */
    private static final int MAX_SIZE_32KB = 31 * 1024;

    private static final int THUMBNAIL_MAX_SIZE = 32 * 1024; // 32KB缩略图大小限制
    /** 用于区分不同的分享内容*/
    public static String postId;
    /**
     * Read by the report button through Long.parseLong, so it must hold a decimal number. Like
     * postId it is static, so the last value set by any caller applies to every instance.
     */
    public static String userId;

    /**
     * Used to inflate layouts, build dialogs, load resources and reach the clipboard. If it is
     * null, every dialog method returns without showing anything.
     */
    private Context context;
    /**
     * 类型
     * TYPE_TEXT 文字
     * TYPE_WEB 链接
     */
    private int shape_type;
    /**
     * share() treats TYPE_TEXT as a plain text message and any other value, not just TYPE_WEB, as
     * a web page share.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_WEB = 1;

    /**
     * 分享
     * TO_WX 好友
     * TO_FRIENDS 朋友圈
     */
    public static final int TO_WX = 0;
    /**
     * These values go straight into req.scene, so they line up with the SDK scene codes: 0 for a
     * chat session and 1 for the moments timeline.
     */
    public static final int TO_FRIENDS = 1;
    /**
     * Created once per instance and used both for the install checks and for every sendReq call.
     */
    private final IWXAPI api;
    //缩略图
    private static final int THUMB_SIZE = 150;
    /**
     * 分享的数据
     */
    private ShareBean shareBean;
    public ShareWxUtils(Context context, int shape_type, ShareBean shareData) {
        this.context = context;
        this.shape_type = shape_type;
        this.shareBean = shareData;
        // The final argument true asks the SDK to check the app signature when it talks to WeChat.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
    }

    public String getActivity_name() {
        return activity_name;
    }
    /**
     * 当前分享在的页面
     */
    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }
    /**
     * The class's own logic never reads this. It is kept only for callers through the getter and
     * setter.
     */
    private String activity_name;
    /**
     * Holds only the most recently shown dialog. Each dialog method overwrites it, and onClick
     * dismisses it before acting on a button.
     */
    private Dialog dialog_share;
    /**
     * 帖子模块的分享弹窗
     */
    public void shareDialog(boolean requestFocus) {
        // Returns before inflating anything, so with no context no dialog appears and no share
        // count is sent.
        if (context == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_share = inflater.inflate(R.layout.popwindow_share, null);
        // requestFocus only decides which of the two DialogUtils builders creates the dialog; the
        // inflated view is the same either way.
        if (requestFocus) {
            dialog_share = DialogUtils.initDialog_dis(context, true, view_share);
        } else {
            dialog_share = DialogUtils.initDialog(context, true, view_share);
        }
        dialog_share.show();

        // All buttons point to this object, so their behaviour is decided by view id in onClick.
        view_share.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_wechatmoments).setOnClickListener(this);
        view_share.findViewById(R.id.bt_share_cancel).setOnClickListener(this);

        /*** 后台统计分享次数 */
        HashMap<String, Object> params = new HashMap<>();
        params.put("sharePostId", postId);
        // The share count is posted as soon as the dialog opens, before the user picks a target,
        // so cancelling still counts as a share.
        OkGoUtils.post_3(this,
                GlobalConstants.SHARE_URL,
                JSONObject.toJSONString(params),
                new GsonCallback<Results<Object>>() {
                    // Long.parseLong throws NumberFormatException here if postId is null or not a
                    // number. On success the V2EventShare event tells subscribers the share for
                    // this post was recorded.
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        //分享成功后的方法
                        EventBus.getDefault().post(new V2EventShare(true, Long.parseLong(postId)));
                    }

                    // A failed count request is ignored without telling the user.
                    @Override
                    public void onError(Response<Results<Object>> response) {
                    }
                });
    }
    /**
     * 举报的分享弹窗
     */
    public void shareReportDialog(boolean requestFocus) {
        // Same as shareDialog, plus the screen, black and report buttons that
        // popwindow_share_report provides.
        if (context == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_share = inflater.inflate(R.layout.popwindow_share_report, null);
        if (requestFocus) {
            dialog_share = DialogUtils.initDialog_dis(context, true, view_share);
        } else {
            dialog_share = DialogUtils.initDialog(context, true, view_share);
        }
        dialog_share.show();

        view_share.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_wechatmoments).setOnClickListener(this);
        // tv_share_screen and tv_share_black share one case in onClick, and both send the
        // hide-article request.
        view_share.findViewById(R.id.tv_share_screen).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_black).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_report).setOnClickListener(this);
        view_share.findViewById(R.id.bt_share_cancel).setOnClickListener(this);

        /*** 后台统计分享次数 */
        HashMap<String, Object> params = new HashMap<>();
        params.put("sharePostId", postId);
        OkGoUtils.post_3(this,
                GlobalConstants.SHARE_URL,
                JSONObject.toJSONString(params),
                new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        //分享成功后的方法
                        EventBus.getDefault().post(new V2EventShare(true, Long.parseLong(postId)));
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                    }
                });


    }
    /**
     * 举报的分享弹窗
     */
    public void shareReportDialogs(boolean requestFocus) {
        // Unlike shareReportDialog, this variant hides the bottom layout and sends no share-count
        // request.
        if (context == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_share = inflater.inflate(R.layout.popwindow_share_report, null);
        if (requestFocus) {
            dialog_share = DialogUtils.initDialog_dis(context, true, view_share);
        } else {
            dialog_share = DialogUtils.initDialog(context, true, view_share);
        }
        dialog_share.show();
        LinearLayout bottonlayout = view_share.findViewById(R.id.bottonlayout);
        // Hiding bottonlayout removes its buttons from view, but their listeners are still
        // registered below.
        bottonlayout.setVisibility(View.GONE);
        view_share.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_wechatmoments).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_screen).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_black).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_report).setOnClickListener(this);
        view_share.findViewById(R.id.bt_share_cancel).setOnClickListener(this);

        // getPageTitle() must not be null here, because equals is called on it. Only this exact
        // title makes the copy-link and share-code buttons visible.
        if (shareBean.getPageTitle().equals("征集通知")) {
            TextView link = view_share.findViewById(R.id.link);
            TextView shareCode = view_share.findViewById(R.id.tv_share_code);
            link.setVisibility(View.VISIBLE);
            shareCode.setVisibility(View.VISIBLE);
            link.setOnClickListener(this);
            shareCode.setOnClickListener(this);
        }

    }
    /**
     * 举报的分享弹窗
     */
    public void shareReportDialogResearch(boolean requestFocus,OnCallBack onCallBack) {
        // The callback is stored before the null-context check, so it is kept even when no dialog
        // is shown. While it is set, it takes over share-code clicks from the QR-code path in
        // onClick.
        this.onCallBack=onCallBack;
        if (context == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_share = inflater.inflate(R.layout.popwindow_share_reportss, null);
        if (requestFocus) {
            dialog_share = DialogUtils.initDialog_dis(context, true, view_share);
        } else {
            dialog_share = DialogUtils.initDialog(context, true, view_share);
        }
        dialog_share.show();
        LinearLayout bottonlayout = view_share.findViewById(R.id.bottonlayout);
        bottonlayout.setVisibility(View.GONE);
        view_share.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_wechatmoments).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_screen).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_black).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_report).setOnClickListener(this);
        view_share.findViewById(R.id.bt_share_cancel).setOnClickListener(this);
        // Here the share-code button is always shown, not only for a particular page title.
        view_share.findViewById(R.id.tv_share_code).setVisibility(View.VISIBLE);
        view_share.findViewById(R.id.tv_share_code).setOnClickListener(this);
        TextView title = view_share.findViewById(R.id.title);

        // Replaces the layout's heading text with the "send to" caption.
        title.setText("发送至");

    }

    /**
     * Image-share dialog: only the two image buttons are registered. Both send shareBean's bitmap
     * through shareImage, and this dialog sends no share-count request.
     */
    public void shareReportDialogImag(boolean requestFocus) {
        if (context == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_share = inflater.inflate(R.layout.popwindow_share_reports, null);
        if (requestFocus) {
            dialog_share = DialogUtils.initDialog_dis(context, true, view_share);
        } else {
            dialog_share = DialogUtils.initDialog(context, true, view_share);
        }
        dialog_share.show();

        view_share.findViewById(R.id.tv_share_wechats).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_wechatmomentss).setOnClickListener(this);

    }

    /**
     * 直播的分享弹窗
     */
    public void shareLiveReportDialog(boolean requestFocus) {
        // Same early return on a null context as the other dialog builders.
        if (context == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_share = inflater.inflate(R.layout.popwindow_share_live_report, null);
        if (requestFocus) {
            dialog_share = DialogUtils.initDialog_dis(context, true, view_share);
        } else {
            dialog_share = DialogUtils.initDialog(context, true, view_share);
        }
        dialog_share.show();

        view_share.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view_share.findViewById(R.id.tv_share_wechatmoments).setOnClickListener(this);
        // The live layout has no screen or black buttons, only the two WeChat targets, report and
        // cancel.
        view_share.findViewById(R.id.tv_share_report).setOnClickListener(this);
        view_share.findViewById(R.id.bt_share_cancel).setOnClickListener(this);

        /*** 后台统计分享次数 */
        HashMap<String, Object> params = new HashMap<>();
        params.put("sharePostId", postId);
        OkGoUtils.post_3(this,
                GlobalConstants.SHARE_URL,
                JSONObject.toJSONString(params),
                new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        //分享成功后的方法
                        EventBus.getDefault().post(new V2EventShare(true, Long.parseLong(postId)));
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                    }
                });


    }

    @Override
    public void onClick(View v) {

        // Returns before the dialog is dismissed, so a click that AntiShake rejects for this id
        // leaves the dialog open and does nothing.
        if (AntiShake.check(v.getId())) {
            return;
        }
        // Dismissing first means any handled button closes the dialog before its action runs,
        // including the image sends and the network calls.
        if (dialog_share != null) {
            dialog_share.dismiss();
        }
        switch (v.getId()) {
            // The boolean result of shareImage is dropped, so a missing WeChat app only produces a
            // log line here, not a toast.
            case R.id.tv_share_wechats:
                //分享图片

              shareImage(shareBean.getBitmap(),TO_WX);

                break;
            case R.id.tv_share_wechatmomentss:
                //分享图片
                shareImage(shareBean.getBitmap(),TO_FRIENDS);
                break;
            // shareRequest checks that WeChat is installed, then builds the message on a
            // background thread.
            case R.id.tv_share_wechat:
                shareRequest(TO_WX);
                break;
            case R.id.tv_share_wechatmoments:
                shareRequest(TO_FRIENDS);
                break;
            case R.id.tv_share_report:

                // Both ids are parsed as long, so userId and postId must already hold numeric text
                // or this throws before the report screen opens.
                Intent intent = new Intent(App.currentActivity(), ReportActivity.class);
                intent.putExtra("userId", Long.parseLong(userId));
                intent.putExtra("postId", Long.parseLong(postId));
                App.currentActivity().startActivity(intent);

                break;
            // Copies shareBean's URL to the clipboard.
            case R.id.link:
                cliData();
                break;
            case R.id.tv_share_code:
                // The research callback takes priority. Without it, a QR code is fetched only when
                // the bean's title is the WebViewsActivity marker and the bean has a callback to
                // receive the bitmap.
                if (onCallBack!=null){
                    onCallBack.onCallBack();
                }else {

                    if ("WebViewsActivity".equals(shareBean.getTitle())){
                        if (shareBean.getOnShareBeanCallBack()!=null) {
                            getQrCode();
                        }
                    }
                }
                break;
            case R.id.tv_share_screen:
            case R.id.tv_share_black:

                // Uses the static postId, and on success the EventReport repeats the same static
                // value, so listeners learn which post was hidden.
                HashMap<String, Object> map = new HashMap<>();
                map.put("postId", postId);
                // The view is passed as the first argument to OkGoUtils.post_3, where the dialog
                // methods pass this object.
                OkGoUtils.post_3(v,
                        GlobalConstants.HIDE_ARTICLE,
                        JSONObject.toJSONString(map),
                        new GsonDialogCallback<Results<Object>>(context, false, "") {
                            @Override
                            public void onSuccess(Response<Results<Object>> response) {
                                EventReport eventReport = new EventReport();
                                eventReport.postId = ShareWxUtils.postId;
                                EventBus.getDefault().post(eventReport);
                            }

                            @Override
                            public void onError(Response<Results<Object>> response) {
                                // Only a failed hide shows feedback; a successful one is reported
                                // only through the event.
                                ToastUtils.show(R.string.hide_fail);
                            }
                        });

                break;
            case R.id.bt_share_cancel:
                // The dialog was already dismissed at the top of onClick; this second call leaves
                // it closed.
                dialog_share.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Sends shareBean's URL as the url query parameter to CollectQrCode. BitmapCallback decodes
     * the response into a Bitmap, which goes to the bean's own callback. Only onSuccess is
     * overridden, so failures reach nothing in this class.
     */
    private void getQrCode() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("url", shareBean.getUrl());
        OkGoUtils.get(null, GlobalConstants.CollectQrCode, httpParams, new BitmapCallback() {
            @Override
            public void onSuccess(Response<Bitmap> response) {

                shareBean.getOnShareBeanCallBack().onBitmap(response.body());

            }


        });
    }
    /**
     * 分享请求
     *
     * @param type
     */
    public void shareRequest(int type) {


        // 判断微信是否安装
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(R.string.share_error_no_client);
            return;
        }
        // Reached only when WeChat is installed. share() returns at once and does its work on a
        // new thread.
        share(type);
    }
    private OnCallBack onCallBack;
    /**
     * 回调
     */
    public interface OnCallBack {
        //处理回调方法
        void onCallBack();
    }
    /**
     * Copies shareBean's URL under the clip label "link" and confirms with a short toast, whether
     * or not the URL is empty.
     */
    private void cliData() {
        // 复制分享链接到剪贴板
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("link", shareBean.getUrl());
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();


    }
    /**
     * share
     *
     * @param mTargetScene 0为微信，1为朋友圈
     */
    public void share(final int mTargetScene) {
        // Runs off the calling thread because building the thumbnail may open a network stream for
        // img_url. sendReq is also called from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                // The bean's text is used if present, otherwise the app name. "no" then clears it:
                // text "no" is first picked as "no" and then becomes "", while empty text becomes
                // the app name.
                if (!TextUtils.isEmpty(shareBean.getText())) {
                    text = shareBean.getText();
                } else {
                    text = App.mContext.getString(R.string.app_name);
                }
                if ("no".equals(shareBean.getText())) {
                    text = "";
                }

                //用WXTextObject对象初始化一个WXMediaMessage对象
                WXMediaMessage mediaMessage;

                String transaction;
                //判断分享类型
                if (shape_type == TYPE_TEXT) {
                    WXTextObject textObj = new WXTextObject();
                    textObj.text = text;
                    mediaMessage = new WXMediaMessage();
                    mediaMessage.mediaObject = textObj;
                    transaction = "text";
                } else {//url
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareBean.getUrl();
                    mediaMessage = new WXMediaMessage(webpage);
                    transaction = "webpage";
                }

                String title;
                // The WebViewsActivity title marker has special handling: a chat share gets an
                // empty title and a moments share uses the text as its title. Any other bean uses
                // its own title, or the app name when that is empty.
                if ("WebViewsActivity".equals(shareBean.getTitle())) {
                    if (mTargetScene == TO_WX) {
                        title = "";
                    } else {
                        title = text;
                    }

                } else {
                    if (!TextUtils.isEmpty(shareBean.getTitle())) {
                        title = shareBean.getTitle();
                    } else {
                        title = App.mContext.getString(R.string.app_name);
                    }
                }
                //设置消息参数
                mediaMessage.title = title;
                mediaMessage.description = text;

                Bitmap thumb;
                //设置缩略图
                if (shareBean.isMipmap_url()) {
                    thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                } else if (shareBean.getStatus() == 0) {
                    if (shareBean.getImg() != 0) {
                        try {
                            thumb = BitmapFactory.decodeResource(context.getResources(), shareBean.getImg());
                        } catch (Exception e) {
                            thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                        }
                    } else {
                        try {
                            URL url = new URL(shareBean.getImg_url());
                            InputStream inputStream = url.openStream();
                            thumb = BitmapFactory.decodeStream(inputStream);
                        } catch (IOException e) {
                            thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo);
                        }
                    }
                } else {
                    thumb = shareBean.getBitmap();
                }
                // decodeStream or the bean can give null, for example when the data is not an
                // image. In that case nothing is sent and the user gets no message.
                if (thumb == null)
                    return;
                // Scaling ignores aspect ratio, so a 600×300 source becomes a stretched 150×150
                // thumbnail.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);

                // Recycles the source bitmap after scaling, unless scaling returned it as it is (a
                // 150x150 source) or it is the bean's own bitmap, which stays usable for later
                // shares and draws.
                if (thumbBmp != thumb && thumb != shareBean.getBitmap()) {
                    thumb.recycle();
                }
                // The flag passed to BmpUtil is false only when the scaled bitmap is the bean's
                // own bitmap.
                mediaMessage.thumbData = BmpUtil.bmpToByteArray(thumbBmp, thumbBmp != shareBean.getBitmap());
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // transaction字段用与唯一标示一个请求
                req.transaction = buildTransaction(transaction);
                req.message = mediaMessage;
                // mTargetScene is the TO_WX or TO_FRIENDS value passed by shareRequest.
                req.scene = mTargetScene;
                // 调用api接口发送消息到微信
                api.sendReq(req);
            }
        }).start();
    }

    private static String buildTransaction(String type) {
        // A null type yields only the millisecond count. Otherwise the type is the prefix, for
        // example "img" followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享的图片
     *
     * @param img_url
     * @param bean
     */
    public static void setImgUrl(String img_url, ShareBean bean) {
        Log.i("share_", "----分享---pic == " + img_url);
        // For a comma-separated list such as "a.jpg,b.jpg" only "a.jpg" is kept as the thumbnail
        // URL. An empty or null string sets the mipmap flag so share() uses the app logo.
        if (!TextUtils.isEmpty(img_url)) {
            bean.setMipmap_url(false);
            //分享的图片
            img_url = img_url.split(",")[0];
            bean.setImg_url(img_url);
            bean.setMipmap_url(false);
        } else {
            bean.setMipmap_url(true);
        }
    }

    /**
     * 分享的ico
     *
     * @param bean
     */

    public static void setImgUrl(int res, ShareBean bean) {
        Log.i("share_", "----分享---pic == " + res);
        // A non-zero resource id is stored for the status-0 branch in share(). Zero sets the
        // mipmap flag instead, and that flag is checked first in share().
        if (res != 0) {
            //分享的图片
            bean.setImg(res);
            bean.setMipmap_url(false);
        } else {
            bean.setMipmap_url(true);
        }
    }

    public boolean isWeChatInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Returns false with only a log line when WeChat is missing; otherwise returns sendReq's
     * result. A null bitmap leads compressTo32KB to return null, so imageData is null when the
     * request is sent.
     */
    public boolean shareImage(Bitmap bitmap, int type) {
        // 检查微信是否安装
        if (!isWeChatInstalled()) {
            Log.e(TAG, "微信未安装");
            return false;
        }

        // 创建图片消息对象

        WXImageObject imageObject = new WXImageObject();
        // 分享图片,压缩为字节数组
      imageObject.imageData =  compressTo32KB(bitmap);
        // 构建微信消息
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // 创建请求对象
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type;
        // 发送请求
        return api.sendReq(req);
    }
    /**
     * Returns null for null or empty input, for an OutOfMemoryError and for any other exception.
     * decodeByteArray itself also returns null for bytes it cannot decode.
     */
    public static Bitmap byteArrayToBitmap(byte[] byteArray) {
        // 检查字节数组是否为null或空
        if (byteArray == null || byteArray.length == 0) {

            Log.e(TAG, "字节数组为空或长度为0");

            return null;

        }

        try {

            // 使用BitmapFactory将字节数组解码为Bitmap

            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        } catch (OutOfMemoryError e) {

            Log.e(TAG, "转换失败：内存不足", e);

            return null;

        } catch (Exception e) {

            Log.e(TAG, "转换失败：" + e.getMessage(), e);

            return null;

        }

    }

    /**
     * A null bitmap is logged and gives null. Otherwise the bitmap's bytes come from
     * compressByQuality with the MAX_SIZE_32KB limit.
     */
    public static byte[] compressTo32KB(Bitmap sourceBitmap) {
        // 检查原始Bitmap是否有效
        if (sourceBitmap == null) {
            Log.e(TAG, "原始Bitmap为null");
            return null;
        }

        if (sourceBitmap == null) {
            return null;
        }

        // 压缩为PNG字节数组
        return compressByQuality(sourceBitmap, MAX_SIZE_32KB);

    }

    /**
     * Encodes the bitmap as PNG into an in-memory stream and returns the whole encoding. A failure
     * to close the stream is only logged, and the bytes are still returned.
     */
    private static byte[] compressByQuality(Bitmap bitmap, int maxSizeBytes) {

        // 初始压缩质量
        int quality = 100;
        // 创建字节输出流

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 压缩Bitmap并获取字节数组

        bitmap.compress(Bitmap.CompressFormat.PNG, 80 , baos);
        byte[] imageData = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            Log.e(TAG, "关闭输出流失败: " + e.getMessage());
        }

        // 记录最终压缩大小
        Log.d(TAG, "质量压缩后大小: " + imageData.length + "字节" + "，使用质量: " + quality + "%");

        return imageData;

    }

    /**
     * Shrinks so the longer side is at most 500 px and keeps the aspect ratio. For example,
     * 1000×400 gives scale = min(0.5, 1.25) = 0.5, so the result is 500×200. The int casts
     * truncate. Sources already within 500×500 are returned as they are, and an OutOfMemoryError
     * gives null.
     */
    private static Bitmap scaleBitmap(Bitmap sourceBitmap) {
        // 获取原始图片尺寸
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Log.d(TAG, "原始图片尺寸: " + width + "x" + height);

        // 如果图片尺寸已经较小，不需要压缩
        if (width <= 500 && height <= 500) {
            return sourceBitmap;
        }

        // 计算缩放比例，确保最大边长不超过500px
        float scale = Math.min(500f / width, 500f / height);
        int newWidth = (int) (width * scale);
        int newHeight = (int) (height * scale);

        try {
            // 创建缩放后的Bitmap
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight, true);
            Log.d(TAG, "缩放后图片尺寸: " + newWidth + "x" + newHeight);
            return scaledBitmap;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "缩放图片时内存不足: " + e.getMessage());
            return null;
        }
    }

    /**
     * Encodes as PNG at quality 100. With needRecycle set, the source bitmap is recycled, unless
     * it already was, so callers must not use it afterwards.
     */
    private byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        if (needRecycle) {
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        return result;
    }

    /**
     * 设置分享的链接地址
     *
     * @param type
     * @param id
     * @param shareBean
     */
    public static void setUrl(int type, String id, ShareBean shareBean) {
        // live is false here, so type 4 goes to the post branch. ma_type is -1, so a doctor URL
        // (type 98) carries userType=-1.
        setUrl(type, id, shareBean, false, -1);
    }

    public static void setUrl(int type, String id, ShareBean shareBean, boolean live, int ma_type) {
        ApkVersionUtils apkVersionUtils = new ApkVersionUtils();
        String versionName = apkVersionUtils.getVersionName(App.mContext);
        String url;
        // Negative types select the course, circle and topic pages; 4 with live selects a live
        // room; 99 and 98 select personal pages; any other value is treated as a post category.
        if (type == -3) {
            url = GlobalConstants.SHARE_COURSE_URL + "?token=&circleTagId=" + id + "&appVersion=" + versionName;
        } else if (type == -1) {
            url = GlobalConstants.SHARE_BBS_URL + "?token=&circleTagId=" + id + "&appVersion=" + versionName;
        } else if (type == -2) {
            url = GlobalConstants.SHARE_TOPIC_URL + "?token=&topicTagId=" + id + "&appVersion=" + versionName;
        } else if (type == 4 && live) {
            /*直播间分享*/
            url = GlobalConstants.SHARE_LIVE_URL + "?token=&liveId=" + id + "&appVersion=" + versionName + "&postId=" + id;
            // In this overload the same id fills both liveId and postId. The URL is also printed
            // to standard output.
            System.out.println(url + "获取链接");

        } else if (type == 99) {
            /*健康大使个人分享*/
            url = GlobalConstants.SHARE_MA_URL + "?token=&inviteId=" + id + "&appVersion=" + versionName;
        } else if (type == 98) {
            /*医生个人分享*/
            url = GlobalConstants.SHARE_DOCTOR_URL + "?appType=1&userId=" + id + "&userType=" + ma_type + "&appVersion=" + versionName;
        } else {//帖子
            // For example, type 2, id "55" and a stored user_type of 1 give
            // SHARE_HTML_URL?categoryId=2&token=&postId=55&userType=1&appVersion=<version>, before
            // the user suffix is added below.
            url = GlobalConstants.SHARE_HTML_URL + "?categoryId=" + type + "&token=&postId=" + id + "&userType="
                    + SPUtils.getInstance().getInt("user_type") + "&appVersion=" + versionName;
        }

        // Every type except 98 gets the sharer appended: stored user_type 6 uses ma_id with
        // isMa=true, and any other type uses user_id with isMa=false. The doctor URL already
        // carries userId, so it is skipped.
        if (type != 98) {
            if (SPUtils.getInstance().getInt("user_type") == 6) {
                url += "&userId=" + SPUtils.getInstance().getLong("ma_id") + "&isMa=true";
            } else {
                url += "&userId=" + SPUtils.getInstance().getLong("user_id") + "&isMa=false";
            }
        }
        Log.i("share_", "分享的连接：" + url);
        // The finished URL is stored on the bean, where share(), cliData and getQrCode read it.
        shareBean.setUrl(url);
    }

    /**
     * Same routing as the five-argument overload, except that a live URL takes its postId from the
     * extra argument instead of repeating id.
     */
    public static void setUrl(int type, String id, ShareBean shareBean, boolean live, int ma_type, String postId) {
        ApkVersionUtils apkVersionUtils = new ApkVersionUtils();
        String versionName = apkVersionUtils.getVersionName(App.mContext);
        String url;
        if (type == -3) {
            url = GlobalConstants.SHARE_COURSE_URL + "?token=&circleTagId=" + id + "&appVersion=" + versionName;
        } else if (type == -1) {
            url = GlobalConstants.SHARE_BBS_URL + "?token=&circleTagId=" + id + "&appVersion=" + versionName;
        } else if (type == -2) {
            url = GlobalConstants.SHARE_TOPIC_URL + "?token=&topicTagId=" + id + "&appVersion=" + versionName;
        } else if (type == 4 && live) {
            /*直播间分享*/
            url = GlobalConstants.SHARE_LIVE_URL + "?token=&liveId=" + id + "&appVersion=" + versionName + "&postId=" + postId;
            // Only the live branch uses the separate postId argument. All other branches match the
            // shorter overload.
            System.out.println(url + "获取链接");

        } else if (type == 99) {
            /*健康大使个人分享*/
            url = GlobalConstants.SHARE_MA_URL + "?token=&inviteId=" + id + "&appVersion=" + versionName;
        } else if (type == 98) {
            /*医生个人分享*/
            url = GlobalConstants.SHARE_DOCTOR_URL + "?appType=1&userId=" + id + "&userType=" + ma_type + "&appVersion=" + versionName;
        } else {//帖子
            url = GlobalConstants.SHARE_HTML_URL + "?categoryId=" + type + "&token=&postId=" + id + "&userType="
                    + SPUtils.getInstance().getInt("user_type") + "&appVersion=" + versionName;
        }

        if (type != 98) {
            if (SPUtils.getInstance().getInt("user_type") == 6) {
                url += "&userId=" + SPUtils.getInstance().getLong("ma_id") + "&isMa=true";
            } else {
                url += "&userId=" + SPUtils.getInstance().getLong("user_id") + "&isMa=false";
            }
        }
        Log.i("share_", "分享的连接：" + url);
        shareBean.setUrl(url);
    }

    /**
     * Returns its argument unchanged and does not touch any ShareBean. setUrls behaves the same
     * way.
     */
    public static String setUrl(String url){
        return url;
    }

    public static String setUrls(String urls){
        return urls;
    }
}
