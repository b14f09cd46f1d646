/*
 * Adapter that shows a list of description models as decoration, image or video rows, using each
 * model's ModelType ordinal as the view type. onCreateViewHolder picks a holder per type and
 * remembers every holder it creates, so release and pauseHolders can fan out to all of them, while
 * attach and detach events reach only video holders. Each BaseHolder subclass fills its views in
 * bind. Image loads are kept as tickets in the view tag, so a recycled holder cancels its previous
 * request before starting a new one.
 */
package com.taobao.android.tbsku.desc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.AliImageCreatorInterface;
import com.taobao.android.AliImageServiceFetcher;
import com.taobao.android.AliImageTicketInterface;
import com.taobao.android.sku.desc.data.ImageModel;
import com.taobao.android.sku.desc.data.Model;
import com.taobao.android.sku.desc.data.ModelType;
import com.taobao.android.sku.desc.data.VideoModel;
import com.taobao.android.sku.utils.SkuLogUtils;
import com.taobao.android.tbsku.R;
import com.taobao.android.tbsku.desc.data.DecorationModel;
import com.taobao.android.tbsku.desc.video.VideoView;

import java.util.ArrayList;
import java.util.List;

public class NormalDescAdapterWrapper extends IDescAdapter {

    /**
     * Backing list, held by reference; getItemCount treats null as an empty list.
     */
    private final List<Model> models;

    /**
     * View types this adapter can create; their ordinals are the only values isSupportedViewType
     * accepts.
     */
    private final static ModelType[] supportedTypes = {ModelType.DECORATION, ModelType.IMAGE, ModelType.VIDEO};

    /**
     * Every holder created so far, in creation order. It is only ever appended to, so release and
     * pauseHolders reach off-screen and recycled holders as well as visible ones.
     */
    private final List<RecyclerView.ViewHolder> holders = new ArrayList<>();

    public NormalDescAdapterWrapper(List<Model> models) {
        this.models = models;
    }

    /**
     * Starts loading url into imageView with the placeholder drawable and returns the creator's
     * ticket. Any Throwable from the image service is logged and yields null, which callers still
     * store as the tag.
     */
    private static AliImageTicketInterface loadImage(Context context, ImageView imageView, String url) {
        try {
            AliImageCreatorInterface creator = AliImageServiceFetcher.c().b(context).load(url);
            creator.b(R.drawable.xsku_desc_image_holder);
            return creator.c(imageView);
        } catch (Throwable throwable) {
            SkuLogUtils.logError(throwable.toString());
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    @Override
    int getMaxViewType() {
        // Reports no upper limit on view types.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        if (models != null) {
            // For example, a model whose getType() is VIDEO yields ModelType.VIDEO.ordinal().
            return models.get(position).getType().ordinal();
        }
        return super.getItemViewType(position);
    }

    @Override
    boolean isSupportedViewType(int viewType) {
        // Linear scan over the three supported types; any other ordinal returns false.
        for (ModelType type : supportedTypes) {
            if (viewType == type.ordinal()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
        super.release();
        // Holders that are not BaseHolder, such as the empty fallback holder, are skipped.
        for (RecyclerView.ViewHolder holder : holders) {
            if (holder instanceof BaseHolder) {
                ((BaseHolder) holder).release();
            }
        }
    }

    @Override
    public void pauseHolders() {
        super.pauseHolders();
        for (RecyclerView.ViewHolder holder : holders) {
            if (holder instanceof BaseHolder) {
                ((BaseHolder) holder).pause();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Model model = models.get(position);
        // The fallback holder is not a BaseHolder, so it is never bound and shows nothing.
        if (holder instanceof NormalDescAdapterWrapper.BaseHolder) {
            ((BaseHolder) holder).bind(model);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ModelType.DECORATION.ordinal()) {
            holder = NormalDescAdapterWrapper.DecorationHolder.create(parent);
        } else if (viewType == ModelType.IMAGE.ordinal()) {
            holder = NormalImageHolder.create(parent);
        } else if (viewType == ModelType.VIDEO.ordinal()) {
            holder = VideoHolder.create(parent);
        }

        // Unknown view types get a holder wrapping an empty View, so this @NonNull method never
        // returns null.
        if (holder == null) {
            holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        holders.add(holder);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only video holders react to attach and detach; detach pauses playback when the row
        // leaves the window.
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).attach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).detach();
        }
    }

    /**
     * Base for row holders: bind fills views from a model, and the lifecycle hooks default to
     * no-ops, so only holders with playback override them.
     */
    public static abstract class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(Model model);

        public void release() {

        }

        public void pause() {

        }

        public void attach() {

        }

        public void detach() {

        }
    }

    public static class DecorationHolder extends BaseHolder {

        public DecorationHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            // Inflated without attaching to the parent; RecyclerView adds the view itself.
            final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.xsku_desc_indicator_tips, parent, false);
            return new DecorationHolder(root);
        }

        @Override
        public void bind(Model model) {
            if (model instanceof DecorationModel) {
                String hintText = ((DecorationModel) model).getHintText();
            }
        }
    }

    public static class NormalImageHolder extends BaseHolder {

        private Context context;

        private ImageView imageView;

        public NormalImageHolder(@NonNull View view) {
            super(view);
            if (view != null) {
                context = view.getContext();
                imageView = view.findViewById(R.id.iv_normal_container);
            }
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.xsku_desc_scaleimage, parent, false);
            return new NormalImageHolder(root);
        }

        @Override
        public void bind(Model model) {
            // The tag holds the ticket of the last load started by this holder. The request made
            // for a previous row is therefore cancelled before the new url is loaded.
            final Object tag = imageView.getTag();
            if (tag instanceof AliImageTicketInterface) {
                ((AliImageTicketInterface) tag).cancel();
            }
            if (model instanceof ImageModel) {
                String url = ((ImageModel) model).getUrl();
                final AliImageTicketInterface ticket = NormalDescAdapterWrapper.loadImage(context, imageView, url);
                // A null ticket from a failed load is stored as well, so the next bind skips
                // cancelling.
                imageView.setTag(ticket);
            }
        }
    }

    /**
     * Row holding a VideoView with thumbnail, play button and title and subtitle texts. Playback
     * starts only when the play button is tapped, through VideoView.start.
     */
    public static class VideoHolder extends BaseHolder {

        private final VideoView videoView;

        private final ImageView thumbnail;

        private final ImageView playButton;

        private final View textContainer;

        private final TextView titleView;

        private final TextView descView;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.vv_video_container);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            playButton = itemView.findViewById(R.id.iv_play_btn);
            textContainer = itemView.findViewById(R.id.fl_text_container);

            titleView = itemView.findViewById(R.id.tv_video_title);
            descView = itemView.findViewById(R.id.tv_video_desc);

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.start();
                }
            });
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.xsku_desc_video_container,
                    parent,
                    false);
            return new VideoHolder(root);
        }

        @Override
        public void bind(Model model) {
            if (model instanceof VideoModel) {
                VideoModel.Data data = ((VideoModel) model).getData();
                // Without data, the holder keeps whatever it showed for its previous binding.
                if (data == null) {
                    return;
                }
                // Same cancel-then-load pattern as NormalImageHolder, applied to the thumbnail.
                final Object tag = thumbnail.getTag();
                if (tag instanceof AliImageTicketInterface) {
                    ((AliImageTicketInterface) tag).cancel();
                }
                final AliImageTicketInterface ticket = loadImage(
                        thumbnail.getContext(), thumbnail, data.getThumbnail());
                thumbnail.setTag(ticket);

                // The ratio drives the VideoView's measured height. The values passed next go to
                // its VideoManager, which keeps an existing player when they match what it already
                // holds.
                videoView.setAspectRatio(data.getAspectRatio());
                videoView.setVideoInfo(data.getVideoUrl(), data.getVideoId(), data.getThumbnail());

                titleView.setText(data.getTitle());
                descView.setText(data.getSubTitle());
            }
        }

        @Override
        public void release() {
            super.release();
            // Releases the VideoView's manager and with it the player.
            videoView.destroy();
        }

        @Override
        public void pause() {
            super.pause();
            videoView.pause();
        }

        @Override
        public void attach() {
            super.attach();
        }

        @Override
        public void detach() {
            super.detach();
            // Pausing on detach stops playback for rows scrolled off screen; attach does not
            // resume it.
            videoView.pause();
        }
    }

}
