/*
 * Runs the compose-and-publish screen for a post made of either picked images or one recorded
 * video, with a description of up to 300 characters and an optional circle. Launch parameters from
 * the intent URI fill mTaopaiParams and the shared mFeedJsonBuilder. Results from the recorder,
 * the cover picker and the dialogs arrive in onActivityResult, which updates mImages or
 * mVideoFileUrl, the list adapter and the builder. The adapter's callbacks set mQueryIndex before
 * a result needs it. Publishing first checks the text through DataService. afterKfc then builds
 * the feed, and its callback posts it, sets the activity result and finishes.
 */
package com.taobao.taopai.business.module.upload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.android.nav.Nav;
import com.taobao.ihomed.R;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.ShareVideoCoverActivity;
import com.taobao.taopai.business.SocialRecordVideoActivity;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.ReturnType;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.draft.DraftManager;
import com.taobao.taopai.business.edit.VideoCoverGenerator;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.media.AliMediaTrackUtils;
import com.taobao.taopai.business.module.ihome.IHomeUserTrackUtils;
import com.taobao.taopai.business.module.upload.circle.CircleInfo;
import com.taobao.taopai.business.module.upload.circle.CirclePopupWindow;
import com.taobao.taopai.business.module.upload.circle.ICircleCallBack;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.circle.Circle;
import com.taobao.taopai.business.request.ihome.IHomePublishModel;
import com.taobao.taopai.business.request.kfc.KfcModel;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.ui.common.OnActivityResult;
import com.taobao.taopai.business.unipublish.RecycleViewDivider;
import com.taobao.taopai.business.util.TPViewProvider;
import com.taobao.taopai.business.util.ViewWrapper;
import com.taobao.taopai.utils.TPViewUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IHomePublishActivity extends AppCompatActivity implements View.OnClickListener, ICircleCallBack, OnActivityResult {

    /**
     * Request codes matched in onActivityResult; REQUEST_CODE_BACK is handed to the
     * back-confirmation dialog, whose answer comes back through the same method.
     */
    public static final int REQUEST_CODE_LOCATION = 1;
    public static final int REQUEST_CODE_DELETE = 2;
    public static final int REQUEST_CODE_BACK = 3;
    public static final int REQUEST_CODE_CHOOSE_COVER = 4;

    public static final String IMAGE_PATH = "path";
    /**
     * Values for mCurrentType; any value other than MEDIA_TYPE_NONE is sent to the recorder as
     * taopai_social_type by onAddNewMedia.
     */
    public static final int MEDIA_TYPE_NONE = -1;
    public static final int MEDIA_TYPE_VIDEO = 0;
    public static final int MEDIA_TYPE_IMAGE = 1;
    private int mCurrentType = MEDIA_TYPE_NONE;

    private RecyclerView rvMediaContainer;
    private EditText mInputEditText;
    private IHomeMultiMediaAdapter mAdapter;
    private TUrlImageView mLeftUrlIcon;

    private TaopaiParams mTaopaiParams;
    private String mUrlParams = "";

    /**
     * Collects every field of the feed; build() is called separately for publish statistics, draft
     * saving and afterKfc, so each call sees the state at that moment.
     */
    private IHomePublishFeedJson.Builder mFeedJsonBuilder = new IHomePublishFeedJson.Builder();

    /**
     * Filled once in initTaopaiParams; values stay null when the launch URI lacks them.
     */
    private HashMap<String, String> mCommonArgs = new HashMap<>(8);

    /**
     * Adapter position of the item the user last acted on, or -1; set by setClickedItemIndex or
     * chooseCover before the delete or cover result arrives, and reset after a delete.
     */
    private int mQueryIndex = -1;
    /**
     * Fastjson objects of every picked image, each expected to carry a "path"; a delete removes
     * the same index from here and from the adapter, so both lists are kept in the same order.
     */
    private JSONArray mImages = new JSONArray();
    private DataService mDataService;

    private TextView mSureTextView;
    private View mCircleLayout;
    private View mBackView;
    private View mSaveDraft;
    private CirclePopupWindow mCirclePopupWindow;
    private FrameLayout mLoadingContainer;
    private View mLoadingView;

    // 发布接口返回的结果
    private IHomePublishModel publishModel = null;

    /**
     * A non-empty value means the post holds a video; deleteImage and the delete result branch on
     * this to choose between video and image handling.
     */
    private String mVideoFileUrl;
    /**
     * Circle id the post started with, from a draft or from the launch parameters; afterKfc
     * compares the final circle to it to decide whether to open backUrl.
     */
    private String mOriginGroupId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads mTaopaiParams, because it fills that field and the
        // builder's force flags and biz code.
        initTaopaiParams();
        initIHomePublishParams();
        invalidateOptionsMenu();
        mFeedJsonBuilder.intent(getIntent());
        // One DataService instance is shared by the builder, the circle popup and the publish
        // requests.
        mDataService = DataService.newInstance(this);
        mFeedJsonBuilder.dataService(mDataService);
        setContentView(R.layout.taopai_ihome_publish_activity_main);
        mAdapter = new IHomeMultiMediaAdapter(this);
        rvMediaContainer = (RecyclerView) findViewById(R.id.rv_media_container);
        // Adds a 6dp white divider between the media items of the horizontal list.
        rvMediaContainer.addItemDecoration(new RecycleViewDivider(
                this, 1, TPViewUtil.dip2px(this, 6), 0xffffffff));
        rvMediaContainer.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMediaContainer.setLayoutManager(linearLayoutManager);
        rvMediaContainer.setAdapter(mAdapter);

        mLeftUrlIcon = findViewById(R.id.ihome_publish_left_iv_icon);
        mLeftUrlIcon.setImageUrl("https://cdn.app.example/tfs/publish-icon-60-60.png");

        mSureTextView = findViewById(R.id.ihome_publish);
        mSureTextView.setOnClickListener(this);

        mInputEditText = findViewById(R.id.et_font_input);
        mInputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IHomeUserTrackUtils.commitClick("Page_PostVideo", "Description", null, mTaopaiParams);
            }
        });
        // Caps the description at 300 characters; see MaxTextLengthFilter for how a paste that is
        // too long gets cut.
        mInputEditText.setFilters(new InputFilter[]{new MaxTextLengthFilter(300)});

        mLoadingContainer = findViewById(R.id.loadingView);
        mCircleLayout = findViewById(R.id.circle_layout);
        mCircleLayout.setOnClickListener(this);
        mBackView = findViewById(R.id.back_ind);
        mBackView.setOnClickListener(this);

        mSaveDraft = findViewById(R.id.ihome_save_draft);
        mSaveDraft.setOnClickListener(this);

        // fill draft data
        Uri uri = getIntent().getData();
        // fromDraft=true in the launch URI reopens a saved draft; otherwise the recorder opens at
        // once, and cancelling it closes this page through the null-data branch of
        // onActivityResult.
        String fromDraft = Uri.decode(uri.getQueryParameter("fromDraft"));
        if ("true".equals(fromDraft)) {
            fillDraft(uri);
        } else {
            //增加第一个图片数据
            onAddNewMedia();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IHomeUserTrackUtils.pageAppear("Page_PostVideo", "biz_type", this, mTaopaiParams);
    }

    /**
     * Rebuilds a video post from the query parameters videoURL, coverImage, width, height and
     * desc, where desc holds the JSON written by the draft-save branch of onClick. A missing video
     * or cover shows a toast and returns, which leaves the list empty and the publish and draft
     * buttons as the layout set them.
     */
    private void fillDraft(Uri uri) {
        mVideoFileUrl = Uri.decode(uri.getQueryParameter("videoURL"));
        if (TextUtils.isEmpty(mVideoFileUrl)) {
            Toast.makeText(this, "加载草稿失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mFeedJsonBuilder.videoFilePath(mVideoFileUrl);

        String coverUrl = Uri.decode(uri.getQueryParameter("coverImage"));
        if (TextUtils.isEmpty(coverUrl)) {
            Toast.makeText(this, "加载草稿失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mFeedJsonBuilder.videoCoverUrl(coverUrl);

        String extraString = Uri.decode(uri.getQueryParameter("desc"));
        if (!TextUtils.isEmpty(extraString)) {
            try {
                JSONObject extraObject = new JSONObject(extraString);
                String desc = extraObject.optString("desc");
                int duration = extraObject.optInt("duration");
                String groupId = extraObject.optString("groupId");
                // Recorded even when groupName is empty, so the later circle comparison still uses
                // the draft's id.
                mOriginGroupId = groupId;
                String groupName = extraObject.optString("groupName");

                mFeedJsonBuilder.duration(duration);
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                    CircleInfo circleInfo = new CircleInfo();
                    circleInfo.groupName = groupName;
                    circleInfo.groupId = groupId;
                    mFeedJsonBuilder.circleInfo(circleInfo);

                    TextView circleName = findViewById(R.id.right_text);
                    circleName.setText(groupName);
                }

                if (!TextUtils.isEmpty(desc)) {
                    mInputEditText.setText(desc);
                }
            } catch (JSONException e) {
            }
        }

        // Width and height default to 0 when the draft URI omits them; the same values go to both
        // the builder and the adapter item.
        int videoWidth = 0;
        String widthString = Uri.decode(uri.getQueryParameter("width"));
        if (!TextUtils.isEmpty(widthString)) {
            videoWidth = Integer.parseInt(widthString);
        }

        int videoHeight = 0;
        String heightString = Uri.decode(uri.getQueryParameter("height"));
        if (!TextUtils.isEmpty(heightString)) {
            videoHeight = Integer.parseInt(heightString);
        }
        mFeedJsonBuilder.videoWidth(videoWidth);
        mFeedJsonBuilder.videoHeight(videoHeight);
        IHomeMultiMediaAdapter.MediaItemDO itemDO = new IHomeMultiMediaAdapter.MediaItemDO();
        itemDO.coverUrl = coverUrl;
        // Type 2 marks a video cover in the adapter, the same value used for a freshly recorded
        // video; images use 1.
        itemDO.type = 2;
        itemDO.width = videoWidth;
        itemDO.height = videoHeight;

        mAdapter.addItem(itemDO);
        // A single video counts as one item against videoMax; with videoMax 1 the add tile is
        // hidden.
        checkShowAddOrNot(true, 1);
        mCurrentType = MEDIA_TYPE_VIDEO;

        mSureTextView.setEnabled(true);
        mSaveDraft.setEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Splits mediaType on the regex "\\|". A single "photo" or "video" fixes the type. Two values
     * that are photo and video in either order give MEDIA_TYPE_NONE. Any other count also gives
     * NONE, and an unknown single value keeps the default NONE. Example: "video" gives
     * MEDIA_TYPE_VIDEO, and "video|photo" gives NONE.
     */
    private void initTaopaiParams() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            mTaopaiParams = TaopaiParams.from(uri);
            if (mTaopaiParams != null) {

                mTaopaiParams.returnPage = ReturnType.PUBLISH;
                if (!TextUtils.isEmpty(mTaopaiParams.mediaType)) {
                    String[] mediaTypes = TextUtils.split(mTaopaiParams.mediaType, "\\|");
                    if (mediaTypes.length == 1) {
                        if ("photo".equals(mediaTypes[0])) {
                            mCurrentType = MEDIA_TYPE_IMAGE;
                        } else if ("video".equals(mediaTypes[0])) {
                            mCurrentType = MEDIA_TYPE_VIDEO;
                        }
                    } else if (mediaTypes.length == 2) {
                        if ((("photo".equals(mediaTypes[0])) && ("video".equals(mediaTypes[1]))) ||
                                ("photo".equals(mediaTypes[1])) && ("video".equals(mediaTypes[0]))) {
                            mCurrentType = MEDIA_TYPE_NONE;
                        }
                    } else {
                        mCurrentType = MEDIA_TYPE_NONE;
                    }
                }
                // Each "photo", "video" or "text" token in mediaCheck turns on the matching force
                // flag in the builder; other tokens are ignored.
                if (!TextUtils.isEmpty(mTaopaiParams.mediaCheck)) {
                    String[] checks = TextUtils.split(mTaopaiParams.mediaCheck, "\\|");
                    for (String c : checks) {
                        switch (c) {
                            case "photo":
                                mFeedJsonBuilder.forceNeedPhoto(true);
                                break;
                            case "video":
                                mFeedJsonBuilder.forceNeedVideo(true);
                                break;
                            case "text":
                                mFeedJsonBuilder.forceNeedText(true);
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(mTaopaiParams.bizCode)) {
                    mFeedJsonBuilder.BIZ_CODE(mTaopaiParams.bizCode);
                }

                mCommonArgs.put("bizcode", mTaopaiParams.bizCode);
                mCommonArgs.put("biztype", mTaopaiParams.bizType);
                mCommonArgs.put("biz_scene", mTaopaiParams.bizScene);
            }
        }
    }

    /**
     * Serializes every query parameter of the launch URI into one JSON object string for the feed,
     * for example ?a=1&b=2 becoming {"a":"1","b":"2"}; for a repeated key only the first value is
     * kept, and with no URI mUrlParams stays "".
     */
    private void initIHomePublishParams() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                Uri uri = getIntent().getData();
                if (uri != null) {
                    Set<String> params = uri.getQueryParameterNames();
                    if (params != null) {
                        for (String param : params) {
                            String value = uri.getQueryParameter(param);
                            hashMap.put(param, value);
                        }
                    }
                }

                mUrlParams = JSON.toJSONString(hashMap);
                mFeedJsonBuilder.urlParams(mUrlParams);
            }
        }
    }

    public void setCurrentType(int val) {
        mCurrentType = val;
    }

    @NonNull
    public HashMap<String, String> getCommonArgs() {
        // Never returns null, so callers can use the map directly.
        return mCommonArgs == null ? new HashMap<>() : mCommonArgs;
    }

    public void setClickedItemIndex(int index) {
        mQueryIndex = index;
    }

    /**
     * Opens the cover picker for the current video; the chosen path comes back in the
     * REQUEST_CODE_CHOOSE_COVER branch, which updates the adapter item at the index stored here.
     */
    public void chooseCover(int index) {
        mQueryIndex = index;
        Intent intent = new Intent(this, ShareVideoCoverActivity.class);
        intent.putExtra("video_path_for_cover_select",mVideoFileUrl);
        intent.putExtra("biz_scene","iHome");
        startActivityForResult(intent,REQUEST_CODE_CHOOSE_COVER);
        IHomeUserTrackUtils.commitClick("Page_PostVideo", "EditCover", null, mTaopaiParams);
    }

    /**
     * In image mode, rebuilds the builder's image list from mImages by turning each fastjson
     * object into an Image through a JSON round-trip; in video mode, only clears the video path.
     */
    public void deleteImage(int index) {
        if (TextUtils.isEmpty(mVideoFileUrl)) {
            if (null != mFeedJsonBuilder) {
                ArrayList<Image> list = new ArrayList<>();
                for (int i = 0; i < mImages.size(); i++) {
                    com.alibaba.fastjson.JSONObject jo = mImages.getJSONObject(i);
                    Image image = com.alibaba.fastjson.JSONObject.parseObject(jo.toJSONString(), Image.class);
                    list.add(image);
                }
                mFeedJsonBuilder.images(list);
            }
        } else {
            mVideoFileUrl = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null adapter means onCreate has not built the views, so there is nothing to update.
        if (mAdapter == null) {
            return;
        }

        // In the image scene every result, whatever its request code, is passed straight back to
        // the caller and the page closes.
        if (mTaopaiParams.isIhomeImageScene()) {
            setResult(RESULT_OK, data);
            finish();
            return;
        }

        if (requestCode == REQUEST_CODE_BACK) {
            if (RESULT_OK == resultCode) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_DELETE) {
            if (RESULT_OK == resultCode) {
                // Needs the index set through setClickedItemIndex; in video mode the count becomes
                // 0, so the add tile shows again, and publishing and draft saving are disabled
                // until a new video arrives.
                if ((-1 != mQueryIndex) && (mAdapter != null)) {
                    if (!TextUtils.isEmpty(mVideoFileUrl)) {
                        mVideoFileUrl = "";
                        checkShowAddOrNot(mCurrentType == MEDIA_TYPE_VIDEO, 0);
                        mSureTextView.setEnabled(false);
                        mSaveDraft.setEnabled(false);
                    } else {
                        // Removed before checkShowAddOrNot so the count is the one after deletion;
                        // for example, 3 images with photoMax 9 and index 1 deleted leave 2 and
                        // keep the add tile.
                        mImages.remove(mQueryIndex);
                        checkShowAddOrNot(mCurrentType == MEDIA_TYPE_VIDEO, mImages.size());
                    }
                    mAdapter.removeItem(mQueryIndex);
                    mQueryIndex = -1;
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_COVER) {
            if(data != null) {
                String coverPath = data.getStringExtra("coverPath");
                // 如果是apng视频
                String apngPath = VideoCoverGenerator.tryGetApngPath(coverPath, "");
                IHomeMultiMediaAdapter.MediaItemDO mediaItemDO = mAdapter.getItem(mQueryIndex);
                // for image load request path
                if(TextUtils.isEmpty(apngPath)) {
                    mediaItemDO.coverUrl = "file://" + coverPath;
                } else {
                    mediaItemDO.coverUrl = "file://" + apngPath;
                }

                mFeedJsonBuilder.videoCoverUrl(coverPath);
                mFeedJsonBuilder.videoAPNGCoverUrl(apngPath);

                mAdapter.notifyDataSetChanged();
            }
        } else if (data == null) {
            finish();
        } else {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            // An "IMAGE_PATH" JSON array in the result means images were picked; without it the
            // result is treated as a recorded video.
            String array = bundle.getString("IMAGE_PATH");
            if (!TextUtils.isEmpty(array)) {
                // New images are appended to the earlier ones, and the builder gets the full list
                // again, not only the new entries.
                JSONArray newImages = JSON.parseArray(array);
                if (mImages == null) {
                    mImages = newImages;
                } else {
                    mImages.addAll(newImages);
                }

                ArrayList<Image> list = new ArrayList<>();
                for (int i = 0; i < mImages.size(); i++) {
                    com.alibaba.fastjson.JSONObject jo = mImages.getJSONObject(i);
                    Image image = com.alibaba.fastjson.JSONObject.parseObject(jo.toJSONString(), Image.class);
                    list.add(image);
                }
                mFeedJsonBuilder.images(list);
                for (int i = 0; i < newImages.size(); i++) {
                    com.alibaba.fastjson.JSONObject image = newImages.getJSONObject(i);
                    IHomeMultiMediaAdapter.MediaItemDO itemDO = new IHomeMultiMediaAdapter.MediaItemDO();
                    String coverUrl = image.getString("path");

                    // Only entries with a non-empty path get an adapter item and switch the post
                    // to image mode.
                    if (!TextUtils.isEmpty(coverUrl)) {

                        itemDO.coverUrl = "file://" + coverUrl;
                        itemDO.type = 1;
                        mAdapter.addItem(itemDO);
                        mCurrentType = MEDIA_TYPE_IMAGE;
                    }
                }
                // Image count against photoMax; for example, 4 images with photoMax 9 keep the add
                // tile visible.
                checkShowAddOrNot(false, mImages.size());
            } else {
                String videoURL = bundle.getString("videoURL");
                // The path and cover are stored even when empty, but an item is added and the
                // buttons are enabled only when a cover exists.
                mVideoFileUrl = videoURL;
                mFeedJsonBuilder.videoFilePath(videoURL);

                String coverUrl = bundle.getString("coverImage");
                mFeedJsonBuilder.videoCoverUrl(coverUrl);

                if (!TextUtils.isEmpty(coverUrl)) {
                    // Missing extras read as 0 through Bundle.getInt.
                    int videoWidth = bundle.getInt("width");
                    int videoHeight = bundle.getInt("height");
                    int duration = bundle.getInt("duration");
                    mFeedJsonBuilder.videoWidth(videoWidth);
                    mFeedJsonBuilder.videoHeight(videoHeight);
                    mFeedJsonBuilder.duration(duration);
                    IHomeMultiMediaAdapter.MediaItemDO itemDO = new IHomeMultiMediaAdapter.MediaItemDO();
                    itemDO.coverUrl = "file://" + coverUrl;

                    String apngPath = VideoCoverGenerator.tryGetApngPath(coverUrl, "");

                    if(TextUtils.isEmpty(apngPath)) {
                        itemDO.coverUrl = "file://" + coverUrl;
                    } else {
                        itemDO.coverUrl = "file://" + apngPath;
                    }

                    itemDO.type = 2;
                    itemDO.width = videoWidth;
                    itemDO.height = videoHeight;

                    mAdapter.addItem(itemDO);
                    checkShowAddOrNot(true, 1);
                    mCurrentType = MEDIA_TYPE_VIDEO;
                    mSureTextView.setEnabled(true);
                    mSaveDraft.setEnabled(true);

                    // A circle from the launch parameters is preselected only when both name and
                    // id are present; its id also becomes mOriginGroupId.
                    if (!TextUtils.isEmpty(mTaopaiParams.groupName) && !TextUtils.isEmpty(mTaopaiParams.groupId)) {
                        TextView circleName = findViewById(R.id.right_text);
                        circleName.setText(mTaopaiParams.groupName);
                        CircleInfo circleInfo = new CircleInfo();
                        circleInfo.groupId = mTaopaiParams.groupId;
                        mOriginGroupId = circleInfo.groupId;
                        circleInfo.groupName = mTaopaiParams.groupName;
                        mFeedJsonBuilder.circleInfo(circleInfo);
                    }
                }
            }
        }
    }

    /**
     * The add tile shows while the item count is below the limit for the current media kind:
     * videoMax for video, photoMax otherwise. For example, videoMax 1 hides it at 1 item and shows
     * it at 0.
     */
    private void checkShowAddOrNot(boolean isVideo, int itemNum) {
        if (mAdapter != null) {
            if (isVideo) {
                if (itemNum < mTaopaiParams.videoMax) {
                    mAdapter.setShowPlus(true);
                } else {
                    mAdapter.setShowPlus(false);
                }
            } else {
                if (itemNum < mTaopaiParams.photoMax) {
                    mAdapter.setShowPlus(true);
                } else {
                    mAdapter.setShowPlus(false);
                }
            }
        }
    }

    /**
     * Opens the recorder for request code 110; taopai_social_type is added only once the media
     * kind is known, so the recorder gets the current kind and not the NONE value.
     */
    public void onAddNewMedia() {
        Uri.Builder builder = toRecordTaobao();

        if (mCurrentType != -1) {
            builder.appendQueryParameter("taopai_social_type", "" + mCurrentType);
        }

        Intent intent = new Intent(this, SocialRecordVideoActivity.class);
        intent.setData(builder.build());
        startActivityForResult(intent, 110);
    }

    /**
     * Appends the biz parameters with empty-string defaults, return_page=publish and the remaining
     * photo count. Every query parameter of this page's own URI is then appended after them. Keys
     * such as bizcode can therefore appear twice; Uri.getQueryParameter returns the first value,
     * which is the one set here.
     */
    private Uri.Builder toRecordTaobao() {
        Uri.Builder builder = toRecord()
                .appendQueryParameter("bizcode", null == mTaopaiParams.bizCode ? "" : mTaopaiParams.bizCode)
                .appendQueryParameter("biztype", null == mTaopaiParams.bizType ? "" : mTaopaiParams.bizType)
                .appendQueryParameter("biz_scene", null == mTaopaiParams.bizScene ? "" : mTaopaiParams.bizScene)
                .appendQueryParameter("return_page", "publish")
                .appendQueryParameter("taopai_image_count", "" + getRestImageCount());

        // 增加页面传入的query参数
        Uri uri = getIntent().getData();
        if (uri != null) {
            Set<String> params = uri.getQueryParameterNames();
            if (params != null) {
                for (String param : params) {
                    String value = uri.getQueryParameter(param);
                    builder.appendQueryParameter(param, value);
                }
            }
        }

        return builder;
    }

    /**
     * The intent names SocialRecordVideoActivity explicitly, so this base URI mainly carries the
     * query parameters appended to it.
     */
    private Uri.Builder toRecord() {
        return new Uri.Builder()
                .scheme("http")
                .authority("h5.app.example")
                .path("/taopai/record.html");
    }

    /**
     * Photos still allowed; for example, photoMax 9 with 3 picked gives 6.
     */
    private int getRestImageCount() {
        int imageSize = 0;
        if (null != mImages) {
            imageSize = mImages.size();
        }
        return mTaopaiParams.photoMax - imageSize;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // publish() may finish asynchronously, so the statistics below read a separate build() of
        // the builder's current fields.
        if (id == R.id.ihome_publish) {
            publish();

            // 发布的时候统计参数
            HashMap<String, String> params = new HashMap<>();
            IHomePublishFeedJson iHomePublishFeedJson = mFeedJsonBuilder.build();
            params.put("duration", String.valueOf(iHomePublishFeedJson.duration));
            params.put("width", String.valueOf(iHomePublishFeedJson.videoWidth));
            params.put("height", String.valueOf(iHomePublishFeedJson.videoHeight));
            IHomeUserTrackUtils.commitClick("Page_PostVideo", "Publish", params, mTaopaiParams);
        } else if (id == R.id.circle_layout) {
            // The popup is created once and reused; its selections return through onItemClick.
            if (null == mCirclePopupWindow) {
                mCirclePopupWindow = new CirclePopupWindow(this);
                mCirclePopupWindow.setCallBackListener(this);
            }

            mCirclePopupWindow.show(findViewById(R.id.ihome_publish_container), mDataService);
            IHomeUserTrackUtils.commitClick("Page_PostVideo", "Group_Change", null, null);
        } else if (id == R.id.back_ind) {
            showCheckBackDialog();
            IHomeUserTrackUtils.commitClick("Page_PostVideo", "Back", null, mTaopaiParams);
        } else if (id == R.id.ihome_save_draft) {
            // Saves the draft and closes the page. The JSON extras use the keys desc, duration,
            // groupId and groupName that fillDraft reads back from its desc parameter.
            DraftManager manager = new DraftManager(this);

            /* 视频信息 */
            TPEditVideoInfo editVideoInfo = new TPEditVideoInfo();
            editVideoInfo.videoPath = mVideoFileUrl;
            if(null == editVideoInfo.videos) {
                editVideoInfo.videos = new ArrayList<>();
            }

            /* 配音信息 */
            MediaTrack.AudioTrack audioTrack = new MediaTrack.AudioTrack();
            audioTrack.filePath = mVideoFileUrl;

            /* 额外信息 */
            IHomePublishFeedJson json = mFeedJsonBuilder.build();
            EffectSetting effectSetting = new EffectSetting();
            effectSetting.width = json.videoWidth;
            effectSetting.height = json.videoHeight;

            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("desc", mInputEditText.getText().toString());
            jsonObject.put("duration", json.duration);
            if (json.mCircleInfo != null) {
                jsonObject.put("groupId", json.mCircleInfo.groupId);
                jsonObject.put("groupName", json.mCircleInfo.groupName);
            }
            // close() follows save() on the same manager, and a new manager is made for each save.
            manager.save(editVideoInfo,effectSetting,  audioTrack, jsonObject.toString());
            manager.close();

            Toast.makeText(this, "已存入草稿箱", Toast.LENGTH_SHORT).show();

            IHomeUserTrackUtils.commitClick("Page_PostVideo", "Save", null, mTaopaiParams);

            // 保存草稿后结束页面
            setResult();
            finish();
        }
    }

    /**
     * Each path that shows the loading view and does not go on to afterKfc hides it again. A
     * rejected text hides it and shows the check's tip, and an error in the check hides it without
     * a message. An empty description skips the check and goes straight to afterKfc.
     */
    private void publish() {
        if (mFeedJsonBuilder == null) {
            return;
        }

        mFeedJsonBuilder.anonymous(false);
        if (mInputEditText == null) {
            return;
        }

        showLoading();
        if (mDataService != null) {
            String text = String.valueOf(mInputEditText.getText());
            mFeedJsonBuilder.desc(String.valueOf(mInputEditText.getText()));
            mFeedJsonBuilder.title("");
            mFeedJsonBuilder.context(this);
            if (!TextUtils.isEmpty(text)) {//不为空，才执行kfc
                ArrayList<String> keywords = new ArrayList<>();
                keywords.add(text);
                mDataService.getKfc("comment", keywords).subscribe(new Consumer<KfcModel>() {
                    @Override
                    public void accept(KfcModel kfcModel) throws Exception {
                        if (!kfcModel.valid) {//不通过不让发
                            hideLoading();
                            Toast.makeText(IHomePublishActivity.this, kfcModel.getTip(), Toast.LENGTH_LONG).show();
                            return;
                        }

                        afterKfc();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                    }
                });
            } else { //为空，直接发
                afterKfc();
            }
        }
    }

    private void showLoading() {
        if (mLoadingContainer != null) {
            initLoadingView();
            mLoadingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the loading view once and adds it to the container; later calls only toggle the
     * container's visibility.
     */
    private void initLoadingView() {
        if (mLoadingView == null) {
            TPViewProvider tpViewProvider = new TPViewProvider();
            ViewWrapper viewWrapper = tpViewProvider.getLoadingViewWrapper();
            if (viewWrapper != null) {
                mLoadingView = viewWrapper.getView(this);
            }
            mLoadingContainer.addView(mLoadingView);
        }
    }

    private void hideLoading() {
        if (mLoadingContainer != null) {
            mLoadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the final feed, attaching an APNG cover when one exists beside the cover file, then
     * hands it to create. When create returns false the loading view is hidden right away;
     * otherwise the callback below takes care of hiding it.
     */
    public void afterKfc() {
        IHomePublishFeedJson feed = mFeedJsonBuilder.build();

        String apngPath = VideoCoverGenerator.tryGetApngPath(feed.videoCoverUrl, "");
        if(!TextUtils.isEmpty(apngPath)) {
            feed.videoCoverAPNGUrl = apngPath;
        }

        boolean isValid = feed.create(new IHomePublishFeedJson.ResultListener() {
            @Override
            public void onResult(String feedJson) {
                // A failed upload gives BLANK_JSON_STR: nothing is published.
                if (IHomePublishFeedJson.BLANK_JSON_STR.equals(feedJson)) {
                    hideLoading();
                    Toast.makeText(IHomePublishActivity.this, "发布失败，请重试", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mDataService != null) {
                    mDataService.iHomePublish(feedJson).subscribe(ihomePublishModel -> {
                        // Stored before setResult so contentId and backUrl are put into the
                        // returned intent.
                        publishModel = ihomePublishModel;
                        setResult();
                        hideLoading();
                        AliMediaTrackUtils.commitEvent("Page_ugcPublisher", 19999,
                                "PublishDone",
                                "biztype=" + mTaopaiParams.bizType,
                                "biz_scene=" + mTaopaiParams.bizScene,
                                "bizcode=" + mTaopaiParams.bizCode);
                        String text = "发布成功";
                        if (!TextUtils.isEmpty(mVideoFileUrl)) {
                            text += "，视频内容需要先经过审核哦";
                        }
                        Toast.makeText(IHomePublishActivity.this, text, Toast.LENGTH_LONG).show();

                        // 原始群组id不为空且不等于feed.circleInfo.groupId 或者原始群组id为空
                        if ((TextUtils.isEmpty(mOriginGroupId) || feed.mCircleInfo == null || !mOriginGroupId.equals(feed.mCircleInfo.groupId)) &&
                                !TextUtils.isEmpty(publishModel.backUrl)) {
                            Nav.from(IHomePublishActivity.this).toUri(publishModel.backUrl);
                        }
                        finish();
                    }, throwable -> {
                        hideLoading();
                        Toast.makeText(IHomePublishActivity.this, "发布失败，请重试", Toast.LENGTH_LONG).show();
                    });
                }
            }
        });

        if (!isValid) {
            hideLoading();
        }
    }

    /**
     * Returns RESULT_OK with other_params_map and, after a publish, contentId and backUrl; after a
     * draft save the extras carry only an empty bundle.
     */
    public void setResult() {
        Bundle result = createResult();
        Intent intent = new Intent();
        if (null != result) {
            intent.putExtras(result);
        }
        if (null != publishModel) {
            if (publishModel.postInfo != null) {
                intent.putExtra("contentId", publishModel.postInfo.id);
            }
            intent.putExtra("backUrl", publishModel.backUrl);
        }
        setResult(RESULT_OK, intent);
    }

    /**
     * Any reflection failure is printed and leaves other_params_map out, so the bundle is empty.
     */
    private Bundle createResult() {
        Bundle bundle = new Bundle();
        HashMap<String, String> map = null;
        if (null != publishModel) {
            try {
                map = obj2Map(publishModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != map) {

            bundle.putString("other_params_map", JSON.toJSONString(map));
        }
        return bundle;
    }

    /**
     * Maps each field declared directly on the object's class, static ones included, to
     * String.valueOf of its value; a null value becomes "null", and inherited fields are left out.
     */
    public HashMap<String, String> obj2Map(Object obj) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field f : fields) {
            f.setAccessible(true);
            map.put(f.getName(), String.valueOf(f.get(obj)));
        }
        return map;
    }

    /**
     * The dialog answers through onActivityResult with REQUEST_CODE_BACK, and the page closes only
     * when that result is RESULT_OK.
     */
    private void showCheckBackDialog() {
        new AlertDialogFragment.Builder()
                .setMessage(R.string.taopai_publish_cancel_query)
                .setPositiveButton(R.string.taopai_publish_confirm)
                .setNegativeButton(R.string.taopai_publish_cancel)
                .setCanceledOnTouchOutside(true)
                .requestWindowFeature(Window.FEATURE_NO_TITLE)
                .get(this, REQUEST_CODE_BACK)
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Back never closes the page directly; it always asks first.
     */
    @Override
    public void onBackPressed() {
        showCheckBackDialog();
    }

    /**
     * The label always shows the chosen name, but the builder's circle changes only when the
     * choice has a non-empty id.
     */
    @Override
    public void onItemClick(Circle circle) {
        TextView circleName = findViewById(R.id.right_text);
        circleName.setText(circle.groupName);

        if (!TextUtils.isEmpty(circle.groupId)) {
            CircleInfo circleInfo = new CircleInfo();
            circleInfo.groupId = circle.groupId;
            circleInfo.groupName = circle.groupName;
            mFeedJsonBuilder.circleInfo(circleInfo);
        }
        IHomeUserTrackUtils.commitClick("Page_PostVideo", "Group_Select", null, null);
    }

    /**
     * Limits total text to mMaxLength by shortening each insertion. keep is the room left after
     * the replaced range is freed. Example: max 300, 295 chars present, nothing selected, pasting
     * 10 gives keep 5, a toast and only the first 5 chars. keep of 0 or less returns "", which
     * rejects the insertion. Returning null accepts the source unchanged, as InputFilter defines.
     */
    public class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            if (keep < end - start) {
                Toast.makeText(IHomePublishActivity.this, "不能超过300个字哦", Toast.LENGTH_SHORT).show();
            }

            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }
    }
}
