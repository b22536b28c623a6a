package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

/**
 * A shared assessment result ("assessment_result_share"), drawn as a questionnaire result card; a
 * tap asks for the result by its answer id.
 */
public class QuestionnaireMessageNewHolder extends QuestionnaireMessageResultHolder {
    public QuestionnaireMessageNewHolder(View itemView) {
        super(itemView);
    }
}
