/*
 * Shows combined search results as one list of sections. Searches start from EventSearchBean
 * events that match this fragment's whereCome, from pull-to-refresh, and from delete or follow
 * events. The presenter calls back into setSearchData, which converts each result list into a
 * typed section and fills the adapter. Tapping a section's "more" view switches the host
 * SearchActivity's pager to the matching tab.
 */
package com.org.weiyilewen.module.home.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2SearchAllBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.EventSearchBean;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.module.adapter.SearchAllWithEmptyAdapter;
import com.org.weiyilewen.utils.EmptyListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAllWithEmptyFragment extends BaseFragment implements SearchAllContract.IView {
  @BindView(R.id.sl_pull)
  SwipeRefreshLayout sl_pull;

  @BindView(R.id.rv_news)
  RecyclerView rv_news;
  /**
   * "search_user" marks a search inside one user's content: requests are then filtered by userId
   * and pager tabs shift. The value must also equal an event's whereCome for that event to start a
   * search.
   */
  private String whereCome = "search_home";
  private SearchAllWithEmptyAdapter searchAllAdapter;
  private LinearLayoutManager linearLayoutManager;
  private SearchAllPresenter searchAllPresenter;
  private String keywords = "";
  /**
   * -1 means no user filter. The value is passed on only when whereCome is "search_user".
   */
  private long userId = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_recommend;
  }

  @Override
  protected String getChildName() {
    return null;
  }

  @Override
  protected void initViewAndListener() {
    // The adapter starts with no data, and setSearchData fills it after each request.
    searchAllAdapter = new SearchAllWithEmptyAdapter(mContext, whereCome, null);
    linearLayoutManager = new LinearLayoutManager(mContext);
    rv_news.setLayoutManager(linearLayoutManager);
    rv_news.setAdapter(searchAllAdapter);
  }

  @Override
  protected boolean isHasEvent() {
    return true;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The presenter is created only once, so repeated initData calls reuse it.
    if (searchAllPresenter == null) {
      searchAllPresenter = new SearchAllPresenter(this, getActivity());
    }
    initListener();
  }

  /**
   * For example, with whereCome "search_user" and userId 7, the request carries publisher=7. With
   * any other whereCome, -1 is passed and no publisher filter is sent.
   */
  private void getList() {
    if ("search_user".equals(whereCome)) {
      searchAllPresenter.getAllData(keywords, userId);
    } else {
      searchAllPresenter.getAllData(keywords, -1);
    }
  }

  private void initListener() {
    sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        getList();
      }
    });
    sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
    // tv_more is the only registered child view, so it is the only child click this listener
    // receives.
    searchAllAdapter.addChildClickViewIds(R.id.tv_more);
    searchAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The section types come from setSearchData: 0 users, 1 posts, 2 videos, 3 live, 4
        // community, 5 courses. Tabs do not follow that order. For example, courses (5) open tab 4
        // from home search, while live (3) opens tab 5.
        int itemType = searchAllAdapter.getData().get(position).getItemType();
        // the user-search pager has one tab fewer, so every target page shifts by one
        boolean isUserSearch = "search_user".equals(whereCome);
        if (view.getId() == R.id.tv_more) {
          if (itemType == 0) {
            ((SearchActivity) getActivity()).setCurrentViewPager(isUserSearch ? 0 : 1);
          } else if (itemType == 1) {
            ((SearchActivity) getActivity()).setCurrentViewPager(isUserSearch ? 1 : 2);
          } else if (itemType == 2) {
            ((SearchActivity) getActivity()).setCurrentViewPager(isUserSearch ? 2 : 3);
          } else if (itemType == 3) {
            ((SearchActivity) getActivity()).setCurrentViewPager(isUserSearch ? 4 : 5);
          } else if (itemType == 4) {
            ((SearchActivity) getActivity()).setCurrentViewPager(isUserSearch ? 5 : 6);
          } else if (itemType == 5) {
            ((SearchActivity) getActivity()).setCurrentViewPager(isUserSearch ? 3 : 4);
          }
        }
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventSearch(EventSearchBean eventSearchBean) {
    // The keyword is stored so later refreshes, deletes and follows repeat the same query. Events
    // from another whereCome are ignored.
    if (whereCome.equals(eventSearchBean.getWhereCome())) {
      keywords = eventSearchBean.getTitle();
      getList();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventDelete(EventDeleteBean eventBean) {
    // Any delete event reloads with the current keyword, which is "" if no search has happened
    // yet.
    getList();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventFollow(V2EventFollow eventBean) {
    getList();
  }

  /**
   * whereCome and userId are set on the instance and kept in the arguments Bundle.
   */
  public static SearchAllWithEmptyFragment getInstance(String whereCome, long userId, long commentId) {
    SearchAllWithEmptyFragment fragment = new SearchAllWithEmptyFragment();
    fragment.whereCome = whereCome;
    fragment.userId = userId;
    Bundle args = new Bundle();
    args.putString("whereCome", whereCome);
    args.putLong("userId", userId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment the system recreates gets its fields back from the arguments.
    Bundle args = getArguments();
    if (args != null) {
      // If a key is missing, the current field value is kept as the default.
      whereCome = args.getString("whereCome", whereCome);
      userId = args.getLong("userId", userId);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    searchAllPresenter = null;
  }

  @Override
  public void setSearchData(V2SearchAllBean data) {
    // The views are nulled when the binding is unbound, so a response that arrives later must not
    // touch them.
    if (sl_pull != null) {
      sl_pull.setEnabled(true);
    }
    if (sl_pull != null) {
      sl_pull.setRefreshing(false);
    }
    // The order in which sections are added is the on-screen order: users, posts, videos, courses,
    // live, community.
    List<V2CommonBean> records = new ArrayList<>();
    if (data != null) {
      List<V2CommonBean.DataDTO> userRecords = new ArrayList<>();
      // Each doctor is wrapped in a DataDTO so the user section holds the same record type as the
      // others.
      for (V2DoctorInfo item : data.getUserList()) {
        V2CommonBean.DataDTO bean = new V2CommonBean.DataDTO();
        bean.setDoctorInfo(item);
        userRecords.add(bean);
      }
      if (!userRecords.isEmpty()) {
        V2CommonBean section = new V2CommonBean();
        section.setRecords(userRecords);
        section.setItemType(0);
        records.add(section);
      }
      // Post items are retyped by categoryId: category 1 uses its displayStyle as the type, 2
      // becomes 4, 3 becomes 6 and 4 becomes 5. Other categories keep their type. For example, a
      // post with categoryId 3 becomes type 6.
      for (V2CommonBean.DataDTO item : data.getPostList()) {
        if (item.getPostInfo().getCategoryId() == 1) {
          item.setItemType(item.getPostInfo().getDisplayStyle());
        } else if (item.getPostInfo().getCategoryId() == 2) {
          item.setItemType(4);
        } else if (item.getPostInfo().getCategoryId() == 3) {
          item.setItemType(6);
        } else if (item.getPostInfo().getCategoryId() == 4) {
          item.setItemType(5);
        }
      }
      // A section is added only when its list has at least one item, so empty categories leave no
      // header.
      if (data.getPostList() != null && data.getPostList().size() > 0) {
        V2CommonBean section = new V2CommonBean();
        section.setRecords(data.getPostList());
        section.setItemType(1);
        records.add(section);
      }
      if (data.getVideoList() != null && data.getVideoList().size() > 0) {
        V2CommonBean section = new V2CommonBean();
        section.setRecords(data.getVideoList());
        section.setItemType(2);
        records.add(section);
      }
      if (data.getCourseList() != null && data.getCourseList().size() > 0) {
        V2CommonBean section = new V2CommonBean();
        section.setRecords(data.getCourseList());
        section.setItemType(5);
        records.add(section);
      }
      // Live items get the same category-to-type mapping as posts.
      for (V2CommonBean.DataDTO item : data.getLiveList()) {
        if (item.getPostInfo().getCategoryId() == 1) {
          item.setItemType(item.getPostInfo().getDisplayStyle());
        } else if (item.getPostInfo().getCategoryId() == 2) {
          item.setItemType(4);
        } else if (item.getPostInfo().getCategoryId() == 3) {
          item.setItemType(6);
        } else if (item.getPostInfo().getCategoryId() == 4) {
          item.setItemType(5);
        }
      }
      if (data.getLiveList() != null && data.getLiveList().size() > 0) {
        V2CommonBean section = new V2CommonBean();
        section.setRecords(data.getLiveList());
        section.setItemType(3);
        records.add(section);
      }
      // Community items get the same category-to-type mapping as posts.
      for (V2CommonBean.DataDTO item : data.getCommunityList()) {
        if (item.getPostInfo().getCategoryId() == 1) {
          item.setItemType(item.getPostInfo().getDisplayStyle());
        } else if (item.getPostInfo().getCategoryId() == 2) {
          item.setItemType(4);
        } else if (item.getPostInfo().getCategoryId() == 3) {
          item.setItemType(6);
        } else if (item.getPostInfo().getCategoryId() == 4) {
          item.setItemType(5);
        }
      }
      if (data.getCommunityList() != null && data.getCommunityList().size() > 0) {
        V2CommonBean section = new V2CommonBean();
        section.setRecords(data.getCommunityList());
        section.setItemType(4);
        records.add(section);
      }
      // When every list is empty, the adapter is cleared and shows its empty view, just as it does
      // for a failed request (null data).
      if (!records.isEmpty()) {
        searchAllAdapter.setList(records);
      } else {
        searchAllAdapter.setList(null);
        EmptyListUtils.setAdapterEmpty(searchAllAdapter, "", 2);
      }
    } else {
      searchAllAdapter.setList(null);
      EmptyListUtils.setAdapterEmpty(searchAllAdapter, "", 2);
    }
  }

  @Override
  public void setDoctors(V2DoctorInfoBean data) {

  }
}
