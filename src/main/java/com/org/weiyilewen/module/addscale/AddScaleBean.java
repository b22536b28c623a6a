/*
 * Holds a parsed list of scale entries, each with a survey id, title, cover, id, a boolean state
 * and a background drawable set on the client. data has no setter, so the shown code only reads
 * the list once it is filled.
 */
package com.org.weiyilewen.module.addscale;

import android.graphics.drawable.Drawable;

import java.util.List;

public class AddScaleBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String surveyId;
        /**
         * A plain boolean, so it reads false when the field is absent from the parsed data.
         */
        private boolean state;
        private String title;
        /**
         * The tile background, set on the client only; Gson leaves it out.
         */
        private transient Drawable bg;
        private String cover;
        private String id;

        public String getSurveyId() {
            return surveyId;
        }

        public void setSurveyId(String surveyId) {
            this.surveyId = surveyId;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns null until setBg is called, since parsing never fills this field.
         */
        public Drawable getBg() {
            return bg;
        }

        public void setBg(Drawable bg) {
            this.bg = bg;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
