/*
 * Sends group messages and fetches message history for a GroupMessageContract view through
 * OkGoUtils. Each method builds its request, and results reach the view only through the setter
 * that matches the request, so success and failure arrive at the same method. For a send, an empty
 * string means success and any other text is the error to show. For history lookups, a null bean
 * means the request failed.
 */
package com.org.weiyilewen.module.groudmmessage;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.module.history.HistoryMessageBean;
import com.org.weiyilewen.module.history.HistoryMessageDetailsBean;
import com.org.weiyilewen.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMessagePresenter extends BasePresenterClass implements GroupMessageContract.IPresenter {
    private GroupMessageContract.IView view;

    public GroupMessagePresenter(GroupMessageContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void postSavaGroupManger(List<String> assessmentId, List<String> receiverId
            , String sendType, String content, String id, List<String> postId) {
        // Builds the JSON body by hand. The two id lists are put in only when non-empty, so an
        // empty list leaves its key out rather than sending an empty array. Both lists must be
        // non-null, since size() is called on them.
        Map<String, Object> map = new HashMap<>();
        if (assessmentId.size() > 0) {
            map.put("assessmentId", assessmentId);

        }
        if (postId.size() > 0) {
            map.put("postId", postId);
        }
        map.put("receiverId", receiverId);
        map.put("sendType", sendType);
        map.put("content", content);
        // An empty id is left out of the body; id must be non-null, because equals is called on
        // it.
        if (!id.equals("")) {
            map.put("id", id);
        }


        OkGoUtils.post_3(view, GlobalConstants.SendMsg, new Gson().toJson(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    Results results = GsonUtils.fromJson(response.body(), Results.class);
                    // An empty string tells the view that the send succeeded.
                    view.setPostSavaGroupManger("");

                }
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures pass the exception's message through to the view.
                view.setPostSavaGroupManger(response.getException().getMessage());
            }
        }, new StringCallBackChild.OnCallBacks() {
            @Override
            public void onSuccessChildError(Response<String> response) {
                // Responses that StringCallBackChild routes to this second callback carry the
                // server's msg, which the view receives as the error text.
                if (response.body() != null) {
                    Results results = GsonUtils.fromJson(response.body(), Results.class);
                    view.setPostSavaGroupManger(results.getMsg());

                }
            }
        }));
    }

    @Override
    public void selectHistoryMessage(int indext, String content) {
        HttpParams params = new HttpParams();
        // Both values go as query parameters, named current and content.
        params.put("current", indext);
        params.put("content", content);
        OkGoUtils.get(view, GlobalConstants.pageHistory, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "虎丘数据");
                HistoryMessageBean historyMessageBean = GsonUtils.fromJson(response.body(), HistoryMessageBean.class);
                view.setSelectHistoryMessage(historyMessageBean);
            }

            @Override
            public void onError(Response<String> response) {
                // A null bean tells the view the history request failed, so the view must handle
                // null.
                view.setSelectHistoryMessage(null);

            }
        }));
    }


    @Override
    public void selectHistoryMessageDetails(String id) {
        // The id is appended straight onto the details path, with no query parameters.
        OkGoUtils.get(view, GlobalConstants.pageHistoryDetails+id, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "虎丘数据");
                HistoryMessageDetailsBean historyMessageDetailsBean = GsonUtils.fromJson(response.body(), HistoryMessageDetailsBean.class);
                view.setSelectHistoryMessageDetails(historyMessageDetailsBean);
            }

            @Override
            public void onError(Response<String> response) {
                view.setSelectHistoryMessageDetails(null);

            }
        }));
    }


}
