/*
 * Prepares a live broadcast before it starts. Once permission is granted, the camera is previewed
 * through a Tencent RTMP pusher, and the room name is prefilled from user info chosen by the
 * stored user type. The user uploads a cover through the picture selector and CommonPresenter,
 * picks a category from a dialog, and ticks the protocol box. Start validates these and asks the
 * presenter for push info. setPushInfo then starts a one-second Handler countdown that opens
 * LivePushActivity with the push URL, history id and name. perFinish stops the camera and clears
 * pending ticks on back, back press, countdown end and onDestroy.
 */
package com.org.weiyilewen.module.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.MLVBBaseActivity;
import com.org.weiyilewen.common.CommonContract;
import com.org.weiyilewen.common.CommonPresenter;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2LivePraiseNumBean;
import com.org.weiyilewen.model.V2LiveStatusBean;
import com.org.weiyilewen.model.V2LiveUrlBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.module.adapter.ChooseLiveTypeAdapter;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.List;

/**
 * 预先创建直播间
 *
 */
public class LivePrepareActivity extends MLVBBaseActivity implements LivePrepareContract.INewsView, CommonContract.IView {

    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPushRenderView;//腾讯云 预览界面
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.fl_count_down)
    FrameLayout fl_count_down;
    @BindView(R.id.et_live_name)
    EditText et_live_name;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;
    @BindView(R.id.fl_start_live)
    FrameLayout fl_start_live;
    @BindView(R.id.ck_protocol)
    CheckBox ck_protocol;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_type)
    TextView tv_type;
    //选择封面图片
    private String select_pic = "";
    /**
     * Null until startCamera runs, and set back to null by perFinish.
     */
    private V2TXLivePusher mLivePusher;
    /**
     * Set by setPushInfo and read by the countdown to build the push screen intent, and by cancel
     * to destroy the room.
     */
    private V2LiveUrlBean pushInfo;
    private LivePreparePresenter preparePresenter;
    private CommonPresenter commonPresenter;
    private Dialog liveTypeDialog;
    /**
     * -1 means no category chosen yet. It is sent as-is to getPushInfo and compared with each
     * category's parsed key.
     */
    private int selectType = -1;
    /**
     * Kept in step with the checkbox by the listener in initListener, and checked before starting.
     */
    private boolean checked_p;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_prepare;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
        StatusBarUtil.setImmersiveStatusBar(this, false);
    }

    @Override
    protected void initView() {
        // checked_p starts false, so a fresh screen shows the protocol unticked.
        if (checked_p) ck_protocol.setChecked(true);
        else ck_protocol.setChecked(false);
        // When permission is not yet held the preview starts later, from onPermissionGranted.
        if (checkPermission()) {
            startCamera();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        preparePresenter = new LivePreparePresenter(this);
        commonPresenter = new CommonPresenter(this);
        // The branch picks whose info fills the name. User type 6 with a saved bound user id above
        // 0 (for example 42) loads getUserInfo(42). Type 6 with no saved id (the default is -1)
        // loads MA info. Type 7 loads student info. Types 4 and 5 load organisation info. Anything
        // else loads the logged-in user_id.
        if (SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("last_bind_user_id", -1) > 0) {//如果在MA身份状态下有查看过某个人的话，获取当前查看状态下的人信息
            preparePresenter.getUserInfo(SPUtils.getInstance().getLong("last_bind_user_id"));
        } else if (SPUtils.getInstance().getInt("user_type") == 6) {//MA
            preparePresenter.getMaInfo();
        } else if (SPUtils.getInstance().getInt("user_type") == 7) {//代表学生
            preparePresenter.getStudentInfo();
        } else if (SPUtils.getInstance().getInt("user_type") == 5 || SPUtils.getInstance().getInt("user_type") == 4) {//代表机构
            preparePresenter.getOrgInfo();
        } else {
            preparePresenter.getUserInfo(SPUtils.getInstance().getLong("user_id"));
        }
    }

    //获取权限
    @Override
    protected void onPermissionGranted() {
        startCamera();
    }

    @Override
    protected void initListener() {
        ck_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked_p = isChecked;
            }
        });
        // Filters run in order: spaces are filtered first, then input is capped at 15 characters.
        et_live_name.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(15)});
        et_live_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {

                // Consuming the hardware Enter key keeps it from acting on the single-line name.
                // IME action buttons arrive with a null event and fall through to default
                // handling.
                if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) {

                    return true;

                }
                return false;
            }
        });
        et_live_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {//改变前调用

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {//改变中调用

            }

            @Override
            public void afterTextChanged(Editable editable) {//改变后调用

            }
        });
    }


    /**
     * 唤醒摄像头
     */
    private void startCamera() {
        // Each call builds a new RTMP-mode pusher bound to the preview view. The true argument
        // requests the front camera.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        mLivePusher.setRenderView(mPushRenderView);
        mLivePusher.startCamera(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_start_live, R.id.rl_cover, R.id.tv_protocol_link, R.id.rl_type, R.id.iv_cancel_live_2})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cancel_live_2:
                // Cancel during the countdown removes pending ticks and restores the count to 3
                // and the flag to true, so a later start counts from 3 again. It swaps back to the
                // start panel and destroys the room only when push info was already received.
                if (OtherUtils.isFastClick()) return;
                handler.removeCallbacksAndMessages(null);
                continueCount = true;
                timeCount = 3;
                tv_count_down.setText(String.valueOf(timeCount));
                fl_start_live.setVisibility(View.VISIBLE);
                fl_count_down.setVisibility(View.GONE);
                if (pushInfo != null && preparePresenter != null) {
                    preparePresenter.destroyRoom(String.valueOf(pushInfo.getHistoryId()), false);//销毁直播间
                }
                break;
            case R.id.tv_start_live://开始直播
                // Checks run in order: cover, name, protocol, then a five-second click throttle. A
                // tap that fails validation returns before the throttle is consulted.
                if (TextUtils.isEmpty(select_pic)) {
                    ToastUtils.show("请上传封面");
                    return;
                }
                if (TextUtils.isEmpty(et_live_name.getText().toString())) {
                    ToastUtils.show("直播间名称不能为空");
                    return;
                }
                if (!checked_p) {
                    ToastUtils.show("请同意直播协议");
                    return;
                }
                if (OtherUtils.isFastClick(5000)) {
                    ToastUtils.show("点击过快，请稍后重试");
                    return;
                }
                // Without camera permission nothing is requested. A later tap retries once
                // permission is granted.
                if (checkPermission()) {
                    preparePresenter.getPushInfo(select_pic, et_live_name.getText().toString(), selectType);
                }
                break;
            case R.id.tv_protocol_link://直播协议
                Intent intent = new Intent(App.mContext, WebViewActivity.class);
                intent.putExtra("url", GlobalConstants.PRIVACY_LIVE);
                intent.putExtra("title", "直播协议");
                startActivity(intent);
                break;
            case R.id.rl_cover:
                if (OtherUtils.isFastClick()) return;
                selectPic();
                break;
            case R.id.iv_back:
                // The camera and countdown are released before the activity closes.
                perFinish();
                finish();
                break;
            case R.id.rl_type:
                // Categories are fetched on every tap, and the dialog is built when setLiveType
                // receives them.
                preparePresenter.getLiveType();
                break;
        }
    }

    private void selectPic() {
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                // Only one image is requested, so the first entry is the selection.
                LocalMedia media = result.get(0);
                String path;
                // Path choice: cropped and not compressed uses the crop path, untouched uses the
                // original path, and any compressed result uses the compressed path.
                if (media.isCut() && !media.isCompressed()) {  // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCut() && !media.isCompressed()) { // 原图
                    path = media.getPath();
                } else {
                    path = media.getCompressPath();
                }
                // An untouched pick whose path is a content URI cannot be opened as a File, so the
                // media's real path is uploaded instead. Upload results arrive in upSuccess or
                // uploadError.
                if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                    commonPresenter.upFile(new File(media.getRealPath()), 0);
                } else commonPresenter.upFile(new File(path), 0);
            }
        });
    }

    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {

    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void destoryRoom() {

    }

    @Override
    public void getArticleDetails(V2PostDetailInfo info) {

    }

    @Override
    public void setList(V2CommonBean data) {

    }

    @Override
    public void setPraisenum(V2LivePraiseNumBean data) {

    }

    @Override
    public void setPushInfo(V2LiveUrlBean data) {
        // The start panel is swapped for the countdown, and the first tick is posted one second
        // later.
        fl_start_live.setVisibility(View.GONE);
        fl_count_down.setVisibility(View.VISIBLE);
        pushInfo = data;
        handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
    }

    @Override
    public void setLiveType(List<V2HospitalRankBean> data) {
        //切换直播类别
        if (liveTypeDialog != null) {
            liveTypeDialog.dismiss();
            liveTypeDialog = null;
        }
        liveTypeDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_live_type_dialog_layout, null);
        liveTypeDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Width is the screen width minus 8 pixels, and height is half the screen height.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 8;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        contentView.setLayoutParams(layoutParams);
        liveTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
        liveTypeDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        liveTypeDialog.show();
        RecyclerView rv_choose_type = contentView.findViewById(R.id.rv_choose_type);
        // Marks only the category whose parsed key equals selectType. With selectType -1, no item
        // is marked unless a key is "-1". A non-numeric key throws NumberFormatException.
        for (V2HospitalRankBean bean : data) {
            if (selectType == Integer.parseInt(bean.getDictKey())) bean.setChecked(true);
            else bean.setChecked(false);
        }

        rv_choose_type.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        ChooseLiveTypeAdapter adapter = new ChooseLiveTypeAdapter(this, data);
        adapter.setOnItemClickListener(new ChooseLiveTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                V2HospitalRankBean bean = data.get(position);
                tv_type.setText(bean.getDictValue());
                // The label shows the display value while the numeric key is what gets submitted.
                selectType = Integer.parseInt(bean.getDictKey());
                liveTypeDialog.dismiss();
            }


        });
        rv_choose_type.setAdapter(adapter);
    }

    @Override
    public void setUsersInfo(V2DoctorInfo data) {
        // For a real name X the field becomes "X的直播", still subject to the 15-character filter.
        // The name is also kept for the push screen.
        et_live_name.setText(data.getRealName() + "的直播");
        realName = data.getRealName();
    }


    int timeCount = 3;
    boolean continueCount = true;
    /**
     * Every message runs one tick, then schedules the next one second later while continueCount is
     * true. The message code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countNum();
            if (continueCount)
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
        }
    };
    String realName = "";

    private void countNum() {
        // Trace from 3: the first tick shows 2, the second shows 1 and launches, so the push
        // screen opens about two seconds after setPushInfo.
        timeCount--;
        tv_count_down.setText(String.valueOf(timeCount));
        if (timeCount == 1) {
            continueCount = false;
            // Stops further ticks. handleMessage also sees continueCount false and does not
            // reschedule.
            handler.removeCallbacksAndMessages(null);
            //关闭倒计时跳转页面
            Intent intent = new Intent(this, LivePushActivity.class);
            intent.putExtra("push_url", pushInfo.getPushUrl());
            intent.putExtra("live_id", String.valueOf(pushInfo.getHistoryId()));
            intent.putExtra("username", realName);
            startActivity(intent);
            perFinish();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        perFinish();
        finish();
    }

    /**
     * 关闭页面前先销毁资源
     */
    private void perFinish() {
        // Can be called more than once, because the pusher is nulled after stopping and removing
        // messages is harmless when none are pending.
        if (mLivePusher != null) {
            mLivePusher.stopCamera();
            mLivePusher = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setError(String data) {

    }

    @Override
    public void setPushUrlError() {

    }

    @Override
    public void setLiveStatus(V2LiveStatusBean bean) {

    }

    @Override
    public void quitGroup() {

    }

    @Override
    protected void onDestroy() {
        perFinish();
        super.onDestroy();
    }

    @Override
    public void upSuccess(V2FileUpBean data) {
        // On success the link becomes the cover, is shown rounded with radius 4, and the
        // selector's image cache is cleared. A null result is handled as an upload error.
        if (data != null) {
            select_pic = data.getLink();
            AppImageLoader.RoundImage(select_pic, R.mipmap.icon_live_select, R.mipmap.icon_live_select, iv_cover, 4);
            PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage());
        } else uploadError(0);
    }

    @Override
    public void uploadError(int data) {
        // Clearing the link makes the next start attempt ask for a cover again.
        select_pic = "";
    }

    @Override
    public void createOrJoinRoom(boolean isOk) {

    }
}
