/*
 * Shows contact group entries in a RecyclerView, one row per DataBean with its team name and
 * avatar, and passes the tapped row's DataBean to a registered callback. The list given to the
 * constructor or to setmDatas is the one read on every count and bind. So the rows always mirror
 * whatever list the caller last supplied.
 */
package com.org.weiyilewen.module.patientmessage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.module.patientmessage.bean.ContactItemBeans;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

import java.util.List;

public class ContactAdapters extends RecyclerView.Adapter<ContactAdapters.ViewHolder> {

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it appear only
     * after a notify call such as the one in setmDatas.
     */
    private List<ContactItemBeans.DataBean> mDatas;
    /**
     * Optional listener; while it is null, row clicks do nothing.
     */
    private  OnCallBack onCallBack;
    public ContactAdapters(List<ContactItemBeans.DataBean> mData) {
        this.mDatas = mData;
    }
    public void setOnCallBack(OnCallBack onCallBack){
        this.onCallBack=onCallBack;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_adapter_groupes, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(mDatas.get(position).getTeamName());
        GlideEngine.loadUserIcon(holder.avatar, mDatas.get(position).getAvatar(),5);
        // The listener is set on the whole row container and replaced on every bind, so a recycled
        // holder reports the item it now shows.
        holder.alls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack!=null){
                    onCallBack.onCallBack(mDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Swaps the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * without any item diffing.
     */
    public void setmDatas(List<ContactItemBeans.DataBean> mDatas) {
        this.mDatas = mDatas;
        System.out.println(mDatas.size()+"获取长度");
        notifyDataSetChanged();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView avatar;
        LinearLayout alls;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.username);
            avatar = (ImageView) itemView.findViewById(R.id.imgs);
            alls=(LinearLayout)itemView.findViewById(R.id.alls);
        }
    }
    /**
     * Receives the DataBean of the clicked row.
     */
    public interface OnCallBack {
        void onCallBack(ContactItemBeans.DataBean dataBean);
    }
}
