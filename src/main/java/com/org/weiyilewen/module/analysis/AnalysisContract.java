/*
 * Pairs each presenter request with the view callback that gets its result: setQuickNote reports
 * to getQuickNote, setQuickNoteAi to getQuickNoteAi and setQuickNoteNew to getQuickNoteNew.
 */
package com.org.weiyilewen.module.analysis;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

import org.json.JSONObject;

public interface AnalysisContract {
    interface IPresenter extends BasePresenter {
        void setQuickNote(String content, String images, String patientUserId,String recordTime);

        void setQuickNoteAi(String tastId);

        void setQuickNoteNew(String tastId);

    }

    interface IView extends BaseView {
        void getQuickNoteNew();
        void getQuickNote(AnalysisBean analysisBean);

        void getQuickNoteAi(AnalysisAiBean analysisAiBean, JSONObject jsonObject);

    }
}
