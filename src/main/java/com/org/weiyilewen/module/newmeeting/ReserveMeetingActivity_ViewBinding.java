/*
 * Binds the reservation screen's widgets to fields on ReserveMeetingActivity and sends clicks on
 * the start-time, duration, back and confirm controls to its single onClick through debouncing
 * listeners. The constructor fills the fields and keeps each clicked view so that unbind can
 * detach its listener. unbind clears the fields and listeners and may run only once; a second call
 * throws.
 */
package com.org.weiyilewen.module.newmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class ReserveMeetingActivity_ViewBinding implements Unbinder {

    private ReserveMeetingActivity target;
    /**
     * One field for each click-bound view, because back and confirm have no field on the target.
     */
    private View view7f0a0ee8;
    private View view7f0a0db2;
    private View view7f0a0592;
    private View view7f0a0e9d;

    /**
     * Binds against the activity window's decor view, so every id is looked up across the whole
     * window content.
     */
    public ReserveMeetingActivity_ViewBinding(ReserveMeetingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReserveMeetingActivity_ViewBinding(final ReserveMeetingActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_room_title = Utils.findRequiredViewAsType(source, R.id.et_room_title, "field 'et_room_title'", EditText.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
        // The start-time and duration views are both assigned to target fields and wired for
        // clicks. Lookup fails with an error that includes the description if the id is absent.
        View view = Utils.findRequiredView(source, R.id.tv_starttime, "field 'tv_starttime' and method 'onClick'");
        target.tv_starttime = Utils.castView(view, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
        view7f0a0ee8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_duration, "field 'tv_duration' and method 'onClick'");
        target.tv_duration = Utils.castView(view, R.id.tv_duration, "field 'tv_duration'", TextView.class);
        view7f0a0db2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back and confirm views are only wired for clicks, and the target's onClick tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a0592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        view7f0a0e9d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReserveMeetingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a repeated unbind hit the IllegalStateException
        // above.
        this.target = null;

        target.tv_title = null;
        target.et_room_title = null;
        target.et_username = null;
        target.tv_starttime = null;
        target.tv_duration = null;

        // Removing the listeners drops the anonymous listeners that hold the target, so the views
        // no longer reference the activity through them.
        view7f0a0ee8.setOnClickListener(null);
        view7f0a0ee8 = null;
        view7f0a0db2.setOnClickListener(null);
        view7f0a0db2 = null;
        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
        view7f0a0e9d.setOnClickListener(null);
        view7f0a0e9d = null;
    }
}
