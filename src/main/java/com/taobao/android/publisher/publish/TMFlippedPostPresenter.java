/*
 * Presenter for an image-post editing screen that keeps the picked pictures, tags, circle and
 * text, and drives a three-stage publish. init copies the incoming UgcPost into working lists,
 * restores a draft named by the launching intent, and creates the compress and upload managers.
 * onActionNextClick resets the counters and compresses every picture. The compress callback
 * uploads each compressed file, and the upload callback counts finished uploads. When the count
 * reaches the picture count, it either reports failure or hands the uploaded URLs to
 * TMFunMarkBusiness, which calls back onPublishSuccess or onPublishFail. init must run before any
 * other method, because it creates mResultList and both managers.
 */
package com.taobao.android.publisher.publish;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.taobao.android.nav.Nav;
import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.base.TMNav;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.base.data.UgcPost;
import com.taobao.android.publisher.publish.compress.CompressManager;
import com.taobao.android.publisher.publish.data.PostUgcPic;
import com.taobao.android.publisher.publish.draft.DraftDataDao;
import com.taobao.android.publisher.publish.draft.DraftDbManager;
import com.taobao.android.publisher.publish.model.SelectItem;
import com.taobao.android.publisher.publish.view.TMDialog;
import com.taobao.android.publisher.service.DataService;
import com.taobao.android.publisher.service.appmonitor.AMConstant;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.FileUtil;
import com.taobao.android.publisher.util.ImageUtils;
import com.taobao.android.publisher.util.OrangeUtil;
import com.taobao.android.publisher.util.TMRewriteEngineUtils;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.bizrouter.TPControllerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TMFlippedPostPresenter extends ITopicPostContract.AbstractPresenter implements IPublishCallBack{

    private static final String TAG = "TMFlippedPostPresenter";

    private Context mContext;

    /**
     * Request codes for screens opened from here; onActivityResult handles the circle, tag and
     * preview codes, while the photo-add code is passed to the photo picker in
     * go2PhotoPickerActivity.
     */
    public static final int REQUEST_CODE_PHOTO_ADD = 103;
    public static final int REQUEST_CODE_TAG_ADD = 104;
    public static final int REQUEST_CODE_PREVIEW = 105;
    public static final int REQUEST_CODE_CIRCLE = 106;


    /**
     * Both colors stay 0 until init reads them from resources.
     */
    public int mRedColor = 0;
    public int mNormalColor = 0;
    /**
     * Starts as a dp value; init overwrites it and mOffsetDistance with the pixel equivalent for
     * the current screen density.
     */
    public int mItemDecorationSize = 12;
    public int mOffsetDistance = 60;
    /**
     * Working picture list shared by every flow; draft restore and preview results replace the
     * list object rather than mutating it, so any reference held elsewhere goes stale.
     */
    public ArrayList<PostUgcPic> mResultList;
    /**
     * Upload task id to returned URL; its size counts successful uploads and is compared with the
     * picture count to decide whether publishing may continue.
     */
    private ConcurrentHashMap<String, String> mUploadUrlMap = new ConcurrentHashMap<>();
    /**
     * Upload start time per task id, removed on upload success to compute the Upload-Image
     * loadTime.
     */
    private ConcurrentHashMap<String, Long> mUploadStartTimeMap = new ConcurrentHashMap<>();

    private TMFlippedFileUploadManager mUploadManager;
    /**
     * Counts finished uploads, successes and failures alike; volatile makes each write visible to
     * other threads.
     */
    private volatile int mUploadCount;

    public int mFolderIndex;
    /**
     * 0 when the first restored picture is square, 1 otherwise; sent to the photo picker as
     * ratioIndex.
     */
    private int mRatioIndex = 0; //图片选中的比例

    private UgcPost mUgcPost;

    // 圈子相关
    public String paramCircleId;
    /**
     * circleId and circleName are the circle currently chosen and sent with the post;
     * paramCircleId is set only from the input post and is later compared with the groupId of the
     * success URL.
     */
    public String circleId;
    public String circleName;

    public String labelLocationOutId;
    public String labelLocationName;

    // 标签
    public ArrayList<TagModel> mSelectedTagModel = new ArrayList<>();

    private DataService dataService;

    //草稿相关
    private String draftId;
    /**
     * When both draftId and bizId are non-empty, the screen edits an existing draft: saving
     * updates that row and a successful publish deletes it.
     */
    private String bizId;


    private TMFunMarkBusiness mBusiness;

    /**
     * Base time for the publish-stage logs and for the Post metric.
     */
    private long publishStartTime = 0;

    private int compressedCount = 0;

    /**
     * Keeps the compression failure toast to one per publish attempt; compressPic resets it.
     */
    private boolean compressFailed = false;


    private CompressManager mCompressManager;

    /**
     * Copies the post's fixed pictures first and then its picked pictures into mResultList, so
     * fixed ones come first; each JSON round trip yields a PostUgcPic with the same fields.
     */
    public void init(Context con, UgcPost ugcPost) {
        this.mContext = con;
        mUgcPost = ugcPost;
        mResultList = new ArrayList<>();
        if (mUgcPost.getPicListFixed() != null) {
            for (UgcPic ugcPic :
                    mUgcPost.getPicListFixed()) {
                mResultList.add(JSONObject.parseObject(JSONObject.toJSONString(ugcPic), PostUgcPic.class));
            }
        }
        if (mUgcPost.getPicList() != null) {
            for (UgcPic ugcPic :
                    mUgcPost.getPicList()) {
                mResultList.add(JSONObject.parseObject(JSONObject.toJSONString(ugcPic), PostUgcPic.class));
            }
        }
        // Tags are replaced only when the post carries at least one tag; otherwise the existing
        // selection is kept.
        if (mUgcPost.getTagList() != null && mUgcPost.getTagList().size() > 0) {
            mSelectedTagModel.clear();
            for (TagModel tagModel : mUgcPost.getTagList()) {
                mSelectedTagModel.add(JSONObject.parseObject(JSONObject.toJSONString(tagModel), TagModel.class));
            }
            mView.updateTag(mSelectedTagModel);
        }
        if (!TextUtils.isEmpty(mUgcPost.getContent())) {
            mView.updateEditContent(mUgcPost.getContent());
        }
        mView.updatePersonalData(mUgcPost.getSpaceItem(), mUgcPost.getEmotionItem());
        mView.updateRecyclerView(mResultList);

        dataService = new DataService();

        // Converts the dp defaults into pixels for the item decoration and offset.
        mItemDecorationSize = DeviceUtils.dp2px(con, mItemDecorationSize);
        mOffsetDistance = DeviceUtils.dp2px(con, mOffsetDistance);
        mRedColor = ContextCompat.getColor(con, R.color.tm_fun_red);
        mNormalColor = ContextCompat.getColor(con, R.color.tm_fun_normal);
        // Upload results arrive through mFileUploadCallback, which drives the publish completion
        // check.
        mUploadManager = new TMFlippedFileUploadManager(mFileUploadCallback);

        //请求橙色
        TMFunOrangeConfig.getInstance().updateConfig();

        // Runs before the draft lookup, so pictures from the incoming post whose files are gone
        // are dropped first.
        checkPicExist();

        //草稿箱
        DraftDbManager.getInstance().exeSql(DraftDataDao.getInstance().createTableSql());
        restoreDraftAndUpdateUI();

        if (mCompressManager == null) {
            mCompressManager = new CompressManager(con, OrangeUtil.getPicOutputSize(), OrangeUtil.getPicOutputQuality(), mCompressCallback);
        }

        // Registers four metrics that share the dimensions and the loadTime measure; this
        // presenter commits only Upload-Image and Post.
        DimensionSet dimensionSet = DimensionSet.create();
        dimensionSet.addDimension("pixelsCountType");
        dimensionSet.addDimension("imagesCount");

        MeasureSet measureSet = MeasureSet.create();
        measureSet.addMeasure("loadTime");
        AppMonitor.register("Flipped", "Read-Image", measureSet, dimensionSet);
        AppMonitor.register("Flipped", "Convert-Image", measureSet, dimensionSet);
        AppMonitor.register("Flipped", "Upload-Image", measureSet, dimensionSet);
        AppMonitor.register("Flipped", "Post", measureSet, dimensionSet);
    }

    /**
     * The intent argument is not read; draft ids come from the post only when
     * restoreDraftAndUpdateUI found none in the intent.
     */
    public void parseInputParams(Intent intent) {
        if (TextUtils.isEmpty(draftId) && TextUtils.isEmpty(bizId)) {
            draftId = mUgcPost.getDraftId();
            bizId = mUgcPost.getBizId();
        }

        String inputCircleId = mUgcPost.getCircleId();
        String inputCircleName = mUgcPost.getCircleName();
        // The circle is taken only when both id and name are present, and it also becomes
        // paramCircleId for the post-publish redirect check.
        if (!TextUtils.isEmpty(inputCircleId) && !TextUtils.isEmpty(inputCircleName)) {
            this.circleId = inputCircleId;
            this.circleName = inputCircleName;
            this.paramCircleId = circleId;
            mView.updateTopicLayoutUI();
        }
    }

    /**
     * Reads draft_id and biz from the launching intent; with both present, it scans every draft of
     * that biz for one whose numeric _id matches draftId as a string.
     */
    private void restoreDraftAndUpdateUI() {
        draftId = TMNav.getStringQueryParameter(((Activity) mContext).getIntent(), "draft_id");
        bizId = TMNav.getStringQueryParameter(((Activity) mContext).getIntent(), "biz");
        if (!TextUtils.isEmpty(draftId) && !TextUtils.isEmpty(bizId)) {
            this.mUgcPost.setDraftId(draftId);
            this.mUgcPost.setBizId(bizId);
            List<TMFlippedDraftBean> draftBeanList = DraftDataDao.getInstance().queryAll(bizId);
            for (TMFlippedDraftBean value : draftBeanList) {
                if (value != null) {
                    if (draftId.equals(String.valueOf(value._id))) {
                        this.circleId = value.mTopicLabelId;
                        this.circleName = value.mTopicName;
                        String text = value.mText;
                        // The draft's picture list replaces the current one, and checkPicExist
                        // then drops pictures whose files no longer exist.
                        mResultList = value.mResultList;
                        checkPicExist();
                        mView.onDraftRestore(mResultList, text);
                        this.mSelectedTagModel.clear();
                        this.mSelectedTagModel.addAll(value.mTagModels);
                        mView.updateTag(mSelectedTagModel);

                        //配置图片裁剪比例
                        if ((mResultList != null) && (mResultList.size() != 0)) {
                            // Only the first picture decides the ratio: 1080x1080 gives 0 and
                            // 1080x1440 gives 1; if the options are null, mRatioIndex keeps its
                            // value.
                            BitmapFactory.Options options = ImageUtils.getImageFileOptions(mResultList.get(0).getOriginPath());
                            if (options != null) {
                                if (options.outHeight == options.outWidth) {
                                    mRatioIndex = 0;
                                } else {
                                    mRatioIndex = 1;
                                }
                            }
                        }
                        // Returning here skips the fallback that reopens the photo picker when no
                        // draft matched.
                        return;
                    }
                }
            }
            //未找到对应草稿时重新选图
            go2PhotoPickerActivity(false);
        }
    }

    /**
     * Collects missing pictures first and removes them afterwards, because removing inside the
     * for-each would throw ConcurrentModificationException; one toast appears per missing file.
     */
    private void checkPicExist() {
        if (mResultList != null && mResultList.size() > 0) {
            ArrayList<UgcPic> deletePic = new ArrayList<>();
            for (UgcPic pic : mResultList) {
                if (!FileUtil.isFileExist(pic.getOriginPath())) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.publish_pic_not_exist), Toast.LENGTH_LONG).show();
                    deletePic.add(pic);
                }
            }
            for (UgcPic pic : deletePic) {
                mResultList.remove(pic);
            }
        }
    }

    @Override
    void onViewClick(int viewId) {
        // Clicks after the activity has finished are ignored.
        if (mView == null || mView.isActivityFinished()) {
            return;
        }
        if (viewId == R.id.action_back_icon) {
            //返回 按钮
            onBackPressed();
        } else if (viewId == R.id.action_next_text) {
            //发布 按钮
            onActionNextClick();
        } else if (viewId == R.id.post_location) {
            mView.onOpenMarkSelectDialog(labelLocationName);
        } else if (viewId == R.id.post_circle_container) {
            go2CircleActivity();
        } else if (viewId == R.id.draft_tv) {
            doSaveDraftContent();
        } else if (viewId == R.id.ll_space) {
            // Index 0 is space and 1 is emotion, the same indices used with getSelectedItem.
            mView.openSelectWinow(0);
        } else if (viewId == R.id.ll_emotion) {
            mView.openSelectWinow(1);
        }
    }

    /**
     * A draft is never saved without pictures; the button silently does nothing.
     */
    private void doSaveDraftContent() {
        if (mResultList == null || mResultList.size() == 0) {
            return;
        }
        UTUtil.commit("Page_iHomeAPP_PostImage_Remark", "Button", "Save", null);
        TMFlippedDraftBean draftBean = new TMFlippedDraftBean(circleId, circleName, labelLocationOutId, labelLocationName, mView.getInputTextContent(), String.valueOf(System.currentTimeMillis()), mResultList, mSelectedTagModel);
        boolean isSuccess = false;
        // With both ids present, the existing row is updated and draftId must parse as a long, or
        // Long.parseLong throws; otherwise a new row is inserted under the "ihome" biz.
        if (!TextUtils.isEmpty(bizId) && !TextUtils.isEmpty(draftId)) {
            draftBean._id = Long.parseLong(draftId);
            isSuccess = DraftDataDao.getInstance().update(bizId, draftBean);
        } else {
            isSuccess = DraftDataDao.getInstance().insert("ihome", draftBean);
        }
        if (isSuccess) {
            Toast.makeText(mContext, "已存入草稿箱", Toast.LENGTH_SHORT).show();
            mView.setExitReason("post_exit_save_draft");
            // After a save succeeds, the screen closes; on failure, it stays open so the user can
            // retry or leave.
            finishSelf();
        } else {
            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing with an empty picture list; otherwise it sends tracking data and starts the
     * compress, upload and publish chain.
     */
    public void onActionNextClick() {
        if (mResultList.size() == 0){
            return;
        }
        Map<String,String> pageParams=new HashMap<>();
        pageParams.put("photo_count",String.valueOf(mResultList.size()));
        List<Map<String,String>> lists2=new ArrayList<>();
        for (UgcPic ugcPic:mResultList){
            // Per-picture stats (filter index, strength, label count, source); Tag_count is added
            // only when the picture has a label list.
            Map pageParams2=new HashMap<>();
            pageParams2.put("F_ID",ugcPic.getFilterIndex());
            pageParams2.put("F_par",ugcPic.getFilterStrength());
            if (ugcPic.getLabelMarkList()!=null) {
                pageParams2.put("Tag_count", ugcPic.getLabelMarkList().size());
            }
            pageParams2.put("from",ugcPic.getFrom());
            lists2.add(pageParams2);
        }
        SelectItem emotion = mView.getSelectedItem(1);
        SelectItem space=mView.getSelectedItem(0);
        if (emotion!=null && !emotion.isEmptyItem()){
            pageParams.put("Mood_ID",emotion.name);
        }
        if (space!=null && !space.isEmptyItem()){
            pageParams.put("Room_ID",space.name);
        }
        if (mSelectedTagModel!=null){
            pageParams.put("label_count",String.valueOf(mSelectedTagModel.size()));
        }
        // Per-picture stats go into one field as a JSON array string.
        pageParams.put("photo_info_n",JSON.toJSONString(lists2));

        UTUtil.commit("Page_iHomeAPP_PostImage_Remark","Button","Publish",pageParams);

        mView.showLoading();
        // Counters and maps are cleared before compression so that results from an earlier attempt
        // cannot count toward this one.
        mUploadCount = 0;
        mUploadUrlMap.clear();
        mUploadStartTimeMap.clear();

        publishStartTime = System.currentTimeMillis();
        TaoLog.e(TAG, String.format("开始发布，总耗时%d ms", 0));
        compressPic();

    }

    private void compressPic() {
        compressedCount = 0;
        compressFailed = false;
        mCompressManager.compressPics(mResultList);
    }

    private CompressManager.CompressCallback mCompressCallback = new CompressManager.CompressCallback() {
        @Override
        public void onSuccess(PostUgcPic bean) {
            compressedCount++;
            TaoLog.e(TAG, String.format("第%d张图片压缩成功，总耗时%d ms", compressedCount, (System.currentTimeMillis() - publishStartTime)));
            long uploadStartTime = System.currentTimeMillis();
            String taskId = mUploadManager.uploadFile(bean.getCompressPath());
            bean.setTaskId(taskId);
            if (taskId != null) {
                mUploadStartTimeMap.put(taskId, uploadStartTime);
            }
        }

        @Override
        public void onFailed(PostUgcPic bean) {
            compressedCount++;
            TaoLog.e(TAG, String.format("第%d张图片压缩失败，总耗时%d ms", compressedCount, (System.currentTimeMillis() - publishStartTime)));
            if (!compressFailed) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "发布失败", Toast.LENGTH_LONG).show();
                        mView.dismissLoading();
                    }
                });
            }
            compressFailed = true;
        }
    };


    /**
     * Deletes the compressed copies only; originals are kept. It runs once all uploads have
     * succeeded, just before the content is published.
     */
    private void deleteUnUsefulFiles() {
        int size = mResultList == null ? 0 : mResultList.size();
        for (int i = 0; i < size; i++) {
            PostUgcPic resultData = mResultList.get(i);
            if (!TextUtils.isEmpty(resultData.getCompressPath())) {
                FileUtil.deleteFile(resultData.getCompressPath());
            }
        }
    }

    private ITMFunBaseMtopListener mMtopListener = new ITMFunBaseMtopListener() {
    };

    private IFileUploadCallback mFileUploadCallback = new IFileUploadCallback() {
        @Override
        void onSuccess(String key, String url) {
            TaoLog.d(TAG, "success:" + key + " : " + url);
            // Removing the start time ensures each task is measured only once; a missing entry
            // falls back to the publish start time.
            Long uploadStartTime = mUploadStartTimeMap.remove(key);
            long serverReadyTime = uploadStartTime != null ? uploadStartTime : publishStartTime;
            // Finds the picture by task id to classify its pixel count (width times height) for
            // the metric.
            for (PostUgcPic picInfo : mResultList) {
                if (key.equals(picInfo.getTaskId())) {
                    DimensionValueSet dimensionValueSet = DimensionValueSet.create()
                            .setValue("pixelsCountType", AMConstant.getPixType(picInfo.getWidth() * picInfo.getHeight()));
                    MeasureValueSet measureValue = MeasureValueSet.create().setValue("loadTime", System.currentTimeMillis() - serverReadyTime);
                    AppMonitor.Stat.commit("Flipped", "Upload-Image", dimensionValueSet, measureValue);
                }
            }
            mUploadCount++;
            mUploadUrlMap.put(key, url);

            startPublishLabels(null);
        }

        @Override
        void onFailed(String key, String error) {
            TaoLog.d(TAG, "fail:" + key + " : " + error);
            mUploadCount++;

            startPublishLabels(error);
        }
    };

    /**
     * Example with 3 pictures: upload results ok, fail, ok leave the count at 3 and the map size
     * at 2, so the failure path runs; three successes give size 3 and the content is published.
     */
    private void startPublishLabels(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            // Each failed upload shows its own toast with the error text before the completion
            // check.
            mView.showToast(mContext.getString(R.string.tm_fun_post_failed) + errorMsg);
        }

        TaoLog.e(TAG, String.format("上传第%d张图，总耗时%d ms", mUploadCount, (System.currentTimeMillis() - publishStartTime)));
        if (mUploadCount >= mResultList.size()) {
            if (mUploadUrlMap.size() < mResultList.size()) {
                TaoLog.e(TAG, String.format("上传失败，%d张图上传成功，%d张图上传失败，总耗时%d ms", mUploadUrlMap.size(), mResultList.size() - mUploadUrlMap.size(), (System.currentTimeMillis() - publishStartTime)));
                TaoLog.d(TAG, "update error" + errorMsg);
                // Resetting the count and URL map lets the next publish attempt start from zero.
                mUploadCount = 0;
                mUploadUrlMap.clear();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mView.showToast(mContext.getString(R.string.tm_fun_post_failed));
                        mView.dismissLoading();
                    }
                });
                Map<String,String> errorInfo=new HashMap<>();
                errorInfo.put("errorMsg","Upload_Error");
                UTUtil.customEventTrack("Page_iHomeAPP_PostImage_Remark","PostFailed",errorInfo);

            } else {
                TaoLog.e(TAG, String.format("上传成功，总共%d张图，总耗时%d ms", mUploadUrlMap.size(), (System.currentTimeMillis() - publishStartTime)));
                TaoLog.d(TAG, "startPublishLabelContent");
                deleteUnUsefulFiles();
                // Passing this as the callback routes the business result to onPublishSuccess or
                // onPublishFail.
                getBusiness().startPublishLabelContent(mView.getInputTextContent(), circleId, circleName, mResultList, mUploadUrlMap, this, mSelectedTagModel, mView.getSelectedItem(0), mView.getSelectedItem(1));
            }
        }
    }

    /**
     * A negative position stands for the add button, which opens the picker; other taps open the
     * preview at that index.
     */
    public void onRecyclerItemClick(View itemView, int position, boolean onLongPress) {
        // 长按拖拽，负位置为增加按钮
        if (onLongPress) {
            mView.onStartDrag(itemView);
        } else {
            if (position < 0) {
                go2PhotoPickerActivity(false);
            } else {
                go2PreViewActivity(position);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CIRCLE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                this.circleId = data.getStringExtra("id");
                this.circleName = data.getStringExtra("name");
                mView.updateTopicLayoutUI();
            }
        } else if (requestCode == REQUEST_CODE_TAG_ADD) {
            //标签选择返回
            if (data != null) {
                // The tag page returns the selection as a serializable list that is cast without
                // checking.
                List<TagModel> models = (List<TagModel>) TMNav.getSerializableQueryParameter(data, "selected_tag");
                mSelectedTagModel.clear();
                mSelectedTagModel.addAll(models);
                // While there are fewer than 10 tags, an empty TagModel is appended as a trailing
                // entry. go2TagActivity drops that entry before sending the list to the tag
                // page.
                if (mSelectedTagModel.size() < 10) {
                    mSelectedTagModel.add(new TagModel());
                }
                mView.updateTag(mSelectedTagModel);
            }
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //预览后返回
                ArrayList<UgcPic> dataList = TMNav.getParcelableArrayListExtra(data, "result");
                mResultList = new ArrayList<>();
                if (dataList != null) {
                    for (UgcPic ugcPic : dataList) {
                        mResultList.add(JSONObject.parseObject(JSONObject.toJSONString(ugcPic), PostUgcPic.class));
                    }
                }
                mView.updateRecyclerView(mResultList);
            }
        }
    }

    /**
     * Positions outside the list are ignored.
     */
    public void onItemDelete(int position) {
        //删除操作
        if (mResultList != null && position >= 0 && position <= mResultList.size() - 1) {
            mResultList.remove(position);
        }
    }

    private void go2CircleActivity() {
        TMNav.from(mContext)
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .forResult(REQUEST_CODE_CIRCLE).go("circle");

    }

    /**
     * The preview receives its own copy of the list, and the post snapshot marks the pictures as
     * picked rather than fixed.
     */
    private void go2PreViewActivity(int pos) {
        ArrayList<UgcPic> ugcPicsList = new ArrayList<>();
        ugcPicsList.addAll(mResultList);
        snapshotContent(true);
        mView.goToPreviewPage(ugcPicsList, pos);
    }

    /**
     * With fromPreview true, pictures go to picList and picListFixed is cleared; with false, the
     * reverse. init reads the fixed list first, then picList. Any Throwable is swallowed, leaving
     * mUgcPost partly updated.
     */
    public void snapshotContent(boolean fromPreview) {
        try {
            ArrayList<UgcPic> picList = new ArrayList<>();

            for (int i = 0; i < mResultList.size(); i++) {
                picList.add(mResultList.get(i));
            }

            ArrayList<TagModel> tagsList = new ArrayList<>();
            for (int j = 0; j < mSelectedTagModel.size(); j++) {
                tagsList.add(mSelectedTagModel.get(j));
            }

            mUgcPost.setContent(mView.getInputTextContent());
            if (fromPreview) {
                mUgcPost.setPicListFixed(null);
                mUgcPost.setPicList(picList);
            } else {
                mUgcPost.setPicListFixed(picList);
                mUgcPost.setPicList(null);
            }
            mUgcPost.setTagList(tagsList);

            SelectItem emotion = mView.getSelectedItem(1);
            SelectItem space = mView.getSelectedItem(0);
            mUgcPost.setEmotionItem(emotion);
            mUgcPost.setSpaceItem(space);
        } catch (Throwable e) {

        }
    }

    /**
     * The picker may add 9 minus the current count: with 4 pictures, maxPickCount is 5; with no
     * list, it is 9.
     */
    private void go2PhotoPickerActivity(boolean startFromPreview) {
        TaoLog.d(TAG, "go2PhotoPickerActivity");
        int pickSize = 9;
        int currentSize = mResultList == null ? 0 : mResultList.size();
        pickSize -= currentSize;
        snapshotContent(false);
        //这里的参数有点多 所以 使用打包的方式

        Bundle bundle = ((BaseActivity) mContext).getNextBundle();

        bundle.putInt("max_count", pickSize);
        bundle.putInt("folder_index", mFolderIndex);
        bundle.putInt("ratioIndex", mRatioIndex);

        TPControllerManager.getInstance((Activity) mContext).nextTo("tmall://page.tm/photoPickerNew?scene=iHomeImage&bizScene=iHomeImage&maxPickCount=" + pickSize, bundle, REQUEST_CODE_PHOTO_ADD);
        ((Activity) mContext).overridePendingTransition(R.anim.translate_in, R.anim.translate_out);

    }

    /**
     * Sends the selected tags to the tag page, with tag_type 2.
     */
    public void go2TagActivity() {
        //增加选择标签 activity 跳转
        List<TagModel> tags = new ArrayList<>();
        tags.addAll(mSelectedTagModel);
        // When the last entry is the trailing placeholder added after tag selection, it is not sent
        // to the tag page.
        if (!tags.isEmpty() && TextUtils.isEmpty(tags.get(tags.size() - 1).displayName)) {
            tags.remove(tags.size() - 1);
        }
        TMNav.from(mContext)
                .forResult(REQUEST_CODE_TAG_ADD)
                .withIntExtras("tag_type", 2)
                .withSerializableExtras("selected_tag", (Serializable) tags)
                .go("TagPage");
        ((Activity) mContext).overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    /**
     * Created lazily on the first publish and cleared in onDestroy.
     */
    private TMFunMarkBusiness getBusiness() {
        if (mBusiness == null) {
            mBusiness = new TMFunMarkBusiness(mContext, mMtopListener);
        }
        return mBusiness;
    }


    /**
     * With pictures present, the user is asked whether to keep a draft; otherwise the screen
     * closes right away.
     */
    public void onBackPressed() {
        UTUtil.commit("Page_iHomeAPP_PostImage_Remark","Button","Back",null);
        if (mResultList != null && mResultList.size() > 0) {
            showSaveDraftDialog();
        } else {
            finishSelf();
        }
    }

    /**
     * Sets RESULT_OK with an empty intent, then pops every controller and destroys this one
     * through TPControllerManager.
     */
    private void finishSelf() {
        ((Activity) mContext).overridePendingTransition(0, R.anim.translate_out);
        ((Activity) mContext).setResult(Activity.RESULT_OK, new Intent());
        TPControllerManager.getInstance((Activity) mContext).popAll();
        TPControllerManager.getInstance((Activity) mContext).destroySelf();
    }

    @Override
    public void onDestroy() {
        // Stops the upload and compression managers and clears the Orange config before the base
        // class tears down.
        if (mUploadManager != null) {
            mUploadManager.onDestroy();
        }
        if (mCompressManager != null) {
            mCompressManager.destroy();
            mCompressManager = null;
        }
        if (mBusiness != null) {
        }

        //退出清理橙色
        TMFunOrangeConfig.getInstance().clear();

        mBusiness = null;
        mUploadManager = null;
        // Nulling the callback field leaves the upload manager, which was already released, as the
        // only holder of the old callback.
        mFileUploadCallback = null;
        super.onDestroy();
    }

    /**
     * Tracking errors are swallowed so that the success path always continues.
     */
    @Override
    public void onPublishSuccess(String url, String momentId) {
        try {
            UTUtil.customEventTrack("Page_iHomeAPP_PostImage_Remark","PostSuccess",null);
        } catch (Throwable e) {

        }

        TaoLog.e(TAG, String.format("发布成功，总耗时%d ms", (System.currentTimeMillis() - publishStartTime)));

        Toast.makeText(mContext, "发布成功", Toast.LENGTH_LONG).show();
        mView.dismissLoading();

        // A published draft is removed from the draft table.
        if (!TextUtils.isEmpty(draftId) && !TextUtils.isEmpty(bizId)) {
            DraftDataDao.getInstance().delete(bizId, new String[]{draftId});
        }

        //提交发布成功埋点
        DimensionValueSet dimensionValueSet = DimensionValueSet.create().setValue("imagesCount", String.valueOf(mResultList == null ? 0 : mResultList.size()));
        MeasureValueSet measureValue = MeasureValueSet.create().setValue("loadTime", (System.currentTimeMillis() - publishStartTime));
        AppMonitor.Stat.commit("Flipped", "Post", dimensionValueSet, measureValue);

        //设置退出原因
        mView.setExitReason("post_success");

        if (!TextUtils.isEmpty(url)) {
            //自定义跳转
            String groupId = TMRewriteEngineUtils.getQueryParameter(Uri.parse(url), "groupId");
            // If the success URL's groupId equals the circle passed in, the activity handles the
            // finish; any other URL is opened with Nav and the screen closes.
            if (!TextUtils.isEmpty(paramCircleId) && (paramCircleId.equals(groupId))) {
                //与入参圈子一致时交由页面处理
                ((TMFlippedTopicPostActivity)mContext).publishFinish(momentId, url);
            } else {
                //正常跳转
                Nav.from(mContext).toUri(url);
                finishSelf();
            }
        } else {
            finishSelf();
        }
    }

    @Override
    public void onPublishFail() {
        TaoLog.e(TAG, String.format("发布失败，总耗时%d ms", (System.currentTimeMillis() - publishStartTime)));
        Toast.makeText(mContext, "发布失败", Toast.LENGTH_LONG).show();
        mView.dismissLoading();
    }

    private void showSaveDraftDialog() {
        TMDialog.Builder dialogBuilder = new TMDialog.Builder(mContext);
        dialogBuilder.setMessage(mContext.getString(R.string.tm_fun_mark_post_save_draft_message));
        dialogBuilder.setDialogButtons(new int[]{R.string.tm_fun_mark_post_save_draft_btn1, R.string.tm_fun_mark_post_save_draft_btn2}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Button index 1 (the second label) saves the draft; any other button closes
                // without saving.
                if (which == 1) {
                    //保存
                    doSaveDraftContent();
                } else {
                    //不保存
                    finishSelf();
                }
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

}
