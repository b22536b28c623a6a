package com.tencent.qcloud.tuicore.interfaces;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for TUIKit's tuicore (not served): what an app adds at a place that a TUIKit screen
 * offers (TUICore.registerExtension): asked for its items each time the screen shows the place.
 */
public interface ITUIExtension {
    List<TUIExtensionInfo> onGetExtension(String extensionID, Map<String, Object> param);
}
