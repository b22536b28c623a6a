/*
 * Wraps a single nested DataBean under data; neither class has setters or a value constructor, so
 * fields stay at their defaults unless filled reflectively, as a JSON deserializer does.
 */
package com.org.weiyilewen.module.analysis;

import com.google.gson.JsonObject;

import java.util.List;

public class AnalysisAiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int confidence;
        private List<String> evidence;
        /**
         * Kept as a Gson JsonObject tree rather than a typed class, so its keys are not fixed here
         * and readers look them up by name.
         */
        private JsonObject extracted;
        private int recognitionStatus;
        private String reportDate;
        /**
         * Boxed Integer, so an absent value reads as null, while confidence and recognitionStatus
         * are int and read 0.
         */
        private Integer suggestBizType;
        private String suggestName;
        private String suggestTreatType;

        public int getConfidence() {
            return confidence;
        }

        public List<String> getEvidence() {
            return evidence;
        }

        public JsonObject getExtracted() {
            return extracted;
        }

        public int getRecognitionStatus() {
            return recognitionStatus;
        }

        public String getReportDate() {
            return reportDate;
        }

        public Integer getSuggestBizType() {
            return suggestBizType;
        }

        public String getSuggestName() {
            return suggestName;
        }

        public String getSuggestTreatType() {
            return suggestTreatType;
        }
    }
}
