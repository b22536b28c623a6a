/*
 * Binds the enter-room screen's widgets to fields on MyEnterRoomActivity and sends clicks on the
 * enter and back controls to its onClick through debouncing listeners. The constructor fills the
 * fields from the given root view. unbind is the matching teardown: it clears those fields and
 * detaches both listeners, and it may run only once per binding.
 */
package com.org.weiyilewen.module.newmeeting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MyEnterRoomActivity_ViewBinding implements Unbinder {

    private MyEnterRoomActivity target;
    /**
     * The click-bound views are kept here so that unbind can detach their listeners later,
     * including the back view, which has no field on the target.
     */
    private View view7f0a0db9;
    private View view7f0a0592;

    /**
     * Uses the activity window's decor view as the root, so lookups search the whole window
     * content.
     */
    public MyEnterRoomActivity_ViewBinding(MyEnterRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyEnterRoomActivity_ViewBinding(final MyEnterRoomActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
        target.mTextRoomId = Utils.findRequiredViewAsType(source, R.id.et_room_id, "field 'mTextRoomId'", EditText.class);
        // The description string appears in the library's error if the view is missing. This view
        // is stored as a field and also gets a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTextEnterRoom' and method 'onClick'");
        target.mTextEnterRoom = Utils.castView(view, R.id.tv_enter, "field 'mTextEnterRoom'", TextView.class);
        view7f0a0db9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mTextUserName'", EditText.class);
        target.mSettingContainer = Utils.findRequiredViewAsType(source, R.id.ll_setting_container, "field 'mSettingContainer'", LinearLayout.class);
        // The back view is only wired for clicks, so no target field is assigned for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a0592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyEnterRoomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest of the teardown makes a second unbind call fail at the
        // null check above.
        this.target = null;

        target.tv_title = null;
        target.fl_toolbar = null;
        target.mTextRoomId = null;
        target.mTextEnterRoom = null;
        target.mTextUserName = null;
        target.mSettingContainer = null;

        view7f0a0db9.setOnClickListener(null);
        view7f0a0db9 = null;
        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
    }
}
