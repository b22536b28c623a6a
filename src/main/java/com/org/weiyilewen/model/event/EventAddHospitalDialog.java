/*
 * Holds a dialog type in a public, mutable int field.
 */
package com.org.weiyilewen.model.event;

public class EventAddHospitalDialog {
    public int type;
}
