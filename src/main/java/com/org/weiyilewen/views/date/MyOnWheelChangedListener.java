/*
 * Callback contract for wheel events: scroll offset, selection, scroll-state changes and loop end,
 * each reported with the emitting MyWheelView.
 */
package com.org.weiyilewen.views.date;

public interface MyOnWheelChangedListener {

    void onWheelScrolled(MyWheelView wheelView, int offset);


    void onWheelSelected(MyWheelView wheelView, int position);


    void onWheelScrollStateChanged(MyWheelView wheelView, int state);


    void onWheelLoopFinished(MyWheelView wheelView);
}
