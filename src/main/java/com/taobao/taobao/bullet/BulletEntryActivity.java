/*
 * A transparent, title-less activity takes share data from its launching intent, passes it to the
 * share API's Bullet platform, and reports the outcome. onCreate and onNewIntent both run the same
 * sequence: first make sure a Bullet executor exists, then share. The outcome can arrive through
 * the share listener's failure code, a thrown exception, or a result delivered under REQ_CODE.
 * Each path shows a toast and finishes the activity; listener failures and returned results also
 * record a monitor alarm.
 */
package com.taobao.taobao.bullet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.globalmodel.TBShareContentContainer;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.share.multiapp.inter.IShareChannel;
import com.taobao.statistic.TBS;
import com.taobao.tao.log.TLog;
import com.ut.share.ShareApi;
import com.ut.share.ShareAppRegister;
import com.ut.share.SharePlatform;
import com.ut.share.ShareResponse;
import com.ut.share.data.ShareData;
import com.ut.share.executor.BulletExecutor;
import com.ut.share.executor.ExecutorFactory;
import com.ut.share.inter.ShareListener;

public class BulletEntryActivity extends Activity {
	private static final String TAG = "BulletEntryActivity" ;

	public static final int REQ_CODE = 1901;
	public static final String SHARE_DATA = "SHARE_DATA";

	/**
	 * init bullet sdk
	 */
	private void initBullet() {
		// Setup runs only when no Bullet executor is found or it holds no Bullet instance, so
		// repeat launches skip registration and the canShare call.
		BulletExecutor executor = (BulletExecutor) ExecutorFactory.getInstance().findExecutor(SharePlatform.Bullet);
		if (executor == null || executor.getBullet() == null) {
			IShareChannel shareChannel = ShareBizAdapter.getInstance().getShareChannel();
			ShareAppRegister.registerBullet(shareChannel.getBulletAppId());
			ShareApi.getInstance().canShare(BulletEntryActivity.this, SharePlatform.Bullet);
		}
	}

	/**
	 * share bullet
	 *
	 */
	private void shareBullet(Intent intent) {
		// With a null intent, data stays null and is still passed on to share.
		ShareData data = null;
		if (intent != null) {
			data = (ShareData) intent.getParcelableExtra(SHARE_DATA);
		}
		ShareApi.getInstance().share(this, SharePlatform.Bullet, data, true, new ShareListener() {
			@Override
			public void onResponse(ShareResponse resp) {
				TLog.logi(TAG,"onResponse resp.errorCode：" + resp.errorCode);
				// Only ERR_FAIL closes the activity here; other codes leave it open so
				// onActivityResult can report the result.
				switch (resp.errorCode) {
					case ERR_FAIL:
						Toast.makeText(BulletEntryActivity.this, "分享失败", Toast.LENGTH_LONG).show();
						AppMonitor.Alarm.commitFail("share","Share","SHARE_FAILED_BULLET","分享失败");
						finish();
						break;
					default:
						break;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request codes skip the toast and alarm but still reach finish below.
		if (requestCode == REQ_CODE) {
			String mesg = "未知错误";
			switch (resultCode) {
				// Code 0 equals Activity.RESULT_CANCELED and -1 equals RESULT_OK; any other code
				// keeps the unknown-error message.
				case 0:
					AppMonitor.Alarm.commitFail("share","Share","SHARE_CANCEL_BULLET", "分享取消");
					mesg = "分享取消";
					break;
				case -1:
                    TBShareContent shareContent = TBShareContentContainer.getInstance().getContent();
                    if (shareContent != null) {
                        // The success event is logged only when the container holds share content,
                        // but the success alarm is committed either way.
                        TBS.Ext.commitEvent(5002, shareContent.businessId, "zidan", ShareBizAdapter.getInstance().getLogin().getUserId(), new String[] {shareContent.url});
                    }
                    AppMonitor.Alarm.commitSuccess("share","Share","SHARE_SUC_BULLET");
                    mesg = "分享成功";
                    break;
				default:
					AppMonitor.Alarm.commitFail("share","Share","SHARE_ERR_BULLET","未知错误");
					break;
			}
            if (!TextUtils.isEmpty(mesg)) {
                Toast.makeText(BulletEntryActivity.this, mesg, Toast.LENGTH_LONG).show();
            }
        }
		// Finishing on every result closes the transparent activity whatever request code came
		// back.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView; the transparent bottom-left layout leaves the
		// screen beneath visible.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout ll = new LinearLayout(this);
		ll.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		ll.setBackgroundResource(android.R.color.transparent);
		setContentView(ll);
		// Any failure during setup or sharing is logged, shown to the user, and closes the
		// transparent activity.
		try {
			initBullet();
			shareBullet(getIntent());
		} catch (Throwable t) {
			TLog.loge(TAG, "BulletEntryActivity onCreate exception:" + t);
			Toast.makeText(BulletEntryActivity.this, "分享失败", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent below read the new share data instead of the
		// intent from creation.
		setIntent(intent);

		try {
			initBullet();
			shareBullet(getIntent());
		} catch (Throwable t) {
			TLog.logi(TAG, "BulletEntryActivity onNewIntent exception:" + t);
			Toast.makeText(BulletEntryActivity.this, "分享失败", Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
