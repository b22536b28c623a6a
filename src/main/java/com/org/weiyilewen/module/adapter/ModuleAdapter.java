/*
 * Shows permission modules, each with a title, an "all" checkbox and a nested list of child
 * permissions drawn by an inner PermissionAdapter. A full bind creates a new inner adapter and
 * fills it from the module's children. A bind with payloads first copies the module's hasPer flag
 * down to its children and grandchildren, then runs the full bind. Tapping a child's status flips
 * that child's flag, refreshes its row and posts a new empty V2AuthPermissionInfo on the default
 * EventBus.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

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

public class ModuleAdapter extends BaseQuickAdapter<V2AuthPermissionInfo, BaseViewHolder> {
    private Context context;

    public ModuleAdapter(Context context, List<V2AuthPermissionInfo> data) {
        super(R.layout.adapter_module, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, V2AuthPermissionInfo auth, @NonNull List<?> payloads) {
        super.convert(holder, auth, payloads);
        // No payloads means a plain full bind with no flag cascade.
        if (payloads.isEmpty()) {
            convert(holder, auth);
        } else {
            // Example: a module with hasPer true and a child A that has grandchildren sets A to
            // true and each grandchild to true; levels below the grandchildren are not touched.
            if (auth.isHasChildren()) {
                if (auth.getChildren() != null && auth.getChildren().size() > 0) {
                    for (V2AuthPermissionInfo item : auth.getChildren()) {
                        item.setHasPer(auth.isHasPer());
                        if (item.isHasChildren()) {
                            if (item.getChildren() != null && item.getChildren().size() > 0) {
                                for (V2AuthPermissionInfo auth_thr : item.getChildren()) {
                                    auth_thr.setHasPer(item.isHasPer());
                                }
                            }
                        }
                    }
                }
            }
            convert(holder, auth);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, V2AuthPermissionInfo item) {
        CheckBox cb = helper.getView(R.id.cb_all);
        RecyclerView rv_item = helper.getView(R.id.rv_item);

        helper.setText(R.id.tv_title, item.getPermissionName());
        // The checkbox mirrors only the module's own flag and is not derived from its children.
        cb.setChecked(item.isHasPer());


        // A new inner adapter is built on every bind, so the toggled state lives in the
        // V2AuthPermissionInfo objects and not in any adapter.
        PermissionAdapter permissionAdapter = new PermissionAdapter(getContext(), null);
        // The title and nested list are shown only when the module has a non-empty children list;
        // otherwise both are hidden.
        if (item.isHasChildren()) {
            if (item.getChildren() != null && item.getChildren().size() > 0) {
                helper.setGone(R.id.tv_title, false);
                helper.setGone(R.id.rv_item, false);
                rv_item.setLayoutManager(new LinearLayoutManager(context));
                rv_item.setAdapter(permissionAdapter);
                // The inner adapter shows the module's child objects, so the toggles below change
                // the module's tree directly.
                permissionAdapter.setList(item.getChildren());
            } else {
                helper.setGone(R.id.tv_title, true);
                helper.setGone(R.id.rv_item, true);
            }
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.rv_item, true);
        }

        permissionAdapter.addChildClickViewIds(R.id.tv_status);
        permissionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When AntiShake.check returns true for this view id, the click is dropped.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2AuthPermissionInfo permissionInfo = permissionAdapter.getData().get(position);
                if (view.getId() == R.id.tv_status) {
                    permissionInfo.setHasPer(!permissionInfo.isHasPer());
                    permissionAdapter.notifyItemChanged(position);
                    // The posted object is blank, so subscribers learn that a flag changed but not
                    // which one.
                    EventBus.getDefault().post(new V2AuthPermissionInfo());
                }
            }
        });
    }
}
