package com.org.weiyilewen.utils.finapp;

/**
 * Ids of the applets the app opens. Placeholders, like the applet SDK key in App: set the ids the
 * applet platform gave.
 */
public class FinAppIdBean {
    private static final String BOOK = "YOUR_CASE_BOOK_APPLET_ID";
    private static final String MDT3 = "YOUR_MDT_APPLET_ID";

    /**
     * The patient case-record book applet.
     */
    public static String getBook() {
        return BOOK;
    }

    /**
     * The multidisciplinary consultation applet.
     */
    public static String getMDT3() {
        return MDT3;
    }
}
