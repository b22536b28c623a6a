/*
 * Connects the topic and community detail screen to the server. Each call sends one HTTP request
 * through OkGoUtils and passes the parsed result or the failure to the IView this presenter was
 * built with. Tag details go to view.getTagDetail or view.getTagDetailError. Join and leave
 * requests report success with the same tag id, and their failures only show a toast. No state is
 * kept apart from the view reference.
 */
package com.org.weiyilewen.module.home.detail;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2BBSInfo;
import com.org.weiyilewen.utils.ToastUtils;

/**
 * 社区详情
 */
public class BBSDetailPresenter extends BasePresenterClass implements BBSDetailContract.IPresenter{

    /**
     * Kept typed as the contract view so the request callbacks can call its methods directly.
     */
    private BBSDetailContract.IView view;

    public BBSDetailPresenter(BBSDetailContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getTagDetail(long tagId, int type) {
        // A type of 1 picks the topic tag URL and any other value picks the community tag URL,
        // with the tag id appended to the path: for id 42 the request goes to the base URL
        // followed by 42.
        OkGoUtils.get( view, type == 1 ? GlobalConstants.TOPIC_TAG_URL + tagId : GlobalConstants.BBS_TAG_URL + tagId
                , null , new GsonCallback<Results<V2BBSInfo>>() {

                    @Override
                    public void onSuccess(Response<Results<V2BBSInfo>> response) {
                        // Hands the view the data payload of the Results wrapper, whatever getData
                        // returns.
                        view.getTagDetail(response.body().getData());
                    }

                    @Override
                    public void onError(Response<Results<V2BBSInfo>> response) {
                        view.getTagDetailError();
                    }
                });
    }

    @Override
    public void addBBS(long tagId) {
        OkGoUtils.post( view, GlobalConstants.JOIN_COMMUNITY + tagId, null , new GsonCallback<Results<Object>>() {

                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        // Reports the tagId captured from the call, not a value read from the
                        // response, whose body is not used.
                        view.addBBSSuccess(tagId);
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        ToastUtils.show(R.string.add_error);
                    }
                });
    }

    @Override
    public void deleteBBS(long tagId) {
        OkGoUtils.post( view, GlobalConstants.EXIT_COMMUNITY + tagId, null,
                new GsonCallback<Results<Object>>() {

                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        view.deleteBBSSuccess(tagId);
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        ToastUtils.show(R.string.delete_error);
                    }
                });
    }
}
