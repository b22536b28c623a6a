/*
 * Shows one row per content section (users, articles, videos, live, posts and courses), choosing
 * the section by the row's item type and filling a nested RecyclerView with a section-specific
 * adapter over that row's records. A row whose records are null or empty is hidden; any other row
 * gets a title, a layout manager, a freshly built nested adapter and a child-click listener. The
 * listeners route taps to a profile screen, live player, web view, detail screen or course screen,
 * and send users to InputPhoneActivity first when the "isLogin" preference is false. The follow
 * method toggles a user's follow state over HTTP, using the tapped view's tag as an in-flight
 * lock, and on success broadcasts a V2EventFollow over the default EventBus.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.org.weiyilewen.module.webview.WebViewsActivity;
import com.org.weiyilewen.utils.NonScrollingLayoutManager;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.TransparentRecyclerView;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 综合
 */
public class OtherAllWithEmptyAdapter extends BaseMultiItemQuickAdapter<V2CommonBean, BaseViewHolder> {
    /**
     * Caller-supplied context, used to build layout managers and nested adapters and to start
     * every activity launched from the click handlers.
     */
    private Context mContext;
    /**
     * Passed unchanged to the nested adapters and to CommonFun.gotoDetails, so detail screens
     * receive the same origin value this adapter was built with.
     */
    private String whereCome;

    /**
     * Types 0, 1 and 4 share item_search_all, and types 2, 3 and 5 share item_search_all_1. Both
     * layouts must contain rv_content, ll_item, tv_title and v_line_8, because convert looks these
     * up for every type before it branches.
     */
    public OtherAllWithEmptyAdapter(Context context, String whereCome, List<V2CommonBean> data) {
        super(data);
        mContext = context;
        this.whereCome = whereCome;
        addItemType(0, R.layout.item_search_all); //用户
        addItemType(1, R.layout.item_search_all); //文章
        addItemType(2, R.layout.item_search_all_1); //视频
        addItemType(3, R.layout.item_search_all_1); //直播
        addItemType(4, R.layout.item_search_all); //动态
        addItemType(5, R.layout.item_search_all_1); //课程
    }

    /**
     * A payload update does not do a partial refresh here: it falls through to the full bind, so
     * the nested adapter and its listener are rebuilt just as on a normal bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean item, List<? extends Object> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean item) {
        // These records are the whole content of the section. The same list is handed to the
        // nested adapter, and the click handlers read each record back through that adapter's
        // getData by position.
        List<V2CommonBean.DataDTO> dataDTOList = item.getRecords();

        TransparentRecyclerView recyclerView = holder.getView(R.id.rv_content);
        LinearLayout ll_item = holder.getView(R.id.ll_item);
        TextView tv_title = holder.getView(R.id.tv_title);
        // The divider is hidden for every type, including rows that stay visible.
        holder.setGone(R.id.v_line_8, true);

        // Item types outside 0 to 5 match no case, so such a row only gets the divider hidden and
        // keeps whatever state its recycled holder had.
        switch (holder.getItemViewType()) {
            case 0:
                // The else branch has to set VISIBLE again because holders are recycled. A holder
                // hidden for an empty section (for example, zero user records) may be reused for a
                // section with records and would otherwise stay gone.
                if (dataDTOList == null || dataDTOList.size() < 1) {
                    ll_item.setVisibility(View.GONE);
                } else {
                    ll_item.setVisibility(View.VISIBLE);
                    tv_title.setText("用户");
                    // Users are listed vertically, one per line, in a plain LinearLayoutManager.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    // A new nested adapter is created on every bind, so any state held by the
                    // previous one is dropped when the row rebinds.
                    FollowDoctorWiteEmptyAdapter userAdapter = new FollowDoctorWiteEmptyAdapter(dataDTOList);
                    recyclerView.setAdapter(userAdapter);
                    // Only these two ids raise onItemChildClick. Taps on other views in the user
                    // item are not routed here.
                    userAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_follow);
                    userAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // When AntiShake.check reports true for this view id, the tap is
                            // dropped and nothing is launched or sent.
                            if (AntiShake.check(view.getId())) {
                                return;
                            }
                            // The author info is read from the nested adapter's data at the tapped
                            // position, not from the outer item, so it matches what the user row
                            // shows.
                            V2DoctorInfo doctorInfo = userAdapter.getData().get(position).getDoctorInfo();
                            switch (view.getId()) {
                                case R.id.iv_follow:
                                    // The follow request needs a logged-in user. When "isLogin" is
                                    // false (which is also the SPUtils default for a missing key),
                                    // the user is sent to phone input and no request is made.
                                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                        mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                        return;
                                    }
                                    // The tapped follow view is passed in so follow can use its
                                    // tag as the lock against repeated taps.
                                    follow(view, doctorInfo);
                                    break;
                                case R.id.ll_item:
                                    // The profile opens only when author info exists and
                                    // CommonFun.checkUserType accepts its user type. Otherwise the
                                    // tap does nothing.
                                    if (doctorInfo == null || !CommonFun.checkUserType(doctorInfo.getUserType())) {
                                        return;
                                    }
                                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                                    // The profile screen receives select_index 0 and the raw user
                                    // id and user type. The same three extras are used by every
                                    // profile launch in this adapter.
                                    intent.putExtra("select_index", 0);
                                    intent.putExtra("user_id", doctorInfo.getUserId());
                                    intent.putExtra("userType", doctorInfo.getUserType());
                                    mContext.startActivity(intent);
                                    break;
                            }
                        }
                    });
                }
                break;
            case 1:
                if (dataDTOList == null || dataDTOList.size() < 1) {
                    ll_item.setVisibility(View.GONE);
                } else {
                    ll_item.setVisibility(View.VISIBLE);
                    tv_title.setText("文章");
                    // Articles use NonScrollingLayoutManager, while users and posts use a plain
                    // vertical LinearLayoutManager.
                    recyclerView.setLayoutManager(new NonScrollingLayoutManager(mContext));
                    OtherRecommendAdapter newsAdapter = new OtherRecommendAdapter(mContext, whereCome, dataDTOList, false);
                    recyclerView.setAdapter(newsAdapter);
                    // Article items react to taps on the whole item, the title, the avatar and the
                    // author name. The avatar and the name lead to the author's profile, and the
                    // item and the title lead to the content.
                    newsAdapter.addChildClickViewIds(R.id.ll_item, R.id.tv_label_title, R.id.iv_avatar, R.id.tv_user_name);
                    newsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (AntiShake.check(view.getId())) {
                                return;
                            }
                            // Both the post and its author come from the same record, so the
                            // content branches below use the post while the profile branch uses
                            // the author.
                            V2CommonBean.DataDTO dataDTO = newsAdapter.getData().get(position);
                            V2PostInfo postInfo = dataDTO.getPostInfo();
                            V2DoctorInfo doctorInfo = dataDTO.getDoctorInfo();
                            switch (view.getId()) {
                                // The avatar and the name share one case, so either opens the same
                                // profile under the same null and user-type check.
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
                                    Intent intent1 = new Intent(mContext, BBSDetailActivity.class);
                                    intent1.putExtra("select_index", 0);
                                    intent1.putExtra("bbs_id", postInfo.getCommunityId());
                                    intent1.putExtra("bbs_name", postInfo.getCommunityName());
                                    mContext.startActivity(intent1);
                                    break;
                                // Taps on the item or its title are routed in order. A post with
                                // category 4 and status 4 goes to the live player, otherwise a
                                // post with community id 999 goes to a web view, and everything
                                // else goes to CommonFun.gotoDetails.
                                case R.id.ll_item:
                                case R.id.tv_label_title:
                                    //直播
                                    if (postInfo.getCategoryId() == 4 && postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                                        // Watching live needs login. A logged-out tap only opens
                                        // phone input.
                                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                            mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, LivePullActivity.class);
                                        // The live screen receives the community id and the author
                                        // id as strings, while the profile launches above pass the
                                        // user id without conversion.
                                        intent.putExtra("live_id", String.valueOf(postInfo.getCommunityId()));
                                        intent.putExtra("pull_url", postInfo.getVideoUrl());
                                        intent.putExtra("user_name", doctorInfo.getRealName());
                                        intent.putExtra("user_id", String.valueOf(doctorInfo.getUserId()));
                                        intent.putExtra("avatar", doctorInfo.getAvatar());
                                        intent.putExtra("userType", doctorInfo.getUserType());
                                        mContext.startActivity(intent);
                                        return;
                                    }
                                    // The null check on the community id comes first so the
                                    // comparison never unboxes a null. Only posts whose community
                                    // id equals 999 take this web-view path.
                                    if (postInfo.getCommunityId() != null && postInfo.getCommunityId() == 999) {
                                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                            getContext().startActivity(new Intent(getContext(), InputPhoneActivity.class));
                                            return;
                                        }
                                        //调用网页
                                        Intent intent = new Intent(getContext(), WebViewsActivity.class);
                                        // The post summary is used as the url to load, with an
                                        // empty title.
                                        intent.putExtra("url", postInfo.getSummary());
                                        intent.putExtra("title", "");
                                        getContext().startActivity(intent);
                                        return;
                                    } else {
                                        //跳转文章详情
                                        CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1L, "", -1L, -1L, -1L);
                                    }
                                    break;
                            }
                        }
                    });
                }
                break;
            case 2:
                if (dataDTOList == null || dataDTOList.size() < 1) {
                    ll_item.setVisibility(View.GONE);
                } else {
                    ll_item.setVisibility(View.VISIBLE);
                    tv_title.setText("视频");
                    // Videos are laid out in a vertical grid of two columns, so four records fill
                    // two rows.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));
                    // SearchVideoAdapter receives the origin and the records. Its item layout must
                    // provide the four child ids registered just below.
                    SearchVideoAdapter videoAdapter = new SearchVideoAdapter(mContext, whereCome, dataDTOList);
                    recyclerView.setAdapter(videoAdapter);
                    videoAdapter.addChildClickViewIds(R.id.ll_item, R.id.tv_label_title, R.id.iv_avatar, R.id.tv_user_name);
                    videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (AntiShake.check(view.getId())) {
                                return;
                            }
                            V2CommonBean.DataDTO dataDTO = videoAdapter.getData().get(position);
                            V2PostInfo postInfo = dataDTO.getPostInfo();
                            V2DoctorInfo doctorInfo = dataDTO.getDoctorInfo();
                            switch (view.getId()) {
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
                                    Intent intent1 = new Intent(mContext, BBSDetailActivity.class);
                                    intent1.putExtra("select_index", 0);
                                    intent1.putExtra("bbs_id", postInfo.getCommunityId());
                                    intent1.putExtra("bbs_name", postInfo.getCommunityName());
                                    mContext.startActivity(intent1);
                                    break;
                                case R.id.ll_item:
                                case R.id.tv_label_title:
                                    //直播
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
                                        return;
                                    }
                                    // Unlike articles, the video detail call passes the author's
                                    // user id as the sixth argument, or -1L when the record has no
                                    // author info.
                                    CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1L, "", doctorInfo == null ? -1L : doctorInfo.getUserId(), -1L, -1L);
                                    break;
                            }
                        }
                    });
                }
                break;
            case 3:
                if (dataDTOList == null || dataDTOList.size() < 1) {
                    ll_item.setVisibility(View.GONE);
                } else {
                    ll_item.setVisibility(View.VISIBLE);
                    tv_title.setText("直播");
                    // Live entries also use a two-column vertical grid.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));
                    NewLiveAdapter liveAdapter = new NewLiveAdapter(mContext, whereCome, dataDTOList);
                    recyclerView.setAdapter(liveAdapter);
                    // Live items register iv_icon and tv_name instead of iv_avatar and
                    // tv_user_name, so the profile case below matches on those ids.
                    liveAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_icon, R.id.tv_name);
                    liveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (AntiShake.check(view.getId())) {
                                return;
                            }
                            V2CommonBean.DataDTO dataDTO = liveAdapter.getData().get(position);
                            V2PostInfo postInfo = dataDTO.getPostInfo();
                            V2DoctorInfo doctorInfo = dataDTO.getDoctorInfo();
                            switch (view.getId()) {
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
                                case R.id.ll_item:
                                    //直播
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
                                        return;
                                    }
                                    // Like the video section, this passes the author's id, or -1L
                                    // when no author info is present.
                                    CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1L, "", doctorInfo == null ? -1L : doctorInfo.getUserId(), -1L, -1L);
                                    break;
                            }
                        }
                    });
                }
                break;
            case 4:
                if (dataDTOList == null || dataDTOList.size() < 1) {
                    ll_item.setVisibility(View.GONE);
                } else {
                    ll_item.setVisibility(View.VISIBLE);
                    tv_title.setText("动态");
                    // Posts reuse OtherRecommendAdapter with the same arguments as articles, but
                    // with a plain LinearLayoutManager instead of NonScrollingLayoutManager.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    OtherRecommendAdapter bbsAdapter = new OtherRecommendAdapter(mContext, whereCome, dataDTOList, false);
                    recyclerView.setAdapter(bbsAdapter);
                    bbsAdapter.addChildClickViewIds(R.id.ll_item, R.id.tv_label_title, R.id.iv_avatar, R.id.tv_user_name);
                    bbsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (AntiShake.check(view.getId())) {
                                return;
                            }
                            V2CommonBean.DataDTO dataDTO = bbsAdapter.getData().get(position);
                            V2PostInfo postInfo = dataDTO.getPostInfo();
                            V2DoctorInfo doctorInfo = dataDTO.getDoctorInfo();
                            switch (view.getId()) {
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
                                    Intent intent1 = new Intent(mContext, BBSDetailActivity.class);
                                    intent1.putExtra("select_index", 0);
                                    intent1.putExtra("bbs_id", postInfo.getCommunityId());
                                    intent1.putExtra("bbs_name", postInfo.getCommunityName());
                                    mContext.startActivity(intent1);
                                    break;
                                case R.id.ll_item:
                                case R.id.tv_label_title:
                                    //直播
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
                                        return;
                                    }
                                    // Unlike the article section, posts have no community-id 999
                                    // web-view branch, and the author id is passed as -1L.
                                    CommonFun.gotoDetails(postInfo.getCategoryId(), whereCome, postInfo.getId(), -1L, "", -1L, -1L, -1L);
                                    break;
                            }
                        }
                    });
                }
                break;
            case 5:
                if (dataDTOList == null || dataDTOList.size() < 1) {
                    ll_item.setVisibility(View.GONE);
                } else {
                    ll_item.setVisibility(View.VISIBLE);
                    tv_title.setText("精品课程");
                    // Courses use a two-column grid.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));
                    // CourseAdapter is the only nested adapter built without the origin value.
                    CourseAdapter courseAdapter = new CourseAdapter(mContext, dataDTOList);
                    recyclerView.setAdapter(courseAdapter);
                    // Only the whole course item is clickable, so the switch below has just one
                    // case.
                    courseAdapter.addChildClickViewIds(R.id.ll_item);
                    courseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if (AntiShake.check(view.getId())) {
                                return;
                            }
                            V2CommonBean.DataDTO dataDTO = courseAdapter.getData().get(position);
                            V2PostInfo postInfo = dataDTO.getPostInfo();
                            V2DoctorInfo doctorInfo = dataDTO.getDoctorInfo();
                            switch (view.getId()) {
                                case R.id.ll_item:
                                    // Opening a course requires login. A logged-out tap opens
                                    // phone input instead.
                                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                        mContext.startActivity(new Intent(mContext, InputPhoneActivity.class));
                                        return;
                                    }
                                    // The intent is built with the application-wide App.mContext
                                    // but started through mContext, and it carries only the post
                                    // id as postId.
                                    Intent goIntent = new Intent(App.mContext, CourseDetailActivity.class);
                                    goIntent.putExtra("postId", postInfo.getId());
                                    mContext.startActivity(goIntent);
                                    break;
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * The button tag works as a lock. The first tap finds no "1" tag, sets "1" and sends the
     * request, and any tap before the response returns at once. Both callbacks set "2", so the
     * next tap after a success or failure is accepted again.
     */
    public void follow(View btn, V2DoctorInfo doctorInfo) {
        if ("1".equals(btn.getTag())) {
            return;
        }
        btn.setTag("1");
        // The current isFollow value picks the endpoint: FOLLOW_CANCEL_2 plus the user id when the
        // user is already followed, and FOLLOW_2 plus the user id otherwise.
        if (doctorInfo.isFollow()) {
            // The request body and the first argument are null, so the whole request is the
            // endpoint constant with the user id appended.
            OkGoUtils.post(null, GlobalConstants.FOLLOW_CANCEL_2 + doctorInfo.getUserId(), null, new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<Results<Object>> response) {
                    btn.setTag("2");
                    // Local follow state flips only after the server accepts the request, so a
                    // failed request leaves isFollow as it was.
                    doctorInfo.setFollow(!doctorInfo.isFollow());
                    // Rebinding outer position 0 runs convert for that row, which rebuilds its
                    // nested adapter from the records and their updated follow flags.
                    notifyItemChanged(0);
                    ToastUtils.show(R.string.follow_cancel);
                    // Other screens learn the new state through the default EventBus: the event
                    // carries the follow status after the toggle (false after a cancel) and the
                    // user id.
                    V2EventFollow follow = new V2EventFollow(true);
                    follow.setFollow_status(doctorInfo.isFollow());
                    follow.setUserId(doctorInfo.getUserId());
                    EventBus.getDefault().post(follow);
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    // The lock is released before anything else, so the user can retry. The
                    // exception message is shown only while the "isLogin" preference is still
                    // true.
                    btn.setTag("2");
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        ToastUtils.show(response.getException().getMessage());
                    }
                }
            });
        } else {
            // Follow path: same request shape as the cancel path, but against FOLLOW_2, and it
            // shows the follow_success toast on success.
            OkGoUtils.post(null, GlobalConstants.FOLLOW_2 + doctorInfo.getUserId(), null, new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<Results<Object>> response) {
                    btn.setTag("2");
                    // After a successful follow, isFollow becomes true, and this value is what the
                    // broadcast event reports.
                    doctorInfo.setFollow(!doctorInfo.isFollow());
                    notifyItemChanged(0);
                    ToastUtils.show(R.string.follow_success);
                    V2EventFollow follow = new V2EventFollow(true);
                    follow.setFollow_status(doctorInfo.isFollow());
                    follow.setUserId(doctorInfo.getUserId());
                    EventBus.getDefault().post(follow);
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    // The tag is reset here as well, so a failed follow does not leave the button
                    // locked.
                    btn.setTag("2");
                    if (SPUtils.getInstance().getBoolean("isLogin")) {
                        ToastUtils.show(response.getException().getMessage());
                        // Only a failed follow, and not a failed cancel, also posts
                        // EventDeleteBean(true), and only while the user is logged in.
                        EventBus.getDefault().post(new EventDeleteBean(true));
                    }
                }
            });
        }
    }
}
