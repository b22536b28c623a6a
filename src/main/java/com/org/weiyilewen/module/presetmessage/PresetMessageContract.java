package com.org.weiyilewen.module.presetmessage;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

/**
 * Contract for the preset message screen. Save and delete report "" on success or an error message
 * otherwise. Select reports null on failure.
 */
public interface PresetMessageContract {
    interface IView extends BaseView {
        void setSavePresetMessage(String data);
        void setSelectPresetMessage(PresetmessageBean presetmessageBean);
        void setDelectPresetMessage(String data);
    }
    interface IPresenter extends BasePresenter {
       /**
        * An empty id creates a new entry. A non-empty id is the id of the entry to update.
        */
       void savePresetMessage(String id, String content,String remark);
       void selectPresetMessage();
       void delectPresetMessage(String id);
    }
}
