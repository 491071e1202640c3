/*
 * Callbacks from CarouselAdapter: a pager update finished, or an item was clicked.
 */
package com.alvotro.doctor.app.views.carousel;

public interface CarouselListener {

    void finishUpdate();

    void onItemClickListener(int itemId);
}
