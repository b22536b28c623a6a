/*
 * Shows a caller-owned list of V2HospitalDataBean entries by hospital name in
 * item_choose_hospital_layout rows and passes taps to a single listener. The check icon in the
 * layout is hidden on every bind, so rows carry no selection state, and the listener decides what
 * a tap means. ChooseBottomHospitalAdapter reuses this class unchanged for the row of chosen
 * hospitals.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2HospitalDataBean;

import java.util.List;

/**
 * Single-choice hospital list of one city. A tap reports the position and the caller takes that
 * hospital as the main one, so no row keeps a check mark.
 */
public class ChooseHospitalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener = null;
    private LayoutInflater mInflater;
    /**
     * Held by reference. The caller edits it, for example by removing a tapped hospital, and then
     * notifies.
     */
    private List<V2HospitalDataBean> mListBean;

    public ChooseHospitalAdapter(Context context, List<V2HospitalDataBean> mListBean) {
        mInflater = LayoutInflater.from(context);
        this.mListBean = mListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_hospital_layout, parent, false);
        return new NormalItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rebuilt on each bind so the position given to the listener matches this holder's latest
        // binding; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        NormalItemViewHolder viewHolder = (NormalItemViewHolder) holder;
        // Hidden every time a row binds, whatever the layout's default, so no row shows a check.
        viewHolder.iv_hospital_check.setVisibility(View.GONE);
        viewHolder.tv_hospital_name.setText(mListBean.get(position).getHospitalName());
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }

    private class NormalItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Typed as a plain View because only its visibility is changed.
         */
        View iv_hospital_check;
        TextView tv_hospital_name;

        public NormalItemViewHolder(View view) {
            super(view);
            iv_hospital_check = view.findViewById(R.id.iv_hospital_check);
            tv_hospital_name = view.findViewById(R.id.tv_hospital_name);
        }
    }

    public void setOnItemClickListener(ChooseHospitalAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
