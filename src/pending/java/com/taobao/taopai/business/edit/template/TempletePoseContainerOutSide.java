/*
 * Shows pose templates in a RecyclerView on the recording screen and lets the user select at most
 * one pose, which is then applied or removed through the PoseActionListener. fillTemplateList
 * stores the list and builds an adapter. Tapping an item either applies the pose at once, when its
 * details are already loaded, or asks the PoseTemplateLoader for them, and
 * updateTemplateItemDetail finishes the apply later. currentItem and currentViewHolder hold the
 * single selection, which is shared by the adapter, the clear button, mode changes and the close
 * step registered with EventCenter. The track callback and loader are used without null checks, so
 * their setters must run before any item is bound.
 */
package com.taobao.taopai.business.edit.template;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.edit.template.templatepanel.TemplatePanel;
import com.taobao.taopai.business.edit.template.templatepanel.TemplatePanelListener;
import com.taobao.taopai.container.record.container.IRecordBaseContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tb.CloseResult;
import tb.EventCenter;
import tb.Logger;
import tb.PoseTemplateLoader;
import tb.TemplateCloseStep;

public class TempletePoseContainerOutSide extends IRecordBaseContainer implements View.OnClickListener, TemplatePanel, TemplateCloseStep {
    private static final String TAG = TempletePoseContainerOutSide.class.getSimpleName();
    /**
     * The last list passed to fillTemplateList, indexed the same way as adapter positions and
     * currentItem.
     */
    private List<TemplateInfo> mTemplateInfoList = new ArrayList<>();
    /**
     * Marks that no pose is selected; currentItem starts at the same value.
     */
    private final int DEFAULT_ITEM = -1;

    private Context context;

    /**
     * Adapter position of the selected pose, or DEFAULT_ITEM. It is set as soon as an item is
     * tapped, even while its details are still loading.
     */
    private int currentItem = -1;

    private TemplatePanelListener mPanelActionListener;

    private View mPanelView;

    private ImageView mClearTemplateIv;

    private TrackCallback mTrackCallback;

    private PoseActionListener mActionListener;

    private RecyclerView.Adapter poseAdapter;

    private PoseTemplateLoader loader;

    private View mOutShowView;

    private RecyclerView mPoseListRv;

    /**
     * Holder last bound or tapped at currentItem, used only to hide the previous selection frame
     * without rebinding the list.
     */
    private PoseViewHolder currentViewHolder;

    /**
     * Bound items at this position or later whose logoUrl is empty request their cover; positions
     * 0 to 5 never do.
     */
    private final int INIT_ITEM_SIZE = 6;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.fragment_templatepose_outside, container, false);
    }

    /**
     * The clear button starts disabled because nothing is selected yet. Tapping the outer
     * container hides the panel and makes the container unclickable, and tapping the show view
     * reverses both.
     */
    private void init(final View rootView) {
        mPanelView = rootView.findViewById(ResourceIds.id.pose_list_container);
        mPanelView.setVisibility(View.VISIBLE);
        mPoseListRv = (RecyclerView) mPanelView.findViewById(ResourceIds.id.pose_list_rv);

        mClearTemplateIv = (ImageView) mPanelView.findViewById(ResourceIds.id.tp_template_none);
        mClearTemplateIv.setEnabled(false);
        mClearTemplateIv.setOnClickListener(this);

        rootView.findViewById(ResourceIds.id.template_out_container).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPanelView.setVisibility(View.GONE);
                    rootView.findViewById(ResourceIds.id.template_out_container).setClickable(false);
                }
            }
        );

        mOutShowView = rootView.findViewById(ResourceIds.id.template_out_show_view);
        mOutShowView.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPanelView.setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIds.id.template_out_container).setClickable(true);
                }
            }
        );

        // A list delivered by fillTemplateList before the view existed was not rendered, because
        // mPoseListRv was still null, so it is rendered here.
        if (mTemplateInfoList != null && !mTemplateInfoList.isEmpty()) {
            render(mTemplateInfoList);
        }
        // Registers this instance for close-template events; onDestroyView unregisters it.
        EventCenter.getInstance().register(EventCenter.EVENT_CLOSE_TEMPLATE,this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventCenter.getInstance().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Each call builds a new anonymous adapter over the given list and replaces any previous one.
     * Before init has found the RecyclerView, the call does nothing.
     */
    private void render(final List<TemplateInfo> templateInfos) {
        if (mPoseListRv == null){
            return;
        }

        poseAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(mPanelView.getContext()).inflate(ResourceIds.layout.pose_item, parent, false);
                return new PoseViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder myholder, final int position) {
                if (myholder instanceof PoseViewHolder) {
                    // Frame visibility comes from currentItem on every bind, so rebinding after
                    // notifyItemChanged keeps the selection visible; the holder bound at the
                    // selected position becomes currentViewHolder.
                    boolean isSelected = position == currentItem;
                    ((PoseViewHolder)myholder).selectedFrame.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                    if (isSelected) {
                        currentViewHolder = (PoseViewHolder) myholder;
                    }
                    // The preview image URL is used, and logoUrl is the fallback when that URL is
                    // empty.
                    if (TextUtils.isEmpty(templateInfos.get(position).preview.imageUrl)){
                        ((PoseViewHolder)myholder).imageView.setImageUrl(templateInfos.get(position).logoUrl);
                    }else {
                        ((PoseViewHolder)myholder).imageView.setImageUrl(templateInfos.get(position).preview.imageUrl);
                    }

                    ((PoseViewHolder)myholder).imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> params = new HashMap();
                            params.put("pose_id", templateInfos.get(position).id);
                            // Every tap is tracked under POSE_SURE with the template id, before
                            // the code decides whether the tap selects or deselects.
                            mTrackCallback.trackClick(POSE_SURE, params);

                            // Tapping the item that is already selected clears the selection: the
                            // pose is removed, the clear button is disabled and the panel listener
                            // is told false.
                            if (currentItem != DEFAULT_ITEM && position == currentItem) {
                                mClearTemplateIv.setEnabled(false);
                                currentItem = DEFAULT_ITEM;
                                mActionListener.removePose(templateInfos.get(position).id);
                                ((PoseViewHolder) myholder).selectedFrame.setVisibility(View.GONE);

                                if (mPanelActionListener != null){
                                    mPanelActionListener.onPoseSelectionChanged(false, templateInfos.get(position).id);
                                }
                            } else {
                                // Example: currentItem is 2 and item 5 is tapped. Item 2's holder
                                // loses its frame, currentItem becomes 5, and item 5 shows its
                                // frame.
                                if (mPanelActionListener != null){
                                    mPanelActionListener.onPoseSelectionChanged(true, templateInfos.get(position).id);
                                }

                                if (currentViewHolder != null) {
                                    currentViewHolder.selectedFrame.setVisibility(View.GONE);
                                }

                                // Setting currentItem before the details load lets
                                // updateTemplateItemDetail recognise the pending selection.
                                currentItem = position;
                                currentViewHolder = ((PoseViewHolder) myholder);

                                ((PoseViewHolder) myholder).selectedFrame.setVisibility(View.VISIBLE);
                                if (mActionListener != null) {
                                    /**
                                     * 判断是否已经有了素材的details
                                     */
                                    TemplateInfo templateInfo = templateInfos.get(position);
                                    // A detailState of 1 means the details are present, so the
                                    // pose is applied at once. Otherwise the detail is requested,
                                    // and updateTemplateItemDetail applies the pose when it is
                                    // called with this templateId while this item is still selected.
                                    if (templateInfo != null && templateInfo.detailState == 1){
                                        onItemClick(templateInfo, position);
                                    }else {
                                        // The loader gets both the templateId and the position;
                                        // the reply comes back through updateTemplateItemDetail
                                        // keyed by templateId.
                                        loader.loadDetail(templateInfos.get(position).templateId,position);
                                    }

                                }
                            }
                        }
                    });
                }

                // This check runs on every bind, so a cover that is still missing is requested
                // again each time its position is rebound.
                if (position >= INIT_ITEM_SIZE && TextUtils.isEmpty(templateInfos.get(position).logoUrl)) {
                    loader.loadCover(templateInfos.get(position).id);
                }

                // The show event is tracked on every bind, so an item scrolled back into view is
                // counted again.
                HashMap<String, String> params = new HashMap();
                params.put("pose_id", templateInfos.get(position).id);
                mTrackCallback.trackShow(POSE_SHOW,params);
            }

            @Override
            public int getItemCount() {
                return templateInfos.size();
            }
        };

        mPoseListRv.setAdapter(poseAdapter);
    }

    private class PoseViewHolder extends RecyclerView.ViewHolder {
        TUrlImageView imageView;

        View selectedFrame;

        public PoseViewHolder(View itemView) {
            super(itemView);
            imageView = (TUrlImageView) itemView.findViewById(ResourceIds.id.post_item);
            selectedFrame = itemView.findViewById(ResourceIds.id.pink_frame);
        }
    }

    @Override
    public void updateState(String action, Object data) {
        super.updateState(action, data);
        // A touch-enable Boolean only toggles whether the show view is clickable. Changing to any
        // mode other than "record_mode_pic" also makes the show view unclickable and removes the
        // selected pose.
        switch (action){
            case "record_state_touch_enable":{
                if (data instanceof Boolean){
                    mOutShowView.setClickable((Boolean)data);
                }
                break;
            }
            case "record_action_changemode":{
                if (!"record_mode_pic".equals(data)){
                    mOutShowView.setClickable(false);
                    removePoseTemplate();
                }else {
                    mOutShowView.setClickable(true);
                }
                break;
            }
        }
    }

    /**
     * Called on a tap when details are ready, or from updateTemplateItemDetail once they arrive.
     * It enables the clear button and applies the pose by template id.
     */
    private void onItemClick(TemplateInfo templateInfo, int pos) {
        mClearTemplateIv.setEnabled(true);
        mActionListener.applyPose(templateInfo.id);
        currentItem = pos;
    }

    public void showFromBottom(View container) {

    }

    @Override
    public void fillTemplateList(List<TemplateInfo> templateInfos) {
        mTemplateInfoList = templateInfos;
        render(templateInfos);
    }

    @Override
    public void show(View parent) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void setActionListener(PoseActionListener poseActionListener) {
        mActionListener = poseActionListener;
    }

    @Override
    public void setTempaltePanelListener(TemplatePanelListener templatePanelListener) {
        mPanelActionListener = templatePanelListener;
    }

    @Override
    public void setDataLoader(TemplateDataLoader item) {
        // Casts the loader, so any TemplateDataLoader that is not a PoseTemplateLoader throws
        // ClassCastException here.
        loader = (PoseTemplateLoader) item;
    }

    @Override
    public void setTrackCallback(TrackCallback trackCallback) {
        mTrackCallback = trackCallback;
    }



    /**
     * Key and event names passed to the track callback.
     */
    public final static String POSE_ID = "pose_id";

    public final static String POSE_CLEAR = "PoseClear";

    public final static String POSE_SHOW = "_Show-PoseShow";

    public final static String POSE_SURE = "PoseSure";

    @Override
    public void updateTemplateItemDetail(String templateId) {
        // Every item whose templateId matches is marked loaded. Its pose is applied only when it
        // is still the selected item.
        if (mTemplateInfoList != null && mTemplateInfoList.size() > 0){
            // Several items may share a templateId. Each one is marked with detailState 1, so
            // later taps apply the pose without reloading.
            int length = mTemplateInfoList.size();
            for (int i = 0; i < length; ++i){
                TemplateInfo templateInfo = mTemplateInfoList.get(i);
                String tid = templateInfo.templateId;
                if (tid != null && tid.equals(templateId)){
                    templateInfo.detailState = 1;
                    if (i == currentItem) {
                        onItemClick(templateInfo,i);
                    }
                }
            }
        }
    }

    @Override
    public void updateTemplateItemCover(int position) {
        Logger.d(TAG, "update :pos logo:" + mTemplateInfoList.get(position).logoUrl);
        if (poseAdapter != null){
            poseAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public CloseResult execute() {
        boolean selected = false;
        if (mParams != null && !TextUtils.isEmpty(mParams.selectedPoseId) && mParams.closePoseTemplateFirstly()){
            selected = removePoseTemplate();
        }

        return new CloseResult(selected);
    }

    @Override
    public void onClick(View view) {
        if (ResourceIds.id.tp_template_none == view.getId()){
            if (removePoseTemplate()){
                mTrackCallback.trackClick(POSE_CLEAR, null);
            }
        }
    }

    /**
     * Returns false and changes nothing when there is no listener or no selection. Otherwise it
     * removes the selected item's pose by id, resets currentItem, disables the clear button and
     * hides the frame.
     */
    private boolean removePoseTemplate(){
        boolean selected = false;
        if (mActionListener != null && currentItem != DEFAULT_ITEM) {
            selected = true;
            mActionListener.removePose(mTemplateInfoList.get(currentItem).id);
            currentItem = DEFAULT_ITEM;
            mClearTemplateIv.setEnabled(false);

            if (currentViewHolder != null) {
                currentViewHolder.selectedFrame.setVisibility(View.GONE);
            }
        }
        return selected;
    }
}
