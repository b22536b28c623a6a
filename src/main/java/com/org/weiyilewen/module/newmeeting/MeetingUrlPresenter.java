/*
 * Requests meeting URL data for one room and passes the result to the view, or null on error, with
 * no toast. Unlike MeetingPresenter.getMeetingUrl, it takes the room id as a String and echoes no
 * arguments back.
 */
package com.org.weiyilewen.module.newmeeting;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2MeetingUrlBean;

//获取加入会议的链接
public class MeetingUrlPresenter extends BasePresenterClass implements MeetingUrlContract.IPresenter {

    private MeetingUrlContract.IView view;

    public MeetingUrlPresenter(MeetingUrlContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getMeetingUrl(String roomId) {
        // The String id is sent unchanged as the "roomId" query parameter.
        HttpParams map = new HttpParams();
        //会议房间ID
        map.put("roomId", roomId);
        OkGoUtils.get(view, GlobalConstants.MEETING_URL, map, new GsonCallback<Results<V2MeetingUrlBean>>() {
            @Override
            public void onSuccess(Response<Results<V2MeetingUrlBean>> response) {
                // Data is forwarded as-is, so the view can also receive null on a successful
                // response with empty data.
                V2MeetingUrlBean resuLt = response.body().getData();
                view.setMeetingUrl(resuLt);
            }

            @Override
            public void onError(Response<Results<V2MeetingUrlBean>> response) {
                view.setMeetingUrl(null);
            }
        });
    }
}
