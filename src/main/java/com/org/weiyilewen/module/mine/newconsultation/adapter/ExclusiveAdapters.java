/*
 * Binds each ExclusiveBean to a row with a checkbox, a count stepper (minus, number, plus) and a
 * name field, and writes the user's edits back into that same bean. convert sets the enabled look
 * from isEnable, picks which parts show from the bean's type, and restores the name, count and
 * checked state. It then wires the checked-change, click and text listeners, which update the bean
 * and call the registered listener. The two text watchers are kept on the ViewHolder so that a
 * recycled row can detach the ones from its last binding before new text is set. setIsEnable
 * repaints every row, while setStatus takes effect only on the next bind.
 */
package com.org.weiyilewen.module.mine.newconsultation.adapter;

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
import com.org.weiyilewen.module.adapter.ExclusiveAdapter;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.List;

public class ExclusiveAdapters extends BaseQuickAdapter<ExclusiveBean, ExclusiveAdapters.ViewHolder> {
    /**
     * Gates the whole row: it enables the stepper, checkbox, add and remove views, and the
     * checked-change handler only writes to the bean while this is true.
     */
    private boolean isEnable;
    int[] location = new int[2];

    /**
     * Called from the checkbox handler and from both stepper clicks with the view that changed, so
     * the owner can react to any edit.
     */
    private ExclusiveAdapter.onCheckBoxChangeListener listener;

    /**
     * Read in convert for type 0 rows: when it is 1, the name field stays locked even if the
     * bean's messageStates is 1.
     */
    private int status=0;

    private int refreshs = 0;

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

    public void setOnCheckBoxChangeListener(ExclusiveAdapter.onCheckBoxChangeListener listener) {
        this.listener = listener;
    }

    public ExclusiveAdapters(List<ExclusiveBean> data, boolean isEnable) {
        super(R.layout.adapter_exclusive_item, data);
        this.isEnable = isEnable;
        // Registers the add placeholder and the remove icon so taps on them reach the adapter's
        // item-child click listener instead of the row click.
        addChildClickViewIds(R.id.iv_null_add);
        addChildClickViewIds(R.id.iv_remove);
    }

    /**
     * Declares a switchChange(View) callback; the listener field and its setter use the like-named
     * type from ExclusiveAdapter instead.
     */
    public interface onCheckBoxChangeListener {
        void switchChange(View view);
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
        // Rebinds every row so convert applies the new isEnable to views that are already on
        // screen.
        notifyItemRangeChanged(0,getData().size());
    }

    /**
     * Runs for each bind, including when a recycled holder gets a different bean, so every view
     * state it depends on is set again here.
     */
    @Override
    protected void convert(ViewHolder holder, ExclusiveBean exclusiveBean) {
        holder.getView(R.id.cb_num).setEnabled(isEnable);
        if (isEnable){
            holder.getView(R.id.cb_num).setAlpha(1.0f);
        }else{
            holder.getView(R.id.cb_num).setAlpha(0.3f);
        }
        holder.getView(R.id.tv_minus).setEnabled(isEnable);
        holder.getView(R.id.tv_add).setEnabled(isEnable);
        holder.getView(R.id.iv_remove).setEnabled(isEnable);
        holder.getView(R.id.iv_null_add).setEnabled(isEnable);
        // The stepper text is dark when enabled and light gray when disabled; the checked-state
        // block below may gray it again.
        holder.setTextColor(R.id.tv_minus, isEnable?getContext().getResources().getColor(R.color.gray_585c64):getContext().getResources().getColor(R.color.gray_cfd1d9));
        holder.setTextColor(R.id.tv_num,isEnable?getContext().getResources().getColor(R.color.gray_585c64):getContext().getResources().getColor(R.color.gray_cfd1d9));
        holder.setTextColor(R.id.tv_add,isEnable?getContext().getResources().getColor(R.color.gray_585c64):getContext().getResources().getColor(R.color.gray_cfd1d9));

        // Type 0 shows the row without edit or remove icons, type 1 shows both with an editable
        // name, and type 2 hides the row body and shows only the add placeholder.
        switch (exclusiveBean.getType()){
            case 0:
                holder.setVisible(R.id.cl_have,true);
                holder.setGone(R.id.iv_edit,true);
                holder.setGone(R.id.iv_remove,true);
                holder.setGone(R.id.ll_add,true);
                // Locks the name first, and the condition below unlocks it. For example,
                // messageStates 1 with status 0 makes it editable, while status 1 keeps it locked.
                holder.getView(R.id.tv_exclusive_name).setFocusable(false);
                holder.getView(R.id.tv_exclusive_name).setClickable(false);
                if (exclusiveBean.getMessageStates() ==1&&status!=1){

                    System.out.println(exclusiveBean.getName()+"------"+exclusiveBean.getType());
                    holder.getView(R.id.tv_exclusive_name).setEnabled(true);
                    holder.getView(R.id.tv_exclusive_name).setFocusable(true);
                    holder.getView(R.id.tv_exclusive_name).setClickable(true);
                    holder.getView(R.id.tv_exclusive_name).setFocusableInTouchMode(true);
                    System.out.println(exclusiveBean.getName()+"------"+exclusiveBean.getType());

                }else{
                    holder.getView(R.id.tv_exclusive_name).setEnabled(false);
                    holder.getView(R.id.tv_exclusive_name).setFocusable(false);
                    holder.getView(R.id.tv_exclusive_name).setClickable(false);
                }
                break;
            case 1:
                holder.setVisible(R.id.cl_have,true);
                holder.setVisible(R.id.iv_edit,true);
                holder.setVisible(R.id.iv_remove,true);
                holder.setGone(R.id.ll_add,true);
                holder.getView(R.id.tv_exclusive_name).setEnabled(true);
                holder.getView(R.id.tv_exclusive_name).setFocusable(true);
                holder.getView(R.id.tv_exclusive_name).setClickable(true);
                holder.getView(R.id.tv_exclusive_name).setFocusableInTouchMode(true);
                break;
            case 2:
                holder.setVisible(R.id.ll_add,true);
                holder.setGone(R.id.cl_have,true);
                break;
            default:
                break;
        }
        System.out.println();
        // The old watchers still point at the bean from the previous binding. If they were left
        // attached, the setText calls below would write this row's text into that other bean.
        if (holder.getView(R.id.tv_exclusive_name)!=null){
            ((EditText) holder.getView(R.id.tv_exclusive_name)).removeTextChangedListener(holder.textWatcher);
        }
        if (holder.getView(R.id.tv_num)!=null){
            ((TextView) holder.getView(R.id.tv_num)).removeTextChangedListener(holder.textWatchers);
        }
        // Name and count are set while no watcher is attached, so restoring them does not write
        // back to the bean or trigger the count parsing.
        holder.setText(R.id.tv_exclusive_name,exclusiveBean.getName());
        holder.setText(R.id.tv_num,exclusiveBean.getNum()+"");
        // Tags the name field with its bean, so code that is given only this view can get the
        // row's data.
        holder.getView(R.id.tv_exclusive_name).setTag(exclusiveBean);
        CheckBox chExcludeLabel = (CheckBox) holder.getView(R.id.cb_num);
        TextView tvMinus = (TextView) holder.getView(R.id.tv_minus);
        TextView tvAdd = (TextView) holder.getView(R.id.tv_add);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        // Clears the old handler before setChecked, so restoring the saved state does not fire
        // switchChange or write to the bean.
        chExcludeLabel.setOnCheckedChangeListener(null);
        // The sizes are in pixels, since setMinimumWidth and setMinimumHeight take raw pixel
        // values.
        chExcludeLabel.setMinimumWidth(48);
        chExcludeLabel.setMinimumHeight(48);
        chExcludeLabel.setChecked(exclusiveBean.isStatus());
        System.out.println(exclusiveBean.isStatus() + "获取装填"+ exclusiveBean.getName()+"获取装填"+exclusiveBean.getType() + "---"+exclusiveBean.getMessageStates());

        // A checked row freezes its count: the stepper is grayed out and disabled.
        if (exclusiveBean.isStatus()){
            tvMinus.setFocusable(false);
            tvMinus.setClickable(false);
            tvNum.setFocusable(false);
            tvAdd.setFocusable(false);
            tvAdd.setClickable(false);
            tvMinus.setClickable(false);
            // setEnabled(false) is what keeps the minus and plus views from reacting, because the
            // setOnClickListener calls further down mark them clickable again.
            tvMinus.setEnabled(false);
            tvNum.setEnabled(false);
            tvAdd.setEnabled(false);
            tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
            tvNum.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
            tvAdd.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
        }

        // The listener is told about every toggle, but the bean's status and the stepper look only
        // change while isEnable is true.
        chExcludeLabel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener!=null){
                listener.switchChange(buttonView);
            }

            if (isEnable){
                if (isChecked) {

                    // Checking blocks and grays the stepper but does not call setEnabled(false) as
                    // the bind path does.
                    tvMinus.setFocusable(false);
                    tvMinus.setClickable(false);
                    tvNum.setFocusable(false);
                    tvAdd.setFocusable(false);
                    tvAdd.setClickable(false);
                    tvMinus.setClickable(false);
                    tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                    tvNum.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                    tvAdd.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));

                    exclusiveBean.setStatus(isChecked);
                } else {

                    System.out.println("获取状态11");
                        // Unchecking turns the stepper back on. Minus then depends on the count:
                        // "0" leaves it inert and gray, while "3" makes it active and dark.
                        tvNum.setFocusable(true);
                        tvAdd.setClickable(true);
                        tvAdd.setClickable(true);
                        tvMinus.setEnabled(true);
                        tvNum.setEnabled(true);
                        tvAdd.setEnabled(true);

                    if (tvNum.getText().toString().equals("0")) {
                        tvMinus.setFocusable(false);
                        tvMinus.setClickable(false);
                        tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                    } else {
                        tvMinus.setFocusable(true);
                        tvMinus.setClickable(true);
                        tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                    }
                        tvNum.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                        tvAdd.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));

                    exclusiveBean.setStatus(isChecked);
                }
            }
        });


        tvMinus.setOnClickListener(v -> {
                    // The count is read back from the view text, so that text must always parse as
                    // an int. For example, 1 becomes 0 and minus is grayed, and 0 stays at 0.
                    if (Integer.parseInt(tvNum.getText().toString()) > 0) {

                    tvMinus.setFocusable(true);
                    tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                    tvNum.setText(String.valueOf(Integer.parseInt(tvNum.getText().toString()) - 1));
                    if (Integer.parseInt(tvNum.getText().toString()) <= 0){
                        tvMinus.setFocusable(false);
                        tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                    }
                } else {
                    tvMinus.setFocusable(false);
                    tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));
                }
            // The listener is notified on every minus tap, even when the count was already 0 and
            // nothing changed.
            if (listener!=null){
                listener.switchChange(v);
            }
        });
        // Plus always reactivates minus, because after it the count is at least 1 or, at the cap,
        // stays 999.
        tvAdd.setOnClickListener(v -> {
            tvMinus.setFocusable(true);
            tvMinus.setClickable(true);
            tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                // The cap is 999. At 999 a toast is shown and the method returns early, so the
                // listener is not called.
                if (Integer.parseInt(tvNum.getText().toString()) < 999) {

                tvNum.setText(String.valueOf(Integer.parseInt(tvNum.getText().toString()) + 1));

            } else {
                ToastUtils.show("最大999");
                return;
            }

            if (listener!=null){
                listener.switchChange(v);
            }
        });

        // Fires on every change to the count text, both from the stepper and from anything else
        // that sets tv_num, and it keeps minus and the bean in step with that text.
        holder.textWatchers=  new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact text "0" disables minus; any other value enables it.
                if (s.toString().equals("0")){
                    tvMinus.setFocusable(false);
                    tvMinus.setClickable(false);
                    tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_cfd1d9));

                }else{
                    tvMinus.setFocusable(true);
                    tvMinus.setClickable(true);
                    tvMinus.setTextColor(getContext().getResources().getColor(R.color.gray_585c64));
                }
                // Stores the new count in the bean. Text that is not a plain integer, such as an
                // empty string, would throw here.
                exclusiveBean.setNum(Integer.parseInt(s.toString()));
            }
        };
        // Attached after the count was set above, so the initial bind does not run it.
        tvNum.addTextChangedListener(holder.textWatchers);
        ((EditText) holder.getView(R.id.tv_exclusive_name)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consume the enter key so the name field stays single-line
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Copies each edit of the name into the bean with surrounding spaces trimmed, so "  abc "
        // is stored as "abc".
        holder.textWatcher =new  TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                exclusiveBean.setName(editable.toString().trim());
            }
        };

        ((EditText) holder.getView(R.id.tv_exclusive_name)).addTextChangedListener(holder.textWatcher);
    }

    /**
     * Carries the name and count watchers from the last binding, so the next convert on this
     * holder can detach them before reuse.
     */
    static class ViewHolder extends BaseViewHolder {

        /**
         * textWatcher belongs to the name field, and textWatchers belongs to the count view.
         */
        TextWatcher textWatcher;
        TextWatcher textWatchers;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
