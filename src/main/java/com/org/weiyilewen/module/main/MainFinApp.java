/*
 * Opens a records applet in three ways and answers two host callbacks by delegating to the base
 * class. Each start method works the same way. It derives chatType from the recipient, and two of
 * them also derive serviceEnd from a stored flag. It then builds a path string and a query string,
 * starting with the stored token and user id, the base URL, the app version and from=APP. It
 * launches the applet with FinAppIdBean.getBook() and registers getCustomApi() with the extension
 * manager. Query values are joined as plain text, so ids containing '&' or '=' would change the
 * parameters the applet sees.
 */
package com.org.weiyilewen.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.interfaces.ICallback;
import com.finogeeks.lib.applet.modules.callback.FinSimpleCallback;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.utils.finapp.BaseOnCallFinApp;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventConsultingService;
import com.tencent.qcloud.tuikit.tuichat.model.EventConsultingsService;
import com.tencent.qcloud.tuikit.tuichat.model.EventReqPationAuth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainFinApp extends BaseOnCallFinApp {

    /**
     * Adds no behavior; the base class decides how the applet's microphone check is answered.
     */
    @Override
    public void onCheckMicrophone(String appId, JSONObject data, ICallback callback) {
        super.onCheckMicrophone(appId, data, callback);
    }

    @Override
    public void onCloseCurrentFAT(String appId, JSONObject data, ICallback callback) {
        super.onCloseCurrentFAT(appId, data, callback);
    }

    /**
     * 病例历史的详情入口
     * @param eventReqPationAuth
     */
    public void startCaseHistoryDetails(EventReqPationAuth eventReqPationAuth){
        // chatType is 2 when the recipient string contains '@', otherwise 1. For example, to
        // "g1@x" gives 2 and to "10086" gives 1.
        int chatType ;
        int serviceEnd ;
         if (eventReqPationAuth.to.contains("@")){
             chatType  = 2;
         }else {
             chatType = 1 ;
         }
         String userId = "";
        // An empty patientUserId falls back to the stored user_id. This uses equals, so a null
        // patientUserId throws here rather than falling back.
        if (eventReqPationAuth.patientUserId.equals("")){
             userId = SPUtils.getInstance().getLong("user_id") + "";
        }else {
             userId = eventReqPationAuth.patientUserId;
        }

        // serviceEnd is 1 when the stored "isShow" flag is false or was never saved, and 2 when it
        // is true.
        if (!SPUtils.getInstance().getBoolean("isShow")){
            serviceEnd=1 ;
        }else {
            serviceEnd=2 ;
        }
        String add = "" ;
        // Only buttonState 1 adds "&add=1"; any other value leaves the query without it.
        if (eventReqPationAuth.buttonState==1){
             add = "&add=1";
        }
      System.out.println(userId+"获取参数"+chatType+"----"+serviceEnd+"----"+eventReqPationAuth.to);
        ApkVersionUtils apkVersionUtils = new ApkVersionUtils();
        String versionName = apkVersionUtils.getVersionName(App.mContext);
        Map<String, String> map = new HashMap<>();
        // Example: to "10086", patientUserId "", stored user_id 42, isShow true and buttonState 1
        // give the path "pages/records/index?id=42&to=10086". The query then ends in
        // "&chatType=1&serviceEnd=2&add=1".
        map.put("path", "pages/records/index" + "?id=" + userId + "&to=" + eventReqPationAuth.to);
        map.put("query", "token=" + SPUtils.getInstance().getString("token") + "&baseUrl=" + GlobalConstants.BASE_URL + "&userId=" + SPUtils.getInstance().getLong("user_id") + "&appVersion=" + versionName + "&from=" + "APP" + "&chatType=" + chatType + "&serviceEnd=" + serviceEnd+add);
        FinAppClient.INSTANCE.getAppletApiManager().startApplet(getContext(), FinAppIdBean.getBook(), map, new FinSimpleCallback<Void>());
        // The custom API is registered after startApplet returns, and again on every call.
        FinAppClient.INSTANCE.getExtensionApiManager().registerApi(getCustomApi());
    }
    /**
     * 病历记录的入口
     * @param service
     */
        public void startConsultationRecord(EventConsultingService service){

            int chatType ;
            if (service.to.contains("@")){
            chatType  = 2;
            }else {
            chatType = 1 ;
            }
            String path ;
            // Only the exact state "add" omits pid. Any other state, including null-safe
            // mismatches, appends pid=visitRecordId. A null state throws.
            if (service.state.equals("add")){
                //添加病历
            path = "id=" + service.familyGroupId + "&to=" + service.to;
            }else {
                //修改病历
                path = "id=" + service.familyGroupId + "&to=" + service.to +"&pid=" + service.visitRecordId ;
            }
            ApkVersionUtils apkVersionUtils = new ApkVersionUtils();
            String versionName = apkVersionUtils.getVersionName(App.mContext);
            Map<String, String> map = new HashMap<>();
            map.put("path", "pages/records/index" + "?" + path);
            // Unlike the other two entry points, this query has no serviceEnd. It always carries
            // type set to the raw state value, plus add=1.
            map.put("query", "token=" + SPUtils.getInstance().getString("token") + "&baseUrl=" + GlobalConstants.BASE_URL + "&userId=" + SPUtils.getInstance().getLong("user_id") + "&appVersion=" + versionName + "&from=" + "APP" + "&chatType=" + chatType + "&type=" + service.state + "&add=1");
            FinAppClient.INSTANCE.getAppletApiManager().startApplet(getContext(), FinAppIdBean.getBook(), map, new FinSimpleCallback<Void>());
            FinAppClient.INSTANCE.getExtensionApiManager().registerApi(getCustomApi());
    }

        /**
         * Opens the same records page keyed by familyGroupId, using the same chatType and
         * serviceEnd rules as startCaseHistoryDetails, but never adds the add flag.
         */
        public void startPaintHistoryDetails(EventConsultingsService service){

            int chatType ;
            int serviceEnd ;
             if (service.to.contains("@")){
             chatType  = 2;
             }else {
             chatType = 1 ;
             }
             String path = "id=" + service.familyGroupId + "&to=" + service.to ;
            if (!SPUtils.getInstance().getBoolean("isShow")){
                serviceEnd=1 ;
            }else {
                serviceEnd=2 ;
            }
            ApkVersionUtils apkVersionUtils = new ApkVersionUtils();
            String versionName = apkVersionUtils.getVersionName(App.mContext);
            Map<String, String> map = new HashMap<>();
            map.put("path", "pages/records/index" + "?"+ path);
            map.put("query", "token=" + SPUtils.getInstance().getString("token") + "&baseUrl=" + GlobalConstants.BASE_URL + "&userId=" + SPUtils.getInstance().getLong("user_id") + "&appVersion=" + versionName + "&from=" + "APP" + "&chatType=" + chatType + "&serviceEnd=" + serviceEnd);
            FinAppClient.INSTANCE.getAppletApiManager().startApplet(getContext(), FinAppIdBean.getBook(), map, new FinSimpleCallback<Void>());
            FinAppClient.INSTANCE.getExtensionApiManager().registerApi(getCustomApi());
    }


}
