package com.valrinor.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that {@link NoScrollListView} measures to its full height. Nothing here calls a member of
 * its own beyond the two layout constructors, so it lays out its rows as a plain ListView.
 */
public class SlideListView extends ListView {

	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
