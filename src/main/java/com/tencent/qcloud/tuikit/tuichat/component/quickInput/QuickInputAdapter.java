/*
 * Feeds a RecyclerView with quick-input entries, one row per bean, all of a single view type.
 * Edit, delete and content taps on a row are forwarded to one QuickInputView.OnItemClickListener,
 * together with that row's bean. The list and the listener are set from outside. Neither setter
 * calls notifyDataSetChanged, so the caller must refresh the view after changing the list.
 */
package com.tencent.qcloud.tuikit.tuichat.component.quickInput;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.List;

public class QuickInputAdapter extends RecyclerView.Adapter<QuickInputViewHolder> {
    private List<QuickInputBean> quickInputList;
    private QuickInputView.OnItemClickListener onItemClickListener;

    public void setQuickInputList(List<QuickInputBean> quickInputList) {
        this.quickInputList = quickInputList;
    }

    public void setOnItemClickListener(QuickInputView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public QuickInputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the item layout's root parameters are not applied, so full width and
        // wrap-content height are set by hand below.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_quick_input_item_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        v.setLayoutParams(params);
        return new QuickInputViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickInputViewHolder holder, int position) {
        // The holder gets the same listener. The three handlers below wire the edit, delete and
        // content views to it.
        holder.setOnItemClickListener(onItemClickListener);
        holder.showItem(quickInputList.get(position));
        // The index is fixed at bind time. Each handler uses it to read the bean from the current
        // list when tapped.
        int currentPosition = position;

        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener set, taps on any of the three views are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onEditClicked(quickInputList.get(currentPosition));
                }
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClick(quickInputList.get(currentPosition));
                }
            }
        });
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    onItemClickListener.onContentClick(quickInputList.get(currentPosition));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setQuickInputList
        // is called.
        if (quickInputList == null) {
            return 0;
        }
        return quickInputList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return QuickInputViewHolder.TYPE;
    }
}
