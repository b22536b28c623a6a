/*
 * Shows search results as a list of sections, where each outer row holds one list of records. The
 * row's view type, 0 to 5, picks the row layout, the title text and the nested adapter that fills
 * the row's inner RecyclerView. A row whose record list is null or empty is hidden instead of
 * filled. Each nested adapter gets a child-click listener that opens a profile, a live stream, a
 * detail page or a course, and it checks the "isLogin" flag in SPUtils first for actions that need
 * a login. The follow method toggles a follow state over HTTP and posts the outcome on EventBus,
 * and whereCome is handed on to nested adapters and detail navigation.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.module.home.course.CourseDetailActivity;
import com.org.weiyilewen.module.home.detail.BBSDetailActivity;
import com.org.weiyilewen.module.live.LivePullActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.JumpToUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部适配器
 */

public class SearchAllWithEmptyAdapter extends BaseMultiItemQuickAdapter<V2CommonBean, BaseViewHolder> {
    /**
     * Context used to build layout managers and nested adapters and to start the Activities opened
     * from clicks; it is kept for the adapter's whole lifetime.
     */
    private Context mContext;
    /**
     * Source tag passed on to RecommendAdapter, SearchVideoAdapter, NewLiveAdapter, JumpToUtils
     * and CommonFun.gotoDetails. In the video and live sections, equals is called on it, so it
     * must be non-null whenever those items can be clicked.
     */
    private String whereCome;

    /**
     * Registers one layout per view type: types 0, 1 and 4 share item_search_all and types 2, 3
     * and 5 share item_search_all_1. Both layouts must therefore contain the rv_content, ll_item
     * and tv_title views that convert looks up for every row.
     */
    public SearchAllWithEmptyAdapter(Context context, String whereCome, List<V2CommonBean> data) {
        super(data);
        mContext = context;
        this.whereCome = whereCome;
        // The view type number decides both the layout here and the branch taken in convert, so
        // the two lists of numbers must stay in step when a section kind is added.
        addItemType(0,  R.layout.item_search_all);  // 用户数据
        addItemType(1,  R.layout.item_search_all);  // 文章数据
        addItemType(2,  R.layout.item_search_all_1);  // 视频数据
        addItemType(3,  R.layout.item_search_all_1);  // 直播数据
        addItemType(4,  R.layout.item_search_all);  // 动态数据
        addItemType(5,  R.layout.item_search_all_1);  // 课程数据
    }

    /**
     * A bind with payloads is sent on to the two-argument convert after the base call. A partial
     * refresh therefore still rebuilds the whole section, including a new nested adapter and a new
     * click listener.
     */
    @Override
    protected void convert(BaseViewHolder helper, V2CommonBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        convert(helper, item);
    }


    /**
     * Binds one section row. It reads the row's records and, by view type, either hides the row or
     * sets the title, a layout manager, a new nested adapter and that adapter's click routing. A
     * new nested adapter is made on every bind, so nothing held inside a nested adapter survives a
     * rebind of the outer row.
     */
    @Override
    protected void convert(BaseViewHolder helper, V2CommonBean item) {
        // Records of this section; every case below treats null and an empty list alike by hiding
        // the row.
        List<V2CommonBean.DataDTO> mDatas = item.getRecords();

        // These views are looked up before the switch for every type, which is why both registered
        // layouts need these ids.
        RecyclerView rvContent = helper.getView(R.id.rv_content);
        LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvTitle = helper.getView(R.id.tv_title);


        // Only types 0 to 5 have a branch; any other view type leaves the recycled holder's views
        // as they were.
        switch (helper.getItemViewType()) {
            case 0://用户data
                // Both visibility states are set explicitly because holders are recycled: a holder
                // that showed a full section earlier must be set back to GONE when it is bound to
                // an empty one.
                if (mDatas == null || mDatas.size() < 1) {
                    llItem.setVisibility(View.GONE);
                } else {
                    llItem.setVisibility(View.VISIBLE);
                    tvTitle.setText("用户");

                    // Users are listed one per line in a vertical list that is not reversed.
                    rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                    // Only taps on ll_item and iv_follow inside a user row are delivered to the
                    // listener below.
                    FollowDoctorWiteEmptyAdapter followAdapter = new FollowDoctorWiteEmptyAdapter(mDatas);
                    rvContent.setAdapter(followAdapter);
                    followAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_follow);
                    followAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                            // When AntiShake.check reports true for this view id, the tap is
                            // dropped before any data is read.
                            if (AntiShake.check(view.getId())) return;

                            // The record is read from the nested adapter at the clicked position,
                            // so position counts rows of the inner list, not sections of the outer
                            // one.
                            V2CommonBean.DataDTO mModel = followAdapter.getData().get(position);
                            V2DoctorInfo doctorInfo = mModel.getDoctorInfo();

                            switch (view.getId()) {
                                case R.id.iv_follow://关注

                                    // Following needs a login: without the "isLogin" flag the
                                    // phone input screen opens and no request is sent.
                                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                        mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                        return;
                                    }

                                    // The tapped iv_follow view is passed in so that follow can
                                    // use its tag as a lock against repeated taps.
                                    follow(view, doctorInfo);
                                    break;
                                case R.id.ll_item:
                                    // The profile screen opens only when the record has doctor
                                    // info and CommonFun.checkUserType accepts its user type;
                                    // otherwise the tap does nothing.
                                    if (doctorInfo != null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                        intent.putExtra("select_index", 0);
                                        intent.putExtra("user_id", doctorInfo.getUserId());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    });

                }
                break;
            case 1: // 文章data
                if (mDatas == null || mDatas.size() < 1) {
                    llItem.setVisibility(View.GONE);
                } else {
                    llItem.setVisibility(View.VISIBLE);
                    tvTitle.setText("文章");

                    // Articles use RecommendAdapter with false as its last argument, the same call
                    // the moments section makes.
                    rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                    RecommendAdapter newsAdapter = new RecommendAdapter(mContext, whereCome, mDatas, false);
                    rvContent.setAdapter(newsAdapter);
                    // Taps on the item body, label title, avatar and user name are delivered; the
                    // body and the title lead to the post, while the avatar and the name lead to
                    // the author.
                    newsAdapter.addChildClickViewIds(R.id.ll_item, R.id.tv_label_title, R.id.iv_avatar, R.id.tv_user_name);
                    newsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                            if (AntiShake.check(view.getId())) return;

                            // Post and author are read together here because the live branch below
                            // needs both of them.
                            V2CommonBean.DataDTO mModel = newsAdapter.getData().get(position);
                            V2PostInfo postInfo = mModel.getPostInfo();
                            V2DoctorInfo doctorInfo = mModel.getDoctorInfo();

                            switch (view.getId()) {
                                case R.id.tv_label_title:
                                case R.id.ll_item:
                                    // Example: a post with category id 4 and status 4 goes to
                                    // LivePullActivity, while the same post with status null or 3
                                    // takes the else branch. The status is tested for null first
                                    // because comparing a null boxed value with == 4 would unbox
                                    // it and throw.
                                    if (postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                                        // Watching a live stream needs a login; without it only
                                        // the phone input screen is opened.
                                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                            mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                            return;
                                        }
                                        // The live screen receives the community id as a string
                                        // for live_id, the video URL as pull_url, and the author's
                                        // name, id as a string, avatar and user type.
                                        Intent intent = new Intent(mContext, LivePullActivity.class);
                                        intent.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                                        intent.putExtra("pull_url", postInfo.getVideoUrl());
                                        intent.putExtra("user_name", doctorInfo.getRealName());
                                        intent.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                                        intent.putExtra("avatar", doctorInfo.getAvatar());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                    } else {
                                        // Non-live articles go through JumpToUtils.getIntent with
                                        // the post, the adapter's context and whereCome, unlike
                                        // the video, live and moments sections, which call
                                        // CommonFun.gotoDetails.
                                        JumpToUtils.getIntent(postInfo, getContext(), whereCome);
                                    }
                                    break;
                                case R.id.iv_avatar:
                                case R.id.tv_user_name:
                                    // The avatar and the user name both open the author's profile,
                                    // under the same user-type check as the user section.
                                    if (doctorInfo != null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                        intent.putExtra("select_index", 0);
                                        intent.putExtra("user_id", doctorInfo.getUserId());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                    }
                                    break;
                                case R.id.ll_bbs_tip:
                                    Intent intent = new Intent(mContext, BBSDetailActivity.class);
                                    intent.putExtra("select_index", 0);
                                    intent.putExtra("bbs_id", postInfo.getCommunityId()); // 社群id
                                    intent.putExtra("bbs_name", postInfo.getCommunityName()); // 社群名称
                                    mContext.startActivity(intent);
                                    break;
                            }
                        }
                    });
                }
                break;
            case 2: // 视频data
                if (mDatas == null || mDatas.size() < 1) {
                    llItem.setVisibility(View.GONE);
                } else {
                    llItem.setVisibility(View.VISIBLE);
                    tvTitle.setText("视频");

                    // Videos are laid out two per row in a vertical grid.
                    rvContent.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));

                    // SearchVideoAdapter receives the context, whereCome and this section's
                    // records.
                    SearchVideoAdapter adapter = new SearchVideoAdapter(mContext, whereCome, mDatas);
                    rvContent.setAdapter(adapter);
                    adapter.addChildClickViewIds(R.id.ll_item, R.id.tv_label_title, R.id.iv_avatar, R.id.tv_user_name);
                    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                            if (AntiShake.check(view.getId())) return;

                            // Here the record comes from the listener's adapter parameter through
                            // a cast, whereas the other sections read from their captured nested
                            // adapter. This listener is set only on the SearchVideoAdapter, so
                            // both lookups give the same list.
                            V2CommonBean.DataDTO mModel = (V2CommonBean.DataDTO) adapter.getData().get(position);
                            V2PostInfo postInfo = mModel.getPostInfo();
                            V2DoctorInfo doctorInfo = mModel.getDoctorInfo();

                            switch (view.getId()) {
                                case R.id.tv_label_title:
                                case R.id.ll_item:
                                    // Same live rule as for articles: category id 4 together with
                                    // a non-null status of 4 opens the live screen, after the
                                    // login check.
                                    if (postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                            mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                            return;
                                        }
                                        Intent intent2 = new Intent(mContext, LivePullActivity.class);
                                        intent2.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                                        intent2.putExtra("pull_url", postInfo.getVideoUrl());
                                        intent2.putExtra("user_name", doctorInfo.getRealName());
                                        intent2.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                                        intent2.putExtra("avatar", doctorInfo.getAvatar());
                                        intent2.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent2);
                                    } else {
                                        // When whereCome equals "search_user", the author's id is
                                        // passed, or -1 when doctorInfo is null; any other source
                                        // passes -1 in that slot. Example: whereCome "search_user"
                                        // with author id 57 gives gotoDetails(categoryId,
                                        // "search_user", postId, -1, "", 57, -1, -1).
                                        if (whereCome.equals("search_user")) {
                                            CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1, "", doctorInfo == null ? -1 : doctorInfo.getUserId(), -1, -1);
                                        } else
                                            CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1, "", -1, -1, -1);
                                    }
                                    break;
                                case R.id.iv_avatar:
                                case R.id.tv_user_name:
                                    if (doctorInfo != null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                        intent.putExtra("select_index", 0);
                                        intent.putExtra("user_id", doctorInfo.getUserId());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                    }
                                    break;
                                case R.id.ll_bbs_tip:
                                    Intent intent = new Intent(mContext, BBSDetailActivity.class);
                                    intent.putExtra("select_index", 0);
                                    intent.putExtra("bbs_id", postInfo.getCommunityId()); // 社群id
                                    intent.putExtra("bbs_name", postInfo.getCommunityName()); // 社群名称
                                    mContext.startActivity(intent);
                                    break;
                            }
                        }
                    });

                }
                break;
            case 3: // 直播data
                if (mDatas == null || mDatas.size() < 1) {
                    llItem.setVisibility(View.GONE);
                } else {
                    llItem.setVisibility(View.VISIBLE);
                    tvTitle.setText("直播");

                    // Lives use the same two-column vertical grid as videos.
                    rvContent.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));

                    // NewLiveAdapter receives the context, whereCome and this section's records.
                    NewLiveAdapter newLiveAdapter = new NewLiveAdapter(mContext, whereCome, mDatas);
                    rvContent.setAdapter(newLiveAdapter);
                    // Live items answer to ll_item, iv_icon and tv_name, so the author profile is
                    // reached through iv_icon and tv_name here instead of the avatar and user name
                    // ids.
                    newLiveAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_icon, R.id.tv_name);
                    newLiveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                            if (AntiShake.check(view.getId())) return;

                            // Reads from the captured NewLiveAdapter at the inner position, like
                            // the user and article sections.
                            V2CommonBean.DataDTO mModel = newLiveAdapter.getData().get(position);
                            V2PostInfo postInfo = mModel.getPostInfo();
                            V2DoctorInfo doctorInfo = mModel.getDoctorInfo();

                            switch (view.getId()) {
                                case R.id.ll_item:
                                    // Only the item body leads to playback or details here, under
                                    // the same category 4 and status 4 rule.
                                    if (postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                            mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, LivePullActivity.class);
                                        intent.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                                        intent.putExtra("pull_url", postInfo.getVideoUrl());
                                        intent.putExtra("user_name", doctorInfo.getRealName());
                                        intent.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                                        intent.putExtra("avatar", doctorInfo.getAvatar());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                    } else {
                                        // Same author-id rule as the video section: the author's
                                        // id is passed only for the "search_user" source.
                                        if (whereCome.equals("search_user")) {
                                            CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1, "", doctorInfo == null ? -1 : doctorInfo.getUserId(), -1, -1);
                                        } else
                                            CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1, "", -1, -1, -1);
                                    }
                                    break;
                                case R.id.iv_icon:
                                case R.id.tv_name:
                                    if (doctorInfo != null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                        intent.putExtra("select_index", 0);
                                        intent.putExtra("user_id", doctorInfo.getUserId());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    });

                }
                break;
            case 4: // 动态data
                if (mDatas == null || mDatas.size() < 1) {
                    llItem.setVisibility(View.GONE);
                } else {
                    llItem.setVisibility(View.VISIBLE);
                    tvTitle.setText("动态");

                    // Moments are listed one per line in a vertical list.
                    rvContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    // Moments reuse RecommendAdapter like articles, but non-live items go through
                    // CommonFun.gotoDetails instead of JumpToUtils.
                    RecommendAdapter bbsAdapter = new RecommendAdapter(mContext, whereCome, mDatas, false);
                    rvContent.setAdapter(bbsAdapter);
                    bbsAdapter.addChildClickViewIds(R.id.ll_item, R.id.tv_label_title, R.id.iv_avatar, R.id.tv_user_name);
                    bbsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                            if (AntiShake.check(view.getId())) return;

                            V2CommonBean.DataDTO mModel = bbsAdapter.getData().get(position);
                            V2PostInfo postInfo = mModel.getPostInfo();
                            V2DoctorInfo doctorInfo = mModel.getDoctorInfo();

                            switch (view.getId()) {
                                case R.id.ll_item:
                                case R.id.tv_label_title:
                                    // The body and the title lead to the post, and a category 4
                                    // post with status 4 opens the live screen after the login
                                    // check.
                                    if (postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                                        if (!SPUtils.getInstance().getBoolean("isLogin")) { // 未登录
                                            mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, LivePullActivity.class);
                                        intent.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                                        intent.putExtra("pull_url", postInfo.getVideoUrl());
                                        intent.putExtra("user_name", doctorInfo.getRealName());
                                        intent.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                                        intent.putExtra("avatar", doctorInfo.getAvatar());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                    } else {
                                        // The author-id slot is -1 whatever whereCome holds,
                                        // unlike the video and live sections.
                                        CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1, "", -1, -1, -1);
                                    }
                                    break;
                                case R.id.iv_avatar:
                                case R.id.tv_user_name:
                                    // Avatar and name open the author's profile only when doctor
                                    // info exists and its user type passes the check.
                                    if (doctorInfo != null && CommonFun.checkUserType(doctorInfo.getUserType())) {
                                        Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                        intent.putExtra("select_index", 0);
                                        intent.putExtra("user_id", doctorInfo.getUserId());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                    }
                                    break;
                                case R.id.ll_bbs_tip:
                                    Intent intent = new Intent(mContext, BBSDetailActivity.class);
                                    intent.putExtra("select_index", 0);
                                    intent.putExtra("bbs_id", postInfo.getCommunityId()); // 社群id
                                    intent.putExtra("bbs_name", postInfo.getCommunityName()); // 社群名称
                                    mContext.startActivity(intent);
                                    break;
                            }
                        }
                    });
                }
                break;
            case 5: // 课程data
                if (mDatas == null || mDatas.size() < 1) {
                    llItem.setVisibility(View.GONE);
                } else {
                    llItem.setVisibility(View.VISIBLE);
                    tvTitle.setText("精品课程");

                    // Courses are laid out two per row in a vertical grid.
                    rvContent.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                    // CourseAdapter gets no whereCome, and only ll_item taps are delivered, so the
                    // whole card is the one tap target.
                    CourseAdapter courseAdapter = new CourseAdapter(mContext, mDatas);
                    rvContent.setAdapter(courseAdapter);
                    courseAdapter.addChildClickViewIds(R.id.ll_item);
                    courseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                            if (AntiShake.check(view.getId())) return;

                            V2CommonBean.DataDTO mModel = courseAdapter.getData().get(position);
                            V2PostInfo postInfo = mModel.getPostInfo();
                            V2DoctorInfo doctorInfo = mModel.getDoctorInfo();

                            switch (view.getId()) {
                                case R.id.ll_item:
                                    // Opening any course needs a login; without it the phone input
                                    // screen opens instead.
                                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                        mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                        return;
                                    }
                                    // The intent is built with App.mContext but started from
                                    // mContext, and postId is its only extra.
                                    Intent intent = new Intent(App.mContext, CourseDetailActivity.class);
                                    intent.putExtra("postId", postInfo.getId());
                                    mContext.startActivity(intent);
                                    break;
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Toggles the follow state of doctorInfo with one POST: FOLLOW_CANCEL_2 plus the user id when
     * already followed, otherwise FOLLOW_2 plus the user id. The button's tag acts as a lock, set
     * to "1" while a request runs and to "2" once either callback fires, so taps in between are
     * ignored. Example: for a followed user, a tap sets the tag to "1" and posts the cancel
     * request. On success the flag becomes false, the tag becomes "2", a cancel toast shows, and a
     * V2EventFollow with status false and that user id is posted.
     */
    public void follow(View btn, V2DoctorInfo doctorInfo) {

        // A tag of "1" means an earlier request from this button has not answered yet; a null tag
        // or "2" lets the call go on. Since equals is called on the literal, a null tag cannot
        // throw here.
        if ("1".equals(btn.getTag())) {
            return;
        }
        // The tag is set before the request starts, so a second tap that arrives before the
        // callback is turned away by the check above.
        btn.setTag("1");

        // The local flag picks the endpoint, so it must match the server's state for the toggle to
        // go the right way.
        if (doctorInfo.isFollow()) {
            OkGoUtils.post(null, GlobalConstants.FOLLOW_CANCEL_2 + doctorInfo.getUserId(), null,
                    new GsonCallback<Results<Object>>() {
                        @Override
                        public void onSuccess(Response<Results<Object>> response) {
                            // The tag is released first, so the button accepts a new tap once the
                            // server has answered.
                            btn.setTag("2");
                            // The flag flips only after the server accepts, so a failed request
                            // leaves the local state unchanged.
                            doctorInfo.setFollow(!doctorInfo.isFollow());
                            // notifyItemChanged(0) asks this outer adapter to rebind its first
                            // row, which, through the convert path above, rebuilds that section
                            // with a new nested adapter.
                            notifyItemChanged(0);
                            ToastUtils.show(R.string.follow_cancel);
                            // The event carries the new follow status and the user id, so
                            // subscribers can update every view of that same user.
                            V2EventFollow v2EventFollow = new V2EventFollow(true);
                            v2EventFollow.setFollow_status(doctorInfo.isFollow());
                            v2EventFollow.setUserId(doctorInfo.getUserId());
                            EventBus.getDefault().post(v2EventFollow);
                        }

                        @Override
                        public void onError(Response<Results<Object>> response) {
                            // On failure only the tag is released and the follow flag stays as it
                            // was; the error text is shown only while the login flag is set.
                            btn.setTag("2");
                            if (SPUtils.getInstance().getBoolean("isLogin")) {
                                ToastUtils.show(response.getException().getMessage());
                            }
                        }
                    });
        } else {
            OkGoUtils.post(null, GlobalConstants.FOLLOW_2 + doctorInfo.getUserId(), null,
                    new GsonCallback<Results<Object>>() {
                        @Override
                        public void onSuccess(Response<Results<Object>> response) {
                            // Same order as the cancel path: release the lock, flip the flag,
                            // refresh row 0, toast, then broadcast.
                            btn.setTag("2");
                            doctorInfo.setFollow(!doctorInfo.isFollow());
                            notifyItemChanged(0);
                            ToastUtils.show(R.string.follow_success);
                            // The status in the event is read after the flip, so after a
                            // successful follow it is true.
                            V2EventFollow v2EventFollow = new V2EventFollow(true);
                            v2EventFollow.setFollow_status(doctorInfo.isFollow());
                            v2EventFollow.setUserId(doctorInfo.getUserId());
                            EventBus.getDefault().post(v2EventFollow);
                        }

                        @Override
                        public void onError(Response<Results<Object>> response) {
                            // The lock is released on failure too, so the user can retry.
                            btn.setTag("2");
                            if (SPUtils.getInstance().getBoolean("isLogin")) {
                                ToastUtils.show(response.getException().getMessage());
                                // Unlike the cancel path, a failed follow also posts
                                // EventDeleteBean(true) on EventBus, and only while the login flag
                                // is set.
                                EventDeleteBean visibilityHidden = new EventDeleteBean(true);
                                EventBus.getDefault().post(visibilityHidden);
                            }
                        }
                    });
        }
    }

}
