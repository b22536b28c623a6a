/*
 * Search screen that shows live suggestions while the user types and broadcasts each submitted
 * query to tabbed result pages. Typing is debounced for 500 ms before getList asks the presenter,
 * and the reply comes back through setSearchData, which flattens topics, users, courses and posts
 * into one SearchAdapter list. A submitted search (doSearch) records the term in a history of up
 * to 10 entries, persisted as a comma-joined string, and posts an EventSearchBean on EventBus.
 * whereCome decides which fragments the ViewPager holds and whether user suggestions appear.
 * canFinish and keywords together decide whether back closes the screen or only leaves editing
 * mode.
 */
package com.org.weiyilewen.module.home.search;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2CourseInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2SearchNewBean;
import com.org.weiyilewen.model.V2SearchPostInfo;
import com.org.weiyilewen.model.V2TopicBean;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.module.adapter.SearchAdapter;
import com.org.weiyilewen.module.adapter.SearchHistoryAdapter;
import com.org.weiyilewen.module.bbs.BBSFragment;
import com.org.weiyilewen.module.home.course.CourseDetailActivity;
import com.org.weiyilewen.module.home.course.CourseFragment;
import com.org.weiyilewen.module.home.live.LiveFragment;
import com.org.weiyilewen.module.home.recommend.RecommendFragment;
import com.org.weiyilewen.module.home.video.VideoFragment;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements NewsSearchContract.INewsSearchView{

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rv_search_history)
    RecyclerView rv_search_history;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.fl_rv)
    FrameLayout fl_rv;
    @BindView(R.id.ll_rv_history)
    LinearLayout ll_rv_history;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Pages in tab order. getCount and getItem read this list, so its order must match the title
     * array that getPageTitle picks.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Seven titles, used by getPageTitle when whereCome is "search_home".
     */
    private  String[] tab_data= {"全部", "用户","文章","视频","课程", "直播", "动态"};
    /**
     * Six titles, used by getPageTitle for every other whereCome value.
     */
    private  String[] tab_data_user= {"全部","文章","视频","课程", "直播", "动态"};
    private MyPagerAdapter mAdapter;
    /**
     * Read from the intent. It picks the page set in initTab, hides user suggestions when it is
     * "search_user", and is sent along with every search event.
     */
    private String whereCome;
    /**
     * Index of the tab drawn large and bold. setTabView reads it to restore the previous tab
     * before moving it.
     */
    private int select_index;
    /**
     * Set to false when the search field is tapped and back to true by closeBord. While false,
     * back leaves editing mode instead of finishing.
     */
    private boolean canFinish = true;

    /**
     * Last submitted, trimmed query. back() puts it back into the field when the user abandons an
     * edit.
     */
    private String keywords = "";
    private NewsSearchPresenter  presenter;
    /**
     * -1 means no filter. The presenter sends only positive ids.
     */
    private long userId = -1;
    private long communityId = -1;
    private long topicTagId = -1;
    private SearchAdapter searchAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Rebuilt on every suggestion response and handed to searchAdapter.
     */
    private List<V2DoctorInfo> dataList =new ArrayList<>();
    /**
     * In-memory history, newest first, kept in step with the "search_history" preference.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Main-looper handler that delays suggestion requests. runnable holds the pending request so
     * the next keystroke can cancel it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;

    @Override
    protected void initView() {
        // Extras are read before initTab runs, because the tab set and the fragment arguments
        // depend on them. Missing extras fall back to null, 0 or -1.
        whereCome =getIntent().getStringExtra("whereCome");
        select_index = getIntent().getIntExtra("select_index",0);
        userId =getIntent().getLongExtra("userId",-1);
        communityId =getIntent().getLongExtra("communityId",-1);
        topicTagId =getIntent().getLongExtra("topicTagId",-1);
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(null);
        rv_search.setAdapter(searchAdapter);

        rv_search_history.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryAdapter = new SearchHistoryAdapter(null);
        rv_search_history.setAdapter(searchHistoryAdapter);

        initTab();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter =new NewsSearchPresenter(this,this);
        fl_rv.setVisibility(View.GONE);
        ll_rv_history.setVisibility(View.VISIBLE);
        // An empty or missing preference leaves historyList as the empty list.
        String dataFromDb  = SPUtils.getInstance().getString("search_history");
        if (!TextUtils.isEmpty(dataFromDb)) {
            String[] temp = dataFromDb.split(",");
            // Copied into an ArrayList because Arrays.asList has a fixed size, and saveHistory and
            // deleteHistory add and remove entries.
            List<String> dataList = new ArrayList<>(Arrays.asList(temp));
            historyList = dataList;
            searchHistoryAdapter.setList(dataList);
        } else {
            searchHistoryAdapter.setList(historyList);
        }
    }

    @Override
    protected void initListener() {
        // The item type set in setSearchData picks the action. 0 (post) fills the field and runs a
        // search, 1 (user) opens the profile, 2 opens the topic, and 3 opens the course, or the
        // phone login screen when not logged in.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            V2DoctorInfo data = searchAdapter.getData().get(position);
            int itemType =data.getItemType();
            if (itemType == 0) {
                et_search.setText(searchAdapter.getItem(position).getTitle());
                et_search.setSelection(et_search.getText().toString().length());
                doSearch();
            } else if (itemType == 1) {
                // The profile opens only for user types that checkUserType accepts, and this
                // screen then finishes. Other user types do nothing.
                if (data != null && CommonFun.checkUserType(data.getUserType())) {
                    Intent intent = new Intent(this, OtherInfoActivity.class);
                    intent.putExtra("select_index", 0);
                    intent.putExtra("user_id", data.getUserId());
                    intent.putExtra("userType", data.getUserType());
                    startActivity(intent);
                    finish();
                }
            } else if (itemType == 2) {
                CommonFun.gotoTopicDetail(data.getId(), data.getTitle());
            } else if (itemType == 3) {
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(this, CourseDetailActivity.class).putExtra("postId", data.getId()));
                } else {
                    startActivity(new Intent(this, InputPhoneActivity.class));
                }
            }
        });

        //禁止输入空格，限制长度
        et_search.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(60)});
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent event) {
                // Returning true for an Enter key event consumes it, so Enter never submits.
                // Searches start only from tv_search, history or list taps. Actions without an
                // event return false and keep default handling.
                if (event != null) {
                    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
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
                // Any text shows the clear button and the suggestion pane. An empty field goes
                // back to the history pane.
                if (s.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                    fl_rv.setVisibility(View.VISIBLE);
                    ll_rv_history.setVisibility(View.GONE);
                } else {
                    iv_close.setVisibility(View.GONE);
                    fl_rv.setVisibility(View.GONE);
                    ll_rv_history.setVisibility(View.VISIBLE);
                }
                // Cancelling here is what debounces. Typing "a" then "b" within 500 ms removes the
                // request for "a", and afterTextChanged then schedules one for "ab".
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is captured when scheduled. Clearing the field also schedules a
                // request, with an empty key.
                runnable = () -> getList(s.toString(), 1, false);
                handler.postDelayed(runnable, 500);
            }
        });

        // Both child ids must be registered for the child click listener to fire. AntiShake drops
        // rapid repeat taps on the same id.
        searchHistoryAdapter.addChildClickViewIds(R.id.tv_content, R.id.tv_close);
        searchHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                String temp = searchHistoryAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_close:
                        deleteHistory(temp);
                        break;
                    case R.id.tv_content:
                        et_search.setText(temp);
                        doSearch();
                        break;
                }
            }
        });

    }

    /**
     * Forwards the key and the activity's filter ids, always asking for page 0 with 40 results
     * whatever page is passed.
     */
    private void getList(String key, int page, boolean is_loading) {
        presenter.getData(key, userId, communityId, topicTagId, 0, 40);
    }

    @OnClick({R.id.iv_back, R.id.iv_close, R.id.et_search, R.id.tv_search, R.id.tv_clean_history})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {  //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            // Tapping the field enters editing mode: back will no longer finish directly, and
            // suggestions replace history.
            case R.id.et_search:
                canFinish = false;
                fl_rv.setVisibility(View.VISIBLE);
                ll_rv_history.setVisibility(View.GONE);
                KeyBoardUtils.openKeybord(et_search, this);
                break;
            case R.id.tv_search:
                doSearch();
                break;
            // Clearing then searching posts an event with an empty keyword, while saveHistory
            // ignores the empty term.
            case R.id.iv_close:
                et_search.setText("");
                doSearch();
                break;
            case R.id.tv_clean_history:
                cleanHistory();
                break;
        }
    }

    /**
     * Clears in place so historyList stays the same list object, and stores an empty string so
     * initData starts with no history.
     */
    private void cleanHistory() {
        historyList.clear();
        searchHistoryAdapter.setList(historyList);
        SPUtils.getInstance().put("search_history", "");
        ToastUtils.show("清除成功");
    }

    /**
     * Moves the term to the front and keeps at most 10 entries. For example, with [b, a],
     * searching "a" removes it to give [b], then inserts it at 0 to give [a, b]. An eleventh entry
     * is trimmed from index 10.
     */
    private void saveHistory(String str) {
        if (historyList == null || TextUtils.isEmpty(str)) {
            return;
        }
        if (historyList.contains(str)) {
            historyList.remove(str);
        }
        if (!historyList.isEmpty()) {
            historyList.add(0, str);
        } else {
            historyList.add(str);
        }
        while (historyList.size() > 10) {
            historyList.remove(10);
        }
        if (searchHistoryAdapter != null) {
            searchHistoryAdapter.setList(historyList);
        }
        // Joins non-empty entries with commas and drops the trailing one, so [a, b] becomes "a,b,"
        // and then "a,b". Any non-empty result is at least two characters long, which the length >
        // 1 test relies on.
        StringBuilder pastList = new StringBuilder();
        for (String item : historyList) {
            if (!TextUtils.isEmpty(item)) {
                pastList.append(item).append(",");
            }
        }
        if (pastList.length() > 1) {
            String historyNew = pastList.substring(0, pastList.length() - 1);
            SPUtils.getInstance().put("search_history", historyNew);
        } else {
            SPUtils.getInstance().put("search_history", "");
        }
    }

    /**
     * Removes one entry and rewrites the preference with the same comma-join as saveHistory. Order
     * is kept.
     */
    private void deleteHistory(String str) {
        if (historyList == null || TextUtils.isEmpty(str)) {
            return;
        }
        if (historyList.contains(str)) {
            historyList.remove(str);
        }
        if (searchHistoryAdapter != null) {
            searchHistoryAdapter.setList(historyList);
        }
        StringBuilder pastList = new StringBuilder();
        for (String item : historyList) {
            if (!TextUtils.isEmpty(item)) {
                pastList.append(item).append(",");
            }
        }
        if (pastList.length() > 1) {
            String historyNew = pastList.substring(0, pastList.length() - 1);
            SPUtils.getInstance().put("search_history", historyNew);
        } else {
            SPUtils.getInstance().put("search_history", "");
        }
    }

    /**
     * Hides history and suggestions, closes the keyboard and re-enables finishing before recording
     * the trimmed term. The EventBus post reaches any subscriber of EventSearchBean together with
     * whereCome.
     */
    private void doSearch() {
        ll_rv_history.setVisibility(View.GONE);
        closeBord();
        keywords = et_search.getText().toString().trim();
        saveHistory(keywords);
        EventBus.getDefault().post(new EventSearchBean(keywords, whereCome));
    }

    /**
     * Marks editing as finished, so the next back press closes the screen.
     */
    private void closeBord() {
        canFinish = true;
        fl_rv.setVisibility(View.GONE);
        KeyBoardUtils.closeKeybord(et_search, this);
    }

    /**
     * Builds the suggestion list in a fixed order: topics (type 2), users (type 1, skipped when
     * whereCome is "search_user"), courses (type 3), then posts (type 0). A null bean or empty
     * sections produce an empty list, and the adapter is then given null.
     */
    @Override
    public void setSearchData(V2SearchNewBean data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        if (searchAdapter == null) {
            return;
        }
        // Passes the current trimmed query to the adapter before the list is set.
        searchAdapter.setEdit_text(et_search.getText().toString().trim());
        if (data != null && data.getTopicSearchInfo() != null && data.getTopicSearchInfo().size() > 0) {
            for (V2TopicBean.TopicTagRespVO item : data.getTopicSearchInfo()) {
                V2DoctorInfo info = new V2DoctorInfo();
                info.setId(item.getId());
                info.setTitle(item.getTitle());
                info.setItemType(2);
                dataList.add(info);
            }
        }

        if (!"search_user".equals(whereCome) && data != null && data.getUserSearchInfo() != null && data.getUserSearchInfo().size() > 0) {
            for (V2DoctorInfo item : data.getUserSearchInfo()) {
                item.setItemType(1);
                dataList.add(item);
            }
        }
        if (data != null && data.getCourseSearchInfo() != null && data.getCourseSearchInfo().size() > 0) {
            for (V2CourseInfo item : data.getCourseSearchInfo()) {
                V2DoctorInfo info = new V2DoctorInfo();
                // Course ids arrive as strings and are parsed to long. A non-numeric id throws
                // NumberFormatException.
                info.setId(Long.parseLong(item.getid()));
                info.setTitle(item.getTitle());
                info.setItemType(3);
                dataList.add(info);
            }
        }
        if (data != null && data.getPostSearchInfo() != null && data.getPostSearchInfo().size() > 0) {
            for (V2SearchPostInfo item : data.getPostSearchInfo()) {
                V2DoctorInfo info = new V2DoctorInfo();
                info.setId(item.getId());
                info.setTitle(item.getTitle());
                info.setItemType(0);
                dataList.add(info);
            }
        }
        if (dataList != null && dataList.size() > 0) {
            searchAdapter.setList(dataList);
        } else {
            searchAdapter.setList(null);
        }
    }

    /**
     * "search_user" builds six pages without SearchDoctorFragment. Any other source builds seven.
     * An offscreen limit of 7 keeps every page alive, so none are recreated while switching.
     */
    private void initTab() {
        mFragments.clear();
        if ("search_user".equals(whereCome)) {
            mFragments.add(0, SearchAllWithEmptyFragment.getInstance(whereCome, userId,communityId));
            mFragments.add(1, RecommendFragment.getInstance(whereCome, -1L, "", 1, userId, -1L, communityId));
            mFragments.add(2, VideoFragment.getInstance(whereCome, userId, 2, -1L));
            mFragments.add(3, CourseFragment.getInstance(whereCome, userId));
            mFragments.add(4, LiveFragment.getInstance(whereCome, -1L, "", userId));
            mFragments.add(5, BBSFragment.getInstance(whereCome, -1L, "", userId, -1L, communityId, -1));
        } else {
            mFragments.add(0, SearchAllWithEmptyFragment.getInstance(whereCome, userId,communityId));
            mFragments.add(1, SearchDoctorFragment.getInstance(whereCome));
            mFragments.add(2, RecommendFragment.getInstance(whereCome, -1L, "", 1, userId, -1L, communityId));
            mFragments.add(3, VideoFragment.getInstance(whereCome, userId, 2, -1L));
            mFragments.add(4, CourseFragment.getInstance(whereCome, userId));
            mFragments.add(5, LiveFragment.getInstance(whereCome, -1L, "", userId));
            mFragments.add(6, BBSFragment.getInstance(whereCome, -1L, "", userId, -1L, communityId, -1));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(select_index);
        viewPager.setOffscreenPageLimit(7);
        // Every tab starts at 15sp with style 0 (normal), and then the selected one is set to 17sp
        // with style 1 (bold).
        for (int i = 0; i < mFragments.size(); i++) {
            setTab(i, 15, 0);
        }
        setTab(select_index, 17, 1);

        // Tab taps and page swipes both go through setTabView, so the styling follows either kind
        // of navigation.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * The null check covers calls made before the views are bound. The page-change listener then
     * restyles the tabs.
     */
    public void setCurrentViewPager(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Does nothing for the current tab. Otherwise it resets the old tab to normal 15sp before
     * bolding the new one.
     */
    private void setTabView(int index) {
        if (index != select_index) {
            setTab(select_index, 15, 0);
            select_index = index;
            setTab(index, 17, 1);
        }
    }

    /**
     * size is in sp and type is a Typeface style constant. getTitleView must return a view for id,
     * so id has to be a valid tab index.
     */
    private void setTab(int id, int size, int type) {
        if (tabLayout != null) {
            TextView tabName = tabLayout.getTitleView(id);
            tabName.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            tabName.setTypeface(Typeface.defaultFromStyle(type));
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * If editing is finished, or nothing was ever submitted, the screen closes. Otherwise it only
     * leaves editing mode, first restoring the last submitted query when the field differs. That
     * setText also schedules a suggestion request through the TextWatcher.
     */
    private void back() {
        if (canFinish) {
            finish();
        } else {
            if (TextUtils.isEmpty(keywords)) {
                finish();
            } else if (keywords.equals(et_search.getText().toString())) {
                closeBord();
            } else {
                et_search.setText(keywords);
                et_search.setSelection(et_search.getText().toString().length());
                closeBord();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounced request so it cannot call the presenter after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Serves pages from mFragments and titles from one of the two arrays, chosen by whereCome.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(whereCome.equals("search_home")){
                return tab_data[position];
            }else{
                return tab_data_user[position];
            }
        }

        @Override
        public Fragment getItem(int position) {
            return  mFragments.get(position);
        }
    }
}
