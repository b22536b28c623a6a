/*
 * Binds each V2AuthBean to one row of an authentication list. Each row shows an icon chosen by
 * user type, the title and description, and a status label with a tv_red marker. The label's text
 * and color, and whether it and the marker show, follow the audit state and the update audit
 * state. BaseQuickAdapter inflates adapter_auth_list for each row and calls convert on bind.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2AuthBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class AuthListAdapter extends BaseQuickAdapter<V2AuthBean, BaseViewHolder> {

    public  AuthListAdapter(List<V2AuthBean> list) {
        super(R.layout.adapter_auth_list, list);
    }


    /**
     * Passing payloads does not narrow the work: after the base call, the two-argument convert
     * sets every field again, so a partial refresh redraws the whole row.
     */
    @Override
    protected void convert(BaseViewHolder holder, V2AuthBean item, List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2AuthBean item) {
        // User type picks the icon, and the same resource is passed as placeholder, error and
        // image, so the icon never varies with load success. Type 2 and any value not listed here,
        // for example 0 or 3, both get the doctor icon.
        if(item.getUserType() == 6){
            AppImageLoader.LoadImage(R.mipmap.icon_auth_ma,R.mipmap.icon_auth_ma
                    ,R.mipmap.icon_auth_ma, (ImageView) holder.getView(R.id.iv_icon));
        }else if(item.getUserType() == 4||item.getUserType() == 5){
            AppImageLoader.LoadImage(R.mipmap.icon_auth_other,R.mipmap.icon_auth_other
                    ,R.mipmap.icon_auth_other, (ImageView) holder.getView(R.id.iv_icon));
        }else if(item.getUserType() == 2){
            AppImageLoader.LoadImage(R.mipmap.icon_auth_doctor,R.mipmap.icon_auth_doctor
                    ,R.mipmap.icon_auth_doctor, (ImageView) holder.getView(R.id.iv_icon));
        }else if(item.getUserType() == 7){
            AppImageLoader.LoadImage(R.mipmap.icon_auth_student,R.mipmap.icon_auth_student
                    ,R.mipmap.icon_auth_student, (ImageView) holder.getView(R.id.iv_icon));
        }else if(item.getUserType() == 8){
            AppImageLoader.LoadImage(R.mipmap.icon_auth_cm,R.mipmap.icon_auth_cm
                    ,R.mipmap.icon_auth_cm, (ImageView) holder.getView(R.id.iv_icon));
        }else{
            AppImageLoader.LoadImage(R.mipmap.icon_auth_doctor,R.mipmap.icon_auth_doctor
                    ,R.mipmap.icon_auth_doctor, (ImageView) holder.getView(R.id.iv_icon));
        }
        holder.setText(R.id.tv_name,item.getTitle());
        holder.setText(R.id.tv_content,item.getDescription());

        // setGone(id, true) hides a view and false shows it. Audit status 3 shows the rejected
        // text in red and keeps tv_red visible. Status 2 defers to the update audit status. Status
        // 1 shows the reviewing text in green with tv_red hidden. Any other value hides both
        // views.
        if(item.getAuditStatus() == 3){
            holder.setGone(R.id.tv_status,false);
            holder.setGone(R.id.tv_red,false);
            holder.setText(R.id.tv_status,"已驳回").setTextColorRes(R.id.tv_status,R.color.red_ff3636);
        }else if(item.getAuditStatus() == 2){
            // For an approved item, update status 3 is the only case that shows tv_red, with red
            // text. Status 1 shows the update-under-review text in blue, and 2 or any other value
            // shows the verified text in blue, both with tv_red hidden.
            if(item.getUpdateAuditStatus() == 2){
                holder.setText(R.id.tv_status,"已认证").setTextColorRes(R.id.tv_status,R.color.blue_296afc);
                holder.setGone(R.id.tv_status,false);
                holder.setGone(R.id.tv_red,true);
            }else if(item.getUpdateAuditStatus() == 1){
                holder.setText(R.id.tv_status,"更新信息审核中").setTextColorRes(R.id.tv_status,R.color.blue_296afc);
                holder.setGone(R.id.tv_status,false);
                holder.setGone(R.id.tv_red,true);
            }else if(item.getUpdateAuditStatus() == 3){
                holder.setText(R.id.tv_status,"更新信息已驳回").setTextColorRes(R.id.tv_status,R.color.red_ff3636);
                holder.setGone(R.id.tv_status,false);
                holder.setGone(R.id.tv_red,false);
            }else{
                holder.setText(R.id.tv_status,"已认证").setTextColorRes(R.id.tv_status,R.color.blue_296afc);
                holder.setGone(R.id.tv_status,false);
                holder.setGone(R.id.tv_red,true);
            }
        }else if(item.getAuditStatus() == 1){
            holder.setGone(R.id.tv_status,false);
            holder.setGone(R.id.tv_red,true);
            holder.setText(R.id.tv_status,"审核中").setTextColorRes(R.id.tv_status,R.color.green_30be9e);
        }else{
            holder.setGone(R.id.tv_status,true);
            holder.setGone(R.id.tv_red,true);
        }
    }
}
