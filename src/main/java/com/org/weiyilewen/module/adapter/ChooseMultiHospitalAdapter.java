/*
 * Shows a list of hospitals, each with a check icon driven by the bean's selected flag, followed
 * by one fixed footer row for adding a hospital. getItemCount and getItemViewType together put the
 * footer at the last position, and onCreateViewHolder picks the layout and holder class from that
 * type. A tap on a hospital row goes to the registered OnItemClickListener and then redraws that
 * row's icon from the bean. A tap on the footer posts an EventAddHospitalDialog on the default
 * EventBus instead of calling the listener.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.event.EventAddHospitalDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseMultiHospitalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called; while it is null, taps on hospital rows
     * do nothing, and their check icon is not refreshed either.
     */
    private OnItemClickListener onItemClickListener = null;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<V2HospitalDataBean> mListBean;

    public ChooseMultiHospitalAdapter(Context context, List<V2HospitalDataBean> mListBean) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListBean=mListBean;
    }

    /**
     * Replaces the list reference rather than its contents and redraws every row; a null or empty
     * list leaves only the footer showing.
     */
    public void setListBean(List<V2HospitalDataBean> mListBean) {
        this.mListBean = mListBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type, which in practice is TYPE_LAST, gets the footer layout and the
        // ViewHolderBottom holder.
        if (viewType==TYPE_CONTENT){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_hospital_layout, parent, false);
            return new NormalItemViewHolder(view );
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_hospital_bottom_layout, parent, false);
            return new ViewHolderBottom(view );
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the position, decides which branch binds, so the footer branch
        // never reads mListBean and is safe when the list is null.
        if (holder instanceof NormalItemViewHolder){
            final NormalItemViewHolder viewHolder=(NormalItemViewHolder) holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemClickListener) {
                        // The listener runs first, so the icon set below shows whatever selected
                        // flag it leaves in the bean; if it flips item 2 from false to true, the
                        // icon for item 2 turns selected at once without a full redraw.
                        onItemClickListener.onItemClick(view,position);
                        if (mListBean.get(position).isSelected()){
                            viewHolder.iv_hospital_check.setSelected(true);
                        }else {
                            viewHolder.iv_hospital_check.setSelected(false);
                        }
                    }
                }
            });
            viewHolder.tv_hospital_name.setText(mListBean.get(position).getHospitalName());
            // Both states are set explicitly because holders are reused; a holder last bound to a
            // selected hospital would otherwise keep its checked icon.
            if (mListBean.get(position).isSelected()){
                viewHolder.iv_hospital_check.setSelected(true);
            }else {
                viewHolder.iv_hospital_check.setSelected(false);
            }

        }else{
            ViewHolderBottom viewHolderBottom=(ViewHolderBottom) holder;
            viewHolderBottom.ll_add_hospital.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventAddHospitalDialog eventAddHospitalDialog=new EventAddHospitalDialog();
                    // A new event is built for each tap, with type set to 2, and posted to the
                    // subscribers of the default EventBus.
                    eventAddHospitalDialog.type=2;
                    EventBus.getDefault().post(eventAddHospitalDialog);
                }
            });
        }
    }

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder compares only against
     * TYPE_CONTENT.
     */
    private final int TYPE_CONTENT = 0;
    private final int TYPE_LAST = -1;
    @Override
    public int getItemCount() {
        // one extra row for the "add hospital" footer
        if (mListBean!=null&&mListBean.size()>0){
            return mListBean.size()+1;
        }else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with three hospitals the count is 4, so position
        // 3 is TYPE_LAST and positions 0 to 2 are content; with an empty list, position 0 is the
        // footer.
        if (position == getItemCount() - 1){
            return TYPE_LAST;
        }else{
            return TYPE_CONTENT;
        }
    }


    /**
     * Caches the check icon and name view, looked up once when a hospital row is inflated.
     */
    private class NormalItemViewHolder extends RecyclerView.ViewHolder{
       ImageView iv_hospital_check;
       TextView tv_hospital_name;
        public NormalItemViewHolder(View view) {
            super(view);
            iv_hospital_check=view.findViewById(R.id.iv_hospital_check);
            tv_hospital_name=view.findViewById(R.id.tv_hospital_name);
        }
    }

    private class ViewHolderBottom extends RecyclerView.ViewHolder{
        LinearLayout ll_add_hospital;
        public ViewHolderBottom(View view) {
            super(view);
            ll_add_hospital=view.findViewById(R.id.ll_add_hospital);
        }
    }

    public void setOnItemClickListener(ChooseMultiHospitalAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
