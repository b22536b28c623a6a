/*
 * Binds a list of description tags into a RecyclerView, one row per tag showing its title and
 * text. The list comes from the constructor and can be swapped later through setListBean, which
 * redraws every row. There is a single row type, so every holder is a NormalItemViewHolder.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ProjectDetailBean;

import java.util.List;

public class DescTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<V2ProjectDetailBean.DescTagDTO>  lableList;

    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener = null;

    /**
     * Stores the given list reference and refreshes all rows, since no per-item change information
     * is available.
     */
    public void setListBean(List<V2ProjectDetailBean.DescTagDTO> lableList) {
        this.lableList = lableList;
        notifyDataSetChanged();
    }

    public DescTagAdapter(Context context, List<V2ProjectDetailBean.DescTagDTO> mListBean) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.lableList = mListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_desc_tag_layout, parent, false);
        return new NormalItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NormalItemViewHolder.
        NormalItemViewHolder myHolder = (NormalItemViewHolder) holder;

        myHolder.tv_title.setText(lableList.get(position).getTitle());
        myHolder.tv_text.setText(lableList.get(position).getText());


    }

    @Override
    public int getItemCount() {
        // The list must not be null: the constructor and setListBean store whatever reference they
        // get, and size() is called on it here.
        return lableList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private class NormalItemViewHolder extends RecyclerView.ViewHolder {
       private TextView tv_title, tv_text;

        public NormalItemViewHolder(View itemView) {
            super(itemView);
            // Both text views are looked up once per inflated row, so binding only sets text.
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_text = itemView.findViewById(R.id.tv_text);



        }


    }

}
