/*
 * The answer to a login, holding ids, token, names, phone and status flags, read-only once filled
 * by reflection. The snake_case fields and getters keep the answer's key names, so a JSON parser
 * matching by field name fills them directly; renaming a field would leave it at its default.
 */
package com.org.weiyilewen.model;

public class V2LoginBean {
    private String user_id;
    private String ma_id;
    private String org_id;
    private String access_token;
    private String avatar;
    private String instruction;
    /** The doctor an MA acts for; -1 (acting for nobody) when the answer has none. */
    private long last_bind_user_id = -1;
    /**
     * Ints read 0 when absent, so 0 cannot be told apart from a missing value.
     */
    private int maManagerAuditStatus;
    private String userSig;
    private int user_type;
    private String real_name;
    private String nick_name;
    private String phone;
    /**
     * False both when the answer says false and when it omits the key.
     */
    private boolean hasBindMobile;

    public String getUser_id() {
        return user_id;
    }

    public String getMa_id() {
        return ma_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInstruction() {
        return instruction;
    }

    public long getLast_bind_user_id() {
        return last_bind_user_id;
    }

    public int getMaManagerAuditStatus() {
        return maManagerAuditStatus;
    }

    public String getUserSig() {
        return userSig;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isHasBindMobile() {
        return hasBindMobile;
    }
}
