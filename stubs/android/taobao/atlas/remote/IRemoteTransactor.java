package android.taobao.atlas.remote;

import android.os.Bundle;

/** Stand-in for the bundle framework's remote call channel: a call's answer comes back through IResponse. */
public interface IRemoteTransactor {
    Bundle call(String method, Bundle args, IResponse callback);

    interface IResponse {
        void OnResponse(Bundle bundle);
    }
}
