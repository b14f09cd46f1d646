/*
 * Fallback handler for channels that have no real implementation. It reports every content as
 * unsupported, and if share is called anyway it only shows a long toast in debug builds and does
 * not touch the listener.
 */
package com.talvario.designergroupshare.share.impl;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talvario.appinfo.AppConfig;
import com.talvario.designergroupshare.share.interf.IShareHandler;
import com.talvario.designergroupshare.share.interf.IShareListener;
import com.talvario.panel.share.DesignerShareContent;

final public class DefaultShareHandler implements IShareHandler {


	@Override
	public void share(@NonNull Context context, @NonNull DesignerShareContent shareContent, IShareListener shareListener) {
		if (AppConfig.isDebug) {
			Toast.makeText(context.getApplicationContext(), "不支持的分享渠道", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean shareSupported(DesignerShareContent shareContent) {
		return false;
	}
}
