/*
 * Pairs a request for oath text by username with the view callback that gets the parsed result, or
 * null on failure.
 */
package com.org.weiyilewen.module.oath;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public class OathContract {

    public interface IPresenter extends BasePresenter {
        /**
         * 宣誓内容
         */
        void getCmVowContent(String username);
    }

    public interface IView extends BaseView {
        /**
         * 宣誓内容
         */
        public void setCmVowContent(OathBean OathBean);

    }
}
