/*
 * Bundles a history-message detail, a preset-message entry, keyed maps of scale and post records,
 * a list of ids, a list of scale entries and an int state flag. Both maps and both lists start
 * empty, so their getters return non-null values unless a setter is given null. Each setter stores
 * the reference it is given, so a caller that passes a collection keeps sharing it with this bean.
 */
package com.org.weiyilewen.module.groudmmessage.bean;

import com.org.weiyilewen.module.addscale.AddScaleBean;
import com.org.weiyilewen.module.history.HistoryMessageDetailsBean;
import com.org.weiyilewen.module.patienteducation.PaintEdurcationBean;
import com.org.weiyilewen.module.presetmessage.PresetmessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventGroudMessageBean {

    private HistoryMessageDetailsBean historyMessageBean;

    private PresetmessageBean.DataDTO managementBean;

    /**
     * Scale entries keyed by string; putting a repeated key overwrites the earlier entry, so each
     * key holds at most one scale.
     */
    private Map<String, AddScaleBean.DataDTO> map = new HashMap<>();
    /**
     * Post records keyed the same way, with the same one-entry-per-key rule.
     */
    private Map<String, PaintEdurcationBean.DataDTO.RecordsDTO> maps = new HashMap<>();
    //消息分组id
    private List<String> list = new ArrayList<>();
    private List<AddScaleBean.DataDTO> dataDTOS = new ArrayList<>();

    public HistoryMessageDetailsBean getHistoryMessageBean() {
        return historyMessageBean;
    }

    public void setHistoryMessageBean(HistoryMessageDetailsBean historyMessageBean) {
        this.historyMessageBean = historyMessageBean;
    }

    public PresetmessageBean.DataDTO getManagementBean() {
        return managementBean;
    }

    public void setManagementBean(PresetmessageBean.DataDTO managementBean) {
        this.managementBean = managementBean;
    }

    public List<AddScaleBean.DataDTO> getDataDTOS() {
        return dataDTOS;
    }

    public void setDataDTOS(List<AddScaleBean.DataDTO> dataDTOS) {
        this.dataDTOS = dataDTOS;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public Map<String, AddScaleBean.DataDTO> getMap() {
        return map;
    }

    public void setMap(Map<String, AddScaleBean.DataDTO> map) {
        this.map = map;
    }

    //0不走，1走删
    private int state;

    public int getState() {
        return state;
    }

    public Map<String, PaintEdurcationBean.DataDTO.RecordsDTO> getMaps() {
        return maps;
    }

    public void setMaps(Map<String, PaintEdurcationBean.DataDTO.RecordsDTO> maps) {
        this.maps = maps;
    }

    public void setState(int state) {
        this.state = state;
    }
}
