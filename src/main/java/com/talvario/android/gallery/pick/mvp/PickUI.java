/*
 * Builds the picker screen's views: it looks up the action bar, directory header, media grid,
 * folder drop-down and next button, then creates two media pick clients, one on the grid and one
 * on the folder list, both styled from the photo picker UI style. Clicks on header views and cells
 * are forwarded to PickPresenter, which calls back into the public methods here to install data
 * sources, rename the header, apply pick mode and show or hide the drop-down. The drop-down is
 * shown and hidden with animations, and the chosen folder row is recorded in each bucket's tag
 * flag.
 */
package com.talvario.android.gallery.pick.mvp;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BaseUI;
import com.talvario.android.gallery.interf.IPermissionRequestDelegate;
import com.talvario.android.gallery.interf.IPhotoPickerUIStyle;
import com.talvario.android.gallery.pick.GridRecyclerViewGapHelper;
import com.talvario.android.gallery.pick.PhotoPickerEventCenter;
import com.talvario.android.gallery.pick.PhotoPickerManager;
import com.talvario.android.gallery.pick.PickParams;
import com.talvario.android.gallery.pick.SimpleAnimationListener;
import com.talvario.android.gallery.pick.SimplePickEventListener;
import com.talvario.android.gallery.pick.cells.BucketCellView;
import com.talvario.android.gallery.pick.cells.CameraCellView;
import com.talvario.android.gallery.pick.cells.ImageCellView;
import com.talvario.android.gallery.utils.Utils;
import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.MediaPickClient;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;

import java.util.List;

/**
 * 图片选择 UI
 */
public class PickUI extends BaseUI<PickPresenter> {

    /**
     * Client bound to the media grid; the selection, pick mode, max count and next-button state
     * all go through it.
     */
    public IMediaPickClient mediaClient;

    /**
     * Client bound to the folder drop-down list; its data source holds the MediaBucket rows.
     */
    public IMediaPickClient bucketClient;

    private View rootView, actionBar;
    private View backButton;
    private LinearLayout dirLayout;
    private TextView dirName;
    private RecyclerView mediaList, folderList;
    private Animation topInAnim, topOutAnim;
    private Animation rotateDownAnim, rotateUpAnim;
    private View arrowView;
    private View dropDownLayout;
    private TextView nextButton;
    protected LinearLayout contentLayout;

    public PickUI(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before listeners are attached and before initMediaClients, which
        // styles rootView and actionBar and binds clients to the two RecyclerViews.
        findViews();
        setClickListeners();
        initMediaClients();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.release();
    }

    protected void setClickListeners() {
        backButton.setOnClickListener(clickListener);
        dirLayout.setOnClickListener(clickListener);
        dropDownLayout.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    protected void findViews() {
        rootView = activity.findViewById(R.id.rootview_activity);
        actionBar = activity.findViewById(R.id.flImagePickActionBar);
        backButton = activity.findViewById(R.id.iv_back);
        dirLayout = activity.findViewById(R.id.ll_dir);
        dirName = activity.findViewById(R.id.tv_dir_name);
        mediaList = activity.findViewById(R.id.rv_media_list);
        folderList = activity.findViewById(R.id.rv_folder_list);
        arrowView = activity.findViewById(R.id.v_arrow);
        dropDownLayout = activity.findViewById(R.id.fl_drop_down_layout);
        contentLayout = activity.findViewById(R.id.ll_pick_content);
        nextButton = activity.findViewById(R.id.next);
        // The next button's rounded background comes from the gallery theme, with 12dp converted
        // to pixels for the current density.
        nextButton.setBackground(DesignerGalleryManager.getInstance().getGalleryTheme().createRoundedDrawable(Utils.dp2px(activity, 12.0F)));
    }

    /**
     * One shared listener branches on the clicked view's id; an id not listed here does nothing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.iv_back == v.getId()) {
                getPresenter().cancel();
            } else if (R.id.ll_dir == v.getId()) {
                // Scrolling of the grid is stopped before the drop-down is toggled, so the grid is
                // not still moving behind the folder list.
                mediaList.stopScroll();
                getPresenter().toggleDropDown(dropDownLayout.getVisibility() == View.VISIBLE);
            } else if (R.id.fl_drop_down_layout == v.getId()) {
                hideDropDown();
            } else if (R.id.next == v.getId()) {
                getPresenter().confirm();
            }
        }
    };

    public void dispatchCancel() {
        PhotoPickerEventCenter.PickEventListener listener = PhotoPickerEventCenter.getInstance().getListener();
        // Nothing is dispatched when no listener is registered with the event center.
        if (listener != null) {
            listener.onPickStart(activity);
        }
    }

    /**
     * 获取已选择的资源
     */
    public List<Media> getSelectedMedia() {
        return mediaClient.a();
    }

    /**
     * 获取当前资源列表
     */
    public List<Media> getBuckets() {
        // The double cast through Object lets the list be returned as List<Media> without a
        // compile error; the cast is unchecked.
        return (List<Media>) (Object) mediaClient.e().f();
    }

    public void hideDropDown() {
        // The folder list animates out and the arrow rotates back; the drop-down stays VISIBLE
        // until the out animation ends, so the list remains on screen while it slides.
        folderList.startAnimation(topOutAnim);
        arrowView.startAnimation(rotateUpAnim);
        // topOutAnim is a single shared instance, so each call replaces its listener rather than
        // adding another.
        topOutAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                dropDownLayout.setVisibility(View.GONE);
            }
        });
    }

    protected void initMediaClients() {
        topInAnim = AnimationUtils.loadAnimation(activity, R.anim.tm_imlab_top_in);
        topOutAnim = AnimationUtils.loadAnimation(activity, R.anim.tm_imlab_top_out);
        rotateDownAnim = AnimationUtils.loadAnimation(activity, R.anim.tm_imlab_rotate_down);
        rotateUpAnim = AnimationUtils.loadAnimation(activity, R.anim.tm_imlab_rotate_up);
        IPhotoPickerUIStyle uiStyle = PhotoPickerManager.getInstance().getUiStyle();
        rootView.setBackgroundColor(uiStyle.getBackgroundColor());
        // The action bar's height is set to the style's item height, with full width.
        actionBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                uiStyle.getItemHeight()));
        {
            IMediaPickClient.UISytle style = new IMediaPickClient.UISytle();
            style.b = uiStyle.getBackgroundColor();
            style.a = uiStyle.getColumnCount();
            style.c = 0;
            // The grid client gets the style's background color and column count, and its three
            // event callbacks forward to the presenter's click, select and long-click handlers
            // with the same media and position.
            mediaClient = MediaPickClient.l(mediaList);
            mediaClient.c(style);
            mediaClient.d(new IMediaPickClient.EventListener() {
                @Override
                public void a(Media m, int position) {
                    getPresenter().onMediaClick(m, position);
                }

                @Override
                public void b(Media m, int position) {
                    getPresenter().onMediaSelected(m, position);
                }

                @Override
                public void c(Media m, int position) {
                    getPresenter().onMediaLongClick(m, position);
                }
            });
            // Both cell view classes are registered on the grid client, one for images and one for
            // the camera cell.
            mediaClient.i(ImageCellView.class);
            mediaClient.i(CameraCellView.class);
            Rect rect = uiStyle.getPadding();
            // Spacing comes from the style's padding rect, with column count and max count passed
            // along, e.g. a padding of 4,4,4,4 with 4 columns spaces the grid by those insets.
            GridRecyclerViewGapHelper.applyGridGap(mediaList, rect.left, rect.top, rect.right, rect.bottom,
                    uiStyle.getColumnCount(), uiStyle.getMaxCount());
        }

        {
            IMediaPickClient.UISytle style = new IMediaPickClient.UISytle();
            style.b = uiStyle.getBackgroundColor();
            // The folder list uses 1 here, where the grid uses the configured column count.
            style.a = 1;
            style.c = 0;
            bucketClient = MediaPickClient.l(folderList);
            bucketClient.c(style);
            bucketClient.d(new SimplePickEventListener() {
                @Override
                public void a(Media m, int position) {
                    super.a(m, position);
                    // Clicks on rows that are not MediaBucket are ignored after the base handling
                    // runs.
                    if (!(m instanceof MediaBucket)) {
                        return;
                    }

                    MediaBucket selectedBucket = (MediaBucket) m;
                    // The tags are updated before the presenter swaps the grid's data source and
                    // closes the drop-down.
                    updateBucketSelection(selectedBucket);
                    getPresenter().selectBucket(selectedBucket);
                }

            });
            bucketClient.i(BucketCellView.class);
        }
    }

    public void requestPermission(String permission, Runnable granted, Runnable reject) {
        // The single permission is wrapped in an array; a null granted or reject Runnable is
        // skipped, so the result can be ignored.
        DesignerGalleryManager.getInstance().getPermissionRequestDelegate().requestPermissions2(activity, new String[]{permission}, new IPermissionRequestDelegate.OnPermissionResult() {
            @Override
            public void onGranted() {
                if (granted != null) {
                    granted.run();
                }
            }

            @Override
            public void onDenied() {
                if (reject != null) {
                    reject.run();
                }
            }
        });
    }

    public void setBucketDataSource(BaseDataSource dataSource) {
        bucketClient.g(dataSource);
    }

    public void updateBucketSelection(MediaBucket bucket) {
        // Returns early when the folder client has no data source yet, e.g. before loadBuckets has
        // run.
        if (bucketClient.e() == null) {
            return;
        }
        List<MediaBucket> buckets = (List<MediaBucket>) (Object) bucketClient.e().f();
        if (buckets == null || bucket == null) {
            return;
        }
        // Matching uses identity (==), so only the same instance from the list is tagged true and
        // every other row false; a bucket not in the list clears every tag.
        for (int i = 0; i < buckets.size(); i++) {
            if (buckets.get(i) == bucket) {
                buckets.get(i).tag = true;
            } else {
                buckets.get(i).tag = false;
            }
        }
        bucketClient.b();
    }

    public void setDirName(String bucketName) {
        // A null name leaves the previous header text unchanged.
        if (bucketName == null) {
            return;
        }

        dirName.setText(bucketName);
    }

    public void setMediaDataSource(BaseDataSource dataSource) {
        mediaClient.g(dataSource);
    }

    public void applyPickParams(PickParams mParams) {
        // 0 为多选
        if (mParams.mPickMode == 0) {
            mediaClient.h(IMediaPickClient.PickMode.MUTIP);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            mediaClient.h(IMediaPickClient.PickMode.SINGLE);
            nextButton.setVisibility(View.GONE);
        }
        mediaClient.f(mParams.mMaxPickCount);
    }

    public void refreshMedia() {
        mediaClient.b();
    }

    public void showDropDown() {
        // The layout is made visible at the same time as the list animates in, so the slide-in is
        // on screen from its start.
        folderList.startAnimation(topInAnim);
        dropDownLayout.setVisibility(View.VISIBLE);
        arrowView.startAnimation(rotateDownAnim);
    }

    public void updateNextButton() {
        // The button is enabled and selected together only when a() is non-null and non-empty;
        // otherwise both are cleared.
        boolean enabled = (mediaClient.a() != null && mediaClient.a().size() > 0);
        nextButton.setSelected(enabled);
        nextButton.setEnabled(enabled);
    }
}
