/*
 * Sends the team create and edit screen's requests and routes each reply to the matching view
 * callback. Member lookup, team creation, team update and status change each post a HashMap,
 * serialized to a JSON string by fastjson, through OkGoUtils.post_3. Team details are fetched by
 * GET with the id inside the path. Replies are parsed with GsonUtils into bean types, and failures
 * reach the view as null, as an empty string, or for open also as a toast. The calls share no
 * state beyond the view and context.
 */
package com.org.weiyilewen.module.team.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.module.team.bean.CreateTeamEditBean;
import com.org.weiyilewen.module.team.bean.CreateTeamMessageBean;
import com.org.weiyilewen.module.team.bean.CreateTeamSelectBean;
import com.org.weiyilewen.module.team.bean.GeneralBean;
import com.org.weiyilewen.module.team.bean.TeamMemberVOList;
import com.org.weiyilewen.module.team.contract.CreateTeamContract;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * presenter layer
 */
public class CreateTeamPresenter extends BasePresenterClass implements CreateTeamContract.IPresenter {
    private CreateTeamContract.IView view;
    private Context context;

    public CreateTeamPresenter(CreateTeamContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }


    @Override
    public void getSelectMember(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // A non-200 status, a null body or a network error all end in setSelectMember(null).
        OkGoUtils.post_3(view, GlobalConstants.SELECT_PHONE, JSONObject.toJSONString(map), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        CreateTeamSelectBean createTeamSelectBean = GsonUtils.fromJson(response.body(), CreateTeamSelectBean.class);
                        view.setSelectMember(createTeamSelectBean);
                    } else {
                        view.setSelectMember(null);
                    }
                } else {
                    view.setSelectMember(null);
                }
                // Prints an empty line to standard output after each successful response.
                System.out.println();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                view.setSelectMember(null);
            }
        });
    }

    @Override
    public void addTeam(String teamIntroduce, List<TeamMemberVOList> teamMemberVOList, String teamName,String joinTeamNotice, String projectCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("teamIntroduce", teamIntroduce);
        // fastjson writes each TeamMemberVOList through its getters, so the list becomes an array
        // of objects with id, teamUserId and teamUserRole.
        map.put("teamMemberVOList", teamMemberVOList);
        map.put("teamName", teamName);
        map.put("joinTeamNotice", joinTeamNotice);
        map.put("projectCode",projectCode);
        OkGoUtils.post_3(view, GlobalConstants.ADD_TEAM, JSONObject.toJSONString(map), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The HTTP status is not checked here. Any non-null body is parsed and handed to
                // view.addTeam, since both branches make the same call, so the view has to read
                // getCode itself. With a null body the view gets no callback.
                if (response.body() != null) {
                    GeneralBean generalBean = GsonUtils.fromJson(response.body(), GeneralBean.class);
                    if (generalBean.getCode() == 200) {
                        view.addTeam(generalBean);
                    } else {
                        view.addTeam(generalBean);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network errors reach the view as null, which it must tell apart from a parsed
                // reply.
                view.addTeam(null);
            }
        });
    }

    @Override
    public void selectTema(String temaId) {
        // The id goes into the path; for example, id "42" requests SELECT_MY_TEMA_MESSAGE followed
        // by "42/info". No query parameters are sent.
        OkGoUtils.get(view, GlobalConstants.SELECT_MY_TEMA_MESSAGE + temaId + "/info", null, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // temaId must be non-null because equals is called on it. The id "0"
                        // parses as CreateTeamMessageBean and goes to selectTema, while any other
                        // id parses as CreateTeamEditBean and goes to selectEdit. Every failure
                        // path below keeps the same split and sends null to the matching callback.
                        if (temaId.equals("0")) {
                            CreateTeamMessageBean createTeamMessageBean = GsonUtils.fromJson(response.body(), CreateTeamMessageBean.class);
                            view.selectTema(createTeamMessageBean);
                        } else {
                            CreateTeamEditBean createTeamEditBean = GsonUtils.fromJson(response.body(), CreateTeamEditBean.class);
                            view.selectEdit(createTeamEditBean);
                        }
                    } else {
                        if (temaId.equals("0")) {
                            view.selectTema(null);
                        } else {
                            view.selectEdit(null);
                        }

                    }
                } else {
                    if (temaId.equals("0")) {
                        view.selectTema(null);
                    } else {
                        view.selectEdit(null);
                    }
                }

                System.out.println();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (temaId.equals("0")) {
                    view.selectTema(null);
                } else {
                    view.selectEdit(null);
                }
            }
        });
    }

    @Override
    public void updataTeam(String temaId, String teamIntroduce, List<TeamMemberVOList> teamMemberVOList, String teamName,String joinTeamNotice, String projectCode) {
        HashMap<String, Object> map = new HashMap<>();
        // Same body as addTeam plus teamId. The reply is handled exactly as in addTeam, including
        // no callback on a null body.
        map.put("teamId", temaId);
        map.put("teamIntroduce", teamIntroduce);
        map.put("teamMemberVOList", teamMemberVOList);
        map.put("teamName", teamName);
        map.put("joinTeamNotice", joinTeamNotice);
        map.put("projectCode",projectCode);
        OkGoUtils.post_3(view, GlobalConstants.UPDATA_TEAM, JSONObject.toJSONString(map), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    GeneralBean generalBean = GsonUtils.fromJson(response.body(), GeneralBean.class);
                    if (generalBean.getCode() == 200) {
                        view.updataTeam(generalBean);
                    } else {
                        view.updataTeam(generalBean);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                view.updataTeam(null);
            }
        });
    }

    @Override
    public void open(String teamdId, String open) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("teamId", teamdId);
        // The open string is forwarded unchanged as teamStatus.
        map.put("teamStatus", open);
        OkGoUtils.post_3(view, GlobalConstants.OPEN_COLSE, JSONObject.toJSONString(map), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        GeneralBean generalBean = GsonUtils.fromJson(response.body(), GeneralBean.class);
                        // Only an HTTP 200 whose body code is also 200 calls view.open("成功"). Any
                        // other body code shows a "失败" toast without calling the view, while a
                        // null body, a non-200 status or a network error send an empty string.
                        if (generalBean.getCode() == 200) {
                            view.open("成功");
                        } else {
                            ToastUtils.show("失败");
                        }
                    } else {
                        view.open("");
                    }
                } else {
                    view.open("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                view.open("");
            }
        });
    }
}
