/*
 * Shows each group as a row with a name, a divider and, in manage mode, a checkbox, an edit icon
 * and a sort handle. The activity sets state; convert reads it on every bind, so a rebind is
 * needed after each change. Row actions go out through OnCallBack: checkbox toggles, edit taps,
 * and moves made by swapData. The sort handle calls OnDragStartListeners, which the activity uses
 * to begin an ItemTouchHelper drag.
 */
package com.org.weiyilewen.module.groupmanagement;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.Collections;
import java.util.List;

public class GroupManagementAdapter extends BaseQuickAdapter<GroupManagementBean.DataDTO, BaseViewHolder> {
    private Context context;
    //判断是否是管理
    private boolean state;
    private int fromPos;
    private int toPos;
    private GroupManagementAdapter.OnCallBack onCallBack;
    private OnDragStartListeners mOnDragStartListener;
    public GroupManagementAdapter(Context context, List<GroupManagementBean.DataDTO> data) {
        super(R.layout.adapter_groudmanage, data);
        this.context = context;
    }

    public void setOnDragStartListener(GroupManagementAdapter.OnDragStartListeners onDragStartListener) {
        mOnDragStartListener = onDragStartListener;
    }

    public GroupManagementAdapter.OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(GroupManagementAdapter.OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupManagementBean.DataDTO dataDTO) {
        TextView tv = baseViewHolder.getView(R.id.number);
        // The divider is hidden only on the last row, which is why a reorder has to rebind every
        // row.
        if (getData().size()-1==baseViewHolder.getAdapterPosition()){
            baseViewHolder.getView(R.id.line).setVisibility(View.GONE);
        }else {baseViewHolder.getView(R.id.line).setVisibility(View.VISIBLE);}
        CheckBox checkBox = baseViewHolder.getView(R.id.checkBox);
        ImageView edit = baseViewHolder.getView(R.id.edit);
        ImageView sort = baseViewHolder.getView(R.id.sort);
        // In manage mode only the plain name is shown, next to the checkbox and the edit and sort
        // icons.
        if (state) {
            edit.setVisibility(View.VISIBLE);
            sort.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_name,dataDTO.getGroupName());
        }else {
            // Outside manage mode the friend count is appended and greyed. For example, "Family"
            // with 3 friends gives "Family(3)", with the span from 6 to 9 covering "(3)".
            String number = "(" +  dataDTO.getFriendList().size() + ")";
            String name =dataDTO.getGroupName() + number;
            SpannableString spannableString = new SpannableString(name);
            // 创建一个新的 ForegroundColorSpan 对象，并指定其颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getColor(R.color.gray_a0a6b1));
            int startIndex = dataDTO.getGroupName().length();
            int endIndex = name.length();
            spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            edit.setVisibility(View.INVISIBLE);
            sort.setVisibility(View.INVISIBLE);
            checkBox.setVisibility(View.GONE);
            baseViewHolder.setText(R.id.tv_name,spannableString);
        }
        // The check mark comes from the row object's own flag, so it stays correct when a recycled
        // view is bound to another row.
        checkBox.setChecked(dataDTO.isState());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the row's flag and tells the activity, which keeps the checked rows
                // keyed by id.
                if (dataDTO.isState()) {
                    dataDTO.setState(false);
                    if(onCallBack !=null){
                        onCallBack.onNoChecked(dataDTO);
                    }
                } else {
                    if(onCallBack !=null){
                        onCallBack.onChecked(dataDTO);
                    }
                    dataDTO.setState(true);


                }
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onCallBack !=null){
                    onCallBack.onEdit(dataDTO);
                }
            }
        });

        // Touching the handle starts the drag at once. Returning true consumes the touch, so it
        // does not also count as a row tap.
        sort.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 直接调用
                    if (mOnDragStartListener != null) {
                        mOnDragStartListener.onDragStart(baseViewHolder);  //处理拖动
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    System.out.println("松开");
                    break;
            }
            return true;
        });

    }


    /**
     * 交换data中两个数据项的位置
     *
     * @param fromPosition 被拖动item的位置
     * @param toPosition   目标item的位置
     */
    public void swapData(int fromPosition, int toPosition) {
        // Swapping matches a move because ItemTouchHelper calls onMove for one step between
        // neighbouring rows at a time.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (onCallBack !=null){
            onCallBack.onPos(fromPosition,toPosition);
        }
    }


    //事件回调接口
    public interface OnCallBack {


        void onChecked(GroupManagementBean.DataDTO dataDTO);

        void onNoChecked(GroupManagementBean.DataDTO dataDTO);

        void onEdit(GroupManagementBean.DataDTO dataDTO);

        void onPos(int fromPos, int toPos);

        void onSort(GroupManagementBean.DataDTO dto);
    }

    public interface OnDragStartListeners {
        void onDragStart(BaseViewHolder viewHolder);
    }
}
