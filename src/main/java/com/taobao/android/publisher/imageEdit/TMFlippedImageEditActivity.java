/*
 * Runs the photo-editing step of a post: a pager shows each photo, taps on a photo open a tag
 * picker, and long presses reveal a drag-to-delete area for labels or whole photos. setUpView
 * builds the action bar, pager and tag-tip bar, and setUpData passes this activity and mUgcPost to
 * the presenter. updateViewPager then fills the adapter from the presenter's mPhotoPaths and
 * mSourceList. The activity and the presenter share mPhotoPaths, so deleting a photo changes both.
 * Next and close ask the presenter to merge the edits, and enterNextStep stores the edited
 * pictures on the post and moves to the next screen.
 */
package com.taobao.android.publisher.imageEdit;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.label.LabelData;
import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.imageEdit.data.EditUgcPic;
import com.taobao.android.publisher.imageEdit.tag.TagActivity;
import com.taobao.android.publisher.imageEdit.view.HalfViewPager;
import com.taobao.android.publisher.publish.base.TMFlippedBaseActivity;
import com.taobao.android.publisher.publish.view.TMDialog;
import com.taobao.android.publisher.service.dynamicstring.DynamicString;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.ImageUtils;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.ihomed.R;
import com.taobao.taopai.business.bizrouter.TPControllerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TMFlippedImageEditActivity extends TMFlippedBaseActivity<FlippedImageEditPresenter, TMFlippedImageEditModel> implements View.OnClickListener, IImageEditContract.IView {
    private static final String TAG = TMFlippedImageEditActivity.class.getSimpleName();

    private TextView mActionTitle;
    private View mActionBack;
    private View mActionClose;
    private View mActionNext;
    private HalfViewPager mPhotoViewPager;
    private TMFlippedPhotoPagerAdapterImpl mTMFlippedPhotoPagerAdapter;
    private TextView mAddTagTip;

    /**
     * Page selected before the latest page change, reported as index_src and then replaced by the
     * new position.
     */
    private int lastPagerIndex = 0;

    private LinearLayout mTipContainer;

    /**
     * Placeholder label put on the current page just before the tag picker opens. At most one
     * exists, and onResume removes it.
     */
    private LabelData mTipMark;

    /**
     * Set once the width or height warning has been shown, so that warning appears at most once
     * per activity instance, whichever page is open.
     */
    private boolean hasResizeTipShow = false;
    private TMFlippedPhotoPagerAdapter.OnPhotoPagerLoadCallback mOnPhotoPagerLoadCallback = new TMFlippedPhotoPagerAdapter.OnPhotoPagerLoadCallback() {
        @Override
        public void onLabelContainerClick(boolean showTipTag) {
            // Width is checked before height, so a photo that is both too wide and too tall only
            // gets the width warning. After either warning, every later tap goes straight to
            // showMarkDialog.
            if (!hasResizeTipShow && mTMFlippedPhotoPagerAdapter.isLargeWidth(mPhotoViewPager.getCurrentItem())) {
                hasResizeTipShow = true;
                showNeedResizeTip(getString(R.string.large_width_warning), showTipTag);
            } else if (!hasResizeTipShow && mTMFlippedPhotoPagerAdapter.isLargeHeight(mPhotoViewPager.getCurrentItem())) {
                hasResizeTipShow = true;
                showNeedResizeTip(getString(R.string.large_height_warning), showTipTag);
            } else {
                showMarkDialog(showTipTag);
            }
        }

        @Override
        public void onLabelContainerLongClick() {
            TaoLog.d(TAG, "LongPress");
            // The long press only shows the drop target; deleting happens through the drag
            // listener set up in setUpView.
            showDeleteAreaView();
        }

        @Override
        public void onLabelLongClick() {
            TaoLog.d(TAG, "LongPress");

        }

        @Override
        public void onLabelMoveStart() {
        }

        @Override
        public void onLabelMoveEnd() {
        }
    };

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.tm_fun_activity_edit_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addToReleaseList();
        immersive();
    }

    @Override
    protected void onResume() {
        super.onResume();

        UTUtil.pageAppear(this, "Page_iHomeAPP_PostImage_Edit", "a212qk.12403544");

        immersive();

        // Coming back from the tag picker lands here, so the delete area is hidden and the
        // placeholder mark is removed. Any exception is swallowed so resuming still completes.
        try {
            hideDeleteAreaView();
            removeTipMark();
        } catch (Throwable e) {
            //ignore
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void setUpView() {
        mDeleteIv = (ImageView) findViewById(R.id.drag_delete_iv);
        mDeleteTv = (TextView) findViewById(R.id.drag_delete_tv);
        mDeleteTAreaextView = (LinearLayout)findViewById(R.id.drag_delete_ll);
        // Each handled action returns true, which keeps this view subscribed for the rest of the
        // drag. Any unlisted action returns false.
        mDeleteTAreaextView.setOnDragListener(new View.OnDragListener() {

            // 删除动作是否已经完成
            boolean isDeleted = false;
            @SuppressLint("ResourceAsColor")
            @Override
            public boolean onDrag(View v, DragEvent event) {
                boolean result = false;
                int action = event.getAction();

                switch (action) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        TaoLog.d(TAG, "drag_started");
                        break;

                    case DragEvent.ACTION_DRAG_ENTERED:
                        TaoLog.d(TAG, "drag_entered");
                        // Hover styling while the dragged item is over the area;
                        // ACTION_DRAG_EXITED restores the normal color, icon and text.
                        mDeleteTAreaextView.setBackgroundColor(getResources().getColor(R.color.color_drag_delete_hover));
                        mDeleteIv.setImageDrawable(getResources().getDrawable(R.drawable.tm_img_delete_v1_white));
                        mDeleteTv.setText(R.string.tm_fun_delete_tip);
                        break;

                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;

                    case DragEvent.ACTION_DRAG_EXITED:
                        TaoLog.d(TAG, "drag_exited");
                        mDeleteTAreaextView.setBackgroundColor(getResources().getColor(R.color.color_drag_delete));
                        mDeleteIv.setImageDrawable(getResources().getDrawable(R.drawable.tm_img_delete_white));
                        mDeleteTv.setText(R.string.tm_fun_delete_tip1);
                        break;

                    // A drop only records the intent; the delete itself waits for
                    // ACTION_DRAG_ENDED, which also arrives when no drop happened.
                    case DragEvent.ACTION_DROP:
                        TaoLog.d(TAG, "drag_drop");
                        // 删除操作完成，等待 ACTION_DRAG_ENDED 的处理
                        isDeleted = true;
                        break;

                    case DragEvent.ACTION_DRAG_ENDED:
                        TaoLog.d(TAG, "drag_ended");
                        // isDeleted is cleared after handling so the next drag starts as not
                        // dropped.
                        handleDeleteEvent(isDeleted, v, event);
                        isDeleted = false;
                        break;

                    default:
                        return result;
                }

                return true;
            }
        });

        initActionBar();
        initViewPager();
        initControlBar();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void handleDeleteEvent(boolean isDeleted, View view, DragEvent event) {
        // The pager position and the image index can differ, so the adapter maps the current page
        // to the image index used for photo removal.
        int pagerIndex = mPhotoViewPager.getCurrentItem();
        int imageIndex = mTMFlippedPhotoPagerAdapter.getCurrentPagerImageViewIndex(pagerIndex);

        // The area is hidden and its color and icon are reset whether or not a drop happened.
        hideDeleteAreaView();
        // 将删除效果恢复
        mDeleteTAreaextView.setBackgroundColor(getResources().getColor(R.color.color_drag_delete));
        mDeleteIv.setImageDrawable(getResources().getDrawable(R.drawable.tm_img_delete_white));

        if( isDeleted) {

            Object localState = event.getLocalState();

            // A LabelData local state means a single label was dragged, and only that label is
            // deleted. Any other state, including null, removes the whole photo at imageIndex.
            if (localState != null && localState instanceof LabelData) {
                mTMFlippedPhotoPagerAdapter.deleteLabel(pagerIndex, (LabelData) localState);
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("index", String.valueOf(imageIndex));
                UTUtil.commit("Page_iHomeAPP_PostImage_Edit", "Button", "Delete", params);

                // The presenter's path list and the adapter must shrink together so their indices
                // keep matching, and the title is redrawn because the page count changed.
                mPresenter.mPhotoPaths.remove(imageIndex);
                mTMFlippedPhotoPagerAdapter.removeItem(imageIndex);
                setActionTitle();
            }
        }
    }

    @Override
    protected void setUpData() {
        mPresenter.init(this, mUgcPost);
    }

    private void initActionBar() {
        mActionBack = findViewById(R.id.action_back);
        mActionBack.setOnClickListener(this);
        mActionClose = findViewById(R.id.action_close);
        mActionClose.setOnClickListener(this);
        mActionNext = findViewById(R.id.action_next);
        mActionNext.setOnClickListener(this);

        mActionTitle = (TextView) findViewById(R.id.title);
    }

    private void initViewPager() {
        mPhotoViewPager = (HalfViewPager) findViewById(R.id.fun_photo_pager);
        mTMFlippedPhotoPagerAdapter = new TMFlippedPhotoPagerAdapterImpl(this);
        mTMFlippedPhotoPagerAdapter.setOnPhotoPagerLoadCallback(mOnPhotoPagerLoadCallback);

        mPhotoViewPager.addOnPageChangeListener(mPageChangeListener);

    }

    private void initControlBar() {
        mAddTagTip = findViewById(R.id.click_add_mark_tip);
        mAddTagTip.setText(DynamicString.getString("edit_tag_tip"));

        mTipContainer = findViewById(R.id.ll_tag_tip_container);

        int screenHeight = ImageUtils.getRealScreenHeight(this);
        int deviceWidth = DeviceUtils.getScreenWidth(this);
        int statusBarHeight = getStatusBarHeight(this);
        int toolBarHeight = ImageUtils.getActionbarHeight(this);

        // Photos are shown at 3:4, so height is width * 4 / 3. For example, a 1080 px width gives
        // 1440 px. With a 2340 px screen, an 80 px status bar and a 144 px toolbar, the tip bar
        // gets 2340 - 80 - 144 - 1440 = 676 px.
        int photoHeight = deviceWidth * 4 / 3;

        int tipHeight = screenHeight - statusBarHeight - toolBarHeight - photoHeight;

        ViewGroup.LayoutParams layoutParams = mTipContainer.getLayoutParams();
        layoutParams.height = tipHeight;
        mTipContainer.setLayoutParams(layoutParams);

        findViewById(R.id.tag_tip_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tip bar asks the adapter to add a tag to the page currently shown.
                mTMFlippedPhotoPagerAdapter.addTagRandom(mPhotoViewPager.getCurrentItem());
            }
        });
    }

    /**
     * Guards both animations so each show or hide transition runs only once, however often it is
     * requested.
     */
    private boolean inDeleteState = false;

    private ImageView mDeleteIv;
    private TextView mDeleteTv;
    private LinearLayout mDeleteTAreaextView;

    private void showDeleteAreaView() {
        if (!inDeleteState) {
            mDeleteTAreaextView.setVisibility(View.VISIBLE);
            findViewById(R.id.delete_mask).setVisibility(View.VISIBLE);
            // Slides the area up from 100 dp below its resting place in 300 ms. hideDeleteAreaView
            // runs the same slide in reverse but leaves the area's visibility as it is.
            float mapY = DeviceUtils.dp2px(this, 100);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mDeleteTAreaextView, "translationY", mapY, 0);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setDuration(300);
            objectAnimator.start();
            inDeleteState = true;
        }

    }

    private void hideDeleteAreaView() {
        if (inDeleteState) {
            findViewById(R.id.delete_mask).setVisibility(View.GONE);
            float mapY = DeviceUtils.dp2px(this, 100);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mDeleteTAreaextView, "translationY", 0, mapY);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setDuration(300);
            objectAnimator.start();
            inDeleteState = false;
        }
    }

    /**
     * The mark dialog opens only after the user taps the single button, so the warning always
     * comes before the picker.
     */
    private void showNeedResizeTip(String message, boolean showTipTag) {
        TMDialog.Builder builder = new TMDialog.Builder(this);
        builder.setMessage(message);
        builder.setDialogButtons(new int[]{R.string.i_know}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                showMarkDialog(showTipTag);
            }
        });
        builder.create().show();
    }

    private void showMarkDialog(final boolean showTipTag) {
        int pagerIndex = mPhotoViewPager.getCurrentItem();
        int imageIndex = mTMFlippedPhotoPagerAdapter.getCurrentPagerImageViewIndex(pagerIndex);

        // The limit of 10 is counted on the image index, not the pager position. When it is
        // reached, no tip mark is added and the picker does not open.
        if (mTMFlippedPhotoPagerAdapter.getMarkNum(imageIndex) >= 10) {
            Toast.makeText(this, "一张图片最多10个标签，这张图已经塞满啦！", Toast.LENGTH_LONG).show();
            return;
        }

        // The placeholder mark goes onto the photo before the picker slides in, so it shows where
        // the tag will go.
        if (showTipTag) {
            addTipMark();
        }

        // The tag picker opens 250 ms after the tip mark is placed. Its result comes back under
        // REQUEST_ADD_TAG.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(TMFlippedImageEditActivity.this, TagActivity.class);
                intent.putExtra("tag_type", 1);
                TMFlippedImageEditActivity.this.startActivityForResult(intent, FlippedImageEditPresenter.REQUEST_ADD_TAG);
                TMFlippedImageEditActivity.this.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
            }
        }, 250);

    }

    @Override
    public void updateViewPager() {
        // The presenter's focus index chooses the first visible page. The title is then set
        // because the adapter's count may have changed.
        mTMFlippedPhotoPagerAdapter.setPhotoPaths(mPresenter.mPhotoPaths, mPresenter.mSourceList);
        mPhotoViewPager.setAdapter(mTMFlippedPhotoPagerAdapter);
        // The offscreen limit equals the photo count, so every page keeps its views and labels
        // while off screen.
        mPhotoViewPager.setOffscreenPageLimit(mPresenter.mPhotoPaths.size());
        mPhotoViewPager.setCurrentItem(mPresenter.mPagerFocusIndex);

        setActionTitle();
    }

    private void setActionTitle() {
        // The int addition runs before the string concatenation, so item 0 of 3 pages shows "1/3"
        // rather than "01/3".
        String page = mPhotoViewPager.getCurrentItem() + 1 + "/" + mTMFlippedPhotoPagerAdapter.getCount();
        mActionTitle.setText(page);
    }

    private ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {

            Map<String, String> params = new HashMap<>();
            params.put("index_des", String.valueOf(position));
            params.put("index_src", String.valueOf(lastPagerIndex));
            UTUtil.commit("Page_iHomeAPP_PostImage_Edit", "Button","Switch", params);

            lastPagerIndex = position;
            setActionTitle();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_ADD_TAG with a result and exactly one selected tag adds a mark. An empty or
        // multiple selection is ignored.
        if (requestCode == FlippedImageEditPresenter.REQUEST_ADD_TAG && resultCode == RESULT_OK && data != null) {
            List<TagModel> selectTags = (List<TagModel>) data.getSerializableExtra("selected_tag");
            if (selectTags != null && selectTags.size() == 1) {
                TagModel selectTag = selectTags.get(0);
                // The chosen tag is repacked under the keys tagId, type and name, and addMark adds
                // it to the page shown now.
                Intent intent = new Intent();
                intent.putExtra("tagId", selectTag.id);
                intent.putExtra("type", "flipped_topic");
                intent.putExtra("name", selectTag.displayName);
                this.addMark(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Close and next both start the presenter's merge; only next is logged.
        if (view.getId() == R.id.action_back) {
            onBackPressed();
        } else if (view.getId() == R.id.action_close) {
            mPresenter.doExecutorMergeFilterBitmapTask();
        } else if (view.getId() == R.id.action_next) {
            mPresenter.doExecutorMergeFilterBitmapTask();
            UTUtil.commit("Page_iHomeAPP_PostImage_Edit", "Button", "Next", null);
        }
    }

    @Override
    public ArrayList<EditUgcPic> getMergeResultData() {
        // Exposes the adapter's edited pictures so the presenter can read them when merging.
        return mTMFlippedPhotoPagerAdapter.getResultData();
    }

    @Override
    public void updateBackIcon(boolean makeBack) {
        // Exactly one of back and close is visible at any time.
        if (makeBack) {
            mActionBack.setVisibility(View.VISIBLE);
            mActionClose.setVisibility(View.GONE);
        } else {
            mActionBack.setVisibility(View.GONE);
            mActionClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        UTUtil.commit("Page_iHomeAPP_PostImage_Edit", "Button", "Back", null);

        // While the presenter is in filter tuning mode, back does nothing beyond the log event.
        // Otherwise the presenter decides whether the activity may close.
        if (!mPresenter.isInFilterTuningMode()) {
            boolean isBack = mPresenter.onBackPressed();
            if (isBack) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both null checks cover a destroy that happens before setUpView has created the pager and
        // adapter.
        if (mTMFlippedPhotoPagerAdapter != null) {
            mTMFlippedPhotoPagerAdapter.quitSafely();
        }

        if (mPhotoViewPager != null) {
            mPhotoViewPager.clearOnPageChangeListeners();
        }

        // The adapter is dropped after quitSafely so this activity no longer holds it.
        mTMFlippedPhotoPagerAdapter = null;
        super.onDestroy();
    }

    public void addMark(Intent intent) {
        mTMFlippedPhotoPagerAdapter.addNewMark(intent, mPhotoViewPager.getCurrentItem());
    }

    public void addTipMark() {
        // The null check keeps a single placeholder. Two fresh random UUID strings are passed with
        // the placeholder text.
        if (mTipMark == null) {
            mTipMark = mTMFlippedPhotoPagerAdapter.addNewMark(DynamicString.getString("edit_prev_tag_tip"), UUID.randomUUID().toString(),
                    UUID.randomUUID().toString(), mPhotoViewPager.getCurrentItem());
        }
    }

    public void removeTipMark() {
        if (mTipMark != null) {
            // The placeholder is deleted from the page shown now, and the field is cleared so
            // addTipMark can place a new one.
            int pagerIndex = mPhotoViewPager.getCurrentItem();
            mTMFlippedPhotoPagerAdapter.deleteLabel(pagerIndex, mTipMark);
            mTipMark = null;
        }
    }

    @Override
    public void enterNextStep(ArrayList<UgcPic> editedPics) {
        // The edited pictures replace the post's picture list before the next bundle is built, so
        // the next screen receives them.
        mUgcPost.setPicList(editedPics);
        Bundle bundle = getNextBundle();
        TPControllerManager.getInstance(this).next(bundle);
    }

}
