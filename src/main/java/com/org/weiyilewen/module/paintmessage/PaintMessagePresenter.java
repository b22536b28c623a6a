/*
 * Fetches patient message data over HTTP and parses it into a PaintMessageBean for the view, and
 * posts a send request built from a map serialized to JSON. Each call reports back through the
 * view given at construction: setPaintMessage receives the parsed bean or null on error, and
 * send2IM receives an empty string on success or null on error.
 */
package com.org.weiyilewen.module.paintmessage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;

import java.util.HashMap;
import java.util.Map;

public class PaintMessagePresenter  extends BasePresenterClass implements PaintMessageContract.Iresenter{
    private Context context;
    private PaintMessageContract.IView view;
    public PaintMessagePresenter(PaintMessageContract.IView iView,Context context){
        super(iView);
        this.view=iView;
        this.context=context;
    }
    @Override
    public void getPaintMessage(String userId) {

        HttpParams params=new HttpParams();
        params.put("userId",userId);
        // The user id travels as a suffix on the MineFamilyGroups URL.
        OkGoUtils.get(null, GlobalConstants.MineFamilyGroups+userId,
                null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                    @Override
                    public void onSuccessChild(Response<String> response) {
                        // A null body makes no view call at all, so the view hears nothing in that
                        // case.
                        if(response.body()!=null){
                            System.out.println( response.body()+"是一家");
                            PaintMessageBean paintMessageBean= GsonUtils.fromJson(response.body(),PaintMessageBean.class);
                            view.setPaintMessage(paintMessageBean);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failure is signalled as a null bean, so setPaintMessage must accept
                        // null.
                        view.setPaintMessage(null);
                    }
                }));

    }

    @Override
    public void send2IM(String doctorFuserid, String send_message_id,String state,String Application_form_id, String time) {
        Map<String,Object> map=new HashMap<>();

        // The doctor id is sent twice, as both the sender and the doctor user id.
        map.put("from",doctorFuserid);
        map.put("doctorUserId",doctorFuserid);
        map.put("to",send_message_id);
        map.put("assessmentId",Application_form_id);
        // state and time must be non-null, or equals() throws. "0" sends to a group, with
        // send_message_id as groupId. Any other value sends to one patient.
        if(state.equals("0")){
            //群组
            map.put("groupId",send_message_id);
            map.put("isGroup",true);
        }else{
            //个人
            map.put("patientId",send_message_id);
        }
        // A non-empty time gets ":00" appended, e.g. "08:15" becomes "08:15:00"; an empty time is
        // sent as an empty scheduleTime.
        if(!time.equals(""))
            map.put("scheduleTime",time+":00");
        else
            map.put("scheduleTime","");
        map.put("fillType",1);
        System.out.println(send_message_id+"张三和李四");


        // fastjson turns the map into the JSON request body; success and failure both end in
        // view.send2IM.
        OkGoUtils.post_3(view, GlobalConstants.SEND_2IM,JSONObject.toJSONString(map), new GsonDialogCallback<Results<Object>>(context,false,"") {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // The view tells success from failure only by empty string versus null.
                view.send2IM("");
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                view.send2IM(null);
            }
        });

    }
}
