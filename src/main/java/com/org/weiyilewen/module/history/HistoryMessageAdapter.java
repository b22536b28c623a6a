/*
 * Binds each past group message into a card with its title, time and optional text, plus two
 * nested lists built from the record's assessment list and post list. Each bind creates fresh
 * child adapters, and the card's quote button passes the record to the registered callback.
 */
package com.org.weiyilewen.module.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

import java.util.List;

public class HistoryMessageAdapter extends BaseQuickAdapter<HistoryMessageBean.DataDTO.RecordsDTO, BaseViewHolder> {
    /**
     * These two fields hold only the child adapters made by the latest bind; each nested list
     * keeps its own adapter.
     */
    private HistoryMessageChildAdapter historyMessageChildAdapter;
    private HistoryMessageChildsAdapter historyMessageChildAdapters;
    private OnCallBack onCallBack;
    private Context context;

    public HistoryMessageAdapter(Context context, List<HistoryMessageBean.DataDTO.RecordsDTO> data) {

        super(R.layout.adapter_groud_historymessage, data);
        this.context = context;

    }

    public OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }


    @Override
    protected void convert(BaseViewHolder helper, HistoryMessageBean.DataDTO.RecordsDTO letterDTO) {
        TextView title = helper.getView(R.id.paintnumber);
        TextView time = helper.getView(R.id.time);
        TextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView re = helper.getView(R.id.re);
        RecyclerView res = helper.getView(R.id.res);
        TextView presetmessage = helper.getView(R.id.presetmessage);


        time.setText(letterDTO.getCreateTime());
        title.setText(letterDTO.getTitle());
        // Null or empty text hides the content view; any other text is filled in and the view is
        // shown again, since a recycled card may have hidden it.
        if (letterDTO.getContent() == null || letterDTO.getContent().equals("")) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setText(letterDTO.getContent());
            tv_content.setVisibility(View.VISIBLE);
        }
        // A non-empty assessment list gets a new adapter and a vertical layout manager on every
        // bind.
        if (letterDTO.getAssessmentList() != null && letterDTO.getAssessmentList().size() > 0) {
            historyMessageChildAdapter = new HistoryMessageChildAdapter(context, letterDTO.getAssessmentList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            re.setLayoutManager(linearLayoutManager);
            re.setAdapter(historyMessageChildAdapter);
        } else {
            // With no assessments the adapter is removed, so a recycled card does not keep showing
            // the previous record's items.
            re.setAdapter(null);
        }

        // The post list is bound the same way into the second nested list.
        if (letterDTO.getPostList() != null && letterDTO.getPostList().size() > 0) {
            historyMessageChildAdapters = new HistoryMessageChildsAdapter(context, letterDTO.getPostList());
            LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(context);
            res.setLayoutManager(linearLayoutManagers);
            res.setAdapter(historyMessageChildAdapters);
        } else {
            res.setAdapter(null);
        }

        // The listener captures the record bound to this card, and a tap does nothing when no
        // callback is set.
        presetmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallBack != null) {
                    onCallBack.onQuote(letterDTO);
                }
            }
        });
    }


    /**
     * Implemented by HistoryMessageActivity, which opens the overwrite confirmation from it.
     */
    public interface OnCallBack {
        void onQuote(HistoryMessageBean.DataDTO.RecordsDTO letterDTO);
    }
}
