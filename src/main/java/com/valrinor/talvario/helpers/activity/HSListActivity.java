/*
 * Base list screen that hands window setup and content-view tracking to a shared
 * HSActivityCommonHandler, and routes saved state and activity results through SherlockUtils.
 * onCreate passes the landscape and full-screen hooks to the handler. Content views set through
 * either setContentView override are registered with it. Subclasses change behaviour by overriding
 * the two boolean hooks.
 */
package com.valrinor.talvario.helpers.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.evrinex.valrinor.util.SherlockUtils;
import com.evrinex.valrinor.util.UITools;

@SuppressLint("Registered")
public class HSListActivity extends ListActivity {
	/**
	 * Starts with no navigation position selected (-1) and its own handler instance.
	 */
	public HSListActivity() {
		currentNavigationPosition = -1;
		mActivityHandler = new HSActivityCommonHandler();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityHandler.onCreate(this, savedInstanceState,
				isForceLandscapeMode(), isFullScreenModeSupport());
		SherlockUtils.restoreSavedInstanceState(savedInstanceState, this);
		// The full-screen flag is set here regardless of what isFullScreenModeSupport returns.
		getWindow().setFlags(
			      WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			      WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with no parent sends layout ids through the View overload, so the handler sees
		// them too.
		setContentView(LayoutInflater.from(this).inflate(layoutResID, null,
				false));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		mActivityHandler.setContentView(this, view);
	}

	public View getContentView() {
		return mActivityHandler.getContentView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and unbinds the view tree under android.R.id.content.
		UITools.UnbindingHelper.unbindReferences(this, android.R.id.content);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// super is not called; the result goes only to SherlockUtils, with null as its second
		// argument.
		SherlockUtils.handleOnActivityResult(this, null, requestCode,
				resultCode, intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SherlockUtils.onSaveInstanceState(outState, this);
	}

	public boolean isForceLandscapeMode() {
		return false;
	}

	public boolean isFullScreenModeSupport() {
		return true;
	}

	public HSActivityCommonHandler mActivityHandler;
	public int currentNavigationPosition;
}
