/*
 * Runs the goods side of a video player's right-hand interactive bar: a bag button that fetches
 * the items linked to the video and lists them, plus optional custom icons in an upper and a lower
 * container. A bag click shows a spinner and sends a request; onSuccess turns the "result" array
 * into items and builds three list components, one per screen type (normal, portrait full screen,
 * landscape full screen), then shows them and pauses playback. Closing the list (back key, video
 * completion, a tip) hides all three components and can resume the video, but only if it was
 * playing when the list opened, as recorded in playState. Video lifecycle and screen-change
 * callbacks recompute which buttons and containers are visible.
 */
package com.taobao.avplayer.playercontrol.goodslist;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWEnvironment;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.IDWUserTrackAdapter;
import com.taobao.avplayer.IDWVideoLifecycleListener2;
import com.taobao.avplayer.common.IDWBackKeyEvent;
import com.taobao.avplayer.common.IDWNetworkListener;
import com.taobao.avplayer.component.client.DWGoodsListComponent;
import com.taobao.avplayer.core.model.DWRequest;
import com.taobao.avplayer.core.model.DWResponse;
import com.taobao.avplayer.core.protocol.DWItemObject;
import com.taobao.avplayer.event.DWEvent;
import com.taobao.avplayer.event.DWEventCallback;
import com.taobao.avplayer.event.DWEventSubscriber;
import com.taobao.avplayer.event.events.DWLikeEvent;
import com.taobao.avplayer.event.events.DWUnlikeEvent;
import com.taobao.avplayer.playercontrol.hiv.HivCommonUtils;
import com.taobao.interactive.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 *
 * 宝贝列表
 *
 */
public class DWGoodsListController implements IDWNetworkListener, IDWVideoLifecycleListener2,
                                              View.OnClickListener, IDWGoodsListCallback,
                                              IDWBackKeyEvent, IDWItemClickCallBack, DWEventSubscriber<DWEvent> {

  /**
   * Inflated bar holding the bag, appreciate and custom-icon views; getRootView hands it out, and
   * hiding it hides the whole bar.
   */
  private LinearLayout rootLayout;
  private TextView     bagText;
  private TextView     appreciateText;
  private ImageView    appreciateIcon;
  private View         bagIcon;
  /**
   * The three components share one item list and are created only after a successful response, so
   * they stay null until then.
   */
  private DWGoodsListComponent landscapeComponent;
  private DWGoodsListComponent portraitComponent;
  private DWGoodsListComponent normalComponent;
  /**
   * Set true in showGoodsList and never reset, so later bag clicks reopen the built list instead
   * of sending a new request.
   */
  private boolean      goodsListShown = false;
  private View         tipView;
  private boolean      pending;
  private LinearLayout upContainer;
  private LinearLayout bottomContainer;
  private View         progressView;
  /**
   * True from the first bag click until onError; a successful response leaves it true, so the list
   * is fetched once unless the request fails.
   */
  private boolean      requesting     = false;
  /**
   * Tip, spinner and list views are added to this layout's parent, not to this layout, so they
   * overlay the player frame as siblings.
   */
  private FrameLayout  parentLayout;
  protected DWContext context;
  //  播放器状态
  private int playState  = -1;
  //  曝光统计标志
  private boolean exposed;
  /**
   * exposeTracked limits the list expose event to once per opening because closeViewEvent clears
   * it; exposed is never cleared, so the bar expose event logs once per controller.
   */
  private boolean exposeTracked;

  /**
   * Views are built before the lifecycle listener is added, and the listener is added only when a
   * video exists; like and unlike events both arrive in onEvent.
   */
  public DWGoodsListController(DWContext context, FrameLayout parentLayout) {
    this.context = context;
    this.parentLayout = parentLayout;
    initViews();
    if (this.context != null && this.context.getVideo() != null) {
      this.context.getVideo().addVideoLifecycleListener(this);
    }
    context.registerSubscriber(new DWLikeEvent(), this);
    context.registerSubscriber(new DWUnlikeEvent(), this);
  }

  /**
   * Whatever params the view already has, it is forced to fill its parent and center, so each list
   * component covers the whole player area.
   */
  private void attachToParent(View view) {
    if (view == null) {
      return;
    }
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
    if (lp == null) {
      lp = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT
          , ViewGroup.LayoutParams.MATCH_PARENT);
    }
    lp.gravity = Gravity.CENTER;
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    ViewGroup parent = (ViewGroup)parentLayout.getParent();
    parent.addView(view, lp);
  }

  private void hideProgressView() {
    if (progressView == null) {
      return;
    }
    progressView.setVisibility(View.GONE);
  }

  /**
   * The custom-icon step runs after the hide step, so a supplied custom icon makes its container
   * visible even when predisplay is off. getRightIconAndLp(true) feeds the upper container and
   * getRightIconAndLp(false) the lower one.
   */
  private void initViews() {
    if (context == null) {
      return;
    }
    rootLayout = (LinearLayout)LayoutInflater.from(context.getActivity()).inflate(R.layout.dw_goodslist_icon_layout, null, false);
    appreciateIcon = (ImageView)rootLayout.findViewById(R.id.iv_appreciate);
    bagIcon = rootLayout.findViewById(R.id.iv_bag);
    bagText = (TextView)rootLayout.findViewById(R.id.tv_bag_text);
    appreciateText = (TextView)rootLayout.findViewById(R.id.tv_appreciate_text);
    upContainer = (LinearLayout)rootLayout.findViewById(R.id.ll_up);
    bottomContainer = (LinearLayout)rootLayout.findViewById(R.id.ll_bottom);
    bagIcon.setOnClickListener(this);
    appreciateIcon.setOnClickListener(this);
    bagText.setText("宝贝");
    // 查询是否需要预显示
    // 不预显示，隐藏互动按钮
    if (!context.needPredisplayInteractiveRightBar()) {
      appreciateIcon.setVisibility(View.GONE);
      appreciateText.setVisibility(View.GONE);
      bagText.setVisibility(View.GONE);
      bagIcon.setVisibility(View.GONE);
      upContainer.setVisibility(View.GONE);
      bottomContainer.setVisibility(View.GONE);
    } else {
      updateInteractiveViews();
    }

    Pair pair = context.getRightIconAndLp(true);
    if (pair != null) {
      upContainer.addView((View)pair.first, (ViewGroup.LayoutParams)pair.second);
      upContainer.setVisibility(View.VISIBLE);
    }
    pair = context.getRightIconAndLp(false);
    if (pair != null) {
      bottomContainer.addView((View)pair.first, (ViewGroup.LayoutParams)pair.second);
      bottomContainer.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Closing the list with resume comes first, so playback continues while the message shows. The
   * text is replaced on every call, but the early return schedules no extra hide: calls at 0 ms
   * and 600 ms leave the tip up until about 1000 ms, with the second text visible for the last 400
   * ms.
   */
  private void showTip(String tip) {
    hideProgressView();
    closeViewEvent(true);
    if (tipView == null) {
      // Created once and reused. The text is updated on every call.
      tipView = LayoutInflater.from(context.getActivity()).inflate(R.layout.search_error, null);
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER;
      ViewGroup parent = (ViewGroup)parentLayout.getParent();
      parent.addView(tipView, lp);
      tipView.setVisibility(View.GONE);
    }
    TextView errorMsg = (TextView)tipView.findViewById(R.id.search_error_text);
    errorMsg.setText(tip);
    if (tipView.getVisibility() == View.VISIBLE) {
      return;
    }
    tipView.setVisibility(View.VISIBLE);
    tipView.postDelayed(new Runnable() {
      @Override
      public void run() {
        tipView.setVisibility(View.GONE);
      }
    }, 1000);
  }

  /**
   * Missing data, an empty body, or a missing or empty "result" array all end in the no-items tip.
   * Each array entry is wrapped as an item; optJSONObject gives null for an entry that is not an
   * object. All three components render before they are attached, and showGoodsList then lets each
   * one decide from the current screen type whether to show.
   */
  private void handleResponse(DWResponse response) {
    if (response != null && response.data != null && response.data.length() > 0) {
      JSONArray items = null;
      items = response.data.optJSONArray("result");
      if (items == null || items.length() == 0) {
        showTip("当前视频无关联宝贝!");
        return;
      }
      List<DWItemObject> list = new ArrayList<>(items.length());
      for (int i = 0; i < items.length(); i++) {
        DWItemObject dwItemObject = new DWItemObject(items.optJSONObject(i));
        list.add(dwItemObject);
      }
      normalComponent = new DWGoodsListComponent(context, list, false, false, DWVideoScreenType.NORMAL, this);
      normalComponent.setGoodsListCallback(this);
      portraitComponent = new DWGoodsListComponent(context, list, false, false, DWVideoScreenType.PORTRAIT_FULL_SCREEN, this);
      portraitComponent.setGoodsListCallback(this);
      landscapeComponent = new DWGoodsListComponent(context, list, false, false, DWVideoScreenType.LANDSCAPE_FULL_SCREEN, this);
      landscapeComponent.setGoodsListCallback(this);
      normalComponent.renderView();
      landscapeComponent.renderView();
      portraitComponent.renderView();
      attachToParent(normalComponent.getView());
      attachToParent(portraitComponent.getView());
      attachToParent(landscapeComponent.getView());
      showGoodsList();
    } else {
      showTip("当前视频无关联宝贝!");
    }
  }

  /**
   * The bag button follows HivCommonUtils.isEnabledForScreen with the three goods-list flags. In
   * the custom-icon list, index 0 drives the upper container and index 1 the lower one, and a
   * missing index hides its container; for example, [true] shows the upper and hides the lower. A
   * null list leaves both containers as they are.
   */
  private void updateInteractiveViews() {
    rootLayout.setVisibility(View.VISIBLE);
    if (!HivCommonUtils.isEnabledForScreen(
        context, context.getShowGoodsList(),
        context.getGoodsListFullScreenShown(), context.getOrangeGoodsListShown())) {
      bagIcon.setVisibility(View.GONE);
      bagText.setVisibility(View.GONE);
    } else {
      bagIcon.setVisibility(View.VISIBLE);
      bagText.setVisibility(View.VISIBLE);
    }

    // 是否显示自定义的icon,如果没设置,就不动
    if (context.getShowCustomIconOrNotList() != null) {
      ArrayList<Boolean> showVisibleOrnotList = context.getShowCustomIconOrNotList();
      if (showVisibleOrnotList.size() > 0 && showVisibleOrnotList.get(0)) { // 上面
        upContainer.setVisibility(View.VISIBLE);
      } else {
        upContainer.setVisibility(View.GONE);
      }

      if (showVisibleOrnotList.size() > 1 && showVisibleOrnotList.get(1)) { // 下面
        bottomContainer.setVisibility(View.VISIBLE);
      } else {
        bottomContainer.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Numeric ids go out as decimal strings; the adapter reports back to this controller through
   * onSuccess or onError.
   */
  private void requestGoodsList() {
    DWRequest request = new DWRequest();
    request.responseClass = null;
    request.apiName = "mtop.mediaplatform.interactive.video.itemlistsimple";
    request.apiVersion = "1.0";
    request.paramMap = new HashMap<>();
    request.paramMap.put("from", context.mFrom);
    request.paramMap.put("userId", Long.toString(context.mUserId));
    request.paramMap.put("sdkVersion", DWEnvironment.sdkVersion);
    request.paramMap.put("interactiveVideoId", Long.toString(context.mInteractiveId));
    request.paramMap.put("contentId", context.mContentId);
    context.mNetworkAdapter.sendRequest(this, request);
  }

  /**
   * Playback is paused before the components appear, and registering for the back key lets a back
   * press close the list through onBackKeyDown.
   */
  private void showGoodsList() {
    if (context == null) {
      return;
    }
    hideProgressView();
    // 播放器处理
    syncPlayState();
    if (landscapeComponent != null && normalComponent != null || portraitComponent != null) {
      landscapeComponent.showComponentView(context.screenType());
      normalComponent.showComponentView(context.screenType());
      portraitComponent.showComponentView(context.screenType());
    }
    // Logged once per opening because closeViewEvent clears exposeTracked.
    if (context != null && context.mUTAdapter != null && !exposeTracked) {
      context.mUTAdapter.trackEvent("Page_DWVideo_Button-videoShowInteract",
          "expose",
          null,
          context.getUTParams(),
          null);
      exposeTracked = true;
    }
    goodsListShown = true;
    if (context != null) {
      context.registerKeyBackEventListener(this);
    }
  }

  /**
   * The spinner is created and added once; bringToFront keeps it above list and tip views that may
   * have been added to the same parent earlier.
   */
  private void showProgressView() {
    if (progressView == null) {
      progressView = LayoutInflater.from(context.getActivity()).inflate(R.layout.search_progress, null);
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.gravity = Gravity.CENTER;
      ViewGroup parent = (ViewGroup)parentLayout.getParent();
      parent.addView(progressView, lp);
    }
    progressView.setVisibility(View.VISIBLE);
    progressView.bringToFront();
  }

  /**
   * Quietly does nothing when no tracking adapter is set.
   */
  private void trackUt(
          String pageName,
          String arg1,
          String arg2,
          Map<String, String> pageDimen,
          Map<String, String> dimen
  ) {
    IDWUserTrackAdapter utAdapter = context.mUTAdapter;
    if (utAdapter == null) {
      return;
    }
    utAdapter.trackEvent(pageName,
        arg1,
        arg2,
        pageDimen,
        dimen);
  }

  /**
   * Both subscribed event types, like and unlike, end in onAppreciateClick.
   */
  @Override
  public void onEvent(DWEvent event1, DWEventCallback callback) {
    if (event1 instanceof DWLikeEvent) {

    } else if (event1 instanceof DWUnlikeEvent) {

    }
    onAppreciateClick();
  }

  /**
   * The add-to-cart event is logged with actionResult "1" whether or not an event adapter was
   * there to handle the item.
   */
  @Override
  public void addCart(String itemId, boolean isAuction) {
    Map<String, String> params = new HashMap();
    params.put("itemId", itemId);
    if(this.context.getDWEventAdapter() != null) {
      this.context.getDWEventAdapter().handleGoodsListEvent(this.context, this, params);
    }
    if(this.context.mUTAdapter != null) {
      HashMap params1 = new HashMap();
      params1.put("interact_object_type", "itemicon");
      params1.put("item_id", itemId);
      params1.put("actionResult", "1");
      this.context.mUTAdapter.trackEvent("DWVideo", "Button", "videoAddInCart", this.context.getUTParams(), params1);
    }
  }

  /**
   * Callers that pass false (hideRootView, refreshOrHide, onVideoComplete) first set playState to
   * -1, so the next opening captures the player state again. Clearing exposeTracked makes the next
   * opening log its expose event again.
   */
  @Override
  public void closeViewEvent(boolean autoResume) {
    if (landscapeComponent != null && portraitComponent != null || normalComponent != null) {
      landscapeComponent.hideComponentView();
      portraitComponent.hideComponentView();
      normalComponent.hideComponentView();
    }
    exposeTracked = false;
    if (autoResume) {
      resumeVideoIfPaused();
    }
    if (context != null) {
      context.unregisterKeyBackEventListener(this);
    }
  }

  public int getPlayState() {
    return playState;
  }

  public View getRootView() {
    return rootLayout;
  }

  /**
   * Only detaches the bag views from the bar; the fields keep their references, so later
   * visibility changes act on the detached views. Any exception is ignored.
   */
  public void removeButtons() {
    try {
      if (rootLayout != null && bagText != null) {
        rootLayout.removeView(bagText);
      }
      if (rootLayout != null && bagIcon != null) {
        rootLayout.removeView(bagIcon);
      }
    } catch (Throwable ignore) {
    }
  }

  /**
   * Hides the bar, forgets the captured play state and closes the list without resuming playback.
   */
  public void hideRootView() {
    rootLayout.setVisibility(View.GONE);
    playState = -1;
    closeViewEvent(false);
  }

  /**
   * With predisplay on, the bar's buttons are recomputed; with it off, the bar is hidden just as
   * in hideRootView.
   */
  public void refreshOrHide() {
    if (context.needPredisplayInteractiveRightBar()) {
      // 是否显示自定义的icon,如果没设置,就不动
      updateInteractiveViews();
    } else {
      rootLayout.setVisibility(View.GONE);
      playState = -1;
      closeViewEvent(false);
    }
  }

  /**
   * Stays false until a successful response has created all three components.
   */
  public boolean isComponentShowing() {
    boolean version2Check = normalComponent != null && portraitComponent  != null && landscapeComponent != null;
    return version2Check && (normalComponent.isShowing() || portraitComponent.isShowing() | landscapeComponent.isShowing());
  }

  public void onAppreciateClick() {
    if (pending) {
      return;
    }
  }

  /**
   * The state is captured only when playState is -1, so reopening the list after this controller
   * paused the video does not overwrite "playing" with "paused". Example: video playing, so
   * playState is 1 and the video is paused; a second open keeps 1, and closing resumes.
   */
  public void syncPlayState() {
    if (this.playState == -1) {
      this.playState = context.getVideo().getVideoState();
    }
    // 1: 播放中, 2: 已暂停
    if (playState == 1 && context.getVideo().getVideoState() != 2) {
      context.getVideo().pauseVideo();
    }
  }

  /**
   * Resumes only when the captured state was 1, then always resets to -1; a list opened on a
   * paused video (state 2) leaves it paused on close.
   */
  public void resumeVideoIfPaused() {
    if (playState == 1) {
      context.getVideo().playVideo();
    }
    playState = -1;
  }

  /**
   * The back key is consumed only when a list is showing; closing the list then resumes the video
   * if it was playing.
   */
  @Override
  public boolean onBackKeyDown(final KeyEvent event) {
    final boolean isShowing = isComponentShowing();
    if(isShowing) {
      closeViewEvent(true);
    }
    return isShowing;
  }

  /**
   * First bag click: spinner plus request. Later clicks: reopen the list if it was shown;
   * otherwise, if no spinner is visible, the last request succeeded without items, so the no-items
   * tip shows again. While a request is in flight the click changes nothing. Every bag click is
   * logged.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == bagIcon.getId()) {
      // 隐藏tip显示
      if (tipView != null) {
        tipView.setVisibility(View.GONE);
      }
      if (!requesting) {
        requesting = true;
        showProgressView();
        requestGoodsList();
      } else if (goodsListShown) {
        showGoodsList();
      } else if (progressView == null || progressView.getVisibility() != View.VISIBLE) {
        showTip("当前视频无关联宝贝!");
      }
      Map<String, String> propertyMap = new HashMap<>();
      propertyMap.put("interact_object_type", "itemicon");
      propertyMap.put("actionResult", "1");
      trackUt("DWVideo",
          "Button",
          "videoInteract",
          context.getUTParams(),
          propertyMap);
    } else if (v.getId() == appreciateIcon.getId()) {
      onAppreciateClick();
    }
  }

  /**
   * An HTTP 200 error is treated as "no items" and any other code as a server problem; clearing
   * requesting lets the next bag click retry.
   */
  @Override
  public void onError(DWResponse response) {
    requesting = false;
    if (response.httpCode == 200) {
      showTip("当前视频无关联宝贝!");
    } else {
      showTip("抱歉,当前服务器开小差,请稍后再试!!");
    }
  }

  @Override
  public void loadMore() {

  }

  @Override
  public void onSuccess(DWResponse response) {
    handleResponse(response);
  }

  @Override
  public void onVideoClose() {
  }

  /**
   * Closes without resuming, so a finished video is not restarted when the list goes away.
   */
  @Override
  public void onVideoComplete() {
    if(isComponentShowing()) {
      playState = -1;
      closeViewEvent(false);
    }
  }

  @Override
  public void onVideoError(Object o, int i, int i1) {
    
  }

  @Override
  public void onVideoInfo(Object o, long l, long l1, long l2, Object o1) {
  }

  @Override
  public void onVideoPause(boolean b) {

  }

  @Override
  public void onVideoPrepared(Object o) {
  }

  @Override
  public void onVideoProgressChanged(int position, int duration, int percent) {

  }

  @Override
  public void onVideoSeekTo(int position) {

  }

  /**
   * Rechecks button and container visibility each time playback starts.
   */
  @Override
  public void onVideoPlay() {
    updateInteractiveViews();
  }

  /**
   * An open list is re-shown for the new screen type. Custom containers are hidden in both
   * full-screen types; in normal mode each one shows whenever a custom icon exists, without
   * consulting the show/hide list that updateInteractiveViews uses.
   */
  @Override
  public void onVideoScreenChanged(DWVideoScreenType currentScreenType) {
    if(isComponentShowing()) {
      landscapeComponent.showComponentView(context.screenType());
      normalComponent.showComponentView(context.screenType());
      portraitComponent.showComponentView(context.screenType());
    }
    if (!HivCommonUtils.isEnabledForScreen(context, context.getShowGoodsList(),
        context.getGoodsListFullScreenShown(), context.getOrangeGoodsListShown())) {
      bagIcon.setVisibility(View.GONE);
      bagText.setVisibility(View.GONE);
    } else {
      bagIcon.setVisibility(View.VISIBLE);
      bagText.setVisibility(View.VISIBLE);
    }
    if (DWVideoScreenType.LANDSCAPE_FULL_SCREEN == currentScreenType
            || DWVideoScreenType.PORTRAIT_FULL_SCREEN == currentScreenType) {
      if (bottomContainer != null) {
        bottomContainer.setVisibility(View.GONE);
      }
      if (upContainer != null) {
        upContainer.setVisibility(View.GONE);
      }
    } else {
      // 非全屏状态下,设置了自定义icon就显示
      if (bottomContainer != null && context.getRightIconAndLp(false) != null) {
        bottomContainer.setVisibility(View.VISIBLE);
      }
      if (upContainer != null && context.getRightIconAndLp(true) != null) {
        upContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onVideoStart() {
    // Same visibility refresh as onVideoPlay.
    updateInteractiveViews();
  }

  @Override
  public void openDetail(String url, String itemId, boolean isAuction) {
    // The URL opens only through the event adapter, but the detail event is logged even when no
    // adapter is set.
    if (context.getDWEventAdapter() != null) {
      context.getDWEventAdapter().openUrl(url);
    }
    if(context.mUTAdapter != null) {
      HashMap<String, String> params = new HashMap();
      params.put("interact_object_type", "itemicon");
      params.put("item_id", itemId);
      context.mUTAdapter.trackEvent("DWVideo", "Button", "videoGoDetail",
          context.getUTParams(), params);
    }
  }
  /**
   * Does nothing unless the context allows the interactive bar; the bar expose event is logged
   * only the first time it shows for this controller.
   */
  public void showInteractiveBar() {
    if(context.isShowInteractive()) {
      rootLayout.setVisibility(View.VISIBLE);
      updateInteractiveViews();
      if (!exposed) {
        HashMap propertyMap = new HashMap();
        propertyMap.put("interact_object_type", "itemicon");
        trackUt("Page_DWVideo_Button-videoShowInteract", "expose", null,
            context.getUTParams(), propertyMap);
        exposed = true;
      }
    }

  }
}
