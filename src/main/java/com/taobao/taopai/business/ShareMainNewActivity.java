/*
 * Runs the publish screen for a recorded video: a preview played through CompositingPlayer, title
 * and description inputs with remaining-character counters, and checkboxes that open pickers for
 * cover, tags, shop tag, location and linked goods. Picker results come back through
 * onActivityResult and go into the PublishModel or local fields, which collectShareInfo later
 * merges into one ShareVideoInfo. initView builds everything once, starts a shop-tag fetch in the
 * shop scene and a remaining-quota request whose reply adjusts which toggles are shown. Publishing
 * validates with hasPublishArguments, checks the network, then calls the base class goNext; the
 * goToNormalNext hook here runs gotoMergeActivity. That method either drives a MUPManager upload,
 * with this activity receiving its progress callbacks, or hands the session to a merge page.
 * onNewIntent reloads params, session and player.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.lifeservice.addrsearch.DeliverAddressProvider;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.bean.share.TagResultModel;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.AspectRatioBinding;
import com.taobao.taopai.business.edit.CompositingPlayer;
import com.taobao.taopai.business.module.smartR.GoodsChooseDialogFragment;
import com.taobao.taopai.business.module.smartR.GoodsDetailDialogFragment;
import com.taobao.taopai.business.module.upload.GoodsListItemModel;
import com.taobao.taopai.business.module.upload.MUPManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.qianniu.ShareBindGoodsActivity;
import com.taobao.taopai.business.qianniu.view.ShopTagDialogFragment;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.request.weitao.WeitaoRemainModel;
import com.taobao.taopai.business.session.SessionResult;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.share.MessageCenterSupport;
import com.taobao.taopai.business.share.PublishBindingAdapters;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.taopai.business.share.model.PublishInfoBuilder;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ui.common.OnActivityResult;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.business.util.NetworkUtils;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.TPViewProvider;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.util.ViewWrapper;
import com.taobao.taopai.business.view.BadgeView;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.business.view.share.TagGroupView;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.tracking.PublishTracker;
import com.taobao.taopai.tracking.impl.PublishTrackerImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * The activity is its own click, checked-change, upload-progress and activity-result listener, so
 * each of those callbacks branches on a view id or request code.
 */
public class ShareMainNewActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, MUPManager.SyncPublishListener, OnActivityResult {
    private static final String YX_TB = "yxtb";
    private static final String AI_GUANG_JIE = "aiguangjie";
    /**
     * Lets dialog fragments reach this activity's PublishModel through the Context they receive;
     * the cast assumes that Context is a ShareMainNewActivity, and any class other than
     * PublishModel yields null. Being static, it holds no reference to an activity itself.
     */
    private static final ObjectLocator<Context> MODEL_LOCATOR = new ObjectLocator<Context>() {
        @Override
        public <T> T locate(Context environment, Class<T> desire) {
            ShareMainNewActivity that = (ShareMainNewActivity) environment;
            return desire == PublishModel.class ? desire.cast(that.model) : null;
        }
    };

    private static final String TAG = "ShareNewActivity";
    /**
     * Request codes for pages opened with TPControllerManager.nextTo; onActivityResult reads them
     * only after its RESULT_OK and non-null data check. They must stay distinct from codes 9 and
     * 10 below, which are handled before that check.
     */
    final static private int ACTION_REQUEST_CODE_SELECT_COVER = 1;
    final static private int ACTION_REQUEST_CODE_SELECT_TAGS = 2;
    final static private int ACTION_REQUEST_CODE_LINK_GOODS = 4;
    final static private int ACTION_REQUEST_CODE_LOCATION = 6;
    final static private int ACTION_REQUEST_CODE_QN_BIND_GOODS = 7;
    final static private int ACTION_REQUEST_CODE_SMARTR_GOODS = 8;
    /**
     * Bundle key that sends the current tag selection to the tag page so it can show what was
     * already picked.
     */
    final static private String EXTRA_KEY_SHARE_OLD_TAGS = "taopai_share_old_tags";
    /**
     * Besides sizing the title counter, TextRemainTextWatcher compares against this value to
     * decide whether an empty field shows the title hint, so a description limit equal to it would
     * also show that hint.
     */
    final private int MAX_VIDEO_TITLE_LENGTH = 16;

    // For configure time
    private int SMART_R_INTERVAL_TIME = 5;
    private int SMART_R_MAX_INTERVAL_TIME = 30;

    /**
     * Result codes of the dialog fragments; their resultCode carries custom values (100, 1, 2), so
     * onActivityResult dispatches them before filtering on RESULT_OK.
     */
    final static private int REQUEST_CODE_CHOOSE_GOODS = 9;
    final static private int REQUEST_CODE_GOODS_DETAIL_LIST = 10;

    private PublishTracker mUploadTracker;
    private View viewContentRoot;
    private EditText mEtVideoTitle;
    private EditText mEtVideoDesc;
    private CheckBox mTvVideoLinkGoods;
    private CheckBox mTvVideoReSelectCover;
    private CheckBox cbBottomVideoCoverButton;
    private CheckBox mTvLocation;
    private CheckBox mTvVideoTags;
    private CheckBox mTvShopTags;
    private BadgeView mBvTagsNum;
    private TextView mEditCutImageView;
    private TextView mEditFontImageView;
    private TextView mEditSelectMusicImageView;
    private TextView mEditFilterImageView;
    private TextView mEditEffectImageView;
    private CheckBox mSaveFileTextView;
    private CheckBox mPublishWTTextView;
    private ImageView mImgBack;
    private Button mBtnShare;
    private SurfaceView svPreview;
    /**
     * Holds the publish choices (goods, cover path, save and publish toggles, quota data); created
     * in initView before any listener is attached, and most callbacks dereference it without a
     * null check.
     */
    private PublishModel model;
    private DataService dataService;
    private CompositingPlayer compositingPlayer;
    private AspectRatioBinding bindingAspectRatio;
    private LoadingView loadingView;
    // MUP 布局
    private LinearLayout mMupLayout;
    /**
     * The overlay views are assigned only by loadMup, and only when the view provider returns a
     * wrapper; onBackPressed treats a null mMupLayout as no overlay.
     */
    private LinearLayout mMupProgressLayout;
    private TextView mMupProgressTv;
    private TextView mMupTipTv;
    // 合发
    private MUPManager mMUPManager;
    private View viewMaterialSave; // 物料保存按钮
    private View viewTitleRoot;
    private View viewQnaRoot; // 话题
    private TextView viewQnaTxt;
    private View viewQnaChange; // 更换话题按钮

    /**
     * False on first creation; onNewIntent sets it, and gotoMergeActivity then keeps the delivered
     * params instead of clearing extra params and resetting the video path.
     */
    private boolean mIsFromEdit = false;

    private long mVideoSliceStartTime = 0;
    // 位置信息
    private DeliverAddressProvider.ArriveAddressInfo mAddreesInfo;

    /**
     * Null until the tag page returns; replaced wholesale on each return, sent back to that page
     * as the previous selection, and turned into "groupId:tagId" strings by collectShareInfo.
     */
    private ArrayList<TagGroupView.GroupTags> mSelectedGroupTags;
    /**
     * Stays null unless the shop-tag response has exactly one group holding at least one tag;
     * selectShopTagDialog shows an error toast while it is null.
     */
    private ArrayList<TagResultModel.GroupBean.TagsBean> shopTagList;
    private CompositeDisposable disposable;
    /**
     * Kept so onDestroy can dispose the shop-tag subscription and its callbacks stop after the
     * activity is gone.
     */
    private Disposable getTagJob;
    private View llDescription;
    /**
     * Null until the user confirms a tag in the shop tag dialog; in shop tag mode a null value
     * blocks publishing unless videoTagOff is set.
     */
    private String shopSelectedTag;

    /**
     * Called once from init. The sub-mission and tracker are set on the session first, then the
     * data service and the model that depends on it; the player must exist before
     * resetProjectAndPlayer, which hands it the project and reads the model's poster state.
     */
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.taopai_activity_share_new_new);

        session.setSubMission(SubMission.PUBLISH);
        this.mUploadTracker = new PublishTrackerImpl(session);

        this.dataService = DataService.newInstance(this);

        this.model = new PublishModel(this, mTaopaiParams, dataService);

        // 默认选中发布微淘
        this.model.setPublishWeitao(true);

        viewContentRoot = findViewById(R.id.ll_share_content_root);
        mBtnShare = (Button) findViewById(R.id.btn_share_publish);
        mBtnShare.setOnClickListener(this);
        viewMaterialSave = findViewById(R.id.btn_share_material_save);
        // In the material scene only the save button shows, and it calls goNext directly, without
        // hasPublishArguments validation or the network checks the publish button performs.
        if (mTaopaiParams.isMaterialScene()) {
            viewContentRoot.setVisibility(View.GONE);
            mBtnShare.setVisibility(View.GONE);
            viewMaterialSave.setVisibility(View.VISIBLE);
            viewMaterialSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TPUTUtil.VideoShare.materialSave();
                    goNext();
                }
            });
        } else {
            viewContentRoot.setVisibility(View.VISIBLE);
            mBtnShare.setVisibility(View.VISIBLE);
            viewMaterialSave.setVisibility(View.GONE);
        }
        mImgBack = (ImageView) findViewById(R.id.img_share_back);
        mImgBack.setOnClickListener(this);
        viewTitleRoot = findViewById(R.id.fl_title_root);
        viewQnaRoot = findViewById(R.id.tp_share_qan_root);
        viewQnaTxt = (TextView) findViewById(R.id.tv_qna_text);
        viewQnaChange = findViewById(R.id.tv_qna_change);
        // The change-topic button is hidden in every scene.
        viewQnaChange.setVisibility(View.GONE);
        // In the topic scene the title row is replaced by the topic title, and hasPublishArguments
        // no longer requires a title.
        if (mTaopaiParams.isQnaTopic()) {
            viewTitleRoot.setVisibility(View.GONE);
            viewQnaRoot.setVisibility(View.VISIBLE);
            viewQnaTxt.setText(mTaopaiParams.topicTitle);
        } else {
            viewTitleRoot.setVisibility(View.VISIBLE);
            viewQnaRoot.setVisibility(View.GONE);
        }
        mEtVideoTitle = (EditText) findViewById(R.id.et_share_title);
        String defaultTitle = mTaopaiParams.publishTitle;
        if (!TextUtils.isEmpty(defaultTitle)) {
            mEtVideoTitle.setText(defaultTitle);
        }
        TextView tvTitleTextRemain = (TextView) findViewById(R.id.tv_share_title_remain);
        // The watcher is attached after the default title is set, so it does not fire for that
        // initial text.
        mEtVideoTitle.addTextChangedListener(new TextRemainTextWatcher(mEtVideoTitle, tvTitleTextRemain,
                MAX_VIDEO_TITLE_LENGTH));

        mEtVideoDesc = (EditText) findViewById(R.id.et_share_desc);
        final int maxDescLength = mTaopaiParams.getPublishDescMaxLength();
        // The LengthFilter truncates typed or pasted text at the limit, so the description counter
        // never goes below zero.
        mEtVideoDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDescLength)});

        if (mTaopaiParams.isQianniuShopScene()) {
            // 千牛场景显示提示
            View tips = findViewById(R.id.tv_tips);
            tips.setVisibility(View.VISIBLE);
        }

        TextView tvDescTextRemain = (TextView) findViewById(R.id.tv_share_desc_remain);
        // Starts as the bare limit; once the text changes the watcher switches to the "remain/max"
        // form, e.g. with a limit of 50, typing 12 characters shows 38/50.
        tvDescTextRemain.setText("" + maxDescLength);
        mEtVideoDesc.addTextChangedListener(new TextRemainTextWatcher(mEtVideoDesc, tvDescTextRemain, maxDescLength));
        mTvVideoLinkGoods = (CheckBox) findViewById(R.id.tv_share_link_goods);
        if (mTaopaiParams.isLinkToGoodsOff()) {// 开关已关闭
            mTvVideoLinkGoods.setVisibility(View.GONE);
        }
        // The click listener is attached even when the button is hidden, which has no effect while
        // it stays GONE.
        mTvVideoLinkGoods.setOnClickListener(this);
        mTvVideoReSelectCover = (CheckBox) findViewById(R.id.tv_share_re_select_cover);
        mTvVideoReSelectCover.setOnClickListener(this);

        cbBottomVideoCoverButton = (CheckBox) findViewById(R.id.tv_share_re_select_cover_faceswap);
        cbBottomVideoCoverButton.setOnClickListener(this);
        mTvVideoTags = (CheckBox) findViewById(R.id.tv_share_add_tags);
        mTvVideoTags.setOnClickListener(this);
        if (mTaopaiParams.videoTagOff) {
            mTvVideoTags.setVisibility(View.GONE);
        }
        mTvShopTags = (CheckBox) findViewById(R.id.tv_share_shop_tags);
        // The shop tag button becomes visible and clickable only when shopTagOn is set; otherwise
        // it keeps its layout visibility and has no listener.
        if (mTaopaiParams.shopTagOn) {
            mTvShopTags.setVisibility(View.VISIBLE);
            mTvShopTags.setOnClickListener(this);
        }
        mTvLocation = (CheckBox) findViewById(R.id.tv_share_location);
        mTvLocation.setOnClickListener(this);
        // Location starts hidden regardless of params; the isLocationOff check below can only keep
        // it hidden.
        mTvLocation.setVisibility(View.GONE);
        // 编辑按钮
        mEditCutImageView = (TextView) findViewById(R.id.share_to_edit_cut);
        mEditFontImageView = (TextView) findViewById(R.id.share_to_edit_font);
        mEditSelectMusicImageView = (TextView) findViewById(R.id.share_to_edit_selectmusic);

        mEditEffectImageView = (TextView) findViewById(R.id.share_to_edit_effect);
        mEditFilterImageView = (TextView) findViewById(R.id.share_to_edit_filter);
        mEditCutImageView.setOnClickListener(this);
        mEditFontImageView.setOnClickListener(this);
        mEditSelectMusicImageView.setOnClickListener(this);
        mEditEffectImageView.setOnClickListener(this);
        mEditFilterImageView.setOnClickListener(this);
        mSaveFileTextView = (CheckBox) findViewById(R.id.share_save_textview);
        mPublishWTTextView = (CheckBox) findViewById(R.id.share_publish_textview);
        llDescription = findViewById(R.id.ll_share_desc);

        // Swaps which of the two cover buttons is visible; both share the same branch in onClick
        // and are activated together after a cover is chosen.
        if (mTaopaiParams.isShareUseBottomCoverButton()) {
            cbBottomVideoCoverButton.setVisibility(View.VISIBLE);
            mTvVideoReSelectCover.setVisibility(View.GONE);
        }

        if (mTaopaiParams.isLocationOff()) {
            mTvLocation.setVisibility(View.GONE);
        }

        // Editor-off hides cut, effect and filter only; the font button has its own isSubtitleOff
        // check and the music button is handled in onProjectChanged.
        if (mTaopaiParams.isEditorOff()) {
            mEditCutImageView.setVisibility(View.GONE);
            mEditEffectImageView.setVisibility(View.GONE);
            mEditFilterImageView.setVisibility(View.GONE);
        }
        if (mTaopaiParams.isSharedDescOff()) {
            llDescription.setVisibility(View.GONE);
        }
        // The initial checked state is copied from the model before the listener is attached, so
        // this setChecked is not reported as a user change.
        mSaveFileTextView.setChecked(model.isSaveEnabled());
        mSaveFileTextView.setOnCheckedChangeListener(this);

        // Its checked state is not set here; the quota response later syncs it from the model with
        // the listener detached.
        mPublishWTTextView.setOnCheckedChangeListener(this);

        if (mTaopaiParams.isVideoEffectOff()) {
            mEditEffectImageView.setVisibility(View.GONE);
        }
        if (mTaopaiParams.isSubtitleOff()) {
            mEditFontImageView.setVisibility(View.GONE);
        }
        View vSurfaceParent = findViewById(R.id.taopai_share_surface_parent);
        this.bindingAspectRatio = new AspectRatioBinding(vSurfaceParent);
        // The preview keeps its aspect ratio inside this parent and is pinned to the top centre;
        // setAspectRatio adjusts it per project.
        bindingAspectRatio.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        this.svPreview = (SurfaceView) findViewById(R.id.taopai_share_surface);
        //player
        this.compositingPlayer = bootstrap.createPlayer(session, svPreview.getHolder(), null);
        compositingPlayer.setAudioTrackEditable(mTaopaiParams.isMusicEditable());
        this.resetProjectAndPlayer();

        // Fetches shop tags (shop scene only), then starts the quota request, which shows the
        // loading view, then renders the initial linked-goods count.
        fetchData();

        loadMessage();

        onLinkedGoodsCountChanged();
    }

    /**
     * Adds the provider's progress overlay to share_mup_framelayout and binds the four overlay
     * views from it. It runs on every gotoMergeActivity call, so a repeated publish adds another
     * overlay and rebinds the fields to the newest one.
     */
    private void loadMup() {
        final TPViewProvider tpViewProvider = new TPViewProvider();
        ViewWrapper viewWrapper = tpViewProvider.getProgressViewWrapper();
        if (viewWrapper != null) {
            final View loadingView = viewWrapper.getView(this);
            ((FrameLayout) findViewById(R.id.share_mup_framelayout)).addView(loadingView);
            this.mMupLayout = (LinearLayout) loadingView.findViewById(R.id.share_mup_layout);
            this.mMupProgressLayout = (LinearLayout) loadingView.findViewById(R.id.share_mup_progress_layout);
            this.mMupProgressTv = (TextView) loadingView.findViewById(R.id.share_mup_progress_tv);
            this.mMupTipTv = (TextView) loadingView.findViewById(R.id.share_mup_tip_tv);
        }
    }

    /**
     * Only the shop scene fetches tags; success and failure go to onGetTagSuccess and
     * onGetTagFailure through method references.
     */
    private void fetchData() {
        if (mTaopaiParams.isQianniuShopScene()) {
            getTagJob = dataService.fetchShopTag().subscribe(this::onGetTagSuccess, this::onGetTagFailure);
        }
    }

    @Override
    protected void init() {
        this.initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected Bundle createResult() {
        return new SessionResult.Builder().setProject(mTaopaiParams).setSession(session).get();
    }

    @Override
    protected void goToNormalNext() {
        gotoMergeActivity();
    }

    /**
     * Runs when publishing continues: fixes the params, confirms the model, then either starts an
     * upload with progress overlay or navigates to the merge page with everything serialised into
     * a bundle.
     */
    protected void gotoMergeActivity() {
        Project project = session.getProject();
        // 非编辑保存进入时, 去除一些被编辑的参数
        if (!mIsFromEdit) {
            mTaopaiParams.clearExtraParam();
            TPEditVideoInfo info = project.getInfo();
            mTaopaiParams.videoPath = info.videoPath;
        }
        // The model is confirmed before collectShareInfo reads it below.
        model.onConfirmPublish();

        loadMup();
        mMUPManager = MUPManager.parse(mTaopaiParams, getClass(), getApplicationContext(), mUploadTracker);
        // A null manager means no in-place upload; the else branch passes the session to the merge
        // page instead.
        if (mMUPManager != null) {
            // The share info is collected at this moment, so later edits to the inputs do not
            // reach this upload.
            mMUPManager.setData(mTaopaiParams, collectShareInfo(), session.getProject());
            mMUPManager.setSessionBootstrap(this.bootstrap);
            mMUPManager.setSessionClient(this.session);
            mMUPManager.setSyncPublishListener(this);
            mMUPManager.start();

            // The overlay starts at progress "0" with the upload tip, and while it is visible
            // onBackPressed ignores the back key.
            mMupTipTv.setText(R.string.taopai_share_mup_upload);
            mMupProgressTv.setText("0");
            mMupLayout.setVisibility(View.VISIBLE);
            mMupProgressLayout.setVisibility(View.VISIBLE);
        } else {
            Bundle bundle = new Bundle();
            session.fillSessionData(bundle);
            bundle.putSerializable("tp_share_info", collectShareInfo());
            // Stored under the same key that onNewIntent and gotoEditPage use for the params.
            bundle.putSerializable("taopai_enter_param", mTaopaiParams);
            TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/merge_video.html", bundle);
        }
    }

    /**
     * The builder combines params, session, model, the typed title and description and the chosen
     * address. Each selected tag is then appended as groupId:tagId, e.g. group 3 with tag 17
     * becomes "3:17". In the shop scene the chosen shop tag, which can be null, and a fixed ripple
     * type are added.
     */
    private ShareVideoInfo collectShareInfo() {
        ShareVideoInfo shareVideoInfo = new PublishInfoBuilder().initialize(mTaopaiParams).from(session)
                .from(model).setTitle(mTaopaiParams, mEtVideoTitle.getText()).setDescription(mEtVideoDesc.getText())
                .setAddressInfo(mAddreesInfo).get();
        if (mSelectedGroupTags != null) {
            for (TagGroupView.GroupTags tag : mSelectedGroupTags) {
                String tagValue = tag.groupId + ":" + tag.tagId;
                shareVideoInfo.mTags.add(tagValue);
            }
        }
        if (mTaopaiParams.isQianniuShopScene()) {
            shareVideoInfo.tagName = shopSelectedTag;
            shareVideoInfo.rippleType = "shopTag";
        }
        return shareVideoInfo;
    }

    @Override
    protected void syncUpload() {
        ShareVideoInfo info = collectShareInfo();
        syncUpload(info, true);
    }

    /**
     * Extracts a key frame on a background thread, saves it as a JPEG under the public Pictures
     * directory in a "taopai" folder, and posts the resulting path to the model on the main
     * thread; the path is null when the project has no video path or the save fails.
     */
    private void prepareVideoCover() {
        final Project project = session.getProject();
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String videoPath = project.getVideoPath();
                String saveCoverPath = null;
                if (videoPath == null) {
                    Log.e("ShareNewActivity", "videoPath is null");
                    TPUTUtil.VideoShare.onInternalError(65537);
                } else {
                    Bitmap keyframe = MediaUtil.getKeyFrame(videoPath, -1L, -1);
                    File rootPath = new File(Environment.getExternalStoragePublicDirectory(Environment
                            .DIRECTORY_PICTURES), "taopai");
                    // hashCode() is an int and currentTimeMillis() a long, so they are added
                    // numerically before the suffix is joined, e.g. a hash of 1000 and a time of
                    // 1700000000000 give "1700000001000.jpg"; a negative hash lowers the sum.
                    String filename = videoPath.hashCode() + System.currentTimeMillis() + ".jpg";
                    boolean ret = MediaUtil.saveToFile(rootPath.getPath(), filename, keyframe);

                    File file = new File(rootPath, filename);
                    saveCoverPath = file.getPath();
                    // The path is built before the result is checked, and discarded if the save
                    // reported failure.
                    if (!ret) {
                        Log.e(TAG, "[prepareVideoCover onPostExecute]save cover bitmap to file failed.");
                        saveCoverPath = null;
                    }
                }
                return saveCoverPath;
            }

            @Override
            protected void onPostExecute(String saveCoverPath) {
                // Can pass null, in which case the model receives no usable cover path.
                ShareMainNewActivity.this.model.setPosterImagePath(saveCoverPath);
            }
        };
        task.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_GOODS:
                onChooseGoodsResponse(resultCode);
                break;
            case REQUEST_CODE_GOODS_DETAIL_LIST:
                onGoodsDetailListResponse(resultCode);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers below only report usable data with RESULT_OK.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ACTION_REQUEST_CODE_SELECT_COVER:
                String coverPath = data.getStringExtra("coverPath");
                // A cover is accepted only if the path is non-empty and the file is readable;
                // otherwise both cover buttons stay deactivated, as onClick left them.
                if (!TextUtils.isEmpty(coverPath) && new File(coverPath).canRead()) {
                    mTvVideoReSelectCover.setActivated(true);
                    cbBottomVideoCoverButton.setActivated(true);
                    model.setPosterImagePath(coverPath);
                }

                break;
            case ACTION_REQUEST_CODE_SELECT_TAGS:
                // The previous selection is replaced even by null; the button shows the first
                // tag's name followed by "...", and it is activated even when the list is empty.
                mSelectedGroupTags = data.getParcelableArrayListExtra("video_selected_tags");
                if (mSelectedGroupTags != null && mSelectedGroupTags.size() > 0) {
                    mTvVideoTags.setText((mSelectedGroupTags.get(0).tagName) + "..."); // FIXME magic string
                }
                mTvVideoTags.setActivated(true);
                break;
            case ACTION_REQUEST_CODE_LINK_GOODS:
                try {
                    // Parsing errors are logged and leave the model's goods unchanged.
                    model.setSelectedGoods(MessageCenterSupport.getShareGoodsList(data));
                    onLinkedGoodsCountChanged();
                } catch (Exception e) {
                    Log.e("ShareMainNewActivity ", "video share goods return error:" + e.getMessage());
                }
                break;
            case ACTION_REQUEST_CODE_LOCATION:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    mAddreesInfo = (DeliverAddressProvider.ArriveAddressInfo) bundle.get("deliverSearch");
                    if (mAddreesInfo != null) {
                        mTvLocation.setActivated(true);
                        // The place name is shown, falling back to the address when the name is
                        // empty.
                        String showText = mAddreesInfo.name;
                        if (TextUtils.isEmpty(showText)) {
                            showText = mAddreesInfo.address;
                        }
                        mTvLocation.setText(showText);
                    }
                }
                break;
            case ACTION_REQUEST_CODE_QN_BIND_GOODS:
                try {
                    // Also caught and logged; the last case ends the switch, so no break is
                    // needed.
                    model.setShopGoodsList(ShareBindGoodsActivity.getGoodsList(data));
                    onLinkedGoodsCountChanged();
                } catch (Exception e) {
                    Log.e("ShareMainNewActivity ", "video share goods return error:" + e.getMessage());
                }
        }
    }

    /**
     * Reads the count from the model; called at init and after each goods result so the button
     * label stays in step.
     */
    private void onLinkedGoodsCountChanged() {
        final int goodsSize = model.getLinkedGoodsCount();
        PublishBindingAdapters.setLinkedGoodsCount(mTvVideoLinkGoods, goodsSize);
    }

    private void updateTagsUI(CheckBox target, int num) {
        // A null or empty selection leaves the current label, but the button is activated in
        // either case.
        if (!TextUtils.isEmpty(shopSelectedTag)) {
            target.setText(shopSelectedTag);
        }
        target.setActivated(true);
    }

    // 参数齐全时返回 "true", 否则返回提示文案
    private String hasPublishArguments() {
        if (mTaopaiParams.isShopTagMode()) {
            if (mEtVideoTitle.getText() == null || mEtVideoTitle.getText().length() <= 0) {
                return getResources().getString(R.string.tp_share_submitt_no_title);
            }

            if (model.isShopGoodsListEmpty()) {
                return getResources().getString(R.string.tp_share_submitt_no_item);
            }

            if (shopSelectedTag == null) {
                if (!mTaopaiParams.videoTagOff) { // 是否允许修改打标状态
                    return getResources().getString(R.string.tp_share_submitt_no_tag);
                }
            }
        } else {
            // Tags are required only while the tag button is visible, which the quota response can
            // change.
            if (mTvVideoTags.getVisibility() == View.VISIBLE) {
                if ((mSelectedGroupTags == null || mSelectedGroupTags.size() <= 0) && !mTaopaiParams.videoTagOff) {
                    return getResources().getString(R.string.tp_share_submitt_no_tag);
                }
            }
            if (!mTaopaiParams.isQnaTopic()) {
                if (mEtVideoTitle.getText() == null || mEtVideoTitle.getText().length() <= 0) {
                    return getResources().getString(R.string.tp_share_submitt_no_title);
                }
            }
        }
        return "true";
    }

    @Override
    protected void onResume() {
        super.onResume();
        TPUTUtil.VideoShare.onActivityResume(this, mTaopaiParams);
        if (compositingPlayer != null) {
            // Null-checked because onResume can be reached without the player.
            compositingPlayer.onPageResume();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        model.onPostResume();
    }

    @Override
    protected void onPause() {
        // The model is paused before the base class pause and tracking.
        model.onPause();
        super.onPause();
        TPUTUtil.VideoShare.onActivityPause(this);
        if (compositingPlayer != null) {
            compositingPlayer.onPagePause();
        }
    }

    /**
     * An empty list is only logged. Otherwise the fragment reads the model through MODEL_LOCATOR
     * and reports with REQUEST_CODE_GOODS_DETAIL_LIST; commitAllowingStateLoss lets the add happen
     * from an asynchronous load callback even after state was saved.
     */
    private void initGoodsDetailDialogFragment() {
        if (model.getGoodsDetailCount() == 0) {
            Log.w(TAG, "empty goods detail list");
        } else {
            androidx.fragment.app.Fragment fragment = new GoodsDetailDialogFragment.Builder().setModel(MODEL_LOCATOR).get(this,
                    REQUEST_CODE_GOODS_DETAIL_LIST);
            getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    private void onLoadGoodsDetailList(Throwable error) {
        if (error != null) {
            ToastUtil.toastShow(this, R.string.taopai_goods_detail_failure);
        } else {
            initGoodsDetailDialogFragment();
        }
    }

    /**
     * Chooses one of three flows in order: the goods detail list when the model asks for it, shop
     * goods binding, or adding goods, which may first offer smart recommendation.
     */
    private boolean startLinkGoodsIntent() {
        Project project = session.getProject();
        boolean handled = false;

        if (model.shouldShowGoodsDetaiList()) {
            if (model.hasGoodsDetailList()) {
                initGoodsDetailDialogFragment();
            } else {
                // When the list is not loaded yet, it is fetched and the dialog opens from the
                // callback, or a failure toast appears.
                model.loadGoodsDetailList(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        onLoadGoodsDetailList(error);
                    }
                });
            }
            handled = false;
        } else if (model.shouldLinkShopGoods()) {
            handled = true;
            Bundle bundle = new Bundle();
            // Already bound goods are sent as preselection, together with the configured maximum
            // count.
            ArrayList<GoodsListItemModel> mQnBindGoodsList = model.getShopGoodsList();
            if (mQnBindGoodsList != null) {
                bundle.putSerializable("selected_items", mQnBindGoodsList);
            }
            int maxCount = mTaopaiParams.getLinkGoodsCountMax();
            bundle.putInt("tag_max_count", maxCount);
            TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/bind_goods.html", bundle,
                    ACTION_REQUEST_CODE_QN_BIND_GOODS);
        } else { // 添加商品
            handled = true;
            // Recommendation needs a duration strictly above SMART_R_INTERVAL_TIME (5) and the
            // model's switch: a 5 s video goes straight to the normal picker, a 6 s one gets the
            // choose dialog.
            final boolean showReco = project.getDurationS() > SMART_R_INTERVAL_TIME
                    && model.isSmartRecommendationEnabled();
            if (showReco) {
                new GoodsChooseDialogFragment.Builder().get(this, REQUEST_CODE_CHOOSE_GOODS)
                        .show(getSupportFragmentManager(), null);
            } else {
                startNormalGoodsLink();
            }
        }
        return handled;
    }

    /**
     * Result code 1 hides the content and action list while the detail dialog is in front; code 2
     * shows them again; other codes change nothing.
     */
    private void onGoodsDetailListResponse(int resultCode) {
        switch (resultCode) {
            case 1:
                findViewById(R.id.ll_share_content_root).setVisibility(View.INVISIBLE);
                findViewById(R.id.action_list).setVisibility(View.INVISIBLE);
                break;
            case 2:
                findViewById(R.id.ll_share_content_root).setVisibility(View.VISIBLE);
                findViewById(R.id.action_list).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Code 100 opens the normal goods picker; any other code, cancellation included, only logs the
     * recommendation event.
     */
    private void onChooseGoodsResponse(int resultCode) {
        if (resultCode == 100) {
            TPUTUtil.VideoShare.onToAddition();
            startNormalGoodsLink();
        } else {
            TPUTUtil.VideoShare.onToAIcommend();
        }
    }

    private void startNormalGoodsLink() {
        Bundle bundle = new Bundle();
        // The picker's maximum is the model's remaining recommended goods count.
        bundle.putInt("msg_share_max_num", model.getRemainingRecommendedGoodsCount());
        bundle.putString("msg_share_displayname", "宝贝分享");
        bundle.putBoolean("msg_is_share_collected", true);
        bundle.putBoolean("msg_is_share_cart", true);
        bundle.putBoolean("msg_is_share_buyed", true);
        bundle.putBoolean("msg_is_share_foot", true);

        TPControllerManager.getInstance(this).nextTo("http://tb.cn/n/im/chat/sharegoods", bundle,
                ACTION_REQUEST_CODE_LINK_GOODS);
    }

    private void startSelectCoverIntent() {

        Project project = session.getProject();
        Bundle bundle = new Bundle();
        bundle.putString("video_path_for_cover_select", project.getVideoPath());
        TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/share_video_cover.html", bundle,
                ACTION_REQUEST_CODE_SELECT_COVER);
    }

    /**
     * The previous selection, possibly null, and the params uri are passed to the tag page.
     */
    private void startAddTagsIntent() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_KEY_SHARE_OLD_TAGS, mSelectedGroupTags);
        bundle.putString("URL", mTaopaiParams.uri);
        TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/share_video_tags.html", bundle,
                ACTION_REQUEST_CODE_SELECT_TAGS);
    }

    private void startLocationIntent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_address_intry", true);
        TPControllerManager.getInstance(this).nextTo("http://m.taobao.com/awp/mtb/location_component_searchaddress.htm",
                bundle, ACTION_REQUEST_CODE_LOCATION);
    }

    /**
     * A null list means the fetch failed or its response did not have exactly one non-empty group.
     */
    private void selectShopTagDialog() {
        if (shopTagList == null) {
            Toast.makeText(this, getResources().getString(R.string.tp_qn_share_shop_tag_error), Toast.LENGTH_SHORT)
                    .show();
        } else {
            showShopTagDialog();
        }
    }

    /**
     * Tag names are listed in response order, with the current selection passed for preselection.
     */
    private void showShopTagDialog() {
        ArrayList<String> tags = new ArrayList<>();
        for (TagResultModel.GroupBean.TagsBean bean : shopTagList) {
            tags.add(bean.getName());
        }
        ShopTagDialogFragment fragment = ShopTagDialogFragment.newInstance(tags, shopSelectedTag);
        fragment.show(getSupportFragmentManager(), "qn_shop_alum_tag");
        fragment.setOkCallback(new ShopTagDialogFragment.Callback() {
            @Override
            public void onSelectTagOk(String tagAlia) {
                // The confirmed tag is what collectShareInfo and hasPublishArguments read.
                shopSelectedTag = tagAlia;
                updateTagsUI(mTvShopTags, 1);
            }
        });
    }

    /**
     * The player and model are released, and the tag subscription is disposed so its callbacks
     * cannot reach the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.compositingPlayer.onDestroy();
        this.model.onDestroy();

        if (getTagJob != null) {
            getTagJob.dispose();
            getTagJob = null;
        }
    }

    /**
     * The bundle carries the session data and the params, including the to_edit_type the caller
     * just set.
     */
    private void gotoEditPage() {
        Bundle bundle = new Bundle();
        session.fillSessionData(bundle);
        bundle.putSerializable("taopai_enter_param", mTaopaiParams);
        TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/videoedit.html", bundle);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_share_back) {
            finish();
        }
        if (viewId == R.id.tv_share_link_goods) //关联商品
        {
            TPUTUtil.VideoShare.onLinkGoods();
            startLinkGoodsIntent();
        } else if (viewId == R.id.tv_share_re_select_cover || viewId == R.id.tv_share_re_select_cover_faceswap) //创建封面
        {
            startSelectCoverIntent();
            // Buttons are deactivated before the picker opens; onActivityResult reactivates them
            // only for a valid cover.
            mTvVideoReSelectCover.setActivated(false);
            cbBottomVideoCoverButton.setActivated(false);
        } else if (viewId == R.id.tv_share_add_tags) //创建标签
        {
            TPUTUtil.VideoShare.onAddTags();
            startAddTagsIntent();
            mTvVideoTags.setActivated(false);
        } else if (viewId == R.id.tv_share_shop_tags) {
            selectShopTagDialog();
            mTvShopTags.setActivated(false);
        } else if (viewId == R.id.tv_share_location) {
            TPUTUtil.VideoShare.onSetLocation();
            startLocationIntent();
            mTvLocation.setActivated(false);
        } else if (viewId == R.id.btn_share_publish) {
            String hasArgs = hasPublishArguments();
            if (!"true".equals(hasArgs)) {
                ToastUtil.toastShow(getBaseContext(), hasArgs);
            } else {
                // A depleted quota only shows a long toast; publishing continues.
                if (model.isPublishWeitao() && model.isWeitaoPublishDepleted()) {
                    String message = getResources().getString(R.string.tp_share_push_weitao_limit);
                    ToastUtil.toastLongShow(getBaseContext(), message);
                }

                Project project = session.getProject();
                TPUTUtil.VideoShare.onPublish(project, mTaopaiParams, model);

                // Offline shows an error and stops; on a non-Wi-Fi network goNext runs only after
                // the confirmation dialog's positive button, and the negative button just
                // dismisses.
                if (!NetworkUtils.isConnected(getBaseContext())) {
                    ToastUtil.toastShow(getBaseContext(), R.string.taopai_net_error);
                } else if (NetworkUtils.getNetworkType(this) != NetworkUtils.NetworkType.NETWORK_WIFI) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("非wifi环境上传视频会消耗一部分流量，确定要上传么？");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            goNext();
                        }
                    });
                    builder.show();
                } else {
                    goNext();
                }
            }
        } else if (viewId == R.id.share_to_edit_cut) {
            TPUTUtil.VideoShare.onGoToCut();
            // Stored in the params before gotoEditPage so the bundle tells the editor which tool
            // to open.
            mTaopaiParams.put("to_edit_type", "cut");
            gotoEditPage();
        }
        if (viewId == R.id.share_to_edit_filter) {
            TPUTUtil.VideoShare.onGoToFilter();
            mTaopaiParams.put("to_edit_type", "filter");
            gotoEditPage();
        }
        if (viewId == R.id.share_to_edit_font) {
            TPUTUtil.VideoShare.onGoToSubtitle();
            mTaopaiParams.put("to_edit_type", "font");
            gotoEditPage();
        }
        if (viewId == R.id.share_to_edit_selectmusic) {
            TPUTUtil.VideoShare.onGoToMusic();
            mTaopaiParams.put("to_edit_type", "music");
            gotoEditPage();
        }
        if (viewId == R.id.share_to_edit_effect) {
            TPUTUtil.VideoShare.onGoToEffect();
            mTaopaiParams.put("to_edit_type", "effect");
            gotoEditPage();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        int id = view.getId();
        if (id == R.id.share_save_textview) {
            TPUTUtil.VideoShare.onSaveCheckedChanged();
            model.setSaveEnabled(isChecked);
        } else if (id == R.id.share_publish_textview) {
            TPUTUtil.VideoShare.onWeitaoCheckedChanged();
            model.setPublishWeitao(isChecked);
        }
    }

    /**
     * Handles the remaining-quota reply; system failures are routed to onFailure, so both failure
     * paths only hide the loading view.
     */
    private final MtopRequestListener<WeitaoRemainModel> listener = new MtopRequestListener<WeitaoRemainModel>() {
        @Override
        public void onSystemFailure(MtopResponse error) {
            this.onFailure(error);
        }

        @Override
        public void onSuccess(WeitaoRemainModel model) {
            // The loading view is hidden first, even when the reply carries no model.
            hideKeyTouchLoadingView();
            if (model != null) {
                ShareMainNewActivity.this.model.setWeitaoData(model);

                // Visibility set here changes whether hasPublishArguments requires tags.
                if (ShareMainNewActivity.this.model.isVideoTagsMutable()) {
                    mTvVideoTags.setVisibility(View.VISIBLE);
                } else {
                    mTvVideoTags.setVisibility(View.GONE);
                }
                if (ShareMainNewActivity.this.model.isPublishWeitaoMutable()) {
                    mPublishWTTextView.setVisibility(View.VISIBLE);
                } else {
                    mPublishWTTextView.setVisibility(View.GONE);
                }

                // Sets the checkbox from the model after the response may have changed the default
                // chosen in initView. The listener is detached meanwhile, so this is not tracked as
                // a user change.
                mPublishWTTextView.setOnCheckedChangeListener(null);
                ShareMainNewActivity.this.mPublishWTTextView.setChecked(ShareMainNewActivity.this.model.isPublishWeitao());
                mPublishWTTextView.setOnCheckedChangeListener(ShareMainNewActivity.this);
            }
        }

        @Override
        public void onFailure(MtopResponse error) {
            hideKeyTouchLoadingView();
        }
    };

    /**
     * The loading view is shown before the request so it covers the screen until the listener
     * hides it.
     */
    private void loadMessage() {
        showKeyTouchLoadingView();
        dataService.getWeitaoRemain(String.valueOf(true), String.valueOf(true), listener);
    }

    private void showKeyTouchLoadingView() {
        // Created lazily and reused; onBackPressed drops it, so the next call builds a new one.
        if (this.loadingView == null) {
            this.loadingView = new LoadingView(this, false);
        }
        this.loadingView.show();
    }

    private void hideKeyTouchLoadingView() {
        if (loadingView != null) {
            // Any Throwable from dismiss is swallowed, so a late reply cannot crash the screen.
            try {
                this.loadingView.dismiss();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        this.mIsFromEdit = true;

        this.mTaopaiParams = (TaopaiParams) intent.getSerializableExtra("taopai_enter_param");
        session.initialize(intent);

        this.resetProjectAndPlayer();
    }

    private void setAspectRatio(float ratio) {
        // Equal ratios are skipped, so repeated resets do not trigger a new layout.
        if (bindingAspectRatio.getAspectRatio() != ratio) {
            View target = bindingAspectRatio.getView();
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            // Only landscape ratios above 1 (e.g. 16:9 is about 1.78) get the top margin; others
            // get no margins. The params must be MarginLayoutParams.
            if (ratio > 1) {
                int marginTop = getResources().getDimensionPixelOffset(R.dimen.taopai_share_video_margin_top);
                param.setMargins(0, marginTop, 0, 0);
            } else {
                param.setMargins(0, 0, 0, 0);
            }
            target.setLayoutParams(param);
            bindingAspectRatio.setAspectRatio(ratio);
        }
    }

    /**
     * Called from initView and onNewIntent; a cover is extracted only when the model has none yet,
     * so a cover the user already chose survives the reload.
     */
    private void resetProjectAndPlayer() {
        Project project = session.getProject();
        if (session.isBroken()) {
            this.finish();
        }

        if (!this.model.hasPosterImage()) {
            this.prepareVideoCover();
        }

        setAspectRatio(project.getAspectRatio());

        this.compositingPlayer.setProject(project, true);
        this.onProjectChanged();
    }

    private void onProjectChanged() {
        Project project = session.getProject();
        // The music button is hidden when music is switched off or the project's audio track is
        // read-only.
        final boolean editMusic = mTaopaiParams.isMusicOff() || project.isAudioTrackReadOnly();
        this.mEditSelectMusicImageView.setVisibility(editMusic ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
            loadingView = null;
            return;
        } else if (mMupLayout == null) {
            super.onBackPressed();
        } else if (mMupLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    /**
     * Updates a counter from a field's length, holding both views only through weak references.
     */
    private class TextRemainTextWatcher implements TextWatcher {
        private WeakReference<EditText> editText;
        private WeakReference<TextView> tipView;
        private final int maxLength;

        public TextRemainTextWatcher(EditText editText, TextView tipView, int maxLength) {
            this.editText = new WeakReference<>(editText);
            this.tipView = new WeakReference<>(tipView);
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remaining is max minus length, clamped at 0. The title has no LengthFilter, so for
            // the 16-character title 5 characters show "11/16" and 20 characters show "0/16"; an
            // empty title shows the title tip, an empty description shows nothing.
            int textRemain =
                    maxLength - (editText.get().getText() == null ? 0 : editText.get().getText().length());
            if (textRemain < 0) {
                textRemain = 0;
            }
            if (tipView != null) {
                String tip;
                if (textRemain == maxLength) {
                    if (maxLength == MAX_VIDEO_TITLE_LENGTH) {
                        tip = getString(R.string.tp_share_edittitle_tip);
                    } else {
                        tip = "";
                    }
                } else {
                    tip = (textRemain + "/" + maxLength);
                }
                tipView.get().setText(tip);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Tags are kept only when there is exactly one group with at least one tag; anything else
     * leaves shopTagList unchanged.
     */
    private void onGetTagSuccess(TagResultModel response) {
        if (response != null) {
            if (response.getGroups() != null && response.getGroups().size() == 1) {
                if (response.getGroups().get(0).getTags() != null && response.getGroups().get(0).getTags().size() > 0) {
                    shopTagList = response.getGroups().get(0).getTags();
                }
            }
        }
    }

    private void onGetTagFailure(Throwable e) {
        Toast.makeText(this, R.string.tp_qn_share_shop_tag_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(MUPManager.TYPE type) {
    }

    @Override
    public void onProgress(MUPManager.TYPE type, int progress) {
        // The progress value is shown as a bare number, and the tip is reset on every update.
        mMupTipTv.setText(R.string.taopai_share_mup_upload);
        mMupProgressTv.setText("" + progress);
    }

    @Override
    public void onComplete(MUPManager.TYPE type, final ShareVideoInfo info) {
        mMupProgressLayout.setVisibility(View.GONE);
        mMupTipTv.setText(R.string.taopai_share_mup_upload_success);

        mMupTipTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    mMupLayout.setVisibility(View.GONE);
                    Bundle result = new SessionResult.Builder().setSession(session).setUploadInfo(info).get();
                    finishSession(result);
                }
            }
        }, 1000);
    }

    @Override
    public void onError() {
        if (this.mMUPManager != null) {
            this.mMUPManager.cancel();
        }
        mMupProgressLayout.setVisibility(View.GONE);
        mMupTipTv.setText(R.string.taopai_share_mup_upload_error);
        mMupTipTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    mMupLayout.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }
}
