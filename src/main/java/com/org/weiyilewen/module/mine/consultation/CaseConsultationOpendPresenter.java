/*
 * Presenter for a screen that edits a case-consultation service. It builds picture popups for a
 * rich editor, uploads files, fetches disease types, service status and templates, and submits the
 * service form. Each network method sends one request through OkGoUtils with the stored view and
 * reports back through a matching IView callback, passing null or false on error so the view
 * handles both paths. The public currentUrl field is shared with the popup from initPop and must
 * hold the chosen image URL before its delete action runs.
 */
package com.org.weiyilewen.module.mine.consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.CaseTemplateBean;
import com.org.weiyilewen.model.CaseTemplateDetailsBean;
import com.org.weiyilewen.model.DiseaseTypeBean;
import com.org.weiyilewen.model.MaStatusBean;
import com.org.weiyilewen.model.ServicePackageBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.publish.news.CommonPopupWindow;
import com.org.weiyilewen.module.publish.news.RichEditor;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CaseConsultationOpendPresenter extends BasePresenterClass implements CaseConsultationOpenedContract.IPresenter {

    /**
     * The same view is passed to OkGoUtils on each request and receives every result.
     */
    private CaseConsultationOpenedContract.IView view;

    private Context context;

    public CaseConsultationOpendPresenter(CaseConsultationOpenedContract.IView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    /**
     * URL of the image targeted for deletion. It is set outside this class and reset to empty
     * after each delete.
     */
    public String currentUrl;

    /**
     * Builds the picture popup for one editor. The delete row removes the currentUrl image from
     * the editor's HTML, and any dismissal turns editor input back on.
     */
    public CommonPopupWindow initPop(RichEditor mEditor) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.newapp_pop_picture, null);
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(context)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.pop_animation)
                .create();
        inflate.findViewById(R.id.linear_cancle).setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.linear_delete_pic).setOnClickListener(v -> {
            if (AntiShake.check(v.getId())) {
                return;
            }
            // The image is found by exact text match, so one inserted with any different markup is
            // not found and replace returns the HTML unchanged.
            String html = "<br><img src=\"" + currentUrl + "\" alt=\"dachshund\" style=\"max-width:100%; height:auto;\"><br><br>";

            String replace = mEditor.getHtml().replace(html, "");
            currentUrl = "";
            mEditor.setHtml(replace);
            // An empty result is written back as an explicit empty string, which resets the editor
            // content.
            if (StringUtils.isEmpty(mEditor.getHtml())) {
                mEditor.setHtml("");
            }

            // Posting to the editor's queue resets its height to wrap-content after the new HTML
            // is applied, so the editor can shrink once the image is gone.
            mEditor.post(() -> {
                ViewGroup.LayoutParams layoutParams = mEditor.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mEditor.setLayoutParams(layoutParams);
                mEditor.requestLayout();
            });

            popupWindow.dismiss();
        });

        // Input is turned back on at every dismissal, whether it comes from delete, cancel or a
        // touch outside.
        popupWindow.setOnDismissListener(() -> mEditor.setInputEnabled(true));

        return popupWindow;
    }

    /**
     * Builds the same picture popup with only the cancel row wired; the delete row gets no
     * listener here.
     */
    public CommonPopupWindow initPops() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.newapp_pop_picture, null);
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(context)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.pop_animation)
                .create();
        inflate.findViewById(R.id.linear_cancle).setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        return popupWindow;
    }

    @Override
    public void upHtmlFile(RichEditor mEditor, File file) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean data = response.body().getData();
                view.upHtmlSuccess(mEditor, data);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(R.string.select_pic_error);
                view.uploadHtmlError();
            }
        });
    }

    @Override
    public void upFile(File file, int position) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGoUtils.post(view, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
            @Override
            public void onSuccess(Response<Results<V2FileUpBean>> response) {
                V2FileUpBean data = response.body().getData();
                data.setPosition(position);
                view.upSuccess(null, data);
            }

            @Override
            public void onError(Response<Results<V2FileUpBean>> response) {
                ToastUtils.show(R.string.select_pic_error);
                view.uploadError(position);
            }
        });
    }

    @Override
    public void getDisease() {
        HttpParams params = new HttpParams();
        params.put("businessType", 2);
        OkGoUtils.get(view, GlobalConstants.GET_DISEASE_TYPE, params,
                new GsonCallback<Results<ArrayList<DiseaseTypeBean>>>() {
                    @Override
                    public void onSuccess(Response<Results<ArrayList<DiseaseTypeBean>>> response) {
                        view.getDiseaseResult(response.body().getData());
                    }

                    @Override
                    public void onError(Response<Results<ArrayList<DiseaseTypeBean>>> response) {
                        view.getDiseaseResult(null);
                    }
                });
    }

    @Override
    public void getMaStatus() {
        // The user id stored in SPUtils under user_id is appended to the endpoint path.
        OkGoUtils.get(view, GlobalConstants.CHECK_MA_MANAGER_SERVICE_OPEN + SPUtils.getInstance().getLong("user_id"), null,
                new GsonCallback<Results<MaStatusBean>>() {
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
    public void manageAdd(String id, String avatar, String serviceLevel, String[] diseaseIdList, String serviceFee
            , String tags, String areaExperience, String maId, int serviceType, String servicePackageName
            , String serviceDetail, String pricePerSeason, String pricePerYear, ServicePackageBean[] servicePackageList
            , String serviceExpiredDate) {
        // An empty id means a new service. It selects the add endpoint and sends no id key, while
        // a non-empty id is sent and selects the update endpoint.
        Map<String, Object> map = new HashMap<>();
        if (!id.isEmpty()) {
            map.put("id", id);
        }
        map.put("avatar", avatar);
        map.put("diseaseIdList", diseaseIdList);
        map.put("serviceType", serviceType);
        map.put("serviceExpiredDate", serviceExpiredDate);
        map.put("serviceLevel", serviceLevel);
        // serviceType 0 sends the fee, tags and experience fields. Any other value sends the
        // package fields instead, so the two sets are never sent together.
        if (serviceType == 0) {
            map.put("serviceFee", serviceFee);
            if (!tags.isEmpty()) {
                map.put("tags", tags);
            }
            map.put("areaExperience", areaExperience);
        } else {
            map.put("servicePackageName", servicePackageName);
            map.put("serviceDetail", serviceDetail);
            map.put("pricePerSeason", pricePerSeason);
            map.put("pricePerYear", pricePerYear);
            map.put("servicePackageList", servicePackageList);
        }
        map.put("maId", maId);

        // The map is serialized to JSON with Gson and posted as the request body.
        OkGoUtils.post_3(view, (id.isEmpty() ? GlobalConstants.CASE_MANAGER_ADD : GlobalConstants.CASE_MANAGER_UPDATE),
                new Gson().toJson(map), new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        // A response can reach onSuccess yet carry a failure code. Only
                        // SUCCESS_CODE counts as success; otherwise the server message is shown as
                        // a toast.
                        if (response.body().getCode() == GlobalConstants.SUCCESS_CODE) {
                            view.manageAddStatus(true);
                        } else {
                            view.manageAddStatus(false);
                            ToastUtils.show(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        view.manageAddStatus(false);
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    @Override
    public void template(int current, int size) {
        HttpParams params = new HttpParams();
        params.put("current", current);
        params.put("size", size);
        OkGoUtils.get(view, GlobalConstants.Template, params,new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                // The raw body is parsed with GsonUtils, and every record then gets the same fixed
                // image URL before the bean goes to the view.
                CaseTemplateBean bean = GsonUtils.fromJson(response.body(), CaseTemplateBean.class);
                for(int i=0;i<bean.getData().getRecords().size();i++){
                    bean.getData().getRecords().get(i).setImgurl("https://files.example/userAvatar/Frame%205.png");
                }
                view.getTemplate(bean);
            }

            @Override
            public void onError(Response<String> response) {
                view.getTemplate(null);
            }
        }));
    }

    @Override
    public void templateD(String id) {
        // The template id is appended to the path. The parsed bean goes to getTemplateD, or null
        // if the request fails.
        OkGoUtils.get(view, GlobalConstants.TemplateD + id, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                CaseTemplateDetailsBean bean = GsonUtils.fromJson(response.body(), CaseTemplateDetailsBean.class);
                view.getTemplateD(bean);
            }

            @Override
            public void onError(Response<String> response) {
                view.getTemplateD(null);
            }
        }));
    }
}
