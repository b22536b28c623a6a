package com.tencent.qcloud.tuicore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TUIKit's tuicore (not served): starts a screen by its simple class name, looked up
 * among the activities the app declares in its manifest, and calls services by name. No TUIKit
 * service (such as calling) is part of this build, so callService finds none. The places that
 * TUIKit's screens offer (TUIConstants) show the items of the extensions registered for them.
 */
public class TUICore {
    private static final String TAG = "TUICore";
    private static final Map<String, List<ITUIExtension>> EXTENSIONS = new HashMap<>();

    public static void startActivity(String activityName, Bundle param) {
        Context context = TUILogin.getAppContext();
        if (context == null) {
            Log.e(TAG, "startActivity " + activityName + ": TUILogin.init was not called");
            return;
        }
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.e(TAG, "startActivity: no activity named " + activityName);
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        if (param != null) {
            intent.putExtras(param);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The service's answer; null, as no service is registered. */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        Log.w(TAG, "callService: no service " + serviceName + " for " + method);
        return null;
    }

    /** Adds an extension to a place; one registered there already is not added twice. */
    public static void registerExtension(String extensionID, ITUIExtension extension) {
        synchronized (EXTENSIONS) {
            List<ITUIExtension> list = EXTENSIONS.computeIfAbsent(extensionID, id -> new ArrayList<>());
            if (!list.contains(extension)) {
                list.add(extension);
            }
        }
    }

    /** The items the extensions of a place give for these parameters, heaviest first. */
    public static List<TUIExtensionInfo> getExtensionList(String extensionID, Map<String, Object> param) {
        List<ITUIExtension> extensions;
        synchronized (EXTENSIONS) {
            extensions = new ArrayList<>(EXTENSIONS.getOrDefault(extensionID, new ArrayList<>()));
        }
        List<TUIExtensionInfo> items = new ArrayList<>();
        for (ITUIExtension extension : extensions) {
            List<TUIExtensionInfo> given = extension.onGetExtension(extensionID, param);
            if (given != null) {
                items.addAll(given);
            }
        }
        items.sort((a, b) -> Integer.compare(b.getWeight(), a.getWeight()));
        return items;
    }

    private static String findActivity(Context context, String simpleName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.equals(simpleName) || activity.name.endsWith("." + simpleName)) {
                        return activity.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "findActivity", e);
        }
        return null;
    }
}
