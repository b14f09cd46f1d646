/*
 * Entry points for Alipay authorization. openAlipayAuth opens the designer alipayAuth route
 * through Nav with the application context, and dispatchAuthResult hands a finished result to the
 * dialog data source singleton to show.
 */
package com.talvario.android.alipayauth;

import com.talvario.android.alipayauth.bean.AliPayAuthResult;
import com.talvario.android.alipayauth.dialog.AlipayAuthDialogDataSource;
import com.talvario.appinfo.AppGlobals;
import com.taobao.android.nav.Nav;

public class AlipayAuthManager {

	/**
	 * 打开支付宝授权功能
	 */
	public static void openAlipayAuth() {
		String url = "designer://m.designer.example/alipayAuth";
		Nav.f(AppGlobals.getApplication()).A(url);
	}

	/**
	 * 转发支付宝授权结果
	 */
	public static void dispatchAuthResult(AliPayAuthResult authResult) {
		AlipayAuthDialogDataSource.getInstance().showAuthResult(authResult);
	}
}
