package org.anddev.andengine.ui.view;

/**
 * Interface definition for a callback to be invoked when an item in this view
 * has been selected.
 */
public interface OnItemSelectedListener {
	/**
	 * Callback method to be invoked when an item in this view has been
	 * selected.
	 * 
	 * @param position The position of the view in the list.
	 */
	void onItemSelected(int position);
}
