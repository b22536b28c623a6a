/*
 * Settings screen for the signed-in user: it shows the local cache size and app version, sends row
 * clicks to other screens, clears picture and image caches, logs out, and checks for, downloads
 * and installs an APK update. The MinePresenter, IsSignPresenter and SignPresenter do the network
 * work and report back through the contract view methods implemented here, which update the labels
 * and dialogs. A repeating task on a main-thread Handler checks every 2 seconds whether the
 * signing row applies to the stored user type and asks for the signing status. The answer sets
 * signedStatu, which decides where a tap on that row goes. Dialogs are built on first use and
 * reused, and onDestroy dismisses them and clears the Handler.
 */
package com.org.weiyilewen.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.lzy.okgo.model.Progress;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.AppBean;
import com.org.weiyilewen.app.FileConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.Version2Bean;
import com.org.weiyilewen.model.event.EventRemove;
import com.org.weiyilewen.model.event.EventSignContract;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.login.management.AccountManageActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.realname.IsSignContract;
import com.org.weiyilewen.module.realname.IsSignPresenter;
import com.org.weiyilewen.module.realname.SignContractActivity;
import com.org.weiyilewen.module.sign.SignActivity;
import com.org.weiyilewen.module.sign.SignContract;
import com.org.weiyilewen.module.sign.SignPresenter;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.FileUtil;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.apk.ApkInstallUtils;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 设置
 */
public class SettingActivity extends BaseActivity implements MineContract.IView, IsSignContract.IView, View.OnClickListener, ApkInstallUtils.ApkInstallInterface, SignContract.IView {

    /**
     * Logout confirmation dialog; showLogoutDialog dismisses and rebuilds it on every call, and
     * its button listeners read this field, so they always close the current instance.
     */
    private Dialog mDdialog;
    /**
     * This view, the percent label and the progress bar are assigned only when downloadDialog
     * inflates its layout, and downloadProgress writes to them.
     */
    private TextView tv_download;
    private TextView tv_download_percent;
    private ProgressBar pb_download;
    /**
     * Assigned once when the version dialog is first inflated and reused by every later
     * showUpdateDialog call.
     */
    private WebView wv_desc;
    private Dialog dialog_download;
    private Dialog dialog_version;
    private Dialog dialog_clean_cache;
    private Dialog dialog;
    private TextView tv_version_dialog;
    private TextView tv_version_cancel;
    private MinePresenter presenter;
    /**
     * Path of the last finished download, kept so onActivityResult can retry the install after the
     * unknown-sources settings page returns; it stays empty until a download reaches 100%.
     */
    private String filePath;
    private IsSignPresenter signPresenter;
    private SignPresenter signPresenters;
    @BindView(R.id.tv_clear_cache)
    TextView tv_clear_cache;
    @BindView(R.id.iv_to_update)
    ImageView iv_to_update;
    @BindView(R.id.tv_version_setting)
    TextView  tv_version_setting;
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.ll_check_updates)
    LinearLayout ll_check_updates;
    /**
     * 1 when the last status reply reported the user as signed, otherwise 0; it picks the target
     * of the ll_sign click.
     */
    private int signedStatu=0;
    @BindView(R.id.tv_sign_status)
    TextView tv_sign_status;
    /**
     * The polling runnable from startGetMessageNums; it re-posts itself, so removeCallbacks on it
     * is the only way the loop stops.
     */
    private Runnable mTasks;
    /**
     * Bound to the main looper so the polling task and the delayed SignActivity launch run on the
     * UI thread, where they touch views.
     */
    private final Handler mHandlers = new Handler(Looper.getMainLooper());

    @Override
    protected boolean isHasEvent()
    {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.setting_system);
        //本地总缓存
        String[] urlArr = {FileConfig.URL_CACHE_S, FileConfig.URL_FILE_S, FileConfig.URL_EXTERNAL_CACHE_S, FileConfig.URL_EXTERNAL_FILE_S};
        // Adds up the sizes of the four cache and file locations and prints them to two decimals,
        // so a total of 12.3456 shows as "12.35M".
        tv_clear_cache.setText(String.format("%.2fM", FileUtil.getFileOrFilesSize(3, urlArr[0], urlArr[1], urlArr[2], urlArr[3])));
        tv_version_setting.setText("V" + new ApkVersionUtils().getVersionName(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenters are created before polling starts because the first posted run of the
        // polling task may already call signPresenter.
        presenter = new MinePresenter(this, this);
        signPresenter = new IsSignPresenter(this);
        signPresenters = new SignPresenter(this,this);
        startGetMessageNums();
        //启动检测版本更新
        presenter.version_update(new ApkVersionUtils().getVersionName(this), false);
        ll_check_updates.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.ll_info_permission, R.id.ll_sign,R.id.ll_account_management, R.id.ll_privacy, R.id.ll_clear_cache, R.id.ll_check_update, R.id.ll_agreement, R.id.tv_out_login})
    @Override
    public void onClick(View v) {
        // Drops a repeated tap on the same view id, so a double tap does not start two screens or
        // two requests.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_info_permission:
                startActivity(new Intent(SettingActivity.this,InfoPermisionActivity.class));
                break;
            case R.id.ll_privacy:
                Intent intent = new Intent(App.mContext, WebViewActivity.class);
                intent.putExtra("url", GlobalConstants.PRIVACY);
                intent.putExtra("title", "隐私保护政策");
                startActivity(intent);
                break;
            case R.id.ll_agreement:
                intent = new Intent(App.mContext, WebViewActivity.class);
                intent.putExtra("url", GlobalConstants.SERVICE);
                intent.putExtra("title", "用户服务协议");
                startActivity(intent);
                break;
            case R.id.ll_clear_cache:
                cleanCacheDialog();
                break;
            case R.id.ll_account_management:
                startActivity(new Intent(SettingActivity.this, AccountManageActivity.class));
                break;
            case R.id.tv_out_login:
                showLogoutDialog();
                break;
            // tv_dialog_cancel and tv_dialog_resume are not in the @OnClick list; their taps
            // arrive here because cleanCacheDialog registers this activity as their listener.
            case R.id.tv_dialog_cancel:
                if (dialog_clean_cache != null) dialog_clean_cache.dismiss();
                break;
            case R.id.ll_check_update:
                // A second fast-click guard on top of AntiShake before a network check is sent.
                if (OtherUtils.isFastClick()) return;
                String s = new ApkVersionUtils().getVersionName(this);
                // true marks a user-started check, so version_update opens the update dialog when
                // the reply says an update is required.
                presenter.version_update(s, true);
                break;
            case R.id.tv_dialog_resume:
                if (dialog_clean_cache != null) dialog_clean_cache.dismiss();
                // Removes the picture selector's cache folders, then drops Glide's memory cache
                // below.
                PictureCacheManager.deleteAllCacheDirFile(this);
                PictureCacheManager.deleteAllCacheDirRefreshFile(this);
                PictureCacheManager.deleteAllCacheDirFile(this, new OnCallbackListener<String>() {
                    @Override
                    public void onCall(String data) {

                    }
                });
                Glide.get(this).clearMemory();
                String[] urlArray = {FileConfig.URL_CACHE_S, FileConfig.URL_FILE_S, FileConfig.URL_EXTERNAL_CACHE_S, FileConfig.URL_EXTERNAL_FILE_S};
                FileUtil.getFileOrFilesSize(3, urlArray[0], urlArray[1], urlArray[2], urlArray[3]);
                // The label is set straight to "0M" rather than taken from the size computed just
                // above.
                tv_clear_cache.setText("0M");
                ToastUtils.show("清除缓存成功");
                break;
            case R.id.ll_sign:
                // SettingBean's state goes back to 0 before either branch runs.
                SettingBean.setState(0);
                // Users already signed go straight to the contract screen. Others open
                // SignActivity after 500 ms, which lets a status reply that is still on its way
                // update signedStatu first.
                if (this.signedStatu==1){
                    SignContractActivity.startView(this,1);
                }else{
                    mHandlers.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // signedStatu is read when the delayed task runs, not when the row was
                            // tapped.
                            SettingBean.setSignedStatu(signedStatu);
                            Intent intent = new Intent(App.mContext,SignActivity.class);
                            startActivity(intent);
                        }
                    },500);
                }
                break;
        }
    }


    private void showLogoutDialog(){
        // Dismissing and dropping the old dialog means only one logout dialog is ever shown.
        if (mDdialog!=null){
            mDdialog.dismiss();
            mDdialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView tv_title = view.findViewById(R.id.dialog_title);
        TextView tv_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        View view1 = view.findViewById(R.id.v_line);


        tv_title.setText("退出当前账号");
        tv_content.setText("是否退出当前账号");
        tv_cancel.setText("取消");
        tv_sure.setText("退出");
        tv_sure.setTextColor(Color.parseColor("#FC474C"));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDdialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the logout request is sent here; clearing data and leaving the screen
                // happen in loginOutCallBack. The dialog closes and EventRemove with state "1" is
                // posted right away, whatever the request later returns.
                if (presenter != null) {
                    presenter.login_out(true);
                }
                mDdialog.dismiss();
                EventRemove r = new EventRemove();
                r.setState("1");
                EventBus.getDefault().post(r);
                if (AppBean.getAdapter()!=null){
                    AppBean.getAdapter().setState();
                }
            }
        });

        mDdialog = DialogUtils.initDialog_custom_2(this, view);
        mDdialog.show();
    }

    @Override
    public void loginOutCallBack(String result) {
        // After a successful logout, stored preferences are cleared, a logged-out event is
        // broadcast, the phone-input screen opens, and finish keeps Back from returning to this
        // screen.
        SPConfig.clearSP();
        EventBus.getDefault().post(new V2EventLogin(false));
        startActivity(new Intent(this, InputPhoneActivity.class));
        finish();
    }

    @Override
    public void setGuideId(V2RuleInfo data) {

    }

    private void cleanCacheDialog() {
        View view;
        // The dialog is built once; later calls only show it again.
        if (dialog_clean_cache == null) {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_bg_white, null);
            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_dialog_resume).setOnClickListener(this);
            dialog_clean_cache = DialogUtils.dialog_base(this, view);
        }
        dialog_clean_cache.show();
    }
    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed so no window outlives the activity.
        super.onDestroy();
        if (dialog_clean_cache != null) dialog_clean_cache.dismiss();
        if (dialog_version != null) dialog_version.dismiss();
        if (dialog_download != null) dialog_download.dismiss();
        if (mDdialog != null) mDdialog.dismiss();
        if (mHandlers != null&&mTasks!=null) {
            mHandlers.removeCallbacks(mTasks);
        }
        // With a null token, every pending post is removed, including the polling loop and a
        // pending delayed SignActivity launch, so none of them runs after destroy.
        mHandlers.removeCallbacksAndMessages(null);
    }
    @Override
    public void getUserInfoError() {
    }

    @Override
    public void setUsersInfo(V2DoctorInfo data) {
    }

    @Override
    public void setSignContract(String data) {
    }


    @Override
    public void version_update(Version2Bean response, boolean is_user, boolean must_update) {
        // A null reply is ignored. For a user-started check, only a required update does anything
        // (it opens the dialog); an automatic check instead relabels the version row as having a
        // new version or as already up to date.
        if (response != null) {
            if (is_user) {
                if (must_update) showUpdateDialog(response);
                return;
            }
            if (must_update) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                // The HTML font tag colours only the suffix text, which Html.fromHtml turns into
                // styled text.
                String s = new ApkVersionUtils().getVersionName(this) + "<font color='#296afc'>  有新版本</font>";
                tv_version_setting.setText(Html.fromHtml(s));
                iv_to_update.setVisibility(View.VISIBLE);
            } else {
                tv_version_setting.setText("已是最新" + new ApkVersionUtils().getVersionName(this));
                iv_to_update.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 版本更新
     */
    protected void showUpdateDialog(final Version2Bean versionBean) {
        View view;
        // The download listener is attached only when the dialog is first built, so it keeps the
        // versionBean of that first call; the version text and description below are refreshed on
        // every call.
        if (dialog_version == null) {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_version_update, null);
            wv_desc = (WebView) view.findViewById(R.id.wv_desc);
            tv_version_dialog = (TextView) view.findViewById(R.id.tv_version);
            tv_version_cancel = (TextView) view.findViewById(R.id.tv_version_cancel);
            tv_version_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) return;
                    dialog_version.dismiss();
                }
            });
            view.findViewById(R.id.tv_version_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) return;
                    // The download dialog is also built once and reused. It opens over the version
                    // dialog before the download starts, so progress callbacks have views to write
                    // to.
                    if (dialog_download == null) {
                        dialog_download = downloadDialog();
                    }
                    dialog_download.show();
                    presenter.download_apk(versionBean.getDownloadUrl());
                    if (false) {
                        dialog_version.dismiss();
                    }
                }
            });
            dialog_version = DialogUtils.initDialog_custom_2(this, view);
        }
        tv_version_dialog.setText(versionBean.getVersion());
        // TextUtils.isEmpty treats null as empty, so a missing description falls back to the stock
        // update tip, which is also loaded as HTML.
        if (!TextUtils.isEmpty(versionBean.getDescription())) {
            wv_desc.loadDataWithBaseURL(null, versionBean.getDescription(), "text/html", "utf-8", null);
        } else {
            wv_desc.loadDataWithBaseURL(null, getString(R.string.update_version_tip), "text/html", "utf-8", null);
        }
        tv_version_cancel.setVisibility(View.VISIBLE);
        dialog_version.show();
    }

    private Dialog downloadDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_download_loading, null);
        pb_download = (ProgressBar) view.findViewById(R.id.pb_download);
        tv_download_percent = (TextView) view.findViewById(R.id.tv_download_percent);
        tv_download = (TextView) view.findViewById(R.id.tv_download);
        // Cannot be cancelled by Back or an outside touch; only downloadProgress at 100% or
        // downloadError closes it.
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    @Override
    public void downloadProgress(Progress progress) {
        // fraction runs from 0 to 1. For 0.456 the bar gets 45, because the cast truncates, while
        // both labels show 46, because they round.
        pb_download.setProgress((int) (progress.fraction * 100));
        tv_download_percent.setText(Math.round(progress.fraction * 100) + "%");
        tv_download.setText(Math.round(progress.fraction * 100) + "/100");

        // Only an exact fraction of 1.0 counts as finished; the download dialog closes, the path
        // is stored, and installation starts.
        if (progress.fraction == 1.0) {
            if (dialog_download != null) dialog_download.dismiss();
            filePath = progress.filePath;
            new ApkInstallUtils(this, this, filePath).installApkO();
        }
    }

    @Override
    public void downloadError() {
        if (dialog_download != null) {
            dialog_download.dismiss();
        }
    }

    //android 8.0未知应用安装权限：
    @Override
    public void apkInstall() {
        // Opens the system page where this package can be allowed to install unknown apps. The
        // result returns to onActivityResult under the same request code.
        Uri packageURI = Uri.parse("package:" + AppUtils.getAppPackageName());
        startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), ApkInstallUtils.INSTALL_APK_REQUEST_CODE);
    }

    @Override
    public void collectInfo(V2CommonBean feedback) {

    }

    @Override
    public void setSignContractInfo(V2DoctorInfo data) {
        dismissLoading();
        // A signed reply stops the 2-second polling; an unsigned or null reply hides the label and
        // leaves polling running.
        if (data!=null&&data.getSignedStatus()==1){
            signedStatu=1;
            tv_sign_status.setVisibility(View.VISIBLE);
            if (mHandlers!=null&&mTasks!=null){
                mHandlers.removeCallbacks(mTasks);
            }
        }else{
            signedStatu=0;
            tv_sign_status.setVisibility(View.GONE);
        }
    }

    @Override
    public void setErrorMsg(String msg)
    {
        dismissLoading();
        // A null message only clears the loading indicator and shows no toast.
        if (msg == null) return;
        ToastUtils.show(msg);
    }
    public void startGetMessageNums(){
        // Runs once right away and then every 2 seconds. The row is shown only for user types 2, 8
        // and 6, and the status is requested only while App.isIsState() is true. Each call
        // replaces mTasks with a new loop.
        mTasks = new Runnable() {
            @Override
            public void run() {
                if (SPUtils.getInstance().getInt("user_type")==2||SPUtils.getInstance().getInt("user_type")==8||SPUtils.getInstance().getInt("user_type")==6) {
                    ll_sign.setVisibility(View.VISIBLE);
                    if (App.isIsState()){
                        signPresenter.isSign(SPUtils.getInstance().getLong("user_id"));
                    }
                }else{
                    ll_sign.setVisibility(View.GONE);
                }
                // Re-posted on every run whatever the outcome, so the loop ends only through
                // removeCallbacks in setSignContractInfo or onDestroy.
                mHandlers.postDelayed(this, 2000);
            }
        };
        mHandlers.post(mTasks);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventSignContract event) {
        if (signPresenter != null) {
            if (SPUtils.getInstance().getInt("user_type")==2||SPUtils.getInstance().getInt("user_type")==8||SPUtils.getInstance().getInt("user_type")==6) {
                ll_sign.setVisibility(View.VISIBLE);
                signPresenter.isSign(SPUtils.getInstance().getLong("user_id"));
            }else{
                ll_sign.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hasWorkStationPermission(String s) { }

    //android 8.0未知应用安装权限：
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any resultCode. The install is retried with the stored path, or skipped if
        // no download has finished.
        if (requestCode == ApkInstallUtils.INSTALL_APK_REQUEST_CODE) {
            Log.i("installApk", "设置了安装未知应用后的回调。。。");
            if (TextUtils.isEmpty(filePath)) return;
            new ApkInstallUtils(this, this, filePath).installApkO();
        }
    }

    @Override
    public void setSignContracts(String data) {
        if (dialog != null)dialog.dismiss();
        // The contract screen opens first; if a URL came back, a web page with an empty title then
        // opens over it.
        SignContractActivity.startView(this,1);
        if (data != null) {
            Intent
                    intent = new Intent(App.mContext, WebViewActivity.class);
            intent.putExtra("url", data);
            intent.putExtra("title", "");
            startActivity(intent);
        }
    }
}
