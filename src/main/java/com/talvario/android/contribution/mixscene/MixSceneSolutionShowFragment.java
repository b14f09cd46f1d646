/*
 * Edits the mix-scene contribution held in the shared MixSceneContribution singleton: one labelled
 * image with a summary, an optional linked scene, and an ordered list of named scene groups. Every
 * user edit changes the singleton's model, calls onChange to mark the contribution modified, then
 * calls a show method that redraws the affected views from the model. onViewCreated wires the
 * image form, the linked scene and the scene list in that order, and onDestroyView drops the
 * binding. A toggle switches between a preview mode and a sort mode with drag reordering, and a
 * back press leaves sort mode before anything else.
 */
package com.talvario.android.contribution.mixscene;

import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.taobao.windvane.util.DPUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.databinding.FragmentContributionMixsceneSolutionshowBinding;
import com.talvario.android.contribution.mixscene.adapter.SceneShowAdapter;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.mixscene.ui.MixSceneEditScenePop;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.task.PickerTask;
import com.talvario.android.contribution.ui.ContributionSelectPop;
import com.talvario.android.contribution.ui.EditDialog;
import com.talvario.android.contribution.ui.IRecyclerListener;
import com.talvario.android.contribution.ui.ITouchCallback;
import com.talvario.android.contribution.ui.ItemDeleteCallBack;
import com.talvario.android.contribution.ui.NoAlphaItemAnimator;
import com.talvario.android.contribution.ui.TMFunPostItemTouchCallback;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BasePopupView;
import com.talvario.commonview.xpopup.interfaces.SimpleCallback;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.ToastUtils;
import com.taobao.uikit.feature.features.ImageShapeFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MixSceneSolutionShowFragment extends BaseMixScenceFormFragment{
    /**
     * Created in onCreateView and set to null in onDestroyView; the show methods and listeners
     * read it with no null check.
     */
    private FragmentContributionMixsceneSolutionshowBinding binding;
    /**
     * Kept in a field so the picker callbacks can call closeActivities on the same task that
     * opened the picker.
     */
    private PickerTask pickerTask;
    private SceneShowAdapter sceneShowAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * True in sort mode. A long click then starts a drag, while in preview mode any click opens
     * the scene editor; back presses also depend on it.
     */
    private boolean isEditing = false;
    private final ITouchCallback mITouchCallback = new ITouchCallback() {
        @Override
        public void onDragStatusChanged(int selectedViewHolderPosition, int changeStatus) {

        }

        // Marks the contribution modified before asking the adapter to reorder the groups.
        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            onChange();
            sceneShowAdapter.moveGroup(fromPosition, toPosition);
        }
    };

    private final ItemDeleteCallBack mItemDeleteCallBack = new ItemDeleteCallBack() {

        // The adapter has already removed the group, so only the counter text and the modified
        // flag need updating here.
        @Override
        public void onItemDeleted(int position) {
            showSceneCount();
            onChange();
        }
    };


    /**
     * Opens the picker for one image and passes the activity's materialLimit to startPicker. The
     * picker is closed on both success and error.
     */
    private void addImage(View view) {
        pickerTask = new PickerTask(getActivity(),
                new PureTask.ITaskCallback<List<ContributionImage>>() {
                    @Override
                    public void onSuccess(List<ContributionImage> data) {
                        // Only an exact single result is taken; an empty list leaves the current
                        // image untouched, though the picker is still closed.
                        if (data.size() == 1) {
                            onChange();
                            final ContributionImage image = data.get(0);
                            // A fresh attr object replaces any attributes the picked image
                            // carried, so the only key is the label.
                            JSONObject att = new JSONObject();
                            image.attr = att;
                            att.put("label", "户型图");
                            MixSceneContribution.getInstance().model.image = image;
                            showImage();
                        }
                        pickerTask.closeActivities();
                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        pickerTask.closeActivities();
                    }
                }, 1, false);
        pickerTask.startPicker(MixSceneContribution.getInstance().context.activityDetail.materialLimit);
    }

    /**
     * Validates the typed name and creates a group. Each failed check returns before dismiss, so
     * the dialog stays open and the user can correct the text.
     */
    private void addScene(View view) {
        EditDialog editDialog = new EditDialog(getActivity());
        editDialog.setDialogTitle("新增空间");
        editDialog.setEditHint("请输入空间名称");
        editDialog.setDialogListener(new EditDialog.OnClickListener() {
            @Override
            public void onConfirm(DialogInterface dialog, String editText) {
                if (TextUtils.isEmpty(editText)) {
                    ToastUtils.showToast(getActivity(), "空间名称不能为空");
                    return;

                }

                // Length is counted in chars, so a 6-char name such as "Garden" is rejected and
                // "Patio" (5) passes.
                if (editText.length() > 5) {
                    ToastUtils.showToast(getActivity(), "空间名称不能超过五个字");
                    return;
                }
                // Duplicates are found by exact, case-sensitive string comparison against every
                // existing group name.
                for (MixSceneModel.Group group : MixSceneContribution.getInstance().model.groups) {
                    if (group.name.equals(editText)) {
                        ToastUtils.showToast(getActivity(), "已存在空间：" + editText);
                        return;
                    }
                }

                // The group starts with an empty image list, so getSceneCount does not count it
                // until images are added; the random UUID gives it an id that does not depend on
                // its name.
                MixSceneModel.Group group = new MixSceneModel.Group();
                group.images = new ArrayList<>();
                group.name = editText;
                group.id = UUID.randomUUID().toString();
                MixSceneContribution.getInstance().model.groups.add(group);
                onChange();
                showSceneCount();
                sceneShowAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.cancel();
            }
        });
        editDialog.show();
    }

    /**
     * Flips between preview and sort mode. The view argument is unused, which is why
     * interceptOnBackPressed can pass null.
     */
    private void changeEditModel(View view) {
        if (isEditing) {
            //编辑模式切换到预览模式
            binding.editSortFinishText.setVisibility(View.GONE);
            binding.sortLayout.setVisibility(View.VISIBLE);
            binding.formLayout.setVisibility(View.VISIBLE);
            binding.addSceneText.setVisibility(View.VISIBLE);
            isEditing = false;
        } else {
            //预览模式切换到编辑模式
            isEditing = true;
            // Sort mode hides the form, the add button and the sort entry, leaving only the finish
            // button, and scrolls to the top so the list is in view.
            binding.formLayout.setVisibility(View.GONE);
            binding.addSceneText.setVisibility(View.GONE);
            binding.editSortFinishText.setVisibility(View.VISIBLE);
            binding.sortLayout.setVisibility(View.GONE);
            binding.scrollView.scrollTo(0, 0);
        }
        ((MixSceneContributionPublishActivity) getActivity()).setPreviewMode(isEditing);
        sceneShowAdapter.setEditMode(isEditing);
    }

    /**
     * Clearing the image also empties the summary field, because showImage ends in
     * showImageSummary.
     */
    private void deleteImage(View view) {
        MixSceneContribution.getInstance().model.image = null;
        onChange();
        showImage();
    }

    private void initImageForm() {
        binding.addImage.setOnClickListener(this::addImage);

        // Wires the image buttons, the summary field and the rounded image, then draws the current
        // model state.
        binding.deleteImage.setOnClickListener(this::deleteImage);

        binding.summaryItem.setFormItemTextLimit(0, 400);
        binding.summaryItem.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Writes only while an image exists, since the summary is stored on the image. The
            // setText in showImageSummary fires this watcher too, so redrawing with an image
            // present writes the shown text back and marks the contribution modified.
            @Override
            public void afterTextChanged(Editable s) {
                if (MixSceneContribution.getInstance().model.image != null) {
                    MixSceneContribution.getInstance().model.image.summary = s.toString();
                    onChange();
                }
            }
        });

        float r = DPUtil.a(12.0F);

        //圆角12dp
        ImageShapeFeature feature4 = new ImageShapeFeature();
        feature4.setCornerRadius(r, r, r, r);
        feature4.setShape(1);
        binding.imageView.addFeature(feature4);
        showImage();
    }

    private void initLinkScene() {
        // A null value from the selection pop is ignored, so the current linked scene stays unless
        // a choice is made.
        binding.optionItem.setOnOptionFormItemClickListener(v -> {
            ContributionSelectPop contributionSelectPop = ContributionSelectPop.wholeHouse(value -> {
                if (value != null) {
                    MixSceneContribution.getInstance().model.setLinkScene(value);
                    onChange();
                    showLinkScene();
                }
            });

            contributionSelectPop.show(getChildFragmentManager(), "ContributionSelectPop");
        });

        // Deleting clears the model's linkSceneImage, and showLinkScene then shows empty content.
        binding.optionItem.setOnOptionItemDeleteListener(() -> {
            MixSceneContribution.getInstance().model.linkSceneImage = null;
            onChange();
            showLinkScene();
        });

        showLinkScene();
    }

    private void initSceneList() {

        // The floating add button gets a raised, rounded outline whose shadow is drawn at 30%
        // alpha.
        binding.addSceneText.setOnClickListener(this::addScene);
        binding.addSceneText.setElevation(DimensionUtil.dpToPx(10.0F));
        binding.addSceneText.setClipToOutline(true);
        binding.addSceneText.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DPUtil.a(6.0F));
                outline.setAlpha(0.30f);
            }
        });

        // Both the sort entry and the finish button call the same toggle, which decides the
        // direction from isEditing.
        binding.editSortText.setOnClickListener(this::changeEditModel);
        binding.editSortFinishText.setOnClickListener(this::changeEditModel);
        sceneShowAdapter = new SceneShowAdapter(getActivity());
        sceneShowAdapter.setGroups(MixSceneContribution.getInstance().model.groups);
        // The adapter passes in its own delete action. It runs only after the user confirms, and
        // after the dialog is dismissed; cancelling just closes the dialog.
        sceneShowAdapter.setDeleteDialog(onConfirmListener -> {
            DialogUtils.createAndShowDialog(getActivity(), "删除空间", "空间下图片和文稿将一并删除，是否确认删除？",
                    "确定删除", "取消", (dialog, which) -> {
                        dialog.dismiss();
                        onConfirmListener.run();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                    });

        });

        sceneShowAdapter.setDeleteCallBack(mItemDeleteCallBack);
        sceneShowAdapter.setListener(new IRecyclerListener() {
            @Override
            public void onItemClicked(View view, int position, boolean isLongClick) {
                // A long click starts a drag only in sort mode. A short click in sort mode does
                // nothing, and any click in preview mode opens the scene editor.
                if (isLongClick && isEditing) {
                    mItemTouchHelper.startDrag(binding.sceneList.getChildViewHolder(view));

                } else if (!isEditing) {
                    // The adapter position is used directly as an index into the model's groups.
                    MixSceneModel.Group group = MixSceneContribution.getInstance().model.groups.get(position);
                    XPopup.Builder builder = new XPopup.Builder(getActivity());
                    builder.dismissOnTouchOutside(false);
                    builder.hasShadowBg(true);
                    // When the editor closes, the images may have changed, so the counter and that
                    // one row are refreshed.
                    builder.setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView basePopupView) {
                            super.onDismiss(basePopupView);
                            showSceneCount();
                            sceneShowAdapter.notifyItemChanged(position);
                        }
                    });
                    MixSceneEditScenePop panel = new MixSceneEditScenePop(getActivity(), group);
                    builder.asCustom(panel);
                    panel.show();
                }
            }

            @Override
            public void onDataChanged() {

            }

        });
        // Created here, before the adapter is attached, so mItemTouchHelper exists before any long
        // click can reach startDrag.
        mItemTouchHelper = new ItemTouchHelper(new TMFunPostItemTouchCallback(DPUtil.a(60.0F), mITouchCallback));
        mItemTouchHelper.attachToRecyclerView(binding.sceneList);
        binding.sceneList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds an 18dp gap below every row and no other offset.
                outRect.set(0, 0, 0, DimensionUtil.dpToPx(18.0F));
            }
        });
        // Vertical scrolling is turned off so the outer scrollView, which sort mode scrolls to the
        // top, does all the scrolling.
        binding.sceneList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.sceneList.setItemAnimator(new NoAlphaItemAnimator());

        binding.sceneList.setAdapter(sceneShowAdapter);

        showSceneCount();
    }

    /**
     * The single place where an edit marks the contribution modified.
     */
    private void onChange() {
        MixSceneContribution.getInstance().markModified();
    }

    /**
     * Picks the cover in order of preference: the uploaded url, then the crop path, then the
     * original path. For example, with no url and a crop path, the crop path is used; with none of
     * the three, cover stays null.
     */
    private void showImage() {
        ContributionImage image = MixSceneContribution.getInstance().model.image;
        if (image != null) {
            binding.summaryItem.setVisibility(View.VISIBLE);
            binding.addImage.setVisibility(View.GONE);
            binding.deleteImage.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.VISIBLE);
            String cover = null;
            if (!TextUtils.isEmpty(image.url)) {
                cover = image.url;
            } else if (image.cropImage != null && !TextUtils.isEmpty(image.cropImage.path)) {
                cover = image.cropImage.path;
            } else if (image.originImage != null && !TextUtils.isEmpty(image.originImage.path)) {
                cover = image.originImage.path;
            }
            // Copied into a local variable because the lambda can only capture effectively final
            // variables.
            String finalCover = cover;
            binding.imageView.setOnClickListener(v -> {
                // Tapping the image opens a gallery with this cover as its url list, starting at
                // index 0.
                NavUtils.navigate(getActivity(), "appscheme://m.app.example/gallery", "urlList", finalCover, "index", "0");
            });
            binding.imageView.setImageUrl(cover);
        } else {
            binding.summaryItem.setVisibility(View.GONE);
            binding.addImage.setVisibility(View.VISIBLE);
            binding.deleteImage.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.GONE);
        }

        showImageSummary();
    }

    private void showImageSummary() {
        if (MixSceneContribution.getInstance().model.image != null) {
            // Shows the summary stored on the current image, or empty text once the image is
            // removed.
            String text = MixSceneContribution.getInstance().model.image.summary;
            binding.summaryItem.getEditTextView().setText(text);
        } else {
            binding.summaryItem.getEditTextView().setText("");
        }
    }

    private void showLinkScene() {
        // Shows the linked scene's title, or empty content when none is set.
        if (MixSceneContribution.getInstance().model.linkSceneImage != null) {
            binding.optionItem.setOptionFormItemContent(MixSceneContribution.getInstance().model.linkSceneImage.title
            );
        } else {
            binding.optionItem.setOptionFormItemContent("");
        }
    }

    private void showSceneCount() {
        // Reports only groups that contain images, matching what check accepts.
        binding.sceneCountText.setText("已设置" + getSceneCount() + "个空间，未设置内容的空间将不予展示");
    }

    @Override
    public boolean check() {
        if (getSceneCount() == 0) {
            ToastUtils.showToast(getActivity(), "请设置空间图片");
            return false;
        }

        return true;
    }

    /**
     * Counts groups with at least one image; for example, three groups holding 2, 0 and 1 images
     * give 2. Every group's image list must be non-null, as addScene ensures.
     */
    public int getSceneCount() {
        int count = 0;
        List<MixSceneModel.Group> groups = MixSceneContribution.getInstance().model.groups;
        for (MixSceneModel.Group group : groups) {
            if (group.images.size() > 0) {
                count++;
            }
        }

        return count;
    }

    @Override
    public boolean interceptOnBackPressed() {
        if (isEditing) {
            changeEditModel(null);
            return true;
        } else {
            return super.interceptOnBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentContributionMixsceneSolutionshowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment does not hold the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image form, the linked scene and the scene list are each set up once, in this order,
        // each drawing its initial state from the model.
        initImageForm();

        initLinkScene();


        initSceneList();
    }
}
