/*
 * Shows a user's content as a list grouped into sections, and reloads it on demand. initData
 * builds the presenter and the click listener, then requests data with an empty keyword. The
 * presenter's callback lands in setSearchData, which retypes the items, wraps each non-empty
 * category in a section row and hands the rows to the adapter, or shows an empty state when
 * nothing came back. Tapping a section's more view switches the host activity's pager, and any
 * delete event triggers a fresh request.
 */
package com.org.weiyilewen.module.other;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2SearchAllBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.module.adapter.OtherAllWithEmptyAdapter;
import com.org.weiyilewen.utils.EmptyListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherAllWithEmptyFragment extends BaseFragment implements OtherAllContract.IView {
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    private LinearLayoutManager linearLayoutManager;
    private OtherAllWithEmptyAdapter searchAllAdapter;
    private OtherAllPresenter searchAllPresenter;
    /**
     * Passed to the adapter when it is built; getInstance replaces this default.
     */
    private String whereCome="news_other_info";
    /**
     * -1 means no publisher filter, so the presenter searches without limiting by user.
     */
    private long userId=-1;

    /**
     * Use this instead of the constructor to scope the list to one user; a plain new instance
     * lists without a publisher filter and keeps the default whereCome.
     */
    public static OtherAllWithEmptyFragment getInstance(String whereCome,long userId){
        OtherAllWithEmptyFragment fragment=new OtherAllWithEmptyFragment();
        fragment.whereCome=whereCome;
        fragment.userId=userId;
        return fragment;
    }
    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_all;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initViewAndListener() {
        // The adapter starts with no data; rows arrive later through setSearchData.
        searchAllAdapter = new OtherAllWithEmptyAdapter(mContext,whereCome,null);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_news.setLayoutManager(linearLayoutManager);
        rv_news.setAdapter(searchAllAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An existing presenter is reused if initData runs again, so only one is created until
        // onDestroy clears it.
        if (searchAllPresenter == null) {
            searchAllPresenter = new OtherAllPresenter(this, getActivity());
        }
        initListener();
        getList();
    }

    private void getList(){
        searchAllPresenter.getAllData("",userId);
    }

    private void initListener() {
        searchAllAdapter.addChildClickViewIds(R.id.tv_more);
        searchAllAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current rows, so itemType is the section type set
                // in setSearchData: 1 posts, 2 videos, 3 live, 4 community, 5 courses.
                int itemType=searchAllAdapter.getData().get(position).getItemType();
                if(view.getId()==R.id.tv_more){
                    // Section types map to pager pages out of order: 1 to 1, 2 to 2, 3 to 4, 4 to
                    // 5, 5 to 3, so the live section opens page 4, and any other type does
                    // nothing. The host activity must be an OtherInfoActivity or the cast throws
                    // ClassCastException.
                    if(itemType==1){
                        ((OtherInfoActivity)getActivity()).setCurrentViewPager(1);
                    }else  if(itemType==2){
                        ((OtherInfoActivity)getActivity()).setCurrentViewPager(2);
                    }else  if(itemType==3){
                        ((OtherInfoActivity)getActivity()).setCurrentViewPager(4);
                    }else  if(itemType==4){
                        ((OtherInfoActivity)getActivity()).setCurrentViewPager(5);
                    }else  if(itemType==5){
                        ((OtherInfoActivity)getActivity()).setCurrentViewPager(3);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDelete(EventDeleteBean eventDeleteBean){
        // Any delete event reloads the whole list with the same empty keyword and user id, rather
        // than removing one row.
        getList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchAllPresenter = null;
    }

    @Override
    public void setSearchData(V2SearchAllBean allBean) {
        // Rows are added in a fixed order: posts, videos, courses, live, community. A category
        // adds a row only when its list is non-empty.
        List<V2CommonBean> list = new ArrayList<>();
        if(allBean!=null){
            if (allBean.getPostList() != null) {
                for(V2CommonBean.DataDTO item: allBean.getPostList()){
                    // The category sets each item's own layout type. Category 1 uses the post's
                    // display style, 2 becomes 4, 3 becomes 6 and 4 becomes 5; any other category
                    // keeps its current type. For example, a category-3 post gets type 6.
                    if(item.getPostInfo().getCategoryId()==1){
                        item.setItemType(item.getPostInfo().getDisplayStyle());
                    }else  if(item.getPostInfo().getCategoryId()==2){
                        item.setItemType(4);
                    }else if(item.getPostInfo().getCategoryId()==3){
                        item.setItemType(6);
                    }else if(item.getPostInfo().getCategoryId()==4){
                        item.setItemType(5);
                    }
                }
            }
            if (allBean.getPostList() != null && allBean.getPostList().size() > 0) {
                V2CommonBean v2CommonBean = new V2CommonBean();
                // The section row holds the same list whose items were just retyped, so the
                // adapter sees those new types.
                v2CommonBean.setRecords(allBean.getPostList());
                v2CommonBean.setItemType(1);
                list.add(v2CommonBean);
            }
            if (allBean.getVideoList() != null && allBean.getVideoList().size() > 0) {
                V2CommonBean v2CommonBean = new V2CommonBean();
                // Video and course items are not retyped here, so they keep whatever type they
                // already carried.
                v2CommonBean.setRecords(allBean.getVideoList());
                v2CommonBean.setItemType(2);
                list.add(v2CommonBean);
            }
            if (allBean.getCourseList() != null && allBean.getCourseList().size() > 0) {
                V2CommonBean v2CommonBean = new V2CommonBean();
                v2CommonBean.setRecords(allBean.getCourseList());
                v2CommonBean.setItemType(5);
                list.add(v2CommonBean);
            }

            // Live and community items go through the same category mapping as posts.
            if (allBean.getLiveList() != null) {
                for(V2CommonBean.DataDTO item: allBean.getLiveList()){
                    if(item.getPostInfo().getCategoryId()==1){
                        item.setItemType(item.getPostInfo().getDisplayStyle());
                    }else  if(item.getPostInfo().getCategoryId()==2){
                        item.setItemType(4);
                    }else if(item.getPostInfo().getCategoryId()==3){
                        item.setItemType(6);
                    }else if(item.getPostInfo().getCategoryId()==4){
                        item.setItemType(5);
                    }
                }
            }
            if (allBean.getLiveList() != null && allBean.getLiveList().size() > 0) {
                V2CommonBean v2CommonBean = new V2CommonBean();
                v2CommonBean.setRecords(allBean.getLiveList());
                v2CommonBean.setItemType(3);
                list.add(v2CommonBean);
            }

            if (allBean.getCommunityList() != null) {
                for(V2CommonBean.DataDTO item: allBean.getCommunityList()){
                    if(item.getPostInfo().getCategoryId()==1){
                        item.setItemType(item.getPostInfo().getDisplayStyle());
                    }else  if(item.getPostInfo().getCategoryId()==2){
                        item.setItemType(4);
                    }else if(item.getPostInfo().getCategoryId()==3){
                        item.setItemType(6);
                    }else if(item.getPostInfo().getCategoryId()==4){
                        item.setItemType(5);
                    }
                }
            }
            if (allBean.getCommunityList() != null && allBean.getCommunityList().size() > 0) {
                V2CommonBean v2CommonBean = new V2CommonBean();
                v2CommonBean.setRecords(allBean.getCommunityList());
                v2CommonBean.setItemType(4);
                list.add(v2CommonBean);
            }

            // A response whose lists are all null or empty is treated like a missing one: the
            // adapter is cleared and shows its empty view.
            if(list.isEmpty()){
                searchAllAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(searchAllAdapter,"",2);
            }else{
                searchAllAdapter.setList(list);
            }
        }else{
            searchAllAdapter.setList(null);
            EmptyListUtils.setAdapterEmpty(searchAllAdapter,"",2);
        }
    }
}
