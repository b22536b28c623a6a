/*
 * Sends the search keyword to the server and passes the parsed answer, or null on failure, back to
 * the screen through setNameList.
 */
package com.org.weiyilewen.module.select;

import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.GsonUtils;

public class SelectPaintPresenter extends BasePresenterClass implements SelectPaintContract.IPresenter {
    private SelectPaintContract.IView view;

    public SelectPaintPresenter(SelectPaintContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getNameList(String name) {
        HttpParams params = new HttpParams();
        // Sent under the "keyword" parameter, even when it is an empty string.
        params.put("keyword", name);
        //GlobalConstants.Search 链接地址
        OkGoUtils.get(view, GlobalConstants.Search, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                // The body is parsed with GsonUtils into a SelectPaintBean and handed to the view
                // as it is.
                SelectPaintBean paintBeans = GsonUtils.fromJson(response.body(), SelectPaintBean.class);
                view.setNameList(paintBeans);
            }
            @Override
            public void onError(Response<String> response) {
                // On a failed request the view gets null, which setNameList treats as nothing to
                // show.
                view.setNameList(null);
            }
        }));
    }
}
