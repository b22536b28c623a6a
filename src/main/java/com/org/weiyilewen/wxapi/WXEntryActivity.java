/*
 * Handles callbacks from the WeChat Open SDK: requests coming from WeChat, such as opening a
 * shared message, and responses to requests this app sent, such as auth. Each intent from onCreate
 * or onNewIntent goes to IWXAPI.handleIntent, which calls back onReq or onResp. onReq parses a
 * shared message's JSON extra to choose a detail screen, then closes. onResp hands a successful
 * auth code to LoginPresenter or AccountManagePresenter, chosen by its state string. Their
 * callbacks loginCallBack, loginError and bindWx then decide the next screen and finish.
 */
package com.org.weiyilewen.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.related.Convert;
import com.org.weiyilewen.model.ShareBackBean;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.event.EventBindWx;
import com.org.weiyilewen.module.home.course.CourseDetailActivity;
import com.org.weiyilewen.module.home.detail.BBSContentDetailActivity;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.home.detail.TopicDetailActivity;
import com.org.weiyilewen.module.login.LoginContract;
import com.org.weiyilewen.module.login.LoginPresenter;
import com.org.weiyilewen.module.login.forget.ForgetPhoneActivity;
import com.org.weiyilewen.module.login.management.AccountManageContract;
import com.org.weiyilewen.module.login.management.AccountManagePresenter;
import com.org.weiyilewen.module.login.welcome.SplashActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, LoginContract.IView, AccountManageContract.IView {

    private IWXAPI api;
    private LoginPresenter loginPresenter;
    private AccountManagePresenter managerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with App.removeActivity in onDestroy, keeping App's activity list in step with
        // this screen's life.
        App.addActivity(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        Intent intent = getIntent();
        // The SDK parses the intent and calls back onReq or onResp on this handler. The presenters
        // are built after this call, which is why onResp recreates them when they are still null.
        api.handleIntent(intent, this);

        loginPresenter = new LoginPresenter(this, this);
        managerPresenter = new AccountManagePresenter(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later SDK intents for an existing instance are dispatched here the same way.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        /**
         * 处理从微信打开分享内容
         */
        Log.i("open_app", "WXEntryActivity----------------onReq-------------req.getType() = " + req.getType());
        Log.i("open_app", "WXEntryActivity----------------onReq-------------req = " + req);
        // Both the command type and the object's class are checked before the cast below. Any
        // other request is only logged, and the activity stays open.
        boolean is_message_from = req instanceof ShowMessageFromWX.Req;
        Log.i("open_app", "WXEntryActivity----------------onReq-------------req = " + is_message_from);
        if ((req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) && is_message_from) {
            try {
                ShowMessageFromWX.Req wxShowRequest = (ShowMessageFromWX.Req) req;
                String extInfo = wxShowRequest.message.messageExt;
                Log.i("open_app", "WXEntryActivity----------------onReq-------------extInfo = " + extInfo);

                // messageExt is JSON mapped to ShareBackBean: categoryId picks the screen and
                // postId is parsed to a long id. A null bean or id, or a non-numeric value, throws
                // into the empty catch, and finally still closes this activity.
                ShareBackBean bean = Convert.fromJson(extInfo, ShareBackBean.class);
                // 帖子
                if (bean.getCategoryId().equals("-1")) {
                    // Each branch first starts MainActivity when App.isHere finds none. categoryId
                    // "-1" opens BBSDetailActivity with select_index 0 and the post id as bbs_id.
                    if (App.isHere(MainActivity.class) == null) {
                        this.startActivity(new Intent(this, MainActivity.class));
                    }

                    Intent intent = new Intent(this, BBSDetailActivity.class);
                    intent.putExtra("select_index", 0);
                    intent.putExtra("bbs_id", Long.parseLong(bean.getPostId()));
                    this.startActivity(intent);
                } else if (bean.getCategoryId().equals("-2")) {  // 话题链接
                    if (App.isHere(MainActivity.class) == null) {
                        this.startActivity(new Intent(this, MainActivity.class));
                    }

                    // This intent is built on App.currentActivity() rather than this activity, and
                    // it passes postId as label_id.
                    Intent intent = new Intent(App.currentActivity(), TopicDetailActivity.class);
                    intent.putExtra("label_id", Long.parseLong(bean.getPostId()));
                    this.startActivity(intent);
                } else if (!TextUtils.isEmpty(bean.getCategoryId()) && Integer.parseInt(bean.getCategoryId()) == 3) {
                    // From here on, categoryId is parsed as an int, so a non-numeric value such as
                    // "abc" throws into the catch. "3" opens BBSContentDetailActivity with postId.
                    if (App.isHere(MainActivity.class) == null) {
                        this.startActivity(new Intent(this, MainActivity.class));
                    }

                    Intent intent = new Intent(this, BBSContentDetailActivity.class);
                    intent.putExtra("postId", Long.parseLong(bean.getPostId()));
                    this.startActivity(intent);
                } else if (!TextUtils.isEmpty(bean.getCategoryId()) && Integer.parseInt(bean.getCategoryId()) == 6) {
                    if (App.isHere(MainActivity.class) == null) {
                        this.startActivity(new Intent(this, MainActivity.class));
                    }

                    Intent intent = new Intent(this, CourseDetailActivity.class);
                    intent.putExtra("postId", Long.parseLong(bean.getPostId()));
                    this.startActivity(intent);
                } else if (!TextUtils.isEmpty(bean.getCategoryId()) && Integer.parseInt(bean.getCategoryId()) != 4) {
                    if (App.isHere(MainActivity.class) == null) {
                        this.startActivity(new Intent(this, MainActivity.class));
                    }

                    // Any other non-empty numeric category except 4, e.g. "5", is routed by
                    // CommonFun.gotoDetails with "wx_other" and fixed -1 and empty arguments.
                    CommonFun.gotoDetails(Integer.parseInt(bean.getCategoryId()), "wx_other", Long.parseLong(bean.getPostId()),
                            -1, "", -1, -1, -1);
                } else {
                    // Reached for an empty categoryId or for 4. SplashActivity is started only
                    // when no MainActivity exists; otherwise nothing opens and the activity just
                    // closes.
                    if (App.isHere(MainActivity.class) == null) {
                        this.startActivity(new Intent(this, SplashActivity.class));
                    }
                }
            } catch (Exception ignored) {

            } finally {
                // Runs after success or after a swallowed exception, so a bad payload still closes
                // this activity.
                finish();
            }
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Auth results are handled apart from every other response type. For auth, each outcome
        // except ERR_OK toasts and finishes at once, while ERR_OK leaves finishing to the
        // presenter callbacks.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp wx_resp;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i("login_wx", "用户拒绝授权登录");
                    ToastUtils.show(R.string.login_denied);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    Log.i("login_wx", "请先更新微信应用");
                    ToastUtils.show(R.string.errcode_unsupported);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i("login_wx", "用户取消授权登录");
                    ToastUtils.show(R.string.login_cancel);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Log.i("login_wx", "用户同意授权");
                    wx_resp = (SendAuth.Resp) resp;
                    String code = wx_resp.code;
                    String state = wx_resp.state;
                    // state echoes the state of the auth request and separates login from account
                    // binding. Any other state neither calls a presenter nor finishes.
                    if (state.equals("kepu_wx_login")) {
                        if (loginPresenter == null) {
                            loginPresenter = new LoginPresenter(this, this);
                        }
                        // The login outcome is handled by the LoginContract.IView callbacks
                        // loginCallBack and loginError below.
                        loginPresenter.login(code, "", "social", true);
                    } else if (state.equals("kepu_wx_authorization")) {
                        if (managerPresenter == null) {
                            managerPresenter = new AccountManagePresenter(this, this);
                        }
                        // The binding result is handled by the bindWx(boolean) callback below.
                        managerPresenter.bindWx(code, true);
                    }
                    break;
                default:
                    Log.i("login_wx", "授权失败");
                    ToastUtils.show(R.string.login_unknown);
                    finish();
                    break;
            }
        } else {
            switch (resp.getType()) {
                /**
                 * 微信小程序返回
                 */
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                    // A mini-program return only reads extMsg; this branch does not finish the
                    // activity.
                    WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
                    String extra = launchMiniProResp.extMsg; //小程序返回的参数
                    break;
                default:
                    // All other response types are reported by errCode alone. Every case finishes
                    // first and then toasts the matching message.
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            finish();
                            ToastUtils.show(getString(R.string.errcode_deny));
                            break;
                        case BaseResp.ErrCode.ERR_UNSUPPORT:
                            finish();
                            ToastUtils.show(getString(R.string.errcode_unsupported));
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            finish();
                            ToastUtils.show(getString(R.string.errcode_cancel));
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            finish();
                            ToastUtils.show(getString(R.string.errcode_success));
                            break;
                        default:
                            finish();
                            ToastUtils.show(getString(R.string.errcode_unknown));
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.removeActivity(this);
    }

    @Override
    public void loginCallBack(V2LoginBean loginBean, String where) {
        /**
         * 首次登录，判断是否已绑定手机号码
         */
        SPUtils.getInstance().put("is_first_login", true);

        // is_first_login has just been set; is_wx_and_need_bind_mobile records whether a phone
        // number still has to be bound. Bound accounts go on to CommonFun.loginIM without
        // finishing here. Unbound ones open ForgetPhoneActivity in bind_mobile_login mode with an
        // empty phone and close this activity.
        if (loginBean.isHasBindMobile()) {
            SPUtils.getInstance().put("is_wx_and_need_bind_mobile", false);

            CommonFun.loginIM(true, true, 0);
        } else {
            SPUtils.getInstance().put("is_wx_and_need_bind_mobile", true);

            Intent intent = new Intent(this, ForgetPhoneActivity.class);
            intent.putExtra("phone", "");
            intent.putExtra("where", "bind_mobile_login");
            startActivity(intent);

            finish();
        }
    }

    @Override
    public void loginError(int code, String message) {
        // Every login failure just closes the activity; the code and message are not used here.
        finish();
    }

    @Override
    public void bindWx(boolean isok) {
        // 发送绑定微信成功事件
        if (isok) {
            // EventBus subscribers to EventBindWx learn that binding succeeded. The activity
            // finishes whether or not it did.
            EventBus.getDefault().post(new EventBindWx(true));
        }
        finish();
    }

    /**
     * This and the remaining contract callbacks have empty bodies; only login and bindWx are
     * requested from the presenters here.
     */
    @Override
    public void bindMobile(V2LoginBean bean) {

    }

    @Override
    public void checkPassword(int status) {

    }

    @Override
    public void editPass(boolean is_success) {

    }

    @Override
    public void unbindWx(boolean is_success) {

    }

    @Override
    public void register(String msg) {
    }

    @Override
    public void logout(boolean is_success) {
    }

    @Override
    public void hasPassword(boolean has) {
    }

    @Override
    public void forgetPassCallBack() {
    }

    @Override
    public void getCode(Boolean isOk, String code) {
    }

    @Override
    public void getByMobile(UserInfoBean userInfo) {

    }

    @Override
    public void verify(Boolean isOk) {
    }

}
