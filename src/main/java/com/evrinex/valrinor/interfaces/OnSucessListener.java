/*
 * Declares a single no-argument callback for reporting a successful outcome.
 */
package com.evrinex.valrinor.interfaces;

public interface OnSucessListener {

	public void onSuccess();
}
