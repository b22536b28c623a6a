/*
 * Shows a paged list of patient records for the type and condition passed in the intent, and opens
 * a chat profile for a tapped row. Every request goes through getList, which stores the requested
 * page and mode in pageNum and isLoadMore before asking CountPresenter. The answer comes back in
 * setData, which reads those two fields to decide whether to append or replace rows and whether
 * more pages exist. Page 1 is requested on each resume and on pull-to-refresh, and pageNum + 1
 * when the list scrolls to its end. A row tap checks app login, then IM login, with retries,
 * before opening the profile.
 */
package com.org.weiyilewen.module.count;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.views.MarginDividerDecoration;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the most recent getList call's page and mode are remembered, so setData reads whichever
 * response arrives against them.
 */
public class CountActivity extends BaseActivity implements View.OnClickListener, CountContract.IView {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView countTitle;
    @BindView(R.id.re)
    public RecyclerView re;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    private CountAdapter adapter;
    private LinearLayoutManager manager;
    private List<CountBean.DataDTO.RecordsDTO> list = new ArrayList<>();
    private CountBean countBean;
    private int select_position;
    private String type;
    private String condition;
    private CountPresenter countPresenter;
    /**
     * Page last requested, starting at 1; load-more asks for pageNum + 1, and setData compares it
     * with the server's page count.
     */
    private int pageNum = 1;
    private boolean isLoadMore;
    /**
     * Rows per request, sent as size.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        ImmersionBar.with(this)
                .barColor(R.color.gray_f5f6f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        countTitle.setText(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen resumes; it needs countPresenter, which initData
        // creates.
        getList(type, 1,false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        condition = getIntent().getStringExtra("condition");
        iv_back.setOnClickListener(this);
        adapter = new CountAdapter(this, list);
        adapter.setOnCallBack(new CountAdapter.OnCallBack() {
        });
        manager = new LinearLayoutManager(this);
        re.setLayoutManager(manager);
        countPresenter = new CountPresenter(this);
        re.addItemDecoration(new MarginDividerDecoration(20, 20, 1, 0xffdcdcdc));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull != null) {
                    // Refresh is switched off while the next page loads, so a pull cannot reset
                    // pageNum mid-request; setData switches it back on.
                    sl_pull.setEnabled(false);
                }
                getList(type, pageNum + 1,true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows first, so the list stays empty until page 1 arrives.
                adapter.setList(null);
                getList(type, 1,false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        re.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the row from the adapter's current data at the tapped position, so it
                // matches what is shown even after pages are appended.
                String id = CountActivity.this.adapter.getData().get(position).getUserId();
                isImLogin(id);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getList(String type, int current,boolean isLoadMore) {

        // Recorded before the call because setData gets no page number back and must still tell
        // which page and mode the response belongs to.
        pageNum = current;
        this.isLoadMore = isLoadMore;
        countPresenter.getData(type, current, PAGE_SIZE, condition);
    }

    private void isImLogin(String id) {
        // App login, read from shared preferences, comes first: without it the user is sent to
        // phone input and the tap goes no further.
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            startActivity(new Intent(this, InputPhoneActivity.class));
            return;
        }
        // A non-null IM login user lets the profile open at once.
        if (TUILogin.getLoginUser() != null) {
            goToDetail(id);
        } else {
            loginIm(id, 0);
        }
    }

    /**
     * TUIKit未注册需重新注册
     */
    private void loginIm(String id, int count) {
        // With no stored signature the IM login cannot be attempted, so the user goes back to
        // phone input.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            startActivity(new Intent(this, InputPhoneActivity.class));
        } else {
            TUIUtils.login(UserInfo.getInstance().getUserId(),
                    UserInfo.getInstance().getUserSig(),
                    new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            // Error 6013 re-initialises TUIKit and tries again while count is
                            // below 3, so one tap makes at most four login attempts (count 0 to
                            // 3); any other error, or the fourth failure, sends the user to phone
                            // input.
                            if (6013 == code && count < 3) {
                                App.getInstance().initTUIKit();
                                loginIm(id, count + 1);
                            } else {
                                // The new screen is started through runOnUiThread, so this path
                                // does not depend on the thread the callback runs on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(CountActivity.this, InputPhoneActivity.class));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess() {
                            goToDetail(id);
                        }
                    });
        }
    }

    private void goToDetail(String id) {
        Intent intent = new Intent(this, FriendProfileActivity.class);
        // Passes the tapped user's id as chatId, along with a true fromAddress flag.
        intent.putExtra("chatId", id);
        intent.putExtra("fromAddress", true);
        startActivity(intent);
    }

    @Override
    public void setData(CountBean countBean) {
        // A null bean, which the presenter sends on request error, changes nothing here.
        if (countBean != null) {
            this.countBean = countBean;
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            if (countBean != null && countBean.getData().getRecords() != null && countBean.getData().getRecords().size() > 0) {
                // Load-more appends the rows and finishes the footer; a page-1 load stops the
                // refresh spinner, turns load-more back on and replaces all rows.
                if (isLoadMore) {
                    adapter.addData(countBean.getData().getRecords());
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    adapter.setList(countBean.getData().getRecords());
                }

                // Ends paging once the requested page reaches the server's page count: with pages
                // 3, loading page 3 gives 3 <= 3 and shows the end footer, while page 2 leaves
                // load-more active.
                if (countBean.getData().getPages() <= pageNum) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty page ends paging when loading more, and empties the list when loading
                // page 1.
                if (isLoadMore) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (sl_pull != null) {
                        sl_pull.setRefreshing(false);
                    }
                    adapter.setList(null);
                }
            }
        }
    }

}
