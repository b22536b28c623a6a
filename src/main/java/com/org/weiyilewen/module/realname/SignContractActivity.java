/*
 * Shows an agreement PDF and, when type is 0, lets the user sign it. The presenter supplies the
 * PDF address; after storage permission is granted the file is downloaded into the external cache,
 * and the download-complete receiver opens it in the PDFView. Signing runs through an SMS code
 * entered in SignFragmnet, then HandSignActivity for the drawn signature, whose Base64 result
 * onActivityResult submits with sign. A successful sign posts refresh events and closes this
 * screen together with SignActivity and WebViewActivity.
 */
package com.org.weiyilewen.module.realname;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.FileConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.SignContractInfo;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.model.event.EventSignContract;
import com.org.weiyilewen.module.mine.SettingBean;
import com.org.weiyilewen.module.sign.SignActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.FileUtil;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SignContractActivity extends BaseActivity implements SignContract.IView,
        PermissionUtil.PermissionBack {
    /**
     * Request code passed to HandSignActivity and checked again in onActivityResult.
     */
    private static final int REQUEST_FORM_SIGN_CONTRACT = 2010;
    @BindView(R.id.pdfview)
    PDFView pdfview;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvDes1)
    TextView tvDes1;
    @BindView(R.id.cvBottom)
    CardView cvBottom;
    @BindView(R.id.btnSign)
    Button btnSign;
    @BindView(R.id.btnComplete)
    Button btnComplete;

    private SignPresenter signPresenter;

    private WebSettings settings;
    /**
     * Code-entry dialog. It is null until the first code is sent and is reset to null on dismiss,
     * so the next send builds a new one.
     */
    private SignFragmnet fragment;

    /**
     * 0 shows the signing controls; any other value shows the read-only protocol view.
     */
    private int type;
    /**
     * Name of the downloaded PDF inside the external cache. downLoadFile sets it, and openFile and
     * deleteCacheFile read it.
     */
    private String fileName;
    private int state = 0; //0 按当前用户id签约，其他按projectId签约
    /**
     * Id of the current download; the receiver opens the file only for a broadcast that carries
     * this id.
     */
    private long downloadId;
    private String url;
    private String user_phone;
    private String projectId;

    /**
     * Passes only type, so state stays 0 and signing uses the stored user id.
     */
    public static void startView(Context context, int type) {
        Intent intent = new Intent(context, SignContractActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startView(Context context, int type, int state, String projectId) {
        Intent intent = new Intent(context, SignContractActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("state", state);
        intent.putExtra("projectId", projectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_contract;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).init();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("type")) {
            // Without a "type" extra the field keeps 0, so the screen opens in signing mode.
            type = intent.getIntExtra("type", 0);
        }
        state = getIntent().getIntExtra("state", 0);
        projectId = getIntent().getStringExtra("projectId");
        // Registered here and unregistered in onDestroy. It acts only on this screen's
        // downloadId.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void initView() {
        if (type == 0) {//签署
            tvDes1.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.VISIBLE);
            btnSign.setVisibility(View.VISIBLE);
            btnComplete.setVisibility(View.GONE);
            cvBottom.setVisibility(View.VISIBLE);

        } else {
            // The bottom card holding both buttons is hidden, so neither sign nor complete can be
            // tapped in this mode.
            tvTitle.setText(R.string.electronic_protocol);
            tvDes1.setVisibility(View.GONE);
            cvBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        signPresenter = new SignPresenter(this);
        signPresenter.getSignaturePdfInfo(state);
    }

    @Override
    protected void initListener() {

    }

    private void toShowPdf() {
        if (TextUtils.isEmpty(url)) {
            progress.setVisibility(View.GONE);
            tvLoadError.setVisibility(View.VISIBLE);
            return;
        }
        // Downloading waits for storage permission, and the outcome arrives in onGranted or
        // onDenied.
        new PermissionUtil(this, this).getSDPermission(2, false);
    }

    @OnClick({R.id.ivBack, R.id.btnComplete, R.id.btnSign})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.btnComplete:
                onSignSuccess();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSign:
                // The phone number is read from preferences and reused later for resent codes and
                // for the final sign request.
                user_phone = SPUtils.getInstance().getString("user_phone");
                if (user_phone == null || user_phone.equals("")) {
                    ToastUtils.show("获取电话号失败");
                    return;
                } else {
                    if (OtherUtils.isFastClick(5000)) return;
                    signPresenter.sendCode(user_phone);
                }
                break;
            default:
                break;
        }
    }

    private void onSignSuccess() {
        ToastUtils.show(R.string.submit_success);
        // Both events are posted before the screens close, so their subscribers can refresh their
        // state.
        EventBus.getDefault().post(new EventSignContract(true));
        EventBus.getDefault().post(new EventRefresh());
        finish();
        App.finishActivity(SignActivity.class);
        App.finishActivity(WebViewActivity.class);
    }

    @Override
    public void isSignSuccess(boolean isSuccess) {
        dismissLoading();
        // A false result only clears the loading indicator and leaves the screen open for another
        // attempt.
        if (isSuccess) onSignSuccess();
    }

    @Override
    public void setSignaturePdfInfo(String pageInfo) {
        // A null address is ignored and leaves the progress bar showing; an empty one reaches
        // toShowPdf, which shows the error text.
        if (pageInfo == null) {
            return;
        }
        this.url = pageInfo;
        toShowPdf();
    }

    @Override
    public void setErrorMsg(String msg) {
        dismissLoading();
        // A null message only clears loading; any other error is shown and then closes the screen.
        if (msg == null) {
            return;
        }
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void setSendCode(String msg) {
        if (msg == null) {
            return;
        }
        // The first successful send opens the code dialog. Later sends, such as a resend from the
        // dialog, only restart its countdown.
        if (fragment == null) {
            fragment = new SignFragmnet();
            fragment.setPhone(user_phone);
            fragment.setOnCallBack(new SignFragmnet.OnCallBack() {
                @Override
                public void onCallSendCode(String data) {
                    signPresenter.sendCode(user_phone);
                }

                @Override
                public void onCallOkSendCode(String data) {
                    // data must be a decimal integer, or Integer.parseInt throws
                    // NumberFormatException. The code stays in SettingBean until onActivityResult
                    // sends it with the signature.
                    SettingBean.setCode(Integer.parseInt(data));
                    HandSignActivity.startView(SignContractActivity.this, REQUEST_FORM_SIGN_CONTRACT);
                }

                @Override
                public void onCallDismiss() {
                    fragment.dismiss();
                    fragment = null;
                }
            });
            fragment.show(getSupportFragmentManager(), "signContractactivity");
        } else {
            fragment.getBtnResend().startCountDown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed signature from HandSignActivity is handled; a cancel there leaves this
        // screen unchanged.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_FORM_SIGN_CONTRACT) {
            String imgBase64 = data.getStringExtra("imgBase64");
            if (TextUtils.isEmpty(imgBase64)) return;
            //图片的Base64字符串需要去掉开头的内容
            String base64Str = imgBase64;
            // Everything up to and including the first comma is dropped: for
            // "data:image/png;base64,AAAA" only "AAAA" is sent. Text with no comma is sent whole.
            if (imgBase64.contains(",")) {
                base64Str = imgBase64.substring(imgBase64.indexOf(",") + 1);
            }
            showLoading("");
            // Besides the id, the request carries the code saved in SettingBean and the phone read
            // when Sign was tapped. Loading stays up until isSignSuccess or setErrorMsg dismisses
            // it.
            if (state == 0) {
                signPresenter.sign(new SignContractInfo(SPUtils.getInstance().getLong("user_id"),
                        base64Str, state, SettingBean.getCode(), user_phone));
            } else {
                signPresenter.sign(new SignContractInfo(projectId,
                        base64Str, state, SettingBean.getCode(), user_phone));
            }
        }
    }

    //下载
    private void downLoadFile(String fileName) {
        // With no address or no name there is nothing to fetch, so the error text replaces the
        // progress bar.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            progress.setVisibility(View.GONE);
            tvLoadError.setVisibility(View.VISIBLE);
            return;
        }
        this.fileName = fileName;
        String externalCacheDir = FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath();
        // The file lands in the external cache directory. The receiver matches downloadId.
        downloadId = FileUtil.downLoadFile(this, url, externalCacheDir, fileName);
        System.out.println("互殴书" + url + "---" + fileName + "胡我去额为" + externalCacheDir);
    }

    //打开文件
    private void openFile() {
        // Progress is hidden before the name check, so it also goes away when no file name was
        // recorded.
        progress.setVisibility(View.GONE);
        if (fileName == null || fileName.isEmpty()) return;
        String externalCacheDir = FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath();
        File file = new File(externalCacheDir, fileName);
        // The page is scaled to the view's width, and annotations in the PDF are drawn.
        pdfview.fromFile(file).pageFitPolicy(FitPolicy.WIDTH).enableAnnotationRendering(true).load();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing against downloadId ignores completion broadcasts for any other download.
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
                    && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                openFile();
            }
        }
    };

    @Override
    public void onGranted() {
        // A millisecond timestamp plus ".pdf" gives each download its own name in the cache.
        downLoadFile(System.currentTimeMillis() + ".pdf");
    }

    /**
     * A denial does nothing here, so the progress bar stays and no PDF is shown.
     */
    @Override
    public void onDenied() {
    }

    private void deleteCacheFile() {
        String externalCacheDir = FileConfig.URL_EXTERNAL_CACHE.getAbsolutePath();
        // fileName is null when no download was started, and then there is nothing to delete.
        if (fileName != null) {
            FileUtil.deleteFile(new File(externalCacheDir, fileName).getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        deleteCacheFile();
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
