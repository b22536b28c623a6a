package com.org.weiyilewen.views;

/**
 * The item animator the post lists give their image grids: RecyclerView's default add, remove,
 * move and change animations.
 */
public class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
}
