/*
 * Base activity for the capture flow. onCreate reads the entry parameters, builds the upload
 * client and session, and then either finishes at once or applies the theme and the URI's query
 * parameters before calling init. Lifecycle callbacks are forwarded to the session, which is
 * closed in onDestroy. goNext decides how a step ends: on a return page it finishes with a result,
 * either directly or after an upload; otherwise subclasses move on through goToNormalNext. Child
 * pages are started for result with the parameters attached under the same extra key that
 * initTaopaiParams reads.
 */
package com.taobao.taopai.business.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.ShareBaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.module.upload.UploadManagerClient;
import com.taobao.taopai.business.module.upload.UploadObservables;
import com.taobao.taopai.business.session.DefaultTrackerFactory;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.session.SessionResult;
import com.taobao.taopai.business.share.model.PublishInfoBuilder;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.TaoPaiUtil;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.script.MontageWorkspaceManager;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.tracking.TixelMission;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPLogUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends ShareBaseActivity {

    private static final String TAG = "taopai-BaseActivity";


    /**
     * Null when the intent had neither the serialized extra nor data, or when the device check on
     * the URI path failed; onCreate then toasts and finishes.
     */
    public TaopaiParams mTaopaiParams;
    protected Context mContext;
    protected SessionBootstrap bootstrap;
    protected SessionClient session;
    protected TixelMission mTixelMission;
    /**
     * Set by goNext on a return page. finishPage(true) sets a result only once this is true.
     */
    protected boolean returnValid;

    public TixelMission getTixelMission() {
        return mTixelMission;
    }

    /**
     * Hook for subclasses. When it returns false, onCreate shows a toast and finishes without
     * setting a result.
     */
    public boolean isParamsAvailable(Intent intent) {
        return true;
    }

    /**
     * Supplies the extras for the result sent by finishPage(true). Null still gives RESULT_OK,
     * with an empty intent.
     */
    protected Bundle createResult() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        initTaopaiParams(intent);
        // These objects are created before super.onCreate and before the parameter checks, so the
        // session exists even when the activity finishes right away, and onDestroy can still close
        // it.
        uploadClient = new UploadManagerClient(this);
        bootstrap = new SessionBootstrap(this, savedInstanceState);
        bootstrap.setTrackerFactory(new DefaultTrackerFactory(mTaopaiParams));
        session = bootstrap.createSessionClient();
        mTixelMission = new TixelMission(session);
        mContext = this;
        Log.e(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        if (mTaopaiParams == null) {
            ToastUtil.toastShow(this, getString(R.string.taopai_not_support_phone));
            finish();
        } else if (supported) {
            // 修复无returnPage场景
            mTaopaiParams.fixReturnPage();
            //构建session
            session.initialize(intent);
            // Checked only after session.initialize, so subclasses can rely on the session being
            // initialized.
            if (!isParamsAvailable(intent)){
                ToastUtil.toastShow(this, "参数异常！");
                finishPage(false);
            } else {
                //传递外部传入的biz参数
                if (!TextUtils.isEmpty(mTaopaiParams.uri)) {
                    //xxxpage?bizinfo=a&bizType=testType
                    Uri originUri = Uri.parse(mTaopaiParams.uri);
                    // Every query parameter of the entry URI is copied into the session's biz
                    // info. For a repeated key, Uri.getQueryParameter returns only the first
                    // value.
                    Map<String, String> bizInfo = new HashMap<>();
                    for (String key : originUri.getQueryParameterNames()) {
                        bizInfo.put(key, originUri.getQueryParameter(key));
                    }
                    session.setBizInfo(bizInfo);
                }
                setTheme(mTaopaiParams.theme);
                init();
                // jsBack sends back navigation through goNext, so on a return page it also ends
                // with a result. jsFinished ignores its map.
                jsCallback = new JsFinishedCallback() {
                    @Override
                    public void jsFinished(Map<String, String> result) {
                    }

                    @Override
                    public void jsBack() {
                        //回退时判断最终跳转到什么页面
                        goNext();
                    }
                };
            }
        }
    }

    /**
     * 解析从不同渠道过来的参数
     *
     * @param intent 当前intent
     */
    private void initTaopaiParams(Intent intent) {
        // The URI path is taken only when the serialized extra is absent and data is present; it
        // runs the device check. Every other case reads the extra, which may be null, and marks
        // the device as supported without checking.
        if (intent.getSerializableExtra("taopai_enter_param") == null
                && intent.getData() != null){
            if ( taoPaiSupported() ) {
                Uri uri = intent.getData();
                mTaopaiParams = TaopaiParams.from(uri);
                // A new montage project in the default file directory is started only on the URI
                // path.
                MontageWorkspaceManager.with().newProject(new File(TPFileUtils.getDefaultFileDir(this)));
            }
        }else{
            mTaopaiParams = (TaopaiParams) intent.getSerializableExtra("taopai_enter_param");
            supported = true;
        }
    }

    @Deprecated
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (session != null) {
            session.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (session != null) {
            session.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (session != null) {
            session.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (session != null) {
            session.close();
        }
    }

    /**
     * Always finishes without setting a result.
     */
    protected final void finishPage() {
        finishPage(false);
    }

    /**
     * @param nextStep 为true且当前为返回页时回传结果
     */
    protected void finishPage(boolean nextStep) {
        // Needs all three conditions. Otherwise no result is set here, and the activity finishes
        // with whatever result was set earlier, if any.
        if (nextStep && isReturnPage() && returnValid) {
            Bundle result = createResult();
            Intent intent = new Intent();
            if (result != null) {
                intent.putExtras(result);
            }
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Every upload outcome ends here, error or not, so the caller always receives RESULT_OK and
     * must read any error from the bundle.
     */
    protected void finishSession(Bundle result) {
            Intent intent = new Intent();
            intent.putExtras(result);
            setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * 跳转到下一页
     * 判断是否为最后一页 是->return,
     */
    public boolean goNext() {
        // 需要返回过程
        if (isReturnPage() && !mTaopaiParams.syncUpload) {
            // Three cases. On a return page without syncUpload, the activity finishes now with
            // createResult's extras. On a return page with syncUpload, it uploads first and
            // finishes when the upload completes. Otherwise it calls goToNormalNext, and this also
            // covers missing parameters, since isReturnPage is then false.
            returnValid = true;
            finishPage(true);
        } else if (isReturnPage() && mTaopaiParams.syncUpload) {
            returnValid = true;
            syncUpload();
        } else {
            // 跳转到下一页
            goToNormalNext();
        }
        // isReturnPage is evaluated again here, after the finish or the upload has been started.
        return isReturnPage();
    }

    /**
     * Empty here; subclasses open their next page.
     */
    protected void goToNormalNext() {

    }

    protected final boolean isReturnPage() {
        return mTaopaiParams == null ? false : mTaopaiParams.isReturnPage(this);
    }

    protected final boolean isReturnPage(Activity fromActivity) {
        return mTaopaiParams == null ? false : mTaopaiParams.isReturnPage(fromActivity);
    }

    protected UploadManagerClient getUploadClient() {
        return uploadClient;
    }

    private UploadManagerClient uploadClient;

    /**
     * Uses request code 110 by default.
     */
    protected void startActivityWithTPParam(Intent intent) {
        startActivityWithTPParam(intent, ACTIVITY_RESUT_FORWRAD_RQ_CODE);
    }

    /**
     * Because the parameters travel as the extra that initTaopaiParams checks first, the next page
     * skips the device check.
     */
    protected void startActivityWithTPParam(Intent intent, int rqCode) {
        intent.putExtra("taopai_enter_param", mTaopaiParams);
        startActivityForResult(intent, rqCode);
    }

    public static final int ACTIVITY_RESUT_FORWRAD_RQ_CODE = 110;

    /**
     * 是否支持淘拍，返回false时，会在本界面显示解释内容。
     * 返回false时请手动跳转到其他页面。
     *
     * @return 是否支持淘拍
     */
    protected boolean taoPaiSupported() {
        // Code 0 means supported. Any other code replaces the content with a notice page and sets
        // the field supported, which onCreate reads.
        int result = TaoPaiUtil.isSupported();
        supported = result == 0;
        if (!supported) {
            setContentView(R.layout.taopai_activity_share_result);
            initToolbar(R.id.toolbar_taopai_share_result, R.id.toolbar_taopai_share_result_title, "视频录制");
            findViewById(R.id.btn_taopai_share_result_confirm_share_result).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });

            String tips;
            if (result == 1) {
                tips = getResources().getString(R.string.taopai_qn_recorder_low_sdk);
            } else if (result == 2) {
                tips = getResources().getString(R.string.taopai_qn_recorder_not_support_phone);
            } else if (result == 3 && TextUtils.equals(getApplication().getPackageName(), "com.taobao.qianniu")) {
                tips = getResources().getString(R.string.taopai_qn_recorder_update_qn);
            } else {
                tips = getResources().getString(R.string.taopai_recorder_open_fail);
            }
            ((TextView) findViewById(R.id.taopai_share_result_review_tip)).setText(tips);
        }

        // Reported for every device below API 21, whatever the check result was.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            TPUTUtil.onUnsupportedSystemVersion(Build.VERSION.SDK_INT);
        }
        return supported;
    }

    /**
     * 执行直接上传，完成后结束会话
     */
    protected void syncUpload(){
        // Both title and description are this tag plus the biz type, for example "from
        // sync_publish,bizType=x". No cover is uploaded and no tracker is used.
        String des = "from sync_publish,bizType=" + mTaopaiParams.bizType;
        ShareVideoInfo info = new PublishInfoBuilder().initialize(mTaopaiParams)
                .setTitle(des)
                .setDescription(des)
                .get();
        syncUpload(info);
    }

    protected void syncUpload(ShareVideoInfo info) {
        syncUpload(info, false);
    }

    protected void syncUpload(ShareVideoInfo info, boolean uploadCover) {
        syncUpload(info, uploadCover, null);
    }

    /**
     * syncPublish picks the path. Either the upload client's publishing upload runs and finishes
     * through TaskSubscriber, or a plain video upload runs behind a progress dialog and finishes
     * in onSyncUploadResponse.
     */
    protected void syncUpload(ShareVideoInfo info, boolean uploadCover, PublishTracker tracker) {
        // Sets the flag on the caller's own info object.
        info.uploadCover = uploadCover;
        if (mTaopaiParams.syncPublish) {
            Single<ShareVideoInfo> observable = uploadClient.newWeitaoUpload(info, tracker);
            observable.subscribe(new TaskSubscriber());
        } else {
            showProgress();
            // Each stage is forwarded to the tracker only when one was given. Progress is ignored,
            // and video and cover failures are both reported with code 1.
            Single<ShareVideoInfo> sv = UploadObservables.videoObservable(info, new UploadObservables.UploadCallback() {
                @Override
                public void onVideoStart() {
                    if (tracker != null) {
                        tracker.uploadVideoBegin(info.mLocalVideoPath);
                    }
                }

                @Override
                public void onVideoUploadCompleted(String fileId, String fileUrl) {
                    if (tracker != null) {
                        tracker.uploadVideoSuccess(info.mLocalVideoPath, fileUrl, fileId);
                    }
                }

                @Override
                public void onVideoProgress(int progress) {
                }

                @Override
                public void onVideoError(String error) {
                    if (tracker != null) {
                        tracker.uploadVideoFailed(1, error);
                    }
                }

                @Override
                public void onCoverStart() {
                    if (tracker != null) {
                        tracker.uploadImageBegin(info.mLocalVideoCoverPath);
                    }
                }

                @Override
                public void onCoverUploadCompleted(String file) {
                    if (tracker != null) {
                        tracker.uploadImageSuccess(info.mLocalVideoCoverPath, file);
                    }
                }

                @Override
                public void onCoverProgress(int progress) {
                }

                @Override
                public void onCoverError(String error) {
                    if (tracker != null) {
                        tracker.uploadImageFailed(1, error);
                    }
                }
            });
            // The BiConsumer form of subscribe delivers either the value or the error, with the
            // other argument null.
            sv.subscribe(this::onSyncUploadResponse);
        }
    }

    /**
     * Dismisses the progress dialog shown by syncUpload, then finishes with a SessionResult
     * holding the upload info or the throwable.
     */
    private void onSyncUploadResponse(ShareVideoInfo info, Throwable tr) {
        dismissProgress();
        Bundle result = new SessionResult.Builder().setProject(mTaopaiParams)
                .setSession(session)
                .setUploadInfo(info)
                .setError(tr)
                .get();
        finishSession(result);
    }

    /**
     * Observer for the publishing upload. Both outcomes finish the session; an error carries the
     * fixed message "publish error" and no upload info.
     */
    public class TaskSubscriber implements SingleObserver<ShareVideoInfo> {
        @Override
        public void onError(Throwable e) {
            Bundle result = new SessionResult.Builder().setProject(mTaopaiParams)
                    .setSession(session)
                    .setError("publish error")
                    .get();
            finishSession(result);
            TPLogUtils.d("onError: ");
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(ShareVideoInfo videoInfo) {
            TPLogUtils.d("onNext: ");
            Bundle result = new SessionResult.Builder().setProject(mTaopaiParams)
                    .setSession(session)
                    .setUploadInfo(videoInfo)
                    .get();
            finishSession(result);
            TPLogUtils.d("onCompleted: ");
        }
    }

}
