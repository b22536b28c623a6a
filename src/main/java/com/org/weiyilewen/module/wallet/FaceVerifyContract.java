/*
 * Declares both sides of face verification. The presenter fetches an access token and submits
 * verification data, and the view receives pass or fail, an id string, error text and the token.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.FaceVerifyInfo;

public interface FaceVerifyContract {

    interface IPresenter extends BasePresenter{

        void faceVerify(FaceVerifyInfo faceVerifyInfo);

        void faceVerify1(String verifyToken);

        void faceVerify2(String orderNo,String nonce,String score);

        void getFaceAccessToken();

    }

    interface IView extends BaseView{

        void isFaceVerifyPass(boolean isPass);

        /**
         * Receives the verification result as text, or null when none came back.
         */
        void isId(String accessToken);

        void setErrorMsg(String errorMsg);

        void setFaceAccessToken(String accessToken);

    }
}
