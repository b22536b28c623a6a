/*
 * Uses reflection to null out View references held inside the system InputMethodManager so those
 * views are no longer reachable from it. fixInputMethodMemoryLeak checks four fields and clears
 * only those whose View belongs to the given context. fixLeak clears one field unconditionally and
 * stops trying for good after its first failure.
 */
package com.org.weiyilewen.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Desc :  输入法相关工具类
 */

public class InputMethodManagerUtils {
    /**
     * Static and never reset; once fixLeak fails, later calls return at once for the rest of the
     * process.
     */
    private static boolean sHasField = true;

    /**
     * 修复输入法内存泄漏
     * @param context 要修复的{@link Context}
     */
    public static void fixInputMethodMemoryLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // A field missing on the running platform throws NoSuchFieldException. That exception is
        // caught per field, so the loop still moves on to the next name.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Non-View values and nulls are left untouched.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // A field is cleared only when its View belongs to this context; a View
                    // from another context is skipped and the remaining fields are still
                    // checked.
                    if (v_get.getContext() == context) {
                        // param has leak
                        f.set(imm, null);
                    } else {
                        // no leak
                        continue;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 修复输入法内存泄漏
     *
     * @param context 上下文
     */
    public static void fixLeak(Context context) {
        if (!sHasField) {
            return;
        }
        // Unlike fixInputMethodMemoryLeak, there is no null check on context, so context must be
        // non-null.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mLastSrvView"};
        Field f;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                f.setAccessible(true);
                // The field is cleared without checking which context its View belongs to.
                f.set(imm, null);
            } catch (Throwable t) {
                t.printStackTrace();
                // Any Throwable, including a missing field, sets the flag and disables every later
                // call.
                sHasField = false;
            }
        }
    }
}
