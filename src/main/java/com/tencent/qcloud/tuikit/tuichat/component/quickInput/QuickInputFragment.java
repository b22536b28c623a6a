/*
 * Hosts a QuickInputView as the fragment's entire content. Its height and bottom margin reuse the
 * face-input panel's dimensions, so both panels take the same space. The listener reaches the view
 * only inside onCreateView, so setListener has to be called before the view is created. A later
 * call only updates the field.
 */
package com.tencent.qcloud.tuikit.tuichat.component.quickInput;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.R;

public class QuickInputFragment extends Fragment {
    private QuickInputView quickInputView;
    private OnQuickInputListner onQuickInputListner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        quickInputView = new QuickInputView(getContext());
        // The height and margin come from dimension resources, so the panel size changes with
        // those values and not with the container.
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.chat_face_input_fragment_height);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.chat_face_input_bottom_margin);
        quickInputView.setLayoutParams(lp);
        // Passes null when setListener has not been called yet.
        quickInputView.setQuickInputListner(onQuickInputListner);
        return quickInputView;
    }

    public void setListener(OnQuickInputListner onQuickInputListner) {
        this.onQuickInputListner = onQuickInputListner;
    }
}
