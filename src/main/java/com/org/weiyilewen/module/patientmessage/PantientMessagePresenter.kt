/*
 * Fetches patient and group data and sends share requests over HTTP GET, reporting each outcome
 * back to the view given in the constructor. Every method builds its query parameters, passes the
 * view, a GlobalConstants endpoint and a callback to OkGoUtils.get, and the callback answers
 * through exactly one matching view method. Lookups report null on failure, while the two share
 * calls report an empty string. The Gson callbacks judge success by HTTP status 200, whereas
 * selectGroud parses raw text and checks the code field inside the body.
 */
package com.org.weiyilewen.module.patientmessage

import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallBackChild
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.org.weiyilewen.app.GlobalConstants
import com.org.weiyilewen.base.BasePresenterClass
import com.org.weiyilewen.http.OkGoUtils
import com.org.weiyilewen.http.callback.GsonCallback
import com.org.weiyilewen.http.related.Results
import com.org.weiyilewen.model.V2ContectBean
import com.org.weiyilewen.module.patientmessage.bean.ContactItemBeans
import com.org.weiyilewen.utils.GsonUtils

class PantientMessagePresenter(private val view: PantientMessageContract.IView) : BasePresenterClass<Any?>(
    view
), PantientMessageContract.IPresenter {
    private var gson: Gson? = null
    /**
     * Sends userId as the only query parameter; on status 200 the view receives the body's data,
     * and on any other status or a transport error it receives null.
     */
    override fun getPantientMessage(userid: String) {
        val params = HttpParams()
        params.put("userId", userid)
        OkGoUtils.get(view, GlobalConstants.SLECTC_USER, params, object : GsonCallback<Results<V2ContectBean>>() {
            override fun onSuccess(response: Response<Results<V2ContectBean>>) {
                // Only the HTTP status is checked, not any result code inside Results, so a 200
                // reply passes its data on whatever that data holds.
                if (response.code() == 200) {
                    view.setPantientMessage(response.body().data)
                } else {
                    view.setPantientMessage(null)
                }
                println(response.body())
            }

            override fun onError(response: Response<Results<V2ContectBean>>) {
                view.setPantientMessage(null)
            }
        })
    }

    /**
     * Same flow as getPantientMessage, but it sends no parameters and reports to
     * setPantientMessages.
     */
    override fun getPantientMessages() {
        OkGoUtils.get(
            view,
            GlobalConstants.PATIENT_LIST, null,
            object : GsonCallback<Results<V2ContectBean>>() {
                override fun onSuccess(response: Response<Results<V2ContectBean>>) {
                    if (response.code() == 200) {
                        view.setPantientMessages(response.body().data)
                    } else {
                        view.setPantientMessages(null)
                    }
                    println(response.body())
                }

                override fun onError(response: Response<Results<V2ContectBean>>) {
                    view.setPantientMessages(null)
                }
            })
    }

    /**
     * Sends patientUserId, from and to to SHART_USER; the view gets the returned string on 200 and
     * an empty string otherwise, so an empty string is how sharePaints learns of failure.
     */
    override fun sharePaints(patientUserId: String, fromId: String, to: String) {
        val params = HttpParams()
        params.put("patientUserId", patientUserId)
        params.put("from", fromId)
        params.put("to", to)
        OkGoUtils.get(view, GlobalConstants.SHART_USER, params, object : GsonCallback<Results<String>>() {
            override fun onSuccess(response: Response<Results<String>>) {
                if (response.code() == 200) {
                    view.sharePaints(response.body().data)
                } else {
                    view.sharePaints("")
                }
                println(response.body())
            }

            override fun onError(response: Response<Results<String>>) {
                view.sharePaints("")
            }
        })
    }

    /**
     * Unlike the other requests, this one receives plain text and parses it itself with GsonUtils
     * into ContactItemBeans.
     */
    override fun selectGroud() {
        OkGoUtils.get(
            view,
            GlobalConstants.PATIENT_GROUP_MESSAGES_TEAM, null,
            StringCallBackChild(object : StringCallBackChild.OnCallBack {
                override fun onSuccessChild(response: Response<String?>) {
                    // A missing or empty response body reports null, the same as a non-200
                    // code field.
                    if (response.body() != null) {
                        val beans = GsonUtils.fromJson(response.body(), ContactItemBeans::class.java)
                        // If beans is null, the safe call makes the comparison false, so the view
                        // gets null just as it does for a non-success code.
                        if (beans?.code == GlobalConstants.SUCCESS_CODE) {
                            view.selectGroud(beans)
                        } else {
                            view.selectGroud(null)
                        }
                    } else {
                        view.selectGroud(null)
                    }
                }

                override fun onError(response: Response<String?>) {
                    view.selectGroud(null)
                }

            }))
    }

    /**
     * Mirrors sharePaints, but keys the request by specId, calls SHART_USERS and reports through
     * view.sharePaint.
     */
    override fun sharePaint(specId: String, fromId: String, to: String) {
        val params = HttpParams()
        params.put("specId", specId)
        params.put("from", fromId)
        params.put("to", to)
        OkGoUtils.get(view, GlobalConstants.SHART_USERS, params, object : GsonCallback<Results<String>>() {
            override fun onSuccess(response: Response<Results<String>>) {
                if (response.code() == 200) {
                    view.sharePaint(response.body().data)
                } else {
                    view.sharePaint("")
                }
                println(response.body())
            }

            override fun onError(response: Response<Results<String>>) {
                view.sharePaint("")
            }
        })
    }
}
