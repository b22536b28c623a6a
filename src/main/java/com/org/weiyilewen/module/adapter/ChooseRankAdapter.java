/*
 * Shows rank entries as plain text rows, each labelled by the bean's dictValue, and forwards taps
 * with their position to a listener set by the caller. It keeps no selection state, so any
 * highlighting or choice handling is left to that listener.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2HospitalRankBean;

import java.util.List;

public class ChooseRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener = null;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<V2HospitalRankBean> mListBean;

    public ChooseRankAdapter(Context context,List<V2HospitalRankBean> mListBean) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListBean=mListBean;
    }

    /**
     * Swaps in a new list reference and redraws every row; the list must be non-null because
     * getItemCount calls size on it.
     */
    public void setListBean(List<V2HospitalRankBean> mListBean) {
        this.mListBean = mListBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_rank_layout, parent, false);
        return new NormalItemViewHolder(view );
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With no registered listener the tap is ignored; the row itself never changes on a tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        NormalItemViewHolder itemViewHolder=(NormalItemViewHolder) holder;
        itemViewHolder.tv_rank_name.setText(mListBean.get(position).getDictValue());
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }


    /**
     * Caches the single text view that bind fills with the entry's dictValue.
     */
    private class NormalItemViewHolder extends RecyclerView.ViewHolder{
       TextView tv_rank_name;
        public NormalItemViewHolder(View view) {
            super(view);
            tv_rank_name=view.findViewById(R.id.tv_rank_name);
        }
    }

    public void setOnItemClickListener(ChooseRankAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
