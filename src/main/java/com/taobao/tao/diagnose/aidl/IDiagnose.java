/*
 * Binder interface with one call, startDiagnose, which carries a single string. Stub is the
 * receiving side. asInterface returns the local object when the binder lives in the same process,
 * and otherwise wraps it in Proxy. Proxy writes the interface token and message into a Parcel and
 * transacts, and onTransact on the other side checks the token, reads the string and calls the
 * implementation.
 */
package com.taobao.tao.diagnose.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDiagnose extends IInterface {
	
	abstract class Stub extends Binder implements IDiagnose{
		
		private static final String DESCRIPTOR = "com.taobao.tao.diagnose.aidl.IDiagnose";
		/**
		 * Both sides must use the same code: Proxy sends it and onTransact switches on it.
		 */
		static final int TRANSACTION_startDiagnose = Binder.FIRST_CALL_TRANSACTION;
		
		public Stub() {
	        this.attachInterface(this, DESCRIPTOR);
	    }
		
		public static IDiagnose asInterface(IBinder obj) {
	        if (obj == null)
	            return null;

	        // The constructor attached this object under DESCRIPTOR, so a same-process caller gets
	        // the object itself back and skips parceling.
	        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
	        if (iin != null && iin instanceof IDiagnose)
	            return (IDiagnose) iin;
	        else
	            return new Proxy(obj);
	    }

	    @Override
	    public IBinder asBinder() {
	        return this;
	    }

	    @Override
	    public boolean onTransact(int code, Parcel data, Parcel reply,
	            int flags) throws RemoteException {
	        boolean result = true;
	        switch (code) {
	        case INTERFACE_TRANSACTION:{
	        	reply.writeString(DESCRIPTOR);
	        	result = true;
	        	break;
	        }
	        case TRANSACTION_startDiagnose: {
	        	// enforceInterface throws SecurityException when the caller's token does not match
	        	// DESCRIPTOR, before the string is read.
	        	data.enforceInterface(DESCRIPTOR);
                String message = data.readString();
                startDiagnose(message);
                reply.writeNoException();
                result = true;   
	        	break;
	        }
	        default:
                result = super.onTransact(code, data, reply, flags);
	        }
	        return result;
	    }
	    
	    private static class Proxy implements IDiagnose{

	        private IBinder mRemote;

	        Proxy(IBinder remote) {
	            mRemote = remote;
	        }

	        @Override
	        public IBinder asBinder() {
	            return mRemote;
	        }

	        public String getInterfaceDescriptor() {
	            return DESCRIPTOR;
	        }

			@Override
			public void startDiagnose(String message) throws RemoteException {
	            Parcel _data = Parcel.obtain();
	            Parcel _reply = Parcel.obtain();
	            try{
	            	_data.writeInterfaceToken(DESCRIPTOR);
		    		_data.writeString(message);
		    		// Flags 0 make the call synchronous, so the reply carries any exception, which
		    		// readException rethrows here; the finally block recycles both parcels even
		    		// when it throws.
		    		mRemote.transact(Stub.TRANSACTION_startDiagnose,_data, _reply, 0);
		    		_reply.readException();
	            }finally {
	            	_reply.recycle();
	            	_data.recycle();
	            }
			}
	    	
	    }
	}

    void startDiagnose(String message) throws RemoteException;
}
