/*
 * Drives the home news screen's network work: it loads all channels and the user's own channels,
 * sends edits to the user's channel list, and fetches meeting details. Each request goes through
 * OkGoUtils with the view as its first argument, and results come back to the view through the
 * contract callbacks. The add, update and remove calls share one encoding: the id list is joined
 * into a comma-separated "typeIds" parameter. Failures either report a status to the view or show
 * a toast, depending on the call.
 */
package com.org.weiyilewen.module.home;

import android.content.Context;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ChannelEntity;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.ArrayList;

public class NewsPresenter extends BasePresenterClass implements NewsContract.INewsPresenter {

    /**
     * The same view is handed to the superclass; this copy is kept so the callbacks can call the
     * news-specific methods.
     */
    private NewsContract.INewsView view;
    private Context context;

    public NewsPresenter(NewsContract.INewsView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void getAllTags() {
        // The dialog callback is built with the fragment's context. The list in the response body
        // goes to setTabs unchanged, and errors fall through to the base callback's own handling.
        OkGoUtils.get(view, GlobalConstants.HOME_ALL_TAGS, null, new GsonDialogCallback<Results<ArrayList<V2ChannelEntity>>>(context, false, "") {
            @Override
            public void onSuccess(Response<Results<ArrayList<V2ChannelEntity>>> response) {
                view.setTabs(response.body().getData());
            }

            @Override
            public void onError(Response<Results<ArrayList<V2ChannelEntity>>> response) {
                super.onError(response);
            }
        });
    }
    @Override
    public void getTags() {
        // Unlike getAllTags, this uses the plain callback without the dialog context. The outcome
        // is reported as a status code: 2 on success, or 3 with a null list on error.
        OkGoUtils.get(view, GlobalConstants.HOME_USER_TAGS, null, new GsonCallback<Results<ArrayList<V2ChannelEntity>>>() {
            @Override
            public void onSuccess(Response<Results<ArrayList<V2ChannelEntity>>> response) {
                view.setTabss(response.body().getData(),2);
            }

            @Override
            public void onError(Response<Results<ArrayList<V2ChannelEntity>>> response) {
                view.setTabss(null,3);
            }
        });
    }
    @Override
    public void addTags(ArrayList<Long> typeIds) {



        // Each id is appended followed by a comma, and the text is then cut at the last comma. For
        // [3, 7] the buffer is "3,7,", lastIndexOf gives 3, and substring(0,3) yields "3,7". With
        // an empty list there is no comma, so lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException before any request is made.
        StringBuffer joinedIds = new StringBuffer();
        for(int i=0;i<typeIds.size();i++){
            joinedIds.append(typeIds.get(i));
            joinedIds.append(",");
        }
        int i = joinedIds.toString().lastIndexOf(",");

        String s = joinedIds.toString().substring(0,i);

        HttpParams params = new HttpParams();
        params.put("typeIds",s);
        OkGoUtils.post(view, GlobalConstants.ADD_USER_TAGS, params, new GsonDialogCallback<Results<ArrayList<V2ChannelEntity>>>(context,false,"") {
            // A successful add sends no callback to the view, so the screen learns only of
            // failures, which appear as a toast.
            @Override
            public void onSuccess(Response<Results<ArrayList<V2ChannelEntity>>> response) {

            }

            @Override
            public void onError(Response<Results<ArrayList<V2ChannelEntity>>> response) {
                ToastUtils.show("频道管理有误，请重新操作");
            }
        });
    }

    @Override
    public void updates(ArrayList<Long> typeIds) {
        // The ids are joined with the same comma trimming as in addTags, including the exception
        // on an empty list.
        StringBuffer joinedIds = new StringBuffer();
        for(int i=0;i<typeIds.size();i++){
            joinedIds.append(typeIds.get(i));
            joinedIds.append(",");
        }
        int i = joinedIds.toString().lastIndexOf(",");

        String s = joinedIds.toString().substring(0,i);

        HttpParams params = new HttpParams();
        params.put("typeIds",s);
        OkGoUtils.post(view, GlobalConstants.UPDATE_USER_TAGS, params, new GsonDialogCallback<Results<ArrayList<V2ChannelEntity>>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<ArrayList<V2ChannelEntity>>> response) {
                // This is the only tag-editing call that tells the view it succeeded.
                view.updateTabsSuccess();
            }

            @Override
            public void onError(Response<Results<ArrayList<V2ChannelEntity>>> response) {
                ToastUtils.show("频道管理有误，请重新操作");
            }
        });
    }

    @Override
    public void removeTags(ArrayList<Long> typeIds) {
        // The ids are joined the same way here. The request below uses GsonCallback without a
        // dialog, and success is silent.
        StringBuffer joinedIds = new StringBuffer();
        for(int i=0;i<typeIds.size();i++){
            joinedIds.append(typeIds.get(i));
            joinedIds.append(",");
        }
        int i = joinedIds.toString().lastIndexOf(",");

        String s = joinedIds.toString().substring(0,i);

        HttpParams params = new HttpParams();
        params.put("typeIds",s);
        OkGoUtils.post(view, GlobalConstants.REMOVE_USER_TAGS, params, new GsonCallback<Results<ArrayList<V2ChannelEntity>>>() {
            @Override
            public void onSuccess(Response<Results<ArrayList<V2ChannelEntity>>> response) {

            }

            @Override
            public void onError(Response<Results<ArrayList<V2ChannelEntity>>> response) {
                ToastUtils.show("频道管理有误，请重新操作");
            }
        });
    }

    @Override
    public void getSelectStatus() {
        HttpParams params = new HttpParams();
        params.put("roomId", "");
        OkGoUtils.get(view, GlobalConstants.MEETING_DETAIL, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {
            }
        }));
    }

    /**
     * 获取会议详情
     */
    public void getMeetingDetail(final Long roomId, final String url) {
        HttpParams params = new HttpParams();
        // The roomId is sent as a query parameter. The url argument is not sent; it is only handed
        // back to the view with the result as its code argument.
        params.put("roomId", roomId);
        OkGoUtils.get(view, GlobalConstants.MEETING_DETAIL, params, new GsonCallback<Results<V2MeetingInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2MeetingInfo>> response) {
                V2MeetingInfo v2MeetingInfo=response.body().getData();
                view.setMeetingDetail(v2MeetingInfo,url);

            }

            @Override
            public void onError(Response<Results<V2MeetingInfo>> response) {
                // On failure the exception message is toasted, and the view still receives a call
                // with a null meeting and an empty code. That lets it leave its waiting state
                // without a separate error method.
                ToastUtils.show(response.getException().getMessage());
                view.setMeetingDetail(null, "");
            }
        });

    }
}
