/*
 * Renders a flattened contact list in which type 1 rows are letter headers and type 0 rows are
 * contacts with a name, an avatar and a user-type badge. Each item's type comes from
 * DepartListBean.getItemType(), which DepartmentPresenter sets before the list arrives. That type
 * selects one of the two layouts registered in the constructor.
 */
package com.org.weiyilewen.module.department;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.adapter.PatientAdapter;
import com.org.weiyilewen.module.department.databean.DepartListBean;
import com.org.weiyilewen.module.patient.PatientFragmentBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class DepartmentListAdapter extends BaseMultiItemQuickAdapter<DepartListBean, BaseViewHolder>{
    private PatientAdapter.OnCallBack onCallBack;
    private PatientFragmentBean patientFragmentBean;
    private Context context;

    public DepartmentListAdapter(List<DepartListBean> data) {
        super(data);
        // Type 0 maps to the contact row layout and type 1 to the header layout; an item that
        // reports any other type has no registered layout.
        addItemType(0, R.layout.adpater_select_paint);
        addItemType(1, R.layout.adapter_letter);
        context = context;
    }

    public PatientAdapter.OnCallBack getOnCallBack() {
        return onCallBack;
    }

    public void setOnCallBack(PatientAdapter.OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public PatientFragmentBean getPatientFragmentBean() {
        return patientFragmentBean;
    }

    public void setPatientFragmentBean(PatientFragmentBean patientFragmentBean) {
        this.patientFragmentBean = patientFragmentBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartListBean item) {
        // Switching on the same type that chose the layout ensures that the view ids used below
        // exist in the inflated row.
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.textname, item.getRealName());
                // The avatar is loaded as a rounded image, with 5 as the rounding argument.
                AppImageLoader.RoundImage_fitStart(item.getAvatar(), (ImageView) helper.getView(R.id.iv_icon), 5);
                ImageView userType = helper.getView(R.id.iv_user_type);
                ImageView userTypeCases = helper.getView(R.id.iv_user_type_case);
                // Badge by user type: 2, 3, 6 and 7 each get their own drawable in iv_user_type, 4
                // and 5 share one, 8 uses the second view iv_user_type_case, and any other value
                // hides both. Every branch sets both visibilities because a recycled row keeps the
                // state of its previous item.
                switch (item.getUserType()) {
                    case 2:
                        userType.setVisibility(View.VISIBLE);
                        userTypeCases.setVisibility(View.GONE);
                        userType.setImageResource(R.drawable.contect_usertype_2);
                        break;
                    case 3:
                        userType.setVisibility(View.VISIBLE);
                        userTypeCases.setVisibility(View.GONE);
                        userType.setImageResource(R.drawable.contect_usertype_3);
                        break;
                    case 4:
                    case 5:
                        userType.setVisibility(View.VISIBLE);
                        userTypeCases.setVisibility(View.GONE);
                        userType.setImageResource(R.drawable.contect_usertype_4);
                        break;
                    case 6:
                        userType.setVisibility(View.VISIBLE);
                        userTypeCases.setVisibility(View.GONE);
                        userType.setImageResource(R.drawable.contect_usertype_6);
                        break;
                    case 7:
                        userType.setVisibility(View.VISIBLE);
                        userTypeCases.setVisibility(View.GONE);
                        userType.setImageResource(R.drawable.contect_usertype_7);
                        break;
                    case 8:
                        userType.setVisibility(View.GONE);
                        userTypeCases.setVisibility(View.VISIBLE);
                        userTypeCases.setImageResource(R.drawable.contect_usertype_8);
                        break;
                    default:
                        userType.setVisibility(View.GONE);
                        userTypeCases.setVisibility(View.GONE);
                        break;
                }
                break;
            case 1:
                // Header rows show only the group key, so the header built for key "A" displays
                // that key.
                helper.setText(R.id.tv_letter, item.getKey());
                break;
        }
    }

    /**
     * A separate type from PatientAdapter.OnCallBack, which is the type the onCallBack field
     * holds; it declares two callbacks, each taking a V2ContectBean.LetterDTO.
     */
    public interface OnCallBack{
        void onChecked(V2ContectBean.LetterDTO patientFragmentBean);
        void onNoChecked(V2ContectBean.LetterDTO patientFragmentBean);
    }

}
