/*
 * Declares both sides of the patient-sharing screen. IView is implemented by the activity to
 * receive patient lists, share results and groups, and IPresenter lists the requests that feed
 * them, with a separate pair for each list mode.
 */
package com.org.weiyilewen.module.patientmessage

import com.org.weiyilewen.base.BasePresenter
import com.org.weiyilewen.base.BaseView
import com.org.weiyilewen.model.V2ContectBean
import com.org.weiyilewen.module.patientmessage.bean.ContactItemBeans

class PantientMessageContract {
    interface IView :BaseView{
        fun setPantientMessage(bean: V2ContectBean?)
        fun sharePaint(content:String)
        fun setPantientMessages(beans: V2ContectBean?)
        fun sharePaints(content:String)

        fun selectGroud(c: ContactItemBeans?)

    }
    interface IPresenter :BasePresenter{
        fun getPantientMessage(userid:String)
        /**
         * The activity passes a patient id or a group id as to.
         */
        fun sharePaint(userid:String,fromId:String,to:String)
        fun getPantientMessages()
        fun sharePaints(userid:String,fromId:String,to:String)

        fun selectGroud()

    }
}
