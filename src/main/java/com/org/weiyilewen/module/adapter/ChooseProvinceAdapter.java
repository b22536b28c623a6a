/*
 * Lists regions by title and highlights exactly one row, the one at selectorPosition, with blue
 * bold text and a visible indicator view. Taps only report the position to the registered
 * listener. The highlight moves only when the caller then calls changeState, which stores the new
 * position and redraws every row.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2RegionBean;

import java.util.List;

public class ChooseProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener = null;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<V2RegionBean> mListBean;

    public ChooseProvinceAdapter(Context context,List<V2RegionBean> mListBean) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListBean=mListBean;
    }

    /**
     * The new list must not be null, because getItemCount calls size on it directly.
     */
    public void setListBean(List<V2RegionBean> mListBean) {
        this.mListBean = mListBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_province_layout, parent, false);
        return new NormalItemViewHolder(view );
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Clicks report the bound position but do not change selectorPosition themselves; without
        // a listener they are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        NormalItemViewHolder itemViewHolder=(NormalItemViewHolder) holder;
        itemViewHolder.tv_province_name.setText(mListBean.get(position).getTitle());
        // Each branch sets text colour, indicator visibility and bold together, since a recycled
        // holder keeps whatever styling its previous row had.
        if (selectorPosition==position){
            itemViewHolder.tv_province_name.setTextColor(mContext.getColor(R.color.blue_296afc));
            itemViewHolder.view_indicitor.setVisibility(View.VISIBLE);
            itemViewHolder.tv_province_name.getPaint().setFakeBoldText(true);
        }else {
            itemViewHolder.tv_province_name.setTextColor(mContext.getColor(R.color.gray_a0a6b1));
            itemViewHolder.view_indicitor.setVisibility(View.GONE);
            itemViewHolder.tv_province_name.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }


    private class NormalItemViewHolder extends RecyclerView.ViewHolder{
       RelativeLayout rl_province_name;
       View view_indicitor;
       TextView tv_province_name;
        public NormalItemViewHolder(View view) {
            super(view);
            rl_province_name=view.findViewById(R.id.rl_province_name);
            view_indicitor=view.findViewById(R.id.view_indicitor);
            tv_province_name=view.findViewById(R.id.tv_province_name);
        }
    }

    public void setOnItemClickListener(ChooseProvinceAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Defaults to 0, so the first region is highlighted before changeState is ever called; a value
     * outside the list's range highlights no row.
     */
    private int selectorPosition;


    /**
     * Redraws the whole list so the old row loses its highlight and the new one gains it; for
     * example, changeState(3) after the default 0 restyles both row 0 and row 3.
     */
    public void changeState(int position){
        this.selectorPosition=position;
       notifyDataSetChanged();
    }

}
