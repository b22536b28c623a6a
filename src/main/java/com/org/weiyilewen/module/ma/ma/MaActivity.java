/*
 * Shows a searchable, paged list from MaPresenter in a pull-to-refresh RecyclerView, and opens
 * MaDetailActivity for a tapped row. Every reload goes through getList, which records the
 * requested page and whether it appends, then asks the presenter. The presenter answers through
 * setMaList or setError, and these read those two fields back to decide between replacing the list
 * and appending to it. Typing in the search box, pull-to-refresh, login events and
 * V2EventMaRefresh all restart at page 1 with the current keyword, while the adapter's load-more
 * callback asks for the next page.
 */
package com.org.weiyilewen.module.ma.ma;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventMaRefresh;
import com.org.weiyilewen.module.adapter.MaAdapter;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaActivity extends BaseActivity implements MaContract.IView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    @BindView(R.id.rv_patient)
    RecyclerView rv_patient;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Page most recently requested, starting at 1; load-more asks for pageNum + 1, and setMaList
     * compares this value with the reported page count to stop paging.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * True while the pending request is a load-more, so setMaList appends and updates the
     * load-more state instead of replacing the list and stopping the refresh spinner; only the
     * values from the latest getList call are held.
     */
    private boolean isLoadMore;
    private MaPresenter maPresenter;

    private MaAdapter maAdapter;
    private CustomLinearLayoutManager mManager;
    /**
     * Search text sent with every request; null until the search box first changes, then the typed
     * text or an empty string.
     */
    private String keyword;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // With no "key" extra the title is fixed; with key "ma_manage" the int "type" extra
        // (default 0) picks one of three titles, and any other key or type leaves tv_title
        // unchanged.
        if(getIntent().getStringExtra("key")==null) {
            tv_title.setText("个案管理");
        }else{
            if (getIntent().getStringExtra("key").equals("ma_manage")) {
                int type = getIntent().getIntExtra("type",0);
                switch (type){
                    case 0:
                        tv_title.setText("个案管理");
                        break;
                    case 1:
                        tv_title.setText("MA管理");
                        break;
                    case 2:
                        tv_title.setText("个案团队");
                        break;
                }
            }
        }



        // iv_close is reused as a scan button: its image is replaced and it is made visible, and
        // onClick sends it to the QR scanner.
        iv_close.setImageResource(R.mipmap.icon_scan_3);
        iv_close.setVisibility(View.VISIBLE);

        mManager = new CustomLinearLayoutManager(this);
        // The adapter starts with no data; initData shows its loading state and the first reply
        // fills it.
        maAdapter = new MaAdapter(this, null);
        rv_patient.setLayoutManager(mManager);
        rv_patient.setAdapter(maAdapter);
    }

    @Override
    protected void initListener() {
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1 and replaces the list.
                getList(1, false);
            }
        });
        maAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while a next page loads; setMaList and setError
                // turn it back on.
                if (sl_pull != null) {
                    sl_pull.setEnabled(false);
                }
                getList(pageNum + 1, true);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        maAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, so the maId comes from the same
                // list the user sees.
                startActivity(new Intent(MaActivity.this, MaDetailActivity.class).putExtra("maId", maAdapter.getData().get(position).getMaId()));
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An action without a KeyEvent is left to default handling; Enter is consumed and
                // does nothing more, since searching already happens as the text changes.
                if (event == null) {
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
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
                // Every change reloads page 1, so typing "ab" sends one request for "a" and one
                // for "ab"; clearing the box sends an empty keyword rather than null.
                if (s.length() > 0) {
                    keyword = s.toString();
                    getList(1, false);
                } else {
                    keyword = "";
                    getList(1, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                et_search.requestFocus();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every getList call goes through maPresenter, so it has to be set before the first
        // request below.
        maPresenter = new MaPresenter(this);
        // Shows the loading placeholder until the first reply replaces it.
        EmptyListUtils.setAdapterLoading(maAdapter, "");
        getList(1, false);
    }


    @OnClick({
            R.id.iv_back,
            R.id.fl_search,
            R.id.iv_close,
    })
    public void onClick(View view) {
        // The click is dropped when AntiShake.check returns true for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_search:
                // The search field is made focusable only on this tap, then focused with the
                // keyboard opened.
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
                KeyBoardUtils.openKeybord(et_search, MaActivity.this);
                break;
            case R.id.iv_close:
                // A missing or false "isLogin" flag sends the user to phone input instead of the
                // scanner.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(this, InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(this, QRScanActivity.class));
                break;
        }
    }

    /**
     * The page and mode are stored before the request because the reply callbacks read them back;
     * the parameters shadow the fields of the same names.
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        maPresenter.getMaList(keyword, pageNum, PAGE_SIZE);
    }

    @Override
    public void setMaList(V2DoctorInfoBean maInfoBean) {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        // A null bean, null records or an empty list all count as no data: a load-more just ends
        // paging, while a reload clears the list and shows the empty view.
        if (maInfoBean == null || maInfoBean.getRecords() == null || maInfoBean.getRecords().size() <= 0) {
            if (isLoadMore) {
                maAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                maAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(maAdapter, "暂无更多数据", 5);
            }
            return;
        }
        if (isLoadMore) {
            maAdapter.addData(maInfoBean.getRecords());
            maAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            // Load-more is re-enabled before the new first page is shown, because an earlier
            // loadMoreEnd may have switched it off.
            maAdapter.getLoadMoreModule().setEnableLoadMore(true);
            maAdapter.setList(maInfoBean.getRecords());
        }
        // Paging ends once the requested page reaches the page count: with pages = 3, pageNum = 3
        // stops load-more and pageNum = 2 leaves it open. A one-page reload therefore shows no
        // load-more.
        if (maInfoBean.getPages() <= pageNum) {
            maAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void setError() {
        // Any failure, including one during a load-more, clears the whole list and shows the empty
        // view.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
            sl_pull.setRefreshing(false);
        }
        maAdapter.setList(null);
        EmptyListUtils.setAdapterEmpty(maAdapter, "暂无更多数据", 5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin eventLogin) {
        // A login event reloads page 1 when a login is stored and closes the screen otherwise.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getList(1, false);
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMaRefresh(V2EventMaRefresh eventMaRefresh) {
        // MaDetailActivity posts this after a successful unbind, so the list reloads from page 1.
        getList(1, false);
    }
}
