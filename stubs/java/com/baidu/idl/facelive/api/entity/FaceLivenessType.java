/*
 * Stand-in for the Baidu face-liveness SDK (not the vendor's code): the kind of liveness check.
 */
package com.baidu.idl.facelive.api.entity;

public enum FaceLivenessType {
    COLORLIVENESS,
    ACTIONLIVENESS,
    SILENTLIVENESS
}
