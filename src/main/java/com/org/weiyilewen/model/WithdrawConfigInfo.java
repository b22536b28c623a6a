/*
 * Withdrawal settings: whether withdrawal is allowed, the day bounds kept as text and a minimum
 * amount as a double.
 */
package com.org.weiyilewen.model;

public class WithdrawConfigInfo {
    private boolean isWithdraw;
    private String maxDay;
    private String minDay;
    private double minMoney;

    public boolean getIsWithdraw() {
        return isWithdraw;
    }

    public String getMaxDay() {
        return maxDay;
    }

    public String getMinDay() {
        return minDay;
    }

    public double getMinMoney() {
        return minMoney;
    }
}
