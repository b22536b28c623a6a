/*
 * Binds a caller-owned list of V2HospitalRankBean rows into item_choose_domain_layout views and
 * passes taps to one listener. The adapter keeps no selection of its own. The check mark is read
 * from each bean's checked flag on every bind, so toggling means changing the bean and then
 * notifying the adapter. The list is held by reference, so getItemCount and binding always follow
 * the caller's current contents.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2HospitalRankBean;

import java.util.List;

/**
 * The organisation's field list. Each row shows its dictValue and a check mark read from the
 * bean's checked flag, which the caller sets on a tap before notifying.
 */
public class ChooseDomainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called; until then the null check in the click
     * handler drops taps.
     */
    private OnItemClickListener onItemClickListener = null;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller rather than copied. After adding or removing beans the caller must
     * notify, or RecyclerView's counts drift from the list.
     */
    private List<V2HospitalRankBean> mListBean;

    public ChooseDomainAdapter(Context context, List<V2HospitalRankBean> mListBean) {
        mInflater = LayoutInflater.from(context);
        this.mListBean = mListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_domain_layout, parent, false);
        return new NormalItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A new listener is set on every bind, so the position it reports is the one this holder
        // was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        // The cast holds because onCreateViewHolder only ever creates NormalItemViewHolder.
        NormalItemViewHolder viewHolder = (NormalItemViewHolder) holder;
        V2HospitalRankBean bean = mListBean.get(position);
        viewHolder.tv_domain_name.setText(bean.getDictValue());
        // Set in both states because a recycled holder keeps the previous row's mark.
        viewHolder.iv_domain_check.setImageResource(bean.isChecked() ? R.mipmap.icon_live_center_checked : R.mipmap.icon_live_center_uncheck);
    }

    @Override
    public int getItemCount() {
        return mListBean.size();
    }

    private class NormalItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_domain_name;
        ImageView iv_domain_check;

        public NormalItemViewHolder(View view) {
            super(view);
            tv_domain_name = view.findViewById(R.id.tv_domain_name);
            iv_domain_check = view.findViewById(R.id.iv_domain_check);
        }
    }

    public void setOnItemClickListener(ChooseDomainAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
