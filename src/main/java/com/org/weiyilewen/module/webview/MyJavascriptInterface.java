/*
 * Exposes native actions to pages shown in a WebView: each @JavascriptInterface method takes
 * strings, numbers or booleans from page script and turns them into an EventBus event, an Activity
 * launch, a value read from SPUtils, or a WebView operation. The context and webView given at
 * construction are shared by every method, while onCallBack is set only by the three-argument
 * constructor and read only by shareWxFriend. Ids arriving as strings are parsed with
 * Long.parseLong or Integer.parseInt, so a null or non-numeric id throws before any event is
 * posted or screen opened. Picking a photo is the one round trip: the page asks, the chosen file
 * is uploaded, and the returned link is passed back by calling a page function.
 */
package com.org.weiyilewen.module.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.GridImageBean;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.event.EventChooseBBS;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.V2EventCollect;
import com.org.weiyilewen.model.event.V2EventCommentBean;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.home.detail.TopicDetailActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.publish.news.PublishNewsActivity;
import com.org.weiyilewen.module.publish.video.PublishLongVideoActivity;
import com.org.weiyilewen.module.report.ReportActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.GridImageUtil;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MyJavascriptInterface {

    /**
     * Starts Activities for most bridge calls and owns the upload dialog; showTitlebar only acts
     * when it is a WebViewActivity.
     */
    private Context context;
    private WebView webView;
    /**
     * Null when built with the two-argument constructor, which is why shareWxFriend checks it
     * before calling.
     */
    private OnCallBacks onCallBack;

    public MyJavascriptInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
    public MyJavascriptInterface(Context context, WebView webView, OnCallBacks callback) {
        this.context = context;
        this.webView = webView;
        this.onCallBack = callback;
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    public void finishWebView() {
        Log.i("web_view", "----------------web-------------------------");
        // Bridge methods are invoked on a background thread rather than the UI thread, so the
        // WebView is only touched inside this posted Runnable.
        webView.post(new Runnable() {
            @Override
            public void run() {
                Log.i("web_view","----------------web == "+webView.canGoBack());
                // Page history is walked back one step per call; only when nothing is left to go
                // back to is the WebView hidden and destroyed.
                if (webView.canGoBack()) {
                    webView.goBack();
                }else {
                    webView.setVisibility(View.GONE);
                    webView.removeAllViews();
                    webView.destroy();

                    // With a single Activity left in App.mStack, closing it would leave no screen,
                    // so MainActivity is started first; FLAG_ACTIVITY_NEW_TASK lets the start work
                    // even if App.mContext is not an Activity context.
                    if (App.mStack.size() == 1){
                        Intent intent = new Intent(App.mContext,MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.mContext.startActivity(intent);
                    }
                    App.finishActivity(WebViewNoNavActivity.class);
                }
            }
        });
    }

    /**
     * 获取设备的设备id
     */
    @JavascriptInterface
    public String getDevId() {
        // SPUtils.getString returns an empty string when devices_id has never been stored.
        return SPUtils.getInstance().getString("devices_id");
    }

    /**
     * 收藏
     */
    @JavascriptInterface
    public void collect(boolean collect,String position,String post_id) {
        Log.i("javascript","收藏 == "+collect);
        // position arrives as a string and is parsed to int, so "3" becomes 3; a non-numeric value
        // throws NumberFormatException and no event is posted.
        EventBus.getDefault().post(new V2EventCollect(collect,Integer.parseInt(position),post_id));
    }

    /**
     * 关注
     */
    @JavascriptInterface
    public void follow(boolean isFollow,String userId) {
        Log.i("event_bus_","关注----------------------------JavascriptInterface-------------------------------------------------");
        Log.i("event_bus_","JavascriptInterface----------userId == "+userId);
        // The constructor gets false, and the page's follow state is applied separately through
        // setFollow_status.
        V2EventFollow follow = new V2EventFollow(false);
        follow.setFollow_status(isFollow);
        // trim removes spaces around the id, so " 42 " parses as 42 instead of throwing.
        follow.setUserId(Long.parseLong(userId.trim()));
        EventBus.getDefault().post(follow);
    }
    /**
     * 点赞
     * favor = 点赞状态
     * favor_id = 点赞id
     */
    @JavascriptInterface
    public void favor(boolean favor,String favor_id) {
        V2EventFavor favorBean = new V2EventFavor(favor);
        favorBean.setPraise_id(Long.parseLong(favor_id));
        Log.i("javascript","favor_id == "+favor_id);
        Log.i("javascript","favor == "+favor);
        EventBus.getDefault().post(favorBean);
    }

    /**
     * 获取评论数
     */
    @JavascriptInterface
    public void getCommentNum(int count,String post_id) {
        // count already comes from script as an int; only post_id needs parsing to long before the
        // event is built.
        EventBus.getDefault().post(new V2EventCommentBean(count, Long.parseLong(post_id)));
    }

    /**
     * 打开查看大图查看图片
     * @param json  当前位置及以";"分隔的图片地址, as the JSON of a WebJsBean (index, content): the
     *              bridge hands a page's call only numbers, booleans and strings
     */
    @JavascriptInterface
    public void startFunction(String json) {
        // Gson maps the JSON object onto WebJsBean; for {"index":1,"content":"a.jpg;b.jpg"} the
        // split yields two images and the viewer opens at position 1.
        WebJsBean webJsBean = new Gson().fromJson(json, WebJsBean.class);
        Log.e("startFunction", "----有参"+webJsBean.getIndex());
        Log.e("startFunction", "----有参"+webJsBean.getContent());
        GridImageUtil.openImg(GridImageUtil.setImgBean(webJsBean.getContent().split(";")),webJsBean.getIndex());
    }

    /**
     * 打开其他人主页
     * @param user_id = 其他人ID
     * @param tab = 选中那个tab
     */
    @JavascriptInterface
    public void startOtherInfoActivity(String user_id,String tab,boolean isTab) {
        Intent intent = new Intent(context, OtherInfoActivity.class);
        // The profile has six tabs (0-5); any other tab value opens the first one.
        boolean known = tab != null && tab.trim().matches("[0-5]");
        // For example " 2 " trims to "2", matches and selects tab 2, while "6", "12" or null all
        // select 0.
        intent.putExtra("select_index", known ? Integer.parseInt(tab.trim()) : 0);
        // user_id must be numeric; Long.parseLong throws on anything else before the Activity
        // starts.
        intent.putExtra("user_id",Long.parseLong(user_id));
        context.startActivity(intent);
    }
    /**
     * Overload for pages that pass a user type instead of a tab; it always opens tab 0 and
     * forwards userType as an extra.
     */
    @JavascriptInterface
    public void startOtherInfoActivity(String user_id,int userType) {
        Intent intent = new Intent(context, OtherInfoActivity.class);
        intent.putExtra("select_index", 0);
        intent.putExtra("user_id",Long.parseLong(user_id));
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    /**
     * 打开BBS详情
     * @param bbs_id = BBS ID
     * @param bbs_name = BBS name
     * @param bbs_img = BBS img
     */
    @JavascriptInterface
    public void bbsDetail(String bbs_id,String bbs_name,String bbs_img,int userJoined) {
        Intent intent = new Intent(context, BBSDetailActivity.class);
        intent.putExtra("select_index",0);
        // bbs_id is parsed to long here, so the detail screen receives a number, while name,
        // picture and userJoined pass through unchanged.
        intent.putExtra("bbs_id",Long.parseLong(bbs_id));
        intent.putExtra("bbs_name",bbs_name);
        intent.putExtra("bbs_pic",bbs_img);
        intent.putExtra("userJoined",userJoined);
        context.startActivity(intent);
    }

    /**
     * 打开话题详情
     * @param label_id = LABEL ID
     * @param label_title = LABEL name
     */
    @JavascriptInterface
    public void topicDetail(String label_id,String label_title) {
        // When not logged in the login flow opens instead, and the return keeps the topic screen
        // from starting.
        boolean isLogin = SPUtils.getInstance().getBoolean("isLogin");
        if (!isLogin){
            context.startActivity(new Intent(context, InputPhoneActivity.class));
            return;
        }
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("label_id", label_id);
        intent.putExtra("label_title", label_title);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 选择BBS
     * @param bbs_id = BBS ID
     * @param bbs_title = BBS title
     */
    @JavascriptInterface
    public void selectBBSTag(String bbs_id,String bbs_title) {
        // The chosen forum is posted before WebViewActivity is finished, so the event is already
        // out when the picker page closes.
        EventBus.getDefault().post(new EventChooseBBS(bbs_id, bbs_title));
        App.finishActivity(WebViewActivity.class);
    }

    /**
     * 选择图片
     * @param num  = 图片下标
     */
    @JavascriptInterface
    public void getPhotoPath(final String num) {
        //通过回调函数执行js
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                // The selection count passed to selectPicture is 1, so only the first item is
                // read.
                LocalMedia pic = result.get(0);
                String filePath = "";
                // 1.media.isCut();当前图片是否裁剪过
                // 2.media.isCompressed();当前图片是否压缩过
                // 3.media.getCutPath();裁剪后的路径
                // 4.media.getCompressPath();压缩后的路径
                //如果压缩了，以取压缩路径为准
                if (pic.isCut() && !pic.isCompressed()) {
                    //裁剪过
                    filePath = pic.getCutPath();
                }else if (!pic.isCut() && !pic.isCompressed()) {
                    //原图
                    filePath = pic.getRealPath();
                }else {
                    // Any compressed image takes this branch, whether or not it was also cropped,
                    // so the compressed file is the one uploaded.
                    filePath = pic.getCompressPath();
                }
                HttpParams params = new HttpParams();
                params.put("file",new File(filePath));
                // The upload runs with a loading message shown by the dialog callback; the page
                // hears nothing until it succeeds.
                OkGoUtils.post(context, GlobalConstants.POST_FILE,params,new GsonDialogCallback<Results<V2FileUpBean>>(context,false,App.mContext.getString(R.string.load_ing_img)) {

                    @Override
                    public void onSuccess(Response<Results<V2FileUpBean>> response) {
                        String img = response.body().getData().getLink();
                        Log.i("select_img_","img == "+img);
                        // Calls the page's callbackpic with the index the page first sent and the
                        // uploaded link, each spliced between single quotes, so the page can place
                        // the image in the right slot.
                        webView.loadUrl("javascript:callbackpic('"+num+"','"+img+"')");
                        // The picker's image cache is cleared only after a successful upload;
                        // requireNonNull throws if no Activity is current at that moment.
                        PictureCacheManager.deleteCacheDirFile(Objects.requireNonNull(App.currentActivity()), SelectMimeType.ofImage());
                    }

                    @Override
                    public void onError(Response<Results<V2FileUpBean>> response) {
                        // On failure only a toast is shown and callbackpic is never called.
                        ToastUtils.show(R.string.select_pic_error);
                    }
                });
            }
        });
    }

    /**
     * 提交认证信息
     */
    @JavascriptInterface
    public void commitRZ() {
        // Listeners receive a login event carrying true once the page submits its verification
        // data.
        EventBus.getDefault().post(new V2EventLogin(true));
    }

    /**
     * 登陆
     */
    @JavascriptInterface
    public void login() {
        // The login screen starts first, MainActivity is started only if it is not already in the
        // stack, and then each WebView host class that is open is finished.
        context.startActivity(new Intent(context, InputPhoneActivity.class));
        if (App.isHere(MainActivity.class) == null) {
            ActivityUtils.startActivity(new Intent(context, MainActivity.class));
        }
        //强制关闭webview界面
        if (App.isHere(WebViewNoNavActivity.class) != null) {
            App.finishActivity(WebViewNoNavActivity.class);
        }
        if (App.isHere(WebViewActivity.class) != null) {
            App.finishActivity(WebViewActivity.class);
        }
        if (App.isHere(WebViewNoCacheActivity.class) != null) {
            App.finishActivity(WebViewNoCacheActivity.class);
        }
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    public String getToken() {
        // Empty string when no token has been stored, which the page gets as its result.
        return SPUtils.getInstance().getString("token");
    }

    /**
     * 分享
     * @param title  = 分享标题
     * @param content  = 分享描述
     * @param img  = 分享图标
     * @param categoryId  = 分享地址分类
     * @param post_id  = 分享地址根据id
     */
    @JavascriptInterface
    public void share(String title,String content,String img,String categoryId,String post_id,String description) {
        Log.i("share_","categoryId == "+categoryId);
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(title);
        shareBean.setText(content);
        ShareWxUtils.setImgUrl(img, shareBean);

        // categoryId must be numeric; ShareWxUtils builds the share URL from it together with
        // post_id.
        ShareWxUtils.setUrl(Integer.parseInt(categoryId), post_id, shareBean);
        // postId is a static field of ShareWxUtils, so it holds the most recently shared post for
        // every user of that class.
        ShareWxUtils.postId = post_id;
        new ShareWxUtils(context, ShareWxUtils.TYPE_WEB, shareBean).shareDialog(false);
    }
    /**
     * 微信好友分享
     * @param url  = 分享地址
     */
    @JavascriptInterface
    public void shareWxFriend(String url) {
        System.out.println("还有地哎哟更不能的");
        // Forwards code 1 with the url only when a callback was supplied; otherwise the call does
        // nothing.
        if (onCallBack != null) onCallBack.onCallBack(1, url);
    }
    /**
     * 编辑文章
     * @param type = 1 为图文，其他为视频
     * @param postId = 文章id
     */
    @JavascriptInterface
    public void gotoEdit(String type,String classifyId,String postId,String userId) {
        String whereCome;
        Intent intent;
        // type "1" opens the article editor with whereCome edit_publish_news; any other number,
        // such as "2", opens the video editor; a non-numeric type throws.
        if (Integer.parseInt(type) == 1){
            intent = new Intent(context, PublishNewsActivity.class);
            whereCome = "edit_publish_news";
        }else {
            intent = new Intent(context, PublishLongVideoActivity.class);
            whereCome = "edit_publish_video";
        }
        intent.putExtra("whereCome",whereCome);
        // postId is parsed to long, so the editors receive a number rather than the page's string.
        intent.putExtra("postId", Long.parseLong(postId));
        context.startActivity(intent);
    }

    /**
     * 删除文章
     */
    @JavascriptInterface
    public void deleteArticle() {
        Log.i("event_","-------------------delete--111111111111--------------");
        EventBus.getDefault().post(new EventDeleteBean(true));
    }


    /**
     * 举报
     * @param userId = 发布者id
     * @param postId = 文章id
     */
    @JavascriptInterface
    public void jubaoFn(long userId,long postId) {
        // Three outcomes: not logged in opens login; reporting one's own post shows a toast;
        // otherwise ReportActivity gets both ids.
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            context.startActivity(new Intent(context, InputPhoneActivity.class));
        } else {
            // SPUtils.getLong returns -1 when user_id is absent, so a stored id is needed for the
            // self-report check to match.
            if (userId == SPUtils.getInstance().getLong("user_id")) {
                ToastUtils.show("不支持举报自己发布的内容");
            } else {
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("postId", postId);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 是否显示标题栏
     * @param isShowBar = 是否显示
     */
    @JavascriptInterface
    public void showTitlebar(boolean isShowBar) {
        // Only a WebViewActivity host has a title bar to change; for any other context the call is
        // ignored.
        if (context instanceof WebViewActivity) {
            ((WebViewActivity) context).showTitleBar(isShowBar);
        }
    }

    /**
     * 查看图片
     * @param imgUrl = 图片地址
     */
    @JavascriptInterface
    public void openImageUrl(String imgUrl) {
        // Null or empty urls are ignored instead of opening an empty preview.
        if (!TextUtils.isEmpty(imgUrl)) {
            PictureSelectorUtils.picturePreview_single(new GridImageBean(imgUrl));
        }
    }

    /**
     * 打开文件地址
     * @param fileUrl = 文件地址
     */
    @JavascriptInterface
    public void openCACAFileUrl(String fileUrl) {
        if (!TextUtils.isEmpty(fileUrl)) {
            // ACTION_VIEW lets the system pick an app for the URI; it is started from the current
            // Activity rather than the stored context.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(fileUrl));
            App.currentActivity().startActivity(intent);
        }
    }

    /**
     * Lets the host handle some bridge calls itself; code tells which call it was, with 1 sent by
     * shareWxFriend and msg carrying its url.
     */
    public interface OnCallBacks {
        void onCallBack(int code, String msg);
    }
}
