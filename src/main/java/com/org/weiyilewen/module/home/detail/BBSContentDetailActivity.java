/*
 * Shows one community post with its comment thread. The post body, images and either the author
 * row or an audit-status panel sit in a header view above a paged comment list, and the toolbar
 * and bottom bar offer like, comment and a more menu. BBSContentDetailPresenter loads the post and
 * handles like, follow and delete. CommentPresenter loads comment and reply pages and handles
 * comment likes, replies and deletes; both presenters answer through the view interfaces
 * implemented here. Post state lives in mArticleDetails, which stays null until getArticleDetails
 * fills it, and comment paging keeps pageNum and isLoadMore as state set before each request and
 * read when the page arrives. EventBus subscribers keep the comment count, like icon and comment
 * list in step with actions posted from here or from other screens.
 */
package com.org.weiyilewen.module.home.detail;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.topic.OnTopicDetailClick;
import com.org.weiyilewen.common.topic.TopicDetailCommon;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2CommentInfo;
import com.org.weiyilewen.model.V2CommentInfoBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.model.V2ReplyInfoBean;
import com.org.weiyilewen.model.event.EventDeleteBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.BBSImgAdapter;
import com.org.weiyilewen.module.adapter.CommentAdapter;
import com.org.weiyilewen.module.comment.CommentContract;
import com.org.weiyilewen.module.comment.CommentPresenter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.module.publish.bbs.PublishBBSActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.image.GridImageUtil;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.DefaultItemAnimator;
import com.org.weiyilewen.views.ExpandableTextView;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single onClick serves the ButterKnife-bound toolbar views, the header's follow button and
 * community tip, and both buttons of the post delete dialog. A new clickable view must either be
 * routed there by id or be given its own listener.
 */
public class BBSContentDetailActivity extends BaseActivity implements View.OnClickListener, BBSContentDetailContract.IView, CommentContract.IView {

    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.iv_favor)
    ImageView iv_favor;

    private LinearLayout ll_title;
    private TextView tv_name;
    private TextView tv_publish_time;
    private ImageView iv_icon;
    private ImageView iv_follow;
    private ExpandableTextView tv_label_title;
    private RecyclerView rv_img;
    private TextView tv_bbs_tip;
    private LinearLayout ll_bbs_tip;
    private TextView tv_comment_num;
    /**
     * The comment bar belongs to the activity layout, not the header. getArticleDetails shows or
     * hides it only when the viewer owns the post.
     */
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    private LinearLayout ll_status;
    private RelativeLayout rl_status_reviewing;
    private TextView tv_reviewing_time;
    private LinearLayout ll_status_revoke;
    private TextView tv_revoke_reason;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    /**
     * Post loaded by getArticleDetails. It is null until that callback arrives, or after it
     * delivers null, and every post action below checks it first.
     */
    private V2PostDetailInfo mArticleDetails;
    private BBSContentDetailPresenter bbsContentDetailPresenter;
    /**
     * Post id from the launching intent, -1 when the extra is absent. It is used for the post
     * request, every comment request and the filter in onEventComment.
     */
    private long postId;
    /**
     * Option labels for the bottom sheet, cleared and refilled on each showOptionPicker.
     */
    private List<String> list = new ArrayList<>();
    private BottomSheet.OnSheetChooseListener listener;
    private BottomSheet bottomSheet;
    private Dialog dialog_delete;

    @Override
    protected void init() {
        super.init();
        // Dispatches the owner's sheet choice by its label text. Edit opens PublishBBSActivity in
        // edit mode for this post and closes this screen, and delete asks for confirmation. Cancel
        // does nothing, and so does any choice made while mArticleDetails is null.
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String option, int pos) {
                if (mArticleDetails != null) {
                    if ("编辑".equals(option)) {
                        Intent intent = new Intent(BBSContentDetailActivity.this, PublishBBSActivity.class);
                        intent.putExtra("whereCome", "bbs_edit");
                        intent.putExtra("postId", mArticleDetails.getId());
                        startActivity(intent);
                        back();
                    } else if ("删除".equals(option)) {
                        showDeleteDialog();
                    }
                }
            }
        };
        postId = getIntent().getLongExtra("postId",-1);

        bbsContentDetailPresenter = new BBSContentDetailPresenter(this);
        presenter = new CommentPresenter(this, this);
        rv_comment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        commentAdapter = new CommentAdapter(commentList, postId);
        rv_comment.setAdapter(commentAdapter);

        // The post is rendered as a header view of the comment adapter, so it scrolls with the
        // comments. The header shifts every comment row's adapter position by one, which
        // setReplyList accounts for.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_bbs_content_detail, null);
        ll_title = headerView.findViewById(R.id.ll_title);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_publish_time = headerView.findViewById(R.id.tv_publish_time);
        iv_icon = headerView.findViewById(R.id.iv_icon);
        iv_follow = headerView.findViewById(R.id.iv_follow);
        tv_label_title = headerView.findViewById(R.id.tv_label_title);
        rv_img = headerView.findViewById(R.id.rv_img);
        tv_bbs_tip = headerView.findViewById(R.id.tv_bbs_tip);
        tv_comment_num = headerView.findViewById(R.id.tv_comment_num);
        ll_status = headerView.findViewById(R.id.ll_status);
        rl_status_reviewing = headerView.findViewById(R.id.rl_status_reviewing);
        ll_status_revoke = headerView.findViewById(R.id.ll_status_revoke);
        tv_reviewing_time = headerView.findViewById(R.id.tv_reviewing_time);
        tv_revoke_reason = headerView.findViewById(R.id.tv_revoke_reason);
        ll_bbs_tip = headerView.findViewById(R.id.ll_bbs_tip);

        iv_follow.setOnClickListener(this);
        ll_bbs_tip.setOnClickListener(this);
        // Keeping the header alongside the empty view means the post stays visible when
        // setCommentList shows the empty-comment message.
        commentAdapter.addHeaderView(headerView);
        commentAdapter.setHeaderWithEmptyEnable(true);
    }

    @Override
    protected void initView() {
        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.content_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The comment request only leaves after the 500 ms delay in getCommentList, while the post
        // request is sent at once, so the post usually arrives first.
        getCommentList(1, false);
        bbsContentDetailPresenter.getArticleContent(String.valueOf(postId));
    }

    @Override
    protected void initListener() {
        // Swipe refresh is turned off during load-more so a refresh cannot replace the list while
        // a page is being appended. setCommentList turns it back on when any page arrives.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (sl_pull != null) {
                sl_pull.setEnabled(false);
            }
            getCommentList(pageNum + 1, true);
        });
        // A refresh clears the rows and reloads page 1 with isLoadMore false, so the response
        // replaces the list instead of appending to it.
        sl_pull.setOnRefreshListener(() -> {
            commentAdapter.setList(null);
            getCommentList(1, false);
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        // Only the comment's author can delete it: the row's creator id must equal the stored
        // user_id. Returning true consumes the long press, and false lets it pass on.
        commentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            V2CommentInfo commentInfo = commentAdapter.getData().get(position);
            long user_id = commentInfo.getCreateUser();
            long logIn_id = SPUtils.getInstance().getLong("user_id");
            if (user_id == logIn_id) {
                // The reply count sent with a delete is the comment's total reply count, whether
                // or not those replies are loaded on this row.
                showDeleteCommentDialog(commentInfo.getId(), commentInfo.getReplyCount());
                return true;
            }
            return false;
        });
        commentAdapter.addChildClickViewIds(R.id.ll_favor, R.id.tv_open, R.id.rl_root, R.id.iv_avatar);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A click that AntiShake.check reports for this view id is dropped before any action
            // is taken.
            if (AntiShake.check(view.getId())) {
                return;
            }
            V2CommentInfo commentInfo = commentAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_favor://点赞
                    // Liking and replying need a login; without one the phone input screen opens
                    // and nothing is sent.
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(BBSContentDetailActivity.this, InputPhoneActivity.class));
                        return;
                    }
                    presenter.praiseComment(commentInfo.isPraise(), commentInfo.getId());
                    break;
                case R.id.tv_open://展开
                    // Expanding asks for the next reply page, based on the reply page already
                    // stored on this row.
                    getReplyList(commentInfo.getReplyBean(), commentInfo.getId(), position);
                    break;
                case R.id.rl_root://整条点击回复
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(BBSContentDetailActivity.this, InputPhoneActivity.class));
                        return;
                    }
                    showReplyCommentDialog(commentInfo);
                    break;
                case R.id.iv_avatar:
                    // The profile screen opens only for user types that CommonFun.checkUserType
                    // accepts; other avatars ignore the tap.
                    if (commentInfo != null && CommonFun.checkUserType(commentInfo.getUserType())) {
                        Intent userDetailIntent = new Intent(BBSContentDetailActivity.this, OtherInfoActivity.class);
                        userDetailIntent.putExtra("select_index", 0);
                        userDetailIntent.putExtra("user_id", commentInfo.getCreateUser());
                        userDetailIntent.putExtra("userType", commentInfo.getUserType());
                        startActivity(userDetailIntent);
                    }
                    break;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_comment, R.id.iv_favor})
    public void onClick(View v) {
        // Taps reported by AntiShake.check are ignored for every id handled below.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            // Opens the community the post belongs to, but only once the post has loaded.
            case R.id.ll_bbs_tip:
                if (mArticleDetails != null) {
                    Intent intent = new Intent(BBSContentDetailActivity.this, BBSDetailActivity.class);
                    intent.putExtra("select_index", 0);
                    intent.putExtra("bbs_id", mArticleDetails.getCommunityId());
                    intent.putExtra("bbs_name", mArticleDetails.getCommunityName());
                    startActivity(intent);
                }
                break;
            case R.id.iv_close://更多：本人编辑删除，他人分享
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(BBSContentDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                if (mArticleDetails != null) {
                    // The viewer counts as owner in two cases: user type 6 with a positive stored
                    // ma_id equal to the post's maId, or any other type whose stored user_id
                    // equals the publisher.
                    if ((SPUtils.getInstance().getInt("user_type") == 6 && SPUtils.getInstance().getLong("ma_id", -1) > 0 && mArticleDetails.getMaId() == SPUtils.getInstance().getLong("ma_id"))
                            || (SPUtils.getInstance().getInt("user_type") != 6 && mArticleDetails.getPublisher() == SPUtils.getInstance().getLong("user_id"))) {
                        showOptionPicker();
                        return;
                    }
                    if (!SPUtils.getInstance().getBoolean("isLogin")) {
                        startActivity(new Intent(BBSContentDetailActivity.this, InputPhoneActivity.class));
                        return;
                    }
                    if (mArticleDetails != null) {
                        ShareBean shareBean = new ShareBean();
                        shareBean.setTitle(mArticleDetails.getTitle());
                        shareBean.setText(mArticleDetails.getSummary());
                        // ShareWxUtils keeps postId and userId in static fields. They are set here
                        // just before the dialog opens and still hold this post afterwards.
                        ShareWxUtils.setImgUrl(mArticleDetails.getCover(), shareBean);
                        ShareWxUtils.setUrl(mArticleDetails.getCategoryId(),
                                String.valueOf(mArticleDetails.getId()), shareBean);
                        ShareWxUtils.postId = String.valueOf(mArticleDetails.getId());
                        ShareWxUtils.userId = String.valueOf(mArticleDetails.getPublisher());
                        new ShareWxUtils(this, 1, shareBean).shareReportDialog(false);
                    }
                }
                break;
            case R.id.iv_favor://点赞
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(BBSContentDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                if (mArticleDetails != null) {
                    // OtherUtils.isFastClick adds a second guard against rapid taps on top of
                    // AntiShake.
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    // The current praise flag is passed so the presenter can toggle it. The stored
                    // flag and the icon change only later, in onEventFavor.
                    bbsContentDetailPresenter.favor(mArticleDetails.getId(), mArticleDetails.isPraise());
                }
                break;
            case R.id.iv_follow://关注
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(BBSContentDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                if (mArticleDetails != null) {
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    // Sends the tapped view, the current follow flag and the publisher id.
                    // follow_success flips the stored flag afterwards.
                    bbsContentDetailPresenter.follow(v, mArticleDetails.isFollow(), mArticleDetails.getPublisher());
                }
                break;
            // tv_cancel_delete and tv_confirm_delete come from the post delete dialog built in
            // showDeleteDialog.
            case R.id.tv_cancel_delete:
                if (dialog_delete != null) {
                    dialog_delete.dismiss();
                }
                break;
            case R.id.tv_comment:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(BBSContentDetailActivity.this, InputPhoneActivity.class));
                    return;
                }
                // Opens a new top-level comment on this post; addCommentSuccess then reloads page
                // 1 and scrolls to the top.
                showCommentDialog(postId);
                break;
            case R.id.tv_confirm_delete:
                if (dialog_delete != null) {
                    dialog_delete.dismiss();
                }
                // The dialog closes before the delete request is sent, and deleteSuccess closes
                // the screen once the presenter reports back.
                if (bbsContentDetailPresenter != null && mArticleDetails != null) {
                    bbsContentDetailPresenter.deleteArticle(mArticleDetails.getId());
                }
                break;
        }
    }

    private void back() {
        finish();
    }

    /**
     * The post delete dialog is built once and then reused; its two buttons route back to onClick
     * by id.
     */
    private void showDeleteDialog() {
        if (dialog_delete == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_article, null);
            view.findViewById(R.id.tv_cancel_delete).setOnClickListener(this);
            view.findViewById(R.id.tv_confirm_delete).setOnClickListener(this);
            dialog_delete = DialogUtils.dialog_dis(this, view);
        }
        dialog_delete.show();
    }

    private void showOptionPicker() {
        if (mArticleDetails != null) {
            list.clear();
            // A post with audit status 3 offers edit, delete and cancel, and any other status
            // offers only delete and cancel. These labels are matched by text in the listener
            // built in init, so the two must stay in step.
            if (mArticleDetails.getAuditStatus() != null && mArticleDetails.getAuditStatus().longValue() == 3) {
                list.add("编辑");
                list.add("删除");
                list.add("取消");
            } else {
                list.add("删除");
                list.add("取消");
            }
            bottomSheet = new BottomSheet(this);
            bottomSheet.show(list, listener);
        }
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo v2PostDetailInfo) {
        if (v2PostDetailInfo != null) {
            iv_close.setImageResource(R.mipmap.icon_more);
            iv_close.setVisibility(View.VISIBLE);
            mArticleDetails = v2PostDetailInfo;
            // The ownership test here compares ma_id without requiring it to be positive, unlike
            // the check in onClick. Owners see an audit panel in place of the author row, and
            // other viewers see author, time, avatar and follow state.
            if ((SPUtils.getInstance().getInt("user_type") != 6
                    && SPUtils.getInstance().getLong("user_id") == v2PostDetailInfo.getPublisher())
                    || (SPUtils.getInstance().getInt("user_type") == 6
                    && SPUtils.getInstance().getLong("ma_id") == v2PostDetailInfo.getMaId())) {
                ll_title.setVisibility(View.GONE);
                if (v2PostDetailInfo.getAuditStatus() != null) {
                    // Status 1 shows the reviewing panel with the release time. Status 3 shows the
                    // revoke panel with the reject reasons joined by semicolons. Status 2 shows
                    // only the comment bar, and any other or missing status hides both the panel
                    // and the comment bar.
                    if (v2PostDetailInfo.getAuditStatus().longValue() == 1) {
                        ll_status.setVisibility(View.VISIBLE);
                        rl_status_reviewing.setVisibility(View.VISIBLE);
                        tv_reviewing_time.setText(getString(R.string.publish_time_2, mArticleDetails.getReleaseTimePeriod()));
                        ll_status_revoke.setVisibility(View.GONE);
                        ll_comment.setVisibility(View.GONE);
                    } else if (v2PostDetailInfo.getAuditStatus().longValue() == 3) {
                        ll_status.setVisibility(View.VISIBLE);
                        rl_status_reviewing.setVisibility(View.GONE);
                        ll_status_revoke.setVisibility(View.VISIBLE);
                        tv_revoke_reason.setText(getString(R.string.revoke_reason_2, StringUtils.list2String(v2PostDetailInfo.getRejectReasonList(), ";")));
                        ll_comment.setVisibility(View.GONE);
                    } else if (v2PostDetailInfo.getAuditStatus().longValue() == 2) {
                        ll_status.setVisibility(View.GONE);
                        ll_comment.setVisibility(View.VISIBLE);
                    } else {
                        ll_status.setVisibility(View.GONE);
                        ll_comment.setVisibility(View.GONE);
                    }
                } else {
                    ll_status.setVisibility(View.GONE);
                    ll_comment.setVisibility(View.GONE);
                }
            } else {
                // For non-owners the status panel and the comment bar are not touched, so their
                // visibility stays as the layout sets it.
                ll_title.setVisibility(View.VISIBLE);
                tv_name.setText(v2PostDetailInfo.getPublisherName());
                tv_publish_time.setText(v2PostDetailInfo.getReleaseTimePeriod());
                AppImageLoader.CircleImage(v2PostDetailInfo.getPublisherAvatar(), iv_icon);
                iv_follow.setImageResource(v2PostDetailInfo.isFollow() ? R.mipmap.icon_follow_select : R.mipmap.btn_follow_home);
            }
            tv_label_title.setText(v2PostDetailInfo.getContent());
            // Topic tags in the content become clickable. A tap on the post's topic opens its
            // topic detail, while taps on other topics do nothing.
            TopicDetailCommon.setTopicClick(tv_label_title, mArticleDetails, -1, 0, "", new OnTopicDetailClick() {
                @Override
                public void topicClick(V2PostDetailInfo v2PostInfoBean) {
                    CommonFun.gotoTopicDetail(v2PostInfoBean.getTopicTagId(), v2PostInfoBean.getTopicTagName());
                }

                @Override
                public void otherTopicClick(V2PostDetailInfo v2PostInfoBean, int pos) {

                }
            });
            iv_favor.setImageResource(v2PostDetailInfo.isPraise() ? R.mipmap.icon_favor_select : R.mipmap.icon_favor);
            rv_img.setNestedScrollingEnabled(false);
            // Cover holds image URLs separated by commas. For example "a,b,c" gives three images
            // filling one row of the three-column grid, and tapping the second one opens the
            // viewer at index 1.
            if (!TextUtils.isEmpty(v2PostDetailInfo.getCover())) {
                String[] coverImgs = v2PostDetailInfo.getCover().split(",");
                rv_img.setVisibility(View.VISIBLE);
                ArrayList lists = GridImageUtil.setImgBean(coverImgs);
                rv_img.setLayoutManager(new GridLayoutManager(this, 3));
                BBSImgAdapter mIntroImgAdapter = new BBSImgAdapter(lists);
                rv_img.setAdapter(mIntroImgAdapter);
                rv_img.setItemAnimator(new DefaultItemAnimator());
                mIntroImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int i) {
                        GridImageUtil.openImg(lists, i);
                    }
                });
            } else {
                rv_img.setVisibility(View.GONE);
            }

            tv_bbs_tip.setText(v2PostDetailInfo.getCommunityName());
            // Shows the post's own commentNum; onEventComment adjusts it after later adds and
            // deletes.
            tv_comment_num.setText("评论区(" + v2PostDetailInfo.getCommentNum() + ")");
        } else {
            mArticleDetails = null;
            back();
        }
    }

    @Override
    public void deleteSuccess() {
        // Posts EventDeleteBean(true) before closing, so subscribers elsewhere hear of the
        // deletion.
        EventDeleteBean eventDeleteBean = new EventDeleteBean(true);
        EventBus.getDefault().post(eventDeleteBean);
        back();
    }

    @Override
    public void follow_success() {
        // Order matters here: the toast and the event read the follow flag before it is flipped,
        // so the event carries the new state. For example, when the publisher is not yet followed,
        // the toast says follow succeeded, the event has follow_status true, and then the flag and
        // icon switch to followed.
        ToastUtils.show(mArticleDetails.isFollow() ? R.string.follow_cancel : R.string.follow_success);
        V2EventFollow event = new V2EventFollow(false);
        event.setFollow_status(!mArticleDetails.isFollow());
        event.setUserId(mArticleDetails.getPublisher());
        EventBus.getDefault().post(event);
        mArticleDetails.setFollow(!mArticleDetails.isFollow());
        iv_follow.setImageResource(mArticleDetails.isFollow() ? R.mipmap.icon_follow_select : R.mipmap.btn_follow_home);
    }

    @Override
    public void favor_success() {
        if (mArticleDetails != null) {
            // The toast is based on the old praise flag, and the event carries the flipped flag.
            // mArticleDetails is left unchanged here; only onEventFavor applies the new flag from
            // a matching event.
            ToastUtils.show(mArticleDetails.isPraise() ? R.string.praise_cancel : R.string.praise_success);
            V2EventFavor event = new V2EventFavor(!mArticleDetails.isPraise());
            event.setPraise_id(mArticleDetails.getId());
            EventBus.getDefault().post(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment event) {
        // Keeps the header count in step with comments added to or deleted from this post. A
        // delete removes the comment and all its replies: 20 comments minus a deleted comment that
        // had 4 replies gives 20 - 1 - 4 = 15, while an add counts one more.
        if (event.getPostId() == postId && mArticleDetails != null) {
            if (event.isDelete()) {
                mArticleDetails.setCommentNum(mArticleDetails.getCommentNum() - 1 - event.getReplyCount());
            } else {
                mArticleDetails.setCommentNum(mArticleDetails.getCommentNum() + 1);
            }
            tv_comment_num.setText("评论区(" + mArticleDetails.getCommentNum() + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor event) {
        // Applies a like change to this post by matching its id, whichever screen posted the
        // event, favor_success here included.
        if (mArticleDetails != null && mArticleDetails.getId() == event.getPraise_id()) {
            mArticleDetails.setPraise(event.isPraise());
            iv_favor.setImageResource(mArticleDetails.isPraise() ? R.mipmap.icon_favor_select : R.mipmap.icon_favor);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // After a login, page 1 of the comments is reloaded as a plain refresh.
        getCommentList(1, false);
    }

    /**
     * Comment paging state: pageNum is the page most recently requested, and isLoadMore says
     * whether that request appends. Both are set in getCommentList before the delayed request and
     * read in setCommentList when the page arrives. A second request sent before the first returns
     * overwrites them.
     */
    CommentAdapter commentAdapter;
    List<V2CommentInfo> commentList;
    CommentPresenter presenter;
    private boolean isLoadMore;
    /**
     * Number of comments requested per page.
     */
    private final static int PAGE_SIZE = 10;
    private int pageNum = 1;
    /**
     * Comment delete dialog, rebuilt on each long press after the previous one is dismissed.
     */
    private Dialog deleteCommentDialog;

    /**
     * Confirm passes the comment id, postId and replyCount to the presenter and dismisses the
     * dialog; cancel only dismisses it. No row is removed here; that happens in deleteComment once
     * the presenter calls back.
     */
    private void showDeleteCommentDialog(Long id, int replyCount) {//删除
        if (deleteCommentDialog != null) {
            deleteCommentDialog.dismiss();
            deleteCommentDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);
        TextView tv_title = view.findViewById(R.id.dialog_title);
        TextView tv_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_sure);
        View v_line = view.findViewById(R.id.v_line);
        tv_title.setText("删除评论");
        tv_content.setText("确定要删除该条评论吗？");
        tv_cancel.setText("取消");
        tv_confirm.setText("确定");
        tv_confirm.setTextColor(Color.parseColor("#296AFC"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCommentDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.deleteComment(id, postId, replyCount);
                }
                deleteCommentDialog.dismiss();
            }
        });
        deleteCommentDialog = DialogUtils.initDialog_custom_2(this, view);
        deleteCommentDialog.show();
    }

    /**
     * Shared by the reply dialog and the new-comment dialog, so opening either one dismisses
     * whichever was open.
     */
    private Dialog replyCommentDialog;

    /**
     * Sends the reply text with the post id, the comment id and the comment author's id. Empty
     * text keeps the dialog open and sends nothing.
     */
    private void showReplyCommentDialog(V2CommentInfo commentInfo) {//回复评论
        if (replyCommentDialog != null) {
            replyCommentDialog.dismiss();
            replyCommentDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_send, null);
        TextView tv_send = view.findViewById(R.id.tv_send);
        EditText et_message = view.findViewById(R.id.et_message);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_message.getText().toString())) {
                    return;
                }
                if (presenter != null) {
                    presenter.addReply(postId, et_message.getText().toString(), commentInfo.getId(), commentInfo.getCreateUser());
                }
                replyCommentDialog.dismiss();
            }
        });
        replyCommentDialog = DialogUtils.initDialog_2(this, true, view);
        replyCommentDialog.show();
        // After 50 ms the dialog has been laid out and the field has a screen position. A tap is
        // then injected 5 pixels inside the field's top-left corner, so the field is focused as if
        // the user had tapped it.
        int[] location = new int[2];
        et_message.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_message.getLocationOnScreen(location);
                simulateClick(location[0] + 5, location[1] + 5);
            }
        }, 50);
    }

    /**
     * Works like the reply dialog, but the text goes to addComment for the post itself, with no
     * comment as the target.
     */
    public void showCommentDialog(final long postId) {
        if (replyCommentDialog != null) {
            replyCommentDialog.dismiss();
            replyCommentDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_send, null);
        TextView tv_send = view.findViewById(R.id.tv_send);
        EditText et_message = view.findViewById(R.id.et_message);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_message.getText().toString())) {
                    return;
                }
                if (presenter != null) {
                    presenter.addComment(postId, et_message.getText().toString());
                }
                replyCommentDialog.dismiss();
            }
        });
        replyCommentDialog = DialogUtils.initDialog_2(this, true, view);
        replyCommentDialog.show();
        int[] location = new int[2];
        et_message.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_message.getLocationOnScreen(location);
                simulateClick(location[0] + 5, location[1] + 5);
            }
        }, 50);
    }

    /**
     * Injects a down event and then an up event at the given screen point.
     * Instrumentation.sendPointerSync refuses to run on the main thread and waits until the event
     * is handled, so this runs on a fresh thread. Any exception is swallowed and the tap is simply
     * lost.
     */
    private void simulateClick(final float x, final float y) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
                    inst.sendPointerSync(downEvent);
                    MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
                    inst.sendPointerSync(upEvent);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Requests replies three at a time. When the row already holds a reply page, the next one is
     * requested, so current 2 asks for page 3. With no stored page, or current 0, it asks for page
     * 1.
     */
    private void getReplyList(V2ReplyInfoBean replyInfoBean, Long commentId, int position) {
        if (replyInfoBean != null && replyInfoBean.getCurrent() > 0) {
            presenter.getReplyList(replyInfoBean.getCurrent() + 1, 3, commentId, position);
        } else {
            presenter.getReplyList(1, 3, commentId, position);
        }
    }

    @Override
    public void setReplyList(V2ReplyInfoBean v2ReplyInfoBean, int position) {
        if (v2ReplyInfoBean != null && !v2ReplyInfoBean.getRecords().isEmpty()) {
            if (v2ReplyInfoBean.getCurrent() == 1) {
                commentAdapter.getData().get(position).setReplyBean(v2ReplyInfoBean);
                commentAdapter.notifyItemChanged(position + 1);
            } else {
                V2ReplyInfoBean replyBean = commentAdapter.getData().get(position).getReplyBean();
                replyBean.setCurrent(v2ReplyInfoBean.getCurrent());
                List<V2ReplyInfo> replyInfos = replyBean.getRecords();
                replyInfos.addAll(v2ReplyInfoBean.getRecords());
                replyBean.setRecords(replyInfos);
                commentAdapter.notifyItemChanged(position + 1);
            }
        }
    }

    @Override
    public void deleteComment(long commentId) {
        if (commentId > 0 && commentAdapter != null) {
            Iterator<V2CommentInfo> iterator = commentAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getId() == commentId) {
                    iterator.remove();
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addReplySuccess(long commentId, V2ReplyInfo replyInfo) {
        if (commentId > 0 && replyInfo != null && commentAdapter != null) {
            for (V2CommentInfo commentInfo : commentAdapter.getData()) {
                if (commentId == commentInfo.getId()) {
                    if (commentInfo.getReplyBean() == null) {
                        commentInfo.setReplyBean(new V2ReplyInfoBean());
                    }
                    if (commentInfo.getReplyBean().getRecords() == null) {
                        commentInfo.getReplyBean().setRecords(new ArrayList<>());
                    }
                    List<V2ReplyInfo> replyInfoList = commentInfo.getReplyBean().getRecords();
                    replyInfoList.add(0, replyInfo);
                    commentInfo.setReplyCount(commentInfo.getReplyCount() + 1);
                    commentInfo.getReplyBean().setRecords(replyInfoList);
                    commentAdapter.setData(commentAdapter.getItemPosition(commentInfo), commentInfo);
                }
            }
        }
    }

    @Override
    public void praiseResult(long commentId, boolean praise) {
        if (commentId > 0 && commentAdapter != null) {
            for (V2CommentInfo commentInfo : commentAdapter.getData()) {
                if (commentId == commentInfo.getId()) {
                    commentInfo.setPraise(praise);
                    if (praise) {
                        commentInfo.setPraiseNum(commentInfo.getPraiseNum() + 1);
                    } else {
                        commentInfo.setPraiseNum(commentInfo.getPraiseNum() - 1);
                    }
                }
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCommentSuccess() {
        // After a new comment the list reloads from page 1 and scrolls back to the top.
        getCommentList(1, false, true);
    }

    /**
     * Plain load that keeps the current scroll position.
     */
    public void getCommentList(int page, boolean loadMore) {
        getCommentList(page, loadMore, false);
    }

    /**
     * Records the page and the mode first, then sends the request after 500 ms through a new
     * Handler on the calling thread's looper.
     */
    public void getCommentList(int page, boolean loadMore, boolean scroll2Top) {
        this.pageNum = page;
        this.isLoadMore = loadMore;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCommentList(page, PAGE_SIZE, postId, scroll2Top);
            }
        }, 500);
    }

    @Override
    public void setCommentList(V2CommentInfoBean commentInfoBean, boolean scroll2Top) {
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        iv_empty.setVisibility(View.GONE);
        rv_comment.setVisibility(View.VISIBLE);
        if (commentInfoBean != null && commentInfoBean.getRecords() != null && commentInfoBean.getRecords().size() > 0) {
            if (isLoadMore) {
                commentAdapter.addData(commentInfoBean.getRecords());
                commentAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
                commentAdapter.setList(commentInfoBean.getRecords());
                if (scroll2Top && rv_comment != null) {
                    rv_comment.scrollToPosition(0);
                }
            }
            if (commentInfoBean.getPages() <= pageNum) {
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (isLoadMore) {
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                commentAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(commentAdapter, "一条评论都没有，快来发条友善的评论吧~", 3);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bbs_content_detail;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }
}
