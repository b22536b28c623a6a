/*
 * Holds one login flag, set once in the constructor.
 */
package com.org.weiyilewen.model.event;

public class V2EventLogin {
    private boolean login;

    public V2EventLogin(boolean login) {
        this.login = login;
    }
}
