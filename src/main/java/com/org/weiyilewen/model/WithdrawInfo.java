/*
 * Carries one withdrawal amount, set once in the constructor.
 */
package com.org.weiyilewen.model;

public class WithdrawInfo {
    private double amount;

    public WithdrawInfo(double amount) {
        this.amount = amount;
    }
}
