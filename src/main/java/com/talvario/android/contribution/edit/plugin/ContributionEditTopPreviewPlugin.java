/*
 * Shows a horizontal thumbnail strip with one item per image editor; it starts hidden and slides
 * in or out when EDIT_TOP_VIEW_APPER carries true or false. Each item shows the cropped image and
 * highlights the editor manager's current page. Pages whose labels or space break
 * EditLimitManager's rules get a tip icon and text, with the text hidden on the current page. A
 * page change redraws only the old and new items, tracked through currentPosition. A deletion
 * redraws everything, or hides the strip once one image remains. Tapping a non-current item
 * publishes EDIT_PAGE_CHANGE, which the edit plugin turns into a page switch that returns here as
 * a page change.
 */
package com.talvario.android.contribution.edit.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.EditLimitManager;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

public class ContributionEditTopPreviewPlugin extends LCPlugin {

    public static final String EDIT_TOP_PREVIEW_PAGE_CHANGE = "edit_top_page_change";

    public static final String EDIT_TOP_PREVIEW_UPDATE = "edit_top_preview_update";

    public static final String EDIT_TOP_PREVIEW_DELETE = "edit_top_delete_refresh";

    /**
     * Carries a Boolean: true plays the slide-in and shows the strip, while false plays the
     * slide-out and hides the strip when it ends.
     */
    public static final String EDIT_TOP_VIEW_APPER = "edit_top_preview_apper";

    TRecyclerView recyclerView;
    /**
     * Index of the item last drawn as current, so the next page change knows which item to redraw
     * without the highlight.
     */
    int currentPosition = 0;
    private EditTopPreviewAdapter previewAdapter;
    private Animation showAnimation;
    private Animation hideAnimation;

    @Override
    protected void initParams(JSONObject params) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_top_preview_item;
    }

    @Override
    public void bindClick() {
        super.bindClick();
        getView().setVisibility(View.GONE);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.tm_imlab_top_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.tm_imlab_top_out);
        initRecyclerView();

        subscribe(EDIT_TOP_PREVIEW_PAGE_CHANGE, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Both the old and new items are redrawn because bind reads the current index from
                // the editor manager, which the edit plugin sets before publishing. Example:
                // moving from page 0 to page 2 redraws items 0 and 2 only.
                previewAdapter.notifyItemChanged(currentPosition);
                previewAdapter.notifyItemChanged(integer);
                recyclerView.scrollToPosition(integer);
                currentPosition = integer;
            }
        });


        subscribe(EDIT_TOP_PREVIEW_DELETE, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // With one image left the strip is hidden instead of redrawn; the title plugin
                // hides its arrow at the same count.
                if (getEditorManager().getEditorCount() <= 1) {
                    getView().setVisibility(View.GONE);
                } else {
                    previewAdapter.notifyDataSetChanged();
                }
            }
        });

        subscribe(EDIT_TOP_PREVIEW_UPDATE, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Redraws only the item at currentPosition, refreshing its thumbnail and tip.
                previewAdapter.notifyItemChanged(currentPosition);
            }
        });

        subscribe(EDIT_TOP_VIEW_APPER, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    show();
                } else {
                    hide();
                }
            }
        });
    }

    public void show() {
        // Visibility is set right after the animation starts so the view is visible while it
        // plays.
        getView().startAnimation(showAnimation);
        getView().setVisibility(View.VISIBLE);
    }

    public void hide() {
        getView().startAnimation(hideAnimation);
        // The listener is attached after the animation starts and is replaced on each call. Its
        // end callback sets GONE, so the strip stays visible during the slide-out.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getView().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void initRecyclerView() {
        recyclerView = (TRecyclerView) getView().findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        previewAdapter = new EditTopPreviewAdapter();
        recyclerView.setAdapter(previewAdapter);

    }

    public class EditTopPreviewAdapter extends RecyclerView.Adapter<EditTopPreviewAdapter.EditTopPreviewViewHolder> {
        @NonNull
        @Override
        public EditTopPreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is inflated with no parent, so the inflater does not apply the item
            // layout's root layout parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_top_preview_item_item, null);
            return new EditTopPreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EditTopPreviewViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            // The count is read live from the editor manager, so after a deletion
            // notifyDataSetChanged picks up the shorter list.
            return getEditorManager().getEditorCount();
        }

        public class EditTopPreviewViewHolder extends RecyclerView.ViewHolder {

            public View itemView;

            public FrameLayout background;

            public ImageView tipsIcon;

            public TextView tipsText;

            public TUrlImageView previewImage;

            public EditTopPreviewViewHolder(@NonNull View itemView) {
                super(itemView);
                initViews(itemView);
            }

            public void bind(final int position) {

                IImageEditor iImageEditor = getEditorManager().getEditor(position);
                // A null editor leaves the recycled views showing whatever they last displayed.
                if (iImageEditor == null) {
                    return;
                }

                previewImage.setImageUrl(iImageEditor.getCrop().path);
                tipsText.setVisibility(position == getEditorManager().getCurrentIndex() ? View.GONE : View.VISIBLE);
                if (position == getEditorManager().getCurrentIndex()) {
                    background.setBackgroundResource(R.drawable.shape_crop_image_preview);
                } else {
                    background.setBackgroundColor(context.getResources().getColor(com.talvario.designercontributionbase.R.color.transparent));
                }
                boolean isTipDone = true;
                // A page is complete when it has at least the minimum number of labels, no more
                // than the maximum unless that is zero, and a space. Example: min 1, max 5, two
                // labels and a space shows the done text.
                if (iImageEditor.getLabels().size() < EditLimitManager.getInstance().getMinLabel() || (iImageEditor.getLabels().size() > EditLimitManager.getInstance().getMaxLabel() && EditLimitManager.getInstance().getMaxLabel() != 0) || iImageEditor.getSpace() == null) {
                    isTipDone = false;
                }
                tipsText.setText(context.getString(isTipDone ? R.string.image_crop_tips_done : R.string.str_edit_top_perview_no_complete));
                tipsIcon.setVisibility(isTipDone ? View.GONE : View.VISIBLE);
                //item点击跳转页面
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the current item does nothing; any other item asks the edit
                        // plugin to switch pages.
                        if (position != getEditorManager().getCurrentIndex()) {
                            publish(ContributionEditPlugin.EDIT_PAGE_CHANGE, position);
                        }
                    }
                });

            }

            public void initViews(View itemView) {
                this.itemView = itemView;
                background = itemView.findViewById(R.id.fl_bg);
                tipsIcon = itemView.findViewById(R.id.iv_tips);
                tipsText = itemView.findViewById(R.id.tv_tips);
                previewImage = itemView.findViewById(R.id.image_preview);
            }
        }
    }


}
