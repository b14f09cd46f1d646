/*
 * Shows a compact preview of a scene group: up to the first two images, as rounded thumbnails in a
 * RecyclerView. When the group has more than two images, the second thumbnail overlays a "+N"
 * count. The adapter only reads the group's images and never changes them.
 */
package com.talvario.android.contribution.mixscene.adapter;

import android.content.Context;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.ItemContributionMixsceneSmallImgBinding;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.model.ContributionImage;
import com.taobao.uikit.feature.features.ImageShapeFeature;

/**
 * 空间展示
 */
public class SceneImageAdapter extends RecyclerView.Adapter<SceneImageAdapter.ImageHolder> {

    private final Context context;
    private final MixSceneModel.Group group;

    public SceneImageAdapter(Context context, MixSceneModel.Group group) {
        this.context = context;
        this.group = group;
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells; otherwise the count is capped at 2, so a group of 5 images
        // shows 2 thumbnails.
        return group.images == null ? 0 : Math.min(group.images.size(), 2);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        holder.bind(group.images.get(position));
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_contribution_mixscene_small_img, parent, false);
        return new ImageHolder(view);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ItemContributionMixsceneSmallImgBinding binding;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemContributionMixsceneSmallImgBinding.bind(itemView);
            // All four corners use the same radius, unlike the edit cards, which alternate two
            // radii.
            final float radius = DPUtil.a(4.0f);
            ImageShapeFeature feature = new ImageShapeFeature();
            feature.setCornerRadius(radius, radius, radius, radius);
            feature.setShape(1);
            binding.image.addFeature(feature);
        }

        public void bind(ContributionImage item) {
            String imageUrl = null;

            // The same source order as the edit card: url, then the crop image path, then the
            // origin image path.
            if (!TextUtils.isEmpty(item.url)) {
                imageUrl = item.url;
            } else if (item.cropImage != null && !TextUtils.isEmpty(item.cropImage.path)){
                imageUrl = item.cropImage.path;
            } else if (item.originImage != null && !TextUtils.isEmpty(item.originImage.path)){
                imageUrl = item.originImage.path;
            }

            // Only the second cell shows the count, which is size minus 1. For example, 5 images
            // show "+4" on the second thumbnail; with exactly 2 images the count stays hidden.
            if (getAdapterPosition() == 1) {
                // 是第2张图片, 显示+(总数-1)
                if (group.images.size() > 2) {
                    binding.moreCountText.setVisibility(View.VISIBLE);
                    binding.moreCountText.setText("+" + (group.images.size() - 1));
                } else {
                    binding.moreCountText.setVisibility(View.GONE);
                }
            } else {
                // 不是第2张图片
                binding.moreCountText.setVisibility(View.GONE);
            }
            // The URL is set only when it differs from the one already shown, so rebinding the
            // same image does not reload it.
            if (!TextUtils.equals(imageUrl, binding.image.getImageUrl())) {
                binding.image.setImageUrl(imageUrl);
            }
        }
    }
}
