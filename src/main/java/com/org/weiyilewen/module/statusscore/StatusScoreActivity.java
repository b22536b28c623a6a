/*
 * Screen where the user picks one of two options and submits the choice. On start it reads the
 * from and to ids from the launching intent. It asks BasePresenter for the current user's info,
 * which setUsersInfo shows as a round avatar in iv_icon, and StatusScorePresenter for the to
 * user's info, which setPaintUsersInfo shows in iv_icons. Tapping bgwaman or bgman sets state and
 * restyles the two cards. Tapping sub then either opens PaintMessageActivity directly (state 0) or
 * posts a request whose reply, delivered to setDoctorUserInfo, opens WebViewActivity.
 */
package com.org.weiyilewen.module.statusscore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.base.BaseContract;
import com.org.weiyilewen.app.base.BasePresenter;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2UserInfo;
import com.org.weiyilewen.module.paintmessage.PaintMessageActivity;
import com.org.weiyilewen.module.scale.ScaleBean;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.image.AppImageLoader;

public class StatusScoreActivity extends BaseActivity implements View.OnClickListener, BaseContract.IMainView, StatusScoreContract.IStatusScoreView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.bgwaman)
    LinearLayout bgwaman;
    @BindView(R.id.bgman)
    LinearLayout bgman;
    @BindView(R.id.waman_text)
    TextView wamanText;
    @BindView(R.id.waman_texts)
    TextView wamanTexts;
    @BindView(R.id.man_text)
    TextView manText;
    @BindView(R.id.man_texts)
    TextView manTexts;
    @BindView(R.id.waman)
    ImageView waman;
    @BindView(R.id.man)
    ImageView man;
    @BindView(R.id.sub)
    TextView sub;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_icons)
    ImageView iv_icons;
    private BasePresenter basePresenter;
    private StatusScorePresenter statusScorePresenter;
    /**
     * Set only by setPaintUsersInfo, and only when the reply carries an avatar; it stays null
     * until such a reply arrives.
     */
    private V2UserInfo usersInfo;

    /**
     * from is sent as doctorUserId and to as patientId in the submit request, and both are passed
     * unchanged to PaintMessageActivity.
     */
    private String from;
    private String to;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status_score;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();
        tv_title.setText(ScaleBean.getTitle());
        // Either extra is null if the caller did not put it; to must hold a decimal long because
        // initData parses it.
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        basePresenter = new BasePresenter(this);
        statusScorePresenter = new StatusScorePresenter(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        iv_back.setOnClickListener(this);
        bgwaman.setOnClickListener(this);
        bgman.setOnClickListener(this);
        sub.setOnClickListener(this);
        //获取用户信息
        long user_id = SPUtils.getInstance().getLong("user_id");
        basePresenter.getUserInfo(user_id, true, 1);
        // Long.parseLong throws NumberFormatException when to is null or not numeric, so the to
        // extra is required for this screen to start.
        statusScorePresenter.getPaintUserInfo(Long.parseLong(to));
    }

    /**
     * 0 for the bgwaman option, 1 for bgman; as an int field it starts at 0, so pressing sub
     * without tapping a card takes the PaintMessageActivity path.
     */
    private int state;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bgwaman:
                state = 0;
                // The chosen card gets the blue outlined background and blue text while the other
                // returns to the plain background and black text; only the chosen card's image
                // stays visible.
                bgwaman.setBackground(getDrawable(R.drawable.shape_296afc_r8_lines));
                bgman.setBackground(getDrawable(R.drawable.shape_f9fafc_r16));
                wamanText.setTextColor(getColor(R.color.blue_296afc));
                wamanTexts.setTextColor(getColor(R.color.blue_296afc));
                manText.setTextColor(getColor(R.color.black));
                manTexts.setTextColor(getColor(R.color.black));
                waman.setVisibility(View.VISIBLE);
                man.setVisibility(View.GONE);
                break;
            case R.id.bgman:
                state = 1;
                bgwaman.setBackground(getDrawable(R.drawable.shape_f9fafc_r16));
                bgman.setBackground(getDrawable(R.drawable.shape_296afc_r8_lines));
                manText.setTextColor(getColor(R.color.blue_296afc));
                manTexts.setTextColor(getColor(R.color.blue_296afc));
                wamanText.setTextColor(getColor(R.color.black));
                wamanTexts.setTextColor(getColor(R.color.black));
                man.setVisibility(View.VISIBLE);
                waman.setVisibility(View.GONE);
                break;
            case R.id.sub:
                // With state 0 the screen opens right away with both ids and the patient avatar,
                // or an empty url while usersInfo is null (reply pending, failed, or without an
                // avatar).
                if (state == 0) {
                    Intent intent = new Intent(this, PaintMessageActivity.class);
                    intent.putExtra("from", from);
                    intent.putExtra("to", to);
                    if (usersInfo != null) {
                        intent.putExtra("url", usersInfo.getAvatar());
                    } else {
                        intent.putExtra("url", "");
                    }

                    startActivity(intent);
                } else {
                    // With state 1 nothing opens here; the presenter posts both ids and
                    // ScaleBean's assessment id, and the next screen opens from setDoctorUserInfo.
                    statusScorePresenter.getDoctorUserInfo(from, to, ScaleBean.getAssessmentId());
                }
                break;
        }
    }

    /**
     * Callback for basePresenter.getUserInfo; a null info or a null avatar leaves iv_icon
     * unchanged, otherwise the avatar loads as a circle with the default head as placeholder and
     * error image.
     */
    @Override
    public void setUsersInfo(V2DoctorInfo usersInfo, boolean isRefresh, int requestCode) {
        if (usersInfo != null && usersInfo.getAvatar() != null) {
            AppImageLoader.CircleImage(usersInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_icon);
        }

    }

    /**
     * A null reply, which the presenter sends on error, or one without an avatar is ignored, so
     * usersInfo keeps its previous value.
     */
    @Override
    public void setPaintUsersInfo(V2UserInfo usersInfo) {
        if (usersInfo != null && usersInfo.getAvatar() != null) {
            this.usersInfo = usersInfo;
            AppImageLoader.CircleImage(usersInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_icons);
        }
    }

    /**
     * null arrives when the request failed, and the user then stays on this screen; otherwise the
     * returned link and title open in WebViewActivity.
     */
    @Override
    public void setDoctorUserInfo(StatusScoreBean statusScoreBean) {
        if (statusScoreBean != null) {
            Intent intent = new Intent(App.mContext, WebViewActivity.class);
            intent.putExtra("url", statusScoreBean.getData().getLink());
            intent.putExtra("title", statusScoreBean.getData().getTitle());
            startActivity(intent);
        }
    }
}
