/*
 * Runs the network requests behind the service package editor and hands each parsed reply to the
 * view. Each method builds query parameters or a Gson-serialized map and sends it through
 * OkGoUtils, with the view as the first argument. In its callback it either parses the body into a
 * bean or, on error, calls the same view method with null. The only shared state is the view given
 * to the constructor, so the requests do not depend on one another's order.
 */
package com.org.weiyilewen.module.mine.newconsultation.contract;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TotalBean;
import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.CaseTemplateBean;
import com.org.weiyilewen.model.CaseTemplateDetailsBean;
import com.org.weiyilewen.model.DiseaseTypeBean;
import com.org.weiyilewen.model.MaStatusBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.mine.newconsultation.bean.CaseTeamServiceBean;
import com.org.weiyilewen.module.mine.newconsultation.bean.ServicePacknameDetails;
import com.org.weiyilewen.module.mine.newconsultation.bean.TeamMessageBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewCaseConsultationOpenedPresenter extends BasePresenterClass implements NewCaseConsultationOpenedContract.IPresenter, BasePresenter {
    /**
     * Receives every result; it is stored once in the constructor, and the class has no setter to
     * replace it.
     */
    private NewCaseConsultationOpenedContract.IView view;
    private Context context;
    public NewCaseConsultationOpenedPresenter(NewCaseConsultationOpenedContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }
    @Override
    public void upFile(File file, int position) {
        // Uploads the file as a form field named file; position travels only through the callbacks
        // and is not sent to the server.
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean fileUpBean =  response.body().getData();
                // Stamps the reply with the caller's position, so an upload started for slot 2
                // comes back with position 2 and the view knows which slot the returned file
                // fills.
                fileUpBean.setPosition(position);
                // No RichEditor is involved in this upload, so null is passed for it.
                view.upSuccess(null, fileUpBean);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(R.string.select_pic_error);
                // The toast is shown before the view is told, and the view gets the failed
                // position back.
                view.uploadError(position);
            }
        });
    }

    @Override
    public void getDisease() {
        HttpParams params = new HttpParams();
        // The query always carries businessType=2.
        params.put("businessType",2);
        OkGoUtils.get(view, GlobalConstants.GET_DISEASE_TYPE, params, new GsonCallback<Results<ArrayList<DiseaseTypeBean>>>() {
            @Override
            public void onSuccess(Response<Results<ArrayList<DiseaseTypeBean>>> response) {
                view.getDiseaseResult(response.body().getData());
            }

            @Override
            public void onError(Response<Results<ArrayList<DiseaseTypeBean>>> response) {
                // On error the view gets null rather than an empty list, so it must check for
                // null.
                view.getDiseaseResult(null);
            }
        });
    }

    @Override
    public void getMaStatus() {
        // The stored user_id, read as a long through SPUtils, is appended straight to the path, so
        // id 42 gives the constant's path followed by 42; no query parameters are sent.
        OkGoUtils.get(view, GlobalConstants.CHECK_MA_MANAGER_SERVICE_OPEN+ SPUtils.getInstance().getLong("user_id"),null, new GsonCallback<Results<MaStatusBean>>() {
            @Override
            public void onSuccess(Response<Results<MaStatusBean>> response) {
                view.getMaStatusResult(response.body().getData());
            }

            @Override
            public void onError(Response<Results<MaStatusBean>> response) {
                view.getMaStatusResult(null);
            }
        });
    }

    @Override
    public void template(int current, int size) {
        HttpParams params=new HttpParams();
        // current and size go through unchanged as query parameters for the page requested.
        params.put("current",current);
        params.put("size",size);
        OkGoUtils.get(view, GlobalConstants.Template,params,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                CaseTemplateBean caseTemplateBean= GsonUtils.fromJson(response.body(),CaseTemplateBean.class);
                // Every record's image URL is overwritten with the same fixed image, whatever the
                // server sent; with 10 records, all 10 show that one picture.
                for (int i=0;i<caseTemplateBean.getData().getRecords().size();i++){
                    caseTemplateBean.getData().getRecords().get(i).setImgurl("https://files.example/userAvatar/Frame%205.png");
                }
                view.getTemplate(caseTemplateBean);
            }
            @Override
            public void onError(Response<String> response) {
                view.getTemplate(null);
            }
        }));
    }

    @Override
    public void templateD(String id) {
        // The template id is appended directly to the path, and the body is parsed into the detail
        // bean with no further checks.
        OkGoUtils.get(view, GlobalConstants.TemplateD+id,null,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                CaseTemplateDetailsBean caseTemplateDetailsBean=GsonUtils.fromJson(response.body(),CaseTemplateDetailsBean.class);
                view.getTemplateD(caseTemplateDetailsBean);
            }
            @Override
            public void onError(Response<String> response) {
                view.getTemplateD(null);
            }
        }));
    }

    @Override
    public void selectTema(String id) {
        HttpParams params=new HttpParams();
        // The id argument is sent as the teamId query parameter, and the parsed team details go to
        // selectEdit.
        params.put("teamId",id);
        OkGoUtils.get(view, GlobalConstants.SELECT_TEMAS_Message,params,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                TeamMessageBean teamMessageBean=GsonUtils.fromJson(response.body(),TeamMessageBean.class);
                view.selectEdit(teamMessageBean);
            }
            @Override
            public void onError(Response<String> response) {
                view.selectEdit(null);
            }
        }));

    }

    @Override
    public void manageAdd(CaseTeamServiceBean caseTeamServiceBean) {
        // The keys of this map, not the bean's field names, become the top-level JSON keys.
        Map<String,Object> map=new HashMap<>();
        map.put("cover",caseTeamServiceBean.getCover());
        map.put("diseaseIdList",caseTeamServiceBean.getDiseaseIdList());
        // serviceType is unboxed for this comparison, so it must be set. Type 1 sends teamId and
        // the team introduction; any other type sends no teamId and an empty teamIntroduce, so
        // type 2 with teamId t1 still omits t1. allocations is sent in both branches.
        if (caseTeamServiceBean.getServiceType()==1){
            map.put("allocations",caseTeamServiceBean.getArrayList());
            map.put("teamId",caseTeamServiceBean.getTeamId());
            map.put("teamIntroduce",caseTeamServiceBean.getTeamIntroduce());
        }else {
            map.put("allocations",caseTeamServiceBean.getArrayList());
            map.put("teamIntroduce","");
        }
        // The bean's exlist becomes the options array, just as arrayList became allocations, so
        // these two keys differ from the bean's names.
        map.put("options",caseTeamServiceBean.getExlist());
        map.put("refUserId",caseTeamServiceBean.getRefUserId());
        map.put("serviceDetail",caseTeamServiceBean.getServiceDetail());
        map.put("serviceIntroduce",caseTeamServiceBean.getServiceIntroduce());
        map.put("serviceNature",caseTeamServiceBean.getServiceNature());
        map.put("servicePackageName",caseTeamServiceBean.getServicePackageName());
        map.put("serviceType",caseTeamServiceBean.getServiceType());
        Gson gson=new Gson();
        // Gson turns the map into one JSON object; nested beans serialize by their own field
        // names.
        String json=gson.toJson(map);
        // Sends the JSON text to the add endpoint; the reply is parsed as a TotalBean and passed
        // to setManageAdd.
        OkGoUtils.post_3(view, GlobalConstants.ServiceAdd, json, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                TotalBean totalBean=GsonUtils.fromJson(response.body(),TotalBean.class);
                view.setManageAdd(totalBean);
            }
            @Override
            public void onError(Response<String> response) {
                // Only the HTTP status code is printed; the view gets null.
                System.out.println(response.code());
                view.setManageAdd(null);
            }
        }));
    }

    @Override
    public void selectDeilie(String id) {
        // The service package id is appended to the path, and no query parameters are sent.
        OkGoUtils.get(view, GlobalConstants.ServiceDe+id,null,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                // If parsing throws IllegalStateException, the view receives null as on a failed
                // request.
                try {
                    ServicePacknameDetails servicePacknameDetails=GsonUtils.fromJson(response.body(),ServicePacknameDetails.class);
                    view.getSelectDeilie(servicePacknameDetails);
                }catch (IllegalStateException e){
                    view.getSelectDeilie(null);
                }
            }
            @Override
            public void onError(Response<String> response) {
                view.getSelectDeilie(null);
            }
        }));
    }

    @Override
    public void updata(CaseTeamServiceBean caseTeamServiceBean) {
        // Builds the same body as manageAdd and sends it to the update endpoint, with two
        // differences: an id key, and teamIntroduce kept for every service type.
        Map<String,Object> map=new HashMap<>();
        // An empty id leaves the id key out of the body; equals is called on it, so the bean's id
        // must be set.
        if (!caseTeamServiceBean.getId().equals("")) {
            map.put("id",caseTeamServiceBean.getId());
        }
        map.put("cover",caseTeamServiceBean.getCover());
        map.put("diseaseIdList",caseTeamServiceBean.getDiseaseIdList());
        if (caseTeamServiceBean.getServiceType()==1){
            map.put("allocations",caseTeamServiceBean.getArrayList());
            map.put("teamId",caseTeamServiceBean.getTeamId());
            map.put("teamIntroduce",caseTeamServiceBean.getTeamIntroduce());
        }else {
            map.put("allocations",caseTeamServiceBean.getArrayList());
            // Unlike manageAdd, this sends the bean's own introduction even when serviceType is
            // not 1.
            map.put("teamIntroduce",caseTeamServiceBean.getTeamIntroduce());
        }
        map.put("options",caseTeamServiceBean.getExlist());
        map.put("refUserId",caseTeamServiceBean.getRefUserId());
        map.put("serviceDetail",caseTeamServiceBean.getServiceDetail());
        map.put("serviceIntroduce",caseTeamServiceBean.getServiceIntroduce());
        map.put("serviceNature",caseTeamServiceBean.getServiceNature());
        map.put("servicePackageName",caseTeamServiceBean.getServicePackageName());
        map.put("serviceType",caseTeamServiceBean.getServiceType());
        Gson gson=new Gson();
        String json=gson.toJson(map);
        // Replies go to setManageAdd, the same method manageAdd uses, so the view sees add and
        // update results through one callback.
        OkGoUtils.post_3(view, GlobalConstants.SERVICE_UPDATA, json, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                TotalBean totalBean=GsonUtils.fromJson(response.body(),TotalBean.class);
                view.setManageAdd(totalBean);
            }
            @Override
            public void onError(Response<String> response) {
                System.out.println(response.code());
                view.setManageAdd(null);
            }
        }));
    }

    @Override
    public void stop(int type, String id) {
        // The body has exactly two keys, serviceStatus taken from type and the package id; type 0
        // with id abc serializes as an object with serviceStatus 0 and id abc.
        Map<String,Object> map=new HashMap<>();
        map.put("serviceStatus",type);
        map.put("id",id);
        Gson gson=new Gson();
        String json=gson.toJson(map);
        OkGoUtils.post_3(view, GlobalConstants.SERVICE_UPDATA_STATE, json, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                TotalBean totalBean= GsonUtils.fromJson(response.body(),TotalBean.class);
                // A parsed TotalBean goes to getStop; on error the status code is printed and the
                // view gets null.
                view.getStop(totalBean);
            }
            @Override
            public void onError(Response<String> response) {
                System.out.println(response.code());
                view.getStop(null);
            }
        }));
    }


}
