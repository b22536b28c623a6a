/*
 * Holds a money amount read from a response; the boxed Double is null when the field is absent.
 */
package com.org.weiyilewen.model;

public class BalanceBean {
    private Double money;

    public Double getMoney() {
        return money;
    }
}
