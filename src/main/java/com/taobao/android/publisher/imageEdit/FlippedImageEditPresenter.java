/*
 * Presenter for a picture-editing screen of a post. init copies the post's pictures into editable
 * objects, reads the focus index and caller name from the launching intent, collects each
 * picture's origin path, and then refreshes the view's pager. doExecutorMergeFilterBitmapTask runs
 * a model task that takes the view's merged edit data and passes it to the next step. A back press
 * either finishes the screen with a result holding the caller name, paths and merged data, or, for
 * one caller, asks for confirmation first. init must run first, because every other method relies
 * on the context and lists it sets.
 */
package com.taobao.android.publisher.imageEdit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.base.data.UgcPost;
import com.taobao.android.publisher.imageEdit.data.EditUgcPic;
import com.taobao.android.publisher.publish.view.TMDialog;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.ihomed.R;

import io.reactivex.Emitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FlippedImageEditPresenter extends IImageEditContract.Presenter {

    public final static int REQUEST_ADD_TAG = 101;
	private Context mContext;

    public int mScrollOffset;
    public int mPagerFocusIndex;
    public String mCallerPagerName;
    public ArrayList<String> mPhotoPaths;
    public UgcPost mUgcPost;

    private boolean mIsInFilterTuningMode = false;
    /**
     * Editable copies of the post's pictures, in the post's order, built in init; mPhotoPaths is
     * derived from this list.
     */
    public ArrayList<EditUgcPic> mSourceList;

	public void init(Context context, UgcPost ugcPost) {
		mContext = context;
        mUgcPost = ugcPost;

        mSourceList = new ArrayList<>();
        for (UgcPic ugcPic : mUgcPost.getPicList()) {
            // Writing the picture to JSON and parsing it back builds a new EditUgcPic with the
            // same named fields, so edits to the copy do not change the UgcPic held by the post.
            EditUgcPic editUgcPic = JSONObject.parseObject(JSONObject.toJSONString(ugcPic), EditUgcPic.class);
            mSourceList.add(editUgcPic);
        }

        mScrollOffset = DeviceUtils.dp2px(context, 12.0F);
        // This order matters: parseInputParams reads mSourceList to build mPhotoPaths, and
        // updateViewPager then checks mPhotoPaths.
        parseInputParams();
        updateViewPager();
	}

    private void updateViewPager() {
        // The pager is refreshed only when at least one path was collected; a null or empty path
        // list takes the unexpected-finish path instead.
        if (mPhotoPaths != null && mPhotoPaths.size() > 0) {
            mView.updateViewPager();
            return;
        }
        finishSelfByUnexpected();
    }

    public void parseInputParams() {
        Activity activity = (Activity) mContext;
        Intent intent = activity.getIntent();
        if (intent.getExtras() != null) {
            mPagerFocusIndex = intent.getExtras().getInt("focusIndex", 0);
        }
        mPagerFocusIndex = intent.getIntExtra("focusIndex", 0);
        mCallerPagerName = intent.getStringExtra("caller_name");

        // Null entries are skipped, so three pictures with a null second one yield two paths.
        if (mSourceList != null && mSourceList.size() > 0) {
            int size = mSourceList.size();
            mPhotoPaths = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                EditUgcPic data = mSourceList.get(i);
                if (data != null) {
                    mPhotoPaths.add(data.getOriginPath());
                }
            }
            mView.updateBackIcon(true);

        } else {
            finishSelfByUnexpected();
        }
    }

    public void doExecutorMergeFilterBitmapTask() {
        mView.showLoading();
        // The model runs this consumer, which emits the view's merged list once and completes; the
        // success consumer then hides the loading view and passes the list on, and the error
        // consumer hides it and logs the failure.
        Disposable d = mModel.generate(new Consumer<Emitter<ArrayList<EditUgcPic>>>() {
            @Override
            public void accept(Emitter<ArrayList<EditUgcPic>> emitter) throws Exception {
                ArrayList<EditUgcPic> list = mView.getMergeResultData();
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribe(new Consumer<ArrayList<EditUgcPic>>() {
            @Override
            public void accept(ArrayList<EditUgcPic> result) throws Exception {
                mView.dismissLoading();
                ArrayList<UgcPic> picList = new ArrayList<>();
                // addAll compiles because EditUgcPic is a UgcPic, so the merged items are passed
                // on unchanged under the wider list type.
                picList.addAll(result);
                mView.enterNextStep(picList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.dismissLoading();
                Log.e("FlippedImageEdit", "merge filter bitmap failed", throwable);
            }
        });
        addSubscribe(d);
    }

	public boolean onBackPressed() {
        // For this caller the method returns false and leaves finishing to the dialog; every other
        // caller finishes at once and gets true.
        if (TextUtils.equals(mCallerPagerName, "flippedTopicPost")) {
            showConfirmDialog();
            return false;
        }
        
        finishSelfByBackPressed();
        return true;
	}

    private void showConfirmDialog() {
        TMDialog.Builder builder = new TMDialog.Builder(mContext);
        builder.setMessage(mContext.getString(R.string.tm_fun_clear_data_tip));
        builder.setDialogButtons(new String[]{mContext.getString(R.string.tm_fun_mark_cancel), mContext.getString(R.string.tm_fun_mark_clear)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the first button in the array, the cancel label; any other index
                // finishes the screen, and every click dismisses the dialog.
                if (which != 0) {
                    finishSelfByBackPressed();
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void finishSelfByBackPressed() {
        ArrayList<EditUgcPic> mergeResults = mView.getMergeResultData();
        // The result carries the caller name, the original path list and the current merged edit
        // data; the activity then finishes with result code 98981.
        Intent intent = new Intent();
        intent.putExtra("caller_name", mCallerPagerName);
        intent.putExtra("edit_cancle_photos", mPhotoPaths);
        intent.putExtra("key_selected_tag", mergeResults);
        ((Activity) mContext).setResult(98981, intent);
        ((Activity) mContext).finish();
    }

    private void finishSelfByUnexpected() {
    }

    @Override
    public void onDestroy() {
        // The model is released before the superclass cleanup runs.
        mModel.release();
        super.onDestroy();
    }

	public final boolean isInFilterTuningMode() {
		return mIsInFilterTuningMode;
	}
}
