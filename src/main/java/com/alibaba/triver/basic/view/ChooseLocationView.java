/*
 * Shows a map, a search box and a place list, and lets the user pick a location that it hands to a
 * ViewStatusListener on confirm. On start it asks for one location fix and moves the camera there;
 * each camera move that finishes runs a nearby place search around the new centre, and the results
 * fill the list. Typing in the search box requests input tips, whose details come back through the
 * same result listener and replace the list. Picking an entry stores it and moves the camera there
 * without starting a new search. Scrolling the list shrinks or grows the map between 100dp and
 * 250dp, and the owner calls destory to release the map.
 */
package com.alibaba.triver.basic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.basic.api.AMapLocationClientManager;
import com.alibaba.triver.basic.api.R;
import com.alibaba.triver.basic.picker.library.util.ScreenUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

import utils.PoiSearchUtils;

public class ChooseLocationView extends FrameLayout implements View.OnClickListener, ChooseLocationListAdapter.LocationSelectedListener, AMap.OnCameraChangeListener, Inputtips.InputtipsListener {

	private static String TAG = "location_view";

	private ViewStatusListener statusListener;

	private TextureMapView textureMapView;

	/**
	 * Set while a resize animation runs, so scroll events cannot start a second resize on top of
	 * it.
	 */
	private boolean isScaleAnimation = false;

	private RecyclerView resultListView;

	private Marker centerMarker;

	/**
	 * Holds either a PoiItem or a Tip, whichever was picked last; stays null until the user picks
	 * an entry, and that null is what confirm passes on.
	 */
	private Object lastSelectedItem = null;

	private ImageView closeImage;

	private Button confirmButton;

	private TBEditText searchEditText;

	private TextView cancelButton;

	private ProgressBar progressBar;

	/**
	 * Replaced as a whole by every search result, never appended to.
	 */
	private List<PoiItem> dataList = new ArrayList<PoiItem>();

	public interface ViewStatusListener {

		void onCloseClicked();

		void onConfirmClicked(Object selectedItem);
	}

	/**
	 * 搜索结果监听
	 */
	private PoiSearchUtils.OnSearchResultListener poiSearchResultItemListener = new PoiSearchUtils.OnSearchResultListener() {
		// Both nearby searches and tip-detail searches report here, so whichever response arrives
		// last decides what the list shows.
		@Override
		public void onSearchResult(List<PoiItem> data, int pageCount) {

			RVLogger.e(TAG, "poi request on result = " + data + "\npageCount = " + pageCount);
			dataList = data;

			// Wraps the new list in a fresh data adapter each time; the list view picks it up in
			// updateDataInRecycleView.
			dataAdapter = new ChooseLocationListAdapter.PoiItemListDataAdapter(dataList);

			hideProgressBar();

			updateDataInRecycleView(pageCount);

		}
	};

	/**
	 * Called on every result and on a failed fix; the null check covers a call that comes before
	 * initProgressBar has run.
	 */
	private void hideProgressBar() {
		if (progressBar == null) {
			return;
		}
		progressBar.setVisibility(GONE);
	}

	/**
	 * Assigned only by the search result listener; updateDataInRecycleView installs it into the
	 * list.
	 */
	private ChooseLocationListAdapter.IChooseLocationListDataAdapter dataAdapter;

	public ChooseLocationView(Context context) {
		super(context);
		init();
	}

	public ChooseLocationView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChooseLocationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public ChooseLocationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	public void setStatusListener(ViewStatusListener statusListener) {
		this.statusListener = statusListener;
	}

	/**
	 * Builds a one-shot, high-accuracy request that also returns an address and does not put GPS
	 * first.
	 */
	private AMapLocationClientOption getLocationOption() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度
		option.setGpsFirst(false);// 设置不优先使用gps
		option.setNeedAddress(true);// 设置返回逆地理地址信息
		option.setOnceLocation(true);// 设置单次定位
		// setLocationProtocol is a static setter, so it sets the protocol for the location client
		// as a whole, not for this option object.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 设置网络请求的协议为HTTP
		return option;
	}

	/**
	 * Looks the map view up on first use and caches it; it returns null if called before
	 * initRootLayout has inflated the layout.
	 */
	private TextureMapView getMapView() {
		if (textureMapView == null) {
			textureMapView = (TextureMapView) findViewById(R.id.choose_location_map);
		}
		return textureMapView;
	}

	/**
	 * Both callers pass a null city and a centre taken from the camera; the empty keyword, radius
	 * 3000 and a single page of up to 50 results make this a nearby search.
	 */
	private PoiSearchUtils.PoiSearchRequest getRequest(double latitude, double longitude, String city) {
		PoiSearchUtils.PoiSearchRequest poiSearchRequest = new PoiSearchUtils.PoiSearchRequest();
		poiSearchRequest.setKeyword("");
		poiSearchRequest.setRadius(3000);
		poiSearchRequest.setLatitude(latitude);
		poiSearchRequest.setLongitude(longitude);
		poiSearchRequest.setCity(city);
		poiSearchRequest.setPageSize(50);
		poiSearchRequest.setPageNum(1);
		return poiSearchRequest;
	}

	private void hideCancelSearchButton() {
		cancelButton.setVisibility(GONE);
	}

	private void hideCenterMarker() {
		if (centerMarker == null) {
			return;
		}
		centerMarker.setVisible(false);
	}

	/**
	 * Any failure while hiding the keyboard is logged and ignored, so it does not stop the cancel
	 * flow.
	 */
	private void hideKeyBoard() {
		try {
			InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideMapView() {
		getMapView().setVisibility(GONE);
	}

	/**
	 * Clearing the map first leaves the centre marker as its only overlay; the marker is placed by
	 * screen pixels, not by coordinates.
	 */
	private void initCenterMarker() {
		getMapView().getMap().clear();

		MarkerOptions markerOption = new MarkerOptions();
		markerOption.draggable(false);
		markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon_2x));

		centerMarker = getMapView().getMap().addMarker(markerOption);

		updateMarkerPosition();
	}

	private void initListener() {

		closeImage = (ImageView) findViewById(R.id.choose_location_close_image);
		confirmButton = (Button) findViewById(R.id.choose_location_confirm_button);

		closeImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

	}

	/**
	 * onCreate must run on the map view before its map is used, which is why it comes before every
	 * getMap call here.
	 */
	private void initMapComponent() {

		final TextureMapView mapView = getMapView();
		mapView.onCreate(new Bundle());

		mapView.getMap().setOnCameraChangeListener(this);

		mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
		mapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
		mapView.getMap().getUiSettings().setZoomControlsEnabled(false);

		mapView.getMap().setLocationSource(new LocationSource() {
			@Override
			public void activate(OnLocationChangedListener onLocationChangedListener) {

			}

			@Override
			public void deactivate() {
			}
		});
		MyLocationStyle locationStyle = new MyLocationStyle();
		locationStyle.showMyLocation(false);// 不显示定位小蓝点
		locationStyle.myLocationType(0);

		mapView.getMap().setMyLocationStyle(locationStyle);

		// Turns on the my-location layer; the style above hides the location dot.
		mapView.getMap().setMyLocationEnabled(true);

		initCenterMarker();

	}

	private void initProgressBar() {
		progressBar = (ProgressBar) findViewById(R.id.choose_location_load_progress);
	}

	/**
	 * Inflating with a null parent ignores the layout's own root params, so match_parent is set
	 * here when the view is added.
	 */
	private void initRootLayout() {

		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_choose_location_page, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Making the root focusable gives the page a view other than the search box that can hold
		// focus.
		rootView.setFocusableInTouchMode(true);
		rootView.setFocusable(true);

		addView(rootView, params);
	}

	/**
	 * The cancel text starts hidden and only appears while the search box has focus.
	 */
	private void initSearchCancelButton() {
		cancelButton = (TextView) findViewById(R.id.choose_location_cancel_text);
		cancelButton.setOnClickListener(this);
		hideCancelSearchButton();
	}

	/**
	 * A text change requests input tips. Gaining focus enters search mode, which hides the map and
	 * shows the cancel text. A hidden keyboard clears focus and leaves search mode.
	 */
	private void initSearchComponent() {
		final TBEditText editText = (TBEditText) findViewById(R.id.choose_location_search_edit);
		searchEditText = editText;

		initSearchComponentIcon();

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Fires on every edit, so each keystroke sends its own tips request.
				startInputTipsSearch(editable.toString());
			}
		});
		editText.setKeyBordHideListener(new TBEditText.OnKeyBordHideListener() {
			@Override
			public void onKeyBoardHidden() {
				editText.clearFocus();
				onSearchEditTextCancel();
			}
		});
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					onSearchEditTextClick();
				}
			}
		});

		initSearchCancelButton();
	}

	/**
	 * Reused by searchUnFocus to put the icon back after searchFocus removes it; the bounds must
	 * be set because setCompoundDrawables uses a drawable's own bounds.
	 */
	private void initSearchComponentIcon() {
		Drawable drawable = getResources().getDrawable(R.mipmap.search_icon);
		drawable.setBounds(0, 0, ScreenUtil.dpToPx(16), ScreenUtil.dpToPx(16));//左上角为原点，宽高均为16dp

		searchEditText.setCompoundDrawables(drawable, null, null, null);//只放左边

		searchEditText.setCompoundDrawablePadding(ScreenUtil.floatDpToPx(6.5f));
	}

	/**
	 * The scroll listener resizes the map: a scroll of more than 30px one way shrinks it toward
	 * 100dp, and the other way grows it toward 250dp.
	 */
	private void initSearchItemList() {

		//结果列表
		resultListView = (RecyclerView) findViewById(R.id.choose_location_list);

		resultListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			int bigHeight = ScreenUtil.dpToPx(250);
			int smallHeight = ScreenUtil.dpToPx(100);

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// A negative dy means the content moved down, so the map grows; a positive dy
				// shrinks it.
				boolean isUpScroll = dy < 0;

				if (Math.abs(dy) > 30) {

					ViewGroup.LayoutParams params = getMapView().getLayoutParams();

					if (!isUpScroll) {//往上滑
						// Stops resizing once the map is at its limit; for example, a dy of 40
						// with the map already at 100dp does nothing.
						if (params.height <= smallHeight) {
							return;
						}
						startMapAnimationSmall();
					} else {
						if (params.height >= bigHeight) {
							return;
						}
						startMapAnimationBig();
					}
				}

			}
		});

		resultListView.setLayoutManager(new LinearLayoutManager(getContext()));

	}

	/**
	 * Moves the camera at a fixed zoom of 16. Once the move finishes, onCameraChangeFinish starts
	 * a nearby search unless the listener has been swapped out.
	 */
	private void moveCameraToLocation(double latitude, double longitude) {
		LatLng mapPosition = new LatLng(latitude, longitude);

		CameraUpdate position = CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
				.target(mapPosition)
				.zoom(16.0f)
				.build()
		);
		getMapView().getMap().animateCamera(position);
	}

	private void onItemSelectedToUpdateCamera(LatLonPoint latLng, String title) {

		LatLng mapPosition = new LatLng(latLng.getLatitude(), latLng.getLongitude());

		// Swaps in a no-op camera listener so that moving to the chosen item does not trigger a
		// nearby search that would replace the list. The original listener is restored once that
		// move finishes, so later camera moves refresh the list again.
		getMapView().getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				getMapView().getMap().setOnCameraChangeListener(ChooseLocationView.this);
			}
		});

		moveCameraToLocation(mapPosition.latitude, mapPosition.longitude);
	}

	/**
	 * Moving the camera here leads to the first nearby search through onCameraChangeFinish, and
	 * that search's result hides the progress bar.
	 */
	private void onLocation(AMapLocation location) {

		RVLogger.e(TAG, "onLocation  = " + location);

		moveCameraToLocation(location.getLatitude(), location.getLongitude());
	}

	/**
	 * Hides the soft keyboard first, then tells the search box it has been hidden.
	 */
	private void onSearchCanceled() {
		hideKeyBoard();
		searchEditText.notifyOnKeyBoardHide();
	}

	/**
	 * Leaves search mode: shows the map again, hides the cancel text and restores the plain border
	 * and icon.
	 */
	private void onSearchEditTextCancel() {
		reShowMapView();
		hideCancelSearchButton();
		searchUnFocus();
	}

	/**
	 * Enters search mode: the map is hidden so the list has more room, and the cancel text is
	 * shown.
	 */
	private void onSearchEditTextClick() {
		hideMapView();
		showCancelSearchButton();
		searchFocus();
	}

	private void reShowMapView() {
		getMapView().setVisibility(VISIBLE);
	}

	private void searchFocus() {
		Drawable drawable = getResources().getDrawable(R.drawable.view_choose_location_search_boarder_focus);
		searchEditText.setBackgroundDrawable(drawable);
		searchEditText.setCompoundDrawables(null, null, null, null);
	}

	private void searchUnFocus() {
		Drawable drawable = getResources().getDrawable(R.drawable.view_choose_location_search_boarder);
		searchEditText.setBackgroundDrawable(drawable);
		initSearchComponentIcon();
	}

	private void showCancelSearchButton() {
		cancelButton.setVisibility(VISIBLE);
	}

	/**
	 * Unlike hideCenterMarker this has no null check; its only callers are the animation end
	 * callbacks, which run after initCenterMarker has created the marker.
	 */
	private void showCenterMarker() {
		centerMarker.setVisible(true);
	}

	/**
	 * A null title clears any earlier title; the marker is also pinned again to the map centre.
	 */
	private void showMarker(String title) {
		if (centerMarker == null) {
			return;
		}
		centerMarker.setTitle(title);

		updateMarkerPosition();
	}

	/**
	 * 辅助输入搜索用
	 */

	private void startInputSearch(String inputKey) {
		CameraPosition currentPosition = getMapView().getMap().getCameraPosition();
		PoiSearchUtils.PoiSearchRequest poiSearchRequest = getRequest(currentPosition.target.latitude, currentPosition.target.longitude, null);
		poiSearchRequest.setBound(false);
		poiSearchRequest.setKeyword(inputKey);

		startRequestPoiData(poiSearchRequest, true);
	}

	/**
	 * The result arrives in onGetInputtips, because this view registers itself as the listener.
	 */
	private void startInputTipsSearch(String newText) {
		InputtipsQuery inputquery = new InputtipsQuery(newText, "");
		Inputtips inputTips = new Inputtips(getContext(), inputquery);
		inputTips.setInputtipsListener(this);
		inputTips.requestInputtipsAsyn();
	}

	/**
	 * Takes the shared location client and runs one fix; init passes null, so only the camera move
	 * reacts to the location.
	 */
	private void startLoadData(final LocationSource.OnLocationChangedListener changedListener) {

		final AMapLocationClient client = AMapLocationClientManager.getInstance().getClient(getContext());
		if (client == null) {
			return;
		}
		client.setLocationOption(getLocationOption());
		client.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {

				// Detaches and stops on the first callback, so each call yields at most one fix. A
				// null or failed location leaves the camera where it is and ends the loading.
				client.setLocationListener(null);
				client.stopLocation();

				if (location == null || location.getErrorCode() != 0) {
					hideProgressBar();
					return;
				}

				onLocation(location);

				if (changedListener != null) {
					changedListener.onLocationChanged(location);
				}

			}
		});
		// Starts after the listener is set, so the first callback always reaches it.
		client.startLocation();
	}

	/**
	 * Grows the map from 100dp to 250dp over 500ms. The ScaleAnimation leaves the view at full
	 * size; the visible change comes from the interpolator, which sets the height on each frame.
	 */
	private void startMapAnimationBig() {

		//api 小于 18 不支持
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return;
		}

		if (isScaleAnimation) {
			return;
		}

		// A hidden map, as in search mode, is not resized.
		if (this.getMapView().getVisibility() != View.VISIBLE) {
			return;
		}

		ScaleAnimation animation = new ScaleAnimation(1f, 1f, 1f, 1f);
		animation.setDuration(500l);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isScaleAnimation = true;

				// The marker is hidden during the resize because its pixel position depends on the
				// map height, which changes on every frame.
				hideCenterMarker();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isScaleAnimation = false;

				ViewGroup.LayoutParams params = getMapView().getLayoutParams();
				// Sets the exact final height, because the int cast in the interpolator can stop
				// short of the full 150dp step.
				params.height = ScreenUtil.dpToPx(250);
				getMapView().setLayoutParams(params);

				updateMarkerPosition();

				showCenterMarker();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		animation.setInterpolator(new LinearInterpolator() {
			@Override
			public float getInterpolation(float input) {
				ViewGroup.LayoutParams params = getMapView().getLayoutParams();
				// For example, at input 0.5 the step is (int)(150 * 0.5) = 75, so the height
				// becomes dpToPx(100) + dpToPx(75), about 175dp.
				int minusHeight = (int) ((250 - 100) * input);
				params.height = ScreenUtil.dpToPx(100) + ScreenUtil.dpToPx(minusHeight);
				getMapView().setLayoutParams(params);
				return super.getInterpolation(input);
			}
		});
		// Set before the start callback runs, so a scroll event that arrives in between is already
		// rejected.
		isScaleAnimation = true;
		getMapView().startAnimation(animation);

	}

	/**
	 * Mirror of startMapAnimationBig: it shrinks the map from 250dp to 100dp over 500ms, with the
	 * same guards and the same hiding of the marker.
	 */
	private void startMapAnimationSmall() {

		//api 小于 18 不支持
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return;
		}

		if (isScaleAnimation) {
			return;
		}

		if (this.getMapView().getVisibility() != View.VISIBLE) {
			return;
		}

		ScaleAnimation animation = new ScaleAnimation(1f, 1f, 1f, 1f);
		animation.setDuration(500l);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isScaleAnimation = true;

				hideCenterMarker();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isScaleAnimation = false;

				ViewGroup.LayoutParams params = getMapView().getLayoutParams();
				params.height = ScreenUtil.dpToPx(100);
				getMapView().setLayoutParams(params);

				updateMarkerPosition();

				showCenterMarker();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		animation.setInterpolator(new LinearInterpolator() {
			@Override
			public float getInterpolation(float input) {
				ViewGroup.LayoutParams params = getMapView().getLayoutParams();
				int minusHeight = (int) ((250 - 100) * input);
				// For example, at input 0.5 the height is dpToPx(250) - dpToPx(75), about 175dp;
				// at input 1.0 it reaches 100dp.
				params.height = ScreenUtil.dpToPx(250) - ScreenUtil.dpToPx(minusHeight);
				getMapView().setLayoutParams(params);
				return super.getInterpolation(input);
			}
		});
		isScaleAnimation = true;

		getMapView().startAnimation(animation);

	}

	/**
	 * Every request, whatever its kind, reports to the shared result listener.
	 */
	private void startRequestPoiData(PoiSearchUtils.PoiSearchRequest poiSearchRequest, boolean isSearch) {
		PoiSearchUtils.searchPoi(getContext(), poiSearchRequest, poiSearchResultItemListener);
	}

	/**
	 * Posted to the view's message queue. The first result creates the list adapter and registers
	 * this view as its selection listener; later results only swap in the new data adapter.
	 */
	private void updateDataInRecycleView(int pageCount) {

		post(new Runnable() {
			@Override
			public void run() {
				if (resultListView.getAdapter() == null) {
					ChooseLocationListAdapter adapter = new ChooseLocationListAdapter(dataAdapter);
					adapter.setLocationSelectedListener(ChooseLocationView.this);
					resultListView.setAdapter(adapter);

				} else {
					if (resultListView.getAdapter() instanceof ChooseLocationListAdapter) {
						((ChooseLocationListAdapter) resultListView.getAdapter()).setDataAdapter(dataAdapter);
					}
				}
			}
		});
	}

	/**
	 * Places the marker at half the screen width and halfway down to the map view's bottom edge,
	 * so it stays fixed on screen while the map pans under it.
	 */
	private void updateMarkerPosition() {

		if (centerMarker == null) {
			return;
		}
		centerMarker.setPositionByPixels(ScreenUtil.getScreenWidth() / 2, getMapView().getBottom() / 2);
	}

	/**
	 * The owner must call this when the view is discarded so the map view releases its resources.
	 */
	public void destory() {
		getMapView().onDestroy();
	}

	/**
	 * The order matters: the layout must be inflated before any findViewById, and the location
	 * request comes last so that the progress bar it may hide already exists.
	 */
	public void init() {

		initRootLayout();

		initSearchComponent();

		initMapComponent();

		initSearchItemList();

		initListener();

		initProgressBar();

		startLoadData(null);

	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

		// Re-pins the marker, whose title is cleared, before the search, since the map may have
		// resized since it was last placed.
		showMarker(null);

		PoiSearchUtils.PoiSearchRequest poiSearchRequest = getRequest(cameraPosition.target.latitude, cameraPosition.target.longitude, null);

		startRequestPoiData(poiSearchRequest, true);

	}

	/**
	 * Each clicked view matches at most one branch; a null status listener means close and confirm
	 * do nothing.
	 */
	@Override
	public void onClick(View view) {
		if (view == closeImage) {
			if (statusListener != null) {
				statusListener.onCloseClicked();
			}
		}
		if (view == confirmButton) {
			if (statusListener != null) {
				statusListener.onConfirmClicked(lastSelectedItem);
			}
		}
		if (view == cancelButton) {
			onSearchCanceled();
		}
	}

	/**
	 * 用于根据地址请求具体 PoiItem
	 */
	@Override
	public void onGetInputtips(List<Tip> result, int rCode) {
		// A null tip list is ignored. The tips are resolved to full places by searchPoiDetails,
		// and the result replaces the list through the shared listener.
		if (result == null) {
			return;
		}

		PoiSearchUtils.searchPoiDetails(getContext(), result, poiSearchResultItemListener);
	}

	/**
	 * Selecting from the list: if the map is hidden, the user was in search mode, so the search is
	 * ended; otherwise the map stays as it is.
	 */
	@Override
	public void onLocationSelected(PoiItem poiItem) {

		if (poiItem == null) {
			return;
		}

		lastSelectedItem = poiItem;

		onItemSelectedToUpdateCamera(poiItem.getLatLonPoint(), poiItem.getTitle());

		if (getMapView().getVisibility() == View.GONE) {
			onSearchCanceled();
		}
	}

	/**
	 * 用于根据地址建议点击选中地址
	 */
	@Override
	public void onLocationSelected(Tip tip) {

		// Picking a tip always ends search mode, since tips are only listed while searching.
		if (tip == null) {
			return;
		}

		lastSelectedItem = tip;

		onItemSelectedToUpdateCamera(tip.getPoint(), tip.getName());
		onSearchCanceled();
	}

}
