/*
 * Holds the upgrade callback that CipherDBBridge.onUpgrade forwards to.
 */
package com.taobao.android.cipherdb;

public class CipherDB {
	public ICipherDBUpgradeCallback upgradeCallback;
}
