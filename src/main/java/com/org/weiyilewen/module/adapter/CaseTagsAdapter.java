/*
 * Binds a list of editable tag rows, each with a text field, a drag handle and an add/remove
 * button, and keeps the backing list in step with typing. One flag switches every row between
 * editable and read-only, and changing it rebinds all rows. Each bind first detaches the watcher
 * left on a recycled field, sets the text, then attaches a fresh watcher. That watcher writes a
 * new bean into the data at the row's current position and notifies an optional listener.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.CaseTagsBean;

import java.util.List;

public class CaseTagsAdapter extends BaseQuickAdapter<CaseTagsBean, BaseViewHolder> implements DraggableModule {
    private Context context;
    private boolean isEnable;
    private onItemAfterTextChangedListener listener;

    public CaseTagsAdapter(List<CaseTagsBean> data, Context context, boolean isEnable) {
        super(R.layout.adapter_tag, data);
        this.context = context;
        this.isEnable = isEnable;
        // Registers the add/remove button for child-click callbacks, so the adapter's owner can
        // react to those taps.
        addChildClickViewIds(R.id.iv_add);
    }

    public void setIsEnable(boolean enable) {
        isEnable = enable;
        // Rebinds every row so that convert reapplies visibility, the enabled state and the text
        // colour.
        notifyItemRangeChanged(0, getData().size());
    }

    @Override
    public BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return DraggableModule.super.addDraggableModule(baseQuickAdapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseTagsBean caseTagsBean) {
        EditText etTag = (EditText) holder.getView(R.id.et_tag);
        // The previous watcher is kept as a view tag keyed by the field's id; removing it before
        // setText stops the programmatic text from firing a watcher bound to another item.
        Object oldWatcher = etTag.getTag(R.id.et_tag);
        if (oldWatcher instanceof TextWatcher) {
            etTag.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.setText(R.id.et_tag, caseTagsBean.getTag());
        if (isEnable) {
            holder.setGone(R.id.iv_drag, false);
            holder.setGone(R.id.iv_add, false);
        } else {
            holder.setGone(R.id.iv_drag, true);
            holder.setGone(R.id.iv_add, true);
        }
        // The button shows the remove icon when the item's state is true and the add icon
        // otherwise.
        holder.setImageResource(R.id.iv_add, caseTagsBean.isState() ? R.mipmap.icon_case_remove : R.mipmap.icon_case_add);
        holder.getView(R.id.et_tag).setEnabled(isEnable);
        holder.setTextColor(R.id.et_tag, getContext().getResources().getColor(isEnable ? R.color.gray_464c5e : R.color.gray_a0a6b1));

        // Consume the enter key so a tag stays on a single line
        ((EditText) holder.getView(R.id.et_tag)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only events that carry an enter KeyEvent are consumed; editor actions with a
                // null event fall through to default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Replace the item with the edited text; the first item never keeps the state flag
                CaseTagsBean bean = new CaseTagsBean();
                bean.setTag(editable.toString());
                bean.setState(holder.getAbsoluteAdapterPosition() == 0 ? false : caseTagsBean.isState());
                // The position is read when the edit happens rather than at bind time, because
                // rows can be dragged; a detached holder gives NO_POSITION and skips the list
                // update.
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    getData().set(index, bean);
                }
                // The listener receives the index and the new text after the list has been
                // updated.
                if (listener != null) listener.afterTextChanged(index, editable.toString());
            }
        };
        etTag.addTextChangedListener(watcher);
        // Stored so that the next bind of this recycled view can remove it.
        etTag.setTag(R.id.et_tag, watcher);
    }

    public interface onItemAfterTextChangedListener {
        void afterTextChanged(int index, String content);
    }

    public void setOnItemAfterTextChangedListener(onItemAfterTextChangedListener listener) {
        this.listener = listener;
    }
}
