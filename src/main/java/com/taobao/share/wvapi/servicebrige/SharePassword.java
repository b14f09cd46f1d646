/*
 * Saves a password and its title to a history list through an ISharePassword interface obtained
 * with Services.l on a background AsyncTask. recordPassword returns false for a null or
 * non-Activity context. Otherwise it returns true as soon as the task is started, whatever the
 * outcome of the write.
 */
package com.taobao.share.wvapi.servicebrige;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;

import com.taobao.android.service.Services;
import com.taobao.share.aidl.ISharePassword;

public class SharePassword {

	public static final String TAG = "SharePassword";
	/**
	 * 记录用户分享的淘口令或者生成的淘口令到本地历史记录。
	 * @param context context
	 * @param password 淘口令
	 * @param title title
	 * @return boolean
	 */
	public static boolean recordPassword(final Context context, final String password, final String title) {
		if (context == null) {
			return false;
		}

		if (context instanceof Activity) {
			AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						ISharePassword iSharePassword = Services.l(context, ISharePassword.class);
						// A null interface is only logged as a warning. Neither this nor a
						// RemoteException reaches the caller, who has already received true.
						if (iSharePassword == null) {
							Log.w(TAG, "Recored Password failed : can not bind to SharePasswordService");
							return null;
						}
						iSharePassword.putPassworToHistory(password, title);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					return null;
				}
			};
			asyncTask.execute();
			return true;
		} else {
			return false;
		}

	}
}
