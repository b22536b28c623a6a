/*
 * Sends three asynchronous HTTP requests through OkGoUtils and hands each parsed result to one
 * shared OnCallBack listener. The group lookup builds its URL from the group id held in
 * OrderBean's static state, so OrderBean.setQunTo must run before PaintUserId. A listener is only
 * called when the response body is non-null, and the group lookup also needs code 200 and at least
 * one data entry. Failures are dropped silently, except upload failures, which show a toast.
 */
package com.org.weiyilewen.module.main.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.qcloud.tuikit.tuichat.bean.MoreRecordBean;

import java.io.File;

public class MainUtils {

    /**
     * The one listener for all three requests; setting it again replaces it, and while it is null
     * every result is discarded.
     */
    private  OnCallBack onCallBack;

    /**
     * 设置回调
     */
    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * 这个方法 用于获取群组中患者的userid
     */
    public void PaintUserId() {
        // The endpoint is the constant followed directly by the group id from
        // OrderBean.getQunTo(), so the id must be stored there first.
        OkGoUtils.get(null, GlobalConstants.PATIENT_GROUP_MESSAGES + OrderBean.getQunTo(), null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    MoreRecordBean moreRecordBean = GsonUtils.fromJson(response.body(), MoreRecordBean.class);
                    // Only code 200 counts as success, and only the first data entry's
                    // patientUserId is passed on; an empty list calls nothing.
                    if (moreRecordBean.getCode() == 200) {
                        if (onCallBack != null && !moreRecordBean.getData().isEmpty()) {
                            onCallBack.onPaintUserId(moreRecordBean.getData().get(0).getPatientUserId());
                        }
                    }
                }
            }

            // Errors are ignored here, so the listener never learns that this request failed.
            @Override
            public void onError(Response<String> response) {
            }
        }));
    }


    /**
     * 这个方法用于后续的聊天
     *
     * @param toUerid
     */
    public void ChatId(String toUerid) {
        HttpParams httpParams = new HttpParams();
        // Sent as query parameters: the target patientUserId plus reChat=true.
        httpParams.put("patientUserId", toUerid);
        httpParams.put("reChat", true);
        OkGoUtils.get(null, GlobalConstants.CREAT_CHIDS, httpParams, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                if (response.body() != null) {
                    System.out.println(response.body() + "就回去哦的撒旦");
                    // Parsed with the app's own GsonUtils rather than the blankj one used in
                    // PaintUserId; a null result skips the callback.
                    AiBean aiBean = com.org.weiyilewen.utils.GsonUtils.fromJson(response.body(), AiBean.class);
                    if (aiBean != null) {
                        if (onCallBack != null) {
                            onCallBack.onChatId(aiBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                System.out.println();
            }
        }));
    }

    /**
     * 上传文件
     *
     * @param path
     * @param file
     */
    public void UpdateFile(String path, File file) {
        HttpParams httpParams = new HttpParams();
        // The file goes as the form field "file"; the path argument is not sent.
        httpParams.put("file", file);
        OkGoUtils.post(null, GlobalConstants.POST_FILE, httpParams, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body() + "就回去哦的撒旦11");
                if (response.body() != null) {
                    FileUpdataBean upfileresult = com.org.weiyilewen.utils.GsonUtils.fromJson(response.body(), FileUpdataBean.class);
                    if (onCallBack != null) {
                        onCallBack.onUpdateFile(upfileresult);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On failure a toast is shown and onUpdateFile is not called.
                ToastUtils.show(R.string.select_pic_error);
            }
        }));
    }

    /**
     * Has one method per request; each is called at most once for each successful response.
     */
    public interface OnCallBack {
        void onPaintUserId(String toUerid);
        void onUpdateFile(FileUpdataBean upfileresult);
        void onChatId(AiBean aiBean);
    }
}
