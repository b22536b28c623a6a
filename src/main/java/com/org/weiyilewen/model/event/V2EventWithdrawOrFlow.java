/*
 * Immutable pair of an int type code and an amount; the constructor takes the type first, then the
 * amount.
 */
package com.org.weiyilewen.model.event;

public class V2EventWithdrawOrFlow {
    private double amount;
    private int type;

    public V2EventWithdrawOrFlow(int type, double amount) {
        this.type = type;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
