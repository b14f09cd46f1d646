/*
 * Runs the screen where a user finishes an image post: a three-column grid of picked images that
 * can be dragged to reorder, a row of tags, a text box capped at 200 characters, space and mood
 * pickers, and a circle label. The presenter owns the image list and the tag list, and handles
 * clicks, activity results and back presses. The activity mirrors that state in its views through
 * the view callbacks the presenter calls. Space and mood options are fetched over the network the
 * first time a picker opens and are kept for later openings. When publishing ends, publishFinish
 * returns the content id to the caller and broadcasts it on a message channel.
 */
package com.taobao.android.publisher.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.base.TipManager;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.photopick.PhotoTipPreference;
import com.taobao.android.publisher.photopick.TMImlabImageCache;
import com.taobao.android.publisher.photopick.view.TMFlexibleLoadingDialog;
import com.taobao.android.publisher.publish.base.SimpleTextWatcher;
import com.taobao.android.publisher.publish.base.TMFlippedBaseActivity;
import com.taobao.android.publisher.publish.data.PostUgcPic;
import com.taobao.android.publisher.publish.model.SelectItem;
import com.taobao.android.publisher.publish.select.SelectAdapter;
import com.taobao.android.publisher.publish.view.bottomdialog.BottomDialog;
import com.taobao.android.publisher.service.DataService;
import com.taobao.android.publisher.service.Response;
import com.taobao.android.publisher.service.dynamicstring.DynamicString;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.PublishSession;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.homeai.foundation.alarm.AlarmUtil;
import com.taobao.ihomed.R;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.weaver.broadcast.MessageCallback;
import com.taobao.weaver.broadcast.MessageChannel;
import com.talvario.android.contribution.ui.NoAlphaItemAnimator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMFlippedTopicPostActivity extends TMFlippedBaseActivity<TMFlippedPostPresenter, TMFlippedPostModel> implements
        View.OnClickListener, View.OnTouchListener, ITopicPostContract.IView, ItemDeleteCallBack {

    private static final String TAG = TMFlippedTopicPostActivity.class.getSimpleName();

    private ImageView mActionBack;
    private TextView mTitleView;
    private CheckedTextView mActionView;
    private RecyclerView mPostImageRecyclerList;
    private RecyclerView mPostTagRecyclerList;
    private PostTagAdapter mPostTagAdapter;
    private EditText mPostInput;
    private TextView mInputCharCount;
    private View mBtnSpace, mBtnEmotion;
    private TextView mPostLocation, mPostDelete;
    private FrameLayout mCircleContainer;
    private TextView circleNameTv;
    private CheckedTextView mDraftView;

    private TMFunPostAdapter mPostAdapter;
    private TMImlabImageCache mImageCache;

    private MessageChannel mMessageChannel;
    private List<SelectItem> mEmotionList;
    private List<SelectItem> mSpaceList;
    private SelectItem mCurrentEmotion;
    private SelectItem mCurrentSpace;
    /**
     * Sent as the "reason" in the end-of-workflow event. It keeps this default unless the
     * presenter calls setExitReason first.
     */
    private String mExitReason = "post_exit_no_draft";

    private DataService dataService = new DataService();
    /**
     * Holds the pending space/mood request so onDestroy can dispose it if it is still running.
     */
    private Disposable recommendDisposable;
    private ItemTouchHelper mItemTouchHelper;
    private TMFlexibleLoadingDialog mLoadingDialog;

    /**
     * Keeps the presenter's image list and the cover badges in step with drag reorders that the
     * touch helper reports.
     */
    private ITouchCallback mITouchCallback = new ITouchCallback() {
        @Override
        public void onSwap(int fromPosition, int toPosition) {
            mPostAdapter.onSwap(fromPosition, toPosition);
            TaoLog.d(TAG, "onSwap :" + fromPosition + " " + toPosition);
            UTUtil.commit("Page_iHomeAPP_PostImage_Remark", "Button", "Move", null);

            // The badge is toggled directly on laid-out child views. When the old cover leaves
            // slot 0, the child now in slot 1 loses the badge at index 0 and the badge shows at
            // index 1, matching the swap the adapter just made.
            if (fromPosition == 0) { // 原封面下移了
                mPostImageRecyclerList.getChildAt(1).findViewById(R.id.cover).setVisibility(View.VISIBLE);
                mPostImageRecyclerList.getChildAt(0).findViewById(R.id.cover).setVisibility(View.GONE);
            }

            if (toPosition == 0) { // 目标对象变为封面
                mPostImageRecyclerList.getChildAt(fromPosition).findViewById(R.id.cover).setVisibility(View.VISIBLE);
                mPostImageRecyclerList.getChildAt(0).findViewById(R.id.cover).setVisibility(View.GONE);
            }

            // Mirrors the move in the presenter's list with remove-then-insert. For example,
            // [A,B,C] moved from 2 to 0 becomes [A,B] and then [C,A,B].
            PostUgcPic temp = mPresenter.mResultList.get(fromPosition);
            mPresenter.mResultList.remove(fromPosition);
            mPresenter.mResultList.add(toPosition, temp);
        }

        @Override
        public void onDragStatus(int dragstatus, int adapterPosition) {
        }
    };

    /**
     * Forwards item clicks to the presenter and greys out the draft and publish labels while no
     * image is left.
     */
    private IRecyclerListener mItemClickListener = new IRecyclerListener() {
        @Override
        public void onRecyclerItemClick(View view, int position, boolean isPlus) {
            mPresenter.onRecyclerItemClick(view, position, isPlus);
        }

        @Override
        public void onNotifyDataChanged() {
            if (mPresenter.mResultList.size() == 0) {
                mDraftView.setTextColor(getResources().getColor(R.color.color_disable));
                mActionView.setTextColor(getResources().getColor(R.color.color_disable));
            } else {
                mDraftView.setTextColor(getResources().getColor(R.color.color_draft));
                mActionView.setTextColor(getResources().getColor(R.color.tm_fun_post_text));
            }
        }
    };

    /**
     * Records a tracking event on every edit and keeps the counter under the text box current.
     */
    private SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            UTUtil.commit("Page_iHomeAPP_PostImage_Remark", "Button", "Description", null);
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            super.onTextChanged(text, start, before, count);
            String strFirst = mPostInput.getText().toString();
            updateInputCharCount();

            // The LengthFilter set in setUpView stops input at 200 characters, so this warning
            // fires whenever the text is exactly at the limit.
            if (!TextUtils.isEmpty(strFirst) && strFirst.length() >= 200) {
                Toast.makeText(TMFlippedTopicPostActivity.this, "不能超过200字哦", Toast.LENGTH_LONG)
                     .show();
            }
        }
    };

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.tm_fun_activity_post);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        releaseActivity();
        addToReleaseList();

        immersive();
        createWXChannel();
    }

    private void createWXChannel() {
        // Outgoing messages only: incoming messages are ignored. sentWXMessage posts on this
        // channel, and onDestroy closes it.
        mMessageChannel = new MessageChannel(this, "wv_channel_publish", new MessageCallback() {
            @Override
            public void onMessage(Object message) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        UTUtil.pageAppear(this, "Page_iHomeAPP_PostImage_Remark", "a212qk.12403546");

        immersive();
    }

    @Override
    protected void setUpView() {
        mActionBack = (ImageView) findViewById(R.id.action_back_icon);
        mTitleView = (TextView) findViewById(R.id.title);
        mActionView = (CheckedTextView) findViewById(R.id.action_next_text);
        mDraftView = (CheckedTextView) findViewById(R.id.draft_tv);
        mPostInput = (EditText) findViewById(R.id.post_input);
        mInputCharCount = (TextView) findViewById(R.id.tv_char_count);
        mPostInput.setOnTouchListener(this);
        mPostInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        mBtnSpace = findViewById(R.id.ll_space);
        mBtnEmotion = findViewById(R.id.ll_emotion);
        mBtnSpace.setOnClickListener(this);
        mBtnEmotion.setOnClickListener(this);

        String key = "isShowEmotion";
        // The remote switch defaults to "true". The mood button is shown only when the value
        // parses as true, and any other string, such as "yes", hides it. A failure here leaves the
        // layout's own visibility.
        String isShowEmotionStr = OrangeConfig.getInstance().getConfig("ihome_publisher_dynamicstr", key, "true");
        try {
            if (!TextUtils.isEmpty(isShowEmotionStr) && Boolean.parseBoolean(isShowEmotionStr)) {
                mBtnEmotion.setVisibility(View.VISIBLE);
            } else {
                mBtnEmotion.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {

        }

        mPostLocation = (TextView) findViewById(R.id.post_location);
        mCircleContainer = (FrameLayout) findViewById(R.id.post_circle_container);
        mPostDelete = (TextView) findViewById(R.id.post_delete);
        circleNameTv = (TextView) findViewById(R.id.circle_name);
        mPostLocation.setOnClickListener(this);
        mPostDelete.setOnClickListener(this);

        mActionBack.setOnClickListener(this);
        mActionView.setOnClickListener(this);
        mDraftView.setOnClickListener(this);
        mPostInput.addTextChangedListener(mSimpleTextWatcher);
        // Text for the shared loading dialog used while the post is being published.
        mDialog.setLoadingText("发布中，请稍等...");
        mDialog.setShowCancle(true);
        setUpRecyclerView();
        setUpTagRecycleView();
        setDynamicString();
    }

    private void setDynamicString() {
        // Replaces layout labels with remotely managed strings. If any lookup throws, the rest are
        // skipped and the layout text stays.
        try {
            ((TextView) findViewById(R.id.tv_title_time)).setText(
                DynamicString.getString("post_time"));
            ((TextView) findViewById(R.id.tv_title_space)).setText(
                DynamicString.getString("post_space"));
            ((TextView) findViewById(R.id.tv_title_emotion)).setText(
                DynamicString.getString("post_emotion"));
            ((TextView) findViewById(R.id.tv_title_circle)).setText(
                DynamicString.getString("post_circle"));
            mPostInput.setHint(DynamicString.getString("post_edit_hint"));
            mDraftView.setText(DynamicString.getString("post_save"));
            mActionView.setText(DynamicString.getString("post_publish"));
        } catch (Throwable throwable) {

        }

    }

    private void setUpTagRecycleView() {
        mPostTagRecyclerList = (RecyclerView) findViewById(R.id.post_tag_recyler_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPostTagRecyclerList.setLayoutManager(mLayoutManager);
        // The adapter is handed the presenter's own list. The empty TagModel appended next stays
        // as the trailing entry with no name.
        mPostTagAdapter = new PostTagAdapter(this, mPresenter.mSelectedTagModel);
        mPresenter.mSelectedTagModel.add(new TagModel());
        mPostTagAdapter.setOnItemClickListener(new PostTagAdapter.onItemClickListener() {
            @Override
            public void onItemAddClick() {
                mPresenter.go2TagActivity();
            }

            @Override
            public void onItemDelClick(TagModel tagModel) {
                // A full list of 10 entries whose last one has a name has no trailing empty entry,
                // so one is added back before removing. For example, 10 named tags become 11
                // entries, then 10 after the delete, with the empty one last again.
                if (mPresenter.mSelectedTagModel.size() == 10 && !TextUtils.isEmpty(mPresenter.mSelectedTagModel.get(mPresenter.mSelectedTagModel.size() - 1).displayName)) {
                    mPresenter.mSelectedTagModel.add(new TagModel());
                }

                // Removes only the first entry with a matching displayName. Later duplicates stay.
                for (int i = 0; i < mPresenter.mSelectedTagModel.size(); i++) {
                    if (TextUtils.equals(mPresenter.mSelectedTagModel.get(i).displayName, tagModel.displayName)) {
                        mPresenter.mSelectedTagModel.remove(i);
                        break;
                    }
                }

                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("Label_Name", tagModel.displayName);
                    UTUtil.commit("Page_iHomeAPP_PostImage_Remark", "Button", "DeleteLabel", params);
                } catch (Exception throwable) {
                    TaoLog.e(TAG, "", throwable);
                }

                mPostTagAdapter.notifyDataSetChanged();
            }
        });
        mPostTagRecyclerList.setAdapter(mPostTagAdapter);
    }

    @Override
    protected void setUpData() {
        // The presenter must be bound to the post before it reads the intent. Only after that do
        // the counter and the space/mood summary reflect the parsed values.
        mPresenter.init(this, mUgcPost);
        mPresenter.parseInputParams(getIntent());
        updateInputCharCount();
        updatePersonalContent();
    }

    private void setUpRecyclerView() {
        mPostImageRecyclerList = (RecyclerView) findViewById(R.id.post_image_recyler_list);
        mPostImageRecyclerList.setLayoutManager(new GridLayoutManager(this, 3));

        // Images are cached under "post_photos". At most 5% of the memory budget goes to the
        // in-memory part.
        TMImlabImageCache.ImageCacheParams mCacheParams = new TMImlabImageCache.ImageCacheParams(
                this, "post_photos");
        mCacheParams.setMemCacheSizePercent(0.05f);

        mImageCache = TMImlabImageCache.getInstance(getSupportFragmentManager(), mCacheParams);
        mPostAdapter = new TMFunPostAdapter(this, mItemClickListener, this);
        // The drag helper is given the presenter's offset distance and reports each swap to
        // mITouchCallback.
        mItemTouchHelper = new ItemTouchHelper(new TMFunPostItemTouchCallback(
                mPresenter.mOffsetDistance, mITouchCallback));
        mItemTouchHelper.attachToRecyclerView(mPostImageRecyclerList);
        mPostImageRecyclerList.setItemAnimator(new NoAlphaItemAnimator());
        mPostImageRecyclerList.setAdapter(mPostAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
        // After the presenter has processed a returned result, publish and draft are enabled only
        // if at least one image remains.
        setPublishActionEnable(mPresenter.mResultList != null
                && mPresenter.mResultList.size() > 0);
    }

    @Override
    public void onClick(View v) {
        // Every click listener registered in setUpView ends here, and only the view id reaches the
        // presenter.
        mPresenter.onViewClick(v.getId());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        mPresenter.onActionNextClick();
        return true;
    }

    @Override
    public void onStartDrag(View itemView) {
        // The keyboard is closed before the drag begins, so dragging starts with the input
        // unfocused on screen.
        InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(mPostInput.getWindowToken(), 0); // 强制隐藏键盘
        mItemTouchHelper.startDrag(mPostImageRecyclerList.getChildViewHolder(itemView));
    }

    @Override
    public void updateTag(List<TagModel> tagModelList) {
        mPostTagAdapter.notifyDataSetChanged();
        // Scrolls the tag row to its last entry. With the trailing empty entry kept, that is the
        // last item shown.
        mPostTagRecyclerList.scrollToPosition(tagModelList.size() - 1);
    }

    @Override
    public void updateEditContent(String text) {
        mPostInput.setText(text);
    }

    @Override
    public void updatePersonalData(SelectItem spaceId, SelectItem moodId) {
        mCurrentSpace = spaceId;
        mCurrentEmotion = moodId;
    }

    @Override
    public void goToPreviewPage(ArrayList<UgcPic> ugcPicsList, int focusIndex) {
        // Opens the preview route with request code 105. Its result returns through
        // onActivityResult to the presenter.
        Bundle bundle = getNextBundle();
        bundle.putInt("focusIndex", focusIndex);

        TPControllerManager pageRouteController = TPControllerManager.getInstance(this);
        pageRouteController.nextTo("tmall://page.tm/preview", bundle, 105);
    }

    /**
     * Type 0 means space and any other type means mood. Returns true when the matching list is
     * null or empty, so a failed or empty earlier load is retried.
     */
    private boolean needRequestSelectItem(int type) {
        if (type == 0) {
            if (mSpaceList == null || mSpaceList.size() <= 0) {
                return true;
            }
        } else {
            if (mEmotionList == null || mEmotionList.size() <= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void openSelectWinow(final int type) {
        if (!needRequestSelectItem(type)) {
            openSelectWinowInner(type);
        } else {
            showProgressDialog();
            // Both lists are cleared before refetching, because one response fills both.
            if (mEmotionList != null) {
                mEmotionList.clear();
            }

            if (mSpaceList != null) {
                mSpaceList.clear();
            }

            recommendDisposable = dataService.getPostRes().subscribe(new Consumer<Response<Object>>() {
                @Override
                public void accept(Response<Object> responseModelResponse) throws Exception {
                    try {
                        hideProgressDialog();
                        // The response holds several blocks, and the space and mood options sit
                        // under a fixed key. If it is missing, parseObject returns null and the
                        // check below reports the error.
                        JSONObject jsonObject = JSON.parseObject(responseModelResponse.mtopResponse.getDataJsonObject().optString("2019031102"));
                        // A missing block or missing "data" object gives the user a network-error
                        // toast and raises alarm 10105 with errmsg "data error". No picker opens.
                        if (jsonObject == null || jsonObject.getJSONObject("data") == null) {
                            Toast.makeText(TMFlippedTopicPostActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                            HashMap<String, String> measures = new HashMap<>();
                            measures.put("errmsg", "data error");
                            AlarmUtil.commitXflushAlarm(String.valueOf(10105), "Mood_Place_Error", measures);
                            return;
                        }
                        JSONArray itemEmotions = jsonObject.getJSONObject("data").getJSONArray("emotions");
                        JSONArray itemSpaces = jsonObject.getJSONObject("data").getJSONArray("spaces");
                        // A list is replaced only by a non-empty array, so an empty field leaves
                        // the cleared or null list from before.
                        if (itemEmotions != null && itemEmotions.size() > 0) {
                            mEmotionList = JSON.parseArray(itemEmotions.toJSONString(), SelectItem.class);
                        }

                        if (itemSpaces != null && itemSpaces.size() > 0) {
                            mSpaceList = JSON.parseArray(itemSpaces.toJSONString(), SelectItem.class);
                        }

                        openSelectWinowAfterRequest(type);
                    } catch (Exception e) {
                        Toast.makeText(TMFlippedTopicPostActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                        TaoLog.e(TAG, "", e);
                        HashMap<String, String> measures = new HashMap<>();
                        measures.put("errmsg", "data error");
                        AlarmUtil.commitXflushAlarm(String.valueOf(10105), "Mood_Place_Error", measures);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Transport failures use the same alarm code, but with errmsg "network error".
                    TaoLog.e(TAG, "", throwable);
                    hideProgressDialog();
                    Toast.makeText(TMFlippedTopicPostActivity.this, "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
                    HashMap<String, String> measures = new HashMap<>();
                    measures.put("errmsg", "network error");
                    AlarmUtil.commitXflushAlarm(String.valueOf(10105), "Mood_Place_Error", measures);
                }
            });
        }
    }

    private void openSelectWinowAfterRequest(int type) {
        // Swaps null lists for empty ones so the adapter never gets null. In that case the picker
        // opens with no items.
        if (mEmotionList == null) {
            mEmotionList = new ArrayList<>();
        }

        if (mSpaceList == null) {
            mSpaceList = new ArrayList<>();
        }
        openSelectWinowInner(type);
    }

    private void openSelectWinowInner(final int type) {
        // initSelectWindow fills the bottom sheet once the sheet's layout is inflated, and the
        // sheet dims the background by half.
        final BottomDialog dialog = BottomDialog.create(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                initSelectWindow(type, dialog, v);
            }
        }).setLayoutRes(R.layout.layout_post_select_window).setDimAmount(0.5f).setTag("BottomDialog").show();
    }

    @Override
    public SelectItem getSelectedItem(int type) {
        // Same type convention as needRequestSelectItem: 0 returns the space, anything else the
        // mood.
        return type == 0 ? mCurrentSpace : mCurrentEmotion;
    }

    @Override
    public void setExitReason(@NonNull String reason) {
        mExitReason = reason;
    }

    private void initSelectWindow(final int type, final BottomDialog dialog, View v) {
        // This local mTitleView is the sheet's title and hides the activity's field of the same
        // name.
        TextView mTitleView = v.findViewById(R.id.tv_title);
        TextView mTitleDesc = v.findViewById(R.id.tv_content);
        RecyclerView mRecyclerView = v.findViewById(R.id.rv_items);
        View mClose = v.findViewById(R.id.btn_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        SelectAdapter selectAdapter = null;
        // Only types 0 and 1 create an adapter. Any other type leaves the grid with no adapter.
        if (type == 0) {
            mTitleView.setText(DynamicString.getString("post_space_title"));
            mTitleDesc.setText(DynamicString.getString("post_space_desc"));
            selectAdapter = new SelectAdapter(this, mSpaceList);
            selectAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Stores the pick, refreshes the summary row and closes the sheet. Tracking
                    // runs last, and its failures are only logged.
                    mCurrentSpace = mSpaceList.get(postion);
                    updatePersonalContent();
                    dialog.dismiss();

                    // 埋点
                    try {
                        Map<String, String> properties = new HashMap<>();
                        properties.put("Room_ID", mCurrentSpace.tagId);
                        UTUtil.commit("Page_iHomeAPP_PostImage_Remark", "Button", "SelectRoom", properties);
                    } catch (Exception e) {
                        TaoLog.e(TAG, "", e);
                    }
                }
            });
        } else if (type == 1) {
            mTitleView.setText(DynamicString.getString("post_emotion_title"));
            mTitleDesc.setText(DynamicString.getString("post_emotion_desc"));
            selectAdapter = new SelectAdapter(this, mEmotionList);
            selectAdapter.setOnItemClickListener(new SelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Same flow for moods. The mood's code is tracked instead of a tag id.
                    mCurrentEmotion = mEmotionList.get(postion);
                    updatePersonalContent();
                    dialog.dismiss();

                    try {
                        Map<String, String> properties = new HashMap<>();
                        properties.put("Mood_ID", mCurrentEmotion.code);
                        UTUtil.commit("Page_iHomeAPP_PostImage_Remark", "Button", "SelectMood", properties);
                    } catch (Exception e) {
                        TaoLog.e(TAG, "", e);
                    }
                }
            });
        }
        // Both pickers use a four-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setItemAnimator(new NoAlphaItemAnimator());
        mRecyclerView.setAdapter(selectAdapter);
    }

    /**
     * Publish and draft always share one enabled state.
     */
    private void setPublishActionEnable(boolean isEnable) {
        mActionView.setEnabled(isEnable);
        mDraftView.setEnabled(isEnable);
    }

    private void showProgressDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new TMFlexibleLoadingDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) { // 显示之前先判断是否已显示，避免叠加
            mLoadingDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (mLoadingDialog != null) {
            // Clearing the reference makes the next showProgressDialog build a new dialog.
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void updateInputCharCount() {
        String strFirst = mPostInput.getText().toString();
        // Shows length over the fixed cap, for example 57 characters gives "57/200".
        mInputCharCount.setText(String.format("%d/%d", strFirst.length(), 200));
    }

    private void updatePersonalContent() {
        // The date row is always today's date in yyyy.MM.dd form, formatted with the device's
        // default locale.
        TextView timeTv = findViewById(R.id.tv_time);
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String today = sdf.format(now);
        timeTv.setText(today);
        ((TextView) findViewById(R.id.tv_selected_space)).setText(mCurrentSpace != null ? (mCurrentSpace.isEmptyItem() ? DynamicString.getString("post_empty_space") : mCurrentSpace.name) : DynamicString.getString("post_empty_space"));
        // A real mood shows its small icon and hides the text. A null or empty mood shows the
        // placeholder text instead.
        if (mCurrentEmotion != null && !mCurrentEmotion.isEmptyItem()) {
            findViewById(R.id.ll_selected_emotion).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_selected_emotion).setVisibility(View.GONE);
            ((TUrlImageView) findViewById(R.id.iv_selected_emotion)).setImageUrl(mCurrentEmotion.smallImageUrl);
        } else {
            findViewById(R.id.tv_selected_emotion).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_selected_emotion).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_selected_emotion)).setText(DynamicString.getString("post_empty_emotion"));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only if the presenter decides to.
        mPresenter.onBackPressed();
    }

    @Override
    public String getInputTextContent() {
        return mPostInput.getText().toString();
    }

    @Override
    public void onOpenMarkSelectDialog(String selectedLabel) {
        // Sets the image list's tag to its own view id. The label passed in is not used.
        mPostImageRecyclerList.setTag(mPostImageRecyclerList.getId());
    }

    @Override
    public void enterNextStep(ArrayList<UgcPic> ugcPicList) {

    }

    @Override
    public void onDraftRestore(List<PostUgcPic> resultList, String textContent) {
        // Restores images first, which also sets the button state, then text and counter, then the
        // circle label.
        updateRecyclerView(resultList);
        mPostInput.setText(textContent);
        updateInputCharCount();
        updateTopicLayoutUI();
    }

    @Override
    public void updateRecyclerView(List<PostUgcPic> resultList) {
        // The adapter gets only the origin path of each image. A null list gives an empty grid and
        // disabled buttons.
        ArrayList<String> imgLists = new ArrayList<>();
        if (resultList != null) {
            for (PostUgcPic item : resultList) {
                imgLists.add(item.getOriginPath());
            }
        }

        mPostAdapter.updateData(imgLists);
        boolean isEnable = imgLists.size() > 0;
        mActionView.setEnabled(isEnable);
        setPublishActionEnable(isEnable);
    }

    @Override
    public void updateTopicLayoutUI() {
        // The circle row is shown only while the presenter has a non-empty circle name.
        if (!TextUtils.isEmpty(mPresenter.circleName)) {
            mCircleContainer.setVisibility(View.VISIBLE);
            circleNameTv.setText(mPresenter.circleName);
        } else {
            mCircleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemDelete(int pos) {
        // The presenter removes the image. The tracked index is the position that was clicked.
        mPresenter.onItemDelete(pos);

        // 埋点
        try {
            Map<String, String> properties = new HashMap<>();
            properties.put("index", String.valueOf(pos));
            UTUtil.commit("Page_iHomeAPP_PostImage_Remark", "Button", "Delete", properties);
        } catch (Exception e) {
            TaoLog.e(TAG, "", e);
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the text box can scroll, the parent is told not to steal the gesture, so a drag
        // scrolls the text and not the page. On ACTION_UP the parent may intercept again.
        if (view.getId() == R.id.post_input) {
            if (canVerticalScroll(mPostInput)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Returning false lets the EditText still handle the touch itself, for cursor placement
        // and scrolling.
        return false;
    }

    /**
     * 判断EditText是否可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        // -1 checks upward and 1 checks downward. Either direction counts as scrollable.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change, both gained and lost. The cover tip keeps appearing until
        // the user dismisses it once, which clears the preference.
        int[] location = new int[2];
        mPostImageRecyclerList.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        if (PhotoTipPreference.getInstance().getIsShowCoverTips()) {
            TipManager tipManager = new TipManager(TMFlippedTopicPostActivity.this, "好看的封面图更容易被看到哦", DeviceUtils.getScreenWidth(this) / 8,
                                                   new TipManager.ITipWinsowDismissListener() {
                                                       @Override
                                                       public void onDismiss() {
                                                           PhotoTipPreference.getInstance().saveIsShowCoverTips(false);
                                                       }
                                                   });
            // The tip is anchored at the grid's top-left, shifted 60dp above its top edge.
            tipManager.showTip(mPostImageRecyclerList, Gravity.TOP | Gravity.LEFT, location[0],
                    location[1] - DeviceUtils.dp2px(this, 60.0f), false);
        }
    }

    private void sentWXMessage(String postId) {
        // Sends only when the channel exists and the post has a circle id. The payload is
        // {instanceId, message:{code:0, groupId, postId}}, with groupId equal to instanceId.
        if (mMessageChannel != null && mUgcPost != null && !TextUtils.isEmpty(mUgcPost.getCircleId())) {
            String instanceId = mUgcPost.getCircleId();
            JSONObject sendMessage = new JSONObject();
            sendMessage.put("code", 0);
            sendMessage.put("groupId", instanceId);
            sendMessage.put("postId", postId);

            JSONObject message = new JSONObject();
            message.put("instanceId", instanceId);
            message.put("message", sendMessage);
            mMessageChannel.postMessage(message);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the channel and disposing the pending request stop callbacks from reaching this
        // activity after it is destroyed.
        if (mMessageChannel != null) {
            mMessageChannel.close();
        }
        if (recommendDisposable != null && !recommendDisposable.isDisposed()) {
            recommendDisposable.dispose();
        }
    }

    @Override
    protected void onPublishSessionFinish() {
        super.onPublishSessionFinish();

        Map<String, String> args = new HashMap<>();
        PublishSession session = PublishSession.getPublishSession();

        if (session != null) {
            // timeCost is the number of milliseconds since the session's timestamp. It is left out
            // when there is no session.
            args.put("timeCost", String.valueOf(System.currentTimeMillis() - session.getTimestamp()));
        }
        args.put("reason", mExitReason);
        UTUtil.customEventTrack("Page_iHomeAPP_PostImage_Remark", "FLP_EndWorkFlow", args);

        // The session is destroyed only after its start time has been read for the event.
        PublishSession.destroyPublishSession();
    }

    /**
     * Returns RESULT_OK with the new content id and back URL as extras, broadcasts the id to the
     * circle, then closes the screen.
     */
    public void publishFinish(String contentId, String url) {
        Intent intent = new Intent();
        intent.putExtra("contentId", contentId);
        intent.putExtra("backUrl", url);
        this.setResult(Activity.RESULT_OK, intent);
        sentWXMessage(contentId);
        finish();
    }
}
