/*
 * Lets the user arrange their channel tabs in a four-column grid. The tabs passed in the intent
 * form the user's own section. The full tag list fetched by NewsPresenter, minus those tabs, forms
 * the other section. The grid, adapter and drag helper are built only when the presenter answers
 * through setTabs. Tapping a channel or going back either saves the new order through the
 * presenter, and then updateTabsSuccess posts an EventChannel with refresh true and the new list.
 * Otherwise a tap posts refresh false with only the chosen index, and going back just finishes.
 */
package com.org.weiyilewen.module.home.channel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2ChannelEntity;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.event.EventChannel;
import com.org.weiyilewen.module.adapter.ChannelAdapter;
import com.org.weiyilewen.module.home.NewsContract;
import com.org.weiyilewen.module.home.NewsPresenter;
import com.org.weiyilewen.module.home.channel.helper.ItemDragHelperCallback;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 栏目/Tab 页面选择
 */
public class ChannelActivity extends BaseActivity implements NewsContract.INewsView{
    @BindView(R.id.rv_channel)
    RecyclerView rv_channel;

    /**
     * The user's own channels in display order, taken from the "tab_list" extra; not null after
     * initView.
     */
    private List<V2ChannelEntity> items;
    private ChannelAdapter channelAdapter;
    /**
     * The full tag list last delivered to setTabs. It is the same list object that then has the
     * user's channels removed from it.
     */
    private List<V2ChannelEntity> all_channel;

    /**
     * Ids of the incoming channels in their original order, filled in initView.
     */
    private ArrayList<Long> items_default;
    private NewsPresenter newsPresenter;
    /**
     * Index sent back with the channel event. It starts from the "select_tags_position" extra and
     * becomes the tapped position when a channel is clicked.
     */
    private int select_tags_position = 0;

    @Override
    protected void initView() {
        // The cast assumes the extra holds a List of V2ChannelEntity. A missing extra gives null,
        // which is replaced by an empty list below.
        items = (List<V2ChannelEntity>) getIntent().getSerializableExtra("tab_list");
        select_tags_position = getIntent().getIntExtra("select_tags_position", 0);
        items_default = new ArrayList<>();
        if (items == null) items = new ArrayList<>();
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                // The first channel is locked: ItemDragHelperCallback.onMove refuses any move
                // whose target list entry is not editable, so this entry stays in place.
                if (i == 0)items.get(0).setCanEditCode(false);
                items_default.add(items.get(i).getId());
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        newsPresenter = new NewsPresenter(this, this);
        // The answer arrives later in setTabs or setTabsError. Nothing is in the grid until then,
        // which is why back() checks channelAdapter for null.
        newsPresenter.getAllTags();
    }

    @Override
    public void setTabs(ArrayList<V2ChannelEntity> entities) {
        all_channel = entities;
        Log.i("channel", "others == " + entities.size());
        Log.i("channel", "items == " + items.size());

        // Removes channels the user already has from the fetched list, matching by id, so the
        // remaining entries form the other section.
        if(items!=null&&items.size()>0){
            for(int i=0;i<items.size();i++){
                for(int k=0;k<entities.size();k++){
                    if(entities.get(k).getId()==items.get(i).getId()){
                        entities.remove(k);
                    }
                }
            }
        }
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_channel.setLayoutManager(gridLayoutManager);
        // Long-press drag and swipe are turned off in this callback, and the helper itself is
        // passed to the adapter below.
        ItemTouchHelper.Callback callback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rv_channel);

        // The adapter receives the user's list and the filtered other list. Later reads of the
        // user's order come from getmMyChannelItems.
        channelAdapter = new ChannelAdapter(this, helper, items, entities);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // channel items (view types 1 and 3) take one cell, the rest a whole row
                int itemViewType = channelAdapter.getItemViewType(position);
                return (itemViewType == ChannelAdapter.TYPE_MY || itemViewType == ChannelAdapter.TYPE_OTHER) ? 1 : 4;
            }
        });
        rv_channel.setAdapter(channelAdapter);

        channelAdapter.setOnMyChannelItemClickListener(new MyChannelItemClickListener());
    }

    @Override
    public void setTabss(ArrayList<V2ChannelEntity> tabs, int type) {
    }

    @Override
    public void setSelectStatus() {
    }

    @Override
    public void setMeetingDetail(V2MeetingInfo entity, String code) {
    }

    @Override
    public void setTabsError() {

    }

    class MyChannelItemClickListener implements ChannelAdapter.OnMyChannelItemClickListener {
        @Override
        public void onItemClick(View v, int position) {
            // The tapped position becomes the index sent back, whichever branch runs.
            select_tags_position = position;
            // If the adapter reports a change, the new order is saved first and the event goes out
            // from updateTabsSuccess. Otherwise a refresh-false event carries only the index and
            // the screen closes at once.
            if (channelAdapter.isCanRefresh()) {
                updateTags();
            } else {
                EventChannel eventChannel = new EventChannel();
                eventChannel.setRefresh(false);
                eventChannel.setNew_channel_index(select_tags_position);
                EventBus.getDefault().post(eventChannel);
                finish();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // channelAdapter is null until setTabs has run, so backing out before the tag list loads
        // just closes the screen.
        if (channelAdapter != null && channelAdapter.isCanRefresh()) {
            updateTags();
        } else {
            finish();
        }
    }

    private void updateTags() {


        // Collects the ids of the user's channels in their current on-screen order; for example,
        // channels with ids 7, 3, 9 are sent as [7, 3, 9]. The screen stays open until
        // updateTabsSuccess closes it.
        List<V2ChannelEntity> items = channelAdapter.getmMyChannelItems();
        if (items != null && items.size() > 0) {
            ArrayList<Long> newsIds = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                newsIds.add(items.get(i).getId());
            }
            newsPresenter.updates(newsIds);
        }else{
            finish();
        }
    }

    @Override
    public void updateTabsSuccess() {
        EventChannel eventChannel = new EventChannel();
        eventChannel.setRefresh(true);
        // This cast needs the adapter's list to be an ArrayList at runtime.
        eventChannel.setChannel_list((ArrayList<V2ChannelEntity>) channelAdapter.getmMyChannelItems());
        eventChannel.setNew_channel_index(select_tags_position);
        EventBus.getDefault().post(eventChannel);
        finish();
    }
}
