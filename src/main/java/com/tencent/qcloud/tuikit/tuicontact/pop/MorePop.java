/*
 * Popup menu with complaint and delete entries that passes the tapped entry to an
 * onMoreClickListener and then closes itself.
 */
package com.tencent.qcloud.tuikit.tuicontact.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuicontact.R;

import razerdp.basepopup.BasePopupWindow;

public class MorePop extends BasePopupWindow implements View.OnClickListener {

    TextView tvComplaint;
    TextView tvDelete;

    /**
     * Optional; when none is set, a tap only dismisses the popup.
     */
    private onMoreClickListener listener;

    public void setOnMoreClickListener(onMoreClickListener listener) {
        this.listener = listener;
    }

    public MorePop(Context context) {
        super(context);
        init();
    }

    private void init(){
        setContentView(R.layout.pop_more);
        tvComplaint = findViewById(R.id.tv_complaint);
        tvDelete = findViewById(R.id.tv_delete);

        tvComplaint.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the two text views get this listener, so any view other than tvComplaint is treated
        // as delete.
        if (v == tvComplaint) {
            if (listener != null) {
                listener.clickComplaint(v);
            }
        } else {
            if (listener != null) {
                listener.clickDelete(v);
            }
        }
        dismiss();
    }

    public interface onMoreClickListener {
        void clickComplaint(View v);
        void clickDelete(View v);
    }

}
