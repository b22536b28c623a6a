/*
 * Stand-in for the Baidu face-liveness SDK (not the vendor's code): the settings of one kind of
 * liveness check (the actions asked for, by name; how many of them at random; the score to pass).
 */
package com.baidu.idl.facelive.api.entity;

import java.util.ArrayList;
import java.util.List;

public class LivenessValueModel {
    public List<String> actionList = new ArrayList<>();
    public int actionRandomNumber;
    public double livenessScore;
}
