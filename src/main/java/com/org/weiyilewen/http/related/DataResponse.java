/*
 * Holds a code/msg/data reply whose data is a V2DataBean, and copies all three fields into a
 * Results.
 */
package com.org.weiyilewen.http.related;

import com.org.weiyilewen.model.V2DataBean;

/**
 * data字段是一个bean类
 */
public class DataResponse {
    public int code;
    public String msg;
    public V2DataBean data;

    /**
     * 由于code、msg、data字段是公开字段，外面可以直接访问，所以此处转换后，外面拿到的还是code、msg、data字段
     */
    public Results toResults() {
        Results results = new Results();
        results.setCode(code);
        results.setMsg(msg);
        results.setData(data);
        return results;
    }


}
