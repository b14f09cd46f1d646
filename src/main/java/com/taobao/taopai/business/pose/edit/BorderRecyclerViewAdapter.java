/*
 * Shows pose photo frame templates as thumbnails in a RecyclerView and keeps one of them
 * highlighted as the selected frame. The adapter owns the item list and the selected position. A
 * click on a holder goes through a wrapper listener that moves the highlight before calling the
 * outer listener. The holder then asks the template manager to fetch the template's resources and
 * logs a statistic. onBindViewHolder keeps the current and default holder references pointing at
 * whichever recycled holder shows the selected item and the "no-template" item. One params map is
 * shared by the adapter and every holder, so values merged in through setParams appear in every
 * logged event.
 */
package com.taobao.taopai.business.pose.edit;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.external.Environment;
import com.taobao.ugcvision.alipuzzle.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorderRecyclerViewAdapter extends RecyclerView.Adapter<BorderRecyclerViewAdapter.BorderViewHolder> {
    private List<PosePhotoTemplateManager.PosePhotoTemplateInfo> borderItemDataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Given to every holder instead of the caller's listener, so the selection bookkeeping always
     * runs before the caller is told about the click.
     */
    private OnItemClickListener onItemClickListenerWrapper;
    /**
     * Holder whose border is visible; onBindViewHolder drops it when that holder is rebound to
     * another row, so a later click does not hide the border of an unrelated row.
     */
    private BorderViewHolder currentViewHolder;
    /**
     * Holder currently bound to the item whose id is "no-template", or null when no holder shows
     * that item.
     */
    private BorderViewHolder defaultTemplateViewHolder;
    /**
     * Index into borderItemDataList of the highlighted item; NO_POSITION means nothing is
     * highlighted.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    private PosePhotoTemplateManager templateManager;
    private PosePhotoTemplateManager.TemplateFetchCallback templateFetchCallback;

    /**
     * The same map instance is handed to each holder, so setParams and the holders' frame_id
     * writes are seen by all of them.
     */
    private Map<String, String> params = new ArrayMap<>();

    public BorderRecyclerViewAdapter(PosePhotoTemplateManager templateManager, PosePhotoTemplateManager.TemplateFetchCallback templateFetchCallback, OnItemClickListener onItemClickListener) {
        this.templateManager = templateManager;
        this.templateFetchCallback = templateFetchCallback;
        this.onItemClickListener = onItemClickListener;
        this.onItemClickListenerWrapper = new OnItemClickListener() {
            @Override
            public void onItemClicked(BorderViewHolder viewHolder, PosePhotoTemplateManager.PosePhotoTemplateInfo template, int position) {
                if (currentViewHolder != null) {
                    currentViewHolder.changeSelectState(false);
                }
                currentViewHolder = viewHolder;
                selectedPosition = position;
                currentViewHolder.changeSelectState(true);

                if (BorderRecyclerViewAdapter.this.onItemClickListener != null) {
                    BorderRecyclerViewAdapter.this.onItemClickListener.onItemClicked(viewHolder, template, position);
                }
            }
        };
    }

    /**
     * Appends without notifying RecyclerView, so the caller has to trigger a notify call for the
     * new rows to be shown.
     */
    public void addItems(List<PosePhotoTemplateManager.PosePhotoTemplateInfo> data) {
        this.borderItemDataList.addAll(data);
    }

    /**
     * An index outside 0 to size minus one is ignored; no change notification is sent either.
     */
    public void setItem(PosePhotoTemplateManager.PosePhotoTemplateInfo data, int index) {
        if (index >= 0 && index < this.borderItemDataList.size()) {
            this.borderItemDataList.set(index, data);
        }
    }

    /**
     * Merges into the shared map rather than replacing it: existing keys are overwritten, other
     * keys are kept, and null input does nothing.
     */
    public void setParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    /**
     * If no holder has yet been bound to the "no-template" item, the old highlight is cleared and
     * the item is highlighted once it is bound.
     */
    public void selectDefaultTemplate() {
        if (currentViewHolder != null) {
            currentViewHolder.changeSelectState(false);
        }
        // Reset first so that nothing stays selected when the list has no "no-template" item; with
        // items [a, no-template, b] the loop ends with selectedPosition 1.
        selectedPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < borderItemDataList.size(); i++) {
            if ("no-template".equals(borderItemDataList.get(i).id)) {
                selectedPosition = i;
                break;
            }
        }
        // A bound holder is highlighted right away because no rebind will happen to do it.
        if (defaultTemplateViewHolder != null) {
            defaultTemplateViewHolder.changeSelectState(true);
            currentViewHolder = defaultTemplateViewHolder;
        }
    }

    @Override
    public BorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View borderItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.taopai_pose_photo_edit_border_item, parent, false);
        return new BorderViewHolder(borderItem, templateManager, templateFetchCallback, onItemClickListenerWrapper, params);
    }

    @Override
    public void onBindViewHolder(BorderViewHolder holder, int position) {
        PosePhotoTemplateManager.PosePhotoTemplateInfo templateInfo = borderItemDataList.get(position);
        // Holders are recycled, so a holder that used to show the "no-template" row stops being
        // the default holder once it is rebound to another item.
        if ("no-template".equals(templateInfo.id)) {
            defaultTemplateViewHolder = holder;
        } else if (defaultTemplateViewHolder == holder) {
            defaultTemplateViewHolder = null;
        }
        // Every bind sets the border from selectedPosition, so a recycled holder never keeps the
        // highlight of the row it showed before.
        holder.changeSelectState(position == selectedPosition);
        if (position == selectedPosition) {
            currentViewHolder = holder;
        } else if (currentViewHolder == holder) {
            currentViewHolder = null;
        }
        holder.bind(templateInfo, position);
    }

    @Override
    public int getItemCount() {
        return borderItemDataList.size();
    }

    public interface OnItemClickListener {
        void onItemClicked(BorderViewHolder viewHolder, PosePhotoTemplateManager.PosePhotoTemplateInfo template, int position);
    }

    public static class BorderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View border;

        private PosePhotoTemplateManager templateManager;
        private PosePhotoTemplateManager.TemplateFetchCallback callback;

        private OnItemClickListener onItemClickListener;
        private Map<String, String> params;

        private ImageOptions mOptions;

        public BorderViewHolder(View itemView, PosePhotoTemplateManager templateManager, PosePhotoTemplateManager.TemplateFetchCallback callback, OnItemClickListener onItemClickListener, Map<String, String> params) {
            super(itemView);
            imageView = itemView.findViewById(R.id.border_img);
            border = itemView.findViewById(R.id.border);
            this.templateManager = templateManager;
            this.callback = callback;
            this.onItemClickListener = onItemClickListener;
            this.params = params;

            // Thumbnails are requested at 56 by 75 dp, converted to pixels for this device.
            mOptions = new ImageOptions.Builder()
                    .asThembnail()
                    .override(DeviceUtil.dp2px(itemView.getContext(), 56), DeviceUtil.dp2px(itemView.getContext(), 75))
                    .build();
        }

        public void bind(PosePhotoTemplateManager.PosePhotoTemplateInfo data, int position) {
            Pissarro.getImageLoader().display(data.logo, mOptions, this.imageView);

            // The listener captures data and position as they were at bind time; a rebind replaces
            // it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wrapper moves the highlight before changeTemplate starts the fetch and
                    // logs the click.
                    if (BorderViewHolder.this.onItemClickListener != null) {
                        BorderViewHolder.this.onItemClickListener.onItemClicked(BorderViewHolder.this, data, position);
                    }

                    changeTemplate(data, position);
                }
            });

            // Exposure is logged at most once per template object and never for position 0;
            // because hasExposed is stored on the item, scrolling back to position 3 does not log
            // it again.
            if (position != 0 && !data.hasExposed) {
                data.hasExposed = true;
                // The value stays in the shared map, so later events from any holder carry this
                // frame_id until it is overwritten.
                params.put("frame_id", data.id);
                Environment.instance().getStatistic().commitEvent("Page_SocialVideoFrameEdit", 2201, "Page_SocialVideoFrameEdit_Show-FrameShow", null, null, PosePhotoEditUtil.map2UtParamString(params));
            }
        }

        public void changeSelectState(boolean selected) {
            if (selected) {
                border.setVisibility(View.VISIBLE);
            } else {
                border.setVisibility(View.GONE);
            }
        }


        private void changeTemplate(PosePhotoTemplateManager.PosePhotoTemplateInfo templateInfo, int position) {
            // Resources are fetched only when the template's status index is at or above
            // STATUS_HAS_INFO; earlier statuses only log the click.
            if (templateInfo.status.getIndex() >= PosePhotoTemplateManager.PosePhotoTemplateStatus.STATUS_HAS_INFO.getIndex()) {
                templateManager.fetchTemplateRes(templateInfo.id, position, callback);
            }

            // Position 0 counts as clearing the frame, so it logs FrameClear with frame_id null;
            // any other position logs FrameSure with the template id.
            if (position == 0) {
                params.put("frame_id", null);
                Environment.instance().getStatistic().buttonClicked("Page_SocialVideoFrameEdit", "FrameClear", PosePhotoEditUtil.map2UtParamString(params));
            } else {
                params.put("frame_id", templateInfo.id);
                Environment.instance().getStatistic().buttonClicked("Page_SocialVideoFrameEdit", "FrameSure", PosePhotoEditUtil.map2UtParamString(params));
            }
        }
    }
}
