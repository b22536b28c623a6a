/*
 * Shows a fixed-height bottom sheet of share targets and turns a tap into a share. newInstance
 * stores the share type and the JSON share parameter in the fragment arguments, and onCreate reads
 * the type back. onCreateView inflates the layout and calls ViewInit, which wires the click
 * listeners, parses the parameter into appletShareBean and decides whether ll_user is shown.
 * onStart sizes the sheet through cl_bg, so it relies on the view already being inflated. A click
 * closes the sheet and calls share with target 0, 1 or 3.
 */
package com.org.weiyilewen.module.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.model.AppletShareBean;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.utils.ContentProviderSharedPreferencesUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.sjtu.yifei.IBridge;

import org.json.JSONObject;

public class ShareBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    ConstraintLayout cl_bg;
    LinearLayout ll_friend, ll_user, ll_wx;
    TextView tv_dismiss;
    private int type;
    AppletShareBean appletShareBean;
    private Handler mainHandler;

    /**
     * args must be non-null. The same Bundle object is handed to setArguments before the keys are
     * written, so the later puts still reach the fragment's arguments.
     */
    public static ShareBottomFragment newInstance(Bundle args, JSONObject obj, int type) {
        ShareBottomFragment fragment = new ShareBottomFragment();
        fragment.setArguments(args);
        args.putInt("type", type);
        // Kept in the arguments, so each sheet keeps its own data across recreation.
        args.putString("share_param", obj.toString());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing type reads as -1, which matches no case in share, so a WeChat share would
            // go out with an empty ShareBean.
            type = getArguments().getInt("type", -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取 BottomSheetDialog 的行为
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog != null) {
            // design_bottom_sheet is the Material container that holds the inflated layout, and it
            // is reached through the dialog created for this fragment.
            View bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(R.drawable.chat_shape_ffffff_r12);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);

                // 获取屏幕高度
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Example: at density 2.75, 259 dp gives Math.round(712.25) = 712 px. That one
                // value is used for the peek height, the minimum height and cl_bg's height, so the
                // sheet opens at a single size.
                int h = dpToPx(259);

                // 设置 BottomSheetDialog 为固定高度
                behavior.setPeekHeight(h);
                bottomSheet.setMinimumHeight(h); // 设置最小高度
                // With dragging disabled, the user cannot swipe the sheet to another height.
                behavior.setDraggable(false);
                // 设置 ConstraintLayout 的高度
                ViewGroup.LayoutParams layoutParams = cl_bg.getLayoutParams();
                layoutParams.height = h;
                cl_bg.setLayoutParams(layoutParams);
            }
        }
    }

    // 辅助方法，将dp转换为像素
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 创建您的BottomSheetDialog布局
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        ViewInit(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void ViewInit(View view) {
        mainHandler = new Handler(Looper.getMainLooper());
        cl_bg = view.findViewById(R.id.cl_bg);
        ll_wx = view.findViewById(R.id.ll_wx);
        ll_friend = view.findViewById(R.id.ll_friend);

        tv_dismiss = view.findViewById(R.id.tv_dismiss);
        ll_user = view.findViewById(R.id.ll_user);
        ll_wx.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_user.setOnClickListener(this);
        tv_dismiss.setOnClickListener(this);
        // Parses the param kept in the arguments; a missing one fails here.
        appletShareBean = new Gson().fromJson(getArguments().getString("share_param"), AppletShareBean.class);

            // patientId decides whenever it is non-null; otherwise userId decides, and with both
            // null the target stays visible. An empty or "-1" id hides it, and INVISIBLE keeps its
            // space so the other targets do not move. Example: patientId null and userId "-1"
            // hides ll_user.
            if (appletShareBean.getPatientId() != null){
                if (appletShareBean.getPatientId().isEmpty() || appletShareBean.getPatientId().equals("-1")){
                    ll_user.setVisibility(View.INVISIBLE);
                }else {
                    ll_user.setVisibility(View.VISIBLE);
                }
            }else {
                if (appletShareBean.getUserId() != null){
                    if (appletShareBean.getUserId().isEmpty() || appletShareBean.getUserId().equals("-1")){
                        ll_user.setVisibility(View.INVISIBLE);
                    }else {
                        ll_user.setVisibility(View.VISIBLE);
                    }
                }else {
                    ll_user.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * i is the share target from onClick. Targets other than 3 build a WeChat share from the
     * fragment type; 3 forwards appletShareBean over IBridge with the fragment type.
     */
    private void share(int i) {
        // Targets 0 and 1 come from ll_wx and ll_friend and are passed on to shareRequest; 3 comes
        // from ll_user.
        if (i != 3) {
            ShareBean bean = new ShareBean();
            try {
                switch (type) {
                    case 1:
                        // appVersion is appended after an ampersand as one more query parameter on
                        // the given path.
                        bean.setUrl(appletShareBean.getPath() + "&appVersion=" + new ApkVersionUtils().getVersionName(requireContext()));
                        bean.setTitle(appletShareBean.getTitle());
                        bean.setText(appletShareBean.getDescription());
                        ShareWxUtils.setImgUrl(0, bean);
                        break;
                    //ai指南分享
                    case 2:
                        // The host is chosen by whether GlobalConstants.CURRENT_SERVER equals 3;
                        // the app version and historyId are then added as query parameters.
                        bean.setUrl((GlobalConstants.CURRENT_SERVER == 3 ? "https://share.example/aichatShare.html?appVersion=" : "https://share-test.example/aichatShare.html?appVersion=") + new ApkVersionUtils().getVersionName(requireContext()) + "&historyId=" + appletShareBean.getHistoryId());
                        // The title begins with the username read through
                        // ContentProviderSharedPreferencesUtils.
                        bean.setTitle(ContentProviderSharedPreferencesUtils.getString(requireActivity(), "username") + "为您做了AI指南CDSS，根据《CACA指南》为您提供权威诊断方案，请注意查收");
                        bean.setText("AI指南CDSS");

                        ShareWxUtils.setImgUrl(0, bean);
                        break;
                    case 3:
                        // For type 3 the bean is sent over IBridge with its type set to 4 and
                        // shareType set to the tapped target, and the shareRequest below still
                        // runs afterwards.
                        appletShareBean.setType(4);
                        appletShareBean.setShareType(i);
                        IBridge.sendAIDLMessage(new Gson().toJson(appletShareBean));
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            new ShareWxUtils(getContext(), ShareWxUtils.TYPE_WEB, bean).shareRequest(i);
        } else {
            // Target 3 sends the whole bean as JSON, with its type set to the fragment's type,
            // instead of building a WeChat share.
            appletShareBean.setType(type);
            IBridge.sendAIDLMessage(new Gson().toJson(appletShareBean));
        }
    }
    @Override
    public void onClick(View view) {
        // Every click closes the sheet first. tv_dismiss matches no branch, so it only closes.
        dismiss();
        int id = view.getId();
        if (id == R.id.ll_friend) {
            share(1);
        } else if (id == R.id.ll_user) {
            share(3);
        } else if (id == R.id.ll_wx) {
            share(0);
        }
    }
}
