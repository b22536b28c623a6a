/*
 * Pairs the patient-message view, which receives the loaded message data and the send outcome,
 * with the presenter that fetches that data and sends the message.
 */
package com.org.weiyilewen.module.paintmessage;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface PaintMessageContract {
    interface IView extends BaseView{
        void setPaintMessage(PaintMessageBean paintMessageBean);

        void send2IM(String str);
    }
    interface  Iresenter extends BasePresenter{
        void getPaintMessage(String userId);

        void send2IM(String doctorFuserid, String send_message_id,String state,String Application_form_id,String time);
    }
}
