package com.evrinex.valrinor.util;

import android.app.Activity;

import com.evrinex.valrinor.dialolgs.AppProgressDialog;
import com.evrinex.valrinor.interfaces.Changeable;
import com.evrinex.valrinor.interfaces.OnErrorListener;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Holds one shared progress dialog and the last "er" code, both static-reachable through instance.
 */
public class ServerApiManager implements Changeable {	
	public static String errorCode;
	public static volatile ServerApiManager instance;
	public static final Object monitorLock = new Object();
	public GlobalProperties globalProperties;
	
	/**
	 * Default constructor
	 */
	private ServerApiManager() {		
		instance = this;
		globalProperties = GlobalProperties.getInstance();
	}
	
	/**
	 * Get the instance - singleton like
	 */
	public static ServerApiManager getInstance() {
		// The outer check skips locking once created; the inner one stops two threads building two
		// managers.
		if(instance == null) {
			synchronized (monitorLock) {
				if(instance == null) {
					instance = new ServerApiManager();
				}
			}
		}
		return instance;
	}
	
	public AppProgressDialog m_dlgWait;
	
	/**
	 * Start waiting
	 * @param context
	 * @param title
	 * @param cancelable
	 */
	public void startWaiting(Activity context, String title, boolean cancelable){
		startWaiting(context, title, cancelable, false);
	}
	
	/**
	 * Begin waiting dialog
	 * @param context
	 * @param title
	 * @param cancelable
	 * @param enableImmersive
	 */
	public void startWaiting(Activity context, String title, boolean cancelable, boolean enableImmersive) {
		// Failures here, such as showing over a finished activity, are logged and swallowed.
		try {
			// isRedesign forces a new dialog even while one shows. The earlier dialog is dismissed
			// first, so only the newest remains.
			if (m_dlgWait == null || !m_dlgWait.isShowing() || globalProperties.isRedesign) {
				if (m_dlgWait != null && m_dlgWait.isShowing())
					m_dlgWait.dismiss();
				m_dlgWait = new AppProgressDialog(context);

				if (enableImmersive)
					m_dlgWait.enableImmersiveMode(context);

				if (title != null)
					m_dlgWait.setDialogTitle(title);

				m_dlgWait.setCanceledOnTouchOutside(false);
				m_dlgWait.setCancelable(cancelable);
				m_dlgWait.show();
				// Cleared only after show succeeds, so it affects one call. A failed show leaves
				// it set.
				globalProperties.isRedesign = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Start waiting
	 * @param context
	 * @param enableImmersive
	 */
	public void startWaiting(Activity context, boolean enableImmersive) {
		startWaiting(context, null, true, enableImmersive);
	}

	/**
	 * Start waiting
	 * @param context
	 */
	public void startWaiting(Activity context) {
		startWaiting(context, false);
	}
	
	/**
	 * Stop waiting
	 */
	public void stopWaiting() {
		try {
			if (m_dlgWait != null) {
				if (m_dlgWait.isShowing()) {
					m_dlgWait.dismiss();
					m_dlgWait.setDialogTitle("");
				}

				// The reference is dropped even when not showing, so the next start always builds
				// a new dialog.
				m_dlgWait = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/*
	 * Handle the use of the result in specific API manager
	 */
	@Override
	public void setResult(Object obj, String resultTag) {
		// A null result shows the connection error. Non-null results with other tags are ignored.
		if(obj == null) {
			try {
				UITools.showConnectionErrorDialog(GlobalProperties.getLastContext());
			} catch (Exception ex){
				ex.printStackTrace();
			}
		} else if(resultTag.equals("edit design meta")) {
			String result = (String)obj;
			try {
				JSONObject jSon = new JSONObject(result);
				
				@SuppressWarnings("unchecked")
				Iterator<String> iterator = jSon.keys();
				
				// Values that are strings starting with "{" are replaced by parsed objects.
				while(iterator.hasNext()) {
					String key = iterator.next();
					String item = jSon.get(key).toString();
					if(item.startsWith("{"))
						jSon.put(key, new JSONObject(item));
				}
				
				// Each response overwrites this static; a missing "er" goes to UITools.handle.
				errorCode = jSon.getString("er");
			}
			catch (Exception e) {
				UITools.handle(GlobalProperties.getLastContext(), e);
			}
		}
	}

	/**
	 * Used to make sure a call is finished and to handle returned value accordingly, should be used in just in case that the wait is initiated 
	 * for a specific call, otherwise it need another method to handle that but just to notify on the error
	 * @param errorCode
	 * @param onErrorListener
	 * @param stopWaiting indicates if we should stop waiting in case of an error
	 */
	public static void finishHandlingError(final String errorCode, final OnErrorListener onErrorListener, boolean stopWaiting) {
		
		// Without a listener the dialog is stopped only if asked. With one, the listener runs and
		// the dialog is left alone. Both run on the UI thread when a last context exists,
		// otherwise on the calling thread.
		if(onErrorListener == null) {
			if(stopWaiting) {
				if(GlobalProperties.getLastContext() == null) {
					ServerApiManager.getInstance().stopWaiting();
					Log.e("finishHandlingError", "error_processing_request");
				} else {
					GlobalProperties.getLastContext().runOnUiThread(
							new Runnable() {
								@Override
								public void run() {
									ServerApiManager.getInstance().stopWaiting();
									Log.e("finishHandlingError", "error_processing_request");
								}
							});
				}
			}
		} else {
			if(GlobalProperties.getLastContext() == null) {
				onErrorListener.onError(errorCode);			
			} else {
				GlobalProperties.getLastContext().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onErrorListener.onError(errorCode);
					}
				});
			}
		}
	}
}
