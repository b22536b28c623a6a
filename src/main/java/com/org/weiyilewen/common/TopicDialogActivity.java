/*
 * A full-screen picker that pages topics from SELECT_TOPIC_LIST into a wrapping flexbox list,
 * filtered by the search text, and returns the tapped topic's id and title as an OK result before
 * closing. initData loads page 1. Pull-to-refresh and every edit of the search field also reload
 * page 1, and the adapter's load-more asks for the page after pageNum. All of these go through
 * getList, which stores the page and mode in fields and numbers each request so that only the
 * newest response reaches the adapter. Pull-to-refresh is disabled while a load-more runs and
 * turned back on when its response or error arrives.
 */
package com.org.weiyilewen.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2TopicBean;
import com.org.weiyilewen.module.adapter.TopicAdapter;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class TopicDialogActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Page most recently requested. getList sets it, a failed load-more steps it back one, and
     * onSuccess compares it with the server's page count to end paging.
     */
    private int pageNum = 1;
    /**
     * Sent as the size parameter of every request.
     */
    private static int PAGE_SIZE = 10;

    private TopicAdapter topicAdapter;
    /**
     * Records of the newest applied response, or null when that response carried no data object.
     */
    private List<V2TopicBean.TopicTagRespVO> datas;
    private List<V2TopicBean.TopicTagRespVO> searchList = new ArrayList<>();

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    /**
     * Read from the tagAttribute extra with a default of 2; only the value 3 switches the title
     * and search hint.
     */
    private int tagAttribute;

    /**
     * Current search text, sent as the title parameter; it is updated on every edit just before
     * the reload starts.
     */
    private String keyword = "";

    @Override
    protected void init() {
        super.init();
        // Stretches the window to the full screen width and height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this).statusBarColor(R.color.black_50).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_dialog;
    }

    @Override
    protected void initView() {
        // A row-direction flexbox wraps items onto new lines, packs them to the start and centres
        // them vertically within each line.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        rv_topic.setLayoutManager(flexboxLayoutManager);
        // Starts with no data; the first getList response fills it.
        topicAdapter = new TopicAdapter(null);
        rv_topic.setAdapter(topicAdapter);

        tagAttribute = getIntent().getIntExtra("tagAttribute",2);
        if (tagAttribute == 3) {

            tv_title.setText(R.string.select_topic_kp_title);
            et_search.setHint(R.string.search_hint_topic_kp);
        } else {
            tv_title.setText(R.string.select_topic_title);
            et_search.setHint(R.string.search_hint_topic);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getList(1, false);
    }

    @Override
    protected void initListener() {
        topicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Blocks a refresh from starting while the next page loads; both callbacks in
                    // getList turn it back on.
                    sl_pull.setEnabled(false);
                }
                // Asks for the page after the last one requested, e.g. page 3 once pages 1 and 2
                // have loaded.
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

                // Consumes Enter key events so the editor takes no further action on them, since
                // the search already runs as the text changes. Actions with no key event, such as
                // an IME action button, return false and get default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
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
                // Each keystroke starts a fresh page-1 request; a slower reply to an earlier
                // keystroke is dropped by the sequence check in getList.
                keyword = s.toString();
                getList(1, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data, and the numeric id is passed back
                // as a string under topic_id.
                bundle.putString("topic_id", String.valueOf(topicAdapter.getData().get(position).getId()));
                bundle.putString("topic_title", topicAdapter.getData().get(position).getTitle());
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @OnClick({R.id.view_back, R.id.iv_close, R.id.fl_search})
    public void onClick(View v) {
        // A click for which AntiShake.check returns true is ignored.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.fl_search:
                // Makes the field focusable before requesting focus, then opens the soft keyboard
                // on it.
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
                KeyBoardUtils.openKeybord(et_search, this);
                break;
        }
    }


    /**
     * This is the mode of the latest getList call. onSuccess reads this field, not its own
     * argument, and responses to any earlier call are ignored.
     */
    private boolean isLoadMore;

    /**
     * Counts getList calls so that only the response to the latest one is applied.
     */
    private int requestSeq;

    /**
     * Loads one page of topics whose title matches the current keyword.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        // Both fields are set before sending, so a newer call overwrites them even while an older
        // response is pending; the sequence check stops that older response from using them.
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        // Captured per call. The callbacks compare it with requestSeq to see whether a newer call
        // has started since.
        final int seq = ++requestSeq;
        HttpParams httpParams = new HttpParams();
        // Paging starts at 1 here: current is the page number and size is the page length.
        httpParams.put("current", pageNum);
        httpParams.put("size", PAGE_SIZE);
        httpParams.put("title", keyword);
        OkGoUtils.get(TopicDialogActivity.this, GlobalConstants.SELECT_TOPIC_LIST, httpParams, new GsonDialogCallback<Results<V2TopicBean>>(TopicDialogActivity.this, false, "") {
            @Override
            public void onSuccess(Response<Results<V2TopicBean>> response) {
                if (seq != requestSeq) {
                    return;
                }

                // A response without a data object counts as an empty page and sets datas to null.
                if (response.body().getData() != null) {
                    datas = response.body().getData().getRecords();
                } else {
                    datas = null;
                }

                if (sl_pull != null) {
                    sl_pull.setEnabled(true);
                }
                // Load-more appends the page and marks it finished. A refresh stops the spinner,
                // re-enables load-more and replaces the whole list.
                if (TopicDialogActivity.this.isLoadMore) {
                    topicAdapter.addData(datas);
                    topicAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    topicAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    topicAdapter.setList(datas);
                }
                // Paging ends when the server sends no data or no pages beyond the one just
                // loaded. For example, with pages = 3, paging ends after page 3, while after page
                // 2 load-more stays active.
                if (response.body().getData() == null
                        || response.body().getData().getPages() <= TopicDialogActivity.this.pageNum)
                    topicAdapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onError(Response<Results<V2TopicBean>> response) {
                if (seq != requestSeq) {
                    return;
                }
                // In either mode this stops the refresh spinner and turns pull-to-refresh back on,
                // undoing the disable in onLoadMore.
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                    sl_pull.setEnabled(true);
                }
                // A failed load-more keeps the loaded list and its retry asks for the same page again;
                // a failed refresh clears it.
                if (TopicDialogActivity.this.isLoadMore) {
                    TopicDialogActivity.this.pageNum--;
                    topicAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    topicAdapter.setList(null);
                }
            }

        });
    }

    @Override
    public void finish() {
        super.finish();
    }
}
