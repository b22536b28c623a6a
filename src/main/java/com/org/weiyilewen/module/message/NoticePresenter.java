/*
 * Sends the notice screen's network requests through OkGoUtils and reports each result to
 * NoticeContract.IView through one callback. The list methods fetch pages of notices or of people
 * records. The action methods post read marks, clear-all requests, agree or refuse decisions and
 * reviews, each by appending an id or type to an endpoint path. No list state is kept between
 * calls; each response goes straight to the view. A private helper can also add a friend through
 * the Tencent IM friendship manager, send them a greeting and then set a remark, with each step
 * starting only after the one before it succeeds.
 */
package com.org.weiyilewen.module.message;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2NoticeBean;
import com.org.weiyilewen.model.V2PatientInfo;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoticePresenter extends BasePresenterClass implements NoticeContract.IPresenter {
    /**
     * Typed as the contract's view so the callbacks can call its notice methods directly; it is
     * the same object passed to super.
     */
    private NoticeContract.IView view;
    private Context context;

    public NoticePresenter(NoticeContract.IView baseView, Context context) {
        super(baseView);
        view = baseView;
        this.context = context;
    }

    @Override
    public void getNoticeList(int pageCurrent, int size) {
        HttpParams params = new HttpParams();
        params.put("current", pageCurrent);
        params.put("size", size);
        // queryType "0" selects the list that getNoticeMessage_time reads with "1" from the same
        // endpoint.
        params.put("queryType", "0");

        OkGoUtils.get(view, GlobalConstants.GET_NOTICE_SYSTEM_LIST, params, new GsonCallback<Results<V2NoticeBean>>() {
            @Override
            public void onSuccess(Response<Results<V2NoticeBean>> response) {
                V2NoticeBean bean = response.body().getData();
                // A missing data field is passed on as null, so the view's getNoticeList must
                // accept a null bean. getNoticeMessage_time reports the same case as an error
                // instead.
                if (bean != null) {
                    view.getNoticeList(bean);
                } else {
                    view.getNoticeList(null);
                }
            }

            @Override
            public void onError(Response<Results<V2NoticeBean>> response) {
                view.getNoticeListError();
            }
        });
    }

    @Override
    public void getNoticeList_time(int pageCurrent, int size, int type) {
        HttpParams params = new HttpParams();
        params.put("current", pageCurrent);
        params.put("size", size);
        // type picks both the endpoint and the reply shape. Types 0 and 1 return a paged
        // V2PatientInfoBean, and any other value returns a bare array that is wrapped below. For
        // example, type 3 reads DOUTOR_MA_APPLYLIST, while 2, 4 or any other value reads
        // DOUTOR_MA_INVITELIST.
        if (type == 0 || type == 1) {
            OkGoUtils.get(view, type == 0 ? GlobalConstants.GET_NOTICE_NEW_FRIEND : GlobalConstants.ADD_FRIEND_LIST, params, new GsonCallback<Results<V2PatientInfoBean>>() {
                @Override
                public void onSuccess(Response<Results<V2PatientInfoBean>> response) {
                    V2PatientInfoBean bean = response.body().getData();
                    if (bean != null) {
                        System.out.println(bean + "获取的消息");
                        view.getDPNoticeList(bean);
                    } else {
                        // In this branch a null payload is reported as an error, unlike in
                        // getNoticeList.
                        view.getNoticeListError();
                    }
                }

                @Override
                public void onError(Response<Results<V2PatientInfoBean>> response) {
                    view.getNoticeListError();
                }
            });
        } else {
            OkGoUtils.get(view, type == 3 ? GlobalConstants.DOUTOR_MA_APPLYLIST : GlobalConstants.DOUTOR_MA_INVITELIST, params, new GsonCallback<Results<ArrayList<V2PatientInfo>>>() {
                @Override
                public void onSuccess(Response<Results<ArrayList<V2PatientInfo>>> response) {
                    ArrayList<V2PatientInfo> beans = response.body().getData();
                    // A new bean is built so that both branches reach the view through the same
                    // getDPNoticeList call with a paged shape.
                    V2PatientInfoBean data = new V2PatientInfoBean();
                    if (beans != null) {
                        // The array is wrapped as a single page. With 5 records, pages is 1,
                        // total is "5" and current is "1".
                        data.setPages(1);
                        data.setRecords(beans);
                        data.setTotal(beans.size() + "");
                        data.setCurrent("1");
                        view.getDPNoticeList(data);
                    } else {
                        view.getNoticeListError();
                    }
                }

                @Override
                public void onError(Response<Results<ArrayList<V2PatientInfo>>> response) {
                    view.getNoticeListError();
                }
            });
        }
    }

    /**
     * Uses the same endpoint and paging as getNoticeList but with queryType "1", and the result
     * also goes to view.getNoticeList. Empty data goes to getNoticeListError rather than arriving
     * as null.
     */
    @Override
    public void getNoticeMessage_time(int pageCurrent, int size) {
        HttpParams params = new HttpParams();
        params.put("current", pageCurrent);
        params.put("size", size);
        params.put("queryType", "1");

        OkGoUtils.get(view, GlobalConstants.GET_NOTICE_SYSTEM_LIST, params, new GsonCallback<Results<V2NoticeBean>>() {
            @Override
            public void onSuccess(Response<Results<V2NoticeBean>> response) {
                V2NoticeBean bean = response.body().getData();
                if (bean != null) {
                    view.getNoticeList(bean);
                } else {
                    view.getNoticeListError();
                }
            }

            @Override
            public void onError(Response<Results<V2NoticeBean>> response) {
                view.getNoticeListError();
            }
        });
    }

    @Override
    public void setNoticeRead(String noticeId) {
        // noticeId is appended directly to the path and no body parameters are sent, so it must
        // already be in the form the endpoint expects.
        OkGoUtils.post(view, GlobalConstants.POST_NOTICE_READ + noticeId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.readNotice();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // super.onError runs first so GsonCallback's own onError still runs before the
                // failure toast.
                super.onError(response);
                ToastUtils.show("操作失败");
            }
        });
    }

    @Override
    public void clearReaded(int type) {
        // type is appended to the CLEAR_ALL path; for example, type 2 posts to CLEAR_ALL + "2".
        // The view hears only about success, and failure shows just a toast.
        OkGoUtils.post(view, GlobalConstants.CLEAR_ALL + type, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                ToastUtils.show("操作成功");
                view.clearSuccess();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                super.onError(response);
                ToastUtils.show("操作失败");
            }
        });
    }

    @Override
    public void maAgree(long joinId, int type) {
        // joinId is appended to the path. Unlike setNoticeRead, this onError does not call super.
        OkGoUtils.post(view, GlobalConstants.MA_AGREE + joinId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.setAgree();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                // The toast text is the response's exception message, so the user sees whatever
                // reason the HTTP layer recorded.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    @Override
    public void maRefuse(long joinId, int type) {
        OkGoUtils.post(view, GlobalConstants.MA_REFUSE + joinId, null, new GsonCallback<Results<Object>>() {
            @Override
            public void onSuccess(Response<Results<Object>> response) {
                view.setRefuse();
            }

            @Override
            public void onError(Response<Results<Object>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * When type is 0, a path endpoint keyed by requestId is chosen, with isApplet 1 meaning agree
     * and any other value meaning refuse. Any other type sends a JSON body instead. On every
     * route, view.docReview receives true only when isApplet is 1.
     */
    @Override
    public void docReview(long requestId, int isApplet, String reason, long patientId, int type) {
        if (type == 0) {
            if (isApplet == 1) {
                OkGoUtils.post(view, GlobalConstants.POST_DOC_REVIEW_AGREE + requestId, null, new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        view.docReview(true);
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        // Every failure on these routes shows the same already-processed toast,
                        // whatever the server's error was.
                        ToastUtils.show("数据已处理，无需重复操作");
                    }
                });
            } else {
                OkGoUtils.post(view, GlobalConstants.POST_DOC_REVIEW_REFUSE + requestId, null, new GsonCallback<Results<Object>>() {
                    @Override
                    public void onSuccess(Response<Results<Object>> response) {
                        view.docReview(false);
                    }

                    @Override
                    public void onError(Response<Results<Object>> response) {
                        ToastUtils.show("数据已处理，无需重复操作");
                    }
                });
            }
        } else {
            // Body for the non-zero type: id is requestId, isAgree is isApplet and userId is
            // patientId, serialised by Gson and sent through post_3. For example, (7, 1, 42) gives
            // the keys id 7, isAgree 1 and userId 42, in HashMap iteration order.
            Map<String, Object> params = new HashMap<>();
            params.put("id", requestId);
            params.put("isAgree", isApplet);
            params.put("userId", patientId);
            OkGoUtils.post_3(view, GlobalConstants.UPDATEDATE_FRIEND_RELATIONS, new Gson().toJson(params), new GsonCallback<Results<Object>>() {
                @Override
                public void onSuccess(Response<Results<Object>> response) {
                    view.docReview(isApplet == 1 ? true : false);
                }

                @Override
                public void onError(Response<Results<Object>> response) {
                    ToastUtils.show("数据已处理，无需重复操作");
                }
            });
        }


    }

    /**
     * Adds patientId as an IM friend with add source "android". The view is told and a text
     * message is sent only after the add succeeds, and the remark is set only after that message
     * succeeds, so each step waits on the one before.
     */
    private void addIm(long patientId, String reason, String remark) {
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(String.valueOf(patientId));
        application.setAddSource("android");
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {

            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                view.docReview(true);
                V2TIMManager.getInstance().sendC2CTextMessage("我们已经是好友了，可以开始聊天了", String.valueOf(patientId), new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.i("message_im", "------------添加好友成功");
                        editRemark(String.valueOf(patientId), remark);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.i("message_im", "------------添加好友失败");
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                // A failed friend add shows the already-processed toast and stops the chain, so no
                // message or remark follows.
                ToastUtils.show("数据已处理，无需重复操作");
            }
        });
    }

    /**
     * Sets the friend remark for userId on the IM side; a successful update is only logged.
     */
    private void editRemark(String userId, String remark) {
        V2TIMFriendInfo v2TIMFriendInfo = new V2TIMFriendInfo();
        v2TIMFriendInfo.setUserID(userId);
        v2TIMFriendInfo.setFriendRemark(remark);

        V2TIMManager.getFriendshipManager().setFriendInfo(v2TIMFriendInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("message_im", "------------修改备注成功");
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }


}
