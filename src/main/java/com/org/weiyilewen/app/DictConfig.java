package com.org.weiyilewen.app;

import com.org.weiyilewen.model.DictBeans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dictionaries the screens read: fixed ones (service packages, case-manager levels, order names)
 * and the ones the app loads from GET_DICT at run time (set*).
 */
public class DictConfig {

    /**
     * One dictionary entry, key and display text.
     */
    public static class DictItem {
        private final String dictKey;
        private final String dictValue;

        public DictItem(String dictKey, String dictValue) {
            this.dictKey = dictKey;
            this.dictValue = dictValue;
        }

        public String getDictKey() {
            return dictKey;
        }

        public String getDictValue() {
            return dictValue;
        }
    }

    private static final LinkedHashMap<String, String> CASE_LEVEL = new LinkedHashMap<>();
    private static final Map<String, String> SERVICE_TAGS = new LinkedHashMap<>();
    private static final Map<String, String> MANAGER_TAGS = new LinkedHashMap<>();
    private static final Map<String, String> ORDER_NAME = new LinkedHashMap<>();
    /**
     * Package types; key 2 is a personal package, key 1 a team one. The package form shows them in
     * this order and takes key 2 to stand first.
     */
    private static final List<DictItem> PACK_TYPE = Arrays.asList(
            new DictItem("2", "个人服务包"), new DictItem("1", "团队服务包"));
    /**
     * The service nature shown for each package type, by the same keys.
     */
    private static final List<DictItem> PACK_SERVICE_NATURE = Arrays.asList(
            new DictItem("1", "团队服务"), new DictItem("2", "个人服务"));

    static {
        CASE_LEVEL.put("1", "初级");
        CASE_LEVEL.put("2", "中级");
        CASE_LEVEL.put("3", "高级");

        SERVICE_TAGS.put("1", "图文咨询");
        SERVICE_TAGS.put("2", "电话咨询");
        SERVICE_TAGS.put("3", "视频咨询");
        SERVICE_TAGS.put("4", "随访管理");
        SERVICE_TAGS.put("5", "报告解读");

        MANAGER_TAGS.put("1", "慢病管理");
        MANAGER_TAGS.put("2", "术后康复");
        MANAGER_TAGS.put("3", "用药指导");
        MANAGER_TAGS.put("4", "健康宣教");

        ORDER_NAME.put("1", "图文咨询");
        ORDER_NAME.put("2", "服务包");
        ORDER_NAME.put("3", "续费服务");
    }

    private static List<DictBeans> collect = new ArrayList<>();
    private static List<DictBeans> codeImage = new ArrayList<>();
    private static List<DictBeans> phone = new ArrayList<>();

    public static LinkedHashMap<String, String> getCaseLevel() {
        return CASE_LEVEL;
    }

    public static Map<String, String> getServiceTags() {
        return SERVICE_TAGS;
    }

    public static Map<String, String> getManagerTags() {
        return MANAGER_TAGS;
    }

    /**
     * Order subject id, as text, to the title an order row shows.
     */
    public static Map<String, String> getOrderName() {
        return ORDER_NAME;
    }

    public static List<DictItem> getPackType() {
        return PACK_TYPE;
    }

    public static List<DictItem> getPackServiceNature() {
        return PACK_SERVICE_NATURE;
    }

    /**
     * The group avatars loaded from the "group_avatar" dictionary.
     */
    public static List<DictBeans> getCollect() {
        return collect;
    }

    public static void setCollect(List<DictBeans> list) {
        collect = list;
    }

    public static void setCodeImage(List<DictBeans> list) {
        codeImage = list;
    }

    public static void setPhone(List<DictBeans> list) {
        phone = list;
    }
}
