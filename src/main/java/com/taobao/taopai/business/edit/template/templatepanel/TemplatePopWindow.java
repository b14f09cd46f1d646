/*
 * Bottom popup that lists pose templates in a RecyclerView and tracks a single selected index.
 * Each cell shows the template's cover, falling back to its logo. Tapping a cell selects it, or
 * deselects it if it was already selected. Selecting a ready template (status 1) activates it at
 * once; otherwise the loader downloads it, and updateTemplateItemDetail activates it later if it
 * is still selected. The track callback and loader are used while binding without null checks, so
 * they must be set before fillTemplateList. The clear button deactivates the current selection.
 */
package com.taobao.taopai.business.edit.template.templatepanel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.template.BaseLoader;
import com.taobao.taopai.business.edit.template.ITemplateActionListener;
import com.taobao.taopai.business.edit.template.ITemplateTrackCallback;
import com.taobao.taopai.business.edit.template.TemplateInfo;
import com.taobao.taopai.business.edit.template.TemplateManager;
import com.taobao.taopai.business.edit.template.source.TemplateLoader;
import com.taobao.taopai.logging.Log;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 从底部弹出的模板选择 Panel
 *
 */

public class TemplatePopWindow extends PopupWindow implements View.OnClickListener, ITemplatePanel {
    private static final String TAG = TemplatePopWindow.class.getSimpleName();
    /**
     * -1 in currentItem means nothing is selected.
     */
    private final int DEFAULT_ITEM = -1;
    private int currentItem = -1;
    /**
     * Matches the loader's eager detail fetch for the first six ids; cells at index 6 and above
     * fetch their details when bound.
     */
    private final int INIT_ITEM_SIZE = 6;

    private final String POSE_CLEAR = "PoseClear";//清空按钮
    private final String POSE_SURE = "PoseSure";
    private final String POSE_ID = "pose_id";
    private final String POSE_SHOW = "_Show-PoseShow";

    private Context context;
    private View mPanelView;
    private RecyclerView.Adapter poseAdapter;
    private RecyclerView mPoseListRv;
    private ImageView mClearTemplateIv;
    /**
     * The holder currently showing the selection frame, so that frame can be hidden when the
     * selection changes.
     */
    private PanelViewHolder currentViewHolder;
    private ITemplateActionListener mActionListener;
    private ITemplatePanelActionListener mPanelActionListener;
    /**
     * fillTemplateList sets this to the same list the adapter shows, so currentItem and loader
     * positions index both alike.
     */
    private List<TemplateInfo> mTemplateInfoList = new ArrayList<>();
    private TemplateLoader loader;
    private ITemplateTrackCallback mTrackCallback;

    public TemplatePopWindow(Context context, TemplateManager manager) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pose_panel, null);
        setContentView(contentView);
        mPanelView = contentView.findViewById(R.id.pose_list_container);
        mPanelView.setVisibility(View.VISIBLE);
        mPoseListRv = (RecyclerView) mPanelView.findViewById(R.id.pose_list_rv);
        mClearTemplateIv = (ImageView) mPanelView.findViewById(R.id.tp_template_none);
        // Stays disabled until an item is activated; onItemClick enables it.
        mClearTemplateIv.setEnabled(false);
        mClearTemplateIv.setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (mTemplateInfoList != null && !mTemplateInfoList.isEmpty())
            render(mTemplateInfoList);
    }



    /**
     * Each call builds a new adapter that captures the given list, replacing any earlier adapter.
     */
    private void render(List<TemplateInfo> templates) {
        if (mPoseListRv == null)
            return;
        poseAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mPanelView.getContext()).inflate(R.layout.pose_item, parent, false);
                return new PanelViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof PanelViewHolder) {
                    if (TextUtils.isEmpty(templates.get(position).mTemplateRes.mCoverImg))
                        ((PanelViewHolder) holder).imageView.setImageUrl(templates.get(position).mLogo);
                    else
                        ((PanelViewHolder) holder).imageView.setImageUrl(templates.get(position).mTemplateRes.mCoverImg);
                    ((PanelViewHolder) holder).frameView.setVisibility(position == currentItem ? View.VISIBLE : View.GONE);
                    // Remembering the bound holder lets a later tap on another cell hide this
                    // cell's frame.
                    if (position == currentItem)
                        currentViewHolder = (PanelViewHolder) holder;
                    ((PanelViewHolder) holder).imageView.setOnClickListener(v -> {
                        HashMap<String ,String> map = new HashMap<>();
                        map.put(POSE_ID, templates.get(position).mTemplateId);
                        mTrackCallback.onClickEvent(POSE_SURE, map);
                        if (currentItem != DEFAULT_ITEM && position == currentItem) {
                            mClearTemplateIv.setEnabled(false);
                            currentItem = DEFAULT_ITEM;
                            mActionListener.onDeactivate(templates.get(position).mTemplateId);
                            ((PanelViewHolder) holder).frameView.setVisibility(View.GONE);
                            if (mPanelActionListener != null)
                                mPanelActionListener.onItemSelected(false, templates.get(position).mTemplateId);
                        } else {
                            if (mPanelActionListener != null)
                                mPanelActionListener.onItemSelected(true,templates.get(position).mTemplateId);
                            if (currentViewHolder != null)
                                currentViewHolder.frameView.setVisibility(View.GONE);
                            // currentItem is set before any download starts, so
                            // updateTemplateItemDetail can tell whether this cell is still
                            // selected when the download finishes.
                            currentItem = position;
                            currentViewHolder = ((PanelViewHolder) holder);
                            ((PanelViewHolder) holder).frameView.setVisibility(View.VISIBLE);
                            if (mActionListener != null) {
                                TemplateInfo info = templates.get(position);
                                if (info != null && info.status == 1)
                                    onItemClick(info, position);
                                else {
                                    // Activation is deferred. If another cell is chosen before the
                                    // download ends, this entry is only marked ready.
                                    loader.requestTemplateDetailData(info.zipUrl, position);
                                }
                            }
                        }
                    });
                }
                // A cell without a logo re-requests its details on every bind until the logo
                // arrives; the loader's callback then redraws the cell through
                // updateTemplateItemCover.
                if (position >= INIT_ITEM_SIZE && TextUtils.isEmpty(templates.get(position).mLogo))
                    loader.fetchTemplateData(templates.get(position).mTemplateId);
                // The exposure event fires on every bind, including rebinds caused by
                // notifyItemChanged.
                HashMap<String ,String> map = new HashMap<>();
                map.put(POSE_ID, templates.get(position).mTemplateId);
                mTrackCallback.onExposeEvent(POSE_SHOW, map);
            }

            @Override
            public int getItemCount() {
                return templates.size();
            }

        };

        mPoseListRv.setAdapter(poseAdapter);
    }

    /**
     * Also reached from updateTemplateItemDetail after a deferred download, where it enables the
     * clear button and activates the template.
     */
    private void onItemClick(TemplateInfo data, int position) {
        mClearTemplateIv.setEnabled(true);
        mActionListener.onActivate(data.mTemplateId);
        currentItem = position;
    }

    public void showFromBottom(View anchorView){
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void fillTemplateList(List<TemplateInfo> templateInfoList) {
        mTemplateInfoList = templateInfoList;
        render(templateInfoList);
    }

    @Override
    public void show(View anchorView) {
        // Dismissing a showing window first makes listeners get onPanelClosed before
        // onPanelOpened.
        if (isShowing())
            dismiss();
        if (mPanelActionListener != null)
            mPanelActionListener.onPanelOpened();
        showFromBottom(anchorView);
    }

    @Override
    public void hide() {
        dismiss();
    }

    /**
     * Overridden so hide, show and any other dismiss path all report onPanelClosed.
     */
    @Override
    public void dismiss() {
        if (mPanelActionListener != null)
            mPanelActionListener.onPanelClosed();
        super.dismiss();
    }

    @Override
    public void setActionListener(ITemplateActionListener listener) {
        mActionListener = listener;
    }

    @Override
    public void setTempaltePanelListener(ITemplatePanelActionListener listener) {
        mPanelActionListener = listener;
    }

    @Override
    public void setDataLoader(BaseLoader loader) {
        // Throws ClassCastException unless the loader is a TemplateLoader.
        this.loader = (TemplateLoader) loader;
    }

    @Override
    public void setTrackCallback(ITemplateTrackCallback trackCallback) {
        mTrackCallback = trackCallback;
    }

    @Override
    public void updateTemplateItemDetail(String url) {
        if (mTemplateInfoList != null && mTemplateInfoList.size() > 0){
            for (int i = 0; i < mTemplateInfoList.size(); i++){
                TemplateInfo info = mTemplateInfoList.get(i);
                String s = info.zipUrl;
                // Only a matching entry that is still the selected item is activated.
                if (s != null && s.equals(url)){
                    // Called by the loader after config.json is parsed; the url is the downloaded
                    // zip's address.
                    info.status = 1;
                    if (i == currentItem)
                        onItemClick(info, i);
                }
            }
        }
    }

    @Override
    public void updateTemplateItemCover(int pos) {
        // pos comes from the loader's list index. poseAdapter exists only after render, so
        // fillTemplateList must run before covers arrive.
        Log.d(TAG,"update :pos logo:" + mTemplateInfoList.get(pos).mLogo);
        poseAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onClick(View v) {
        if (R.id.tp_template_none == v.getId()) {
            // Acts only while an item is selected. It has the same effect as tapping the selected
            // cell, and is tracked as a clear event with no parameters.
            if (mActionListener != null && currentItem != -1){
                mActionListener.onDeactivate(mTemplateInfoList.get(currentItem).mTemplateId);
                if (mPanelActionListener != null)
                    mPanelActionListener.onItemSelected(false, mTemplateInfoList.get(currentItem).mTemplateId);
                currentItem = DEFAULT_ITEM;
                mClearTemplateIv.setEnabled(false);
                if (currentViewHolder != null)
                    currentViewHolder.frameView.setVisibility(View.GONE);
                mTrackCallback.onClickEvent(POSE_CLEAR, null);
            }
        }
    }

    /**
     * imageView loads the cover or logo by url; frameView is the selection marker shown only on
     * currentItem.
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
