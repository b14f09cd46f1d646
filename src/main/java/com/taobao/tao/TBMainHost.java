/*
 * Keeps one process-wide host that forwards the TBMain calls to whichever TBMain context was last
 * registered through setMain. Until a main is registered, each query returns null or false and
 * doLogin does nothing. The static finders turn a Context or Activity into a TBMain in one of two
 * ways: they cast it directly, or they check whether it equals the context of the main held by the
 * singleton.
 */
package com.taobao.tao;

import android.app.Activity;
import android.content.Context;

import com.taobao.tao.navigation.TBFragmentTabHost;

public class TBMainHost implements TBMain {
	
	/**
	 * Stays null until setMain receives a TBMain context; a later call with another TBMain context
	 * replaces it.
	 */
	private TBMain main;
	
	/**
	 * A context that does not implement TBMain is ignored, and any main stored earlier stays in
	 * place.
	 */
	public void setMain(Context context) {
		if (context instanceof TBMain) {
			this.main = (TBMain)context;
		}
	}
	
	public Context getContext() {
		if (null != main) {
			return this.main.getContext();
		} else {
			return null;
		}
	}
	
	public TBFragmentTabHost getFragmentTabHost() {
		if (null != main) {
			return this.main.getFragmentTabHost();
		} else {
			return null;
		}
	}
	
	public String getName() {
		if (null != main) {
			return this.main.getName();
		} else {
			return null;
		}
	}
	
	public boolean isLowMemory() {
		if (null != main) {
			return this.main.isLowMemory();
		} else {
			return false;
		}
	}

	@Override
	public void doLogin() {
		if (null != main) {
			this.main.doLogin();
		}
	}

    @Override
    public boolean checkLogin() {
        if (null != main) {
            return this.main.checkLogin();
        } else {
            return false;
        }
    }

	public static TBMain findMainForContext(Context context) {
		if (context instanceof TBMain) {
			return (TBMain)context;
		} else {
			// getInstance never returns null, so the match depends on the delegated getContext,
			// which gives null before any setMain and makes the lookup fail.
			TBMain main = TBMainHost.getInstance();
			if (null != main) {
				Context mainContext = main.getContext();
				if (null != mainContext && mainContext.equals(context)) {
					return main;
				}
			}
		}
		return null;
	}

	public static TBMain findMainForActivity(Activity activity) {
		if (activity instanceof TBMain) {
			return (TBMain)activity;
		} else {
			TBMain main = TBMainHost.getInstance();
			if (null != main) {
				Context mainContext = main.getContext();
				if (null != mainContext && mainContext.equals(activity)) {
					return main;
				}
			}
		}
		return null;
	}
	
	private TBMainHost() {}
	
	public static TBMainHost getInstance() {
		return InstanceHolder.instance;
	}
	
	/**
	 * The holder class delays building the singleton until the first getInstance call, and class
	 * initialization makes that construction happen once.
	 */
	private static class InstanceHolder {
		final static TBMainHost instance = new TBMainHost();
	}
}
