/** Stand-in for the share SDK's ISharePassword: the share service's remote interface that keeps the share passwords a user has shared or made. */
package com.taobao.share.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISharePassword extends IInterface {
    void putPassworToHistory(String password, String title) throws RemoteException;
}
