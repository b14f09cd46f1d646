/*
 * Shows the signed-in user's avatar and nickname from the Userinfo singleton and lets the user
 * change them. Tapping the avatar row opens a photo picker for result with request code 1000.
 * onActivityResult passes the chosen path to doUploadAvatar, which uploads the file on an io
 * scheduler. doUpdateUserInfo then sends the new URL with the current nickname and, on success,
 * stores the URL in Userinfo and redraws the views. A loading dialog covers the upload and the
 * update, and the two subscriptions held in fields are disposed in onDestroy.
 */
package com.talvario.designermine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvario.base.BaseActivity;
import com.talvario.commonview.SimpleLoadingDialog;
import com.talvario.designermine.bean.UpdateUserinfoBean;
import com.talvario.designermine.provider.UserinfoProvider;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.utils.RxUtil;
import com.taobao.android.nav.Nav;
import com.taobao.android.publisher.publish.IUploadCallback;
import com.taobao.android.publisher.service.upload.FileUploadManager;
import com.taobao.ihomed.R;
import com.taobao.tao.Globals;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditUserInfoActivity extends BaseActivity {

    private ImageView mBack = null;
    private View mAreaAvatar = null;
    private View mAreaNickname = null;
    private TUrlImageView mAvatar = null;
    private TTextView mTvNickname = null;
    /**
     * Subscription of the current avatar upload. It is disposed before a new upload starts and in
     * onDestroy, so at most one upload result is observed.
     */
    private Disposable mDispoableUpdateAvatar = null;
    /**
     * Subscription of the current profile update request, replaced and disposed the same way as
     * the upload one.
     */
    private Disposable mDispoableUpdateUserinfo = null;
    /**
     * Created lazily by showLoading and reused for every later upload.
     */
    private SimpleLoadingDialog mLoadingDialog = null;

    @Override
    public String getPageName() {
        return "Page_designerMy";
    }

    @Override
    public String getEventName() {
        return "a2157c.14569603";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_userinfo);
        initView();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.back);
        if (mBack != null) {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditUserInfoActivity.this.finish();
                }
            });
        }

        mAreaAvatar = findViewById(R.id.avatar_area);
        mAreaNickname = findViewById(R.id.nickname_area);

        if (mAreaAvatar != null) {
            mAreaAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toEditAvatar();
                }
            });
        }

        if (mAreaNickname != null) {
            mAreaNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toEditNickName();
                }
            });
        }

        mAvatar = (TUrlImageView) findViewById(R.id.user_avatar);
        mTvNickname = (TTextView) findViewById(R.id.nick_hint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, for example from the nickname
        // screen, so the views pick up Userinfo's current values.
        refreshUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops upload and update callbacks from touching views after the activity
        // is gone.
        RxUtil.dispose(mDispoableUpdateAvatar);
        RxUtil.dispose(mDispoableUpdateUserinfo);
        super.onDestroy();
    }

    private void toEditAvatar() {
        Bundle data = new Bundle();
        // Asks the picker for one photo with a camera option. The request code set here and in
        // forResult must match the 1000 checked in onActivityResult.
        data.putInt("pickBizType", 1);
        data.putInt("maxPickCount", 1);
        data.putBoolean("showCamera", true);
        data.putInt("requestCode", 1000);
        Nav.from(this).withExtras(data).forResult(1000).toUri("tmall://page.tm/photoPickerNew");
    }

    private void toEditNickName() {
        Jumper.getInstance().jump("EDIT_NICKNAME", null);
    }

    /**
     * Reads the avatar URL and nickname from the Userinfo singleton. The null checks cover layouts
     * that lack either view.
     */
    public void refreshUserInfo() {
        if (mAvatar != null) {
            mAvatar.setImageUrl(Userinfo.getInstance().getAvatar());
        }

        if (mTvNickname != null) {
            mTvNickname.setText(Userinfo.getInstance().getNickName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker that returns no Intent or no extras, as when it is cancelled, falls through
        // without starting an upload.
        if (requestCode == 1000 && data != null && data.getExtras() != null) {
            String picPath = data.getExtras().getString("photoPath");
            doUploadAvatar(picPath);
        }
    }

    private void doUploadAvatar(final String picPath) {
        // Drops any earlier upload's subscription so that its result can no longer trigger a
        // profile update.
        RxUtil.dispose(mDispoableUpdateAvatar);
        showLoading();

        // Both the upload and its observer run on io threads. onNext therefore calls
        // doUpdateUserInfo off the main thread, while onError switches to the UI thread before
        // showing the toast and hiding the dialog.
        doUploadObservable(picPath).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDispoableUpdateAvatar = d;
                }

                @Override
                public void onNext(String s) {
                    // The loading dialog stays up here; doUpdateUserInfo hides it when the update
                    // completes or fails.
                    doUpdateUserInfo(s);
                }

                @Override
                public void onError(Throwable e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Globals.getApplication(), EditUserInfoActivity.this.getResources().getText(R.string.update_avatar_failed), Toast.LENGTH_SHORT).show();
                            hideLoading();
                        }
                    });

                }

                @Override
                public void onComplete() {

                }
            });
        }

    /**
     * Wraps the callback-based FileUploadManager in an Observable that emits the uploaded file's
     * URL once and then completes, or errors if the upload fails. Each subscription starts a new
     * upload task.
     */
    private Observable<String> doUploadObservable(final String picPath) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                final FileUploadManager uploadManager = new FileUploadManager();
                uploadManager.addTaskWithBizCode(picPath, new IUploadCallback() {
                    @Override
                    public void onStart(String tag) {

                    }

                    @Override
                    public void onProgress(String tag, int progress) {

                    }

                    @Override
                    public void onFailed(String tag, String errorMsg) {
                        // Checking for disposal first keeps a late upload callback from emitting
                        // into a stream that is already disposed.
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception());
                        }
                    }

                    @Override
                    public void onSuc(String tag, String url) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(url);
                            emitter.onComplete();
                        }
                    }
                }, "ihomepublish");
            }
        });

    }

    /**
     * Sends the new avatar URL together with the nickname already in Userinfo, so only the avatar
     * changes. Results are observed on the main thread, where the toast, the Userinfo update and
     * the view refresh run.
     */
    private void doUpdateUserInfo(final String avatarUrl) {
        RxUtil.dispose(mDispoableUpdateUserinfo);
        UserinfoProvider.updateUserinfo(avatarUrl, Userinfo.getInstance().getNickName())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateUserinfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDispoableUpdateUserinfo = d;
                    }

                    @Override
                    public void onNext(UpdateUserinfoBean updateUserinfoBean) {
                        Toast.makeText(Globals.getApplication(), EditUserInfoActivity.this.getResources().getText(R.string.update_avatar_succeed), Toast.LENGTH_SHORT).show();
                        // The local avatar is updated only after the update request has emitted a
                        // result.
                        Userinfo.getInstance().setAvatar(avatarUrl);
                        refreshUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(Globals.getApplication(), EditUserInfoActivity.this.getResources().getText(R.string.update_avatar_failed), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // On success the dialog is hidden here rather than in onNext; onError
                        // covers the failure path.
                        hideLoading();
                    }
                });
    }

    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new SimpleLoadingDialog(this);
        }
        // Prevents showing the same dialog a second time if a new upload starts while it is still
        // visible.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
