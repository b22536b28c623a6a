package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for TUIKit's timcommon (not served): the items that extensions give at one place of a
 * screen, with their words, in rows of a given number of columns (one by default); a tap hands the
 * place's parameters to the item's listener, then runs what the screen asked for after a tap.
 */
public class ExtensionItemsView extends LinearLayout {
    private int columns = 1;
    private Runnable afterTap;

    public ExtensionItemsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setAfterTap(Runnable afterTap) {
        this.afterTap = afterTap;
    }

    /** Shows the items of this place again, as the extensions give them for these parameters. */
    public void show(String extensionID, Map<String, Object> param) {
        removeAllViews();
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        List<TUIExtensionInfo> items = TUICore.getExtensionList(extensionID, param);
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columns);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TUIExtensionInfo info = items.get(i);
            TextView item = new TextView(getContext());
            item.setText(info.getText());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setGravity(columns > 1 ? Gravity.CENTER : Gravity.START);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                info.getExtensionListener().onClicked(param);
                if (afterTap != null) {
                    afterTap.run();
                }
            });
            row.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
