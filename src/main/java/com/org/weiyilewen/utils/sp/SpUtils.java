package com.org.weiyilewen.utils.sp;

/**
 * Display names of the account roles.
 */
public class SpUtils {

    /**
     * The role name of a user type: 2 doctor, 3 patient, 4 and 5 organisation, 6 doctor's
     * assistant, 7 student, 8 case manager; "" for any other.
     */
    public String getRoleName(int userType) {
        switch (userType) {
            case 2:
                return "医生";
            case 3:
                return "患者";
            case 4:
            case 5:
                return "机构";
            case 6:
                return "医生助理";
            case 7:
                return "学生";
            case 8:
                return "个案管理师";
            default:
                return "";
        }
    }
}
