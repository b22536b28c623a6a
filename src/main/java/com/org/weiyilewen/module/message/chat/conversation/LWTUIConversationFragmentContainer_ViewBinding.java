/*
 * Binds views from a layout into the fields of a LWTUIConversationFragmentContainer and sends
 * clicks on its three icon views to the container's onClick. The constructor does all lookups and
 * wiring at once, and unbind reverses them. Each instance is meant to be unbound only once: a
 * second unbind call throws.
 */
package com.org.weiyilewen.module.message.chat.conversation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.org.weiyilewen.R;

public class LWTUIConversationFragmentContainer_ViewBinding implements Unbinder {
    private LWTUIConversationFragmentContainer target;

    /**
     * Keeps the clickable views so unbind can detach their listeners after the target's own fields
     * are cleared.
     */
    private View view341f;
    private View view341d;
    private View view341e;

    public LWTUIConversationFragmentContainer_ViewBinding(final LWTUIConversationFragmentContainer target, View source) {
        this.target = target;

        View view;
        // Every lookup is required, so construction fails if the layout lacks any of these ids or
        // holds a view of another type.
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.conversation_search_layout, "field 'searchLayout'", ViewGroup.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.conversation_tab_layout, "field 'mTabLayout'", ViewGroup.class);
        target.mConversationTabLayout = Utils.findRequiredViewAsType(source, R.id.conversation_tabs, "field 'mConversationTabLayout'", TabLayout.class);
        target.mConversationGroupSettingLayout = Utils.findRequiredViewAsType(source, R.id.conversation_group_setting, "field 'mConversationGroupSettingLayout'", ViewGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.converstion_viewpager, "field 'mViewPager'", ViewPager2.class);
        // The untyped View is kept for the listener field, and the cast copy goes to the typed
        // target field.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
        target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        view341f = view;
        // DebouncingOnClickListener ignores a second click that arrives before its reset runs, so
        // a fast double tap calls onClick once. All three icons share target.onClick, which must
        // tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        view341d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_contact, "field 'iv_contact' and method 'onClick'");
        target.iv_contact = Utils.castView(view, R.id.iv_contact, "field 'iv_contact'", ImageView.class);
        view341e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first. A repeated unbind
        // therefore finds null and throws before touching anything.
        LWTUIConversationFragmentContainer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchLayout = null;
        target.mTabLayout = null;
        target.mConversationTabLayout = null;
        target.mConversationGroupSettingLayout = null;
        target.mViewPager = null;
        target.iv_scan = null;
        target.iv_add = null;
        target.iv_contact = null;

        // Each anonymous listener captures the target, so removing it stops the views from keeping
        // the container alive.
        view341f.setOnClickListener(null);
        view341f = null;
        view341d.setOnClickListener(null);
        view341d = null;
        view341e.setOnClickListener(null);
        view341e = null;
    }
}
