/*
 * Lists doctors with an avatar, a name, a hospital, department and title line, and a checkbox
 * whose state lives in each item's checked flag. Full binds fill everything, while binds with
 * payloads only re-sync the checkbox, so callers can refresh the selection without reloading
 * avatars.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class WelcomeAdapter extends BaseQuickAdapter<V2DoctorInfo, BaseViewHolder> {

    public WelcomeAdapter(List<V2DoctorInfo> data) {
        super(R.layout.adapter_welcome, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, V2DoctorInfo item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        if (payloads.isEmpty()) {
            convert(holder, item);
        } else {
            setCheck(holder, item);
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, V2DoctorInfo item) {
        AppImageLoader.CircleImage(item.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) holder.getView(R.id.iv_icon));
        // welcome_3 is formatted with hospital name, department name and title, in that order.
        holder.setText(R.id.tv_user_name, item.getRealName())
                .setText(R.id.tv_title, App.mContext.getString(R.string.welcome_3, item.getCustomHospitalName(), item.getDepartmentName(),item.getTitle()));
        setCheck(holder, item);
    }

    private void setCheck(BaseViewHolder baseViewHolder, V2DoctorInfo item) {
        // The checkbox is set from the item before the new listener is attached; the listener then
        // writes user changes back into the adapter's data at the holder's current layout
        // position, so getData() reflects what was ticked.
        CheckBox view = baseViewHolder.getView(R.id.checkbox);
        view.setChecked(item.isChecked());

        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getData().get(baseViewHolder.getLayoutPosition()).setChecked(isChecked);
            }
        });
    }
}
