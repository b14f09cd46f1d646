/*
 * Shows one scene group's images as editable summary cards, followed by one trailing "add image"
 * cell, in a RecyclerView. Each card loads a preview from the first source it finds and shows an
 * anchor-count badge. It also has a summary field whose text is written back into the bound image.
 * Tapping a card's image starts a single-image edit task whose result replaces or removes that
 * image in the group's list. Deletion goes through the dialog given to setDeleteDialog and then
 * notifies the callback, the listener and the RecyclerView. Long presses and the add cell are
 * reported to the IRecyclerListener.
 */
package com.talvario.android.contribution.mixscene.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.taobao.windvane.util.DPUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.ItemContributionMixsceneEditSummaryBinding;
import com.talvario.android.contribution.mixscene.MixSceneContribution;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.mixscene.task.MixSceneEditTask;
import com.talvario.android.contribution.model.ContributionAnchor;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.ui.IRecyclerListener;
import com.talvario.android.contribution.ui.ItemDeleteCallBack;
import com.talvario.android.contribution.ui.TMFunPostAdapter;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.feature.features.ImageShapeFeature;

import java.util.List;

public class SceneEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The add-image type is used only at position images.size(), which is one past the last image.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ADDIMAGE = 1;
    private final Context context;
    private final MixSceneModel.Group group;
    private final IRecyclerListener listener;
    /**
     * This is null until setDeleteDialog is called; while it is null, deleteItem returns without
     * deleting anything.
     */
    private TMFunPostAdapter.IDeleteDialog deleteDialog;
    private final ItemDeleteCallBack deleteCallBack;

    public SceneEditAdapter(Context context, MixSceneModel.Group group, IRecyclerListener listener, ItemDeleteCallBack deleteCallBack) {
        this.context = context;
        this.group = group;
        this.listener = listener;
        this.deleteCallBack = deleteCallBack;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 images, positions 0 to 2 are normal cards and position 3 is the add cell.
        if (position == group.images.size()) {
            return TYPE_ADDIMAGE;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add button, so an empty group still shows one cell.
        return group.images.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add cell has no data to bind; its click handler is set once in its constructor.
        if (getItemViewType(position) == TYPE_NORMAL) {
            SummaryHolder summaryHolder = (SummaryHolder) holder;
            summaryHolder.bind(group.images.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            //普通布局
            View summaryView = LayoutInflater.from(context).inflate(R.layout.item_contribution_mixscene_edit_summary, parent, false);
            return new SummaryHolder(summaryView);
        }
        //添加按钮
        View addImageView = LayoutInflater.from(context).inflate(R.layout.item_image_add, parent, false);
        return new ImageAddHolder(addImageView);
    }

    /**
     * Holders are reused across positions, so image always points at the item most recently passed
     * to bind. settingText separates the text that bind sets from text the user types.
     */
    class SummaryHolder extends RecyclerView.ViewHolder {
        ItemContributionMixsceneEditSummaryBinding binding;
        ContributionImage image;
        boolean settingText;

        public SummaryHolder(@NonNull View itemView) {
            super(itemView);
            // Elevation plus a rounded outline with alpha 0.4 shapes the card's shadow; the
            // outline is rebuilt from the view's current size.
            itemView.setElevation(DimensionUtil.dpToPx(10.0f));
            itemView.setClipToOutline(true);
            itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DPUtil.a(12.0f));
                    outline.setAlpha(0.4f);
                }
            });
            binding = ItemContributionMixsceneEditSummaryBinding.bind(itemView);
            final float bigRadius = DPUtil.a(12.0f);
            final float smallRadius = DPUtil.a(3.0f);
            // The four image corners get two radii, passed alternately big and small.
            ImageShapeFeature feature = new ImageShapeFeature();
            feature.setCornerRadius(bigRadius, smallRadius, bigRadius, smallRadius);
            feature.setShape(1);
            binding.image.addFeature(feature);
            // While the summary field has focus, ACTION_DOWN stops the parent from intercepting
            // the gesture and ACTION_UP releases it. Returning false lets the field still handle
            // the touch itself.
            binding.summaryInput.setOnTouchListener((v, event) -> {
                if (binding.summaryInput.hasFocus()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (MotionEvent.ACTION_UP == event.getAction()) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            });
            binding.summaryInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes to whichever item was last passed to bind(). The setText call in
                    // bind() also triggers this, but only user edits mark the contribution modified.
                    image.summary = s.toString();
                    if (!settingText) {
                        MixSceneContribution.getInstance().markModified();
                    }
                }
            });
            binding.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 for a holder that is no longer laid out, and
                    // deleteItem ignores negative positions.
                    deleteItem(getAdapterPosition());

                }
            });
            itemView.setOnLongClickListener(v -> {
                // Long presses on the card and on the image report the same event with true as the
                // last argument; the image needs its own handler because it consumes its own long
                // clicks.
                listener.onItemClicked(itemView, getAdapterPosition(), true);
                return true;
            });

            binding.image.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // This guard skips the -1 (no position) case so the edit task is never started for
                // a detached holder.
                if (position >= 0) {
                    editSceneImage(position);
                }
            });
            binding.image.setOnLongClickListener(v -> {
                listener.onItemClicked(itemView, getAdapterPosition(), true);
                return true;
            });

        }

        public void bind(ContributionImage item) {
            image = item;
            String imageUrl = null;

            // The preview source is chosen in this order: url, then the crop image path, then the
            // origin image path. If all are empty, null is passed.
            if (!TextUtils.isEmpty(item.url)) {
                imageUrl = item.url;
            } else if (item.cropImage != null && !TextUtils.isEmpty(item.cropImage.path)){
                imageUrl = item.cropImage.path;
            } else if (item.originImage != null && !TextUtils.isEmpty(item.originImage.path)){
                imageUrl = item.originImage.path;
            }
            binding.image.setImageUrl(imageUrl);

            List<ContributionAnchor> anchors = item.anchors;
            // For example, an item with 2 anchors shows the badge with "2"; a null or empty list
            // hides it and clears the text.
            if (anchors != null && anchors.size() > 0) {
                binding.anchorsCountLayout.setVisibility(View.VISIBLE);
                binding.anchorsCountText.setText("" + item.anchors.size());
            } else {
                binding.anchorsCountLayout.setVisibility(View.GONE);
                binding.anchorsCountText.setText("");
            }
            // setText triggers afterTextChanged, and the flag keeps that echo from marking the
            // contribution modified.
            settingText = true;
            binding.summaryInput.setText(item.summary);
            settingText = false;
        }
    }

    /**
     * Clicking the add cell reports position -1 with false, which lets the listener tell an add
     * request apart from a card click.
     */
    class ImageAddHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageAddHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClicked(v, -1, false);
        }
    }

    /**
     * The edit task gets a one-element list for the tapped image. The position is captured when
     * the task is launched. On success the first result element replaces the image at that
     * position and the row is refreshed. On error, only the code "delete_all" changes anything: it
     * removes the image and rebinds every row.
     */
    private void editSceneImage(final int position) {
        final List<ContributionImage> images = group.images;
        MixSceneEditTask task = new MixSceneEditTask((Activity) context, new PureTask.ITaskCallback<List<ContributionImage>>() {
            @Override
            public void onSuccess(List<ContributionImage> result) {
                group.images.set(position, result.get(0));
                notifyItemChanged(position);
            }

            @Override
            public void onError(String code, String error) {
                if ("delete_all".equals(code)) {
                    group.images.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        // subList(position, position + 1) is a one-element view backed by group.images, not a
        // separate list.
        task.setImages(images.subList(position, position + 1));
        task.setEditMode(0);
        task.launchEditor(group);
    }

    /**
     * The image is removed only after the dialog confirms. The callback and the listener are then
     * told, and the row is removed from the RecyclerView.
     */
    public void deleteItem(int position) {
        if (position < 0) {
            return;
        }
        if (deleteDialog == null) {
            return;
        }
        deleteDialog.confirmDelete(() -> {
            // The bounds are checked again because the list may have changed while the dialog was
            // open.
            if (position >= 0 && position < group.images.size()) {
                group.images.remove(position);
            }
            if (deleteCallBack != null) {
                deleteCallBack.onItemDeleted(position);
            }
            if (listener != null) {
                listener.onDataChanged();
            }
            notifyItemRemoved(position);
        });
    }

    public void setDeleteDialog(TMFunPostAdapter.IDeleteDialog deleteDialog) {
        this.deleteDialog = deleteDialog;
    }
}
