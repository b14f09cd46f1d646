/*
 * Edits a multi-image contribution draft held by a shared presenter singleton, writing every edit
 * straight into that presenter's context model. On each resume it marks the draft dirty and
 * rebinds the title, description, activity title and image grid from that context, while the style
 * list loads asynchronously before the style picker is enabled. Text watchers store trimmed title
 * and description text and recolor the length tips. Grid drags, confirmed deletions and taps are
 * mirrored into the presenter, which reports back through the IPublishView callbacks. Back
 * navigation offers discard or save only when the presenter reports the draft dirty.
 */
package com.talvario.android.contribution.multiimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.talvario.android.contribution.DesignerContributionContext;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.ActivityImageContributionPublishBinding;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionModel;
import com.talvario.android.contribution.model.ContributionStyle;
import com.talvario.android.contribution.publish.request.ContributionPublishApi;
import com.talvario.android.contribution.publish.ui.StyleSelectPop;
import com.talvario.android.contribution.ui.IRecyclerListener;
import com.talvario.android.contribution.ui.ITouchCallback;
import com.talvario.android.contribution.ui.ItemDeleteCallBack;
import com.talvario.android.contribution.ui.NoAlphaItemAnimator;
import com.talvario.android.contribution.ui.TMFunPostAdapter;
import com.talvario.android.contribution.ui.TMFunPostItemTouchCallback;
import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.commonview.xpopup.impl.LoadingPopupView;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.DateUtil;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图文投稿
 */
public class MultiImageContributionPublishActivity extends BaseActivity implements IPublishView {

    /**
     * Kept so onDestroy can destroy a picker that is still open; each call to showStyleSelector
     * overwrites it.
     */
    private BasePopupView stylePopup;

    private ActivityImageContributionPublishBinding binding;

    /**
     * Created lazily by showLoading and cleared by hideLoading, so every loading cycle builds a
     * fresh popup.
     */
    private LoadingPopupView loadingPopup;

    /**
     * Null until getStyles succeeds; getStyleName iterates it and is reached only from
     * bindStyleViews and the picker callback, both after assignment.
     */
    private List<ContributionStyle> styles;

    private TMFunPostAdapter adapter;

    private ItemTouchHelper itemTouchHelper;

    /**
     * One presenter instance is shared by every activity instance; onCreate attaches this view and
     * onDestroy detaches it.
     */
    private final MultiImageContributionPublisher presenter = MultiImageContributionPublisher.getInstance();

    private void showStyleSelector() {
        UTUtil.clickEventTrack("Page_contributionPublish", "clickStyle", null);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(true);
        builder.isDestroyOnDismiss(true);
        // The pick replaces styleTags with a one-element list, so only a single style is ever
        // stored; the label is then recomputed from the model rather than taken from the picked
        // style.
        BasePopupView view = new StyleSelectPop(this, "风格", styles, style -> {
            presenter.markDirty();
            presenter.getContributionContext().model.styleTags = Collections.singletonList(style.getId());
            binding.styleText.setText(getStyleName());
        });
        builder.asCustom(view);
        stylePopup = view.show();
    }

    /**
     * Matches the first style tag against each style's code, setting the selected flag on the
     * match and clearing it on the styles before it; styles after the match are left untouched.
     * With tags ["b"] and styles a, b, c: a is cleared, b is marked and its name is returned, and
     * c keeps its old flag.
     */
    private String getStyleName() {
        ContributionModel model = presenter.getContributionContext().model;
        List<String> styleTags = model.styleTags;
        if (styleTags == null || styleTags.size() == 0) {
            return "请选择";
        }
        for (ContributionStyle style : styles) {
            if (style.code.equals(model.styleTags.get(0))) {
                style.selected = true;
                return style.name;
            } else {
                style.selected = false;
            }
        }
        // Reached when no style code matches the stored tag, giving the same placeholder as an
        // empty tag list.
        return "请选择";
    }

    // 隐藏软键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.descEdit.getWindowToken(), 0);
        }
    }

    private void initViews() {
        // Returning false leaves the event unconsumed, so the grid still scrolls and handles item
        // touches; the listener only hides the keyboard.
        binding.imageList.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });

        binding.imageList.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new TMFunPostAdapter(this, recyclerListener, deleteCallback);
        adapter.setDeleteDialog(new TMFunPostAdapter.IDeleteDialog() {
            @Override
            public void confirmDelete(Runnable callback) {
                UTUtil.clickEventTrack("Page_contributionPublish", "clickDeleteImage", null);
                // The adapter's delete runs only through callback, so cancelling leaves the image
                // and its data in place.
                DialogUtils.createAndShowDialog(MultiImageContributionPublishActivity.this, "删除图片", "图片标签和场景信息将一并删除，确认全部删除？", "确定删除", "取消", (dialog, which) -> {
                    UTUtil.clickEventTrack("Page_contributionPublish", "clickDeleteImageEnsure", null);
                    dialog.dismiss();
                    callback.run();
                }, (dialog, which) -> {
                    UTUtil.clickEventTrack("Page_contributionPublish", "clickDeleteImageCancel", null);
                    dialog.dismiss();
                });

            }
        });
        // The 60dp value is converted to pixels before it reaches the drag callback, which needs a
        // screen-size-independent distance.
        itemTouchHelper = new ItemTouchHelper(new TMFunPostItemTouchCallback(DPUtil.dip2px(60f), touchCallback));
        itemTouchHelper.attachToRecyclerView(binding.imageList);
        binding.imageList.setItemAnimator(new NoAlphaItemAnimator());
        binding.imageList.setAdapter(adapter);
        // Caps recycled holders of view type 0 at ten.
        binding.imageList.getRecycledViewPool().setMaxRecycledViews(0, 10);

        String hint = String.format("请输入%d-%d个字的标题", 4, 19);
        binding.titleEdit.setHint(hint);
        binding.titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The presenter may not have a context yet, for example when restoring text fires
                // the watcher early; nothing is stored then.
                if (presenter.getContributionContext() == null) {
                    return;
                }
                presenter.getContributionContext().model.title = editable.toString().trim();
                presenter.markDirty();
                // Checks the trimmed length, so "  abc " counts as 3, shows red and reads
                // "(3/19)"; anything from 4 to 19 characters turns grey.
                if (editable.toString().trim().length() < 4
                        || editable.toString().trim().length() > 19) {
                    binding.limitTip.setTextColor(getResources().getColor(R.color.red));
                } else {
                    binding.limitTip.setTextColor(getResources().getColor(R.color.color_9B9FAB));
                }
                binding.limitTip.setText(String.format("· 字数限制 %d-%d 字符(%d/%d)", 4,
                        19, editable.toString().trim().length(), 19));
            }
        });

        String desc_hint = String.format("请输入%d-%d个字的描述", 50, 400);
        binding.descEdit.setHint(desc_hint);
        binding.descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same guard as the title watcher.
                if (presenter.getContributionContext() == null) {
                    return;
                }
                presenter.getContributionContext().model.summary = editable.toString().trim();
                presenter.markDirty();

                // A trimmed description of 49 characters shows red, 50 through 400 shows grey, and
                // 401 turns red again.
                if ((editable.toString().trim().length() < 50)
                        || (editable.toString().trim().length() > 400)) {
                    binding.descLimitTip.setTextColor(getResources().getColor(R.color.red));
                } else {
                    binding.descLimitTip.setTextColor(getResources().getColor(R.color.color_9B9FAB));
                }

                binding.descLimitTip.setText(String.format("· 字数限制 %d-%d 字符(%d/%d)", 50,
                        400, editable.toString().trim().length(), 400));

            }
        });

        binding.previewText.setOnClickListener(view -> {
            UTUtil.clickEventTrack("Page_contributionPublish", "clickPreview", null);
            // Preview, publish and save below only forward to the presenter; validation messages
            // come back through the show* callbacks.
            presenter.preview(MultiImageContributionPublishActivity.this);
        });

        binding.publishText.setOnClickListener(view -> {
            UTUtil.clickEventTrack("Page_contributionPublish", "clickPublish", null);
            presenter.publish();
        });

        binding.saveText.setOnClickListener(view -> {
            UTUtil.clickEventTrack("Page_contributionPublish", "clickSave", null);
            presenter.submit();
        });
    }

    private void onBackConfirm() {
        // Positive button deletes the draft and releases the presenter; negative saves through
        // submitContribution(false, true). A clean draft is released with no prompt.
        if (presenter.isDirty()) {
            DialogUtils.createAndShowDialog(this, "退出投稿", "您是否确认退出投稿，退出后您编辑的内容将全部清空", "确定退出", "保存草稿", (dialog, which) -> {
                dialog.dismiss();
                UTUtil.clickEventTrack("Page_contributionPublish", "clickBackQuit", null);
                presenter.deleteDraft();
                presenter.finishAndRelease();
            }, (dialog, which) -> {
                dialog.dismiss();
                UTUtil.clickEventTrack("Page_contributionPublish", "clickBackSave", null);
                presenter.submitContribution(false, true);
            });
        } else {
            presenter.finishAndRelease();
        }
    }

    private void bindContribution(DesignerContributionContext context) {
        // The style request starts before the model null check, so styles still load without a
        // model; on error styles stay null and the style row gets no click listener.
        ContributionPublishApi.getStyles(new IRequestCallback<List<ContributionStyle>>() {
            @Override
            public void onSuccess(List<ContributionStyle> result) {
                styles = result;
                MultiImageContributionPublishActivity.this.bindStyleViews();
            }

            @Override
            public void onError(Throwable error) {

            }
        });
        ContributionModel model = context.model;
        if (model == null) {
            return;
        }
        // Setting text fires the watchers, which write the trimmed values back into the model and
        // mark the draft dirty.
        binding.descEdit.setText(model.summary);
        binding.titleEdit.setText(context.model.title);
        binding.titleText.setText(context.activityDetail.title);

        binding.backIcon.setOnClickListener(v -> onBackPressed());
        List<String> images = new ArrayList<>();
        List<ContributionImage> list = context.model.images;
        String coverImage = null;
        // Image source priority is remote url, then crop path, then original path. A null is added
        // when none exists, so adapter positions line up with model.images. If several images are
        // flagged as cover, the last one wins.
        if (list != null)
            for (ContributionImage image : list) {
                String img = null;
                if (!TextUtils.isEmpty(image.url)) {
                    img = image.url;
                } else if (image.cropImage != null && !TextUtils.isEmpty(image.cropImage.path)) {
                    img = image.cropImage.path;
                } else if (image.originImage != null && !TextUtils.isEmpty(image.originImage.path)) {
                    img = image.originImage.path;
                }
                images.add(img);
                if (image.isCover) {
                    coverImage = img;
                }
            }
        setImages(images, coverImage);
    }

    private void bindStyleViews() {
        // Bound only after styles arrive, so the picker can never open with a null list.
        binding.styleLayout.setOnClickListener(view -> showStyleSelector());
        binding.styleText.setText(getStyleName());
    }

    private final IRecyclerListener recyclerListener = new IRecyclerListener() {
        @Override
        public void onItemClicked(View view, int position, boolean longClick) {
            // A long press hides the keyboard and starts a drag on that item's holder.
            if (longClick) {
                // 收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.descEdit.getWindowToken(), 0);
                // 开始拖动
                itemTouchHelper.startDrag(binding.imageList.getChildViewHolder(view));
            } else {
                // A negative position comes from the adapter's non-image tile and calls
                // presenter.exit; a real position opens pickImages at that index.
                if (position < 0) {
                    UTUtil.clickEventTrack("Page_contributionPublish", "clickAddImage", null);
                    presenter.exit(MultiImageContributionPublishActivity.this);
                } else {
                    UTUtil.clickEventTrack("Page_contributionPublish", "clickEditImage", null);
                    presenter.pickImages(MultiImageContributionPublishActivity.this, position);
                }
            }
        }

        @Override
        public void onDataChanged() {
        }
    };

    private final ITouchCallback touchCallback = new ITouchCallback() {
        @Override
        public void onItemMoved(int fromPos, int toPos) {
            // The adapter and the presenter's image list are reordered together, so they keep the
            // same order. A drag from 0 to 1 moves the adapter item and swaps images 0 and 1 in
            // the presenter.
            presenter.markDirty();
            //移动的时候，直接交换适配器当中的位置即可
            adapter.moveItem(fromPos, toPos);
            presenter.swapImages(fromPos, toPos);
        }

        @Override
        public void onDragStatusChanged(int fromPos, int toPos) {
        }
    };

    private final ItemDeleteCallBack deleteCallback = new ItemDeleteCallBack() {
        @Override
        public void onItemDeleted(int position) {
            // Runs only after the adapter's confirm dialog calls back, and removes the image at
            // the same position from the presenter.
            presenter.markDirty();
            presenter.removeImage(position);
        }
    };

    /**
     * The cover is passed as a path string, so the adapter marks it by value and not by index.
     */
    public void setImages(List<String> images, String cover) {
        adapter.setImages(images, cover);
    }

    @Override
    public void showProgress() {
        // Used as the draft-saved signal: it shows the current time as the save time and a success
        // toast.
        binding.tipLayout.setVisibility(View.VISIBLE);
        String tip = DateUtil.formatDate("yyyy-MM-dd HH:mm", System.currentTimeMillis());
        binding.tipText.setText("保存于" + tip);
        ToastUtils.showToast(this, "草稿保存成功");
    }

    @Override
    public void hideProgress() {
        // Shows the title-length hint as a toast.
        String hint = String.format("请输入%d-%d个字的标题", 4, 19);
        Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Reuses a popup that is still alive; otherwise builds one.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this).asLoading();
        }
        loadingPopup.show();
    }

    @Override
    public void hideLoading() {
        if (loadingPopup == null) {
            return;
        }
        // Nulling after dismiss makes a second hideLoading a no-op.
        loadingPopup.dismiss();
        loadingPopup = null;
    }

    @Override
    public void showPublishSuccess() {
        ToastUtils.showToast(this, "发布成功");
        // Navigates to the contribution list through Nav; this activity is not finished here.
        Nav.from(this).toUri("designapp://m.designapp.example/myContributionList");
    }

    @Override
    public void showErrorMessage(String message) {
        DialogUtils.showSingleButtonDialog(this, message, "我知道了", (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onBackPressed() {
        UTUtil.clickEventTrack("Page_contributionPublish", "clickBack", null);
        // Every back press, whether from the system or from backIcon, goes through the dirty
        // check.
        onBackConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers page tracking before the view is attached and the content is inflated.
        PageTrackHelper.trackActivityPage(this, "Page_contributionPublish", "b78419083");

        // The view is attached before initViews so presenter callbacks triggered by the listeners
        // can reach this activity.
        presenter.setView(this);
        binding = ActivityImageContributionPublishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys any popups still held so they do not outlive the activity, then detaches from
        // the shared presenter.
        if (loadingPopup != null) {
            loadingPopup.destroy();
            loadingPopup = null;
        }

        if (stylePopup != null) {
            stylePopup.destroy();
            stylePopup = null;
        }
        presenter.detachView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the draft dirty and rebinds on every resume, so returning from image picking or
        // preview shows the presenter's current model and starts a new style request.
        presenter.markDirty();
        bindContribution(presenter.getContributionContext());
    }

    @Override
    public void showPublishFailure() {
        // Shown when publishing is rejected for a missing style tag.
        ToastUtils.showToast(this, "请选择风格标签");
    }

    @Override
    public void showPublishFailureDescription() {
        // Repeats the 50-400 description rule shown in the hint.
        Toast.makeText(this, String.format("请输入%d-%d个字的描述", 50, 400), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }
}
