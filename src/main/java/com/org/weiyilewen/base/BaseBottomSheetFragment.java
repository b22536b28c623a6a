/*
 * Base bottom-sheet dialog that inflates getLayoutFile, lets the subclass set up views in onView
 * and then wire clicks in onClick. In onStart it sizes the sheet to the screen height minus a top
 * gap. The sheet gets a rounded background and cannot be dragged. Its peek height is also used as
 * the sheet's minimum height and as the height of the subclass's getParentLayout container.
 */
package com.org.weiyilewen.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.ToastUtils;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the dialog framework adds the returned view itself.
        View view = inflater.inflate(getLayoutFile(), container, false);
        onView(view, container, savedInstanceState);
        // Runs after onView, so click wiring can use the views set up there.
        onClick();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();//获取顶层视图
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Nothing is resized when there is no dialog or the Material sheet container is not found.
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        //拿到behavior，设置peekHeight
        bottomSheet.setBackgroundResource(R.drawable.chat_shape_ffffff_r12);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // For a 2000 px screen, getTopHeight of 100 dp and density 3.0, peekHeight is 2000 - 300 =
        // 1700 px.
        int peekHeight = metric.heightPixels - dpToPx(getTopHeight());
        behavior.setPeekHeight(peekHeight);//显示的高度为屏幕高度减去顶部距离
        bottomSheet.setMinimumHeight(peekHeight);//设置父容器的高度
        // With dragging off, the sheet cannot be swiped down to close.
        behavior.setDraggable(false);//下滑是否滑动关闭
        //设置背景布局的高度为BottomSheet的高度
        if (getParentLayout() != null) {
            // The subclass container gets the same peekHeight, so its content fills the sheet. A
            // null container only triggers a toast and keeps its own height.
            ViewGroup.LayoutParams layoutParams = getParentLayout().getLayoutParams();
            layoutParams.height = peekHeight;
            getParentLayout().setLayoutParams(layoutParams);
        } else {
            ToastUtils.show("getBgLayout()不能为空");
        }
    }

    /**
     * dp转 px
     *
     * @param dp
     * @return
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
        return Math.round(dp * density);
    }

    /**
     * 具体初始化菜单布局
     *
     * @return
     */
    protected abstract int getLayoutFile();

    /**
     * 获取布局，当前布局高度
     *
     * @return
     */
    protected abstract ViewGroup getParentLayout();

    /**
     * 初始化界面
     *
     * @param view
     * @param container
     * @param savedInstanceState
     */
    protected abstract void onView(View view, ViewGroup container, Bundle savedInstanceState);

    /**
     * 设置点击事件
     */
    protected abstract void onClick();

    /**
     * 距离顶部
     *
     * @return
     */
    protected abstract int getTopHeight();

}
