/*
 * Manages the cover shown over the video after playback, inside one full-size FrameLayout that
 * starts hidden. On each lifecycle change, onLifecycleChanged picks one path: hide everything,
 * render a Weex page from a URL stored on the context, show the HIV cover, reuse cached bean data,
 * or request recommendation data. Request results come back through onSuccess3, which builds three
 * components, one per screen type, all sharing one bean. onVideoScreenChanged re-shows the built
 * components for the new screen type, and release tears down the components and the Weex instance.
 */
package com.taobao.avplayer.interactivelifecycle.backcover;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWLifecycleType;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.IDWVideoLifecycleListener2;
import com.taobao.avplayer.common.IDWLifecycleListener;
import com.taobao.avplayer.common.IDWNetworkListener;
import com.taobao.avplayer.common.IDWRequestCallback;
import com.taobao.avplayer.component.client.DWBackCoverComponent;
import com.taobao.avplayer.component.client.DWHivBackCoverComponent;
import com.taobao.avplayer.component.weex.DWWXSDKInstance;
import com.taobao.avplayer.core.model.DWResponse;
import com.taobao.avplayer.core.protocol.DWInteractiveVideoObject;
import com.taobao.avplayer.interactivelifecycle.backcover.model.DWBackCoverBean;
import com.taobao.avplayer.interactivelifecycle.backcover.model.DWBackCoverModel;
import com.taobao.avplayer.interactivelifecycle.backcover.model.IDWBackCoverModel;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频背屏管理类 负责背屏组件的创建、显示和隐藏
 */
public class DWBackCoverManager implements IDWRequestCallback,
		IDWLifecycleListener, IDWVideoLifecycleListener2 ,IWXRenderListener{

	/**
	 * Sent as "recommendVideoPageSize" with every recommendation request.
	 */
	public static final int VIDEO_PAGE_SIZE = 6;// 一页加载多少推荐视频
	private DWContext context;
	private DWBackCoverBean bean;
	private FrameLayout container;
	private IDWBackCoverModel model;

	/**
	 * Set true just before a recommendation request and set false in onFailure; while it is true,
	 * later AFTER events show the existing components instead of sending another request.
	 */
	private boolean requesting = false;
	/**
	 * Becomes true when onSuccess3 accepts a bean or showHivBackCover runs, and false after
	 * onFailure; the AFTER branch uses it to choose between building views and showing what
	 * exists.
	 */
	private boolean dataReady;

	/** 三种屏幕类型对应的component */
	private DWBackCoverComponent normalComponent;
	private DWBackCoverComponent portraitComponent;
	private DWBackCoverComponent landscapeComponent;
	
	

	/**
	 * Created on first use in renderWXBackCover, reused for later renders, and destroyed in
	 * release.
	 */
	private WXSDKInstance wxInstance;

	/** HIV视频的背屏component */
	private DWHivBackCoverComponent hivComponent;

	private View wxView;

	/**
	 * The container is created hidden here, so getView() can be attached to a layout before any
	 * cover data exists.
	 */
	public DWBackCoverManager(DWContext context) {
		this.context = context;
		model = new DWBackCoverModel();
		this.context.getVideo().m(this);

		this.initContainer();

	}

	/**
	 * On success, parses the response and stores its back-cover Weex URL on the context; if
	 * parsing throws or the query fails while mScene is "taowa", a fixed URL is stored instead.
	 */
	private void requestBackCover(){
		this.context.queryInteractiveData(new IDWNetworkListener() {
			@Override
			public void onSuccess(DWResponse dwResponse) {
				try {
					DWInteractiveVideoObject interactive = new DWInteractiveVideoObject(dwResponse.data);
					context.setBackCoverWXUrl(interactive.getBackCoverWXUrl());
				} catch (Exception e) {
					if ("taowa".equals(context.mScene)){
						context.setBackCoverWXUrl("https://market.m.taobao.com/app/mtb/app-dwc-taowa/result?wh_weex=true");
					}
					e.printStackTrace();
				}
			}

			@Override
			public void onError(DWResponse dwResponse) {
				if ("taowa".equals(context.mScene)){
					context.setBackCoverWXUrl("https://market.m.taobao.com/app/mtb/app-dwc-taowa/result?wh_weex=true");
				}
				Log.d("TAG",dwResponse.toString());
			}
		},false);
	}

	/**
	 * Fields that are still null belong to components never built, so they are skipped.
	 */
	private void hideComponents() {
		if (normalComponent != null) {
			normalComponent.hideComponentView();
		}
		if (landscapeComponent != null) {
			landscapeComponent.hideComponentView();
		}
		if (portraitComponent != null) {
			portraitComponent.hideComponentView();
		}
		if (hivComponent != null) {
			hivComponent.g();
		}
	}

	/**
	 * Stays GONE until an AFTER lifecycle event decides to show the cover.
	 */
	private void initContainer() {
		container = new FrameLayout(context.getActivity());
		container.setVisibility(View.GONE);
	}

	/**
	 * 返回是否是hiv视频，true的话需要走对应的逻辑，false是普通视频
	 */
	private boolean hasCid() {
		// A non-empty mCid sends onLifecycleChanged and onVideoScreenChanged down the HIV path.
		return !TextUtils.isEmpty(context.mCid);
	}

	/**
	 * Passes this manager as the IDWRequestCallback, so the result arrives in onSuccess3 or
	 * onFailure.
	 */
	private void requestRecommend(Map<String, String> params) {
		model.a(context, params, this);
	}

	private void showComponents() {
		if (context == null) {
			return;
		}
		if (landscapeComponent != null) {
			landscapeComponent.showComponentView(context.screenType());
		}
		if (normalComponent != null) {
			normalComponent.showComponentView(context.screenType());
		}
		if (portraitComponent != null) {
			portraitComponent.showComponentView(context.screenType());
		}
		if (hivComponent != null) {
			hivComponent.l(context.screenType());
		}
	}

	@Override
	public void onSuccess3(Object object) {
		// Results that are not a DWBackCoverBean are ignored and leave dataReady unchanged.
		if (object == null || !(object instanceof DWBackCoverBean)) {
			return;
		}
		dataReady = true;
		// If the context's cached bean is complete, the new bean is used; if it exists but is
		// incomplete, the cached bean is kept and only the new data is copied into it; with no
		// cached bean the new one is used.
		if(context.getBackCover() != null && context.getBackCover().b() != null && context.getBackCover().b().isDataComplete()){
			bean = (DWBackCoverBean) object;
		}else if(context.getBackCover() != null && context.getBackCover().b() != null && !context.getBackCover().b().isDataComplete()){
			bean = context.getBackCover().b();
			bean.setData(((DWBackCoverBean) object).getData());
		}else{
			bean = (DWBackCoverBean) object;
		}
		// Each screen type gets its own component; all three are stacked full-size in the
		// container, and each is then shown for the current screen type.
		normalComponent = new DWBackCoverComponent(context, bean,
				DWVideoScreenType.NORMAL);
		portraitComponent = new DWBackCoverComponent(context, bean,
				DWVideoScreenType.PORTRAIT_FULL_SCREEN);
		landscapeComponent = new DWBackCoverComponent(context, bean,
				DWVideoScreenType.LANDSCAPE_FULL_SCREEN);

		// 每种屏幕类型分别render
		normalComponent.renderView();
		portraitComponent.renderView();
		landscapeComponent.renderView();

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(normalComponent.getView(), lp);
		container.addView(portraitComponent.getView(), lp);
		container.addView(landscapeComponent.getView(), lp);

		normalComponent.showComponentView(context.screenType());
		portraitComponent.showComponentView(context.screenType());
		landscapeComponent.showComponentView(context.screenType());

	}

	@Override
	public void onFailure(int i, DWResponse dwResponse) {
		// Clearing requesting here lets the next AFTER event send a new request.
		dataReady = false;
		requesting = false;
		container.setVisibility(View.GONE);
	}

	@Override
	public void onVideoPlay() {
		Log.d("DWBackCoverManager", "onVideoPlay");
	}

	@Override
	public void onVideoStart() {
		Log.d("DWBackCoverManager", "onVideoStart");
	}

	@Override
	public void onVideoError(Object o, int i, int i1) {
		Log.d("DWBackCoverManager", "onVideoError");
	}

	@Override
	public void onVideoComplete() {
		Log.d("DWBackCoverManager", "onVideoComplete");
	}

	@Override
	public void onVideoSeekTo(int i) {
		Log.d("DWBackCoverManager", "onVideoSeekTo");
	}

	@Override
	public void onVideoPause(boolean b) {
		Log.d("DWBackCoverManager", "onVideoPause");
	}

	@Override
	public void onVideoClose() {
		Log.d("DWBackCoverManager", "onVideoClose");
	}

	@Override
	public void onVideoScreenChanged(DWVideoScreenType dwVideoScreenType) {
		// For HIV videos only hivComponent is updated, and only when its j() check passes.
		if (hasCid()) {

			if (hivComponent != null && hivComponent.j()) {
				hivComponent.l(dwVideoScreenType);
			}

		} else {

			if (landscapeComponent != null && portraitComponent != null
					&& normalComponent != null) {
				// Components are re-shown only if one of them is already showing, so a hidden
				// cover stays hidden when the screen type changes.
				if (normalComponent.isShowing() || portraitComponent.isShowing() || landscapeComponent.isShowing()) {
					// 切屏时都重新渲染一下
					landscapeComponent.showComponentView(dwVideoScreenType);
					normalComponent.showComponentView(dwVideoScreenType);
					portraitComponent.showComponentView(dwVideoScreenType);
				}
			}

		}
	}

	@Override
	public void onVideoInfo(Object o, long l, long l1, long l2, Object o1) {
	}

	@Override
	public void onVideoProgressChanged(int i, int i1, int i2) {

	}

	@Override
	public void onVideoPrepared(Object o) {
		Log.d("DWBackCoverManager", "onVideoPrepared");
	}

	/**
	 * Destroys the three screen-type components and the Weex instance, then detaches wxView from
	 * its parent.
	 */
	public void release() {
		if (landscapeComponent != null) {
			landscapeComponent.destory();
		}
		if (normalComponent != null) {
			normalComponent.destory();
		}
		if (portraitComponent != null) {
			portraitComponent.destory();
		}
		if(wxInstance != null){
			wxInstance.destroy();
		}
		if(wxView != null && wxView.getParent() != null){
			try{
				((ViewGroup)wxView.getParent()).removeView(wxView);
				wxView = null;
			}catch (Throwable t){
				t.toString();
			}
		}
	}

	public View getView() {
		return container;
	}

	@Override
	public void onLifecycleChanged(DWLifecycleType dwLifecycleType) {
		// Runs on every lifecycle type, before the AFTER check: when f() returns 1, mScene is
		// "taowa" and the Weex cover is enabled, the back-cover URL is fetched again.
		if(context.getVideo().f() == 1 && "taowa".equals(context.mScene) && context.getShowWXBackCoverOrNot()){
			requestBackCover();
		}
		if (dwLifecycleType == DWLifecycleType.AFTER) {

			// When f() returns 3, 0 or 1, the AFTER event hides the cover and stops there.
			if (context != null
					&& context.getVideo() != null
					&& (context.getVideo().f() == 3
							|| context.getVideo().f() == 0 ||
								context.getVideo().f() == 1)) {
				container.setVisibility(View.GONE);
				hideComponents();
				return;
			}
			// In the "taowa" scene the Weex cover takes priority over isNeedBackCover and over the
			// native components.
			if(context != null && "taowa".equals(context.mScene) && context.getShowWXBackCoverOrNot() && !TextUtils.isEmpty(context.getBackCoverWXUrl())){
				renderWXBackCover(context.getBackCoverWXUrl());
				container.setVisibility(View.VISIBLE);
				return;
			}
			if (context != null && !context.isNeedBackCover()) {
				return;
			}
			container.setVisibility(View.VISIBLE);

			// For HIV videos without data the HIV cover is built; once data exists, a view from
			// getBackCover().a() replaces everything in the container.
			if (hasCid()) {
				if (!dataReady) {
					showHivBackCover();
					return;
				}
				showComponents();
				if(context.getBackCover() != null && context.getBackCover().a() != null){
					container.removeAllViews();
					container.addView(context.getBackCover().a(),new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					return;
				}
				if (dataReady) {
					showComponents();
				} else {
					showHivBackCover();
				}
			} else {

				// A bean kept from an earlier video while dataReady is false is rebuilt through
				// onSuccess3, which adds three new views to the container.
				if (bean != null && !dataReady) {
					// 使用旧视频的背屏
					onSuccess3(bean);
					return;
				}
				showComponents();
				if(context.getBackCover() != null && context.getBackCover().a() != null){
					container.removeAllViews();
					container.addView(context.getBackCover().a(),new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					return;
				}
				// A complete cached bean on the context is used directly, and no request is sent.
				if(context.getBackCover() != null && context.getBackCover().b() != null && context.getBackCover().b().isDataComplete()){
					if (!dataReady) {
						onSuccess3(context.getBackCover().b());
					}
					return;
				}
				if (requesting == false) {
					requesting = true;
					Map<String, String> params = new HashMap<>();
					// Example: with an incomplete cached bean the params are includeRecommendVideo
					// "2", includeFavorItem "1" and recommendVideoPageSize "6"; otherwise
					// includeRecommendVideo is "1".
					if(context.getBackCover() != null && context.getBackCover().b() != null && !context.getBackCover().b().isDataComplete()){
						params.put("includeRecommendVideo", 2 + "");
						params.put("includeFavorItem", "1");
					}else{
						params.put("includeRecommendVideo", 1 + "");
						params.put("includeFavorItem", "1");
					}
					params.put("recommendVideoPageSize",
							String.valueOf(VIDEO_PAGE_SIZE));
					requestRecommend(params);
				} else {
					showComponents();
				}

			}

		} else {
			// Every lifecycle type other than AFTER hides the container and the components.
			container.setVisibility(View.GONE);
			hideComponents();
		}
	}

	/**
	 * Does nothing for an empty URL; this manager is registered as the render listener once, when
	 * the instance is created. The container is set GONE here, and the AFTER caller then sets it
	 * VISIBLE right after the call.
	 */
	public void renderWXBackCover(String backCoverWXUrl) {
		if (context == null){
			return;
		}
		if(!TextUtils.isEmpty(backCoverWXUrl)){
			if (wxInstance == null) {
				wxInstance = new DWWXSDKInstance(context);
				wxInstance.registerRenderListener(this);
			}
			Map<String, Object> params = new HashMap<>();
			wxInstance.renderByUrl("DWBackCoverManager", backCoverWXUrl,params, "", WXRenderStrategy.APPEND_ONCE);
			container.setVisibility(View.GONE);
		}
	}

	/**
	 * 展示HIV的背屏组件
	 */
	public void showHivBackCover(){
		// Setting dataReady first makes later AFTER events for HIV videos go to showComponents.
		// Each call builds a new component and adds its f() view to the container.
		dataReady = true;
		hivComponent = new DWHivBackCoverComponent(context, context.screenType());
		hivComponent.k();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(hivComponent.f(), lp);
		hivComponent.l(context.screenType());
	}

}
