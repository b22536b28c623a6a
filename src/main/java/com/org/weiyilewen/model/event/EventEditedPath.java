/*
 * Carries the path of an edited video in a public field.
 */
package com.org.weiyilewen.model.event;

public class EventEditedPath {
    public String videoEditedPath;
}
