/*
 * Saves and loads several cached bean types as fastjson strings under fixed keys in the default
 * shared-preferences store. Each put overwrites its key. Each get returns null when the key is
 * missing or holds an empty string, and otherwise parses the stored JSON back into the bean. The
 * video entry stores an SpNewsBean under its own key, so it never overwrites the news entry.
 */
package com.org.weiyilewen.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.model.SpBBSBean;
import com.org.weiyilewen.model.SpLiveBean;
import com.org.weiyilewen.model.SpLongVideoBean;
import com.org.weiyilewen.model.SpNewsBean;

public class SPUtils {
    public static void putSpBBSBean(SpBBSBean spBBSBean) {
        // Saved under the key "sp_bbs_save_n", which getSpBBSBean reads back.
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_bbs_save_n", JSON.toJSONString(spBBSBean));
    }

    public static SpBBSBean getSpBBSBean() {
        String str = com.blankj.utilcode.util.SPUtils.getInstance().getString("sp_bbs_save_n");
        if (TextUtils.isEmpty(str))
            return null;
        return JSON.parseObject(str, SpBBSBean.class);
    }

    public static void putSpNewsBean(SpNewsBean spNewsBean) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_news_save", JSON.toJSONString(spNewsBean));
    }

    public static SpNewsBean getSpNewsBean() {
        String str = com.blankj.utilcode.util.SPUtils.getInstance().getString("sp_news_save");
        if (TextUtils.isEmpty(str))
            return null;
        return JSON.parseObject(str, SpNewsBean.class);
    }


    /**
     * Same bean type as the news entry but a separate key, "sp_video_save".
     */
    public static void putSpVideoBean(SpNewsBean spNewsBean) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_video_save", JSON.toJSONString(spNewsBean));
    }

    public static SpNewsBean getSpVideoBean() {
        String str = com.blankj.utilcode.util.SPUtils.getInstance().getString("sp_video_save");
        if (TextUtils.isEmpty(str))
            return null;
        return JSON.parseObject(str, SpNewsBean.class);
    }

    /**
     * Saved under "sp_long_video_save".
     */
    public static void putSpLongVideoBean(SpLongVideoBean spNewsBean) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_long_video_save", JSON.toJSONString(spNewsBean));
    }

    public static SpLongVideoBean getSpLongVideoBean() {
        String str = com.blankj.utilcode.util.SPUtils.getInstance().getString("sp_long_video_save");
        if (TextUtils.isEmpty(str))
            return null;
        return JSON.parseObject(str, SpLongVideoBean.class);
    }


    /**
     * Saved under "sp_live_save".
     */
    public static void putSpLiveBean(SpLiveBean spNewsBean) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_live_save", JSON.toJSONString(spNewsBean));
    }

    public static SpLiveBean getSpLiveBean() {
        String str = com.blankj.utilcode.util.SPUtils.getInstance().getString("sp_live_save");
        if (TextUtils.isEmpty(str))
            return null;
        return JSON.parseObject(str, SpLiveBean.class);
    }

}
