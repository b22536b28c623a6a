/*
 * Shows the wallet screen: a balance that can be masked or revealed, the withdrawal date window,
 * and a two-page pager of withdrawal records and income details with a running total for the page
 * in view. Each time the screen resumes it requests the balance and the withdrawal config, and
 * their presenters call back into the setters below. A withdraw tap walks a chain of checks:
 * config allows withdrawing, balance reaches the minimum, then the sign-contract check, then the
 * bank card lookup, ending on the withdraw, add-card or sign screen. Event bus messages refresh
 * the balance or update the record and income totals.
 */
package com.org.weiyilewen.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.WalletAmountInfo;
import com.org.weiyilewen.model.WithdrawConfigInfo;
import com.org.weiyilewen.model.event.EventWithdrawSuccess;
import com.org.weiyilewen.model.event.V2EventWithdrawOrFlow;
import com.org.weiyilewen.module.mine.SettingBean;
import com.org.weiyilewen.module.realname.IsSignContract;
import com.org.weiyilewen.module.realname.IsSignPresenter;
import com.org.weiyilewen.module.sign.SignActivity;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity implements WalletContract.IView, MyBankCardContract.IView, WithdrawConfigContract.IView, IsSignContract.IView {
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.btnWithdraw)
    TextView btnWithdraw;
    @BindView(R.id.tvWithdrawDateInfo)
    TextView tvWithdrawDateInfo;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.colse)
    ImageView colse;

    private MyPagerAdapter myPagerAdapter;

    private WalletPresenter walletPresenter;
    private MyBankCardPresenter myBankCardPresenter;
    /**
     * 提现配置
     */
    private WithdrawConfigPresenter withdrawConfigPresenter;

    private WithdrawConfigInfo withdrawConfigInfo;

    /**
     * Read once in init from the stored "user_id" preference and sent with each balance request.
     */
    private long userId;

    /**
     * Set from each balance response; toWithDraw compares it with the minimum withdrawal amount.
     */
    private double amount; //余额
    private double flow;//收入
    private double withdraw;//提现

    private V2DoctorInfo doctorInfo;

    private IsSignPresenter isSignPresenter;

    /**
     * The order must match MyPagerAdapter.getItem and resetAmount: index 0 is withdrawal records,
     * index 1 is income details.
     */
    private String[] tab_data = {"提现记录", "收入明细"};

    public static void startView(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * The balance shown when the amount is revealed; it is kept in step with amount.
     */
    private double amountOld;

    /**
     * Index of the page in view; resetAmount uses it to choose between the withdrawal total and
     * the income total.
     */
    private int select_index;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventWithdrawSuccess event) {
        //刷新余额
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWithdrawOrFlow(V2EventWithdrawOrFlow event) {
        // Type 1 carries the withdrawal total and type 2 the income total; any other type, or a
        // null event, changes neither value but still redraws the label.
        if (event != null && event.getType() == 1) {
            withdraw = event.getAmount();
        } else if (event != null && event.getType() == 2) {
            this.flow = event.getAmount();
        }
        resetAmount();
    }

    private void resetAmount() {
        // Example: on page 0 with withdraw = 300 the label shows the withdraw_total_amount text
        // filled with the formatted 300; on page 1 it shows the income total instead.
        if (select_index == 0) {
            tv_amount.setVisibility(View.VISIBLE);
            tv_amount.setText(getString(R.string.withdraw_total_amount, StringUtils.getNumFormat(withdraw)));
        } else {
            tv_amount.setVisibility(View.VISIBLE);
            tv_amount.setText(getString(R.string.flow_total_amount, StringUtils.getNumFormats(flow)));
        }
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // Must run before any getData call, because the balance request unboxes this id.
        userId = SPUtils.getInstance().getLong("user_id");
    }

    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        walletPresenter = new WalletPresenter(this);
        myBankCardPresenter = new MyBankCardPresenter(this);
        withdrawConfigPresenter = new WithdrawConfigPresenter(this);
        isSignPresenter = new IsSignPresenter(this);
        // The mask has one asterisk per character of number, so "11111" shows as "*****" until the
        // eye icon is tapped.
        tvAmount.setText(replaceNumbersAndDotWithAsterisk(number));
        colse.setBackground(getDrawable(R.mipmap.bgopen));
        // select_index is still 0 here, so no styles change and only the total label is drawn.
        setTabView(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // Both requests end in a callback that calls dismissLoading.
        showLoading("");
        walletPresenter.getWalletAmountInfo(userId);
        withdrawConfigPresenter.getWithdrawConfig();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick({R.id.btnWithdraw, R.id.tv_my_bankcard, R.id.tv_my_receipts, R.id.ivBack, R.id.colse})
    public void onClick(View view) {
        // AntiShake.check returns true for a repeated tap on the same view, and the tap is then
        // ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnWithdraw:
                toWithDraw();
                break;
            case R.id.tv_my_bankcard:
                MyBankCardActivity.startView(this);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_my_receipts:
                break;

            case R.id.colse:
                // stateColse and show flip together: from 0 both become 1 and the real balance is
                // shown with the closed icon; from 1 both go back to 0 and the mask returns.
                if (stateColse == 0) {
                    show = 1;
                    stateColse = 1;
                    tvAmount.setText(StringUtils.getNumFormat(amountOld));
                    colse.setBackground(getDrawable(R.mipmap.bgcolse));
                } else {
                    stateColse = 0;
                    show = 0;
                    tvAmount.setText(replaceNumbersAndDotWithAsterisk(number));
                    colse.setBackground(getDrawable(R.mipmap.bgopen));
                }
                break;
            default:
                break;
        }
    }

    private void initTab() {
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(select_index);
        // Every tab is first set to the normal typeface so only the selected one ends up bold.
        for (int i = 0; i < tab_data.length; i++) {//遍历循环设置默认选中时和非选中时候的值
            setTab(i, Typeface.NORMAL);
        }
        setTab(select_index, Typeface.BOLD);
        // Tab taps and page swipes both go through setTabView; a call for the page already
        // selected only redraws the total.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabView(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                setTabView(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setTabView(int position) {
        // Example: moving from page 0 to 1 makes tab 0 normal, sets select_index to 1, bolds tab 1
        // and then shows the income total.
        if (position != select_index) {
            setTab(select_index, Typeface.NORMAL);//将原选中页签恢复为未选中的样式
            select_index = position;
            setTab(position, Typeface.BOLD);
        }
        resetAmount();
    }

    /**
     * 设置样式
     */
    private void setTab(int position, int style) {
        // getTitleView is only reached once the tab layout has been bound.
        if (tabLayout != null) {
            tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(style));

        }
    }


    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tab_data.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_data[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gives the income details page; every other position gives the withdrawal
            // records page.
            if (position == 1) {
                return FlowDetailFrgment.getInstance();
            }
            return WithdrawRecordFrgment.getInstance();
        }
    }

    /**
     * Eye icon state: 0 means the balance is masked and 1 means it is shown; show always changes
     * with it in onClick.
     */
    private int stateColse = 0;
    private int show = 0;


    private String number = "11111";
    /**
     * Counts balance responses so the first one does not touch the display set up in initData.
     */
    private int numberState = 0;

    /**
     * 提现
     */
    private void toWithDraw() {
        // Nothing happens until a withdrawal config has arrived.
        if (withdrawConfigInfo == null) return;
        if (!withdrawConfigInfo.getIsWithdraw()) {
            ToastUtils.show(R.string.wallet_withdraw_scope_msg);
            return;
        }
        double minMoney = withdrawConfigInfo.getMinMoney();

        // Example: a balance of 50 against a minimum of 100 shows the minimum-amount message with
        // 100 and stops here.
        if (amount < minMoney) {
            ToastUtils.show(getString(R.string.wallet_withdraw_min_amount_msg, StringUtils.getNumFormat(minMoney)));
            return;
        }

        showLoading("");
        System.out.println(SPUtils.getInstance().getLong("user_id") + "设计的喀什假大空");
        // The result arrives in setSignContractInfo, which goes on to the bank card lookup.
        isSignPresenter.isSign(SPUtils.getInstance().getLong("user_id"));
    }

    @Override
    public void setWalletAmountInfo(WalletAmountInfo result) {
        dismissLoading();
        if (result == null) return;

        Double amount = result.getAmount();
        // A missing amount is treated as zero so the withdrawal check and the formatting still
        // work.
        if (amount == null) {
            amount = 0.0;
        }

        this.amount = amount;
        amountOld = amount;
        System.out.println(StringUtils.getNumFormat(this.amount) + "就hi青浦");
        /**
         *    显示金额
         */
        if (numberState == 0) {
            numberState++;
        } else if (stateColse == 0 && show == 1) {
            tvAmount.setText(StringUtils.getNumFormat(amountOld));
            colse.setBackground(getDrawable(R.mipmap.bgcolse));
        } else if (stateColse == 1 && show == 0) {
            tvAmount.setText(replaceNumbersAndDotWithAsterisk(number));
            colse.setBackground(getDrawable(R.mipmap.bgopen));
        } else if (stateColse == 1 && show == 1) {
            tvAmount.setText(StringUtils.getNumFormat(amountOld));
            colse.setBackground(getDrawable(R.mipmap.bgcolse));
        } else if (stateColse == 0 && show == 0) {
            tvAmount.setText(replaceNumbersAndDotWithAsterisk(number));
            colse.setBackground(getDrawable(R.mipmap.bgopen));
        }
    }

    public static String replaceNumbersAndDotWithAsterisk(String input) {
        if (input == null) return "";
        // Only digits and dots are replaced, so "12.5" becomes "****" and any other characters
        // stay as they are.
        return input.replaceAll("[0-9.]", "*");
    }

    @Override
    public void setWithdrawConfigInfo(WithdrawConfigInfo result) {
        dismissLoading();
        // Stored even when null, which keeps toWithDraw doing nothing until a usable config
        // arrives.
        this.withdrawConfigInfo = result;
        if (result == null) return;

        // If either day bound is missing, both are shown as 0.
        if (result.getMinDay() == null || result.getMaxDay() == null) {//如果这里的时间为空则设置为0
            tvWithdrawDateInfo.setText(getString(R.string.withdraw_date_info, 0, 0));
        } else {//如果这里的时间值有则直接显示
            tvWithdrawDateInfo.setText(getString(R.string.withdraw_date_info, result.getMinDay(), result.getMaxDay()));
        }

    }

    @Override
    public void setBankCardInfo(List<BankCardInfo> result) {
        dismissLoading();
        // With no bank card the user is sent to add one; otherwise only the first card in the list
        // is used.
        if (result == null || result.size() <= 0) {//如果result的数组为空
            ToastUtils.show(R.string.withdraw_no_bank_card_msg);

            AddBankCardActivity.startView(this, null, null);
        } else {

            //要验证是否认证过
            if (doctorInfo != null && doctorInfo.getFaceStatus() != null && doctorInfo.getFaceStatus().equals("1")) {//表示已经认证

                WithdrawActivity.startView(this, result.get(0));
            } else {
                ToastUtils.show("为了您账户安全,请确认信息后进行人脸识别验证");

                AddBankCardActivity.startView(this, null, result.get(0));
            }

        }
    }

    @Override
    public void setSignContractInfo(V2DoctorInfo result) {
        doctorInfo = result;
        // A signed status of 1 keeps the loading shown and moves on to the bank card lookup; any
        // other status, or a null result, clears the state and opens the sign screen.
        if (result != null && result.getSignedStatus() == 1) {
            showLoading("");
            myBankCardPresenter.getBankCardInfo();
        } else {
            //没有签署
            dismissLoading();
            SettingBean.setState(0);
            if (result != null) {
                // The signed status is passed on only when a result came back.
                SettingBean.setSignedStatu(result.getSignedStatus());
            }
            startActivity(new Intent(App.mContext, SignActivity.class));

        }
    }

    @Override
    public void setErrorMsg(String error) {
        dismissLoading();
        if (error == null) return;
        ToastUtils.show(error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected boolean isHasEvent() {
        // Returning true here enables the two @Subscribe handlers above.
        return true;
    }

    @Override
    public void setUnbindBankCard() {

    }

    @Override
    public void setErrorUnbindBankCard(String error) {

    }
}
