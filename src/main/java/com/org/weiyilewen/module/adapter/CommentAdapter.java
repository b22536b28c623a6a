/*
 * Binds the comments of one post (the post id is given at construction) to rows showing avatar,
 * praise icon and count, name, text and time. Each comment's replies render in a nested list
 * driven by a new ReplyAdapter built on every bind. Reply taps lead to a delete confirmation, a
 * reply-sending dialog, a praise toggle or the author's profile. Successful delete and reply
 * requests change that ReplyAdapter's list in place and post a V2EventComment carrying postId on
 * the default EventBus. The two dialog fields keep at most one dialog of each kind, since opening
 * one dismisses the earlier one.
 */
package com.org.weiyilewen.module.adapter;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CommentInfo;
import com.org.weiyilewen.model.V2ReplyInfo;
import com.org.weiyilewen.model.V2ReplyInfoBean;
import com.org.weiyilewen.model.event.V2EventComment;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.other.OtherInfoActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseQuickAdapter<V2CommentInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Holds the delete confirmation currently shown. Its button listeners read this field when
     * clicked, so it must be assigned before the dialog can be used.
     */
    private Dialog deleteCommentDialog;
    private Dialog replyCommentDialog;
    /**
     * Sent as "postId" in reply requests and carried in every V2EventComment this adapter posts.
     */
    long postId;

    public CommentAdapter(List<V2CommentInfo> items, long postId) {
        super(R.layout.adapter_comment, items);
        this.postId = postId;
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommentInfo item) {
        AppImageLoader.CircleImage(item.getCommentUserAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, holder.getView(R.id.iv_avatar));
        if (item.isPraise()) {
            AppImageLoader.LoadImage(R.mipmap.icon_favor_select, holder.getView(R.id.iv_favor));
        } else {
            AppImageLoader.LoadImage(R.mipmap.icon_favor, holder.getView(R.id.iv_favor));
        }
        holder.setText(R.id.tv_favor_num, String.valueOf(item.getPraiseNum()));
        holder.setText(R.id.tv_name, item.getCommentUserName());
        holder.setText(R.id.tv_content, item.getMessage());
        holder.setText(R.id.tv_time, item.getCommentTimePeriod());
        // Three cases. With no replies, both the expand row and the list are hidden. With replies
        // counted but none loaded, only the prompt shows, e.g. replyCount 3 gives "展开3条回复". With
        // records loaded, the list shows.
        if (item.getReplyCount() < 1) {
            holder.setGone(R.id.ll_open, true);
            holder.setGone(R.id.rv_reply, true);
        } else if (item.getReplyBean() == null || item.getReplyBean().getRecords().isEmpty()) {
            holder.setGone(R.id.ll_open, false);
            holder.setGone(R.id.rv_reply, true);
            holder.setText(R.id.tv_open, "展开" + item.getReplyCount() + "条回复");
        } else {
            // The expand row stays only while more replies exist than are loaded: 5 counted with 2
            // loaded shows "展开更多", and 2 of 2 hides it.
            if (item.getReplyCount() <= item.getReplyBean().getRecords().size()) {
                holder.setGone(R.id.ll_open, true);
            } else {
                holder.setGone(R.id.ll_open, false);
                holder.setText(R.id.tv_open, "展开更多");
            }

            holder.setGone(R.id.rv_reply, false);
            RecyclerView rv_reply = holder.getView(R.id.rv_reply);
            // Rows are recycled, so the layout manager, the ReplyAdapter and both listeners are
            // rebuilt for the current comment on each bind.
            rv_reply.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            final ReplyAdapter replyAdapter = new ReplyAdapter(item.getReplyBean().getRecords());
            rv_reply.setAdapter(replyAdapter);
            replyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    V2ReplyInfo replyInfo = replyAdapter.getData().get(position);
                    // Only a reply whose creator equals the stored user_id gets the delete dialog.
                    // Returning false for others leaves the long press unconsumed.
                    if (replyInfo.getCreateUser() == SPUtils.getInstance().getLong("user_id")) {
                        showDeleteReplyDialog(replyInfo.getId(), replyAdapter);
                        return true;
                    }
                    return false;
                }
            });
            // These three ids are exactly the cases the switch below handles; any other child view
            // never reaches the listener.
            replyAdapter.addChildClickViewIds(R.id.ll_favor, R.id.rl_root, R.id.iv_avatar);
            replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (AntiShake.check(view.getId())) {
                        return;
                    }
                    V2ReplyInfo replyInfo = replyAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.rl_root:
                            // Replying and praising both require the stored isLogin flag. Without
                            // it the phone-input screen opens and nothing else happens.
                            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                getContext().startActivity(new Intent(getContext(), InputPhoneActivity.class));
                                return;
                            }
                            showReplyDialog(replyInfo, replyAdapter, position);
                            break;
                        case R.id.ll_favor:
                            if (!SPUtils.getInstance().getBoolean("isLogin")) {
                                getContext().startActivity(new Intent(getContext(), InputPhoneActivity.class));
                                return;
                            }
                            praise(replyInfo, replyAdapter);
                            break;
                        case R.id.iv_avatar:
                            // The profile opens only for user types that CommonFun.checkUserType
                            // accepts. It receives tab index 0 plus the reply creator's id and
                            // type.
                            if (replyInfo == null || !CommonFun.checkUserType(replyInfo.getUserType()))
                                return;
                            Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                            intent.putExtra("select_index", 0);
                            intent.putExtra("user_id", replyInfo.getCreateUser());
                            intent.putExtra("userType", replyInfo.getUserType());
                            getContext().startActivity(intent);
                            break;
                    }

                }
            });
        }
    }

    /**
     * Chooses the request by the reply's current state: CANCEL_PRAISE if it is already praised,
     * PRAISE otherwise, both with body {"commentId": id}. Local state changes only on success,
     * e.g. a praised reply with count 4 becomes unpraised with 3. Errors leave it unchanged.
     */
    private void praise(V2ReplyInfo replyBean, ReplyAdapter replyAdapter) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", replyBean.getId());
        if (replyBean.isPraise()) {
            OkGoUtils.post_3(getContext(), GlobalConstants.CANCEL_PRAISE, JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    replyBean.setPraise(false);
                    replyBean.setPraiseNum(replyBean.getPraiseNum() - 1);
                    replyAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                }
            });
        } else {
            OkGoUtils.post_3(getContext(), GlobalConstants.PRAISE, JSONObject.toJSONString(map), new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    replyBean.setPraise(true);
                    replyBean.setPraiseNum(replyBean.getPraiseNum() + 1);
                    replyAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                }
            });
        }
    }

    /**
     * Replaces any open delete dialog, then builds one from dialog_standard with a cancel button
     * and a confirm button that sends the delete.
     */
    private void showDeleteReplyDialog(Long id, ReplyAdapter replyAdapter) {
        if (deleteCommentDialog != null) {
            deleteCommentDialog.dismiss();
            deleteCommentDialog = null;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        View v_line = view.findViewById(R.id.v_line);
        dialog_title.setText("删除评论");
        dialog_content.setText("确定要删除该条评论吗？");
        tv_cancel.setText("取消");
        tv_sure.setText("确定");
        tv_sure.setTextColor(Color.parseColor("#296AFC"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCommentDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply id is appended to the DELETE_COMMENT URL and no body is sent. The
                // dialog is dismissed right away rather than on the response.
                OkGoUtils.post(getContext(), GlobalConstants.DELETE_COMMENT + String.valueOf(id), null, new GsonCallback<Results<V2ReplyInfoBean>>() {
                    @Override
                    public void onSuccess(Response<Results<V2ReplyInfoBean>> response) {
                        // On success, the iterator removes matching replies while it scans the
                        // list, then the list is refreshed and V2EventComment(true, postId) is
                        // posted. Nothing happens when the id is not positive or the adapter is
                        // null.
                        if (id > 0 && replyAdapter != null) {
                            Iterator iterator = replyAdapter.getData().iterator();
                            while (iterator.hasNext()) {
                                V2ReplyInfo obj = (V2ReplyInfo) iterator.next();
                                if (obj.getId() == id) {
                                    iterator.remove();
                                }
                            }
                            replyAdapter.notifyDataSetChanged();

                            V2EventComment event = new V2EventComment(true, postId);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Response<Results<V2ReplyInfoBean>> response) {

                    }
                });
                deleteCommentDialog.dismiss();
            }
        });

        deleteCommentDialog = DialogUtils.initDialog_custom_2(getContext(), view);
        deleteCommentDialog.show();
    }

    /**
     * Replaces any open reply dialog. The send button ignores empty text and otherwise posts
     * postId, the message, the answered reply's id as replyCommentId and its creator as
     * replyUserId.
     */
    private void showReplyDialog(V2ReplyInfo replyInfo, ReplyAdapter replyAdapter, int position) {
        if (replyCommentDialog != null) {
            replyCommentDialog.dismiss();
            replyCommentDialog = null;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send, null);
        TextView tv_send = view.findViewById(R.id.tv_send);
        EditText et_message = view.findViewById(R.id.et_message);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_message.getText().toString())) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("postId", postId);
                map.put("message", et_message.getText().toString());
                map.put("replyCommentId", replyInfo.getId());
                map.put("replyUserId", replyInfo.getCreateUser());
                OkGoUtils.post_3(getContext(), GlobalConstants.ADD_REPLY, JSONObject.toJSONString(map), new GsonCallback<Results<V2ReplyInfo>>() {
                    @Override
                    public void onSuccess(Response<Results<V2ReplyInfo>> response) {
                        V2ReplyInfo replyInfo = response.body().getData();
                        if (replyInfo != null) {
                            if (replyAdapter != null && position >= 0) {
                                List<V2ReplyInfo> replyList = replyAdapter.getData();
                                // The new reply goes directly after the one answered, e.g.
                                // answering position 2 inserts at 3. V2EventComment(false, postId)
                                // is then posted even when the response carries no reply.
                                replyList.add(position + 1, replyInfo);
                                replyAdapter.setList(replyList);
                            }
                        }

                        V2EventComment event = new V2EventComment(false, postId);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Response<Results<V2ReplyInfo>> response) {
                    }
                });
                // Closes without waiting for the request to finish.
                replyCommentDialog.dismiss();
            }
        });

        replyCommentDialog = DialogUtils.initDialog_2(getContext(), true, view);
        replyCommentDialog.show();

        // After 50 ms the text field's on-screen position is read and a synthetic tap is sent 5 px
        // inside its top-left corner. The delay lets the newly shown dialog be laid out before its
        // position is measured.
        int[] location = new int[2];
        et_message.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_message.getLocationOnScreen(location);
                simulateClick(location[0] + 5, location[1] + 5);
            }
        }, 50);
    }

    // 模拟点击
    private void simulateClick(float x, float y) {
        // Sends a pointer down and then an up at (x, y) through Instrumentation on a new thread,
        // because sendPointerSync must not run on the main thread. Any exception is swallowed, so
        // a failed tap has no further effect.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建Instrumentation对象
                    Instrumentation instrumentation = new Instrumentation();
                    // 模拟点击
                    instrumentation.sendPointerSync(android.view.MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            android.view.MotionEvent.ACTION_DOWN,
                            x,
                            y,
                            0));
                    instrumentation.sendPointerSync(android.view.MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            android.view.MotionEvent.ACTION_UP,
                            x,
                            y,
                            0));
                } catch (Exception e) {

                }
            }
        }).start();
    }
}
