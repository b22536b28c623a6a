/*
 * Event payload holding a map of contact entries; the group member screen adds each entry's user
 * id to the current group.
 */
package com.org.weiyilewen.module.groupmanagementchild;

import com.org.weiyilewen.model.V2ContectBean;

import java.util.Map;

public class GroupChildBean {
    private Map<String, V2ContectBean.LetterDTO> map;

    public Map<String, V2ContectBean.LetterDTO> getMap() {
        return map;
    }

    public void setMap(Map<String, V2ContectBean.LetterDTO> map) {
        this.map = map;
    }
}
