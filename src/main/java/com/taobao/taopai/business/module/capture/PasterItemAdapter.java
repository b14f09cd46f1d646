/*
 * Drives a RecyclerView of paster items: it binds each item's cover, status icon and goods badge,
 * keeps at most one item selected through preSelectedIndex, and downloads zip resources through
 * FileFetcher. Non-template items are fetched with their own view holder as the listener, and that
 * holder marks the item downloaded and selected when a fresh download finishes. Template items go
 * through a chain: a detail request, then an unzip into template_unzip_dir, then async parsing of
 * a TPBTemplateTrackModel, then a download of each matching filter resource. Each filter download
 * ends in Callback.onTemplatePasterItemClick. The chain shares templatePath, mRootModel and
 * modelFilters between its listeners.
 */
package com.taobao.taopai.business.module.capture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music.helper.UnZipManager;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.template.TPBTemplateTrackModel;
import com.taobao.taopai.business.template.TemplateLoader;
import com.taobao.taopai.business.template.effectModel.TPBVideoEffectModel;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PasterItemAdapter extends RecyclerView.Adapter<PasterItemAdapter.PasterVH> {
    /**
     * Position of the single selected item, or -1 when none is selected; whenever another item
     * becomes selected, the item at this position is deselected and redrawn first.
     */
    private int preSelectedIndex = -1;
    private Callback callback;
    private List<PasterItemBean> data;
    private String templatePath; //模板路径
    private Context context;
    private final PasterType pasterType;
    private TaopaiParams params;
    /**
     * Created once in the static block below; stays null if getInstance throws, because the
     * exception is only printed.
     */
    private static MessageDigest md5 = null;
    /**
     * Filter items built for the template being processed. It is cleared at the start of each
     * parse, grows by one per fresh filter download, and is passed whole to the callback each
     * time.
     */
    private ArrayList<PasterItemBean> modelFilters = new ArrayList<>();
    /**
     * Last parsed template model; set in parseTemplateData and read later by
     * tempPasterFetchListener when filter downloads complete.
     */
    private TPBTemplateTrackModel mRootModel =  null;

    static
    {
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public PasterItemAdapter(Context context, PasterType pasterType, TaopaiParams params) {
        this.context = context;
        this.pasterType = pasterType;
        this.params = params;
        // Stable ids make RecyclerView rely on getItemId, so getUniqueID must differ between items
        // in the list.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getUniqueID();
    }

    /**
     * Stores the caller's list reference itself, so later changes made to that list by the caller
     * show up in the adapter.
     */
    public void updateData(List<PasterItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public PasterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.taopai_paster_item);
        return new PasterVH(view);
    }

    private View inflate(ViewGroup parent, int id) {
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    /**
     * Clears the current selection, if any, and redraws that row so its selected icon goes away.
     */
    public void resetTab() {
        if (data != null && data.size() > 0) {
            if (preSelectedIndex >= 0) {
                data.get(preSelectedIndex).selected = false;
            }
        }
        notifyItemChanged(preSelectedIndex);
        preSelectedIndex=-1;
    }

    @Override
    public void onBindViewHolder(PasterVH holder, int position) {
        if (data != null && data.size() != 0 ) {
            PasterItemBean pasterItemBean = data.get(position);
            RecordPageTracker.TRACKER.onEmojiExposure(pasterItemBean.tid, pasterItemBean.name, params);
            holder.itemView.setActivated(pasterItemBean.selected);
            if (pasterItemBean.selected) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setImageResource(R.drawable.tp_music_selected);
            } else {
                // status 1 is set after a successful fetch, so a downloaded but unselected item
                // hides the icon; any other status shows the not-downloaded icon.
                int status = pasterItemBean.status == 1 ? View.INVISIBLE : View.VISIBLE;
                holder.status.setVisibility(status);
                holder.status.setImageResource(R.drawable.tp_music_un_download);
            }
            // The progress bar always starts hidden on bind; PasterVH.onFetchProgress shows it
            // once bytes arrive.
            holder.pb.setVisibility(View.GONE);
            TPAdapterInstance.mImageAdapter.setImage(pasterItemBean.coverUrl, holder.icon);

            // A non-null itemId marks a goods item: it gets the badge, an extra exposure event,
            // and a click-through path in the listener below.
            if(pasterItemBean.itemId!=null) {
                holder.goods.setVisibility(View.VISIBLE);
                RecordPageTracker.TRACKER.onEmojiItemExposure(pasterItemBean.tid, pasterItemBean.itemId, params);
            }else{
                holder.goods.setVisibility(View.GONE);
            }

            // Items not yet downloaded start a fetch as soon as they are bound, with the holder as
            // listener. A non-template item without a zipUrl fetches nothing.
            if (pasterItemBean.status == 0) {
                if (pasterItemBean.zipUrl != null && !pasterItemBean.isTemplateType()){
                    FileFetcher.getPasterInstace(context).fetchFileByUrl(pasterItemBean.zipUrl, holder, false, ".zip");
                }
                else if(pasterItemBean.isTemplateType()){
                    FileFetcher.getTemplateInstace(context).fetchFileByUrl(pasterItemBean.zipUrl, holder, false, ".zip");
                }
            }
            // The listener captures the bind-time position and bean; the model is read from data
            // again on each click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PasterItemBean model = data.get(position);
                    RecordPageTracker.TRACKER.onEmojiSelected(model.tid, model.type, params);
                    // A second click on a selected goods item goes to the callback again; a second
                    // click on a selected item without itemId falls through and does nothing.
                    if (model.selected && callback != null && model.itemId!=null) {
                        callback.onPasterItemClick(model, pasterType, position);
                        return;
                    }
                    if (!model.selected) {
                        if (model.status == 1) {
                            // pasterItemBean is the bean captured at bind time, which is the same
                            // row that model reads while the list is unchanged.
                            pasterItemBean.selected = true;
                            notifyItemChanged(position);
                            if (preSelectedIndex >= 0 && preSelectedIndex != position) {
                                data.get(preSelectedIndex).selected = false;
                                notifyItemChanged(preSelectedIndex);
                            }
                            preSelectedIndex = position;
                            // Plain items report right away. Template items first send a null item
                            // as a reset signal and report later, through the template fetch
                            // chain.
                            if (callback != null && !model.isTemplateType()) {  //模板时回调放到网路请求之后
                                callback.onPasterItemClick(model, pasterType, position);
                            }
                            if(model.isTemplateType()) {
                                //需要重置之前的数据
                                if(callback!=null)
                                    callback.onPasterItemClick(null, pasterType, 0);
                                // Already downloaded templates are requested again by model.url;
                                // templates that are not yet downloaded use zipUrl in the branch
                                // below.
                                requestPasterTempDetailData(model, model.url, position);
                            }
                            return;
                        } else if (model.status == 0) {
                            if(model.isTemplateType()) {
                                requestPasterTempDetailData(model, model.zipUrl, position);
                            }
                            else{
                                // Selection is not changed here; PasterVH.onFetchSuccess selects
                                // the item once the download finishes.
                                PasterItemBean item = data.get(position);
                                FileFetcher.getPasterInstace(context).downLoadFileByUrl(item.zipUrl, holder, ".zip", item);
                            }
                        }
                        return;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The position travels with the request and comes back as event.position, which lets the
     * listener find the item to mark.
     */
    private void requestPasterTempDetailData(final PasterItemBean model, String downloadUrl, int position){
        DataService.newInstance(context).getPasterTemplateData(downloadUrl, tempDetailModelFetchListener, position);
    }

    /**
     * Handles the template detail download: it marks the item as downloaded, then unzips the file
     * into template_unzip_dir next to it, then parses the result.
     */
    private final FileFetcher.FetchListener tempDetailModelFetchListener = new FileFetcher.FetchListener() {
        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent event) {
            if(event.file!=null) {
                int position = event.position;
                // The index is range-checked because the list can be replaced while the request is
                // in flight.
                if (position >=0 && position < data.size()) {
                    data.get(position).status = 1;
                }
                File unzipSaveDir = new File(event.file.getParentFile(), "template_unzip_dir");
                if (!unzipSaveDir.exists()) {
                    unzipSaveDir.mkdirs();
                }
                UnZipManager.getInstance(context).unZipFile(event, unzipSaveDir, new UnZipManager.UnZipListener() {
                    @Override
                    public void UnZipSuccess(UnZipManager.UnZipEvent event) {
                        // templatePath is a shared field, and parseTemplateData reads it, so the
                        // latest unzip decides which template gets parsed.
                        templatePath = event.targetDir.getAbsolutePath();
                        parseTemplateData();
                        Log.e("PasterItemAdapter", "UnZipSuccess ");
                    }

                    @Override
                    public void UnZipFailure(UnZipManager.UnZipEvent event) {
                        Log.e("PasterItemAdapter", "UnZipFailure  ");
                    }
                });
            }
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent event) {

        }

        @Override
        public void onFetchProgress(int prog) {

        }
    };

    /**
     * Loads the model asynchronously from templatePath. Only filter effects that pass the type
     * check trigger a resource download, and each of those reports through
     * tempPasterFetchListener.
     */
    private void parseTemplateData() {
        TemplateLoader helper = new TemplateLoader(templatePath);
        helper.readModelAsync(new Consumer<TPBTemplateTrackModel>() {
            @Override
            public void accept(TPBTemplateTrackModel tpbTemplateTrackModel) throws Exception {
                mRootModel = tpbTemplateTrackModel;
                if(mRootModel!= null && mRootModel.videoSlice !=null && mRootModel.videoSlice.filterEffectList!=null && mRootModel.videoSlice.filterEffectList.size()>0){
                    final int len = mRootModel.videoSlice.filterEffectList.size();
                    if(modelFilters!=null) {
                        modelFilters.clear();
                    }
                    for (int i = 0; i < len; i++) {
                        // The test is literal.endsWith(effectType), so it passes when effectType
                        // equals "face-striker-filter" or is a tail of it, such as "filter".
                        if("face-striker-filter".endsWith(mRootModel.videoSlice.filterEffectList.get(i).effectType)) {
                            FileFetcher.getPasterInstace(context).downLoadFileByUrl(mRootModel.videoSlice.filterEffectList.get(i).resourceUrl, tempPasterFetchListener, ".zip");
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds one downloaded paster bean per filter resource and attaches the timing of the
     * template slice to it.
     */
    private final FileFetcher.FetchListener tempPasterFetchListener = new FileFetcher.FetchListener() {
        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent event) {
            final PasterItemBean model = new PasterItemBean();
            model.status = 1;
            model.zipPath = event.file;
            model.url   = event.url;

            // Nothing is reported for cache hits, or when the template has no audio slice or no
            // callback is set. Because the whole accumulated list is re-sent, two fresh filter
            // downloads give two callbacks, with lists of size 1 and then 2.
            if(!event.isHitCache && mRootModel!=null && mRootModel.videoSlice!=null && mRootModel.videoSlice.audioSlice!=null && callback!=null){
                model.type = "template_paster";
                model.videoSliceStart  = mRootModel.videoSlice.start;
                model.videoSliceEnd    = mRootModel.videoSlice.end;
                model.musicStart       = mRootModel.videoSlice.audioSlice.start;
                model.musicEnd         = mRootModel.videoSlice.audioSlice.end;
                model.pasterMusicPath  = mRootModel.videoSlice.audioSlice.resourcePath;
                //特效可以被限定 start和end
                final int len = mRootModel.videoSlice.filterEffectList.size();
                for (int i = 0; i < len; i++){
                    // The filter whose resourceUrl ends with the downloaded url supplies start and
                    // end; if several match, the last one wins.
                    if("face-striker-filter".endsWith(mRootModel.videoSlice.filterEffectList.get(i).effectType) && mRootModel.videoSlice.filterEffectList.get(i).resourceUrl.endsWith(event.url)) {
                        model.start = ((TPBVideoEffectModel)mRootModel.videoSlice.filterEffectList.get(i)).start;
                        model.end   = ((TPBVideoEffectModel)mRootModel.videoSlice.filterEffectList.get(i)).end;
                    }
                }
                modelFilters.add(model);
                callback.onTemplatePasterItemClick(mRootModel.videoSlice, modelFilters);
            }
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent event) {

        }

        @Override
        public void onFetchProgress(int prog) {

        }
    };

    /**
     * onPasterItemClick may receive null data with position 0, which the template click path uses
     * to reset earlier selection data.
     */
    public interface Callback {
        void onPasterItemClick(PasterItemBean data, PasterType pasterType, int position);
        void onTemplatePasterItemClick(TPBVideoSlice videoSlice, ArrayList<PasterItemBean> modelFilters);
    }

    /**
     * A view holder that also serves as the fetch listener for its row. It resolves its item from
     * getAdapterPosition when each event arrives, so a recycled holder acts on the row it is bound
     * to at that moment.
     */
    public class PasterVH extends RecyclerView.ViewHolder implements FileFetcher.FetchListener {
        public ImageView icon;
        public ProgressBar pb;
        public ImageView status;
        public ImageView goods;

        public PasterVH(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            pb = (ProgressBar) itemView.findViewById(R.id.tp_record_pb);
            status = (ImageView) itemView.findViewById(R.id.status);
            goods = (ImageView)itemView.findViewById(R.id.tp_scence);
        }

        @Override
        public void onFetchSuccess(final FileFetcher.FetchEvent event) {
            // getAdapterPosition returns -1 (NO_POSITION) when the holder is not bound to a row,
            // which the range check skips.
            int position = getAdapterPosition();
            if (position >= 0 && position < data.size()) {
                PasterItemBean model = data.get(position);
                model.status = 1;
                model.zipPath = event.file;
                // A cache hit only records the file. A fresh download also selects the item,
                // reports it, and deselects the previous item.
                if (!event.isHitCache) {
                    model.selected = true;
                    if (callback != null) {
                        callback.onPasterItemClick(data.get(position), pasterType, position);
                    }
                    if (preSelectedIndex >= 0 && preSelectedIndex != position) {
                        data.get(preSelectedIndex).selected = false;
                        notifyItemChanged(preSelectedIndex);
                    }
                    preSelectedIndex = position;
                }
                notifyItemChanged(position);
            }
        }

        @Override
        public void onFetchFailure(final FileFetcher.FetchEvent event) {
            int position = getAdapterPosition();
            Log.e("PasterItemAdapter", "onFetchFailure: "+position);
            if(position>=0 && position<=data.size()){
                // Template rows keep their status and only adjust icons: downloaded rows hide both
                // views, and other rows show the not-downloaded icon.
                if(data.get(position).isTemplateType()){
                    if (data.get(position).status ==1){
                        status.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                    }
                    else {
                        status.setVisibility(View.VISIBLE);
                        pb.setVisibility(View.GONE);
                        status.setImageResource(R.drawable.tp_music_un_download);
                    }
                }
                else {
                    // Resetting status to 0 makes the next bind start the fetch again.
                    data.get(position).status = 0;
                    status.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFetchProgress(int prog) {
            // Only the first progress event swaps the status icon for the progress bar; the
            // progress value itself is never shown.
            if (pb.getVisibility() == View.GONE) {
                status.setVisibility(View.INVISIBLE);
                pb.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDownloadStart() {

        }
    }
}
