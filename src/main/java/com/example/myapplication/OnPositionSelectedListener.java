/*
 * Callback that receives the position of a chosen item.
 */
package com.example.myapplication;

public interface OnPositionSelectedListener {
	void onEpisodeClick(int position);
}
