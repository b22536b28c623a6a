/*
 * Pairs the QR scanner screen with its presenter. The presenter is asked for a profile by group
 * and team ids, by raw QR text, or for a friend request. It answers through the view's result and
 * error methods.
 */
package com.org.weiyilewen.module.home.qr;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface ScanContract {

    interface IView extends BaseView {

        void getDoctorInfo(V2DoctorInfo info);

        void getDoctorInfoError();

        void getApplyFriend(String data);

        void getApplyFriends(String data);
    }

    interface IPresenter extends BasePresenter {

        /**
         * Looks up a profile from the groupId and teamId taken from a scanned JSON code.
         */
        void getDoctorInfo(String groupId, String teamId);

        void getDoctorInfoByQrcode(String qrCode);

        void applyFriend(String doctor_id);

    }
}
