/*
 * Binds V2CommonBean.DataDTO search results to adapter_search_video rows, with load-more support.
 * Each bind wires the title's topic click through TopicCommon, passing the row's layout position,
 * the whereCome tag and a callback that wraps the listener from setOnTopicClick. It then loads the
 * cover and the author footer. The whereCome tag is fixed at construction; the "news_other_info"
 * value hides the footer. Payload notifications always lead to a full rebind.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.common.topic.OnTopicClick;
import com.org.weiyilewen.common.topic.TopicCommon;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.ExpandableTextView;

import java.util.List;

public class SearchVideoAdapter extends BaseQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule {

    private Context context;
    private String whereCome;
    /**
     * Stays null until setOnTopicClick is called. Each bind wraps the value current at that moment
     * in a new callback, so rows bound earlier keep the old listener until they rebind.
     */
    private OnTopicClick onTopicClick;

    public void setOnTopicClick(OnTopicClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }

    public SearchVideoAdapter(Context context, String whereCome, List<V2CommonBean.DataDTO> data) {
        super(R.layout.adapter_search_video, data);
        this.context = context;
        this.whereCome = whereCome;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2CommonBean.DataDTO item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        // Payloads are ignored, so any item notification redoes the whole row, including the image
        // loads.
        convert(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2CommonBean.DataDTO item) {
        TopicCommon.setTopicClick((ExpandableTextView) helper.getView(R.id.tv_label_title), item, -1, helper.getLayoutPosition(), whereCome, new TopicCommon.WeakLongTimeCallback(onTopicClick));
        V2DoctorInfo doctorInfo = item.getDoctorInfo();
        V2PostInfo v2PostInfo = item.getPostInfo();
        // The cover can hold several comma-separated URLs and only the first is shown; for example
        // "a.jpg,b.jpg" loads a.jpg. A null or empty cover falls back to the bundled default
        // image.
        if (!TextUtils.isEmpty(v2PostInfo.getCover())) {
            AppImageLoader.LoadImage(v2PostInfo.getCover().split(",")[0], (ImageView) helper.getView(R.id.iv_icon_video));
        } else {
            AppImageLoader.LoadImage(Integer.valueOf(R.mipmap.icon_default), (ImageView) helper.getView(R.id.iv_icon_video));
        }
        if ("news_other_info".equals(whereCome)) {
            helper.setGone(R.id.ll_list_bottom, true);
        } else {
            helper.setGone(R.id.ll_list_bottom, false);
            // The title is added after a space only when it is non-empty, so a doctor with no
            // title shows just the real name.
            helper.setText(R.id.tv_user_name, TextUtils.isEmpty(doctorInfo.getTitle()) ? doctorInfo.getRealName() : doctorInfo.getRealName() + " " + doctorInfo.getTitle());
            AppImageLoader.CircleImage(doctorInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) helper.getView(R.id.iv_avatar));
        }
    }
}
