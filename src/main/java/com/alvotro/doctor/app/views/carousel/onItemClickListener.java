/*
 * Callback the carousel view invokes with the real index of a clicked item.
 */
package com.alvotro.doctor.app.views.carousel;

public interface onItemClickListener {
    void onItemClick(int position);
}
