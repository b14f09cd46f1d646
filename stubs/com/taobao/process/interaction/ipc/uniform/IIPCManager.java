/**
 * Stand-in for the process-interaction library's IIPCManager: the binder that the main process
 * hands to a sub-process, through which it finds the remote caller of a service by its name.
 */
package com.taobao.process.interaction.ipc.uniform;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface IIPCManager extends IInterface {
    void registerServiceBean(String name, IBinder caller);

    IBinder getServiceBean(String name);

    class Stub extends Binder implements IIPCManager {
        private static final String DESCRIPTOR = "com.taobao.process.interaction.ipc.uniform.IIPCManager";
        private final Map<String, IBinder> beans = new ConcurrentHashMap<>();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIPCManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, where an AIDL-generated stub would
            // wrap it in a remote proxy.
            return local instanceof IIPCManager ? (IIPCManager) local : null;
        }

        @Override
        public void registerServiceBean(String name, IBinder caller) {
            if (name != null && caller != null) {
                beans.put(name, caller);
            }
        }

        @Override
        public IBinder getServiceBean(String name) {
            return name == null ? null : beans.get(name);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
