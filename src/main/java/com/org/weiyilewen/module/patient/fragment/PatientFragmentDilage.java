/*
 * Shows a bottom sheet offering three actions, patient, patient group chat and close, and passes
 * each tap to a callback set by the host. onView finds the views, and onClick() then attaches this
 * fragment as their click listener. The fragment does nothing itself beyond forwarding, and taps
 * are ignored while no callback is set.
 */
package com.org.weiyilewen.module.patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseBottomSheetFragment;

public class PatientFragmentDilage extends BaseBottomSheetFragment implements View.OnClickListener {

    private RecyclerView rl_records;
    private LinearLayout linearLayout;
    private TextView patient, patientGroupChat, close;
    private PatientFragmentOnCallBack patientFragmentOnCallBack;

    public PatientFragmentOnCallBack getPatientFragmentOnCallBack() {
        return patientFragmentOnCallBack;
    }

    public void setPatientFragmentOnCallBack(PatientFragmentOnCallBack patientFragmentOnCallBack) {
        this.patientFragmentOnCallBack = patientFragmentOnCallBack;
    }


    /**
     * Implemented by the host to react to the three buttons; the fragment calls at most one method
     * per tap.
     */
    public interface PatientFragmentOnCallBack {
        void onPatient();

        void onPatientGroupChat();

        void onClose();
    }

    public static PatientFragmentDilage newInstance() {
        return new PatientFragmentDilage();
    }


    /**
     * Returns null until onView has run, because linearLayout is only assigned there.
     */
    @Override
    protected ViewGroup getParentLayout() {
        return linearLayout;
    }

    @Override
    protected void onView(View view, ViewGroup container, Bundle savedInstanceState) {
        rl_records = view.findViewById(R.id.rl_records);
        linearLayout = view.findViewById(R.id.cl_bg);
        patient = view.findViewById(R.id.patient);
        patientGroupChat = view.findViewById(R.id.patientGroupChat);
        close = view.findViewById(R.id.close);

    }

    /**
     * Dereferences fields that onView fills in, so it must run after onView or it throws a
     * NullPointerException.
     */
    @Override
    protected void onClick() {
        patient.setOnClickListener(this);
        patientGroupChat.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    protected int getTopHeight() {
        return 550;
    }


    @Override
    public void onClick(View view) {
        // No branch dismisses the sheet, so closing or moving on is up to the callback; a tap on
        // any other view matches no case and is ignored.
        switch (view.getId()) {

            case R.id.patient:
                if (patientFragmentOnCallBack != null) {
                    patientFragmentOnCallBack.onPatient();
                }
                break;
            case R.id.patientGroupChat:
                if (patientFragmentOnCallBack != null) {
                    patientFragmentOnCallBack.onPatientGroupChat();
                }
                break;
            case R.id.close:
                if (patientFragmentOnCallBack != null) {
                    patientFragmentOnCallBack.onClose();
                }
                break;
        }
    }


    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_groud_message;
    }
}
