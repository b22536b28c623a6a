/*
 * Lists rank types by dictValue and highlights exactly one row, the one at selectorPosition, with
 * blue bold text and a visible indicator view. Taps are only passed to the registered listener
 * with their position. The highlight moves when the caller calls changeState, which stores the
 * position and redraws all rows.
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

public class ChooseRankTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener = null;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<V2HospitalRankBean> mListBean;

    public ChooseRankTypeAdapter(Context context, List<V2HospitalRankBean> mListBean) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListBean=mListBean;
    }

    /**
     * The list must not be null, because getItemCount calls size on it directly; the call redraws
     * every row.
     */
    public void setListBean(List<V2HospitalRankBean> mListBean) {
        this.mListBean = mListBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_rank_type_layout, parent, false);
        return new NormalItemViewHolder(view );
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A tap reports the position but leaves selectorPosition unchanged, so the caller must
        // call changeState to move the highlight.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        NormalItemViewHolder itemViewHolder=(NormalItemViewHolder) holder;
        itemViewHolder.tv_rank_type_name.setText(mListBean.get(position).getDictValue());
        // Colour, indicator and bold are all reset in each branch because holders are recycled and
        // would otherwise carry the previous row's styling.
        if (selectorPosition==position){
            itemViewHolder.tv_rank_type_name.setTextColor(mContext.getColor(R.color.blue_296afc));
            itemViewHolder.view_indicitor.setVisibility(View.VISIBLE);
            itemViewHolder.tv_rank_type_name.getPaint().setFakeBoldText(true);
        }else {
            itemViewHolder.tv_rank_type_name.setTextColor(mContext.getColor(R.color.gray_a0a6b1));
            itemViewHolder.view_indicitor.setVisibility(View.GONE);
            itemViewHolder.tv_rank_type_name.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }


    private class NormalItemViewHolder extends RecyclerView.ViewHolder{
       View view_indicitor;
       TextView tv_rank_type_name;
        public NormalItemViewHolder(View view) {
            super(view);
            view_indicitor=view.findViewById(R.id.view_indicitor);
            tv_rank_type_name=view.findViewById(R.id.tv_rank_type_name);
        }
    }

    public void setOnItemClickListener(ChooseRankTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Defaults to 0, so the first rank type is highlighted until changeState is called; a position
     * outside the list highlights nothing.
     */
    private int selectorPosition;


    /**
     * A full redraw is used so both the previously highlighted row and the new one are rebound;
     * changeState(2) after 0 restyles rows 0 and 2.
     */
    public void changeState(int position){
        this.selectorPosition=position;
       notifyDataSetChanged();
    }

}
