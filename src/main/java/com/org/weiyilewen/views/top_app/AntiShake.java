/*
 * Throttles repeated actions per key. The id's string, or the calling method's name when id is
 * null, maps to a OneClick in a 20-slot LimitQueue, and that OneClick's check gives the answer.
 */
package com.org.weiyilewen.views.top_app;

/**
 * 防抖动
 *
 */
public class AntiShake {

    private static LimitQueue<OneClick> queue = new LimitQueue<>(20); //设容量为20

    public static boolean check(Object id) {
        String methodName;
        if (id == null) {
            // Stack index 2 is the method that called check.
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = id.toString();
        }

        for (OneClick oneClick : queue.getArrayList()) {
            if (oneClick.getMethodName().equals(methodName)) {
                return oneClick.check();
            }
        }

        OneClick oneClick = new OneClick(methodName);
        queue.offer(oneClick);
        return oneClick.check();
    }

}
