/*
 * Stand-in for the Aliyun NUI speech SDK (not the vendor's code): a wake-word answer. The stand-in
 * spots no wake word, so it hands none back.
 */
package com.alibaba.idst.nui;

public class KwsResult {
}
