/*
 * Sends the hide request for one feed row as a JSON body through OkGoUtils.post_3, tagged with the
 * view, and on success hands the same row object back to the view, so the view removes exactly the
 * row the user chose.
 */
package com.org.weiyilewen.common;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;

public class HidePresenter extends BasePresenterClass {

    private HideContract.IView view;
    /**
     * Kept only so the dialog callback below can be built.
     */
    private Context context;

    public HidePresenter(HideContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    /**
     * Tells the server this user does not want the row's post; on success the view drops the row.
     */
    public void hideArticle(V2CommonBean.DataDTO dataDTO) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the post id goes to the server, and getPostInfo() must not be null, or the call
        // throws before any request.
        map.put("postId", dataDTO.getPostInfo().getId());
        OkGoUtils.post_3(view, GlobalConstants.HIDE_ARTICLE, JSONObject.toJSONString(map),
                new GsonDialogCallback<Results<Object>>(context, false, "") {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        view.hideArticleSuccess(dataDTO);
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        // The user sees a fixed message from resources, not the server's reason,
                        // and the view is not told.
                        ToastUtils.show(R.string.hide_fail);
                    }
                });
    }
}
