/*
 * Static holder for a user type int, shared process-wide and 0 until setUserType is called.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.util;

public  class UserTypeBean {

    private static int userTypes ;

    public static int getUserType() {
        return userTypes;
    }

    public static void setUserType(int userTypeS) {
        UserTypeBean.userTypes = userTypeS;
    }
}
