/*
 * Drives the live-prepare screen. It fetches live types, user profiles, live status and praise
 * counts over HTTP and hands each result to the view. It also manages the Tencent IM chat group
 * that goes with a broadcast. Starting a broadcast is a chain: getPushInfo requests a push
 * address, createRoom creates an AVChatRoom group named after the returned history id, and the
 * view gets setPushInfo only once that group exists. Final failures in the chain end in
 * setPushUrlError. The recreateLiveUrlBean field carries the push info from createRoom through
 * destroyRoom when a group must be dismissed and created again.
 */
package com.org.weiyilewen.module.live;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2HospitalRankBean;
import com.org.weiyilewen.model.V2LivePraiseNumBean;
import com.org.weiyilewen.model.V2LiveStatusBean;
import com.org.weiyilewen.model.V2LiveUrlBean;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;
import java.util.List;

public class LivePreparePresenter extends BasePresenterClass implements LivePrepareContract.INewsPresenter {

    /**
     * The same object handed to the superclass, kept with its contract type so callbacks can call
     * the screen's methods.
     */
    private LivePrepareContract.INewsView view;

    /**
     * Set by createRoom just before destroyRoom(roomId, true) and read back when that dismiss
     * succeeds, so the recreated group gets the same push info; only one pending recreation can be
     * held at a time.
     */
    private V2LiveUrlBean recreateLiveUrlBean;

    public LivePreparePresenter(LivePrepareContract.INewsView newsView) {
        super(newsView);
        view = newsView;
    }

    @Override
    public void getLiveType() {
        HttpParams params = new HttpParams();
        params.put("code", "live_type");
        // The server list is passed to setLiveType as is; on error only a toast is shown and
        // setLiveType is not called.
        OkGoUtils.get(view, GlobalConstants.GET_HOSPITAL_RANK, params,
                new GsonCallback<Results<List<V2HospitalRankBean>>>() {

                    @Override
                    public void onSuccess(Response<Results<List<V2HospitalRankBean>>> response) {
                        List<V2HospitalRankBean> results = response.body().getData();
                        view.setLiveType(results);
                    }

                    @Override
                    public void onError(Response<Results<List<V2HospitalRankBean>>> response) {
                        super.onError(response);
                        ToastUtils.show(response.getException().getMessage());
                    }
                });
    }

    @Override
    public void getPushInfo(String fileCover, String roomName, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileCover", fileCover);
        params.put("roomName", roomName);
        // A type of -1 or less means no type was chosen, so the key is omitted; for example type 0
        // is sent as liveType 0, while -1 sends no liveType.
        if (type > -1) {
            params.put("liveType", type);
        }
        OkGoUtils.post_3(view, GlobalConstants.LIVE_GET_PUSH_URL, JSONObject.toJSONString(params),
                new GsonCallback<Results<V2LiveUrlBean>>() {
                    @Override
                    public void onSuccess(Response<Results<V2LiveUrlBean>> response) {
                        V2LiveUrlBean data = response.body().getData();
                        // A missing body or an empty push URL is treated as failure even when the
                        // HTTP call succeeded, because the view cannot push without a URL.
                        if (null == data || TextUtils.isEmpty(data.getPushUrl())) {
                            ToastUtils.show(R.string.open_error);
                            view.setPushUrlError();
                            return;
                        }
                        // The history id doubles as the IM group id, and the attempt count starts
                        // at 1.
                        createRoom(String.valueOf(data.getHistoryId()), data, 1);
                    }

                    @Override
                    public void onError(Response<Results<V2LiveUrlBean>> response) {
                        ToastUtils.show(response.getException().getMessage());
                        view.setPushUrlError();
                    }
                });
    }

    /**
     * Creates the IM group and forwards liveUrlBean to the view on success. The branches for codes
     * 6013 and 6014 retry only while retry < 5, so starting from 1 the group is tried at most five
     * times (retry 1 to 5) before setPushUrlError.
     */
    private void createRoom(String roomId, V2LiveUrlBean liveUrlBean, int retry) {
        //创建直播群聊
        V2TIMManager.getInstance().createGroup("AVChatRoom", roomId, "Android", new V2TIMValueCallback<String>() {
            @Override
            public void onError(int code, String desc) {
                System.out.println(code + "----直播" + desc);
                // Code 10025 is handled as success, so the view still gets setPushInfo through the
                // same path.
                if (code == 10025) {
                    onSuccess("success");
                } else if (10021 == code) {//先解散该群组，解散成功后再重新创建
                    recreateLiveUrlBean = liveUrlBean;
                    // With create true, destroyRoom calls createRoom again on success with retry
                    // reset to 1, so the attempt count starts over after a dismiss.
                    destroyRoom(roomId, true);
                } else if (code == 6013 && retry < 5) {
                    // Re-initialises TUIKit before the next attempt; for example a failure at
                    // retry 2 leads to a new try at retry 3.
                    App.getInstance().initTUIKit();
                    createRoom(roomId, liveUrlBean, retry + 1);
                } else if (code == 6014 && retry < 5) {
                    // Logs in again with the stored user id and signature. A successful login
                    // retries the group; a login failure with 6013 re-initialises TUIKit and
                    // retries; any other login failure ends in setPushUrlError.
                    TUIUtils.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            if (6013 == code && retry < 5) {
                                App.getInstance().initTUIKit();
                                createRoom(roomId, liveUrlBean, retry + 1);
                            } else {
                                ToastUtils.show(R.string.open_error);
                                view.setPushUrlError();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            createRoom(roomId, liveUrlBean, retry + 1);
                        }
                    });
                } else {
                    ToastUtils.show(R.string.open_error);
                    view.setPushUrlError();
                }
            }

            @Override
            public void onSuccess(String groupId) {
                Log.i("live_room_", "创建直播间成功 s: " + groupId);
                // liveUrlBean can be null when this runs from the recreate path with
                // recreateLiveUrlBean never set; the group then exists but the view is not told.
                if (liveUrlBean != null) {
                    view.setPushInfo(liveUrlBean);
                }
            }

        });
    }

    @Override
    public void getLiveDetail(String liveId) {
        // The id is appended to the path. Errors pass null to setLiveStatus, so the view must
        // accept null there.
        OkGoUtils.get(view, GlobalConstants.LIVE_DETAIL + liveId, null,
                new GsonCallback<Results<V2LiveStatusBean>>() {

                    @Override
                    public void onSuccess(Response<Results<V2LiveStatusBean>> response) {
                        V2LiveStatusBean results = response.body().getData();
                        view.setLiveStatus(results);
                    }

                    @Override
                    public void onError(Response<Results<V2LiveStatusBean>> response) {
                        view.setLiveStatus(null);
                    }
                });

    }

    @Override
    public void getPraisenum(String historyId) {
        // Only onSuccess is overridden here, so a failed request never reaches the view.
        OkGoUtils.get(this, GlobalConstants.LIVE_PRAISE_NUM + historyId, null, new GsonCallback<Results<V2LivePraiseNumBean>>() {
            @Override
            public void onSuccess(Response<Results<V2LivePraiseNumBean>> response) {
                V2LivePraiseNumBean result = response.body().getData();
                view.setPraisenum(result);
            }
        });
    }

    @Override
    public void submitPraise(String historyId, int praiseNum) {
        HttpParams params = new HttpParams();
        params.put("praiseNum", praiseNum);
        // Both outcomes are ignored; the praise count is sent and not checked.
        OkGoUtils.post(this, GlobalConstants.LIVE_SUBMIT_PRAISE + historyId, params, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {

            }

            @Override
            public void onError(Response<Results<Object>> response) {

            }
        });
    }

    @Override
    public void getUserInfo(long userId) {
        // A stored user_type of 2 or 6 picks the doctor-info path; any other value picks the
        // GET_CM_INFO path. userId is appended in both cases.
        OkGoUtils.get(view,
                (SPUtils.getInstance().getInt("user_type") != 2 && SPUtils.getInstance().getInt("user_type") != 6) ? GlobalConstants.GET_CM_INFO + userId : GlobalConstants.GET_DOCTOR_INFO + userId,
                null,
                new GsonCallback<Results<V2DoctorInfo>>() {

                    @Override
                    public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                        V2DoctorInfo results = response.body().getData();
                        view.setUsersInfo(results);
                    }

                    @Override
                    public void onError(Response<Results<V2DoctorInfo>> response) {
                        view.setUsersInfo(null);
                    }
                });
    }

    @Override
    public void getMaInfo() {
        // Like getOrgInfo and getStudentInfo, this reports through setUsersInfo and passes null on
        // error.
        OkGoUtils.get(view,
                GlobalConstants.GET_MA_INFO,
                null,
                new GsonCallback<Results<V2DoctorInfo>>() {

                    @Override
                    public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                        V2DoctorInfo results = response.body().getData();
                        view.setUsersInfo(results);
                    }

                    @Override
                    public void onError(Response<Results<V2DoctorInfo>> response) {
                        view.setUsersInfo(null);
                    }
                });
    }

    @Override
    public void getOrgInfo() {
        OkGoUtils.get(view,
                GlobalConstants.GET_ORG_INFO,
                null,
                new GsonCallback<Results<V2DoctorInfo>>() {

                    @Override
                    public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                        V2DoctorInfo results = response.body().getData();
                        view.setUsersInfo(results);
                    }

                    @Override
                    public void onError(Response<Results<V2DoctorInfo>> response) {
                        view.setUsersInfo(null);
                    }
                });
    }

    @Override
    public void getStudentInfo() {
        // The student id comes from the stored user_id rather than from a parameter.
        OkGoUtils.get(view,
                GlobalConstants.GET_STUDENT_INFO + SPUtils.getInstance().getLong("user_id"),
                null,
                new GsonCallback<Results<V2DoctorInfo>>() {

                    @Override
                    public void onSuccess(Response<Results<V2DoctorInfo>> response) {
                        V2DoctorInfo results = response.body().getData();
                        view.setUsersInfo(results);
                    }

                    @Override
                    public void onError(Response<Results<V2DoctorInfo>> response) {
                        view.setUsersInfo(null);
                    }
                });
    }

    @Override
    public void destroyRoom(String roomId, boolean create) {
        // create controls both sides: on failure only a create call reports setPushUrlError, and
        // on success only a create call builds the group again.
        V2TIMManager.getInstance().dismissGroup(roomId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("live_room_", "退出群聊失败, code:" + code + " msg:" + desc);
                if (create) {
                    ToastUtils.show(R.string.open_error);
                    view.setPushUrlError();
                }
            }

            @Override
            public void onSuccess() {
                Log.i("live_room_", "destroyRoom remove onSuccess roomId: " + roomId);
                // The view hears destoryRoom after every successful dismiss, including the
                // recreate path, before the new group is created.
                view.destoryRoom();
                Log.i("live_room_", "退出群聊成功");
                if (create) {
                    createRoom(roomId, recreateLiveUrlBean, 1);
                }
            }
        });
    }

    /**
     * 加入群聊
     *
     * @param roomId
     */
    @Override
    public void joinGroup(String roomId, int retry) {
        // Joins with an empty request message. Code 10013 is handled as success. The 6014 path
        // logs in again and retries while retry < 5, as createRoom does; other failures report
        // createOrJoinRoom(false).
        V2TIMManager.getInstance().joinGroup(roomId, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (code == 10013) {
                    onSuccess();
                } else {
                    Log.e("live_room_", "加入群聊失败, code:" + code + " msg:" + desc);
                    if (code == 6014 && retry < 5) {
                        TUIUtils.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                if (6013 == code && retry < 5) {
                                    App.getInstance().initTUIKit();
                                    joinGroup(roomId, retry + 1);
                                } else {
                                    view.createOrJoinRoom(false);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                joinGroup(roomId, retry + 1);
                            }
                        });
                    } else {
                        view.createOrJoinRoom(false);
                    }
                }
            }

            @Override
            public void onSuccess() {
                Log.i("live_room_", "加入群聊成功. roomId: " + roomId);
                // The view learns of success before the LIVE_JOIN request is sent; that request's
                // result is not checked.
                view.createOrJoinRoom(true);
                joinRoom(roomId);
            }
        });
    }

    public void joinRoom(String roomId) {
        OkGoUtils.post(this, GlobalConstants.LIVE_JOIN + roomId, null, new GsonCallback<Results<Object>>() {

            @Override
            public void onSuccess(Response<Results<Object>> response) {

            }
        });
    }

    @Override
    public void quitGroup(String roomId) {
        // Leaving the IM group only logs the outcome; the view is not notified.
        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("live_room_", "退出群组失败, code:" + code + " msg:" + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("live_room_", "退出群组成功");
            }
        });
    }

    /**
     * Sends one heartbeat request for the live id and ignores the reply; any repetition is up to
     * the caller.
     */
    public void heart(String liveId) {
        OkGoUtils.post(this, GlobalConstants.LIVE_HEART + liveId, null, new GsonCallback<Results<Object>>() {

            @Override
            public void onSuccess(Response<Results<Object>> response) {

            }
        });
    }

    public void quitRoom(String liveId) {
        // Posts to LIVE_LEAVEROOM and ignores the reply; this is separate from quitGroup, which
        // leaves the IM group.
        OkGoUtils.post(this, GlobalConstants.LIVE_LEAVEROOM + liveId, null, new GsonCallback<Results<Object>>() {

            @Override
            public void onSuccess(Response<Results<Object>> response) {

            }
        });

    }
}
