/*
 * Shows a list of V2HospitalDeptBean rows as department names and highlights one of them. The
 * highlighted index is kept in selectorPosition. changeState updates it and rebinds every row.
 * onBindViewHolder then gives that index blue bold text with a visible indicator, and gives every
 * other row grey plain text with the indicator gone. Row taps go to an optional
 * OnItemClickListener along with the bound position.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2HospitalDeptBean;

import java.util.List;

public class AdeptChooseDeptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener = null;
    private Context mContext;
    /**
     * Backing list. getItemCount reads its size, so it must not be null when the RecyclerView lays
     * out.
     */
    private List<V2HospitalDeptBean> mListBean;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first department shows
     * as selected until changeState is called. A value outside the list highlights nothing.
     */
    private int selectorPosition;

    public AdeptChooseDeptAdapter(Context mContext,List<V2HospitalDeptBean> mListBean) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mListBean = mListBean;
    }

    /**
     * Replaces the whole list and rebinds all rows. selectorPosition is kept, so it may now point
     * at a different department.
     */
    public void setListBean(List<V2HospitalDeptBean> mListBean) {
        this.mListBean = mListBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_adept_choose_dept_layout, parent, false);
        return new NormalItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A new listener is attached on every bind. It reports the position captured at bind time
        // and does nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        NormalItemViewHolder mViewHolder = (NormalItemViewHolder) holder;

        //绑定数据
        mViewHolder.tv_dept_name.setText(mListBean.get(position).getDepartmentName());
        if(selectorPosition == position){
            mViewHolder.tv_dept_name.setTextColor(mContext.getColor(R.color.blue_296afc));
            mViewHolder.view_indicitor.setVisibility(View.VISIBLE);
            mViewHolder.tv_dept_name.getPaint().setFakeBoldText(true);
        }else{
            mViewHolder.tv_dept_name.setTextColor(mContext.getColor(R.color.gray_a0a6b1));
            mViewHolder.view_indicitor.setVisibility(View.GONE);
            mViewHolder.tv_dept_name.getPaint().setFakeBoldText(false);
        }
    }


    @Override
    public int getItemCount() {
        return mListBean.size();
    }

    private class NormalItemViewHolder extends RecyclerView.ViewHolder {
        View view_indicitor;
        TextView tv_dept_name;

        public NormalItemViewHolder(View itemView) {
            super(itemView);
            view_indicitor = itemView.findViewById(R.id.view_indicitor);
            tv_dept_name = itemView.findViewById(R.id.tv_dept_name);
        }
    }

    public void setOnItemClickListener(AdeptChooseDeptAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void changeState(int position){
        this.selectorPosition = position;
        notifyDataSetChanged();
    }
}
