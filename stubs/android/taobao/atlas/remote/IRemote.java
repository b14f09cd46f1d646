package android.taobao.atlas.remote;

import android.os.Bundle;

/** Stand-in for the bundle framework's remote object: takes calls and hands out its interfaces. */
public interface IRemote extends IRemoteTransactor {
    <T> T getRemoteInterface(Class<T> aClass, Bundle bundle);
}
