/*
 * Drives an editable list of conversation entries. Each row holds a name field, an on/off checkbox
 * and a minus/count/plus stepper, or an add button for an empty slot. convert decides what each
 * row shows and allows from the entry type, the adapter-wide isEnable flag and the status field.
 * It then wires listeners that write edits straight back into the bound ExclusiveBean while
 * refreshs is 0, and reports each toggle or stepper press through onCheckBoxChangeListener.
 * Because rows are recycled, every bind first detaches the text watchers left by the previous bind
 * and only then sets the text.
 */
package com.org.weiyilewen.module.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.ExclusiveBean;

import java.util.List;

/**
 * 会话定制
 */
public class ExclusiveAdapter extends BaseQuickAdapter<ExclusiveBean, BaseViewHolder> {
    int[] location = new int[2];
    /**
     * In type 0 rows, a value of 1 keeps the name read-only even when the entry's message state is
     * 1.
     */
    private int status = 0 ;
    private boolean isEnable;//启用禁用状态
    private onCheckBoxChangeListener listener;//开关监听器
    /**
     * While this is not 0, the checkbox listener and both text watchers still update the views but
     * stop copying values into the bean, so text or state set during a refresh is not stored.
     */
    private int refreshs = 0;// 0，1是刷新

    public int getRefreshs() {
        return refreshs;
    }

    public void setRefreshs(int refreshs) {
        this.refreshs = refreshs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 初始化数据
     */
    public ExclusiveAdapter(List<ExclusiveBean> data,boolean isEnable) {
        super(R.layout.adapter_exclusive_item, data);
        this.isEnable = isEnable;

        // Clicks on the add and remove icons go to the adapter's child-click listener and are not
        // handled in this class.
        addChildClickViewIds(R.id.iv_null_add);
        addChildClickViewIds(R.id.iv_remove);
    }

    /**
     * 设置监听器 接口
     */
    public void setOnCheckBoxChangeListener(onCheckBoxChangeListener listener) {
        this.listener = listener;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
        // Rebinds every row so that each convert call reapplies the new enabled state and colours.
        notifyItemRangeChanged(0,this.getData().size());

    }

    @Override
    protected void convert(BaseViewHolder holder,  ExclusiveBean exclusiveBean) {

        // When disabled, the checkbox is dimmed to 30% opacity and the stepper texts turn grey.
        holder.getView(R.id.cb_num).setEnabled(isEnable);
        if (isEnable) {
            holder.getView(R.id.cb_num).setAlpha(1);
        } else {
            holder.getView(R.id.cb_num).setAlpha((float) 0.3);
        }
        holder.getView(R.id.tv_minus).setEnabled(isEnable);
        holder.getView(R.id.tv_add).setEnabled(isEnable);
        holder.getView(R.id.iv_remove).setEnabled(isEnable);
        holder.getView(R.id.iv_null_add).setEnabled(isEnable);
        holder.setTextColor(R.id.tv_minus, isEnable ? getContext().getResources().getColor(R.color.gray_585c64) : getContext().getResources().getColor(R.color.gray_cfd1d9));
        holder.setTextColor(R.id.tv_num, isEnable ? getContext().getResources().getColor(R.color.gray_585c64) : getContext().getResources().getColor(R.color.gray_cfd1d9));
        holder.setTextColor(R.id.tv_add, isEnable ? getContext().getResources().getColor(R.color.gray_585c64) : getContext().getResources().getColor(R.color.gray_cfd1d9));

        // Type 0 hides the edit, remove and add controls and lets the name be edited only when the
        // message state is 1 and status is not 1. Type 1 shows edit and remove and always allows
        // editing. Type 2 shows only the add area.
        switch (exclusiveBean.getType()) {
            case 0://1已设 2增加 3未设 0空
                holder.setVisible(R.id.cl_have, true);
                holder.setGone(R.id.iv_edit, true);
                holder.setGone(R.id.iv_remove, true);
                holder.setGone(R.id.ll_add, true);
                // The field starts read-only, and the check below may reopen it.
                holder.getView(R.id.tv_exclusive_name).setFocusable(false);
                holder.getView(R.id.tv_exclusive_name).setClickable(false);
                if (exclusiveBean.getMessageStates()==1&&status!=1){
                    holder.getView(R.id.tv_exclusive_name).setEnabled(true);
                    holder.getView(R.id.tv_exclusive_name).setFocusable(true);
                    holder.getView(R.id.tv_exclusive_name).setClickable(true);
                    holder.getView(R.id.tv_exclusive_name).setFocusableInTouchMode(true);
                }else {
                    holder.getView(R.id.tv_exclusive_name).setEnabled(false);
                    holder.getView(R.id.tv_exclusive_name).setFocusable(false);
                    holder.getView(R.id.tv_exclusive_name).setClickable(false);
                }

                break;
            case 1:
                holder.setVisible(R.id.cl_have, true);
                holder.setVisible(R.id.iv_edit, true);
                holder.setVisible(R.id.iv_remove, true);
                holder.setGone(R.id.ll_add, true);
                holder.getView(R.id.tv_exclusive_name).setEnabled(true);
                holder.getView(R.id.tv_exclusive_name).setFocusable(true);
                holder.getView(R.id.tv_exclusive_name).setClickable(true);
                holder.getView(R.id.tv_exclusive_name).setFocusableInTouchMode(true);
                break;
            case 2:
                holder.setVisible(R.id.ll_add, true);
                holder.setGone(R.id.cl_have, true);

                break;
            default:
                break;
        }
        System.out.println();
        // The watchers from the previous bind must be removed before setText. Otherwise setting
        // this row's text would fire them and write into the bean that the recycled view showed
        // last.
        removeOldWatcher(holder.getView(R.id.tv_num));
        removeOldWatcher(holder.getView(R.id.tv_exclusive_name));
        holder.setText(R.id.tv_exclusive_name, exclusiveBean.getName());
        // Text is set before the new watchers are added, so binding itself does not write the
        // number or the name back into the bean.
        holder.setText(R.id.tv_num, exclusiveBean.getNum() + "");

        CheckBox cb_num = holder.getView(R.id.cb_num);
        TextView tv_minus = holder.getView(R.id.tv_minus);
        TextView tv_num = holder.getView(R.id.tv_num);
        TextView tv_add = holder.getView(R.id.tv_add);
        // The minimum size is given in pixels.
        cb_num.setMinimumWidth(48);
        cb_num.setMinimumHeight(48);

        // The old listener is cleared first so that setChecked does not fire it for the restored
        // state; firing it would report a change and could store it in another row's bean.
        cb_num.setOnCheckedChangeListener(null);
        cb_num.setChecked(exclusiveBean.isStatus());
        System.out.println(exclusiveBean.isStatus()+"获取装填"+exclusiveBean.getName()+"获取装填"+exclusiveBean.getType()+"---"+exclusiveBean.getMessageStates());
        // A checked entry starts with its stepper disabled and greyed.
        if (exclusiveBean.isStatus() ) {
            //状态是禁用
            //文本
            tv_minus.setFocusable(false);
            tv_minus.setClickable(false);
            tv_num.setFocusable(false);
            tv_add.setFocusable(false);
            tv_add.setClickable(false);
            tv_minus.setClickable(false);
            tv_minus.setEnabled(false);
            tv_num.setEnabled(false);
            tv_add.setEnabled(false);
            //颜色
            tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
            tv_num.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
            tv_add.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));

        }

        // 绑定事件处理器，扳动开关时触发
        cb_num.setOnCheckedChangeListener((compoundButton, status) -> {
            //响应点击时间
            if (listener != null) {
                // The callback is called before any enable check, so every toggle reaches it.
                listener.switchChange(compoundButton);
            }
            // When the adapter is disabled, a toggle changes neither the stepper nor the bean.
            if (isEnable) {
                // Here status is the lambda parameter, which shadows the field and holds the new
                // checked state.
                if (status) {
                    System.out.println("获取状态");
                    //文本
                    tv_minus.setFocusable(false);
                    tv_minus.setClickable(false);
                    tv_num.setFocusable(false);
                    tv_add.setFocusable(false);
                    tv_add.setClickable(false);
                    tv_minus.setClickable(false);
                    //颜色
                    tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                    tv_num.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                    tv_add.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                } else {
                    System.out.println("获取状态11");
                    tv_num.setFocusable(true);
                    tv_add.setClickable(true);
                    tv_add.setClickable(true);
                    tv_minus.setEnabled(true);
                    tv_num.setEnabled(true);
                    tv_add.setEnabled(true);
                    // Minus stays inert at a count of 0, so this button cannot take the count
                    // below zero.
                    if (tv_num.getText().toString().equals("0")) {
                        tv_minus.setFocusable(false);
                        tv_minus.setClickable(false);
                        tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                    } else {
                        tv_minus.setFocusable(true);
                        tv_minus.setClickable(true);
                        tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                    }
                    tv_num.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                    tv_add.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                }
                // For example, unchecking with refreshs at 0 sets the bean's status to false; with
                // refreshs at 1 the bean keeps its old status.
                if (refreshs == 0) {
                    exclusiveBean.setStatus(status);
                }

            }


        });
        //减少事件
        tv_minus.setOnClickListener(v -> {
            // The count is read back from tv_num, so its text must be a decimal integer or
            // parseInt throws. For example, "3" becomes "2", while "0" only greys the button.
            if (Integer.parseInt(tv_num.getText().toString()) > 0) {
                tv_minus.setFocusable(true);
                tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                tv_num.setText(String.valueOf(Integer.parseInt(tv_num.getText().toString()) - 1));
            } else {
                tv_minus.setFocusable(false);
                tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
            }
            // The callback fires even when the count was already 0 and nothing changed.
            if (listener != null) {
                listener.switchChange(v);
            }

        });
//增加事件
        tv_add.setOnClickListener(v -> {
            tv_minus.setFocusable(true);
            tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
            // For example, "0" becomes "1". The new text then triggers numWatcher, which enables
            // minus and stores the count.
            tv_num.setText(String.valueOf(Integer.parseInt(tv_num.getText().toString()) + 1));
            if (listener != null) {
                listener.switchChange(v);
            }
        });
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This keeps minus in step with every change to the count, including presses of
                // plus and minus.
                if (s.toString().equals("0")) {
                    tv_minus.setFocusable(false);
                    tv_minus.setClickable(false);
                    tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                } else {
                    tv_minus.setFocusable(true);
                    tv_minus.setClickable(true);
                    tv_minus.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                }


                if (refreshs == 0) {
                    // Stores the parsed count in the bound bean, so the text has to be a decimal
                    // integer here too.
                    exclusiveBean.setNum(Integer.parseInt(s.toString()));
                }
            }
        };
        tv_num.addTextChangedListener(numWatcher);
        // The watcher is tagged under the view's own id, which is the key removeOldWatcher reads
        // on the next bind.
        tv_num.setTag(R.id.tv_num, numWatcher);
        ((EditText) holder.getView(R.id.tv_exclusive_name)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event for Enter is consumed; returning true marks that press as
                // handled. Actions without a key event return false and keep their default
                // handling.
                if (event != null) {
                    int keyCode = event.getKeyCode();

                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the name is copied into the bean while refreshs is 0.
                if (refreshs == 0) {
                    System.out.println(s.toString() + "获取数据ssss");
                    exclusiveBean.setName(s.toString());

                }
            }
        };
        ((EditText) holder.getView(R.id.tv_exclusive_name)).addTextChangedListener(nameWatcher);
        holder.getView(R.id.tv_exclusive_name).setTag(R.id.tv_exclusive_name, nameWatcher);

    }

    private void removeOldWatcher(TextView view) {
        // Expects each watcher to be tagged with the view's own id as key; a view without such a
        // tag is left unchanged.
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
    }

    /**
     * 自定义监听器接口，用来响应开关被扳动的事件
     */
    public interface onCheckBoxChangeListener {
        /**
         * Receives the checkbox on a toggle and the minus or plus view on a click, so the view
         * tells which control fired.
         */
        void switchChange(View view);

    }
}
