/*
 * Stand-in for the Baidu face-liveness SDK (not the vendor's code): the answer of
 * LogicServiceManager.init (0 = ready, anything else = refused, with a message).
 */
package com.baidu.idl.face.api.manager;

public interface LogicInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
