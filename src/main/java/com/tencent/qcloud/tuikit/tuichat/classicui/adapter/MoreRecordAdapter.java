/*
 * Shows each DataBean's patient name in a tuichat_more_record_item row and passes taps to the
 * listener set with setOnItemClickListener. The list is held as given, not copied. Changes to it
 * appear only after the caller notifies the adapter, and a null list counts as empty.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.MoreRecordBean;

import java.util.List;

/**
 * The patients of a group chat, one name per row; a tap reports the row's position.
 */
public class MoreRecordAdapter extends RecyclerView.Adapter<MoreRecordAdapter.ViewHolder> {
    private final List<MoreRecordBean.DataBean> data;
    private final Context context;
    /**
     * Optional; taps made before it is set are ignored.
     */
    private onItemClickListener onItemClickListener;

    public MoreRecordAdapter(List<MoreRecordBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, because RecyclerView adds the row itself; the parent is passed so the
        // row's XML layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tuichat_more_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(data.get(position).getPatientName());
        // Reads getAdapterPosition when the tap happens, not the position at bind time, so a row
        // that has moved reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    public interface onItemClickListener {
        void itemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
