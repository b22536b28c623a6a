/*
 * Shows a customer-service screen whose title, image, detail text and phone number come from a
 * server response. initView creates the permission helper and the presenter. initData wires the
 * click listeners and asks the presenter to fetch the content, and the presenter answers through
 * sendCodeSuccess or sendCodeError. Tapping the phone number goes through PermissionUtil, whose
 * onGranted or onDenied callback either opens the dialer with the fetched number or shows a toast.
 */
package com.org.weiyilewen.module.customerservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.utils.GlideUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;

public class CustomerServiceActivity extends BaseActivity implements PermissionUtil.PermissionBack, View.OnClickListener, CustomerServiceContract.IView{

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.detail)
    TextView details;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    private String phone_string;

    private PermissionUtil permissionUtil;

    private CustomerServicePresenter customerServicePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true).init();
        // Both objects are created here: initData calls the presenter, and onClick uses the helper
        // only if it is non-null.
        permissionUtil = new PermissionUtil(this, this);
        customerServicePresenter = new CustomerServicePresenter(this,CustomerServiceActivity.this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phone.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Only starts the request; the views change only when sendCodeSuccess is called back.
        customerServicePresenter.setImgCode();

    }

    @Override
    public void onGranted() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The
        // number is phones, set by sendCodeSuccess. Any exception from starting the activity, such
        // as no app handling the intent, is caught and only printed.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phones));
            startActivity(intent);
        } catch (Exception e) {
            System.out.println("您的设备暂不支持电话功能");
        }
    }

    @Override
    public void onDenied() {
        ToastUtils.show(R.string.call_cannot_use);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.phone:
                if (permissionUtil != null) {
                    // The argument 1 is passed to PermissionUtil as is; the outcome arrives
                    // through onGranted or onDenied on this activity.
                    permissionUtil.setPhonePermission(1);
                }
                break;
        }
    }


    /**
     * Content and display flag for each entry code, filled by sendCodeSuccess. An int flag stays 0
     * when its entry is absent from the response, and 0 hides the matching view.
     */
    String titile;
    int titileDisplay;
    String code;
    int codeDisplay;

    String detail;
    int detailDisplay;

    String phones;
    int phonesDisplay;



    @Override
    public void sendCodeSuccess(CustomerServiceBean  model) {
        if(model!= null && model.getData()!=null){
            // Each entry is matched by its code string, and codes other than these four are
            // ignored. If a code repeats, the later entry overwrites the earlier one.
            for (int m = 0; m < model.getData().size(); m++) {
                if (model.getData().get(m).getCode().equals("titile")) {
                    titile = model.getData().get(m).getContent();
                    titileDisplay = model.getData().get(m).getDisplay();
                }
                if (model.getData().get(m).getCode().equals("code")) {
                    code = model.getData().get(m).getContent();
                    codeDisplay = model.getData().get(m).getDisplay();
                }
                if (model.getData().get(m).getCode().equals("detail")) {
                    detail = model.getData().get(m).getContent();
                    detailDisplay = model.getData().get(m).getDisplay();
                }
                if (model.getData().get(m).getCode().equals("phone")) {
                    phones = model.getData().get(m).getContent();
                    phonesDisplay = model.getData().get(m).getDisplay();
                }
            }

            // Only a display value of exactly 1 shows a view; any other value, including the
            // default 0, sets it GONE. Example: an entry with code "detail" and display 0 hides
            // the detail text.
            if(titileDisplay == 1){
                title.setText(titile);
            } else {
                title.setVisibility(View.GONE);
            }
            if(codeDisplay == 1){
                GlideUtils.loadDefaultImage(img,code);
            } else {
                img.setVisibility(View.GONE);
            }
            if(detailDisplay == 1){
                details.setText(detail);
            } else {
                details.setVisibility(View.GONE);
            }

            if(phonesDisplay == 1){
                phone.setText(phones);
            } else {
                phone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing on failure, so the views keep what the layout shows.
     */
    @Override
    public void sendCodeError() {

    }
}
