package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

import java.util.Map;

/**
 * Stand-in for TUIKit's timcommon (not served): the items that extensions give at one place of a
 * screen, a row each with its word; a tap hands the place's parameters to the item's listener.
 */
public class ExtensionItemsView extends LinearLayout {
    public ExtensionItemsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the items of this place again, as the extensions give them for these parameters. */
    public void show(String extensionID, Map<String, Object> param) {
        removeAllViews();
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (TUIExtensionInfo info : TUICore.getExtensionList(extensionID, param)) {
            TextView item = new TextView(getContext());
            item.setText(info.getText());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> info.getExtensionListener().onClicked(param));
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
