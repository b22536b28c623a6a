/*
 * Bottom sheet with two text choices that reports the picked gender as an int through
 * OnSelectGenderDialogClickListener: tvMale sends 1 and tvFemale sends 0. createView inflates
 * dialog_select_gender, and onViewCreated then finds both views and makes this dialog their click
 * listener.
 */
package com.org.weiyilewen.module.realname;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.dialog.BottomDialog;

public class SelectGenderDialog extends BottomDialog implements View.OnClickListener {


    private TextView tvMale;
    private TextView tvFemale;

    private OnSelectGenderDialogClickListener onSelectGenderDialogClickListener;

    public void setOnSelectGenderDialogClickListener(OnSelectGenderDialogClickListener onSelectGenderDialogClickListener) {
        this.onSelectGenderDialogClickListener = onSelectGenderDialogClickListener;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.dialog_select_gender, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        tvMale = view.findViewById(R.id.tvMale);
        tvFemale = view.findViewById(R.id.tvFemale);
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing. The dialog does not dismiss itself here either,
        // so the listener has to close it if needed.
        if (null == onSelectGenderDialogClickListener) return;
        if (v.getId() == R.id.tvMale) {
            onSelectGenderDialogClickListener.onSelectGenderDialogClick(1);
        } else if (v.getId() == R.id.tvFemale) {
            onSelectGenderDialogClickListener.onSelectGenderDialogClick(0);
        }
    }

    public interface OnSelectGenderDialogClickListener {
        /**
         * gender is 1 for male and 0 for female, as sent by onClick.
         */
        void onSelectGenderDialogClick(int gender);
    }

}
