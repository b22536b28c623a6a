package com.org.weiyilewen.push;

/**
 * Contract for one push channel: setup, teardown, and user ID binding.
 */
public interface PushSettingInterface {

    /**
     * 初始化推送服务
     */
    void init();

    /**
     * unInit
     */
    void unInit();

    /**
     * 绑定userID
     *
     * @param userID 用户ID
     */
    void bindUserID(String userID);

    /**
     * 解绑userID
     *
     * @param userID 用户ID
     */
    void unBindUserID(String userID);

}
