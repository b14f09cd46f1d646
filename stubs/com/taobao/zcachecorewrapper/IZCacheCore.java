package com.taobao.zcachecorewrapper;

import com.taobao.zcachecorewrapper.model.Error;

/**
 * Stand-in for the offline-cache (zcache) SDK's core: the callback told when an update of a
 * package ends (its name, and the result).
 */
public interface IZCacheCore {

    interface UpdateCallback {
        void finish(String packName, Error error);
    }
}
