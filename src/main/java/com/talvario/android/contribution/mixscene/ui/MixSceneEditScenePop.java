/*
 * Shows a bottom popup for editing one group's image list: a vertical RecyclerView whose adapter
 * works on the group passed in, with drag-to-reorder, delete-with-confirmation and add-image
 * actions. The listener fields are built at construction, but they use the adapter, binding and
 * touch helper that onCreate creates, so they only work once the popup has been created. Reorders,
 * deletions and successful additions mark the shared MixSceneContribution as modified.
 */
package com.talvario.android.contribution.mixscene.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.taobao.windvane.util.DPUtil;
import android.taobao.windvane.util.ScreenUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.PopContributionSceneEditBinding;
import com.talvario.android.contribution.mixscene.MixSceneContribution;
import com.talvario.android.contribution.mixscene.adapter.SceneEditAdapter;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.mixscene.task.MixSceneAddImageTask;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.ui.IRecyclerListener;
import com.talvario.android.contribution.ui.ITouchCallback;
import com.talvario.android.contribution.ui.ItemDeleteCallBack;
import com.talvario.android.contribution.ui.TMFunPostItemTouchCallback;
import com.talvario.commonview.xpopup.core.BottomPopupView;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;

import java.util.Collections;

public class MixSceneEditScenePop extends BottomPopupView {

    /**
     * Created in onCreate; the click listener uses it to start a drag on the touched row.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * The group being edited; reordering swaps entries of its images list in place, so the changes
     * go straight into this object.
     */
    private final MixSceneModel.Group group;
    private PopContributionSceneEditBinding binding;
    private SceneEditAdapter adapter;
    /**
     * Swaps the two images only when both positions lie inside the list and it holds at least two
     * entries. For example, with 3 images a move from 2 to 3 is ignored, yet the contribution is
     * still marked modified because markModified runs before the check.
     */
    private final ITouchCallback mITouchCallback = new ITouchCallback() {
        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
            MixSceneContribution.getInstance().markModified();
            if (group.images != null && group.images.size() > 1 && group.images.size() > fromPosition && group.images.size() > toPosition) {
                Collections.swap(group.images, fromPosition, toPosition);
            }
        }

        @Override
        public void onDragStatusChanged(int curStatus, int newStatus) {

        }
    };
    /**
     * Only marks the contribution modified and redraws the whole list; the position is not used,
     * and nothing is removed from the group here.
     */
    private final ItemDeleteCallBack mItemDeleteCallBack = new ItemDeleteCallBack() {
        @Override
        public void onItemDeleted(int position) {
            MixSceneContribution.getInstance().markModified();
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * A click flagged as a drag check starts a drag on that row's view holder. Otherwise only
     * position -1 does anything: it opens the image picker for this group.
     */
    private final IRecyclerListener mListener = new IRecyclerListener() {
        @Override
        public void onItemClicked(View view, int position, boolean isDragChecked) {
            if (isDragChecked) {
                mItemTouchHelper.startDrag(binding.imageList.getChildViewHolder(view));
            } else {
                if (position == -1) {
                    onAddImage(group);
                }
            }
        }

        @Override
        public void onDataChanged() {

        }
    };


    public MixSceneEditScenePop(@NonNull Context context, MixSceneModel.Group group) {
        super(context);
        this.group = group;
    }



    /**
     * The context must be an Activity, since it is cast for the task. The list is refreshed on
     * both success and error so it shows whatever the task left in the group, but only success
     * marks the contribution modified.
     */
    private void onAddImage(MixSceneModel.Group group) {
        new MixSceneAddImageTask((Activity) getContext(), new PureTask.ITaskCallback<MixSceneModel.Group>() {
            @Override
            public void onSuccess(MixSceneModel.Group data) {
                MixSceneContribution.getInstance().markModified();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                adapter.notifyDataSetChanged();
            }
        }).pick(group);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_contribution_scene_edit;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = PopContributionSceneEditBinding.bind(findViewById(R.id.ll_pop_content));
        // Sets the content to full width and a fixed height of 0.8 times the value from
        // ScreenUtil.a().
        binding.container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.a() * 0.8)));
        binding.tvTitle.setText(group.name);

        binding.imgClose.setOnClickListener(v -> dismiss());

        adapter = new SceneEditAdapter(getContext(), group, mListener, mItemDeleteCallBack);
        // The adapter passes in a callback that performs the deletion. It runs only when the user
        // confirms, after the confirm click is tracked and the dialog is dismissed. Cancel tracks
        // its own event and only closes the dialog.
        adapter.setDeleteDialog(callback -> {

            DialogUtils.createAndShowDialog(
                    getContext(),
                    "删除图片",
                    "图片响应的商品锚点和文案将一并删除，是否确认删除？",
                    "确定删除",
                    "取消",
                    (dialog, which) -> {
                        UTUtil.clickEventTrack("Page_contributionPublish", "clickDeleteImageEnsure", null);
                        dialog.dismiss();
                        callback.run();
                    },
                    (dialog, which) -> {
                        UTUtil.clickEventTrack("Page_contributionPublish", "clickDeleteImageCancel", null);
                        dialog.dismiss();
                    });

        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.imageList.setLayoutManager(layoutManager);
        binding.imageList.setAdapter(adapter);
        binding.imageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row gets 21dp of space on the left and right, 18dp below and none above, so
                // the gap between rows is 18dp.
                int verticalGap = DimensionUtil.dpToPx(18.0F);
                int horizontalGap = DimensionUtil.dpToPx(21.0F);
                outRect.set(horizontalGap, 0, horizontalGap, verticalGap);
            }
        });
        // Attached after the adapter is set; move events reach mITouchCallback, which swaps the
        // underlying images.
        mItemTouchHelper = new ItemTouchHelper(new TMFunPostItemTouchCallback(DPUtil.a(60.0F), mITouchCallback));
        mItemTouchHelper.attachToRecyclerView(binding.imageList);
    }
}
