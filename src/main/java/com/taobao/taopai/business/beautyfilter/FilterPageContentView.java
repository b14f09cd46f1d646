/*
 * Builds one page of a recording beauty panel and picks one of three layouts from the type string
 * at its index: a filter list, two beauty sliders, or a face-shape template list with a
 * per-parameter editor. The constructor stores its collaborators and inflates the page at once, so
 * `view` stays null when the index is out of range or the type is unknown. Filter picks and beauty
 * slider moves go out through the CompositorBridge, while face-shape edits go to the
 * FaceTemplateManager. Face selection state lives in the chooseCount and choosed flags on the
 * shared TPFaceInfo list, and the currentFaceTemplate and currentFaceTypePos fields mark which
 * template and which shape parameter the slider edits.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.CompositorBridge;
import com.taobao.taopai.business.filter.FilterItemDecoration;
import com.taobao.taopai.business.project.SimpleFaceInfo;
import com.taobao.taopai.business.ut.RecordPageTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the panel; callers read the public view field after construction to place it, and
 * the page reacts only through the listeners wired in the init methods.
 */
public class FilterPageContentView implements View.OnClickListener {


    public View view;

    private final CompositorBridge bridge;

    private RecyclerView filterScrollView;

    private FilterBeautyAdapter filterAdapter;


    private SeekBar faceBeautyProcess;
    private SeekBar skinBeautyProcess;

    private BeautyData currentBeautydata;

    /**
     * Chooses between two shape APIs: when true, templates come from getAliBeautyFaceInfos and
     * values go through the AM accessors at the row's type position; when false, the rate
     * accessors are indexed directly by currentFaceTypePos. initFace reads it during construction,
     * so later changes only switch which accessors the listeners and the reset button use.
     */
    public boolean useAlimeda = true;
    //自定义脸型
    private RecyclerView beautyScrollView;
    //脸型编辑
    private RecyclerView beautyDtailScrollView;

    private LinearLayout beautyDetail;

    //adapter
    private FaceBeautyAdapter faceBeautyAdapter;
    private FaceDetailEditAdapter faceDetailEditAdapter;

    //编辑面板
    private SeekBar mSeekBar;
    //恢复默认
    private RelativeLayout resetProcess;
    private TextView resetButton;
    //脸型选中
    private FaceTemplateManager.TPFaceInfo currentFaceInfo;
    //脸型位置选择
    private int currentFaceTemplate = 0;
    /**
     * Row index into the face detail editor's items, not a shape index; it is set to 0 whenever a
     * different template is picked.
     */
    private int currentFaceTypePos = 1;

    private final List<BeautyFilterType> types;

    private int position;

    public Context context;
    //脸型选择列表
    private List<FaceTemplateManager.TPFaceInfo> faceFilterList;
    private TextView mFaceTypeSupportTip;
    private final FilterManager filterManger;

    private ArrayList<FilterRes1> resArrayList;
    private SimpleFaceInfo simpleFaceInfo;
    private final FaceTemplateManager faceTemplateManager;

    private TaopaiParams params;

     /**
      * Registered with the filter manager only for filter pages, and before the adapter exists, so
      * every forward checks filterAdapter for null to cover callbacks that arrive during setup.
      */
     private final FilterManager.MaterialCallback materialCallback = new FilterManager.MaterialCallback() {
         @Override
         public void onFilterUpdate(ArrayList<FilterRes1> filterRes) {
             if (filterAdapter != null) {
                 filterAdapter.notifyDataSetChanged();
                 filterAdapter.updateChooseStatus();
             }
         }

        @Override
        public void updateFilterItemStatus(String zipUrl) {
            if (filterAdapter != null) {
                filterAdapter.updateFilterItemStatus(zipUrl);
            }
        }

         @Override
         public void onItemOnClick(FilterRes1 filter,int position) {
             if (filterAdapter != null) {
                 filterAdapter.onItemOnClick(filter,position);
             }
         }
     };



    /**
     * position is the index of this page's entry in types; init runs from here, so every
     * collaborator must be assigned before it.
     */
    public FilterPageContentView(ViewGroup parent,
                                 final int position, CompositorBridge bridge,
                                 List<BeautyFilterType> types, FaceTemplateManager faceTemplateManager,
                                 FilterManager filterManger, TaopaiParams params) {

        this.context = parent.getContext();
        this.position = position;
        this.bridge = bridge;
        this.types = types;
        this.filterManger = filterManger;
        this.faceTemplateManager = faceTemplateManager;
        this.params = params;
        init(parent);
    }



    private void init(ViewGroup parent) {
        // An index outside types leaves the page without a view instead of throwing.
        if (types == null || types.size() <= position) return;
        String type = types.get(position).type;

        if (TextUtils.equals(type, "filter")) {
            // The callback is set before the list is fetched so that updates raised while seeding
            // the list reach the adapter once it exists.
            filterManger.setMaterialCallback(materialCallback);
            resArrayList = filterManger.getResArrayList();
            initFilter(parent);
        } else if (TextUtils.equals(type, "beauty")) {
            initBeauty(parent);
        } else if (TextUtils.equals(type, "face")) {
            initFace(parent);
        }
    }

    private void initFilter(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.taopai_record_filter, parent, false);
        // An empty click listener makes the panel clickable, so taps on its blank areas are
        // consumed and do not reach views behind it.
        view.setOnClickListener(v -> { });
        this.view = view;
        filterScrollView = (RecyclerView) view.findViewById(R.id.taopai_record_filter_pop_list);
        filterScrollView.addItemDecoration(new FilterItemDecoration(context));
        // When the manager has no resources yet, default ones are seeded here; the adapter below
        // needs at least one entry because it reads element 0 as the starting choice.
        if (resArrayList.isEmpty()) {
            resArrayList = filterManger.initBeautyFilterRes(resArrayList);
        }
        filterAdapter = new FilterBeautyAdapter(context, filterManger,
                resArrayList, 0, resArrayList.get(0), FilterBeautyAdapter.TYPE_RECORD);
        filterAdapter.setFilterInterface(new FilterBeautyAdapter.FilterInterface() {
            @Override
            public void onItemChoosed(int position) {

                // The list index is stored on the resource before it goes to the bridge, which
                // lets the face page later match templates against bridge.getFilterIndex().
                FilterRes1 res = resArrayList.get(position);
                res.filterIndex = position;
                bridge.setFilter(res);
                RecordPageTracker.TRACKER.specificFilterSelected(res.name,params);
            }
        });
        filterScrollView.setAdapter(filterAdapter);
    }

    private void initBeauty(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.taopai_record_pop_beauty, parent, false);
        this.view = view;
        view.setOnClickListener(v -> { });
        // Fetched before the listeners can fire, since both slider callbacks and
        // updateBeautyPocess read it.
        currentBeautydata = faceTemplateManager.getCurrentBeauty();
        faceBeautyProcess = (SeekBar) view.findViewById(R.id.tp_face_beauty);
        faceBeautyProcess.setOnSeekBarChangeListener(faceBeautyListener);

        skinBeautyProcess = (SeekBar) view.findViewById(R.id.tp_skin_beauty);
        skinBeautyProcess.setOnSeekBarChangeListener(skinBeautyListener);
        // Index -1 takes the default branch and syncs both sliders to the stored values; any
        // setProgress that changes a value fires its listener, which writes the value back and
        // pushes it to the bridge.
        updateBeautyPocess(-1);
        // Both flags are cleared here as well, so later slider moves are tracked even when the
        // initial sync left a value unchanged and fired no callback.
        faceInit = false;
        skinFirstInit = false;
    }

    private void initFace(ViewGroup parent) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.taopai_record_face_beauty, parent, false);
        this.view = view;
        view.setOnClickListener(v -> { });
        mSeekBar = (SeekBar) view.findViewById(R.id.tp_face_process);
        mSeekBar.setOnSeekBarChangeListener(editFaceListener);
        resetButton = (TextView) view.findViewById(R.id.taopai_face_reset_textview);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets only the parameter on the selected row, copying its default into the
                // current shape, then pushes the face info and resyncs the slider; with no
                // template selected the tap does nothing.
                if (currentFaceInfo != null) {
                    float rateVale;
                    if (!useAlimeda) {
                        rateVale = currentFaceInfo.defaultBShape.getRateValueByIndex(currentFaceTypePos);
                        currentFaceInfo.currentBShape.setValueByIndex(rateVale, currentFaceTypePos);
                    } else {
                        // The row index is mapped to the shape's own index, so row 2 edits
                        // whatever index itemInfos[2].getTypePosition() returns.
                        int typePos = faceDetailEditAdapter.itemInfos.get(currentFaceTypePos).getTypePosition();
                        rateVale = currentFaceInfo.defaultBShape.getAMValueByIndex(typePos);
                        currentFaceInfo.currentBShape.setAMValueByIndex(rateVale, typePos);
                    }
                    faceTemplateManager.updateFaceInfo(currentFaceInfo);
                    updateSeekBar();
                }
            }
        });
        beautyScrollView = (RecyclerView) view.findViewById(R.id.taopai_record_face_pop_list);
        if (useAlimeda) {
            faceFilterList = faceTemplateManager.getAliBeautyFaceInfos();
        } else {
            faceFilterList = faceTemplateManager.getFaceInfos();
        }
        // Template 0 is the fallback selection when no template matches the bridge's filter below.
        if (faceFilterList != null && faceFilterList.size() > 0) {
            currentFaceInfo = faceFilterList.get(currentFaceTemplate);
        }
        beautyScrollView.addItemDecoration(new FilterItemDecoration(context));
        // The detail adapter must exist before any template tap, because the template listener
        // calls into it.
        initFaceDetail(view, useAlimeda);
        // Preselects the template whose filterIndex equals the bridge's current filter index and
        // treats that filterIndex as its list position; bumping its chooseCount makes the next tap
        // on it open the editor.
        for (FaceTemplateManager.TPFaceInfo faceInfo : faceFilterList) {
            if (faceInfo.filterIndex == bridge.getFilterIndex()) {
                currentFaceTemplate = faceInfo.filterIndex;
                currentFaceInfo = faceInfo;
                updateFaceTypeStatus(faceInfo.filterIndex);
                break;
            }
        }

        faceBeautyAdapter = new FaceBeautyAdapter(context, faceFilterList);
        faceBeautyAdapter.setFilterInterface(new FaceBeautyAdapter.FilterInterface() {
            @Override
            public void onItemChoosed(int position) {

                RecordPageTracker.TRACKER.specificFaceSelected("" + faceFilterList.get(position).type,params);
                // Two taps open the editor: a first tap on an unselected item takes the else
                // branch and raises its chooseCount from 0 to 1, and a second tap finds 1 and
                // swaps the template list for the parameter editor using the current row.
                if (faceFilterList.get(position).chooseCount == 1) {
                    faceDetailEditAdapter.setFilterInfo(faceFilterList.get(position), position, currentFaceTypePos);
                    beautyScrollView.setVisibility(View.GONE);
                    beautyDetail.setVisibility(View.VISIBLE);
                    resetProcess.setVisibility(View.INVISIBLE);
                    mFaceTypeSupportTip.setVisibility(View.GONE);
                } else {
                    if (faceFilterList != null && faceFilterList.size() > 0) {
                        currentFaceInfo = faceFilterList.get(position);
                        faceTemplateManager.updateFaceInfo(currentFaceInfo);
                    }
                    updateFaceTypeStatus(position);
                    // Refreshes the previously selected row before currentFaceTemplate moves to
                    // the new position, so the old highlight is redrawn.
                    faceBeautyAdapter.notifyItemChanged(currentFaceTemplate);

                }
                // Picking another template restarts parameter editing at row 0.
                if (currentFaceTemplate != position) {
                    currentFaceTypePos = 0;
                }
                faceBeautyAdapter.notifyItemChanged(position);
                currentFaceTemplate = position;

                // The SimpleFaceInfo is created and handed to the bridge on the first pick only;
                // later picks update the same instance's templateID and name in place.
                if(simpleFaceInfo == null){
                    simpleFaceInfo = new SimpleFaceInfo();
                    bridge.setFaceShaper(simpleFaceInfo);
                }
                FaceTemplateManager.TPFaceInfo info = faceFilterList.get(position);
                simpleFaceInfo.templateID = info.templateID;
                simpleFaceInfo.name = info.name;
            }
        });
        beautyScrollView.setAdapter(faceBeautyAdapter);
    }

    private void initFaceDetail(View view, boolean useAlimeda) {
        // Looks up the editor's views and builds its adapter; called from initFace, which must
        // have inflated the face layout first.
        beautyDetail = (LinearLayout) view.findViewById(R.id.taopai_face_detail);
        resetProcess = (RelativeLayout) view.findViewById(R.id.taopai_face_reset_process);
        mFaceTypeSupportTip = (TextView) view.findViewById(R.id.taopai_facetype_support_tip);
        beautyDtailScrollView = (RecyclerView) view.findViewById(R.id.taopai_record_face_detail_list);
        faceDetailEditAdapter = new FaceDetailEditAdapter(context, faceTemplateManager, useAlimeda);
        faceDetailEditAdapter.setFilterInterface(new FaceDetailEditAdapter.FaceDetailEditInterface() {
            @Override
            public void onCallback(int position) {
                // Leaving the editor marks the template as chosen, saves the shape data, redraws
                // the template list and shows it again in place of the editor.
                updateFaceChooseStatus(position);
                faceTemplateManager.saveShapeInfo();
                faceBeautyAdapter.notifyDataSetChanged();
                beautyScrollView.setVisibility(View.VISIBLE);
                beautyDetail.setVisibility(View.GONE);
                mFaceTypeSupportTip.setVisibility(View.VISIBLE);
            }
        });
        faceDetailEditAdapter.setOnItemLitener(new FaceDetailEditAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Selecting a row retargets the slider; the reset area appears only for rows above
                // 0.
                currentFaceTypePos = position;
                updateSeekBar();
                if (position > 0) {
                    resetProcess.setVisibility(View.VISIBLE);
                } else {
                    resetProcess.setVisibility(View.INVISIBLE);
                }
            }
        });
        beautyDtailScrollView.setAdapter(faceDetailEditAdapter);
    }

    /**
     * Raises the chosen item's chooseCount and zeroes every other item, so at most one item keeps
     * a nonzero count; for example counts [0, 1, 0] with position 0 become [1, 0, 0].
     */
    private void updateFaceTypeStatus(int position) {
        if (faceFilterList != null) {
            FaceTemplateManager.TPFaceInfo faceInfo = faceFilterList.get(position);
            faceInfo.chooseCount = faceInfo.chooseCount + 1;
            for (int i = 0; i < faceFilterList.size(); i++) {
                if (i != position) {
                    faceFilterList.get(i).chooseCount = 0;
                }
            }
        }
    }

    /**
     * Same exclusive pattern for the choosed flag, which marks the template whose shape was
     * confirmed in the editor.
     */
    private synchronized void updateFaceChooseStatus(int position) {
        if (faceFilterList != null) {
            FaceTemplateManager.TPFaceInfo faceInfo = faceFilterList.get(position);
            faceInfo.choosed = true;
            for (int i = 0; i < faceFilterList.size(); i++) {
                if (i != position) {
                    faceFilterList.get(i).choosed = false;
                }
            }
        }

    }


    /**
     * Resyncs the slider to the selected parameter's range and stored value.
     */
    private void updateSeekBar() {
        FaceDetailEditAdapter.EditInfo editInfo = faceDetailEditAdapter.getTypePosition(currentFaceTypePos);
        // The listener is detached while the maximum changes, so a progress clamp caused by setMax
        // is not written into the shape; it is reattached before setProgress, so that call does
        // write the read value back.
        mSeekBar.setOnSeekBarChangeListener(null);
        mSeekBar.setMax(editInfo.getRateCount());
        mSeekBar.setOnSeekBarChangeListener(editFaceListener);
        if (!useAlimeda) {
            mSeekBar.setProgress((int) currentFaceInfo.currentBShape.getRateValueByIndex(currentFaceTypePos));
        } else {
            int typePos = faceDetailEditAdapter.itemInfos.get(currentFaceTypePos).getTypePosition();
            mSeekBar.setProgress((int) currentFaceInfo.currentBShape.getAMValueByIndex(typePos));
        }
    }


    /**
     * Stores the value at the given index, pushes the whole beauty data to the bridge, then
     * resyncs the matching slider; with no beauty data only the resync runs.
     */
    private void updateBeautydata(int value, int seekindex) {
        if (currentBeautydata != null) {
            currentBeautydata.setValueByIndex(value, seekindex);
            bridge.setFaceBeautifier(currentBeautydata);
        }
        updateBeautyPocess(seekindex);
    }



    /**
     * Flags for the tracking rule described below; each listener reads its flag before clearing
     * it.
     */
    private boolean faceInit = true;
    /**
     * A progress callback triggered by the initial updateBeautyPocess(-1) in initBeauty is not
     * tracked. Later changes are tracked.
     */
    private final SeekBar.OnSeekBarChangeListener faceBeautyListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(!faceInit){
                RecordPageTracker.TRACKER.specificBeautySelected("meifu",params);
            }
            faceInit = false;
            // Index 0 goes through updateBeautydata, and the listener then also writes the
            // progress into skinBeauty, which updateBeautyPocess reads for this slider.
            updateBeautydata(progress, 0);
            if (null != currentBeautydata) {
                currentBeautydata.skinBeauty = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };


    @Override
    public void onClick(View v) {

    }

    private boolean skinFirstInit = true;
    private final SeekBar.OnSeekBarChangeListener skinBeautyListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Index 15 is pushed before the tracking check; the progress is then mirrored into
            // skinType, which updateBeautyPocess reads for this slider.
            updateBeautydata(progress, 15);
            if(!skinFirstInit){
                RecordPageTracker.TRACKER.specificBeautySelected("fuse",params);
            }
            skinFirstInit = false;
            if (null != currentBeautydata)
                currentBeautydata.skinType = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Follows the same pattern with index 16 and the whitenTeeth field, and is tracked as meiya
     * after its first callback.
     */
    private boolean teethFirstInit = true;
    private final SeekBar.OnSeekBarChangeListener teethBeautyListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            updateBeautydata(progress, 16);
            if(!teethFirstInit){
                RecordPageTracker.TRACKER.specificBeautySelected("meiya",params);
            }
            teethFirstInit = false;
            if (null != currentBeautydata)
                currentBeautydata.whitenTeeth = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };


    // seekindex: 0 = skin beauty, 15 = skin type, 16 = whiten teeth, anything else refreshes both bars
    private void updateBeautyPocess(int seekindex) {
        switch (seekindex) {
            case 0:
                faceBeautyProcess.setProgress((int) currentBeautydata.skinBeauty);
                break;
            case 15:
                skinBeautyProcess.setProgress((int) currentBeautydata.skinType);
                break;
            // Index 16 has no slider on this page, so nothing is resynced.
            case 16:

                break;
            default:
                faceBeautyProcess.setProgress((int) currentBeautydata.skinBeauty);
                skinBeautyProcess.setProgress((int) currentBeautydata.skinType);
                break;
        }
    }

    /**
     * Each move writes the progress into the current template's shape at the selected parameter
     * and pushes the whole face info; it needs currentFaceInfo to be set, which initFace does
     * whenever the template list is non-empty.
     */
    private final SeekBar.OnSeekBarChangeListener editFaceListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int positon;
            if (!useAlimeda) {
                currentFaceInfo.currentBShape.setValueByIndex(progress, currentFaceTypePos);
            } else {
                // Maps the editor row to the shape index, as the reset button and updateSeekBar
                // do, so all three read and write the same slot.
                positon = faceDetailEditAdapter.itemInfos.get(currentFaceTypePos).getTypePosition();
                currentFaceInfo.currentBShape.setAMValueByIndex(progress, positon);
            }
            faceTemplateManager.updateFaceInfo(currentFaceInfo);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
}
