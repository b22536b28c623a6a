/*
 * Reads only code and msg from a reply. JsonConvert uses it to peek at the code and to read
 * Results<Void> replies.
 */
package com.org.weiyilewen.http.related;

/**
 * 统一的响应格式
 * 不含data字段
 */
public class SimpleResponse {
    public int code;
    public String msg;

    /**
     * 由于code、msg字段是两个公开字段，外面可以直接访问，所以此处转换后，外面拿到的还是code、msg字段
     */
    public Results toResults() {
        Results results = new Results();
        results.setCode(code);
        results.setMsg(msg);
        return results;
    }

}
