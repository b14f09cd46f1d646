/*
 * Lets the host app work with the package named by PACKAGENAME: it checks that the package is
 * installed and signed with the expected certificate, launches it, sends requests to it and
 * dispatches its responses. isWWAppInstalled reads the package's signatures, and checkSignatures
 * compares them with SIGNATURE. A match, or mIgnoreSign, sets mIsSignCheck, which sendReq uses to
 * skip repeating the lookup. sendReq validates a request, flattens it into a Bundle and hands it
 * to MessageChannel.send along with the app id and SDK_VERSION. handlerIntent only builds a typed
 * response after MessageChannel.handleResp accepts the incoming intent.
 */
package com.alibaba.mobileim.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.mobileim.sdk.channel.MessageChannel;

public class WWAPIImpl implements IWWAPI, IWWAPI.ErroCode {
	private static final String TAG = WWAPIImpl.class.getSimpleName();

	/**
	 * Sent with every request and compared against the installed versionCode in isWWAppSupportAPI.
	 */
	private static final int SDK_VERSION = 299;
	private static final String PACKAGENAME = "com.alibaba.mobileim";
	private Context mContext;
	private String mPackageName;
	private String mAppId;
	private boolean mIgnoreSign;
	/**
	 * Set whenever a signature check passes and never cleared in this class, so later sendReq
	 * calls skip the package lookup.
	 */
	private boolean mIsSignCheck;
	private static final String SIGNATURE = "3082022b30820194a00302010202044c7232f2300d06092a864886f70d010105050030593111300f060355040813087a68656a69616e673111300f0603550407130868616e677a686f753110300e060355040a1307616c6962616261310f300d060355040b1306616c6979756e310e300c06035504031305616c6977773020170d3130303832333038333630325a180f32313130303733303038333630325a30593111300f060355040813087a68656a69616e673111300f0603550407130868616e677a686f753110300e060355040a1307616c6962616261310f300d060355040b1306616c6979756e310e300c06035504031305616c69777730819f300d06092a864886f70d010101050003818d0030818902818100abd42ebef34927a6c58535563fbd06debadaef61b2f2100cc145c456ef2cb6875e82b278e3d7d57686a91d713e572df4652938868a9d12ce41bee1b072bc5fc2f8a6937df00bb93a5e89d4e65a03b6892ca9d9c829fdff00f94067d9948f8b19170aaa7e8a7dcf4a1714d5636f2ba8a6d9ac7379e324207f8e5a1c15291d8ae70203010001300d06092a864886f70d010105050003818100a6c4cdc7508b96c6a59a0f6c3d6e9437cac4ab1c7802c5484f708519b19f79dafb681283c4789ab8d6cf06329e8e165641ffcb7f28f1260c7226c1fc1c0c3d84c6d526e95d39c49f63d0a5190c1cae483a43f280285d27019013e48a4ee10cf7a8ab79218b1390bced96d4637ba65245a0a6424e496f9b1aeaf68c64d2bfa9ec";

	protected WWAPIImpl(Context context, String appId) {
		this(context, appId, false);
	}

	protected WWAPIImpl(Context context, String appId, boolean ignoreSignCheck) {
		mContext = context;
		mAppId = appId;
		mIgnoreSign = ignoreSignCheck;
		// The sender package is taken from the context here, while the four-argument constructor
		// lets the caller supply it instead.
		mPackageName = context.getPackageName();

	}
	protected WWAPIImpl(Context context, String packageName, String appId, boolean ignoreSignCheck) {
		mContext = context;
		mAppId = appId;
		mIgnoreSign = ignoreSignCheck;
		mPackageName = packageName;

	}

	@Override
	public boolean isWWAppInstalled() {
		// WangWang app PackageInfo
		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo packInfo;
		try {
			// GET_SIGNATURES is needed so that packInfo.signatures is filled in for
			// checkSignatures.
			packInfo = packageManager.getPackageInfo(PACKAGENAME, PackageManager.GET_SIGNATURES);
			if (packInfo != null) {
				return checkSignatures(packInfo.signatures);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, "com.alibaba.mobileim NameNotFoundException");
		}
		return false;
	}

	@Override
	public boolean openWWApp() {
		if (!isWWAppInstalled()) {
			Log.w(TAG, "open wx app failed, not installed or signature check failed");
			return false;
		}
		try {
			Intent wxIntent = mContext.getPackageManager().getLaunchIntentForPackage(PACKAGENAME);
			mContext.startActivity(wxIntent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public boolean handlerIntent(Intent intent, IWWHandler handler) {
		if (intent == null || handler == null) {
			return false;
		}

		// This uses mContext.getPackageName() rather than mPackageName, and the two can differ
		// when the four-argument constructor was used.
		if (!MessageChannel.handleResp(intent, mAppId, mContext.getPackageName())) {
			Log.w(TAG, "invalid argument");
			return false;
		}

		// Only type 2 becomes a SendMessageResp; any other type, or a missing extra (which
		// defaults to 0), is ignored but still returns true.
		final int type = intent.getIntExtra("wwapi_command_type", 0);
		switch (type) {
		case 2:
			handler.onResp(new SendMessageResp(intent.getExtras()));
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	public int sendReq(BaseReq req) {
		// The return codes are -1 for a missing app or a signature mismatch, -2 for invalid
		// arguments, -3 when the channel send fails, and 0 when the request was sent.
		if (!mIsSignCheck && !isWWAppInstalled()) {
			Log.w(TAG, "sendReq failed for wx app signature check failed");
			return -1;
		}

		if (!req.checkArgs()) {
			Log.w(TAG, "sendReq failed for checkArgs failed");
			return -2;
		}

		Bundle bundle = new Bundle();
		req.toBundle(bundle);

		if (!MessageChannel.send(mContext, mPackageName,mAppId, bundle, SDK_VERSION)) {
			return -3;
		}

		return 0;
	}

	@Override
	public boolean registerApp(String appId) {
		return false;
	}

	@Override
	public void unregisterApp(String appId) {

	}

	@Override
	public int getWWAppSupportAPI() {
		// WangWang app PackageInfo
		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo packInfo;
		try {
			// A flags value of 0 is enough because only versionCode is read; a missing package
			// yields -1.
			packInfo = packageManager.getPackageInfo(PACKAGENAME, 0);
			if (packInfo != null)
				return packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, "com.alibaba.mobileim NameNotFoundException");
			return -1;
		}
		return -1;
	}

	@Override
	public boolean isWWAppSupportAPI() {
		boolean flag = false;
		// WangWang app PackageInfo
		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(PACKAGENAME, 0);
			if (packInfo != null) {
				int vercode = packInfo.versionCode;
				// The app is supported when its versionCode is at least SDK_VERSION; for example,
				// 300 passes and 298 fails against 299.
				if (SDK_VERSION <= vercode) {
					flag = true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, "com.alibaba.mobileim NameNotFoundException");
			return false;
		}
		return flag;
	}

	// check App's signature
	private boolean checkSignatures(Signature[] signatures) {
		// With mIgnoreSign set, any installed package passes whatever its signatures are.
		if (mIgnoreSign) {
			Log.d(TAG, "ignore signature");
			mIsSignCheck = true;
			return true;
		}
		// WangWang public signature
		if (signatures != null) {
			for (Signature signature : signatures) {
				if (signature == null) {
					continue;
				}
				// Compares the hex text from toCharsString with SIGNATURE; null entries are
				// skipped and the first match returns true.
				if (SIGNATURE.equals(signature.toCharsString())) {
					mIsSignCheck = true;
					return true;
				}
			}
		}

		// A null array, or no matching entry, leaves mIsSignCheck unchanged.
		return false;
	}

}
