/*
 * Pairs the presenter requests for the add-scale screen (scale search, article list, sending
 * content to patients) with the view callbacks that receive each parsed result.
 */
package com.org.weiyilewen.module.addscale;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.patienteducation.PaintEdurcationBean;

import java.util.List;

public class AddScaleContract {
    public interface IPresenter extends BasePresenter {
        void select(String key);
        void selectPaint(String keyword,String publisherId,int pageNum,int size,int type);

        void sendMsgTo(List<String> postId,String patientIds);

    }

    public interface IView extends BaseView {
        void select(AddScaleBean addScaleBean);

        void selectPaint(PaintEdurcationBean paintEdurcationBean);

        /**
         * Receives a success text, or null when the request failed.
         */
        void sendMsgTo(String string);

    }
}
