/*
 * Lets the user place one photo into a frame template, add tags to it, and hand the result back to
 * the calling activity. The factory reads the photo path, the record-page flag and the params from
 * the arguments. onCreate starts a background thread whose Handler is shared by image loading,
 * saving and template JSON parsing. Layout changes always return to the UI thread through
 * postChangeTemplate. After the display area's first layout, a photo-only default template is
 * shown; fetched template ids fill a horizontal border list, and a downloaded template is applied
 * only while it is still the last clicked index.
 */
package com.taobao.taopai.business.pose.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import androidx.appcompat.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.ihomed.R;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.phenix.request.SchemeInfo;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.taopai.business.image.edit.fragment.BaseFragment;
import com.taobao.taopai.business.image.external.Environment;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.ugcvision.alipuzzle.IDrawableSupport;
import com.taobao.ugcvision.alipuzzle.PuzzleView;
import com.taobao.ugcvision.alipuzzle.layout.ILayout;
import com.taobao.ugcvision.alipuzzle.layout.LayoutParser;
import com.taobao.ugcvision.alipuzzle.save.ISaver;
import com.taobao.ugcvision.alipuzzle.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PosePhotoEditFragment extends BaseFragment {

    public static final String TAG = "PosePhotoEditFragment";

    /**
     * Built near the end of onViewCreated; changeTemplate and both result handlers call it, so
     * they depend on the view having been created.
     */
    private PosePhotoEditTagModule tagModule;
    private String photoPath;
    /**
     * When true, the saver is also given the photo's original file path.
     */
    private boolean isFromRecord = false;
    /**
     * Becomes true only once changeTemplate finds a rect for piece 0; it gates doSave and limits
     * the default tag to the first applied layout.
     */
    private boolean initSuccess = false;
    private Toolbar mToolbar;
    private ActionBar mActionBar;
    private View displayArea;
    private PuzzleView puzzleView;
    private PosePhotoImageLoader imageLoader;
    private View puzzleViewParent;
    /**
     * Last downloaded template accepted for the current index; its id is reported as the frame id
     * unless it is "no-template".
     */
    private PosePhotoTemplateManager.PosePhotoTemplateInfo currentTemplateInfo;
    /**
     * Background thread, started in onCreate and quit in onDestroy; its Handler is shared by the
     * loader, the saver and the template parsing.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    private PosePhotoTemplateManager templateManager;
    private BorderRecyclerViewAdapter borderRecyclerViewAdapter;
    private RecyclerView borderRecyclerView;
    private TaopaiParams taopaiParams;
    /**
     * Index of the last clicked border item; download results for any other index are ignored.
     */
    private int currentIndex = 0;
    /**
     * Created only when taopaiParams is non-null, otherwise it stays null.
     */
    private Map<String,String> utProperties;

    /**
     * Size limit passed to Phenix when decoding the photo for the default template.
     */
    public static final int DEFAULT_WIDTH = 750;
    public static final int DEFAULT_HEIGHT = 1000;

    /**
     * The photo path comes from IMAGE_PATH, or else from the first entry of PREVIEW_CHECKED; if
     * both are missing it stays empty and no default template is loaded.
     */
    public static PosePhotoEditFragment newInstance(Bundle bundle) {
        PosePhotoEditFragment fragment = new PosePhotoEditFragment();
        fragment.setArguments(bundle);
        fragment.photoPath = bundle.getString("IMAGE_PATH");
        if (TextUtils.isEmpty(fragment.photoPath)) {
            List<MediaImage> list = bundle.getParcelableArrayList("PREVIEW_CHECKED");
            if (list != null && !list.isEmpty()) {
                fragment.photoPath = list.get(0).getPath();
            }
        }
        fragment.isFromRecord = bundle.getBoolean("from_record_page", false);
        fragment.taopaiParams = (TaopaiParams) bundle.getSerializable("pissaro_taopai_param");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started here, before onViewCreated, so the handler already exists when initPuzzleView
        // builds the loader and the saver.
        handlerThread = new HandlerThread(TAG + "-Puzzle");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page properties are built only when params exist; without params the adapter later
        // receives a null map through setParams.
        if(taopaiParams!=null){
            utProperties = new ArrayMap<>();
            utProperties.put("spm-cnt","a2116i.12153826");
            utProperties.put("biz_type",taopaiParams.bizType);
            utProperties.put("biz_code",taopaiParams.bizCode);
            utProperties.put("biz_scene",taopaiParams.bizScene);
            utProperties.put("ugc_scene",taopaiParams.onionFittingScene);

            Environment.instance().getStatistic().updatePageProperties(getActivity(),utProperties);
        }
        // Must exist before initBorderList, because the adapter is constructed with it.
        templateManager = new PosePhotoTemplateManager(getActivity());
        setupActionBar(view);
        initBorderList(view);
        initPuzzleView(view);
        view.findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave();
                // The frame id is recorded only for a real template, not for the photo-only
                // default.
                if(currentTemplateInfo!=null&&!"no-template".equals(currentTemplateInfo.id)) {
                    utProperties.put("frame_id", currentTemplateInfo.id);
                }
                Environment.instance().getStatistic().buttonClicked("Page_SocialVideoFrameEdit","Done",PosePhotoEditUtil.map2UtParamString(utProperties));
            }
        });
        tagModule = new PosePhotoEditTagModule(getActivity(), view,taopaiParams);
        //加载模板id
        if(taopaiParams!=null) {
            // The result arrives in templateFetchCallback.onFetchIdsSuccess, which appends the ids
            // to the border list.
            templateManager.fetchTemplateIds(templateFetchCallback, taopaiParams.onionFittingRoomRefId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the background looper and closes the image loader.
        handlerThread.quit();
        if (imageLoader != null) {
            imageLoader.close();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_pose_photo_edit_fragment;
    }

    private void setupActionBar(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setTitle("");

        // The cast assumes the host is an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mActionBar = activity.getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
        }
        Drawable drawable = mToolbar.getNavigationIcon();
        if (drawable != null) {
            // SRC_ATOP tints the navigation icon white to match the title colour.
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

    }

    private void initBorderList(View view) {
        borderRecyclerView = (RecyclerView) view.findViewById(R.id.border_list);
        borderRecyclerView.setLayoutManager(
                new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        borderRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The first item gets 8dp of left padding and every later item a 7dp gap, with the
            // last one also getting 8dp on the right; for example, three items get left/right
            // offsets of 8/0, 7/0 and 7/8. A single item falls into the first branch and gets only
            // left padding.
            int space = DeviceUtil.dp2px(getActivity(), 7);
            int padding = DeviceUtil.dp2px(getActivity(), 8);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(padding, 0, 0, 0);
                } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(space, 0, padding, 0);
                } else {
                    outRect.set(space, 0, 0, 0);
                }
            }
        });

        // Shares templateFetchCallback with the fragment, so downloads the adapter starts report
        // back through the same callback.
        borderRecyclerViewAdapter = new BorderRecyclerViewAdapter(templateManager, templateFetchCallback, onItemClickListener);
        borderRecyclerViewAdapter.setParams(utProperties);
        borderRecyclerView.setAdapter(borderRecyclerViewAdapter);

    }

    private void initPuzzleView(View view) {

        displayArea = view.findViewById(R.id.display_area);
        puzzleViewParent = view.findViewById(R.id.puzzle_view_parent);
        puzzleView = (PuzzleView) view.findViewById(R.id.puzzle_view);
        puzzleView.setOnClickListener(new PuzzleView.OnClickListener() {
            @Override
            public void onClick() {}
        });
        // The loader and the saver both run their work on the background handler.
        imageLoader = new PosePhotoImageLoader(handler);
        puzzleView.setImageLoader(imageLoader);
        PosePhotoSaver saver = new PosePhotoSaver(handler);
        if (isFromRecord) {
            saver.setOriginFilePath(photoPath);
        }
        puzzleView.setSaver(saver);

        //只要触发一次 就移除
        displayArea.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener makes this run only once, on the first layout, when
                // displayArea has the measured size that loadDefaultTemplate and changeTemplate
                // read.
                displayArea.removeOnLayoutChangeListener(this);
                borderRecyclerViewAdapter.selectDefaultTemplate();
                loadDefaultTemplate();
            }
        });

    }

    private BorderRecyclerViewAdapter.OnItemClickListener onItemClickListener = new BorderRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClicked(BorderRecyclerViewAdapter.BorderViewHolder holder, PosePhotoTemplateManager.PosePhotoTemplateInfo info, int index) {
            // Only records the index; the template is applied later, when its download callback
            // reports the same index.
            currentIndex = index;
        }
    };

    private PosePhotoTemplateManager.SimpleTemplateFetchCallback templateFetchCallback = new PosePhotoTemplateManager.SimpleTemplateFetchCallback() {
        @Override
        public void onFetchIdsSuccess(List<PosePhotoTemplateManager.PosePhotoTemplateInfo> list) {
            super.onFetchIdsSuccess(list);
            if (borderRecyclerViewAdapter != null) {
                // Appends the fetched ids and redraws the whole list.
                borderRecyclerViewAdapter.addItems(list);
                borderRecyclerViewAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFetchTemplateSuccess(final PosePhotoTemplateManager.PosePhotoTemplateInfo templateInfo, final int index) {
            super.onFetchTemplateSuccess(templateInfo, index);
            if (borderRecyclerViewAdapter != null) {
                // STATUS_HAS_INFO only refreshes that row. STATUS_DOWNLOAD_FINISH replaces the
                // layout only when the index still equals currentIndex, so a late download for an
                // earlier click is dropped.
                if (templateInfo.status == PosePhotoTemplateManager.PosePhotoTemplateStatus.STATUS_HAS_INFO) {
                    borderRecyclerViewAdapter.setItem(templateInfo, index);
                    borderRecyclerViewAdapter.notifyItemChanged(index);
                } else if (templateInfo.status == PosePhotoTemplateManager.PosePhotoTemplateStatus.STATUS_DOWNLOAD_FINISH
                        && currentIndex == index) {
                    //确保Item没有移动过
                    currentTemplateInfo = templateInfo;
                    // Choosing "no-template" goes back to the photo-only default layout.
                    if ("no-template".equals(templateInfo.id)) {
                        loadDefaultTemplate();
                    } else {
                        // The JSON is built on the background thread; if it comes back null, the
                        // template is not applied and nothing is shown to the user.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //异步解析Json数据
                                JSONObject object = PosePhotoEditUtil.obtainTemplateJSONFromInfo(templateInfo);
                                if(object != null) {
                                    // Keeps the parsed JSON in the info's template holder before
                                    // the layout is applied.
                                    templateInfo.template.set(object);
                                    // The null drawable makes changeTemplate add each piece from
                                    // photoPath instead of from a decoded bitmap.
                                    postChangeTemplate(object, templateInfo.dirPath, null);
                                }

                            }
                        });

                    }
                }
            }
        }
    };


    /**
     * Needs an attached activity and a non-empty photoPath. It decodes the file through Phenix
     * with a rotation processor, limited to 750x1000, builds the default template JSON for the
     * display area's measured size, and posts it together with the decoded drawable.
     */
    private void loadDefaultTemplate() {
        Activity activity = getActivity();
        if (activity != null && !TextUtils.isEmpty(photoPath))
            Phenix.instance()
                    .load(SchemeInfo.wrapFile(photoPath))
                    .bitmapProcessors(new PosePhotoImageLoader.RotateBitmapProcessor(photoPath))
                    .limitSize(null, DEFAULT_WIDTH, DEFAULT_HEIGHT)
                    .succListener(new IPhenixListener<SuccPhenixEvent>() {
                        @Override
                        public boolean onHappen(SuccPhenixEvent event) {
                            try {
                                // Intermediate images are skipped, so the template is built once,
                                // from the final drawable.
                                if (event.getDrawable() != null && !event.isIntermediate()) {
                                    BitmapDrawable drawable = (BitmapDrawable) event.getDrawable();
                                    JSONObject object = PosePhotoEditUtil.obtainDefaultTemplateJSON(drawable,
                                            new IDrawableSupport.Size(displayArea.getMeasuredWidth(), displayArea.getMeasuredHeight()));
                                    if(object == null) {
                                        Log.e(TAG, "Load default template failed because that JSONObject is null");
                                        // Returns false only when the template JSON is null; every
                                        // other outcome returns true.
                                        return false;
                                    }
                                    postChangeTemplate(object, null, drawable);
                                }
                                return true;
                            } catch (Exception e) {
                                return true;
                            }
                        }
                    }).fetch();
    }

    private void postChangeTemplate(final JSONObject config, final String dirPath, final Drawable drawable) {

        // If the fragment is detached, getActivity is null and the change is silently dropped.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeTemplate(activity, config, dirPath, drawable);
                }
            });
        }

    }

    private void changeTemplate(Context context, JSONObject config, String dirPath, Drawable drawable) {
        // dirPath is null for the default template and the template's directory for a downloaded
        // one.
        ILayout layout = LayoutParser.parseLayout(context, config, puzzleView.getConfig(), 0, 0, dirPath);

        //获取布局的尺寸是否合法
        if(layout.width() > 0 && layout.height() > 0) {
            // Only the aspect ratio of the parsed layout is passed on: a 750 by 1000 layout gives
            // 0.75, which getRealSize fits into the display area's measured size.
            IDrawableSupport.Size finalSize = PosePhotoEditUtil.getRealSize(displayArea.getMeasuredWidth(),
                    displayArea.getMeasuredHeight(),
                    (float)layout.width() / layout.height());
            if(finalSize.width > 0 && finalSize.height > 0) {
                layout.setRealWidth(finalSize.width);
                layout.setRealHeight(finalSize.height);
                puzzleView.setLayout(layout, true);

                // Every area of the layout receives the same photo: the decoded drawable on the
                // default path, otherwise the file path.
                for (int i = 0; i < layout.getAreaCount(); i++) {
                    if (drawable == null) {
                        puzzleView.addPiece(photoPath);
                    } else {
                        puzzleView.addPiece(drawable);
                    }
                }

                // The parent is resized to the computed real size so it matches the puzzle layout.
                RelativeLayout.LayoutParams svLayoutParams = (RelativeLayout.LayoutParams) puzzleViewParent.getLayoutParams();
                if (svLayoutParams != null) {
                    svLayoutParams.width = finalSize.width;
                    svLayoutParams.height = finalSize.height;
                    puzzleViewParent.setLayoutParams(svLayoutParams);
                }
                // The float rect of the first piece is truncated to ints, so a left edge of 10.7
                // becomes 10.
                RectF photoRectF = puzzleView.getRectFOfPiece(0);
                if (photoRectF != null) {
                    tagModule.setPhotoRect(new Rect((int) photoRectF.left, (int) photoRectF.top, (int) photoRectF.right, (int) photoRectF.bottom));
                    tagModule.changeSize(finalSize);
                    // The default tag is added only on the first successful layout; later template
                    // changes only move and resize the existing tags.
                    if(!initSuccess) {
                        tagModule.addDefaultTag();
                    }
                    initSuccess = true;
                }

            } else {
                Log.e(TAG, "Change template failed because that real size is not greater than 0");
            }

        } else {
            Log.e(TAG, "Change template failed because that layout size is not greater than 0");
        }
    }

    /**
     * Returns one image whose path is files. The list is serialized with fastjson and parsed back
     * into a JSONArray so the tag JSON can be attached under "tags", and the array string is
     * returned under IMAGE_PATH.
     */
    private void finishPage(String files) {
        Intent intent = new Intent();
        Image image = new Image();
        image.setPath(files);
        List<Image> list = new ArrayList<>();
        list.add(image);
        JSONArray jsonArray = com.alibaba.fastjson.JSONObject.parseArray(JSON.toJSONString(list));
        for (int i = 0; i < jsonArray.size(); i++) {
            com.alibaba.fastjson.JSONObject jo = jsonArray.getJSONObject(i);
            if (jo != null) {
                //把tag放进去
                JSONArray tagsJSONArr = tagModule.saveJson();
                if (tagsJSONArr != null)
                    jo.put("tags", tagsJSONArr);
            }
        }
        intent.putExtra("IMAGE_PATH", JSON.toJSONString(jsonArray));
        if (taopaiParams != null) {
            intent.putExtra("selected_pose_id", taopaiParams.selectedPoseId);
        }
        // frameId is added only for a real template, matching the Done statistics.
        if(currentTemplateInfo!=null&&!"no-template".equals(currentTemplateInfo.id)) {
            intent.putExtra("frameId", currentTemplateInfo.id);
        }


        // Sets RESULT_OK with the built intent and closes the host activity.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void doSave() {

        // Saving is refused with a toast until a layout has been applied.
        if (!initSuccess) {
            ToastUtil.toastShow(getActivity(), "页面初始化失败，请稍后重试");
            return;
        }
        puzzleView.save(new ISaver.OnSaveCallback() {

        });
    }

    /**
     * Reads itemName and itemId from the query of the intent's data URI and adds or updates the
     * matching tag.
     */
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            if (intent.getData() != null) {
                String itemName = intent.getData().getQueryParameter("itemName");
                String itemId = intent.getData().getQueryParameter("itemId");
                tagModule.addOrUpdateTag(itemName, itemId, false);
            }
        }
    }


    public void onOutActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled; the title and itemId extras update the
        // tag in the same way as onNewIntent.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String title = data.getStringExtra("title");
            String itemId = data.getStringExtra("itemId");
            tagModule.addOrUpdateTag(title, itemId, false);
        }
    }
}
