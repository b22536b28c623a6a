/*
 * Renders ServicePackageResultBean items as package chips in adapter_service_package_item, showing
 * each package's name and its select flag. Selection is read from the bean on every bind. To
 * change it, a caller updates isSelect on the beans and then notifies the adapter.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ServicePackageResultBean;

import java.util.List;

public class ServicePackageBottomAdapter extends BaseQuickAdapter<ServicePackageResultBean, BaseViewHolder> {

    public ServicePackageBottomAdapter(List<ServicePackageResultBean> data) {
        super(R.layout.adapter_service_package_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePackageResultBean item) {
        helper.setText(R.id.tv_name, item.getPackageName());
        // When the item is not selected, setVisible makes the status icon INVISIBLE rather than
        // GONE, so the icon keeps its space and the chip does not change size when toggled.
        helper.setVisible(R.id.iv_status, item.isSelect());
        helper.itemView.setBackgroundResource(item.isSelect() ? R.drawable.shape_stroke_296afc_r16 : R.drawable.shape_f5f6f7_r16);
    }

}
