/*
 * Implements the content contract with a fixed pattern: build HttpParams, send the request through
 * OkGoUtils, then unwrap the Results body and pass its data to a view callback. getList,
 * getCollect and getCollectCourse all report to setList, so the view can only tell the results
 * apart by which call it made. Both upload methods post to the same endpoint. upFile captures the
 * caller's position in its callback so the result can be matched to its slot later.
 */
package com.org.weiyilewen.common;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;

public class CommonPresenter extends BasePresenterClass implements CommonContract.IPresenter {
    private CommonContract.IView view;

    public CommonPresenter(CommonContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getList(int current, int size, long tag, String channel, int category, long publisher, long topicTagId, long communityId, String descs, String kewword) {
        // In every numeric filter, -1 means the parameter is left out of the query; an empty
        // string does the same for a text filter.
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        // channelId is never sent for the LIVE channel, even when tag is set; for example, tag=12
        // and channel="LIVE" send channelCode=LIVE but no channelId.
        if(tag!=-1&&!"LIVE".equals(channel)) params.put("channelId", tag);
        if(!TextUtils.isEmpty(channel)) params.put("channelCode", channel);
        if (category != -1) params.put("categoryId", category);
        if (publisher != -1) {
            params.put("publisher", publisher);
        }
        //课程传的是老师的id
        if (!TextUtils.isEmpty(channel)&&"COURSE".equalsIgnoreCase(channel)) {
            if (publisher != -1) {
                params.put("teacherId", publisher);
            }
        }
        if (topicTagId != -1) params.put("topicTagId", topicTagId);
        if (communityId != -1) params.put("communityId", communityId);
        if (!TextUtils.isEmpty(descs))params.put("descs", descs);
        // The parameter is spelled kewword, but its value is sent under the key keyword.
        if (!TextUtils.isEmpty(kewword))params.put("keyword", kewword);

        // The data of the Results wrapper goes straight to setList with no null check here.
        OkGoUtils.get(view, GlobalConstants.GET_HOME_LIST, params, new GsonCallback<Results<V2CommonBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CommonBean>> response) {
                view.setList(response.body().getData());
            }
            @Override
            public void onError(Response<Results<V2CommonBean>> response) {
                // Errors whose message contains the not-logged-in text are not shown. When there
                // is no exception or message, the view still gets setError with a null message.
                try {
                    Throwable ex = response.getException();
                    String msg = ex == null ? null : ex.getMessage();
                    if (msg == null || !msg.contains("用户未登录")) {
                        view.setError(msg);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void getCollect(int current, int size,int category) {
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        // -1 leaves the category filter out of the query.
        if (category != -1) params.put("categoryId", category);
        OkGoUtils.get(view, GlobalConstants.COLLECT_INFO, params, new GsonCallback<Results<V2CommonBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CommonBean>> response) {
                V2CommonBean data = response.body().getData();
                view.setList(data);
            }

            @Override
            public void onError(Response<Results<V2CommonBean>> response) {
                // The exception's message goes to setError as is; unlike getList, no message is
                // filtered out.
                view.setError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void getCollectCourse(int current, int size) {
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        // Works like getCollect, but calls the course favourites endpoint and has no category
        // filter.
        OkGoUtils.get(view, GlobalConstants.COLLECT_INFO_COURSE, params, new GsonCallback<Results<V2CommonBean>>() {
            @Override
            public void onSuccess(Response<Results<V2CommonBean>> response) {
                V2CommonBean data = response.body().getData();
                view.setList(data);
            }

            @Override
            public void onError(Response<Results<V2CommonBean>> response) {
                view.setError(response.getException().getMessage());
            }
        });
    }

    @Override
    public void upFile(File file, final int position) {
        HttpParams params = new HttpParams();
        // The file is sent as the single parameter named file.
        params.put("file", file);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean data = response.body().getData();
                // The position captured from the call is stamped on the result so the view can
                // match each response to the slot that asked for it.
                data.setPosition(position);
                view.upSuccess(data);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                // A toast is shown first, then the view receives the same position that was passed
                // in.
                ToastUtils.show(R.string.select_pic_error);
                view.uploadError(position);
            }
        });
    }

    @Override
    public void upHtmlFile(File file) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        // Works like upFile, but carries no position and reports through the html callbacks.
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean data = response.body().getData();
                view.upHtmlSuccess(data);
            }
            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(R.string.select_pic_error);
                view.uploadHtmlError();
            }
        });
    }

    @Override
    public void getArticleContent(String id) {
        // The id is appended directly to the detail path, and no query parameters are sent.
        OkGoUtils.get(view, GlobalConstants.GET_DETAIL+id, null, new GsonCallback<Results<V2PostDetailInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2PostDetailInfo>> response) {
                V2PostDetailInfo data = response.body().getData();
                view.getArticleDetails(data);
            }
            @Override
            public void onError(Response<Results<V2PostDetailInfo>> response) {
                // Failure passes null to the same callback that success uses, so getArticleDetails
                // must handle a null argument.
                view.getArticleDetails(null);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
