/*
 * Shows a list of strings as a bottom sheet dialog and reports the tapped entry with its position.
 * The dialog, its list and its adapter are built only when no dialog is held, and then shown.
 * Tapping an entry calls the listener and then release, which dismisses the dialog and drops the
 * reference, so the next show builds a fresh one with the new list. Closing the sheet any other
 * way also reaches release through the dismiss listener. addTitle has an effect only after show
 * has created the dialog.
 */
package com.org.weiyilewen.views.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.org.weiyilewen.R;

import java.util.List;

public class BottomSheet {
    private Context mContext;
    /**
     * Null before the first show and after release. Everything else checks it to decide whether to
     * build or skip.
     */
    private BottomSheetDialog bottomDialog;
    private BottomSheetAdapter adapter;

    public BottomSheet(Context context) {
        mContext = context;
    }

    /**
     * 展示弹窗
     */
    public void show(List<String> list, BottomSheet.OnSheetChooseListener chooseListener) {
        innerShow(list, chooseListener);
    }

    /**
     * 首次调用时创建弹窗及列表，然后展示弹窗
     */
    private void innerShow(List<String> list, final BottomSheet.OnSheetChooseListener chooseListener) {
        //Bottom Sheet
        if (null == bottomDialog) {
            bottomDialog = new BottomSheetDialog(mContext, R.style.bottom_sheet_dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.sheet_bottom, null);
            bottomDialog.setContentView(view);
            RecyclerView recyclerView = view.findViewById(R.id.recycleView);
            // Clears the held dialog whenever the sheet closes, so the next show rebuilds it.
            bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    release();
                }
            });

            adapter = new BottomSheetAdapter(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // Clicks are taken on each row's title view, so only taps on that view reach the
            // listener.
            adapter.addChildClickViewIds(R.id.tv_item_title);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (chooseListener != null) {
                        // Reads from the list captured when the dialog was built, which is the
                        // same list the adapter was given, so the position matches.
                        chooseListener.onChooseOne(list.get(position), position);
                    }
                    // Closes the sheet after every pick, even when no listener was given.
                    release();
                }
            });
        }
        bottomDialog.show();
    }

    public void addTitle(String title) {
        // Before show or after release the dialog is null and the title is skipped. Otherwise the
        // tvTitle view in the inflated layout is shown with the text.
        if (bottomDialog != null) {
            TextView textView = bottomDialog.findViewById(R.id.tvTitle);
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }
    }

    public void release() {
        // The null check and reset make a second call, such as the one from the dismiss listener,
        // do nothing.
        if (null != bottomDialog) {
            bottomDialog.dismiss();
            bottomDialog = null;
        }
    }

    /**
     * Binds each string to a row and colours its text by exact match against fixed labels.
     */
    private static class BottomSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BottomSheetAdapter(List<String> list) {
            super(R.layout.adapter_single, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {

            holder.setText(R.id.tv_item_title, item);

            // For text not matched here, no colour is set, so the row keeps whatever colour its
            // view already has.
            if ("删除".equals(item)) {
                holder.setTextColorRes(R.id.tv_item_title, R.color.red_fc474c);
            } else if ("取消收藏".equals(item)) {
                holder.setTextColorRes(R.id.tv_item_title, R.color.blue_296afc);
            } else if ("上传视频".equals(item)) {
                holder.setTextColorRes(R.id.tv_item_title, R.color.blue_296afc);
            } else if ("上传人像制作封面".equals(item)) {
                holder.setTextColorRes(R.id.tv_item_title, R.color.blue_296afc);
            } else if ("相册上传".equals(item)) {
                holder.setTextColorRes(R.id.tv_item_title, R.color.gray_97);
            } else if ("编辑并上传".equals(item)) {
                holder.setTextColorRes(R.id.tv_item_title, R.color.gray_97);
            }

            // The 取消 entry gets a white background with its divider hidden. Every other entry gets
            // the grey background with the divider shown.
            if ("取消".equals(item)) {
                holder.setBackgroundResource(R.id.tv_item_title, R.color.white);
                holder.setGone(R.id.v_line, true);
            } else {
                holder.setBackgroundResource(R.id.tv_item_title, R.color.gray_f5f6f7);
                holder.setGone(R.id.v_line, false);
            }
        }
    }

    /**
     * Called with the chosen string and its index in the list given to show.
     */
    public interface OnSheetChooseListener {
        void onChooseOne(String data, int pos);
    }
}
