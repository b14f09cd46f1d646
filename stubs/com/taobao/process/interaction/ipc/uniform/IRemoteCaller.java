/**
 * Stand-in for the process-interaction library's IRemoteCaller: the binder interface through which
 * another process calls a method of an extension here, and its local stub.
 */
package com.taobao.process.interaction.ipc.uniform;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.taobao.process.interaction.data.RemoteCallArgs;
import com.taobao.process.interaction.data.RemoteCallResult;

public interface IRemoteCaller extends IInterface {
    RemoteCallResult remoteCall(RemoteCallArgs args) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCaller {
        private static final String DESCRIPTOR = "com.taobao.process.interaction.ipc.uniform.IRemoteCaller";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCaller asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteCaller ? (IRemoteCaller) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
