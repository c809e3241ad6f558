/*
 * Bundles one pager page's image and selection toggle while it is built.
 */
package com.garrirex.crackedscreen;

import android.widget.ImageView;
import android.widget.ToggleButton;

public final class ScreenRowHolder {
	ImageView image; 
	ToggleButton checkBox; 


	public ScreenRowHolder() {
	}

} // end ScreenRowHolder
