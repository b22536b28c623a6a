/*
 * Builds the page in onCreate from the two intent extras alone and loads nothing from the IM SDK,
 * so when GROUP_NAME is missing the name row shows the group ID.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuikit.timcommon.component.ExtensionItemsView;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TUIKit's tuigroup (not served): a group chat's info page (extras
 * TUIConstants.TUIGroup.GROUP_ID and GROUP_NAME): the group's name, then the items the app
 * registered for TUIConstants.TUIGroup.EXTENSION_GROUP_INFO, given this group.
 */
public class GroupInfoActivity extends BaseLightActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupId = getIntent().getStringExtra(TUIConstants.TUIGroup.GROUP_ID);
        String groupName = getIntent().getStringExtra(TUIConstants.TUIGroup.GROUP_NAME);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle("群聊信息", ITitleBarLayout.Position.MIDDLE);
        titleBar.setOnLeftClickListener(v -> finish());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(this);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad, pad, pad);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        name.setText(groupName == null ? groupId : groupName);
        root.addView(name);
        Map<String, Object> param = new HashMap<>();
        param.put(TUIConstants.CONTEXT, this);
        param.put(TUIConstants.TUIGroup.GROUP_ID, groupId);
        param.put(TUIConstants.TUIGroup.GROUP_NAME, groupName);
        ExtensionItemsView items = new ExtensionItemsView(this);
        items.show(TUIConstants.TUIGroup.EXTENSION_GROUP_INFO, param);
        root.addView(items);
        setContentView(root);
    }
}
