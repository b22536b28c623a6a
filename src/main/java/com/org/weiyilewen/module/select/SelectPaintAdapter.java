/*
 * Binds each contact to a list row: the highlighted name prepared by the activity, an avatar, a
 * slash-joined info line, and a role icon chosen from the user type. Every branch sets visibility
 * explicitly, so a recycled row never keeps view state from the contact it showed before.
 */
package com.org.weiyilewen.module.select;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class SelectPaintAdapter  extends BaseQuickAdapter<SelectPaintBean.DataDTO.ContactsDTO, BaseViewHolder> {
    private List<SpannableString> dataList;
    private List<String> dataList1;
    public SelectPaintAdapter(List<SelectPaintBean.DataDTO.ContactsDTO> dataList) {
        // The given list becomes the adapter's data; the activity later replaces it with setList.
        super(R.layout.adpater_select_paint, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectPaintBean.DataDTO.ContactsDTO dataBean) {
        holder.setText(R.id.textname, dataBean.getNames()); //姓名
        // Only the row at the last position of the current data hides its divider line.
        if(holder.getAdapterPosition()== getData().size()-1){
            holder.getView(R.id.line).setVisibility(View.GONE); //底部横线
        }else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE); //底部横线
        }
        ImageView iv_user_type=holder.getView(R.id.iv_user_type); //用户角色图标
        ImageView iv_user_type_case=holder.getView(R.id.iv_user_type_case); //用户角色病例图标

        // Loads the avatar into iv_icon through AppImageLoader's rounded loader, passing 5.
        AppImageLoader.RoundImage_fitStart(dataBean.getAvatar(),holder.getView(R.id.iv_icon),5);

        // The info line only grows while each earlier part is non-empty: collabType alone, then
        // "collabType/ hospital", then "collabType/ hospital/ department". With collabType "A",
        // hospital "H" and an empty department it reads "A/ H". An empty collabType leaves the
        // line empty, whatever the other fields hold.
        String names = "";
        if(!dataBean.getCollabType().equals("")){
            names = dataBean.getCollabType(); //协作类型
        }
        if(!dataBean.getCollabType().equals("")&&!dataBean.getCustomHospitalName().equals("")){
            names =dataBean.getCollabType() +"/ "+ dataBean.getCustomHospitalName(); //医院名称
        }
        if(!dataBean.getCollabType().equals("")&&!dataBean.getCustomHospitalName().equals("")&&!dataBean.getDepartmentName().equals("")){
            names =dataBean.getCollabType() +"/ "+                               //协作类型
                    dataBean.getCustomHospitalName() +"/ "+                       //医院名称
                    dataBean.getDepartmentName() ;     //科室名称
        }
        // An empty info line hides the view instead of leaving a blank gap.
        if(names.equals("")){
            holder.getView(R.id.total).setVisibility(View.GONE);     //信息
        }else {
            holder.getView(R.id.total).setVisibility(View.VISIBLE);     //信息
            holder.setText(R.id.total, names) ;
        }

        // Types 2, 3, 6 and 7 each show their own icon, and 4 and 5 share one. Type 8 uses the
        // separate case icon instead, and any other type hides both icons.
        switch (dataBean.getUserType()){
            case 2:
                iv_user_type.setVisibility(View.VISIBLE);
                iv_user_type_case.setVisibility(View.GONE);
                iv_user_type.setImageResource(R.drawable.contect_usertype_2);
                break;
            case 3:
                iv_user_type.setVisibility(View.VISIBLE);
                iv_user_type_case.setVisibility(View.GONE);
                iv_user_type.setImageResource(R.drawable.contect_usertype_3);
                break;
            case 4:
            case 5:
                iv_user_type.setVisibility(View.VISIBLE);
                iv_user_type_case.setVisibility(View.GONE);
                iv_user_type.setImageResource(R.drawable.contect_usertype_4);
                break;
            case 6:
                iv_user_type.setVisibility(View.VISIBLE);
                iv_user_type_case.setVisibility(View.GONE);
                iv_user_type.setImageResource(R.drawable.contect_usertype_6);
                break;
            case 7:
                iv_user_type.setVisibility(View.VISIBLE);
                iv_user_type_case.setVisibility(View.GONE);
                iv_user_type.setImageResource(R.drawable.contect_usertype_7);
                break;
            case 8:
                iv_user_type.setVisibility(View.GONE);
                iv_user_type_case.setVisibility(View.VISIBLE);
                iv_user_type_case.setImageResource(R.drawable.contect_usertype_8);
                break;
            default:
                iv_user_type.setVisibility(View.GONE);
                iv_user_type_case.setVisibility(View.GONE);
                break;
        }


    }
}
