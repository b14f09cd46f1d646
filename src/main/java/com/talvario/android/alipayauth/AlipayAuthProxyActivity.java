/*
 * Runs an Alipay account authorization as soon as this activity is created and reports how it
 * ended. startAlipayAuth builds the auth URL and hands it to the SDK's OpenAuthTask. A 9000 status
 * with an auth_code goes to handleAuthCode, which sends the code to the server through
 * AlipayAuthProvider. If the server answers SUCCESS but carries no data, checkUserInfo asks for
 * the user profile and decides from it. Each terminal branch calls sendAuthResult, which
 * broadcasts the result locally, forwards it to AlipayAuthManager after a delay and finishes the
 * activity.
 */
package com.talvario.android.alipayauth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.OpenAuthTask;
import com.talvario.android.alipayauth.bean.AliPayAuthResult;
import com.talvario.android.alipayauth.bean.AlipayAuthResponse;
import com.talvario.android.alipayauth.provider.AlipayAuthProvider;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.userauth.util.AlipayUserUtil;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseActivity;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.MainThreadUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AlipayAuthProxyActivity extends BaseActivity {

	public static final String TAG = "DesignerAlipayAuth";

	/**
	 * 打印bundle内容
	 */
	private static String bundleToString(Bundle bundle) {
		// A missing bundle is logged as the literal text "null" instead of failing.
		if (null == bundle) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			sb.append(key);
			sb.append("=>");
			// 授权码不写入日志
			sb.append("auth_code".equals(key) ? "***" : bundle.get(key));
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Used when the auth response has no data. With non-null info that shows no Alipay auth, a
	 * failure result is sent.
	 */
	private void checkUserInfo(String code, String resultCode) {
		// The answer comes back asynchronously, and each of its paths (error, null profile, authed
		// or not) calls sendAuthResult exactly once.
		DesignerUserAuthManager.queryUserInfo(new IRequestCallback<UserProInfoBean>() {
			@Override
			public void onError(Throwable throwable) {
				throwable.printStackTrace();
				DesignerLog.error(TAG, "in doAlipayAuthCheck, query user info onError: " + throwable.getMessage());
				sendAuthResult(false, code, resultCode, "获取用户信息失败");
			}

			@Override
			public void onSuccess(UserProInfoBean userInfoBean) {
				DesignerLog.info(TAG, "in doAlipayAuthCheck, query user info onSuccess");
				if (null != userInfoBean) {
					// 判断用户信息中是否有支付宝实名信息，如果有说明已经实名认证过了
					if (AlipayUserUtil.isAlipayAuthed(userInfoBean)) {
						String msg = "";
						// Type 1 gives the enterprise message and type 2 the personal one; any
						// other type still counts as success, with an empty message.
						int alipayUserType = AlipayUserUtil.getAlipayUserType(userInfoBean);
						// 支付宝授权成功的提示语
						switch (alipayUserType) {
							case 1:
								msg = "您当前的支付宝账户为企业账户";
								break;
							case 2:
								msg = "您当前的支付宝账户为个人账户";
								break;
							default:
								break;
						}
						sendAuthResult(true, code, resultCode, msg);
					} else {
						DesignerLog.warn(TAG, "in doAlipayAuthCheck, query user info onSuccess, the user is not alipay authed");
						sendAuthResult(false, code, resultCode, "支付宝授权失败");
					}
				} else {
					DesignerLog.warn(TAG,
									 "in doAlipayAuthCheck, query user info onSuccess, the userinfo response is null");
					sendAuthResult(false, code, resultCode, "获取用户信息失败");
				}
			}
		});
	}

	/**
	 * 处理auth_code
	 *
	 * @param authStatusCodeNum 支付宝授权状态码
	 * @param authCode          支付宝授权码
	 */
	private void handleAuthCode(int authStatusCodeNum, String authCode) {
		// The caller has already checked that authCode is non-empty, so the server always receives
		// a real code here.
		AlipayAuthProvider.doAuth(String.valueOf(authCode), new IRequestCallback<AlipayAuthResponse>() {
			@Override
			public void onError(Throwable throwable) {
				DesignerLog.error(TAG, "the alipay auth onError, the message is: " + throwable.getMessage());
				// No server reply exists on error, so the result code is passed as null.
				sendAuthResult(false, String.valueOf(authStatusCodeNum), null, "支付宝授权失败");
			}

			@Override
			public void onSuccess(AlipayAuthResponse authResponse) {
				if (null != authResponse) {
					String msg = "";
					// The check ignores case, so a server value of "success" also counts as
					// success.
					if ("SUCCESS".equalsIgnoreCase(authResponse.resultCode)) { // 支付宝授权成功
						DesignerLog.info(TAG, "alipay auth succeed!");
						if (null != authResponse.data) {
							// 支付宝授权成功的提示语
							switch (authResponse.data.alipayUserType) {
								case 1:
									msg = "您当前的支付宝账户为企业账户";
									break;
								case 2:
									msg = "您当前的支付宝账户为个人账户";
									break;
								default: break;
							}
							sendAuthResult(true, String.valueOf(authStatusCodeNum), authResponse.resultCode, msg);
						} else {
							// Without data, success is not assumed; the user profile decides
							// instead, and the server's result code is passed along.
							checkUserInfo(String.valueOf(authStatusCodeNum), authResponse.resultCode);
						}
					} else { // 支付宝授权失败，结果码失败
						// When the server gives no resultMsg, the log falls back to msg, which is
						// still empty on this path.
						DesignerLog.info(TAG, "alipay auth failed! the msg is: " + (!TextUtils.isEmpty(authResponse.resultMsg) ? authResponse.resultMsg : msg));
						sendAuthResult(false, String.valueOf(authStatusCodeNum), authResponse.resultCode, authResponse.resultMsg);
					}
				} else {
					sendAuthResult(false, String.valueOf(authStatusCodeNum), null, "授权结果为空");
					DesignerLog.error(TAG, "the alipay auth response is null!");
				}
			}
		});
	}

	/**
	 * Despite the parameter names, callers pass the SDK status code as text (for example "9000")
	 * and the server's result code or null, not messages. The local broadcast is sent at once, and
	 * the manager dispatch runs 500 ms later on the main thread.
	 */
	private void sendAuthResult(boolean isSuccess, String authCode, String failMsg, String msg) {
		AliPayAuthResult authResult = new AliPayAuthResult(isSuccess,
														   authCode,
														   failMsg,
														   msg);
		Intent intent = new Intent("action_alipay_auth_result");
		intent.putExtra("result", authResult);
		LocalBroadcastManager.getInstance(AppGlobals.getApplication()).sendBroadcast(intent);
		// 转发支付宝实名结果
		MainThreadUtils.postDelayed(() -> AlipayAuthManager.dispatchAuthResult(authResult), 500L);
		finish();
	}

	/**
	 * 启动支付宝授权
	 */
	public void startAlipayAuth() {
		Map<String, String> paramsMap = new HashMap<>();
		// Uri.Builder encodes each appended value and keeps them in the order they are added.
		Uri.Builder uriBuilder = Uri.parse("https://authweb.alipay.com/auth").buildUpon();
		uriBuilder.appendQueryParameter("auth_type", "PURE_OAUTH_SDK");
		uriBuilder.appendQueryParameter("app_id", "YOUR_ALIPAY_APP_ID");
		uriBuilder.appendQueryParameter("scope", "auth_user");
		uriBuilder.appendQueryParameter("state", "init");

		// The SDK reads the auth URL from this map under the key "url".
		paramsMap.put("url", uriBuilder.toString());

		final WeakReference<Activity> act = new WeakReference<Activity>(this);
		OpenAuthTask openAuthTask = new OpenAuthTask(this);
		openAuthTask.execute("designerApp", OpenAuthTask.BizType.AccountAuth, paramsMap, (resultCode, memo, bundle) -> {
			DesignerLog.info(TAG, "alipay auth onResult, the code is: " + resultCode + ", the message is: " + memo + ", the bundle msg is: " + bundleToString(bundle));
			// Only 9000 and the failure codes 4000, 4001 and 5000 produce a result; any other
			// status is only logged.
			switch (resultCode) {
				case 9000:// 支付宝授权成功
					// A 9000 status without an auth_code is reported as a failure with code "9000"
					// instead of being sent to the server.
					if (null != bundle && !TextUtils.isEmpty(bundle.getString("auth_code"))) {
						handleAuthCode(9000, bundle.getString("auth_code"));
					} else {
						DesignerLog.warn(TAG, "alipay auth succeed, the auth_code is null");
						sendAuthResult(false, String.valueOf(resultCode), null, "授权码获取失败");
					}
					break;
				// 支付宝授权失败
				case 4000:
				case 4001:
				case 5000:
					DesignerLog.error(TAG, "alipay auth failed, the code is: " + resultCode + ", the message: " + memo);
					sendAuthResult(false, String.valueOf(resultCode), null, memo);
					break;
				default:
					break;
			}
		}, true);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启动支付宝授权
		startAlipayAuth();
	}
}
