/*
 * Lets the user pick one photo, shrinks and saves it to the external cache, uploads it, and can
 * then record the uploaded URL as the user's avatar. gotoPickHeadActivity opens the picker; its
 * result starts SaveAvatarTask, which decodes and writes a JPEG off the main thread and passes the
 * path to uploadUserPhoto. The upload listener closes the progress dialog and calls
 * changeUserHeaderUrl, which either sends UserHeadRequest first or reports success straight away.
 * Every failure ends in errorCallback, which shows a toast and notifies whichever of the two
 * optional listeners is set. mContext is cast to Activity for the picker and the dialog, so those
 * paths need an Activity context.
 */
package com.taobao.homeai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;
import android.widget.Toast;

import com.taobao.accs.utl.JsonUtility;
import com.taobao.android.nav.Nav;
import com.taobao.android.statehub.StateHub;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.foundation.mtop.mtopfit.Mtopfit;
import com.taobao.homeai.jsbridge.weex.AvoidOnResult;
import com.taobao.homeai.view.IHomeToast;
import com.taobao.ihomed.R;
import com.taobao.tao.log.TLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.brinoro.export.ITaskListener;
import com.brinoro.export.ITaskResult;
import com.brinoro.export.IUploaderManager;
import com.brinoro.export.IUploaderTask;
import com.brinoro.export.TaskError;
import com.brinoro.export.UploaderCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class UserHeadBusiness {
    public static final String AUTO_COMMIT = "commitToUseProfile";
    /**
     * Generic result listener; here both methods carry a String, the uploaded image URL on success
     * or the same failure text that errorCallback shows in its toast.
     */
    public interface CallBack<T> {
        void onSuccess(T result);

        void onFail(T resultMessage);
    }

    /**
     * Route URI that Nav turns into the picker Intent; the picked file is read back from the
     * result's photoPath extra.
     */
    private final String pickPath = "tmall://page.tm/photoPickerNew?biz_scene=iHomeImage&scene=iHomeImage&maxPickCount=1&pickBizType=1&showCamera=true";
    private Context mContext;
    /**
     * Defaults to true, so unless it is cleared, a finished upload goes through UserHeadRequest
     * before success is reported.
     */
    private boolean isAutoUpdateUserHeadInfo = true;
    /**
     * Set only when showLoadingProgress runs while the Activity is not finishing, so it can stay
     * null; dismissLoadingProgress checks for that.
     */
    private ProgressDialog loadingProgress;

    private CallBack<String> callback;
    /**
     * Web bridge callback given by the second constructor; it receives a JSON string with imgUrl
     * on success, or error() on failure.
     */
    private WVCallBackContext imageCallback;

    public UserHeadBusiness(Context context) {
        this.mContext = context;
    }

    public UserHeadBusiness(Context context, WVCallBackContext imageCallback) {
        this.mContext = context;
        this.imageCallback = imageCallback;
    }

    /**
     * Read only after a successful upload, so it can be changed at any point before that.
     */
    public void setAutoUpdateUserHeadInfo(boolean autoUpdateUserHeadInfo) {
        isAutoUpdateUserHeadInfo = autoUpdateUserHeadInfo;
    }

    /**
     * Starts the whole flow; request code 2 goes to AvoidOnResult, and the result comes back in
     * the anonymous callback instead of the Activity's own onActivityResult.
     */
    public void gotoPickHeadActivity() {
        Intent intent = Nav.from(mContext).intentForUri(pickPath);
        new AvoidOnResult((Activity) mContext).startForResult(intent, 2, new AvoidOnResult.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // A cancelled pick, a null Intent or an empty photoPath all count as failure and
                // go to errorCallback before any dialog is shown.
                if (resultCode == Activity.RESULT_OK && null != data && !TextUtils.isEmpty(data.getStringExtra("photoPath"))) {
                    String imagePath = data.getStringExtra("photoPath");
                    // The dialog opens before the background work starts and is closed in the
                    // upload listener.
                    showLoadingProgress(mContext.getResources().getString(R.string.updating_avater), mContext.getResources().getString(R.string.update_avater_note));
                    //压缩图片，并产生新的图，用新图上传。
                    new SaveAvatarTask().execute(imagePath);
                } else {
                    errorCallback();
                }
            }
        });
    }
    
    /**
     * Shared failure path: the toast, then error() on the web bridge, then onFail with the same
     * message string; either listener, both, or neither may be set.
     */
    private void errorCallback(){
        IHomeToast.makeText(mContext, mContext.getString(R.string.str_photo_upload_err), Toast.LENGTH_SHORT).show();
        if(null != imageCallback){
            imageCallback.error();
        }
        if(null != callback){
            callback.onFail(mContext.getString(R.string.str_photo_upload_err));
        }
    }

    /**
     * With auto-update on, success is reported only once the server accepts the new URL; with it
     * off, the uploaded URL is reported right away and no request is sent.
     */
    private void changeUserHeaderUrl(final String url) {
        if (isAutoUpdateUserHeadInfo) {
            new UserHeadRequest().upDateUserHead(url,new UserHeadRequest.CallBack() {
                @Override
                public void onSuccess() {
                    // Listeners hear of success first; after that the login state gets the URL and
                    // StateHub keeps it under modifyPortraitSuccess for later readers.
                    onSuccessCallback(url);
                    IHomeLogin.instance().setHeadPicNick(url);
                    StateHub.getInstance().setRetainedValue("modifyPortraitSuccess", url);
                }

                @Override
                public void onFail() {
                    errorCallback();
                }
            });
        } else {
            onSuccessCallback(url);
        }
    }
    
    /**
     * Counterpart of errorCallback: a toast plus both optional listeners, with the web bridge
     * getting JSON and CallBack getting the bare URL.
     */
    private void onSuccessCallback(String url){
        IHomeToast.makeText(mContext, mContext.getString(R.string.str_photo_upload_success), Toast.LENGTH_SHORT).show();
        if(null != imageCallback){
            // For a URL U this builds the string {"imgUrl":"U"}.
            JsonUtility.JsonObjectBuilder jsonBuilder = new JsonUtility.JsonObjectBuilder();
            jsonBuilder.put("imgUrl",url);
            String jsonStr = jsonBuilder.build().toString();
            imageCallback.success(jsonStr);
        }
        if(null != callback){
            callback.onSuccess(url);
        }
    }

    private void showLoadingProgress(String title, String content) {
        // A finishing Activity has no usable window for a new dialog, so in that case no dialog is
        // created and loadingProgress keeps its old value.
        if (!((Activity)mContext).isFinishing()) {
            loadingProgress = new ProgressDialog(mContext);
            loadingProgress.setTitle(title);
            loadingProgress.setMessage(content);
            // The user can dismiss the dialog, but that does not stop the save or the upload.
            loadingProgress.setCancelable(true);
            loadingProgress.show();
        }
    }

    /**
     * Inner, non-static AsyncTask so it can reach mContext and the outer methods; doInBackground
     * runs off the main thread and onPostExecute runs back on it.
     */
    @SuppressLint("StaticFieldLeak")
    class SaveAvatarTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass: with inJustDecodeBounds set, decodeFile only fills outWidth and
            // outHeight and allocates no pixels, which is enough to choose the sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(params[0], options);
            options.inSampleSize = calculateInSampleSize(options, 300, 300);
            options.inJustDecodeBounds = false;
            // Second pass decodes the reduced image; an unreadable file gives null here, which
            // saveImage turns into an empty path.
            Bitmap tempOriginalImage = BitmapFactory.decodeFile(params[0], options);
            return saveImage(tempOriginalImage);
        }

        @Override
        protected void onPostExecute(String path) {
            // An empty path means the decode or the file write failed, so nothing is uploaded.
            if (!TextUtils.isEmpty(path)) {
                uploadUserPhoto(path);
            } else {
                errorCallback();
            }

        }

        /**
         * Returns the larger rounded ratio of image side to target side, or 1 when neither side
         * exceeds the target. For 4000x3000 against 300x300: width ratio round(13.33)=13, height
         * ratio round(10.0)=10, result 13; the decoder uses a power of two, so 13 acts as 8 and
         * gives about 500x375. A 400-pixel side gives round(1.33)=1, so no reduction.
         */
        private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            int ret = 1;
            final int height = options.outHeight;
            final int width = options.outWidth;

            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);

                ret = (heightRatio < widthRatio) ? widthRatio : heightRatio;
            }

            return ret;
        }

        /**
         * Writes the bitmap as JPEG at quality 100 to avatar/avatar.jpg under the external cache
         * dir and returns its absolute path, or "" for a null bitmap, unmounted storage or an IO
         * error.
         */
        private String saveImage(Bitmap reviseBm) {
            String path = "";
            if (null == reviseBm) {
                return path;
            }
            String externalStorageState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The whole JPEG is built in memory first and then written to the file in one
                // call.
                reviseBm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                File dirsFile = new File(mContext.getExternalCacheDir(), "avatar");
                if (!dirsFile.exists()) {
                    dirsFile.mkdirs();
                }
                File file = null;
                try {
                    file = new File(dirsFile.getAbsolutePath() + "/avatar.jpg");
                    // The file name is fixed, so each run deletes the previous avatar file and
                    // creates a new empty one.
                    if (file.exists()) {
                        file.delete();
                    }

                    file.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        fileOutputStream.write(baos.toByteArray());
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        // The bitmap is recycled only after a successful write, once its pixels
                        // are no longer needed.
                        if (null != reviseBm && !reviseBm.isRecycled()) {
                            reviseBm.recycle();//回收图片所占的内存
                        }
                        return file.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return path;
        }
    }

    /**
     * Hands the saved file to the uploader from UploaderCreator; the listener runs on a Handler
     * bound to the main looper, so dialog and toast calls happen on the UI thread.
     */
    private void uploadUserPhoto(final String filePath) {
        IUploaderManager uploaderManager = UploaderCreator.get();
        uploaderManager.uploadAsync(new IUploaderTask() {

            @NonNull
            @Override
            public String getBizType() {
                return "mytaobao";
            }

            @NonNull
            @Override
            public String getFilePath() {
                return filePath;
            }

            @NonNull
            @Override
            public String getFileType() {
                return ".jpg";
            }

            @Nullable
            @Override
            public Map<String, String> getMetaInfo() {
                // No extra metadata is sent with the file.
                return null;
            }
        }, new ITaskListener() {

            // Wait, start, resume, pause, cancel and progress events are ignored; only onSuccess
            // and onFailure move the flow on.
            @Override
            public void onWait(IUploaderTask task) {

            }

            @Override
            public void onStart(IUploaderTask task) {

            }

            @Override
            public void onResume(IUploaderTask task) {

            }

            @Override
            public void onPause(IUploaderTask task) {
            }

            @Override
            public void onSuccess(IUploaderTask task, ITaskResult result) {
                dismissLoadingProgress();
                // A success result with no file URL is treated as failure.
                if (null != result && !TextUtils.isEmpty(result.getFileUrl())) {
                    changeUserHeaderUrl(result.getFileUrl());
                } else {
                    errorCallback();
                }
            }

            @Override
            public void onFailure(IUploaderTask task, TaskError code) {
                dismissLoadingProgress();
                errorCallback();
            }

            @Override
            public void onCancel(IUploaderTask task) {

            }

            @Override
            public void onProgress(IUploaderTask task, int percent) {
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /**
     * Uses the same finishing check as showLoadingProgress; the null check covers the case where
     * no dialog was ever created.
     */
    private void dismissLoadingProgress() {
        if (!((Activity)mContext).isFinishing()) {
            if (null != loadingProgress) {
                loadingProgress.dismiss();
            }
        }
    }

    
    
    /**
     * Static helper that sends the new picture URL to the server and maps every outcome to its own
     * CallBack.
     */
    public static class UserHeadRequest{
        public void upDateUserHead(final String url, final CallBack callBack){
            UserHeadRequest.Request request = new UserHeadRequest.Request();
            request.setPicUrl(url);
            // Mtopfit.build pairs the request object with the listener, and execute() sends it;
            // the outcome arrives in one of the three listener methods.
            Mtopfit.build(request, new IRemoteBaseListener() {

                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    TLog.loge("UserHeadRequest", "upLoadUserHead onSystemError");
                    callBack.onFail();
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    try {
                        if (mtopResponse != null && null != mtopResponse.getDataJsonObject()) {
                            // Only a data field equal to the string "true" counts as success; any
                            // other value, or a missing response or data object, calls onFail.
                            if ("true".equals(mtopResponse.getDataJsonObject().optString("data"))) {
                                callBack.onSuccess();
                            } else {
                                callBack.onFail();
                            }
                        } else {
                            callBack.onFail();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        callBack.onFail();
                    }
                    TLog.loge("UserHeadRequest", "upLoadUserHead success");
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    TLog.loge("UserHeadRequest", "upLoadUserHead onError");
                    callBack.onFail();
                }
            }).execute();
        }

        public interface CallBack{
            void onSuccess();
            void onFail();
        }

        /**
         * Data object passed to Mtopfit.build; API_NAME and VERSION name the call this class
         * makes, and PicUrl holds the URL set by upDateUserHead.
         */
        public class Request implements IMTOPDataObject {
            private String API_NAME = "mtop.taobao.aihome.user.update";
            private String VERSION = "1.0";
            private boolean NEED_ECODE = false;
            private boolean NEED_SESSION = true;
            private String PicUrl;

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public String getAPI_NAME() {
                return API_NAME;
            }

            public void setAPI_NAME(String API_NAME) {
                this.API_NAME = API_NAME;
            }

            public String getVERSION() {
                return VERSION;
            }

            public void setVERSION(String VERSION) {
                this.VERSION = VERSION;
            }

            public boolean isNEED_ECODE() {
                return NEED_ECODE;
            }

            public void setNEED_ECODE(boolean NEED_ECODE) {
                this.NEED_ECODE = NEED_ECODE;
            }

            public boolean isNEED_SESSION() {
                return NEED_SESSION;
            }

            public void setNEED_SESSION(boolean NEED_SESSION) {
                this.NEED_SESSION = NEED_SESSION;
            }

            @Override
            public String toString() {
                return "TacMtopRequest{" +
                        "API_NAME='" + API_NAME + '\'' +
                        ", VERSION='" + VERSION + '\'' +
                        ", NEED_ECODE=" + NEED_ECODE +
                        ", NEED_SESSION=" + NEED_SESSION +
                        ", PicUrl='" + PicUrl + '\'' +
                        '}';
            }
        }
    }
}
