/*
 * Binds each patient record to a row showing a rounded avatar and a display name. Implementing
 * LoadMoreModule gives the activity the load-more footer it drives through getLoadMoreModule.
 */
package com.org.weiyilewen.module.count;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class CountAdapter extends BaseQuickAdapter<CountBean.DataDTO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {

    private Context context;
    private OnCallBack onCallBack;
    private int number;

    public CountAdapter(Context context, List<CountBean.DataDTO.RecordsDTO> list) {
        // Each row uses the adapter_groudmanage_childs layout, and the given list is handed to the
        // base adapter as its initial data.
        super(R.layout.adapter_groudmanage_childs,list);
        this.context = context;
    }

    /**
     * Declares no methods; the activity sets an empty instance of it.
     */
    public interface OnCallBack {

    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CountBean.DataDTO.RecordsDTO item) {
        ImageView imageView = baseViewHolder.getView(R.id.img);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        AppImageLoader.RoundImage_fitStart(item.getAvatar(), imageView,5);
        // The name is the nickname alone when the remark is null or empty; otherwise it is the
        // remark, then the nickname in brackets, so remark R and nickname N give R(N).
        tv_name.setText((item.getPatientRemark() == null || item.getPatientRemark().equals("")) ? item.getNickName() : (item.getPatientRemark() + "(" + item.getNickName() + ")"));
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
