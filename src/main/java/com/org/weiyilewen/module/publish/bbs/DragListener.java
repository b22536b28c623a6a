package com.org.weiyilewen.module.publish.bbs;

/**
 * Told while a picture of the publish grid is dragged: when the drag starts and ends, and whether
 * it is over the delete area.
 */
public interface DragListener {
    void deleteState(boolean delete);

    void dragState(boolean start);
}
