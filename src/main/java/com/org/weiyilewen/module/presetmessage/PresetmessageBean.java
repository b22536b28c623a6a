/*
 * Holds a list of preset messages, each with a content string and an id. Both are read-only.
 */
package com.org.weiyilewen.module.presetmessage;

import java.util.List;

public class PresetmessageBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String content;
        private String id;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }
    }
}
