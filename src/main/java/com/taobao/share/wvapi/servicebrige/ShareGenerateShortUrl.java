/*
 * Packs a ShareContent into a flat map of string settings, sends it as JSON to a short-URL service
 * over an AIDL interface, and hands the answer to a caller-supplied callback. generateShortUrl
 * stores the callback in a shared field, obtains the service on a background thread, then builds
 * the map and calls the service on the UI thread, passing the shortUrlCallBack stub. The stub
 * reads the same field when the service answers, so calling generateShortUrl again before an
 * answer arrives sends the earlier answer to the newer callback. buildShareParams also writes
 * fallback values back into the ShareContent it reads.
 */
package com.taobao.share.wvapi.servicebrige;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.service.Services;
import com.taobao.share.aidl.IShareGenerateShortUrl;
import com.taobao.share.aidl.IShareGenerateShortUrlCallBack;
import com.ut.share.business.ShareContent;
import com.ut.share.business.WWMessageType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareGenerateShortUrl {
	public interface GenerateCallback {
		void result(String shortUrl);
	}

	/**
	 * Replaced on every generateShortUrl call and read both by the error path and by the stub, so
	 * only the latest callback receives results.
	 */
	public GenerateCallback callback;

	public void generateShortUrl(final Context context, final ShareContent shareContent, GenerateCallback callback) {
		this.callback = callback;
		AsyncTask<Void, Void, IShareGenerateShortUrl> asyncTask = new AsyncTask<Void, Void, IShareGenerateShortUrl>() {
			@Override
			protected IShareGenerateShortUrl doInBackground(Void... params) {
				IShareGenerateShortUrl shortUrl = null;
				try {
					// A non-Activity context skips the lookup and returns null, so the caller
					// hears nothing back.
					if (context instanceof Activity) {
						shortUrl = Services.l(context, IShareGenerateShortUrl.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return shortUrl;
			}

			@Override
			protected void onPostExecute(IShareGenerateShortUrl iShareGenerateShortUrl) {
				// When no service was obtained, the caller gets no result at all, not even null.
				// If the call below throws, the caller gets null.
				if (iShareGenerateShortUrl != null) {
					try {
						Map<String, String> paramsMap = buildShareParams(shareContent);
						// The short URL does not come back from this call; it arrives later
						// through shortUrlCallBack.callBack.
						iShareGenerateShortUrl.generateShorUrl(JSON.toJSONString(paramsMap), shortUrlCallBack);
					} catch (Exception e) {
						e.printStackTrace();
						// Reading the field once into a local keeps the null check and the call on
						// the same object even if the field is reassigned in between.
						GenerateCallback currentCallback = ShareGenerateShortUrl.this.callback;
						if (currentCallback != null) {
							currentCallback.result(null);
						}
					}
				}
			}
		};
		asyncTask.execute();
	}

	/**
	 * One stub per instance is shared by every request; when the service runs in another process,
	 * callBack may run on a binder thread rather than the UI thread.
	 */
	private IShareGenerateShortUrlCallBack shortUrlCallBack = new IShareGenerateShortUrlCallBack.Stub() {

		@Override
		public void callBack(String urlResult) throws RemoteException {
			GenerateCallback currentCallback = callback;
			if (currentCallback != null) {
				currentCallback.result(urlResult);
			}
		}
	};

	/**
	 * Fields that are always copied go in even when null, while most optional ones are added only
	 * when set; the method also changes shareContent.contentType and shareContent.extendParams as
	 * a side effect.
	 */
	public Map<String, String> buildShareParams(ShareContent shareContent) {
		// 参数
		Map<String, String> param = new HashMap<String, String>();
		// businessID
		param.put("com.android.taobao.extra.share.businessId", shareContent.businessId);
		param.put("com.android.taobao.extra.share.businessId", shareContent.businessId);
		// contentType 为空时使用 shareScene
		if (TextUtils.isEmpty(shareContent.contentType)) {
			// For example, contentType "" with shareScene "goods" sends "goods" and leaves
			// contentType set to "goods" afterwards.
			shareContent.contentType = shareContent.shareScene;
		}
		param.put("com.android.taobao.extra.share.contenttype", shareContent.contentType);
		// title
		param.put("com.android.taobao.action.share.title", shareContent.title);
		// description
		param.put("com.android.taobao.action.share.description", shareContent.description);
		// imageurl
		param.put("com.android.taobao.action.share.image_url", shareContent.imageUrl);
		// url
		param.put("com.android.taobao.action.share.url", shareContent.url);
		// template
		param.put("com.android.taobao.action.share.templateid", shareContent.templateId);
		// WEIXIN_MSG_TYPE
		param.put("com.android.taobao.action.share.weixinmsgtype", shareContent.weixinMsgType);

		// 其他参数
		param.put("com.android.taobao.action.share.isactivity", shareContent.isActivity);
		param.put("com.android.taobao.action.share.needsavecontent", shareContent.needSaveContent);
		param.put("com.android.taobao.action.share.weixin.appid", shareContent.weixinAppId);
		// The boolean flags are sent as the strings "true" or "false", so these keys are present
		// on every call.
		param.put("com.android.taobao.action.share.disableclient", Boolean.toString(shareContent.disableBackToClient));
		// List and map fields are serialized to JSON strings, and their keys are left out entirely
		// when the field is null.
		if (shareContent.snapshotImages != null) {
			param.put("com.android.taobao.action.share.snapshotimages", JSON.toJSONString(shareContent.snapshotImages));
		}

		if (shareContent.headUrl != null) {
			param.put("com.android.taobao.action.share.headurl", shareContent.headUrl);
		}

		param.put("com.android.taobao.action.share.disable_qrcode", Boolean.toString(shareContent.disableQrcode));
		param.put("com.android.taobao.action.share.disable_textinfo", Boolean.toString(shareContent.disableTextInfo));
		param.put("com.android.taobao.action.share.disable_headimage", Boolean.toString(shareContent.disableHeadUrl));

		if (shareContent.qrConfig != null) {
			param.put("com.android.taobao.action.share.qrconfig", JSON.toJSONString(shareContent.qrConfig));
		}

		// 旺旺消息类型,未设置时使用默认类型
		if (shareContent.wwMsgType != null) {
			param.put("com.android.taobao.action.share.wwmsgtype", shareContent.wwMsgType.getValue());
		} else {
			// The wwmsgtype key is therefore always present, falling back to the default type's
			// value.
			param.put("com.android.taobao.action.share.wwmsgtype", WWMessageType.WWMessageTypeDefault.getValue());
		}

		if (shareContent.activityParams != null) {
			param.put("com.android.taobao.action.share.activity_params", JSON.toJSONString(shareContent.activityParams));
		}

		if (shareContent.templateParams != null) {
			param.put("com.android.taobao.action.share.templateParams", JSON.toJSONString(shareContent.templateParams));
		}

		// 自定义参数
		if (shareContent.extendParams == null) {
			// extraParams is used only when extendParams is null, and the fallback is stored back
			// into extendParams.
			shareContent.extendParams = shareContent.extraParams;
		}
		if (shareContent.extendParams != null) {
			param.put("com.android.taobao.action.share.extra_params", JSON.toJSONString(shareContent.extendParams));
		}

		// 业务自定义参数
		if (shareContent.businessInfo != null) {
			param.put("com.android.taobao.action.share.businessinfo", JSON.toJSONString(shareContent.businessInfo));
		}

		// 遮罩透明度
		if (!TextUtils.isEmpty(shareContent.maskAlpha)) {
			param.put("com.android.taobao.action.share.mask.alpha", shareContent.maskAlpha);
		}

		// 弹窗
		if (shareContent.popType != ShareContent.TaoPasswordPopType.NONE && !TextUtils.isEmpty(shareContent.popUrl)) {
			param.put("com.android.taobao.action.share.pop_type", shareContent.popType.getName());
			param.put("com.android.taobao.action.share.pop_url", shareContent.popUrl);
		}

		if (shareContent.phoneNumberList != null) {
			param.put("com.android.taobao.action.share.phone_numbers", JSON.toJSONString(shareContent.phoneNumberList));
		}

		if (shareContent.markMap != null) {
			param.put("com.android.taobao.action.share.mark_map", JSON.toJSONString(shareContent.markMap));
		}

		// Unlike title or url, an empty string here counts as unset, so "" adds no key.
		if (!TextUtils.isEmpty(shareContent.smsTemplate)) {
			param.put("com.android.taobao.action.share.sms_templte", shareContent.smsTemplate);
		}

		if (!TextUtils.isEmpty(shareContent.qrTipsText)) {
			param.put("com.android.taobao.action.share.qr_tips_txt", shareContent.qrTipsText);
		}
		return param;
	}
}
