/*
 * Base for view helpers that keep a context and a root view and look up children inside that root.
 * getActivity casts the stored context, so it throws ClassCastException unless an Activity was
 * passed.
 */
package com.taobao.taopai.social.viewbinding;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class BasicViewBinding
{
	private Context mContext;
	private View mContentView;

	public BasicViewBinding(Context context,View contentView)
	{
		mContext = context;
		mContentView = contentView;
	}

	public View findViewById(int resid)
	{
		return mContentView.findViewById(resid);
	}

	public Context getContext()
	{
		return mContext;
	}

	public View getContentView() {return mContentView;}

	public Activity getActivity()
	{
		return (Activity) mContext;
	}
}
