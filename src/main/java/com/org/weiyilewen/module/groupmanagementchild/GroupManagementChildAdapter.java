/*
 * Binds each contact entry into a row with its name, avatar, divider and a checkbox, and one
 * adapter-wide mode flag decides whether the checkboxes are visible. Ticking a row flips the
 * entry's own selected flag and reports the change to the registered callback, so the selection is
 * kept on the data objects and not in the adapter.
 */
package com.org.weiyilewen.module.groupmanagementchild;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class GroupManagementChildAdapter extends BaseQuickAdapter<V2ContectBean.LetterDTO, BaseViewHolder> {

    private OnCallBack onCallBack;
    private Context context;
    /**
     * 状态
     */
    private boolean state;

    public GroupManagementChildAdapter(Context context, List<V2ContectBean.LetterDTO> data) {
        super(R.layout.adapter_groudmanage_child, data);
        this.context =context;


    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public boolean isState() {
        return state;
    }

    /**
     * A new value only reaches rows bound after the change; rows already on screen keep their
     * checkbox visibility until they are bound again.
     */
    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2ContectBean.LetterDTO letterDTO) {

        // A non-empty remark comes first, with the real name in brackets after it: remark A and
        // name B show as A(B). A null or empty remark shows the real name alone.
        if (letterDTO.getPatientRemark()==null ||letterDTO.getPatientRemark().equals("") ) {
            helper.setText(R.id.tv_name,letterDTO.getRealName());
        }
        else {
            helper.setText(R.id.tv_name,letterDTO.getPatientRemark()+"("+letterDTO.getRealName()+")");
        }

        // The divider is hidden only under the last row; with 3 entries, only the row at position
        // 2 hides it. Both branches set visibility because rows are recycled.
        if (getData().size()-1==helper.getAdapterPosition()){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        CheckBox checkBox =helper.getView(R.id.checkBox);
        ImageView imageView = helper.getView(R.id.img);
        AppImageLoader.RoundImage_fitStart(letterDTO.getAvatar(), imageView, 5);
        if (state) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The tick is reset from the entry on every bind, so a recycled row never keeps another
        // entry's state.
        checkBox.setChecked(letterDTO.isState());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unticking clears the flag before calling onNoChecked, while ticking calls
                // onChecked before the flag is set, so onChecked still sees the entry as
                // unselected.
                if (letterDTO.isState()) {
                    letterDTO.setState(false);
                    if (onCallBack != null) {
                        onCallBack.onNoChecked(letterDTO);
                    }
                } else {
                    if (onCallBack != null) {
                        onCallBack.onChecked(letterDTO);
                    }
                    letterDTO.setState(true);
                }
            }
        });
    }


    /**
     * Receives the entry whose checkbox was clicked; neither method is called while no callback is
     * set.
     */
    public interface OnCallBack {

        void onNoChecked(V2ContectBean.LetterDTO letterDTO);

        void onChecked(V2ContectBean.LetterDTO letterDTO);
    }
}
