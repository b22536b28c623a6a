/*
 * Lists the account's verified identities as selectable rows. For user type 6 it also nests a list
 * of bound doctors that the user can switch into or leave. convert picks the icon and view
 * visibility per user type, marks the stored last bound doctor as checked, and wires the nested
 * rows to two confirmation dialogs. Confirming either dialog posts through OkGoUtils with a
 * GsonDialogCallbacks that is first handed to the host via OnCallType. On success, that callback
 * rewrites the login fields in SPUtils and UserInfo and calls CommonFun.loginIM.
 * setWorkStationAdapter must be called before any dialog is confirmed, because both confirm
 * handlers call workStationAdapter.setState().
 */
package com.org.weiyilewen.module.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallbacks;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.V2VerifiedAuthBean;
import com.org.weiyilewen.module.ma.doctor.DoctorActivity;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

public class AuthChooseAdapter extends BaseQuickAdapter<V2VerifiedAuthBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Supplied by setWorkStationAdapter and told via setState when a switch or exit is confirmed.
     * It stays null if that setter is never called.
     */
    private WorkStationAdapter workStationAdapter;
    /**
     * Optional host hook that receives each request callback.
     */
    private OnCallType onCallType;
    /**
     * Kept so the exit dialog's buttons can dismiss it, and so a newer dialog can replace it.
     */
    private Dialog dialog_back;
    private Dialog dialog_switch;

    public AuthChooseAdapter(List<V2VerifiedAuthBean> list) {
        super(R.layout.adapter_auth_choose, list);
    }

    public void setWorkStationAdapter(WorkStationAdapter workStationAdapter, OnCallType onCallType) {
        this.workStationAdapter = workStationAdapter;
        this.onCallType = onCallType;
    }

    /**
     * Payload-based partial rebinds go through the full two-argument convert, so every field of
     * the row is refreshed either way.
     */
    @Override
    protected void convert(BaseViewHolder helper, V2VerifiedAuthBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        convert(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2VerifiedAuthBean item) {
        // Fetched before the type branches because only the type 6 branch fills it. Every other
        // branch hides it along with tv_to_more.
        RecyclerView rv_doctor_list = holder.getView(R.id.rv_doctor_list);
        // The user type picks the icon: 2, 6 and 7 each have their own, 4 and 5 share one, and any
        // other value uses the last branch's icon. Only type 6 can show the doctor list.
        if(item.getUserType() == 2){
            AppImageLoader.CircleImage(R.mipmap.icon_auth_doctor,(ImageView) holder.getView(R.id.iv_icon));
            holder.setGone(R.id.rv_doctor_list,true);
            holder.setGone(R.id.tv_to_more,true);
        }else if(item.getUserType() == 4 || item.getUserType() == 5){
            AppImageLoader.CircleImage(R.mipmap.icon_auth_other,(ImageView) holder.getView(R.id.iv_icon));
            holder.setGone(R.id.rv_doctor_list,true);
            holder.setGone(R.id.tv_to_more,true);
        }else if(item.getUserType() == 6){
            AppImageLoader.CircleImage(R.mipmap.icon_auth_ma,(ImageView) holder.getView(R.id.iv_icon));
            // The doctor list shows only when this identity is checked and has at least one
            // doctor. A null or empty list hides it.
            if(item.getDoctorInfoList() == null || item.getDoctorInfoList().size() <=0 || !item.isChecked()){
                holder.setGone(R.id.rv_doctor_list,true);
                holder.setGone(R.id.tv_to_more,true);
            }else{
                // Only the doctor whose userId equals the stored last_bind_user_id is marked
                // checked, and the flag is cleared on all others. After a successful switch stores
                // a new id, the next bind moves the mark. If no id matches, no doctor is checked.
                for (V2DoctorInfo v2DoctorInfo : item.getDoctorInfoList()) {
                    if(v2DoctorInfo.getUserId() == SPUtils.getInstance().getLong("last_bind_user_id")){
                        v2DoctorInfo.setChecked(true);
                    }else{
                        v2DoctorInfo.setChecked(false);
                    }
                }
                holder.setGone(R.id.rv_doctor_list, false);
                // The more link appears only when there are more than five doctors: with 5 it
                // stays hidden, with 6 it shows. The nested list itself still shows every doctor.
                holder.setGone(R.id.tv_to_more,(item.getDoctorInfoList().size() <= 5));
                // A fresh nested adapter and layout manager are built on every bind of this row.
                // They wrap the same doctor objects whose checked flags were just set.
                AuthDoctorAdapter authDoctorAdapter = new AuthDoctorAdapter(item.getDoctorInfoList());
                rv_doctor_list.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_doctor_list.setAdapter(authDoctorAdapter);
                authDoctorAdapter.addChildClickViewIds(R.id.ll_item,R.id.tv_exit);
                authDoctorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // AntiShake drops repeated taps on the same view id before any dialog
                        // opens.
                        if (AntiShake.check(view.getId())) {
                            return;
                        }
                        V2DoctorInfo v2DoctorInfo = authDoctorAdapter.getItem(position);
                        switch (view.getId()){
                            case R.id.ll_item:
                               // Tapping the doctor that is already checked does nothing. Only an
                               // unchecked doctor opens the switch dialog.
                               if(!v2DoctorInfo.isChecked()){
                                   showSwitchDialog(v2DoctorInfo);
                               }
                                break;
                            case R.id.tv_exit:
                                showLogoutDialog();
                                break;
                        }
                    }
                });
                holder.getView(R.id.tv_to_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(new Intent(getContext(), DoctorActivity.class));
                    }
                });
            }
        }else if(item.getUserType() == 7){
            AppImageLoader.CircleImage(R.mipmap.icon_auth_student,(ImageView) holder.getView(R.id.iv_icon));
            holder.setGone(R.id.rv_doctor_list,true);
            holder.setGone(R.id.tv_to_more,true);
        }else{
            AppImageLoader.CircleImage(R.mipmap.icon_auth_cm,(ImageView) holder.getView(R.id.iv_icon));
            holder.setGone(R.id.rv_doctor_list,true);
            holder.setGone(R.id.tv_to_more,true);
        }
        holder.setText(R.id.tv_auth_name,item.getTitle());
        // A checked identity gets the tinted rounded background and a visible iv_right. An
        // unchecked one gets a white background with iv_right hidden.
        if(item.isChecked()){
            holder.setBackgroundResource(R.id.ll_item, R.drawable.shape_f9fafc_r8);
            holder.setGone(R.id.iv_right,false);
        }else{
            holder.setBackgroundResource(R.id.ll_item, R.color.white);
            holder.setGone(R.id.iv_right,true);
        }
        if(item.isApproveRedRot()){
            holder.setGone(R.id.tv_red,false);
        }else{
            holder.setGone(R.id.tv_red,true);
        }
    }

    /**
     * Builds and shows the confirmation for switching into the given doctor. Any earlier switch
     * dialog is dismissed first, so dialog_switch refers only to the one on screen. The header
     * shows the doctor's avatar, name with title, and hospital with department.
     */
    private void showSwitchDialog(V2DoctorInfo v2DoctorInfo) {
        if (dialog_switch != null) {
            dialog_switch.dismiss();
            dialog_switch = null;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard_icon, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        ImageView dialog_icon = view.findViewById(R.id.dialog_icon);
        TextView dialog_name = view.findViewById(R.id.dialog_name);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        dialog_title.setText("确认切换为该医生身份");
        AppImageLoader.CircleImage(v2DoctorInfo.getAvatar(),dialog_icon);
        dialog_name.setText(v2DoctorInfo.getRealName() + "·" + v2DoctorInfo.getTitle());
        dialog_content.setText(v2DoctorInfo.getHospital() + "  " + v2DoctorInfo.getDepartment());
        tv_cancel.setText("取消");
        tv_sure.setText("确认");
        tv_sure.setTextColor(getContext().getColor(R.color.blue_296afc));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_switch.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two global flags block a new switch while an identity or doctor switch is still
                // pending. The user gets a toast and the dialog stays open.
                if(GlobalConstants.auth_switching){
                    ToastUtils.show("切换身份中，请稍候");
                    return;
                }
                if(GlobalConstants.doctor_switching){
                    ToastUtils.show("切换医生中，请稍候");
                    return;
                }
                // setState runs before the fast-click check. A tap that isFastClick(2000) rejects
                // therefore still reaches the work station adapter but sends no request.
                workStationAdapter.setState();
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                dialog_switch.dismiss();
                // Set before the request and cleared in both onSuccess and onError, so the guard
                // above holds until the request reports back.
                GlobalConstants.doctor_switching = true;
                GsonDialogCallbacks gsonDialogCallbacks = new GsonDialogCallbacks<Results<V2LoginBean>>(getContext(),false,"身份切换中...") {
                    @Override
                    public void onSuccess(Response<Results<V2LoginBean>> response) {
                        // On success the applet client's applets are cleared first, then the login
                        // fields from the response overwrite the stored ones.
                        FinAppClient.INSTANCE.getAppletApiManager().clearApplets();
                        V2LoginBean v2LoginBean = response.body().getData();
                        SPUtils.getInstance().put("last_bind_user_id", v2LoginBean.getLast_bind_user_id());
                        SPUtils.getInstance().put("user_type", v2LoginBean.getUser_type());
                        SPUtils.getInstance().put("token", v2LoginBean.getAccess_token());
                        SPUtils.getInstance().put("isLogin", true);
                        // Empty id strings are stored as 0L. Any other value goes through
                        // Long.valueOf, which throws NumberFormatException if the string is not a
                        // decimal number. For example, a user_id of 12 is stored as 12L.
                        SPUtils.getInstance().put("user_id", TextUtils.isEmpty(v2LoginBean.getUser_id()) ? 0L : Long.valueOf(v2LoginBean.getUser_id()));
                        SPUtils.getInstance().put("ma_id", TextUtils.isEmpty(v2LoginBean.getMa_id()) ? 0L : Long.valueOf(v2LoginBean.getMa_id()));
                        SPUtils.getInstance().put("org_id", TextUtils.isEmpty(v2LoginBean.getOrg_id()) ? 0L : Long.valueOf(v2LoginBean.getOrg_id()));
                        SPUtils.getInstance().put("user_icon", v2LoginBean.getAvatar());
                        SPUtils.getInstance().put("user_desc", v2LoginBean.getInstruction());
                        SPUtils.getInstance().put("cm_open", v2LoginBean.getMaManagerAuditStatus());
                        // UserInfo gets the same id as a string, plus the new signature, before
                        // CommonFun.loginIM is called. That call therefore runs with the new
                        // identity's values already in place.
                        UserInfo.getInstance().setUserId(String.valueOf(TextUtils.isEmpty(v2LoginBean.getUser_id()) ? 0L : Long.valueOf(v2LoginBean.getUser_id())));
                        UserInfo.getInstance().setUserSig(v2LoginBean.getUserSig());
                        CommonFun.loginIM(false,false,0);
                        GlobalConstants.doctor_switching = false;
                    }

                    @Override
                    public void onError(Response<Results<V2LoginBean>> response) {
                        super.onError(response);
                        // Shows the exception message and releases the switching flag so the user
                        // can try again.
                        ToastUtils.show(response.getException().getMessage());
                        GlobalConstants.doctor_switching = false;
                    }
                };
                // The host receives the callback before the request is posted.
                if(onCallType != null){
                    onCallType.onCallType(gsonDialogCallbacks);
                }
                // The target doctor is identified only by the userId appended to the DOCTOR_SWITCH
                // path.
                OkGoUtils.post(null, GlobalConstants.DOCTOR_SWITCH + v2DoctorInfo.getUserId(),null,gsonDialogCallbacks);
            }
        });
        // Assigned after both listeners are set. The listeners read dialog_switch only when
        // tapped, and by then it holds this dialog.
        dialog_switch = DialogUtils.initDialog_custom_2(getContext(), view);
        dialog_switch.show();
    }

    /**
     * Builds and shows the confirmation for leaving the doctor identity and returning to the MA
     * identity. Any earlier exit dialog is dismissed first.
     */
    private void showLogoutDialog() {
        if (dialog_back != null) {
            dialog_back.dismiss();
            dialog_back = null;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        dialog_title.setText("提示");
        dialog_content.setText("退出专家身份，恢复至MA身份");
        tv_cancel.setText("取消");
        tv_sure.setText("确认");
        tv_sure.setTextColor(getContext().getColor(R.color.blue_296afc));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_back.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no pending-flag or fast-click check on this path. Every confirm tap
                // calls setState, closes the dialog and posts.
                workStationAdapter.setState();
                dialog_back.dismiss();
                GsonDialogCallbacks gsonDialogCallbacks = new GsonDialogCallbacks<Results<V2LoginBean>>(getContext(),false,"身份退出中...") {
                    @Override
                    public void onSuccess(Response<Results<V2LoginBean>> response) {
                        // Success handling matches the switch path: clear applets, overwrite the
                        // stored login fields, update UserInfo and call CommonFun.loginIM. No
                        // switching flag is set or cleared here.
                        FinAppClient.INSTANCE.getAppletApiManager().clearApplets();
                        V2LoginBean v2LoginBean = response.body().getData();
                        SPUtils.getInstance().put("last_bind_user_id", v2LoginBean.getLast_bind_user_id());
                        SPUtils.getInstance().put("user_type", v2LoginBean.getUser_type());
                        SPUtils.getInstance().put("token", v2LoginBean.getAccess_token());
                        SPUtils.getInstance().put("isLogin", true);
                        SPUtils.getInstance().put("user_id", TextUtils.isEmpty(v2LoginBean.getUser_id()) ? 0L : Long.valueOf(v2LoginBean.getUser_id()));
                        SPUtils.getInstance().put("ma_id", TextUtils.isEmpty(v2LoginBean.getMa_id()) ? 0L : Long.valueOf(v2LoginBean.getMa_id()));
                        SPUtils.getInstance().put("org_id", TextUtils.isEmpty(v2LoginBean.getOrg_id()) ? 0L : Long.valueOf(v2LoginBean.getOrg_id()));
                        SPUtils.getInstance().put("user_icon", v2LoginBean.getAvatar());
                        SPUtils.getInstance().put("user_desc", v2LoginBean.getInstruction());
                        SPUtils.getInstance().put("cm_open", v2LoginBean.getMaManagerAuditStatus());
                        UserInfo.getInstance().setUserId(String.valueOf(TextUtils.isEmpty(v2LoginBean.getUser_id()) ? 0L : Long.valueOf(v2LoginBean.getUser_id())));
                        UserInfo.getInstance().setUserSig(v2LoginBean.getUserSig());
                        CommonFun.loginIM(false,false,0);
                    }

                    @Override
                    public void onError(Response<Results<V2LoginBean>> response) {
                        super.onError(response);
                        ToastUtils.show(response.getException().getMessage());
                    }
                };
                if(onCallType != null){
                    onCallType.onCallType(gsonDialogCallbacks);
                }
                // Posts to DOCTOR_BACK with no doctor id appended.
                OkGoUtils.post(null, GlobalConstants.DOCTOR_BACK,null,gsonDialogCallbacks);
            }
        });
        dialog_back = DialogUtils.initDialog_custom_2(getContext(), view);
        dialog_back.show();
    }

    public interface OnCallType{
        void onCallType(GsonDialogCallbacks gsonDialogCallbacks);
    }
}
