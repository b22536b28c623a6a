/*
 * Runs the meeting network calls and reports each outcome through one view callback. A list or URL
 * failure delivers null. A detail failure delivers null after a toast, and a reservation failure
 * delivers false after a toast. Detail and URL requests hand the caller's extra arguments back
 * unchanged with the result, so the view can act on the reply without keeping its own state.
 * Reservation posts a JSON body, while the other three use GET.
 */
package com.org.weiyilewen.module.newmeeting;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2MeetingInfoBean;
import com.org.weiyilewen.model.V2MeetingUrlBean;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MeetingPresenter extends BasePresenterClass implements MeetingContract.IPresenter {

    private MeetingContract.IView view;

    public MeetingPresenter(MeetingContract.IView view) {
        super(view);
        this.view = view;
    }

    //获取会议列表
    @Override
    public void getMeetingList(int page, int size) {
        // Sent as query parameters: "current" carries the page number and "size" the page length.
        HttpParams map = new HttpParams();
        map.put("current", page);
        map.put("size", size);
        OkGoUtils.get(view, GlobalConstants.MEETING_LIST, map, new GsonCallback<Results<V2MeetingInfoBean>>() {
            @Override
            public void onSuccess(Response<Results<V2MeetingInfoBean>> response) {
                // Whatever data the server returns is passed on as-is, including null.
                V2MeetingInfoBean resuLt = response.body().getData();
                view.setMeetingList(resuLt);
            }

            @Override
            public void onError(Response<Results<V2MeetingInfoBean>> response) {
                view.setMeetingList(null);
            }
        });
    }

    @Override
    public void reserveMeeting(String roomName, String meetingCreateUserName, String startTime, String meetingDuration) {
        // The map is serialized into a JSON object body, for example
        // {"roomName":"A","startTime":"…"}. fastjson omits null values by default, so a null
        // argument drops its key from the body.
        Map<String, String> params = new HashMap<>();
        //会议名
        params.put("roomName", roomName);
        //参与人
        params.put("meetingCreateUserName", meetingCreateUserName);
        //开始时间
        params.put("startTime", startTime);
        //持续时长
        params.put("meetingDuration", meetingDuration);
        //json
        OkGoUtils.post_3(view, GlobalConstants.RESERVE_MEETING, JSONObject.toJSONString(params), new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                // Success ignores the response data and reports only true.
                view.reserved(true);
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.reserved(false);
            }
        });
    }

    //获取会议列表详情
    @Override
    public void getMeetingDetail(Long id,String roomUrl,String userName) {
        // The id is appended to the URL path. A null Long is concatenated as the text "null".
        OkGoUtils.get(view, GlobalConstants.MEETING_DETAIL + id, null, new GsonCallback<Results<V2MeetingInfo>>() {
            @Override
            public void onSuccess(Response<Results<V2MeetingInfo>> response) {
                V2MeetingInfo resuLt = response.body().getData();
                // roomUrl and userName ride along so the view can enter the room with them.
                view.setMeetingDetail(resuLt,roomUrl,userName);
            }

            @Override
            public void onError(Response<Results<V2MeetingInfo>> response) {
                ToastUtils.show(response.getException().getMessage());
                view.setMeetingDetail(null,roomUrl,userName);
            }
        });
    }

    @Override
    public void getMeetingUrl(long roomId,String meetingCreateUserName) {
        // The long room id travels as a query parameter.
        HttpParams map = new HttpParams();
        //会议房间ID
        map.put("roomId", roomId);
        OkGoUtils.get(view, GlobalConstants.MEETING_URL, map, new GsonCallback<Results<V2MeetingUrlBean>>() {
            @Override
            public void onSuccess(Response<Results<V2MeetingUrlBean>> response) {
                V2MeetingUrlBean resuLt = response.body().getData();
                // roomId and the creator name are handed back exactly as they were given,
                // alongside the data.
                view.setMeetingUrl(resuLt,roomId,meetingCreateUserName);
            }

            @Override
            public void onError(Response<Results<V2MeetingUrlBean>> response) {
                view.setMeetingUrl(null,roomId,meetingCreateUserName);
            }
        });
    }

}
