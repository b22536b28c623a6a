/*
 * Binds each permission entry to a row with its name and either a horizontal list of child
 * permission toggles or a single on/off status badge. When an entry has a non-empty child list, a
 * nested ItemAdapter is built for that row. Tapping a child's tv_item flips that child's hasPer
 * flag, redraws only that child and posts a fresh V2AuthPermissionInfo on the default EventBus.
 * Entries without children show their own hasPer state as text and background.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PermissionAdapter extends BaseQuickAdapter<V2AuthPermissionInfo, BaseViewHolder> {
    private Context context;

    public PermissionAdapter(Context context, List<V2AuthPermissionInfo> list) {
        super(R.layout.adapter_permission, list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, V2AuthPermissionInfo item) {
        RecyclerView rv_item = viewHolder.getView(R.id.rv_item);
        TextView tv_status = viewHolder.getView(R.id.tv_status);
        viewHolder.setText(R.id.tv_title, item.getPermissionName());

        // The hasChildren flag alone is not enough: a null or empty child list falls to the
        // status-badge branch, so the nested list is never shown empty.
        if (item.isHasChildren() && item.getChildren() != null && item.getChildren().size() > 0) {
            rv_item.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.GONE);

            // A new nested adapter and listener are created on every bind, so a recycled row never
            // keeps the children or click handling of the entry it showed before.
            ItemAdapter itemAdapter = new ItemAdapter(context, null);
            rv_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rv_item.setAdapter(itemAdapter);
            itemAdapter.setList(item.getChildren());
            itemAdapter.addChildClickViewIds(R.id.tv_item);
            itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    //防抖设置
                    if (AntiShake.check(view.getId())) {
                        // When AntiShake.check returns true for this view id, the tap is dropped
                        // before any flag or event changes.
                        return;
                    }
                    V2AuthPermissionInfo headInfo = itemAdapter.getData().get(position);
                    if (view.getId() == R.id.tv_item) {
                        // The flag is flipped on the child held by the nested adapter; the outer
                        // row is not rebound, so only the tapped child redraws.
                        headInfo.setHasPer(!headInfo.isHasPer());
                        itemAdapter.notifyItemChanged(position);
                        // The posted object is newly constructed rather than the toggled child, so
                        // subscribers get only a signal that something changed and must read the
                        // current flags themselves.
                        EventBus.getDefault().post(new V2AuthPermissionInfo());
                    }
                }
            });
        } else {
            rv_item.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);

            // With no children, hasPer alone picks both the badge text and its background
            // drawable, so the two always change together.
            if (item.isHasPer()) {
                tv_status.setText("开启");
                tv_status.setBackgroundResource(R.drawable.shape_30be9e_r45);
            } else {
                tv_status.setText("关闭");
                tv_status.setBackgroundResource(R.drawable.shape_cfd1d9_r45);
            }
        }
    }
}
