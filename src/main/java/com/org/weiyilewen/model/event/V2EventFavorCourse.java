/*
 * Immutable holder of a course id and its praise flag, both given to the constructor and read
 * through getters.
 */
package com.org.weiyilewen.model.event;

public class V2EventFavorCourse {
    private long courseId;
    private boolean praise;

    public V2EventFavorCourse(long courseId, boolean praise) {
        this.courseId = courseId;
        this.praise = praise;
    }

    public long getCourseId() {
        return courseId;
    }

    public boolean isPraise() {
        return praise;
    }
}
