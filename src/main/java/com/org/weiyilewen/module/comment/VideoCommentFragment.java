/*
 * Shows the comments of one post in a pull-to-refresh list, loads them ten at a time through a
 * CommentPresenter, and applies the presenter's callbacks to the rows. Every request goes through
 * getCommentList, which stores the page number and load-more flag; setCommentList then reads them
 * to either replace or append rows. Row taps like, expand replies, reply or open a profile, and a
 * long press on the user's own comment offers deletion; success callbacks then change the
 * adapter's data in place rather than reloading. The header count mTotal is only set by
 * resetPostId and moved by V2EventComment events for the same post, never by list loads.
 */
package com.org.weiyilewen.module.comment;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2CommentInfo;
import com.org.weiyilewen.model.V2CommentInfoBean;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.model.V2ReplyInfoBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.module.adapter.CommentAdapter;
import com.org.weiyilewen.module.home.video.detail.TikTokActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCommentFragment extends BaseFragment implements CommentContract.IView, View.OnClickListener {
    /**
     * Each field holds the dialog of its kind that is on screen. Both reply and new-comment
     * dialogs share replyCommentDialog, so opening one dismisses the other before the new one is
     * built.
     */
    private Dialog deleteCommentDialog, replyCommentDialog;
    /**
     * 1-based page of the latest request. Load more asks for pageNum + 1, and setCommentList
     * compares it with the total page count.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 10;
    private boolean isLoadMore;
    /**
     * Stays -1 until getInstance or resetPostId sets a post id.
     */
    private long postId = -1;
    /**
     * Shown in the header as the comment count; loading pages never recomputes it from the rows.
     */
    private long mTotal = 0;

    /**
     * The id is written straight to the field, not to an arguments Bundle.
     */
    public static VideoCommentFragment getInstance(long postId) {
        VideoCommentFragment videoCommentFragment = new VideoCommentFragment();
        videoCommentFragment.postId = postId;
        return videoCommentFragment;
    }

    CommentPresenter presenter;
    CommentAdapter commentAdapter;
    List<V2CommentInfo> commentList;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Lets one fragment instance switch to another post: the header total is replaced and page 1
     * is loaded as a fresh list, not appended.
     */
    public void resetPostId(long postId, long total) {
        this.postId = postId;
        this.mTotal = total;
        getCommentList(1, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getCommentList calls presenter, which initViewAndListener creates, so that method must
        // have run before this one.
        getCommentList(1, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_comment;
    }

    @Override
    protected void initViewAndListener() {
        presenter = new CommentPresenter(this, getContext());
        // 评论列表
        rv_comment.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        commentAdapter = new CommentAdapter(commentList, postId);
        rv_comment.setAdapter(commentAdapter);

        //加载更多
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while a further page loads. setCommentList turns
                // it on again for any response, empty or not.
                if (sl_pull != null)
                    sl_pull.setEnabled(false);
                getCommentList(pageNum + 1, true);
            }
        });
        //刷新
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The rows are cleared before the reload, so the old list is not shown under the
                // refresh spinner.
                commentAdapter.setList(null);
                getCommentList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        //长按删除评论
        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only comments whose author matches the stored "user_id" get the delete dialog.
                // Returning false for the others leaves the long press unhandled.
                V2CommentInfo info = commentAdapter.getData().get(position);
                long createUserId = info.getCreateUser();
                long currentId = SPUtils.getInstance().getLong("user_id");
                if (createUserId == currentId) {
                    // All the comment's replies are counted, loaded on the row or not. This
                    // number travels with the delete request.
                    showDeleteCommentDialog(info.getId(), info.getReplyCount());
                    return true;
                }
                return false;
            }
        });

        commentAdapter
                .addChildClickViewIds(R.id.ll_favor, R.id.tv_open,
                        R.id.rl_root, R.id.iv_avatar);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When AntiShake.check reports true for this view id the click is dropped, so fast
                // repeated taps do not send duplicate requests.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2CommentInfo info = commentAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_favor://点赞
                        // Liking needs a login: without the "isLogin" flag the user is sent to
                        // InputPhoneActivity and no request is made.
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getContext(), InputPhoneActivity.class));
                            break;

                        }
                        // The current like state goes with the request so the presenter can toggle
                        // it. The outcome comes back through praiseResult.
                        presenter.praiseComment(info.isPraise(), info.getId());
                        break;
                    case R.id.tv_open:
                        // Fetches the next batch of replies for this row. setReplyList later
                        // merges them by the same position.
                        getReplyList(info.getReplyBean(), info.getId(), position);
                        break;
                    case R.id.rl_root:
                        if (!SPUtils.getInstance().getBoolean("isLogin")) {
                            startActivity(new Intent(getContext(), InputPhoneActivity.class));
                            break;

                        }
                        showReplyCommentDialog(info);
                        break;
                    case R.id.iv_avatar:
                        // The profile opens only for user types that CommonFun.checkUserType
                        // accepts. Other avatar taps do nothing.
                        if (info != null && CommonFun.checkUserType(info.getUserType())) {
                            Intent intent = new Intent(getActivity(), OtherInfoActivity.class);
                            intent.putExtra("select_index", 0);
                            intent.putExtra("user_id", info.getCreateUser());
                            intent.putExtra("userType", info.getUserType());
                            startActivity(intent);
                        }

                        break;
                }
            }
        });
    }

    //删除评论的dialog
    private void showDeleteCommentDialog(Long commentId, int replyNum) {
        // Any earlier delete dialog is closed first so only one is ever shown.
        if (deleteCommentDialog != null) {
            deleteCommentDialog.dismiss();
            deleteCommentDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView content = (TextView) view.findViewById(R.id.dialog_content);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        View v_line = view.findViewById(R.id.v_line);

        dialog_title.setText("删除评论");
        content.setText("确定要删除该条评论吗？");
        tv_cancle.setText("取消");
        tv_sure.setText("确定");
        tv_sure.setTextColor(Color.parseColor("#296AFC"));


        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog. The listener reads the field at click time, when
                // it already holds this dialog.
                deleteCommentDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    // The row is not removed here. It goes when the presenter reports success
                    // through deleteComment.
                    presenter.deleteComment(commentId, postId,replyNum);
                }
                deleteCommentDialog.dismiss();
            }
        });

        // The dialog is created after both listeners are set. It is stored in the field they read.
        deleteCommentDialog = DialogUtils.initDialog_custom_2(getActivity(), view);
        deleteCommentDialog.show();
    }

    private void showReplyCommentDialog(final V2CommentInfo commentInfo) {
        if (replyCommentDialog != null) {
            replyCommentDialog.dismiss();
            replyCommentDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_send, null);
        TextView tv_send = view.findViewById(R.id.tv_send);
        EditText et_message = view.findViewById(R.id.et_message);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero-length message is ignored and the dialog stays open. Whitespace-only text
                // still passes this check.
                if (TextUtils.isEmpty(et_message.getText().toString())) {
                    return;
                }
                if (presenter != null) {
                    // The reply carries the parent comment id and its author's id. The new reply
                    // arrives through addReplySuccess.
                    presenter.addReply(postId, et_message.getText().toString(), commentInfo.getId(), commentInfo.getCreateUser());
                }
                replyCommentDialog.dismiss();
            }
        });
        replyCommentDialog = DialogUtils.initDialog_2(getActivity(), true, view);
        replyCommentDialog.show();
        // After 50 ms the field's on-screen position is read and a tap is sent 5 px inside its
        // top-left corner. For a field at (40, 900) the tap lands at (45, 905), giving the field a
        // real touch.
        final int[] screenLocation = new int[2];
        et_message.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_message.getLocationOnScreen(screenLocation);
                simulateClick(screenLocation[0] + 5, screenLocation[1] + 5);
            }
        }, 50);
    }

    /**
     * Same layout and delayed tap as the reply dialog, but it posts a top-level comment. The
     * postId parameter shadows the field.
     */
    public void showCommentDialog(long postId) {
        if (replyCommentDialog != null) {
            replyCommentDialog.dismiss();
            replyCommentDialog = null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_send, null);
        TextView tv_send = view.findViewById(R.id.tv_send);
        EditText et_message = view.findViewById(R.id.et_message);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(et_message.getText().toString())) {
                    return;
                }
                if (presenter != null) {
                    // On success the presenter calls addCommentSuccess, which reloads page 1 and
                    // scrolls to the top.
                    presenter.addComment(postId, et_message.getText().toString());
                }
                replyCommentDialog.dismiss();
            }
        });
        replyCommentDialog = DialogUtils.initDialog_2(getActivity(), true, view);
        replyCommentDialog.show();
        final int[] screenLocation = new int[2];
        et_message.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_message.getLocationOnScreen(screenLocation);
                simulateClick(screenLocation[0] + 5, screenLocation[1] + 5);
            }
        }, 50);
    }


    /**
     * Instrumentation.sendPointerSync may not be called on the main thread, so the down and up
     * events are sent from a new thread. Both events use the same point, and any exception is
     * swallowed.
     */
    private void simulateClick(final float x, final float y) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Instrumentation ins = new Instrumentation();
                    MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0);
                    ins.sendPointerSync(motionEvent);
                    motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
                    ins.sendPointerSync(motionEvent);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Replies come three per page. If the row's bean already holds page n (n > 0), page n + 1 is
     * asked for; otherwise page 1. For example, current 2 requests page 3.
     */
    private void getReplyList(V2ReplyInfoBean replyBean, Long commentId, int position) {
        if (replyBean != null && replyBean.getCurrent() > 0) {
            presenter.getReplyList(replyBean.getCurrent() + 1, 3, commentId, position);
        } else {
            presenter.getReplyList(1, 3, commentId, position);
        }
    }

    @Override
    public void setReplyList(V2ReplyInfoBean replyBean, int position) {
        // A null response or an empty record list leaves the row as it is.
        if (replyBean != null && !replyBean.getRecords().isEmpty()) {
            // Page 1 replaces the row's whole reply bean. Later pages are appended to the existing
            // records, and current is advanced so the next tap asks for the following page.
            if (replyBean.getCurrent() == 1) {
                commentAdapter.getData().get(position).setReplyBean(replyBean);
                commentAdapter.notifyItemChanged(position);
            } else {
                V2ReplyInfoBean preReply = commentAdapter.getData().get(position).getReplyBean();
                preReply.setCurrent(replyBean.getCurrent());
                List<V2ReplyInfo> replyInfoList = preReply.getRecords();
                replyInfoList.addAll(replyBean.getRecords());
                preReply.setRecords(replyInfoList);

                commentAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void deleteComment(long commentId) {
        // Ids of zero or less are ignored. The iterator's remove allows deleting while walking the
        // list, and every row with this id is removed before one full redraw.
        if (commentId > 0) {
            if (commentAdapter != null) {
                List<V2CommentInfo> commentInfoList = commentAdapter.getData();
                Iterator<V2CommentInfo> iterator = commentInfoList.iterator();
                while (iterator.hasNext()) {
                    V2CommentInfo commentInfo = iterator.next();
                    if (commentInfo.getId() == commentId) {
                        iterator.remove();
                    }
                }
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The new reply goes to index 0 of the comment with this id so it shows first, and the reply
     * count grows by one. A missing bean or record list is created first.
     */
    @Override
    public void addReplySuccess(long commentId, V2ReplyInfo replyInfo) {
        if (commentId > 0 && replyInfo != null) {
            if (commentAdapter != null) {
                List<V2CommentInfo> commentInfoList = commentAdapter.getData();
                for (V2CommentInfo v2CommentInfo : commentInfoList) {
                    if (commentId == v2CommentInfo.getId()) {
                        if (v2CommentInfo.getReplyBean() == null) {
                            v2CommentInfo.setReplyBean(new V2ReplyInfoBean());
                        }
                        if (v2CommentInfo.getReplyBean().getRecords() == null) {
                            v2CommentInfo.getReplyBean().setRecords(new ArrayList<>());

                        }
                        List<V2ReplyInfo> replyInfoList = v2CommentInfo.getReplyBean().getRecords();
                        replyInfoList.add(0, replyInfo);
                        v2CommentInfo.setReplyCount(v2CommentInfo.getReplyCount() + 1);
                        v2CommentInfo.getReplyBean().setRecords(replyInfoList);

                        // Replaces the row at this comment's own position in the adapter and
                        // redraws it. The loop goes on, so any other row with the same id is
                        // updated too.
                        commentAdapter.setData(commentAdapter.getItemPosition(v2CommentInfo), v2CommentInfo);
                    }

                }
            }
        }
    }

    @Override
    public void praiseResult(long commentId, boolean isPraise) {
        // The like flag is set and the count adjusted locally instead of refetching: 7 likes with
        // isPraise true becomes 8, false becomes 6.
        if (commentId > 0) {
            if (commentAdapter != null) {
                List<V2CommentInfo> commentInfoList = commentAdapter.getData();
                for (V2CommentInfo v2CommentInfo : commentInfoList) {
                    if (commentId == v2CommentInfo.getId()) {
                        v2CommentInfo.setPraise(isPraise);
                        if (isPraise == true) {
                            v2CommentInfo.setPraiseNum(v2CommentInfo.getPraiseNum() + 1);
                        } else {
                            v2CommentInfo.setPraiseNum(v2CommentInfo.getPraiseNum() - 1);
                        }
                    }
                }
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCommentSuccess() {
        // Reloads the first page as a fresh list and asks setCommentList to scroll to the top.
        getCommentList(1, false, true);
    }

    @Override
    protected String getChildName() {
        return null;
    }

    /**
     * 获取评论列表
     *
     * @param pageNum
     * @param isLoadMore 是否是加载更多
     */
    public void getCommentList(int pageNum, boolean isLoadMore) {
        // Plain loads and load-more never scroll; only addCommentSuccess asks for that.
        getCommentList(pageNum, isLoadMore, false);
    }

    /**
     * pageNum and isLoadMore are kept in fields because setCommentList reads them when the
     * response arrives. The presenter hands on only the latest request's response, so they are
     * that request's.
     */
    public void getCommentList(int pageNum, boolean isLoadMore, boolean scrollToTop) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        presenter.getCommentList(pageNum, PAGE_SIZE, postId, scrollToTop);
    }

    @Override
    public void setCommentList(V2CommentInfoBean info, boolean scrollToTop) {
        // Re-enables pull-to-refresh for every response, undoing the disable in onLoadMore.
        if (sl_pull != null) {
            sl_pull.setEnabled(true);
        }
        // A null bean, null records or zero records is an empty page. On load more it only marks
        // the end; on refresh it stops the spinner, clears the rows and shows the empty view with
        // code 3.
        if (info == null || info.getRecords() == null || info.getRecords().size() <= 0) {
            if (isLoadMore) {
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (sl_pull != null) {
                    sl_pull.setRefreshing(false);
                }
                commentAdapter.setList(null);
                //没有评论内容时显示空页面
                EmptyListUtils.setAdapterEmpty(commentAdapter, "一条评论都没有，快来发条友善的评论吧~", 3);
            }
            return;
        }

        // Load more appends and finishes the loading footer. A refresh replaces the rows and turns
        // load more back on, since an earlier loadMoreEnd may have ended it.
        if (isLoadMore) {
            commentAdapter.addData(info.getRecords());
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            if (sl_pull != null) {
                sl_pull.setRefreshing(false);
            }
            commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
            commentAdapter.setList(info.getRecords());
            if (scrollToTop) {
                //点击新增评论后滚动至顶部
                if (rv_comment != null) {
                    rv_comment.scrollToPosition(0);
                }
            }

        }
        // Once the requested page reaches the total page count, loading more stops. With pages 3
        // and pageNum 3 the end is shown; with a single page it ends right after the first fill.
        if (info.getPages() <= pageNum) {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // The header shows mTotal, not the number of loaded rows.
        tv_comment_num.setText("评论区(" + mTotal + ")");
    }

    @OnClick({R.id.iv_close, R.id.v_fill,
            R.id.tv_comment})
    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.v_fill:
            case R.id.iv_close:
                // The backdrop and close button hide the comment panel only when the host is
                // TikTokActivity; elsewhere the click does nothing.
                if (getActivity() instanceof TikTokActivity) {
                    ((TikTokActivity) getActivity()).hideComment(true);
                }
                break;
            case R.id.tv_comment://点击评论
                // Writing a comment needs a login. Without it the user goes to the phone-number
                // screen instead.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getContext(), InputPhoneActivity.class));
                    break;
                }
                showCommentDialog(postId);
                break;


        }
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * Runs on the main thread because it writes to tv_comment_num. Events for other posts are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(V2EventComment eventComment) {
        if (eventComment.getPostId() != postId) {
            return;
        }
        if (eventComment.isDelete()) {
            // A delete removes the comment and all its replies from the count. Total 20 with a
            // deleted comment having 4 replies becomes 15; any other event adds one.
            mTotal = mTotal - 1 - eventComment.getReplyCount();
        } else {
            mTotal = mTotal + 1;
        }
        tv_comment_num.setText("评论区(" + mTotal + ")");


    }
}
