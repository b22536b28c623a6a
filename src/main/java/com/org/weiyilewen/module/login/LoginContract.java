package com.org.weiyilewen.module.login;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.UserInfoBean;
import com.org.weiyilewen.model.V2LoginBean;

/**
 * Login, registration, SMS code and password requests of the login screens, and the callbacks that
 * carry their results back.
 */
public interface LoginContract {

    interface IView extends BaseView {

        void getCode(Boolean success, String msg);

        void verify(Boolean success);

        /**
         * The session is already stored when this is called; phone is the account that logged in.
         */
        void loginCallBack(V2LoginBean loginBean, String phone);

        void loginError(int code, String msg);

        void bindMobile(V2LoginBean loginBean);

        void register(String msg);

        void forgetPassCallBack();

        void logout(boolean success);

        void getByMobile(UserInfoBean userInfoBean);
    }

    interface IPresenter extends BasePresenter {

        /**
         * codeType is what the code is for: "login" or "forgetPassword".
         */
        void getCode(String phone, String codeType);

        void verifyCode(String phone, String code);

        /**
         * grantType "mobile_code" takes the phone and the SMS code, "mobile_password" the phone and
         * the password, "social" the WeChat authorization code (and an empty secret).
         */
        void login(String account, String secret, String grantType, boolean showDialog);

        void getByMobile(String phone);

        void bindMobile(String phone, String code);

        void changeMobile(String phone);

        void editPass(String phone, String oldPassword, String newPassword);

        void forgotPass(String phone, String password, String code);

        void login_out();
    }
}
