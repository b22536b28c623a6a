/*
 * Stand-in for the Baidu face-liveness SDK (not the vendor's code): the answer of
 * LogicServiceManager.startFaceLiveness. Code 0 carries "resultJson"; any other code "resultMsg".
 */
package com.baidu.idl.face.api.manager;

import java.util.Map;

public interface LogicServiceCallbck {
    void onCallback(int resultCode, Map<String, Object> result);
}
