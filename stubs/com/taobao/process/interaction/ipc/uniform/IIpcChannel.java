/**
 * Stand-in for the process-interaction library's IIpcChannel: the binder interface that carries an
 * IpcMessage between processes, and its local stub (no remote proxy: one process here).
 */
package com.taobao.process.interaction.ipc.uniform;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.taobao.process.interaction.data.IpcMessage;

public interface IIpcChannel extends IInterface {
    void sendMessage(IpcMessage ipcMessage) throws RemoteException;

    boolean isFinishing() throws RemoteException;

    abstract class Stub extends Binder implements IIpcChannel {
        private static final String DESCRIPTOR = "com.taobao.process.interaction.ipc.uniform.IIpcChannel";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The channel behind a binder: the local object when it is one, else null. */
        public static IIpcChannel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIpcChannel ? (IIpcChannel) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
