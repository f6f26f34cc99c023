/*
 * Callback that receives the adapter position of a tapped list row.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
