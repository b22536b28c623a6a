/*
 * Turns each login-screen action into one HTTP call. A method fills HttpParams and sends them
 * through OkGoUtils together with the view. Its callback turns the reply into a toast and an IView
 * call, and an error carries the exception's message. Login replies, and binding replies that hold
 * a token, go through saveSession before the view hears of them, so the stored keys are in place
 * when the screen reacts. inviteCode is the only state kept between calls: login reads it, and it
 * stays until setInviteCode replaces it.
 */
package com.org.weiyilewen.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.ToastUtils;

/**
 * Sends the login screens' requests. A login (and a phone binding that answers with an account)
 * stores the session where the app reads it, SP "token" for every request and the user keys, before
 * the view is told.
 */
public class LoginPresenter extends BasePresenterClass implements LoginContract.IPresenter {
    /**
     * Receives every result, and is also handed to OkGoUtils with each request.
     */
    private LoginContract.IView view;
    /**
     * Needed for the loading dialogs and their text in login, editPass and forgotPass.
     */
    private Context context;
    /**
     * Sent with the next login as promoterCode, when not empty (the invite code of a new account).
     */
    private String inviteCode;

    public LoginPresenter(Context context, LoginContract.IView view) {
        super(view);
        this.context = context;
        this.view = view;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    @Override
    public void getCode(String phone, String codeType) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("clientId", "doctor_app");
        params.put("codeType", codeType);
        // codeType is passed through unchecked. On success the server's own msg is both toasted
        // and given to the view, which starts or stops its countdown from the flag.
        OkGoUtils.get_code(view, GlobalConstants.GET_CODE, params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                ToastUtils.show(response.body().getMsg());
                view.getCode(true, response.body().getMsg());
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                String msg = message(response);
                ToastUtils.show(msg);
                view.getCode(false, msg);
            }
        });
    }

    @Override
    public void verifyCode(String phone, String code) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("code", code);
        OkGoUtils.get(view, GlobalConstants.VERIFY_CODE, params, new GsonCallback<Results<Boolean>>() {
            @Override
            public void onSuccess(Response<Results<Boolean>> response) {
                // Missing or null data counts as not verified, since only Boolean.TRUE passes
                // equals.
                view.verify(Boolean.TRUE.equals(response.body().getData()));
            }

            @Override
            public void onError(Response<Results<Boolean>> response) {
                view.verify(false);
            }
        });
    }

    @Override
    public void login(String account, String secret, String grantType, boolean showDialog) {
        HttpParams params = new HttpParams();
        params.put("grant_type", grantType);
        // For "social" the account is the WeChat code. The secret is not sent, and no invite code
        // goes along.
        if ("social".equals(grantType)) {
            params.put("source", "wechat");
            params.put("code", account);
        } else {
            params.put("mobile", account);
            // The secret's key follows the grant type: "mobile_password" sends it as password, and
            // any other phone grant sends it as code. For example, account A, secret 123456 and
            // grant "mobile_code" post grant_type, mobile=A and code=123456.
            params.put("mobile_password".equals(grantType) ? "password" : "code", secret);
            // Only phone logins carry promoterCode, and only when an invite code was set.
            if (!TextUtils.isEmpty(inviteCode)) {
                params.put("promoterCode", inviteCode);
            }
        }
        // This is built first as the plain callback and replaced below when showDialog asks for a
        // loading dialog. Both variants save the session before telling the view.
        AbsCallback<Results<V2LoginBean>> callback = new GsonCallback<Results<V2LoginBean>>() {
            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                V2LoginBean data = response.body().getData();
                saveSession(data);
                // The view receives the account as given, which for a social login is the
                // authorization code, not a phone number.
                view.loginCallBack(data, account);
            }

            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                String msg = message(response);
                ToastUtils.show(msg);
                // response.code() is the HTTP status, passed on so the view may tell failures
                // apart.
                view.loginError(response.code(), msg);
            }
        };
        if (showDialog) {
            callback = new GsonDialogCallback<Results<V2LoginBean>>(context, false, context.getString(R.string.loading)) {
                @Override
                public void onSuccess(Response<Results<V2LoginBean>> response) {
                    V2LoginBean data = response.body().getData();
                    saveSession(data);
                    view.loginCallBack(data, account);
                }

                @Override
                public void onError(Response<Results<V2LoginBean>> response) {
                    // GsonDialogCallback's own error handling runs before the toast and the view
                    // call.
                    super.onError(response);
                    String msg = message(response);
                    ToastUtils.show(msg);
                    view.loginError(response.code(), msg);
                }
            };
        }
        OkGoUtils.post(view, GlobalConstants.LOGIN_URL, params, callback);
    }

    @Override
    public void getByMobile(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        OkGoUtils.get(view, GlobalConstants.GET_BY_MOBILE, params, new GsonCallback<Results<UserInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<UserInfoBean>> response) {
                view.getByMobile(response.body().getData());
            }

            @Override
            public void onError(Response<Results<UserInfoBean>> response) {
                // On failure the view is not called, so a code login waiting on this lookup goes
                // no further.
                ToastUtils.show("手机号验证失败，请重试！");
            }
        });
    }

    @Override
    public void bindMobile(String phone, String code) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        // The code is optional and left out when empty.
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        OkGoUtils.post(view, GlobalConstants.BIND_MOBILE, params, new GsonCallback<Results<V2LoginBean>>() {
            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                V2LoginBean data = response.body().getData();
                // A reply without an access token leaves the stored session as it was. The view is
                // told in both cases, possibly with null data.
                if (data != null && !TextUtils.isEmpty(data.getAccess_token())) {
                    saveSession(data);
                }
                view.bindMobile(data);
            }

            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                // Errors only show a toast; view.bindMobile is not called.
                ToastUtils.show(message(response));
            }
        });
    }

    /**
     * The account's phone is now this one, so the session ends (view.logout(true)) and the user
     * logs in again with it.
     */
    @Override
    public void changeMobile(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        OkGoUtils.post(view, GlobalConstants.CHANGE_MOBILE, params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                ToastUtils.show(response.body().getMsg());
                // Success ends the session through the view. Failure also calls logout, with
                // false, so the view must check the flag.
                view.logout(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                ToastUtils.show(message(response));
                view.logout(false);
            }
        });
    }

    /**
     * Sets the password of the account that has just registered by SMS code; view.register is told.
     */
    @Override
    public void editPass(String phone, String oldPassword, String newPassword) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // The phone, the old password and the new one are sent together while a loading dialog
        // shows.
        OkGoUtils.post(view, GlobalConstants.EDIT_PASS_URL, params, new GsonDialogCallback<Results<Object>>(context, false, context.getString(R.string.loading)) {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.register(response.body().getMsg());
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                String msg = message(response);
                ToastUtils.show(msg);
                // Failures reuse loginError, so the screen shows them where login errors go.
                view.loginError(response.code(), msg);
            }
        });
    }

    @Override
    public void forgotPass(String phone, String password, String code) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("code", code);
        OkGoUtils.post(view, GlobalConstants.FORGOT_PASS_URL, params, new GsonDialogCallback<Results<Object>>(context, false, context.getString(R.string.loading)) {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                ToastUtils.show(response.body().getMsg());
                // The server's message is toasted before the view moves on.
                view.forgetPassCallBack();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                String msg = message(response);
                ToastUtils.show(msg);
                view.loginError(response.code(), msg);
            }
        });
    }

    @Override
    public void login_out() {
        // No parameters go with this request.
        OkGoUtils.get(view, GlobalConstants.LOGIN_REMOVE, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.logout(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.logout(false);
            }
        });
    }

    /**
     * The keys every request and screen read for the logged-in account, as the identity switches
     * write them.
     */
    public static void saveSession(V2LoginBean data) {
        // An empty user_id is stored as 0, and a non-empty one must parse as a long. The same rule
        // holds for ma_id and org_id below.
        long userId = TextUtils.isEmpty(data.getUser_id()) ? 0 : Long.parseLong(data.getUser_id());
        SPUtils sp = SPUtils.getInstance();
        sp.put("token", data.getAccess_token());
        sp.put("isLogin", true);
        sp.put("user_id", userId);
        sp.put("user_type", data.getUser_type());
        sp.put("last_bind_user_id", data.getLast_bind_user_id());
        sp.put("ma_id", TextUtils.isEmpty(data.getMa_id()) ? 0 : Long.parseLong(data.getMa_id()));
        sp.put("org_id", TextUtils.isEmpty(data.getOrg_id()) ? 0 : Long.parseLong(data.getOrg_id()));
        sp.put("user_icon", data.getAvatar());
        sp.put("user_phone", data.getPhone());
        // The real name is used when present; the nickname only when the real name is empty.
        sp.put("username", !TextUtils.isEmpty(data.getReal_name()) ? data.getReal_name() : data.getNick_name());
        sp.put("user_desc", data.getInstruction());
        sp.put("cm_open", data.getMaManagerAuditStatus());
        // UserInfo gets the id as text, so an empty id becomes "0" there too.
        UserInfo.getInstance().setUserId(String.valueOf(userId));
        UserInfo.getInstance().setUserSig(data.getUserSig());
    }

    private static String message(Response<?> response) {
        // An error without an exception yields an empty string, which callers toast and pass on
        // unchanged.
        return response.getException() == null ? "" : response.getException().getMessage();
    }
}
