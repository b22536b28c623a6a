package com.org.weiyilewen.app;

import android.app.Activity;

import com.org.weiyilewen.module.adapter.WorkStationAdapter;

/**
 * Process-wide references: the activity last started and the workstation's function list.
 */
public class AppBean {
    private static Activity activity;
    private static WorkStationAdapter adapter;

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        AppBean.activity = activity;
    }

    public static WorkStationAdapter getAdapter() {
        return adapter;
    }

    /**
     * Set by the workstation screen that owns the list.
     */
    public static void setAdapter(WorkStationAdapter adapter) {
        AppBean.adapter = adapter;
    }
}
