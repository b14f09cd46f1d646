/**
 * Stand-in for the cipher database library's ICipherDBUpgradeCallback: told when an opened
 * database's version moves from oldVersion to newVersion.
 */
package com.taobao.android.cipherdb;

public interface ICipherDBUpgradeCallback {
    void onUpgrade(CipherDB cipherDB, int oldVersion, int newVersion);
}
