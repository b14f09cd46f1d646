/** Stand-in for the share SDK's IShareGenerateShortUrl: the share service's remote interface that turns share parameters (JSON) into a short link, answered through a callback. */
package com.taobao.share.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IShareGenerateShortUrl extends IInterface {
    void generateShorUrl(String paramsJson, IShareGenerateShortUrlCallBack callBack) throws RemoteException;
}
