/*
 * Shows a searchable, paged list of topics fetched from the server so the user can pick one, and
 * returns the choice to the caller as the activity result. Intent extras seed topicId and
 * topicName. Searching, pull-to-refresh and the first load call getList for page 1, and load-more
 * asks for the page after pageNum. getList writes into the shared adapter and pageNum, and a
 * request counter lets only the latest request's callback take effect. back() reads the checked
 * list item, falling back to topicId and topicName, when the screen closes.
 */
package com.org.weiyilewen.module.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2TopicBean;
import com.org.weiyilewen.module.adapter.TopicNewAdapter;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.Collections;
import java.util.List;

/**
 * 发布时重新选择话题
 */
public class PublishReSelectTopicActivity extends BaseActivity {

    @BindView(R.id.fl_publish)
    FrameLayout fl_publish;
    @BindView(R.id.iv_publish_2)
    ImageView iv_publish_2;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Last page shown in the list; load-more asks for pageNum + 1.
     */
    private int pageNum = 1;//页码
    private static int PAGE_SIZE = 10;//每页数量
    private String keyword = "";

    private TopicNewAdapter topicAdapter;
    private List<V2TopicBean.TopicTagRespVO> datas;
    /**
     * Incremented on every getList call; a callback whose captured number no longer matches is
     * stale and does nothing.
     */
    private int requestSeq;

    /**
     * Start from the intent extras and follow taps; back() uses them only when no list item is
     * checked.
     */
    private String topicId = "";
    private String topicName = "";
    /**
     * When true, tapping the checked topic does nothing, so a selection can be replaced but never
     * cleared.
     */
    private boolean isVideo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_reselect_topic;
    }

    @Override
    protected void init() {
        super.init();

        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // getStringExtra gives null when the extra is absent; the later TextUtils.isEmpty checks
        // treat null like an empty string.
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        isVideo = getIntent().getBooleanExtra("isVideo", false);

        // getPicFromBytes returns null when SPConfig.result is null, so the drawable then has no
        // bitmap.
        BitmapDrawable drawable = new BitmapDrawable(getPicFromBytes(SPConfig.result, null));
        fl_publish.setBackgroundDrawable(drawable);
        iv_publish_2.setImageResource(R.color.gray_dfe3d4_87);
    }

    @Override
    protected void initView() {

        //话题
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_topic.setLayoutManager(layoutManager);
        rv_topic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 给第一个item顶部、最后一个item底部留出间距
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_96);
                }
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_64);
                }
            }
        });
        topicAdapter = new TopicNewAdapter(null);
        rv_topic.setAdapter(topicAdapter);
        topicAdapter.addChildClickViewIds(R.id.rl_item);
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When AntiShake.check returns true for this view id, the tap is ignored.
                if (AntiShake.check(view.getId())) return;

                V2TopicBean.TopicTagRespVO bean = topicAdapter.getData().get(position);
                if (view.getId() == R.id.rl_item) {
                    if (bean.isChecked()) {
                        if (!isVideo) {
                            bean.setChecked(false);
                            topicId = "";
                            topicName = "";
                        } else {
                            return;
                        }
                    } else {
                        // Matching is by id, not by position, so every entry with the tapped id is
                        // checked and all others are cleared.
                        for (V2TopicBean.TopicTagRespVO item : topicAdapter.getData()) {
                            if (item.getId() == bean.getId()) {
                                item.setChecked(true);
                                topicId = String.valueOf(bean.getId());
                                topicName = bean.getTitle();
                            } else {
                                item.setChecked(false);
                            }
                        }
                    }
                    // The whole list is redrawn because the row that was checked before may be
                    // anywhere.
                    topicAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListener() {
        topicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while a page is appended and turned on again when
                // the request ends, so a refresh cannot start in the middle of a load-more.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                // pageNum is not advanced here. getList sets it only when this page comes back
                // with records, so a failed or empty load-more leaves it as it is and the next
                // attempt asks for the same page again.
                getList(pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1, false);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search runs only when a key event comes with the action; returning true
                    // consumes it.
                    if (event != null) {
                        //点击搜索要执行的方法
                        getList(1, false);
                        return true;
                    }
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                if (keyword.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
                // Each edit starts a fresh page-1 search. Typing "a" then "ab" sends two requests,
                // and requestSeq drops the response for "a" once the "ab" request has gone out,
                // whatever order the responses arrive in.
                getList(1, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getList(1, false);
    }

    /**
     * Returns null for null bytes; otherwise it returns the decode result and passes opts only
     * when it is not null.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null) {
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return null;
    }

    @OnClick({R.id.tv_publish, R.id.iv_clear, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // A cancelled result still carries the topic extras that back() builds.
                back(RESULT_CANCELED);
                break;
            case R.id.iv_clear:
                // Clearing the text fires onTextChanged, which hides iv_clear and reloads page 1
                // with an empty keyword.
                et_search.setText("");
                break;
            case R.id.tv_publish:
                back(RESULT_OK);
                break;
        }
    }

    /**
     * Close and publish send the same extras and differ only in the result code. The keys are
     * topicId and topicTitle; when nothing is checked and either field is empty, the intent
     * carries no extras.
     */
    private void back(int code) {
        Intent intent = new Intent();
        V2TopicBean.TopicTagRespVO bean = getCheckedTopic();
        if (bean != null) {
            intent.putExtra("topicId", "" + bean.getId());
            intent.putExtra("topicTitle", bean.getTitle());
        } else {
            if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicName)) {
                intent.putExtra("topicId", topicId);
                intent.putExtra("topicTitle", topicName);
            }
        }
        setResult(code, intent);
        finish();
    }

    /**
     * Returns the first checked item in adapter order, or null when none is checked or the adapter
     * has not been created.
     */
    private V2TopicBean.TopicTagRespVO getCheckedTopic() {
        if (topicAdapter != null && topicAdapter.getData() != null) {
            for (V2TopicBean.TopicTagRespVO item : topicAdapter.getData()) {
                if (item.isChecked()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * pageNum is set before the request is sent for a refresh, and on success for a load-more. The callback uses the values this call was made with and ignores
     * responses to requests that a newer request has replaced.
     */
    private void getList(int page, boolean more) {
        if (!more) {
            pageNum = page;
        }
        final int seq = ++requestSeq;
        HttpParams params = new HttpParams();
        params.put("current", page);
        params.put("size", PAGE_SIZE);
        // The title filter is the current search text, an empty string when nothing has been
        // typed.
        params.put("title", keyword);
        OkGoUtils.get(this, GlobalConstants.SELECT_TOPIC_LIST, params, new GsonDialogCallback<Results<V2TopicBean>>(this, false, "") {
            @Override
            public void onSuccess(Response<Results<V2TopicBean>> response) {
                // Ignores responses to requests that a newer getList call has replaced.
                if (seq != requestSeq) {
                    return;
                }
                if (sl_pull != null) {
                    // Turns pull-to-refresh back on after onLoadMore turned it off.
                    sl_pull.setEnabled(true);
                }
                if (response.body().getData() != null) {
                    datas = response.body().getData().getRecords();
                } else {
                    datas = null;
                }
                if (datas != null && datas.size() > 0) {
                    if (more) {
                        // pageNum advances only here, after a load-more page brings back records.
                        pageNum = page;
                        topicAdapter.addData(datas);
                        topicAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        if (sl_pull != null) {
                            sl_pull.setRefreshing(false);
                        }
                        // A refresh turns load-more back on, so a list that earlier reached
                        // loadMoreEnd can page again.
                        topicAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // When the preselected topicId is on the refreshed page, that item is
                        // swapped to the top and checked. For example, topicId "42" found at index
                        // 3 swaps indexes 3 and 0.
                        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicName)) {
                            if (!datas.isEmpty()) {
                                for (int i = 0; i < datas.size(); i++) {
                                    if (String.valueOf(datas.get(i).getId()).equals(topicId)) {
                                        Collections.swap(datas, i, 0);
                                        datas.get(0).setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                        topicAdapter.setList(datas);
                    }
                    // If getPages() is 3 and page is 3, load-more ends; it also ends when the
                    // server reports 0 pages.
                    if (response.body().getData().getPages() <= page) {
                        topicAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    if (more) {
                        // An empty load-more page ends paging and leaves pageNum unchanged.
                        topicAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        if (sl_pull != null) {
                            sl_pull.setRefreshing(false);
                        }
                        // An empty refresh result clears the list.
                        topicAdapter.setList(null);
                    }
                }
            }

            @Override
            public void onError(Response<Results<V2TopicBean>> response) {
                if (seq != requestSeq) {
                    return;
                }
                if (sl_pull != null) {
                    sl_pull.setEnabled(true);
                }
                if (more) {
                    // Marks the load-more as failed; since pageNum did not change, the next
                    // load-more requests the same page.
                    topicAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    // A failed refresh empties the list instead of keeping the old rows.
                    topicAdapter.setList(null);
                }
            }
        });
    }
}
