/*
 * Shares content to Weixin and starts the Weixin app, either through the Weixin SDK's IWXAPI or
 * through explicit Android intents aimed at activities inside the Weixin package. The two-argument
 * constructor creates and registers the SDK handle; the one-argument constructor leaves mWxApi
 * null, so SDK-based sending needs the other constructor. The public share(Context, ShareData,
 * ...) first reports to a ShareListener, then builds a text, image or webpage message. For images
 * it may decode a local file or download a remote one off the main thread before sendMessage hands
 * the request to the SDK. InstalledPackages is created lazily by whichever method needs it first
 * and then reused.
 */
package com.ut.share.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.SendMessageToWX.Req;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.ut.share.SharePlatform;
import com.ut.share.ShareResponse;
import com.ut.share.data.ShareData;
import com.ut.share.data.ShareData.MessageType;
import com.ut.share.utils.Constants.WEIXIN_SHARE_TYPE;
import com.ut.share.utils.InstalledPackages;
import com.ut.share.utils.ShareUtils;
import com.ut.share.view.ShareListener;

import java.util.List;

public class ShareWeixinController {

	/**
	 * Tag used for debug logging in scanLauncherIntent.
	 */
	public static final String TAG = "WeixinHelper";
	private Context context;

	/**
	 * Edge length in pixels of the square thumbnail that sendMessage scales a bitmap to before
	 * encoding it into thumbData.
	 */
	private static final int THUMB_SIZE = 150;
	private static final String WEIXIN_PKG = "com.tencent.mm";
	/**
	 * Activity classes targeted by explicit intents: FRIEND_CLZ for chat shares, TIMELINE_CLZ for
	 * timeline shares, LAUNCER_CLZ as the final launch fallback.
	 */
	private static final String FRIEND_CLZ = "com.tencent.mm.ui.tools.ShareImgUI";
	private static final String TIMELINE_CLZ = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
	private static final String LAUNCER_CLZ = "com.tencent.mm.ui.LauncherUI";

	/**
	 * Built on first use and then shared by isInstallWechat, startWexin, getWeixinVersionCode and
	 * the private share.
	 */
	private InstalledPackages mInstalledPackages;
	/**
	 * Set by each constructor; true means mWxApi was created and registered.
	 */
	private boolean useWeixinSDK = true;
	private IWXAPI mWxApi;

	public boolean isUseWeixinSDK() {
		return useWeixinSDK;
	}

	public ShareWeixinController(Context context) {
		this.context = context;
		useWeixinSDK = false;
	}

	public ShareWeixinController(Context context,String wechat_id) {
		this.context = context;
		// The SDK handle is built from the application context, and registration happens once
		// here, before any sendReq call in this class.
		mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wechat_id);
		mWxApi.registerApp(wechat_id);
		useWeixinSDK = true;
	}

	/**
	 * Both wrappers pass the flag that picks the target activity in the private share: true for
	 * the chat share screen, false for the timeline.
	 */
	public boolean shareFriends(Uri uri, String descripition) {
		return share(uri, descripition, true);
	}

	public boolean shareTimeline(Uri uri, String descripition) {
		return share(uri, descripition, false);
	}

	public boolean isInstallWechat() {
		boolean flag = false;
		// With the SDK, Weixin must be both installed and able to handle the API; without it, only
		// the package's presence is checked.
		if(useWeixinSDK){
			flag = mWxApi.isWXAppInstalled()
			&& mWxApi.isWXAppSupportAPI();
		}else{
			if (mInstalledPackages == null) {
				mInstalledPackages = new InstalledPackages(context,
						WEIXIN_PKG);
			}
			flag = mInstalledPackages.installedApp();
		}

		return flag;
	}

	/**
	 * Tries the activity named by launcer first; if launcer is empty or starting it throws, falls
	 * back to scanLauncherIntent. Returns false when Weixin is missing, context is null, or every
	 * start attempt throws.
	 */
	public boolean startWexin(String launcer) {
		if (mInstalledPackages == null) {
			mInstalledPackages = new InstalledPackages(context, WEIXIN_PKG);
		}
		boolean flag = mInstalledPackages.installedApp();
		if (context == null || !flag) {
			return false;
		}
		Intent i;
		if (!TextUtils.isEmpty(launcer)) {
			i = generateWeixinDefaultIntent(launcer);
			try {
				context.startActivity(i);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		i = scanLauncherIntent();
		try {
			context.startActivity(i);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	public boolean isWeixinAvailable() {
		return mWxApi.isWXAppInstalled() && mWxApi.isWXAppSupportAPI();
	}

	public int getWeixinVersionCode() {
		if (mInstalledPackages == null) {
			mInstalledPackages = new InstalledPackages(context, WEIXIN_PKG);
		}
		PackageInfo info = mInstalledPackages.getPackageInfo();
		// A missing package info yields Integer.MAX_VALUE rather than a small value such as 0.
		if (info == null) {
			return Integer.MAX_VALUE;
		}
		return info.versionCode;
	}

	/**
	 * Sends an image by an explicit ACTION_SEND to the friend or timeline activity without the
	 * SDK. FLAG_GRANT_READ_URI_PERMISSION lets the receiver read a content uri, and NEW_TASK
	 * allows starting from a non-Activity context.
	 */
	private boolean share(Uri uri, String description, boolean toFriend) {
		if (mInstalledPackages == null) {
			mInstalledPackages = new InstalledPackages(context, WEIXIN_PKG);
		}
		boolean installed = mInstalledPackages.installedApp();
		if (context == null || uri == null || !installed) {
			return false;
		}
		Intent i = new Intent();
		if (toFriend) {
			i.setComponent(new ComponentName(WEIXIN_PKG, FRIEND_CLZ));
		} else {
			i.setComponent(new ComponentName(WEIXIN_PKG, TIMELINE_CLZ));
		}
		i.setAction(Intent.ACTION_SEND);
		i.setType("image/*");
		i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		// The description extra is added only when non-empty.
		if (!TextUtils.isEmpty(description)) {
			i.putExtra("Kdescription", description);
		}
		i.putExtra(Intent.EXTRA_STREAM, uri);
		try {
			context.startActivity(i);
			return true;
		} catch (Exception e) {
			Log.e("ShareWeixinController", "share error: " + e.toString());
		}
		return false;
	}


	/**
	 * Kept as a field so each AsyncTask below can write it in doInBackground and read it in
	 * onPostExecute.
	 */
	Bitmap bitmap;

	public void share(Context context, final ShareData data, final WEIXIN_SHARE_TYPE type, final ShareListener listener) {
		if(context == null || data == null){
			if(listener != null){
				ShareResponse resp = new ShareResponse();
				// Any type other than the session type is reported as the timeline platform.
				resp.platform = type == WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION ? SharePlatform.Weixin : SharePlatform.WeixinPengyouquan;
				resp.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
				listener.onResponse(resp);
			}
			return;
		}

		// ERR_START goes out before any message is built; after it, only a non-text, non-image
		// share without a link reports again, with ERR_FAIL.
		if(listener != null){
			ShareResponse resp = new ShareResponse();
			resp.platform = type == WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION ? SharePlatform.Weixin : SharePlatform.WeixinPengyouquan;
			resp.errorCode = ShareResponse.ErrorCode.ERR_START;
			listener.onResponse(resp);
		}

		// Text is sent directly, with the description mirroring the text; empty text sends
		// nothing.
		if (data.getType() == MessageType.TEXT) {
			if (!TextUtils.isEmpty(data.getText())) {
			WXTextObject obj = new WXTextObject();
			obj.text = data.getText();
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = obj;
			msg.description = data.getText();
			Req req = new Req();
			// The transaction id is the current time in milliseconds turned into a decimal string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = type == WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			mWxApi.sendReq(req);
			}
		}else if(data.getType() == MessageType.IMAGE){
			// A local path wins over a URL. The file is decoded on the calling thread, and a null
			// decode result only means no thumbnail is attached.
			if (!TextUtils.isEmpty(data.getImagePath())) {
				Bitmap bitmap = BitmapFactory.decodeFile(data.getImagePath());
				sendMessage(data.getTitle(), data.getText(),data.getImagePath(),null, bitmap, data.getLink(),data.getType(),type);
			}else if(!TextUtils.isEmpty(data.getImageUrl())) {
				// The download runs on a background thread, and onPostExecute runs on the main
				// thread. It passes the URL as networkImgUrl and no local path.
				new AsyncTask<String, Void, Void>() {
					@Override
					protected Void doInBackground(String... params) {
						bitmap = ShareUtils.downloadImage(params[0]);
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						sendMessage(data.getTitle(), data.getText(),null, data.getImageUrl(), bitmap, data.getLink(),data.getType(),type);
					}
				}.execute(data.getImageUrl());
			}
		}else {
			// A link is required for this branch; any image serves only as the thumbnail.
			if (!TextUtils.isEmpty(data.getLink())) {
				if (!TextUtils.isEmpty(data.getImagePath())) {
					Bitmap bitmap = BitmapFactory.decodeFile(data.getImagePath());
					// Unlike the image branch, both the local path and the URL are passed here.
					sendMessage(data.getTitle(), data.getText(), data.getImagePath(), data.getImageUrl(), bitmap, data.getLink(),data.getType(),type);
				} else if (!TextUtils.isEmpty(data.getImageUrl())) {

					new AsyncTask<String, Void, Void>() {
						@Override
						protected Void doInBackground(String... params) {
							bitmap = ShareUtils.downloadImage(params[0]);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							sendMessage(data.getTitle(), data.getText(), null, data.getImageUrl(), bitmap, data.getLink(),data.getType(),type);
						}
					}.execute(data.getImageUrl());

				} else {
					// With no image source, the message is sent with a null bitmap, so it carries
					// no thumbData.
					sendMessage(data.getTitle(), data.getText(), null, data.getImageUrl(), null, data.getLink(),data.getType(),type);
				}
			} else {
				if(listener != null){
					ShareResponse resp = new ShareResponse();
					resp.platform = type == WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION ? SharePlatform.Weixin : SharePlatform.WeixinPengyouquan;
					resp.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
					listener.onResponse(resp);
				}
			}
		}

	}

	/**
	 * Builds an image message or a webpage message depending on msgType; any other type sends
	 * nothing. Both branches scale bmp to 150x150, ignoring its aspect ratio, and encode it with
	 * bmpToByteArray.
	 */
	void sendMessage(String title,String text,String localImgPath,String networkImgUrl,Bitmap bmp,String url, MessageType msgType, WEIXIN_SHARE_TYPE type){
		if(msgType == MessageType.IMAGE){
			WXImageObject imageObject = new WXImageObject();
			// Path and URL are set independently, so both can end up on the image object.
			if(!TextUtils.isEmpty(localImgPath)){
				imageObject.setImagePath(localImgPath);
			}
			if(!TextUtils.isEmpty(networkImgUrl)){
				imageObject.imageUrl = networkImgUrl;
			}
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = imageObject;
			if(bmp != null){
				Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
				// createScaledBitmap can return the source itself when the sizes already match,
				// for example with a 150x150 input; recycling it then would destroy the thumbnail
				// about to be encoded.
				if (thumb != bmp) {
					bmp.recycle();
				}

				message.thumbData = ShareUtils.bmpToByteArray(thumb, true);
			}

			SendMessageToWX.Req req = new Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = message;
			req.scene = type==WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION?Req.WXSceneSession:Req.WXSceneTimeline;
			mWxApi.sendReq(req);
		}else if(msgType == MessageType.MEDIA){
			WXWebpageObject webpageObject = new WXWebpageObject();
			webpageObject.webpageUrl = url;
			WXMediaMessage msg = new WXMediaMessage(webpageObject);
			msg.title = title;
			msg.description = text;
			if(bmp!=null){
				Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
				msg.thumbData = ShareUtils.bmpToByteArray(thumb, true);
			}
			SendMessageToWX.Req req = new Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = type==WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION?Req.WXSceneSession:Req.WXSceneTimeline;
			mWxApi.sendReq(req);
		}
	}

	// Prefers the registered launch intent, then scans launcher activities, then falls back to the default launcher class.
	private Intent scanLauncherIntent() {
		final PackageManager packageManager = context.getPackageManager();
		Intent launchIntent = null;
		try {
			launchIntent = packageManager.getLaunchIntentForPackage(WEIXIN_PKG);
			if (launchIntent != null) {
				return launchIntent;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> appList = packageManager.queryIntentActivities(
					mainIntent, 0);
			if (appList == null) {
				Log.d(TAG, "appList is null");
				return generateWeixinDefaultIntent(LAUNCER_CLZ);
			}
			// The first launcher activity whose package is Weixin is used. An exception from the
			// query, or no match, falls through to the fixed launcher class.
			for (ResolveInfo temp : appList) {
				if (temp != null && temp.activityInfo != null) {
					if (WEIXIN_PKG.equals(temp.activityInfo.packageName)) {
						launchIntent = new Intent();
						launchIntent.setComponent(new ComponentName(
								WEIXIN_PKG, temp.activityInfo.name));
						launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						return launchIntent;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return generateWeixinDefaultIntent(LAUNCER_CLZ);
	}

	/**
	 * Builds an explicit intent for a Weixin activity. NEW_TASK is set because the stored context
	 * need not be an Activity.
	 */
	private Intent generateWeixinDefaultIntent(String launcher) {
		Intent no = new Intent();
		no.setComponent(new ComponentName(WEIXIN_PKG, launcher));
		no.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return no;
	}

	/**
	 * Handles the response message delivered by Weixin after sending a request.
	 * @param intent intent
	 * @param eventHandler IWXAPIEventHandler
	 */
	public void handleShareResponse(Intent intent, IWXAPIEventHandler eventHandler){
		// Without the SDK handle the call does nothing. Exceptions from handleIntent are printed
		// and swallowed, so the caller's handler simply gets no callback.
		if(mWxApi != null){
			try {
				mWxApi.handleIntent(intent, eventHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
