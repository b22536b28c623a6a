/*
 * Shows team entries in a RecyclerView, each row with an avatar loaded through GlideEngine and the
 * team name. The adapter keeps the caller's list by reference, so the item count and rows follow
 * whatever that list holds when the RecyclerView asks.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.bean.ContactItemBeans;

import java.util.List;

public class ContactAdapters extends RecyclerView.Adapter<ContactAdapters.ViewHolder> {
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it without a check.
     */
    private List<ContactItemBeans.DataBean> mData;
    public ContactAdapters(List<ContactItemBeans.DataBean> mData) {
        this.mData = mData;
    }
    @NonNull
    @Override
    public ContactAdapters.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_selecable_adapter_items, parent, false);
        return new ContactAdapters.ViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull ContactAdapters.ViewHolder holder, int position) {
        ContactItemBeans.DataBean messageBean = mData.get(position);

        GlideEngine.loadUserIcon(holder.group_avatars, messageBean.getAvatar(), 5);
        holder.group_name.setText(messageBean.getTeamName());
        System.out.println("获取的数据ContactAdapters");

    }
    public List<ContactItemBeans.DataBean> getmData() {
        return mData;
    }
    /**
     * Swaps only the list reference; the caller must notify the adapter for the RecyclerView to
     * rebind.
     */
    public void setmData(List<ContactItemBeans.DataBean> mData) {
        this.mData = mData;
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * Caches the avatar and name views once per inflated row, so binding skips repeated
     * findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView group_avatars;
        TextView group_name;

        public ViewHolder(View itemView) {
            super(itemView);
            group_name = itemView.findViewById(R.id.group_name);
            group_avatars = itemView.findViewById(R.id.ivAvatars);

        }
    }
}
