/*
 * Wraps a wallet amount in a boxed Double, so the amount may be null.
 */
package com.org.weiyilewen.model;

public class WalletAmountInfo {
    private Double amount;

    public WalletAmountInfo(Double amount) {
        this.amount = amount;
    }

    public Double getAmount() {
        return amount;
    }
}
