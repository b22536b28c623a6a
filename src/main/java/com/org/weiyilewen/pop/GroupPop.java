/*
 * A popup with a single group entry. Tapping the entry reports the tapped view to the optional
 * listener, and the popup closes after any click it receives.
 */
package com.org.weiyilewen.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.org.weiyilewen.R;

import razerdp.basepopup.BasePopupWindow;

public class GroupPop extends BasePopupWindow implements View.OnClickListener{

    TextView tvGroup;
    private GroupPop.onGroupClickListener listener;
    public interface onGroupClickListener{
        void clickGroup(View v);
    }
    public void setOnGroupClickListener(GroupPop.onGroupClickListener listener) {
        this.listener = listener;
    }


    public GroupPop(Context context) {
        super(context);
        init();
    }

    private void init(){
        setContentView(R.layout.pop_group);
        tvGroup = findViewById(R.id.tv_group);
        tvGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == tvGroup){
            if(listener != null){
                listener.clickGroup(view);
            }
        }
        // The dismiss call sits outside both checks, so the popup closes even when no listener is
        // set.
        this.dismiss();
    }
}
