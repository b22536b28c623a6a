/*
 * Shows the signing explanation page, lets the user open a signing web page, and checks on each
 * resume whether signing has finished. The "state" intent extra picks the check: 0 asks
 * IsSignPresenter by the stored user_id, and any other value fetches the project detail by
 * SettingBean's project id. Tapping sub asks SignPresenter for a signing URL, which returns in
 * setSignContract and opens in an external app. When the user comes back, onResume checks again,
 * and setSignContractInfo or setData finishes the activity once the result allows.
 */
package com.org.weiyilewen.module.sign;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.model.event.EventSignContract;
import com.org.weiyilewen.module.mine.SettingBean;
import com.org.weiyilewen.module.project.research.ResearchDetailContract;
import com.org.weiyilewen.module.project.research.ResearchDetailPresenter;
import com.org.weiyilewen.module.realname.IsSignContract;
import com.org.weiyilewen.module.realname.IsSignPresenter;
import com.org.weiyilewen.utils.DUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//签约说明

public class SignActivity extends BaseActivity implements View.OnClickListener ,SignContract.IView ,IsSignContract.IView , ResearchDetailContract.IResearchDetailView{
    private SignPresenter signPresenter;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private IsSignPresenter isSignPresenter;

    private ResearchDetailPresenter presenter;

    @BindView(R.id.sub)
    TextView sub;

    private Dialog dialog;

    private int state;

    private int signedStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activivty_sign;
    }

    @Override
    protected void initView() {
        tv_title.setText("签约说明");
        signPresenter=new SignPresenter(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Presenters and state are rebuilt on every resume, so returning from the signing page
        // triggers a fresh check.
        isSignPresenter=new IsSignPresenter(this);
        presenter = new ResearchDetailPresenter(this);
        state=getIntent().getIntExtra("state",0);
        if (state==0){
            isSignPresenter.isSign(SPUtils.getInstance().getLong("user_id"));
        } else {
                presenter.getProjectDetail(SettingBean.getProjectId());
        }
        System.out.println("执行这个方法onResume");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        iv_back.setOnClickListener(this);
        sub.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.sub:
                //签约
                if (OtherUtils.isFastClick(2000)) {
                    //防止2s内重复点击
                    return;
                }else {
                    // The loading dialog is passed to the presenter, which dismisses it on a
                    // server error body. setSignContract dismisses it for the success and
                    // transport-failure callbacks.
                    dialog = DUtils.dialog_loading(this, "正在加载");
                    dialog.show();
                    signPresenter.getSignContract(dialog,state,SettingBean.getProjectId());
                }
                break;
        }
    }

    @Override
    public void setSignContracts(String url) {

    }

    @Override
    public void setSignContract(String url) {
        if (dialog!=null){
            dialog.dismiss();
        }
        // A null url, from a failed request, only closes the dialog. The page is skipped only when
        // SettingBean's state is 0 and its signed status is already 1; any other state opens it.
        if(url!=null){
            if (SettingBean.getState()==0){
                if (SettingBean.getSignedStatu()!=1){
                    intent(url);
                }
            }else {
                intent(url);
            }
        }
    }
    private void intent(String url){
        //打开签署H5页面
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        //打开H5签署页面
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void setSignContractInfo(V2DoctorInfo info) {
        if (info!=null){
            System.out.println(info.getSignedStatus() + "获取签约状态");
            // Only status 1 counts as signed. The two events are posted before finish so other
            // screens can update.
            if (info.getSignedStatus()==1){
                ToastUtils.show("签约成功");
                EventBus.getDefault().post(new EventSignContract(true));
                EventBus.getDefault().post(new EventRefresh());
                finish();
            }
        }
    }

    @Override
    public void setErrorMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setData(V2ProjectDetailBean result) {
        // Any participation status other than 0 or 1 posts a refresh and closes the page; result
        // is dereferenced without a null check.
        if (result.getParticipationStatus()!=0&&result.getParticipationStatus()!=1){
            EventBus.getDefault().post(new EventRefresh());
            finish();
        }
    }
}
