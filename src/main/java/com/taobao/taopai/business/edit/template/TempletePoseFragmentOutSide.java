/*
 * Shows a bottom panel listing pose templates and keeps one selected position, currentItem, where
 * -1 means none. fillTemplateList stores the list and builds a RecyclerView adapter; if the view
 * is not yet created, init renders the stored list later. Tapping an item either deselects it or
 * selects it. A selected item is activated through mActionListener right away when its status is
 * 1; otherwise the loader is asked for its zip, and updateTemplateItemDetail activates it once
 * that zip is marked ready. The clear button deactivates the current item. setActionListener,
 * setTrackCallback and setDataLoader need to be called before items are bound or tapped, since the
 * adapter uses the track callback and loader without null checks.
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

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.template.source.TemplateLoader;
import com.taobao.taopai.business.edit.template.templatepanel.ITemplatePanel;
import com.taobao.taopai.business.edit.template.templatepanel.ITemplatePanelActionListener;
import com.taobao.taopai.business.fragment.record.IRecordBaseFragment;
import com.taobao.taopai.logging.Log;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TempletePoseFragmentOutSide extends IRecordBaseFragment implements View.OnClickListener, ITemplatePanel {
    /**
     * Replaced as a whole by fillTemplateList. currentItem and the positions passed to
     * updateTemplateItemCover index into this list, so it has to match the list the adapter was
     * built from.
     */
    private List<TemplateInfo> mTemplateInfoList = new ArrayList<>();
    private ITemplatePanelActionListener mPanelActionListener;
    private RecyclerView.Adapter poseAdapter;
    /**
     * Holder currently showing the selection frame; tracked so the frame can be hidden when
     * another item is chosen or the selection is cleared.
     */
    private PanelViewHolder currentViewHolder;
    private View mPanelView;
    private RecyclerView mPoseListRv;
    private final int DEFAULT_ITEM = -1;
    /**
     * Position of the selected item, or DEFAULT_ITEM. It is set on tap before any download
     * finishes, which lets updateTemplateItemDetail tell whether the downloaded item is still the
     * chosen one.
     */
    private int currentItem = DEFAULT_ITEM;
    private ImageView mClearTemplateIv;
    private static final String TAG = TempletePoseFragmentOutSide.class.getSimpleName();
    /**
     * Items bound at this position or later with an empty mLogo trigger a fetch of their template
     * data; the first six (positions 0–5) never do.
     */
    private final int INIT_ITEM_SIZE = 6;
    private final String POSE_CLEAR = "PoseClear";
    private final String POSE_SURE = "PoseSure";
    private final String POSE_ID = "pose_id";
    /**
     * Label for the exposure event sent on every bind, so scrolling an item back into view reports
     * it again.
     */
    private final String POSE_SHOW = "_Show-PoseShow";


    private TemplateLoader loader;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_templatepose_outside, container, false);
    }

    private void init(final View view) {
        context = context;
        mPanelView = view.findViewById(R.id.pose_list_container);
        mPanelView.setVisibility(View.VISIBLE);
        mPoseListRv = (RecyclerView) mPanelView.findViewById(R.id.pose_list_rv);
        mClearTemplateIv = (ImageView) mPanelView.findViewById(R.id.tp_template_none);
        // Stays disabled until a template is actually activated in onItemClick.
        mClearTemplateIv.setEnabled(false);
        mClearTemplateIv.setOnClickListener(this);
        // Tapping outside the list hides the panel and stops the outer container from taking
        // clicks until the show view is tapped again.
        view.findViewById(R.id.template_out_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPanelView.setVisibility(View.GONE);
                view.findViewById(R.id.template_out_container).setClickable(false);
            }
        });

        view.findViewById(R.id.template_out_show_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPanelView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.template_out_container).setClickable(true);
            }
        });
        // Covers the case where fillTemplateList ran before the view existed and render skipped
        // because mPoseListRv was null.
        if (mTemplateInfoList != null && !mTemplateInfoList.isEmpty()) {
            render(mTemplateInfoList);
        }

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
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Builds a fresh adapter around the given list; with no RecyclerView yet, this does nothing
     * and relies on init to call it again.
     */
    private void render(final List<TemplateInfo> templates) {
        if (mPoseListRv != null) {
            poseAdapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View mRootView = LayoutInflater.from(mPanelView.getContext()).inflate(R.layout.pose_item, parent,
                            false);
                    return new PanelViewHolder(mRootView);
                }

                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    if (holder instanceof PanelViewHolder) {
                        // The cover image is preferred; mLogo is used only when
                        // mTemplateRes.mCoverImg is empty.
                        if (TextUtils.isEmpty(templates.get(position).mTemplateRes.mCoverImg)) {
                            ((PanelViewHolder) holder).imageView.setImageUrl(templates.get(position).mLogo);
                        } else {
                            ((PanelViewHolder) holder).imageView.setImageUrl(templates.get(position).mTemplateRes.mCoverImg);
                        }
                        ((PanelViewHolder) holder).frameView.setVisibility(position == currentItem ? View.VISIBLE : View.GONE);
                        // Holders are recycled, so a holder rebound to a different position must
                        // drop its role as currentViewHolder, or a later selection would hide the
                        // frame on the wrong row.
                        if (position == currentItem) {
                            currentViewHolder = (PanelViewHolder) holder;
                        } else if (currentViewHolder == holder) {
                            currentViewHolder = null;
                        }

                        ((PanelViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                HashMap<String, String> trackMap = new HashMap<>();
                                trackMap.put(POSE_ID, templates.get(position).mTemplateId);
                                mTrackCallback.onClickEvent(POSE_SURE, trackMap);
                                // A second tap on the selected item deselects it, for example
                                // currentItem 2 tapped again becomes -1. Tapping another item, say
                                // 4, hides the frame on 2's holder and makes 4 current.
                                if (currentItem != DEFAULT_ITEM && position == currentItem) {
                                    mClearTemplateIv.setEnabled(false);
                                    currentItem = DEFAULT_ITEM;
                                    mActionListener.onDeactivate(templates.get(position).mTemplateId);
                                    ((PanelViewHolder) holder).frameView.setVisibility(View.GONE);
                                    if (mPanelActionListener != null) {
                                        mPanelActionListener.onItemSelected(false, templates.get(position).mTemplateId);
                                    }
                                } else {
                                    if (mPanelActionListener != null) {
                                        mPanelActionListener.onItemSelected(true, templates.get(position).mTemplateId);
                                    }
                                    // Hides the previous frame through the tracked holder rather
                                    // than by position, because the old row may have scrolled away
                                    // and been rebound.
                                    if (currentViewHolder != null) {
                                        currentViewHolder.frameView.setVisibility(View.GONE);
                                    }
                                    // currentItem is set before the download is requested, so a
                                    // later updateTemplateItemDetail for this zip finds i ==
                                    // currentItem and activates it.
                                    currentItem = position;
                                    currentViewHolder = (PanelViewHolder) holder;
                                    ((PanelViewHolder) holder).frameView.setVisibility(View.VISIBLE);

                                    if (mActionListener != null) {
                                        TemplateInfo mTemplateInfo = templates.get(position);
                                        // 提前预下载，通过status来判断状态 ，所以有download 就不去清除
                                        if (mTemplateInfo != null && (mTemplateInfo.status == 1)) {
                                            // Status 1 means the zip is already downloaded, either
                                            // here or by an earlier prefetch, so the template is
                                            // activated at once.
                                            onItemClick(mTemplateInfo, position);
                                        } else {
                                            // Otherwise, download the zip; activation is deferred
                                            // until updateTemplateItemDetail receives the same
                                            // zipUrl.
                                            loader.requestTemplateDetailData(mTemplateInfo.zipUrl, position);
                                        }
                                    }
                                }
                            }
                        });
                    }
                    // Lazily fetches template data for items past the initial batch whose logo is
                    // still empty; updateTemplateItemCover later rebinds that position.
                    if (position >= INIT_ITEM_SIZE) {
                        if (TextUtils.isEmpty(templates.get(position).mLogo)) {
                            loader.fetchTemplateData(templates.get(position).mTemplateId);
                        }
                    }
                    HashMap<String, String> trackMap = new HashMap<>();
                    trackMap.put(POSE_ID, templates.get(position).mTemplateId);
                    mTrackCallback.onExposeEvent(POSE_SHOW, trackMap);
                }

                @Override
                public int getItemCount() {
                    return templates.size();
                }
            };

            mPoseListRv.setAdapter(poseAdapter);
        }
    }

    /**
     * Enables clearing and activates the template at the selected position.
     */
    private void onItemClick(TemplateInfo templateInfo, int position) {
        mClearTemplateIv.setEnabled(true);
        mActionListener.onActivate(templateInfo.mTemplateId);
        currentItem = position;
    }


    public void showFromBottom(View contentView) {

    }

    @Override
    public void fillTemplateList(List<TemplateInfo> templateInfos) {
        // The same list object is kept and captured by the adapter, so status changes made by
        // updateTemplateItemDetail are visible to later taps.
        mTemplateInfoList = templateInfos;
        render(templateInfos);
    }

    @Override
    public void show(View contentView) {

    }

    @Override
    public void hide() {

    }

    private ITemplateActionListener mActionListener;

    @Override
    public void setActionListener(ITemplateActionListener actionListener) {
        mActionListener = actionListener;
    }


    @Override
    public void setTempaltePanelListener(ITemplatePanelActionListener panelActionListener) {
        mPanelActionListener = panelActionListener;
    }

    @Override
    public void setDataLoader(BaseLoader baseloader) {
        // The loader is cast to TemplateLoader, so any other BaseLoader subtype fails here with a
        // ClassCastException.
        loader = (TemplateLoader) baseloader;
    }

    private ITemplateTrackCallback mTrackCallback;

    @Override
    public void setTrackCallback(ITemplateTrackCallback trackCallback) {
        this.mTrackCallback = trackCallback;
    }

    @Override
    public void updateTemplateItemDetail(String zipUrl) {

        // Every item whose zipUrl matches is marked downloaded. Only a match that is still the
        // selected item is activated.
        if (mTemplateInfoList != null && mTemplateInfoList.size() > 0) {
            for (int i = 0; i < mTemplateInfoList.size(); i++) {
                TemplateInfo info = mTemplateInfoList.get(i);
                String itemZipUrl = info.zipUrl;
                if (itemZipUrl != null && itemZipUrl.equals(zipUrl)) {
                    //设置status状态
                    info.status = 1;
                    // If the user picked another item while this zip was downloading, the download
                    // is only recorded and the other selection stays as it is.
                    if (i == currentItem) {
                        onItemClick(info, i);
                    }
                }
            }
        }


    }

    @Override
    public void updateTemplateItemCover(int pos) {
        // Reads mTemplateInfoList.get(pos) before notifying, so pos must be a valid index into the
        // stored list.
        Log.d(TAG, "update :pos logo:" + mTemplateInfoList.get(pos).mLogo);
        if (poseAdapter != null) {
            // Rebinding the row reloads its image, now picking up the fetched mLogo or cover.
            poseAdapter.notifyItemChanged(pos);
        }

    }

    @Override
    public void onClick(View v) {
        // Acts only when a template is selected; the clear button is disabled in every other
        // state, so this guard matters mainly when no action listener is set.
        if (R.id.tp_template_none == v.getId() && mActionListener != null
                && currentItem != DEFAULT_ITEM) {
            mActionListener.onDeactivate(mTemplateInfoList.get(currentItem).mTemplateId);
            if (mPanelActionListener != null) {
                mPanelActionListener.onItemSelected(false, mTemplateInfoList.get(currentItem).mTemplateId);
            }
            // Reset after the listeners are called, because they read the id at currentItem first.
            currentItem = DEFAULT_ITEM;
            mClearTemplateIv.setEnabled(false);
            if (currentViewHolder != null) {
                currentViewHolder.frameView.setVisibility(View.GONE);
            }
            // The clear event is sent without extra params, so only the fixed business fields are
            // tracked.
            mTrackCallback.onClickEvent(POSE_CLEAR, null);
        }
    }

    /**
     * Holds the cover image view and the frame overlay that marks the selected row.
     */
    private class PanelViewHolder extends RecyclerView.ViewHolder {

        TUrlImageView imageView;
        View frameView;

        public PanelViewHolder(View itemView) {
            super(itemView);
            imageView = (TUrlImageView) itemView.findViewById(R.id.post_item);
            frameView = itemView.findViewById(R.id.pink_frame);
        }
    }
}
