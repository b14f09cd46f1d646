/*
 * Bottom sheet dialog that pages through AR effect items in a ViewPager and keeps their download
 * state current. ArEffectAction is created in onCreate and reports back through
 * arTemplateCallback. A fetched list is appended via updateData, and each item's tid is queued on
 * a private HandlerThread, which requests that item's content off the main thread. Returned
 * content fills in the item's zip URL, the zips are fetched with FileFetcher, and each successful
 * fetch marks matching items with status 1 and refreshes the pager. The item list and page views
 * are shared by reference with ArViewPagerAdapter, whose clicks come back through
 * arViewPagerCallback.
 */
package com.taobao.taopai.business.module.areffect;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.phenix.animate.AnimatedImageDrawable;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;

public class ArEffectDialogFragment extends DialogFragment
    implements Handler.Callback,View.OnClickListener {
  private static final String KEY_TID = "key_tid";
  private static final String TAG = "ArEffectDialogFragment";
  /**
   * Pre-inflated page views, one per pager position; the adapter reads this same list instance
   * instead of inflating its own.
   */
  private List<View> mPagerViewList = new ArrayList<>();
  /**
   * Item list shared with the adapter; index 0 is the empty placeholder that updateData adds
   * first, which the adapter shows as the cancel page.
   */
  private List<PasterItemBean> mPasterItemBeanList = new ArrayList<>();
  private ViewPager viewPager;
  /**
   * Page currently selected in the pager, kept so the animation of the page being left can be
   * toggled.
   */
  private int selectPosition = 0;
  private ZoomOutTransformer transformer;
  private TextView mIndexTipTextView;
  private PasterItemBean topicItemBean;
  /**
   * Placeholder with empty name and tid, used for the cancel page at index 0.
   */
  private final PasterItemBean itemBean = new PasterItemBean();
  private ArEffectAction arEffectAction;
  private ArEffectFragmentCallback arEffectFragmentCallback;
  private HandlerThread handlerThread;
  private Handler handler;
  private ArViewPagerAdapter pagerAdapter;
  private View errorFlow;
  private View retry;
  private ProgressBar progressBar;
  WindowCallback mCallback;

  public ArEffectDialogFragment() {
    itemBean.name = "";
    itemBean.tid = "";
    // The worker thread starts at construction, so it exists before any lifecycle call; onDestroy
    // quits it, and messages posted by requestArContents are handled on it.
    handlerThread = new HandlerThread("arEffectManager");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper(), this);
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Runs on the worker thread; a message without KEY_TID yields a null tid, which is passed on
    // unchanged. Returning true marks the message as handled.
    if (msg != null && msg.getData() != null) {
      String tid = (String) msg.getData().get(KEY_TID);
      requestArContent(tid);
      return true;
    }
    return false;
  }

  public void setArEffectFragmentCallback(
      ArEffectFragmentCallback arEffectFragmentCallback) {
    this.arEffectFragmentCallback = arEffectFragmentCallback;
  }

  public void setArEffectCallback(ArEffectAction.ArEffectCallback callback) {
    // Has no effect before onCreate, because arEffectAction is created there.
    if (arEffectAction != null) {
      arEffectAction.setArEffectCallback(callback);
    }
  }

  public void setTopicItemBean(PasterItemBean itemBean) {
    this.topicItemBean = itemBean;
  }

  public void updatemPaster(String tid, MaterialContent materialContent) {
    // Copies the download URL and item fields into every item whose tid equals the given one, then
    // starts fetches for all items that have a zip URL, not only the updated ones.
    if (mPasterItemBeanList != null
        && mPasterItemBeanList.size() > 0
        && materialContent != null) {
      for (int i = 0; i < mPasterItemBeanList.size(); i++) {
        if (mPasterItemBeanList.get(i).tid.equals(tid)) {
          mPasterItemBeanList.get(i).zipUrl = materialContent.downloadUrl;
          mPasterItemBeanList.get(i).itemId = materialContent.itemId;
          mPasterItemBeanList.get(i).itemName = materialContent.itemName;
          mPasterItemBeanList.get(i).itemMainUrl = materialContent.itemMainUrl;
        }
      }
      updateTemlateListStatus();
    }
  }

  public void updatemPasterItemStatus(String zipUrl) {
    if (mPasterItemBeanList != null && mPasterItemBeanList.size() > 0) {
      // Starts at 1 to skip the placeholder at index 0; every item with an equal zip URL gets
      // status 1, which the adapter reads to hide its load-effect image.
      for (int i = 1; i < mPasterItemBeanList.size(); i++) {
        String itemUrl = mPasterItemBeanList.get(i).zipUrl;
        if (itemUrl != null && itemUrl.equals(zipUrl)) {
          mPasterItemBeanList.get(i).status = 1;
        }
      }
    }
    // Refreshes even when nothing matched or the list is empty.
    notifyDataChanged();
  }

  public void updateTemlateListStatus() {
    if (mPasterItemBeanList != null && mPasterItemBeanList.size() > 0) {
      for (int i = 0; i < mPasterItemBeanList.size(); i++) {
        PasterItemBean model = mPasterItemBeanList.get(i);
        // Template-type items use the template fetcher and others the paster fetcher; items
        // without a zip URL are skipped, and all results go to fetchListener.
        if (model.zipUrl != null && !model.isTemplateType()) {
          FileFetcher.getPasterInstace(getContext())
              .fetchFileByUrl(model.zipUrl, fetchListener, false,
                  ".zip");
        } else if (model.zipUrl != null && model.isTemplateType()) {
          FileFetcher.getTemplateInstace(getContext())
              .fetchFileByUrl(model.zipUrl, fetchListener, false,
                  ".zip");
        }
      }
    }
  }

  public void requestArTemplateList() {
    if (arEffectAction != null) {
      arEffectAction.requestArTemplateList(1, 1, 10);
    }
  }

  public void requestArContents(List<PasterItemBean> tidList) {
    if (tidList != null) {
      for (int i = 0; i < tidList.size(); i++) {
        if (handler != null) {
          // One message per item, so content requests run one at a time in list order on the
          // worker thread; the null check stops posting after onDestroy.
          Message message = handler.obtainMessage();
          Bundle bundle = new Bundle();
          bundle.putString(KEY_TID, tidList.get(i).tid);
          message.setData(bundle);
          handler.sendMessage(message);
        }
      }
    }
  }

  private void requestArContent(String tid) {
    arEffectAction.requestArContent(tid);
  }

  public void effectItemClick(TPBVideoSlice newSlice,
      ArrayList<PasterItemBean> newModelFilters) {
    if (arEffectAction != null) {
      arEffectAction.effectItemClick(newSlice, newModelFilters);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE,R.style.BottomDialog);
    arEffectAction = new ArEffectAction(getContext(),arTemplateCallback);
  }

  @Override
  public void onStart() {
    super.onStart();
    // 设置宽度为屏宽、靠近屏幕底部。
    final Window window = getDialog().getWindow();
    // Alpha 0xCC is 204 of 255, so the background is a mostly opaque black behind the content.
    window.setBackgroundDrawable(new ColorDrawable(0xCC000000));
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.gravity = Gravity.BOTTOM;
    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
    wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(wlp);
  }

  @NonNull
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.setCanceledOnTouchOutside(true);

    Window window = dialog.getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.gravity = Gravity.BOTTOM;
    // A dimAmount of 0 leaves the screen behind the dialog undimmed, while touching outside still
    // cancels it.
    wlp.dimAmount = 0.0f;

    window.setAttributes(wlp);
    // requestFeature must run before the window's content is set, which is why it is done here
    // rather than after the view is created.
    window.requestFeature(Window.FEATURE_NO_TITLE);

    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.taopai_record_areffect,container,false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewPager = view.findViewById(R.id.overlap_pager);
    viewPager.setAdapter(pagerAdapter);
    mIndexTipTextView = view.findViewById(R.id.overlap_textview);
    transformer = new ZoomOutTransformer();
    viewPager.setPageTransformer(false,transformer);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Toggles instead of explicit stop and start. The page being left is assumed to be playing
        // and the new one paused, since the adapter pauses covers of pages above 0 when they load,
        // so the two toggles swap which page animates.
        changeApngState(selectPosition);
        changeApngState(position);
        selectPosition = position;
        mIndexTipTextView.setText(getSpan(position,mPasterItemBeanList.size()));
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // The adapter receives the same list instances, so later changes to them show after
    // notifyDataSetChanged.
    pagerAdapter = new ArViewPagerAdapter(getContext(),mPasterItemBeanList,mPagerViewList);
    viewPager.setAdapter(pagerAdapter);
    pagerAdapter.setArViewPagerCallback(arViewPagerCallback);
    errorFlow = view.findViewById(R.id.tp_fl_error_flow);
    progressBar = view.findViewById(R.id.tp_record_pb);
    retry = view.findViewById(R.id.tp_record_retry);
    retry.setOnClickListener(this);
    // Called without a null check, so setArEffectFragmentCallback must be called before the dialog
    // is shown.
    arEffectFragmentCallback.onViewCreated();
  }

  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.tp_record_retry:
        if (mCallback != null){
          mCallback.onRetry();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (handlerThread != null) {
      handlerThread.quit();
      handlerThread = null;
    }
    // Nulling the handler makes requestArContents skip posting once the fragment is destroyed.
    if (handler != null) {
      handler = null;
    }
  }

  public void updateData(List<PasterItemBean> modelList) {
    // Data that arrives before onViewCreated has set up the adapter and pager is dropped.
    if (pagerAdapter == null || viewPager==null){
      return;
    }
    // Insertion order fixes positions: placeholder at 0, then the topic item at 1 when it has a
    // cover (and is preselected), then the fetched items.
    mPasterItemBeanList.add(itemBean);
    if (topicItemBean != null && topicItemBean.coverUrl != null) {
      mPasterItemBeanList.add(topicItemBean);
      pagerAdapter.setSelectPosition(1);
    }
    mPasterItemBeanList.addAll(modelList);
    // Two extra views cover the placeholder and topic item. For example, 5 items with a topic give
    // 7 list entries and 7 views, and without a topic 6 entries and 7 views.
    initPagerView(modelList.size()+ 2);
    pagerAdapter.notifyDataSetChanged();
    // Keeps up to modelList.size() pages on each side alive, so pages are not destroyed while
    // swiping.
    viewPager.setOffscreenPageLimit(modelList.size());
    if(pagerAdapter.getCount()>1) {
      // Page 1 is passed position 1, which the transformer maps to the edge scale 0.9, so it
      // starts shrunk before any scroll happens.
      transformer.transformPage((View) viewPager.getAdapter().instantiateItem(viewPager, 1), 1);
    }
    // The tip starts at "1/N", where N also counts the placeholder and the topic item.
    mIndexTipTextView.setText(getSpan(0,mPasterItemBeanList.size()));
    if (modelList == null || modelList.size() <= 0) return;
    // With items present, the pager opens on page 1 instead of the cancel page.
    viewPager.setCurrentItem(1);
  }

  public void notifyDataChanged() {
    pagerAdapter.notifyDataSetChanged();
  }

  public void requestArTempDetailData(String templateUrl, int position) {
    arEffectAction.requestArTempDetailData(templateUrl,position);
  }

  private void initPagerView(int size) {
    // Inflated without a parent; the adapter attaches each view to the pager when its page is
    // instantiated.
    LayoutInflater layoutInflater = getActivity().getLayoutInflater();
    for (int i = 0; i < size; i++) {
      View rootView = layoutInflater.inflate(R.layout.taopai_overlap_cover, null,false);
      mPagerViewList.add(rootView);
    }
  }

  private SpannableStringBuilder getSpan(int currIndex,int size){
    // Colors by fixed character offsets: the first character is white and characters 1 and 2 are
    // gray. For index 0 of 7 the text is "1/7", giving a white "1" and a gray "/7"; the shortest
    // text, "1/1", has three characters, so end offset 3 stays in range.
    SpannableStringBuilder builder =
        new SpannableStringBuilder((currIndex+1) + "/" + size);
    ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
    builder.setSpan(span,0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan span2 = new ForegroundColorSpan(
        ContextCompat.getColor(getContext(), R.color.taopai_gray_3));
    builder.setSpan(span2,1,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  private void changeApngState(int position) {
    // instantiateItem returns the page's pre-inflated view from mViewList and binds it again, so
    // this also resets that page's listeners and image.
    Object holderView = viewPager.getAdapter().instantiateItem(viewPager, position);
    View view = (View) holderView;
    Drawable drawable = ((TUrlImageView) view.findViewById(R.id.image_cover)).getDrawable();
    // Only animated images are toggled; a static or not-yet-loaded cover is left alone.
    if (drawable instanceof AnimatedImageDrawable) {
      AnimatedImageDrawable ad = (AnimatedImageDrawable) drawable;
      if (ad.isPlaying()) {
        ad.stop();
      } else {
        ad.start();
      }
    }
  }

  public void setCallback(WindowCallback callback) {
    mCallback = callback;
  }

  public interface ArEffectFragmentCallback {
    void onViewCreated();
  }

  /**
   * Passed to ArEffectAction in onCreate; a fetched list is shown first, and then content is
   * requested for each of its items.
   */
  private final ArEffectAction.ArTemplateCallback arTemplateCallback = new ArEffectAction.ArTemplateCallback() {

    @Override public void onArTempDetailDataFetched(List<PasterItemBean> tempList) {
      updateData(tempList);
      requestArContents(tempList);
    }

    @Override public void updataItemUrl(String tid,MaterialContent mMaterialContent) {
      updatemPaster(tid,mMaterialContent);
    }

    @Override public void updatemItemStatus(String zipUrl) {
      updatemPasterItemStatus(zipUrl);
    }
  };

  private final ArViewPagerAdapter.ArViewPagerCallback arViewPagerCallback = new ArViewPagerAdapter.ArViewPagerCallback() {
    @Override public void ArEffectItemClick(String zipUrl,int position) {
      // Position 0 is the cancel page and clears the effect by passing nulls; other pages act only
      // when they have a zip URL, which is forwarded as the template URL with the position.
      if (position == 0){
        effectItemClick(null,null);
      }else if (zipUrl != null) {
        requestArTempDetailData(zipUrl,position);
      }
    }
  };

  private final FileFetcher.FetchListener fetchListener = new FileFetcher.FetchListener() {
    // Only success is handled: the fetched URL marks matching items and refreshes the pager, while
    // failures leave each item's status as it was.
    @Override public void onFetchSuccess(FileFetcher.FetchEvent event) {
      updatemPasterItemStatus(event.url);
    }
    @Override public void onFetchProgress(int progress) {

    }
    @Override public void onDownloadStart() {

    }
    @Override public void onFetchFailure(FileFetcher.FetchEvent event) {

    }
  };

  public interface WindowCallback {
    void onRetry();
  }
}
