/** Stand-in for the share SDK's IShareGenerateShortUrlCallBack: the remote callback that receives a generated short link. */
package com.taobao.share.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IShareGenerateShortUrlCallBack extends IInterface {
    void callBack(String urlResult) throws RemoteException;

    /** The local side of the callback: its own binder. */
    abstract class Stub extends Binder implements IShareGenerateShortUrlCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
