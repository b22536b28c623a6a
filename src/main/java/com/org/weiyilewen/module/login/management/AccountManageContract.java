/*
 * Pairs the account screen's view callbacks with the presenter's requests. Results come back
 * through the view method of the same name, except that bindWx with status false answers through
 * unbindWx. That is why IView has one method more than IPresenter.
 */
package com.org.weiyilewen.module.login.management;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.UserInfoBean;

public interface AccountManageContract {
    interface IView extends BaseView {
        void hasPassword(boolean response);
        void checkPassword(int response);
        void editPass(boolean response);
        void getByMobile(UserInfoBean response);
        void bindWx(boolean response);
        void unbindWx(boolean response);
    }

    interface IPresenter extends BasePresenter {
        void hasPassword(String mobile);
        void checkPassword(String mobile, String oldPassword);
        void editPass(String mobile,String oldPassword,String newPassword);
        void getByMobile(String mobile);
        void bindWx(String code,boolean status);
    }
}
