/*
 * Fetches the teams matching a name and hands the parsed CaseTeamBean to the view. The state
 * field, set by callers before selectCaseTeam, chooses between two endpoints. A non-200 status, a
 * null body and a network error all send null to the view, so every caller's view must handle
 * null.
 */
package com.org.weiyilewen.module.team.presenter;

import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;
import com.org.weiyilewen.module.team.contract.CaseTeamContract;
import com.org.weiyilewen.utils.GsonUtils;

public class CaseTeamPresenter extends BasePresenterClass implements CaseTeamContract.IPresenter {
    private CaseTeamContract.IView view;
    private Context context;
    /**
     * Defaults to 0, which selects SELECT_MY_TEMAS.
     */
    private int state;

    public CaseTeamPresenter(CaseTeamContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void selectCaseTeam(String s) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("teamName", s);
        // Only state 1 picks SELECT_MY_TEMA; for example, state 0 or 2 both pick SELECT_MY_TEMAS.
        String url = state == 1 ? GlobalConstants.SELECT_MY_TEMA : GlobalConstants.SELECT_MY_TEMAS;
        OkGoUtils.get(view, url, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        CaseTeamBean caseTeamBean = GsonUtils.fromJson(response.body(), CaseTeamBean.class);
                        view.selectCaseTeam(caseTeamBean);
                    } else {
                        view.selectCaseTeam(null);
                    }
                } else {
                    view.selectCaseTeam(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Lets OkGo's StringCallback run its own error handling before the view is told.
                super.onError(response);
                view.selectCaseTeam(null);
            }
        });
    }
}
