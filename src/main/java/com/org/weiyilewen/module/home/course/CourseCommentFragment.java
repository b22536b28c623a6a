/*
 * Shows the comments of one course in a pull-to-refresh list that loads further pages, and turns
 * the adapter's taps into presenter calls. The presenter answers through the IView methods:
 * setCommentList fills or extends the list, setReplyList, addReplySuccess, praiseResult and
 * deleteComment patch the rows already shown, and addCommentSuccess reloads the first page.
 * getCommentList writes pageNum and isLoadMore before each request and setCommentList reads them
 * when the answer comes, so only one page request should be pending at a time. Praise, reply and a
 * new comment pass through loggedIn first.
 */
package com.org.weiyilewen.module.home.course;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2CommentInfo;
import com.org.weiyilewen.model.V2CommentInfoBean;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.model.V2ReplyInfoBean;
import com.org.weiyilewen.module.adapter.CommentAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The comment tab of a course: pages of comments with their replies, praise, reply, delete of
 * one's own comment, and a new comment. Everything goes through CourseCommentPresenter.
 */
public class CourseCommentFragment extends BaseFragment implements CourseCommentContract.IView {
    /**
     * Comments per page; setCommentList ends paging once the page count reported by the server is
     * reached.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set directly by getInstance and read again from the arguments in onViewCreated, so a
     * recreated fragment keeps its course.
     */
    private long postId;
    /**
     * Page of the last request: load-more asks for pageNum + 1, a refresh or a new comment asks
     * for 1.
     */
    private int pageNum = 1;
    /**
     * True when the last request should append to the list and false when it should replace it;
     * setCommentList reads it to choose.
     */
    private boolean isLoadMore;

    private SwipeRefreshLayout sl_pull;
    private RecyclerView rv_comment;
    private CommentAdapter commentAdapter;
    private CourseCommentPresenter presenter;
    /**
     * Kept so that a new comment box can first close the previous one, and so the send button can
     * close its own box.
     */
    private Dialog sendDialog;

    /**
     * @param postId the course
     */
    public static CourseCommentFragment getInstance(long postId) {
        CourseCommentFragment fragment = new CourseCommentFragment();
        // The field is set for immediate use and also saved in the arguments, which onViewCreated
        // reads with this value as the default.
        fragment.postId = postId;
        Bundle args = new Bundle();
        args.putLong("postId", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * This fragment has no view binding, so its views are looked up once the view exists.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            postId = getArguments().getLong("postId", postId);
        }
        sl_pull = view.findViewById(R.id.sl_pull);
        rv_comment = view.findViewById(R.id.rv_comment);
        presenter = new CourseCommentPresenter(this, getContext());
        // The adapter gets the course id along with an empty list; the rows arrive later in
        // setCommentList.
        commentAdapter = new CommentAdapter(new ArrayList<V2CommentInfo>(), postId);
        rv_comment.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment.setAdapter(commentAdapter);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is switched off while a further page loads and is switched back
                // on in setCommentList, so a refresh can't overwrite pageNum and isLoadMore in the
                // middle of a load.
                sl_pull.setEnabled(false);
                getCommentList(pageNum + 1, true);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCommentList(1, false);
            }
        });
        commentAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View v, int position) {
                final V2CommentInfo info = commentAdapter.getData().get(position);
                // Only the author can delete. A long press on another user's comment returns
                // false, so the press is not consumed.
                if (info.getCreateUser() != SPUtils.getInstance().getLong("user_id")) {
                    return false;
                }
                // Read now, so the reply count as shown goes to the presenter's delete call along
                // with the comment id.
                final int replyNum = info.getReplyCount();
                new AlertDialog.Builder(getContext())
                        .setMessage("确定要删除该条评论吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.deleteComment(info.getId(), postId, replyNum);
                            }
                        })
                        .show();
                return true;
            }
        });
        // Three child views report clicks; any id other than ll_favor and tv_open, which here
        // means rl_root, opens the reply box.
        commentAdapter.addChildClickViewIds(R.id.ll_favor, R.id.tv_open, R.id.rl_root);
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View v, int position) {
                // When AntiShake.check returns true for this view id, the tap is dropped.
                if (AntiShake.check(v.getId())) {
                    return;
                }
                final V2CommentInfo info = commentAdapter.getData().get(position);
                if (v.getId() == R.id.tv_open) {
                    // Replies come three at a time, after the pages already shown.
                    V2ReplyInfoBean replies = info.getReplyBean();
                    // For example, a row that already shows reply page 2 asks for page 3. A row
                    // with no reply bean, or with current at 0, asks for page 1.
                    int page = replies != null && replies.getCurrent() > 0 ? replies.getCurrent() + 1 : 1;
                    presenter.getReplyList(page, 3, info.getId(), position);
                } else if (loggedIn()) {
                    if (v.getId() == R.id.ll_favor) {
                        // The row's present praise state is sent with the id; the result comes
                        // back in praiseResult, which then updates the row.
                        presenter.praiseComment(info.isPraise(), info.getId());
                    } else {
                        showSendDialog(info);
                    }
                }
            }
        });
        view.findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShake.check(v.getId()) && loggedIn()) {
                    showSendDialog(null);
                }
            }
        });
        // The first page loads as soon as the views are ready; pull-to-refresh and
        // addCommentSuccess repeat this same call.
        getCommentList(1, false);
    }

    /**
     * Reads the login flag from SPUtils. When the flag is false it starts InputPhoneActivity and
     * returns false, so the caller stops.
     */
    private boolean loggedIn() {
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            startActivity(new Intent(getContext(), InputPhoneActivity.class));
            return false;
        }
        return true;
    }

    private void getCommentList(int page, boolean isLoadMore) {
        // Both fields are stored before the request because setCommentList needs them to choose
        // append or replace and to compare against the page count.
        this.pageNum = page;
        this.isLoadMore = isLoadMore;
        // The last argument is true for a refresh and false for load-more.
        presenter.getCommentList(page, PAGE_SIZE, postId, !isLoadMore);
    }

    /**
     * The comment box: a new comment on the course, or a reply when replyTo is given.
     */
    private void showSendDialog(final V2CommentInfo replyTo) {
        if (sendDialog != null) {
            // A box still open from an earlier tap is closed before the new one is built.
            sendDialog.dismiss();
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send, null);
        final EditText et_message = view.findViewById(R.id.et_message);
        TextView tv_send = view.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = et_message.getText().toString();
                // Only an empty text is refused and the box stays open; a text of spaces alone is
                // sent.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                if (replyTo == null) {
                    presenter.addComment(postId, message);
                } else {
                    // A reply sends the comment's id and the id of that comment's author.
                    presenter.addReply(postId, message, replyTo.getId(), replyTo.getCreateUser());
                }
                // The box closes as soon as the request is made, without waiting for the answer.
                sendDialog.dismiss();
            }
        });
        // The click listener reads sendDialog only when the send button is tapped, and by then the
        // field holds this dialog.
        sendDialog = DialogUtils.initDialog_2(getContext(), true, view);
        sendDialog.show();
    }

    @Override
    public void setCommentList(V2CommentInfoBean info, boolean isRefresh) {
        // Whatever the answer, pull-to-refresh is switched back on and its spinner stopped, which
        // undoes what onLoadMore did.
        sl_pull.setEnabled(true);
        sl_pull.setRefreshing(false);
        // An empty page ends paging when appending. On a refresh it clears the list and shows the
        // empty hint instead.
        if (info.getRecords() == null || info.getRecords().isEmpty()) {
            if (isLoadMore) {
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                commentAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(commentAdapter, "一条评论都没有，快来发条友善的评论吧~", 3);
            }
            return;
        }
        if (isLoadMore) {
            commentAdapter.addData(info.getRecords());
            commentAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // A refresh switches load-more back on before it replaces the rows and scrolls to the
            // top.
            commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
            commentAdapter.setList(info.getRecords());
            rv_comment.scrollToPosition(0);
        }
        // For example, with getPages() at 3, loading page 3 gives 3 <= 3 and paging ends, while
        // pages 1 and 2 leave it open.
        if (info.getPages() <= pageNum) {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * The first page of replies replaces the row's replies; later pages are added after them.
     */
    @Override
    public void setReplyList(V2ReplyInfoBean replyList, int position) {
        // A missing or empty reply page changes nothing, so the row keeps what it already shows.
        if (replyList == null || replyList.getRecords() == null || replyList.getRecords().isEmpty()) {
            return;
        }
        V2CommentInfo info = commentAdapter.getData().get(position);
        V2ReplyInfoBean shown = info.getReplyBean();
        // For example, after page 1 brings three replies, page 2 sets current to 2 and adds its
        // three replies, so the row shows six.
        if (replyList.getCurrent() == 1 || shown == null || shown.getRecords() == null) {
            info.setReplyBean(replyList);
        } else {
            shown.setCurrent(replyList.getCurrent());
            shown.getRecords().addAll(replyList.getRecords());
        }
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * The new reply goes first under the comment it answers.
     */
    @Override
    public void addReplySuccess(long commentId, V2ReplyInfo replyInfoBean) {
        if (replyInfoBean == null) {
            return;
        }
        List<V2CommentInfo> comments = commentAdapter.getData();
        // The loop does not stop at the first match, so every row with this id gets the reply.
        for (int i = 0; i < comments.size(); i++) {
            V2CommentInfo info = comments.get(i);
            if (info.getId() == commentId) {
                if (info.getReplyBean() == null) {
                    info.setReplyBean(new V2ReplyInfoBean());
                }
                if (info.getReplyBean().getRecords() == null) {
                    info.getReplyBean().setRecords(new ArrayList<V2ReplyInfo>());
                }
                // Inserted at index 0, so the newest reply shows first; the count rises by one
                // here, with no reload from the server.
                info.getReplyBean().getRecords().add(0, replyInfoBean);
                info.setReplyCount(info.getReplyCount() + 1);
                commentAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void addCommentSuccess() {
        // A new comment reloads page 1 and is not inserted into the list by hand, unlike a reply.
        getCommentList(1, false);
    }

    @Override
    public void praiseResult(long commentId, boolean isPraise) {
        List<V2CommentInfo> comments = commentAdapter.getData();
        for (int i = 0; i < comments.size(); i++) {
            V2CommentInfo info = comments.get(i);
            if (info.getId() == commentId) {
                info.setPraise(isPraise);
                // Praise adds one and unpraise takes one away; for example, 5 becomes 6 on praise
                // and 4 on unpraise.
                info.setPraiseNum(info.getPraiseNum() + (isPraise ? 1 : -1));
                commentAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * commentId -1 means the delete failed; the list stays.
     */
    @Override
    public void deleteComment(long commentId) {
        // Any id of 0 or less counts as a failure, not only -1.
        if (commentId <= 0) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException while looping
        // over the adapter's own data list.
        Iterator<V2CommentInfo> iterator = commentAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == commentId) {
                iterator.remove();
            }
        }
        // The whole list is redrawn because every row after the removed one moves to a new
        // position.
        commentAdapter.notifyDataSetChanged();
    }
}
