/*
 * Lets the user pick a delivery address, sends the choice back through a package-scoped broadcast
 * and then finishes. On create it reads launch extras, builds three lists and loads saved
 * addresses from the server: saved addresses with a current-location header, search history, and
 * keyword results. On each resume it registers network and GPS location listeners, converts the
 * first fix and asks for the nearest point of interest to show in the header. Typing runs
 * input-tip searches, while the keyboard search action or a history entry runs paged keyword
 * searches. A chosen saved address, point of interest or current location becomes an
 * ArriveAddressInfo passed to returnAddressResult, and the back key and home button broadcast a
 * cancel instead. Shared fields such as searchText, searchActive, pageIndex, loadingMore and
 * noMoreResults tie the text watcher, scroll listener and network callbacks together.
 */
package com.alibaba.triver.ebiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.api.ebiz.R;
import com.alibaba.triver.ebiz.adapter.DeliverAddrAdapter;
import com.alibaba.triver.ebiz.adapter.HistorySearchAdapter;
import com.alibaba.triver.ebiz.adapter.KeyWordSearchAdapter;
import com.alibaba.triver.ebiz.model.DeliverAddrInfo;
import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;
import com.alibaba.triver.ebiz.request.DeliverAddrBiz;
import com.alibaba.triver.ebiz.request.DeliverAddrListReq;
import com.alibaba.triver.ebiz.request.DeliverAddrListRspData;
import com.alibaba.triver.ebiz.request.InputTipsSearch;
import com.alibaba.triver.ebiz.request.InputTipsSearchReq;
import com.alibaba.triver.ebiz.request.InputTipsSearchRspData;
import com.alibaba.triver.ebiz.request.PoiIdSearch;
import com.alibaba.triver.ebiz.request.PoiIdSearchReq;
import com.alibaba.triver.ebiz.request.PoiIdSearchRspData;
import com.alibaba.triver.ebiz.request.PoiKeyword;
import com.alibaba.triver.ebiz.request.PoiKeywordReq;
import com.alibaba.triver.ebiz.request.PoiKeywordRspData;
import com.alibaba.triver.ebiz.request.PoiNearby;
import com.alibaba.triver.ebiz.request.PoiNearbyReq;
import com.alibaba.triver.ebiz.request.PoiNearbyRspData;
import com.alibaba.triver.ebiz.utils.AddressUtils;
import com.alibaba.triver.ebiz.utils.DeliverAddrProvider;
import com.alibaba.triver.kit.api.network.CommonListener;

import java.util.Arrays;
import java.util.List;

public class ChooseAddressActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback,View.OnClickListener {

    /**
     * Log tag for RVLogger calls; the address-list failure callback logs under the same literal
     * written out directly.
     */
    private static final String TAG = "WMLChooseAddress";

    /**
     * Current search-box text. Null means no search session has started or the last one was
     * cancelled, which differs from empty: the clear button sets it to empty, and history records
     * are reread on tap only when it is null.
     */
    private String searchText = null;
    /**
     * One-based page of keyword results. Each new keyword search resets it to 1, and the scroll
     * listener increments it before fetching the next page.
     */
    private int pageIndex = 1;
    /**
     * True until the history list has been filled for the current search session; the cancel
     * button sets it back so the next tap on the search box rereads the stored records.
     */
    private boolean historyPending = true;
    /**
     * True only after a nearby point of interest was found for the current fix. It decides whether
     * tapping the current-location row returns currentPoi or shows the settings dialog.
     */
    private boolean locationFound = false;
    /**
     * Nearest point of interest from the last successful nearby query, returned as the chosen
     * address when the current-location row is tapped.
     */
    private WlcPoiNearbyInfo currentPoi = new WlcPoiNearbyInfo();
    /**
     * Chooses what the net-error refresh button retries: the saved-address list while true, or
     * page 1 of the keyword search once a keyword request has failed.
     */
    private boolean addressListMode = true;
    /**
     * Checked in onResume to finish the screen; nothing shown here sets it.
     */
    private boolean finishOnResume = false;
    /**
     * Value of the deliverAddressId extra, handed to the saved-address adapter.
     */
    private String homeAddressId = null;
    /**
     * Set whenever the header shows the location-off state; retryLocation then opens a settings
     * dialog or screen instead of requesting a new fix.
     */
    private boolean locationPermissionMissing = false;
    /**
     * City sent with keyword and input-tip searches. It starts at this default and is replaced by
     * the city name of the nearest point of interest after a successful nearby query.
     */
    private String city = "北京";
    /**
     * Saved-address count from the last list load. -1 means not loaded yet, which makes
     * handleAddAddressRequest load the list first and decide afterwards.
     */
    private int addressCount = -1;
    /**
     * Request code that handleLocationPermission compares permission results against.
     */
    private int locationRequestCode = 113;
    /**
     * Value of the biztype extra, sent as the business field of the address-list request.
     */
    private int bizType = 0;

    private ListView deliveryAddressList;
    private DeliverAddrAdapter deliverAddrAdapter;
    private ListView historyListView;
    private HistorySearchAdapter historySearchAdapter;
    private ListView keywordListView;
    private KeyWordSearchAdapter keywordSearchAdapter;
    /**
     * True while a keyword page started by scrolling is in flight.
     */
    private boolean loadingMore;
    /**
     * These three are snapshots taken in onScroll and read in onScrollStateChanged to tell when
     * the list has reached its end.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    private int firstVisibleItem;
    private View historyFooterView;
    private View keywordFooterView;
    /**
     * Add-address text in the custom action bar. initActionBar gives it a click listener, but
     * initViews runs after it in onCreate, hides it and removes the listener.
     */
    private TextView addAddressText;
    private View searchBarView;
    private View curLocationPanel;
    private View historySearchRecord;
    private View keywordSearchRecord;
    private View searchErrorView;
    private View noResultView;
    private View netErrorView;
    private Button netErrorFlushButton;
    private View listHeaderView;
    private ImageView clearSearchIcon;
    private TextView cancelSearchButton;
    private EditText searchEditText;
    private View curLocationButton;
    private ImageView curLocationIcon;
    private TextView curLocationText;
    private TextView curLocationFailView;
    private TextView historyClearButton;
    private TextView historyAddressTitle;
    private View historyAddressLine;
    /**
     * System location service. Listeners are removed in onPause and onDestroy, and onDestroy also
     * sets this to null.
     */
    private LocationManager locationManager;
    /**
     * Coordinates of the last resolved fix after conversion. Both stay 0.0 when no fix was
     * obtained, which queryNearbyPoi treats as failure; they are also sent with tip searches and
     * the nearby-address request.
     */
    private double longitude;
    private double latitude;
    /**
     * Value of the "from" extra, passed to the nearby-address request.
     */
    private String fromSource;
    /**
     * App found through the start token of startBundle, or null without a bundle. It is passed as
     * the scope when reading and saving search history.
     */
    private App app;
    /**
     * Launch bundle whose appId and startParams go into every server request built here; each
     * request passes nulls when the bundle is absent.
     */
    private StartClientBundle startBundle;
    /**
     * From the launch extras. When false, the location header is not added to the list and
     * requestLocation returns at once.
     */
    private boolean showLocateAddress = true;
    private boolean showSearchAddress = true;
    /**
     * Set when a keyword page comes back empty after earlier results. The scroll listener then
     * requests no further pages until a new search resets it.
     */
    private boolean noMoreResults = false;

    /**
     * Shared by both location listeners so only the first fix after requestLocation is used;
     * volatile because both listener callbacks read and write it.
     */
    private volatile boolean locationReceived = false;

    /**
     * Watches the search box and runs a tip search after every non-empty edit, except an edit that
     * onHistorySelected caused.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every edit resets the text colour; result callbacks switch it back once something is
            // found.
            searchEditText.setTextColor(getResources().getColor(R.color.triver_address_list_item_text_color1));
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            searchText = editable.toString();
            // Empty text switches the screen to the history panel. This includes the setText("")
            // calls made by the clear and cancel buttons.
            if (searchText == null || searchText.isEmpty()) {
                clearSearchIcon.setVisibility(View.GONE);
                showHistoryOnly();
            } else {
                clearSearchIcon.setVisibility(View.VISIBLE);
            }

            // ignoreTextChange is a one-shot flag set by onHistorySelected, which runs its own
            // keyword search. It is cleared on the first change it suppresses, so later edits
            // search again.
            if (!ignoreTextChange) {
                startInputTipsSearch(searchText);
            } else {
                ignoreTextChange = false;
            }

        }
    };

    /**
     * Tapping a saved address returns it as the result; long clicks do nothing.
     */
    private DeliverAddrAdapter.OnAddressOptionListener addressOptionListener =
            new DeliverAddrAdapter.OnAddressOptionListener() {
                @Override
                public void onAddressSelected(DeliverAddrInfo address, int position) {
                    selectDeliverAddress(address, position);
                }

                @Override
                public void onAddressLongClick(DeliverAddrInfo address) {

                }
            };

    /**
     * Only selecting a history entry does anything: it reruns that term as a keyword search.
     */
    private HistorySearchAdapter.OnAddressOptionListener historyOptionListener =
            new HistorySearchAdapter.OnAddressOptionListener() {
                @Override
                public void onAddressAction(String address) {
                }

                @Override
                public void onAddressSelected(String address, int position) {
                    onHistorySelected(address, position);
                }
            };

    /**
     * One-shot flag read and cleared in afterTextChanged.
     */
    private boolean ignoreTextChange = false;

    private KeyWordSearchAdapter.OnAddressOptionListener keywordOptionListener =
            new KeyWordSearchAdapter.OnAddressOptionListener() {
                @Override
                public void onItemLongClick(WlcPoiNearbyInfo address) {
                }

                @Override
                public void onItemClick(WlcPoiNearbyInfo address, int position, boolean isPoi) {
                    // Entries flagged as points of interest are first looked up by id, and the
                    // first detailed result is returned; the current query is also saved to
                    // history. Other entries, such as plain tips, are returned as they are.
                    if (isPoi) {
                        searchPoiById(startBundle != null ? startBundle.appId : null, startBundle != null ? startBundle.startParams : null, address);
                        saveSearchHistory(app);
                    } else {
                        selectPoiAddress(address);
                    }
                }
            };

    /**
     * Listener for the network provider. The first fix after a request wins; any later callback
     * only unregisters the listener.
     */
    private LocationListener networkLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Whichever listener fires first sets locationReceived and unregisters itself. If the
            // GPS listener already won, this branch is skipped and this listener unregisters in
            // the else branch on its next fix.
            if (location != null && !locationReceived) {
                locationReceived = true;
                onLocationResolved(location);
                if (locationManager != null) {
                    locationManager.removeUpdates(networkLocationListener);
                }
            } else if (locationReceived && locationManager != null) {
                locationManager.removeUpdates(networkLocationListener);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Same first-fix-wins logic as networkLocationListener for the GPS provider; the two share
     * locationReceived.
     */
    private LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null && !locationReceived) {
                locationReceived = true;
                onLocationResolved(location);
                if (locationManager != null) {
                    locationManager.removeUpdates(gpsLocationListener);
                }
            } else if (locationReceived && locationManager != null) {
                locationManager.removeUpdates(gpsLocationListener);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * True while input tips, not keyword pages, fill the keyword list, so the scroll listener does
     * not page them. startInputTipsSearch sets it; the keyboard search action, clear and cancel
     * reset it.
     */
    private boolean searchActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom action bar is created before initViews, which later hides and unhooks its
        // add-address text.
        setContentView(R.layout.triver_gethome_location);
        initActionBar();
        homeAddressId = null;
        // All extras are read in one try block. A missing extras bundle or the first failing read
        // skips the remaining reads, leaves those fields at their defaults and only logs.
        try {
            homeAddressId = getIntent().getExtras().getString("deliverAddressId");
            bizType = getIntent().getExtras().getInt("biztype");
            fromSource = getIntent().getExtras().getString("from");
            getIntent().getExtras().getBoolean("showAddAddress", true);
            showSearchAddress = getIntent().getExtras().getBoolean("showSearchAddress", true);
            showLocateAddress = getIntent().getExtras().getBoolean("showLocateAddress", true);
        } catch (Exception e) {
            RVLogger.e(TAG, "onCreate: ", e);
        }
        try {
            // Read separately so a failure here does not affect the extras above. Without a
            // bundle, app stays null.
            startBundle = BundleUtils.getParcelable(getIntent().getExtras(),"ariverStartBundle");
            if (startBundle != null) {
                app = RVProxy.get(AppManager.class).findAppByToken(startBundle.startToken);
            }
        }catch(Exception e) {
            RVLogger.e(TAG, e);
        }
        this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        initViews();

        // The saved-address list starts loading here; location is requested separately in
        // onResume.
        refreshDeliverAddresses();
    }

    private void initViews() {
        if (addAddressText != null) {
            addAddressText.setVisibility(View.INVISIBLE);
            addAddressText.setOnClickListener(null);
        }
        this.searchBarView = findViewById(R.id.gethome_Address_search_bar);
        // Hides the search bar only; its views are still wired in initSearchBar.
        if (!showSearchAddress && searchBarView != null) {
            searchBarView.setVisibility(View.GONE);
        }

        initSearchBar();

        this.deliverAddrAdapter = new DeliverAddrAdapter(this, this.addressOptionListener);
        this.deliverAddrAdapter.setHomeAddressId(this.homeAddressId);
        this.deliveryAddressList = (ListView) findViewById(R.id.delivery_address_list);
        // The header is inflated even when it is not added to the list, so its child views can
        // still be looked up and wired below.
        this.listHeaderView = getLayoutInflater().inflate(R.layout.triver_gethome_address_list_header, null);
        if (showLocateAddress) {
            this.deliveryAddressList.addHeaderView(listHeaderView);
        }
        this.deliveryAddressList.setAdapter(this.deliverAddrAdapter);

        this.historySearchAdapter = new HistorySearchAdapter(this, this.historyOptionListener);
        this.historyListView = (ListView) findViewById(R.id.history_list_block);
        this.historyFooterView = getLayoutInflater().inflate(R.layout.triver_gethome_history_list_view_footer, null);
        // The history footer holds the clear-history button wired just below.
        this.historyFooterView.setVisibility(View.VISIBLE);
        this.historyListView.addFooterView(this.historyFooterView);
        this.historyListView.setAdapter(this.historySearchAdapter);
        this.historyClearButton = (TextView) historyFooterView.findViewById(R.id.history_clear);
        this.historyClearButton.setOnClickListener(this);

        this.keywordSearchAdapter = new KeyWordSearchAdapter(this, this.keywordOptionListener);
        this.keywordListView = (ListView) findViewById(R.id.keyword_list_block);
        this.keywordFooterView = getLayoutInflater().inflate(R.layout.triver_gethome_keyword_list_view_footer, null);
        // Keyword footer is a loading indicator, hidden until a search starts.
        this.keywordFooterView.setVisibility(View.GONE);
        this.keywordListView.addFooterView(this.keywordFooterView);
        this.keywordListView.setAdapter(this.keywordSearchAdapter);
        this.keywordListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Tip results are not paged.
                if(searchActive) {
                    return;
                }
                if(noMoreResults) {
                    return;
                }
                // Load the next page once the list is scrolled to the end and comes to rest
                if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE && !loadingMore) {
                    // loadingMore stays true until
                    // hideKeywordFooter runs on the response, which keeps at most one page request
                    // in flight.
                    loadingMore = true;
                    // A first visible item of 0 at the end of the list means everything fits on
                    // one screen, so the footer stays hidden while the next page loads; otherwise
                    // it is shown.
                    if (firstVisibleItem == 0) {
                        keywordFooterView.setVisibility(View.GONE);
                    } else {
                        keywordFooterView.setVisibility(View.VISIBLE);
                    }
                    pageIndex++;
                    searchPoiByKeyword();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
                // Example: first visible 12, 8 visible, total 20 (the total includes the footer)
                // gives lastVisibleItem 20, equal to totalItemCount, so the list is at its end.
                lastVisibleItem = firstVisible + visibleCount;
                totalItemCount = totalCount;
                firstVisibleItem = firstVisible;
            }
        });

        this.curLocationPanel = findViewById(R.id.gethome_cur_location);
        this.historySearchRecord = findViewById(R.id.history_search_record);
        this.keywordSearchRecord = findViewById(R.id.keyword_search_record);
        // These views are looked up in listHeaderView rather than the activity layout because the
        // header is a separately inflated view.
        this.curLocationButton = listHeaderView.findViewById(R.id.gethome_cur_location_btn);
        this.curLocationButton.setOnClickListener(this);
        this.curLocationIcon = (ImageView) listHeaderView.findViewById(R.id.gethome_cur_location_icon);
        this.curLocationText = (TextView) listHeaderView.findViewById(R.id.gethome_cur_location_text);
        this.curLocationFailView = (TextView) listHeaderView.findViewById(R.id.gethome_cur_location_fail);
        this.curLocationFailView.setOnClickListener(this);
        this.searchErrorView = findViewById(R.id.gethome_location_search_error);
        this.noResultView = findViewById(R.id.gethome_location_search_no_result);
        this.netErrorView = findViewById(R.id.gethome_location_search_net_error);
        this.netErrorFlushButton = (Button) findViewById(R.id.gethome_location_search_net_error_flush);
        this.netErrorFlushButton.setOnClickListener(this);
        this.historyAddressTitle = (TextView) listHeaderView.findViewById(R.id.gethome_history_address_tile);
        historyAddressLine = deliveryAddressList.findViewById(R.id.wml_address_history_address_line);
    }

    private void initSearchBar() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchEditText = (EditText)findViewById(R.id.gethome_search_term);
        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these actions hides the keyboard and is consumed. Other actions return
                // false and are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_PREVIOUS ||
                        actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_NULL) {
                    hideKeyboard();
                    // Only the search action starts a keyword search. It resets the panels, starts
                    // from page 1 with noMoreResults cleared, and clears searchActive so the
                    // scroll listener can page the results.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchActive = false;
                        searchErrorView.setVisibility(View.GONE);
                        noResultView.setVisibility(View.GONE);
                        netErrorView.setVisibility(View.GONE);
                        curLocationPanel.setVisibility(View.GONE);
                        historySearchRecord.setVisibility(View.GONE);
                        keywordFooterView.setVisibility(View.GONE);
                        keywordSearchRecord.setVisibility(View.GONE);
                        pageIndex = 1;
                        noMoreResults = false;
                        // With empty text nothing is searched, and every search panel stays
                        // hidden.
                        if (searchText != null && !searchText.isEmpty()) {
                            keywordSearchRecord.setVisibility(View.VISIBLE);
                            keywordFooterView.setVisibility(View.VISIBLE);
                            keywordSearchAdapter.clearData();
                            searchPoiByKeyword();
                            saveSearchHistory(app);
                        }
                    }
                    if(searchText == null || searchText.isEmpty()) {
                        clearSearchIcon.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEditText.setOnClickListener(this);
        clearSearchIcon = (ImageView) findViewById(R.id.clear_search);
        clearSearchIcon.setOnClickListener(this);
        // The clear icon appears only once there is text, and the cancel button only after the box
        // is tapped.
        clearSearchIcon.setVisibility(View.GONE);
        cancelSearchButton = (TextView) findViewById(R.id.gethome_address_search_cencel_button);
        cancelSearchButton.setOnClickListener(this);
        cancelSearchButton.setVisibility(View.GONE);
    }

    /**
     * On API 23 and above only the fine-location runtime permission is checked, and the header is
     * left unchanged. Below that, the GPS and network providers are checked; if both are off, this
     * switches the header to its location-off state itself before returning false.
     */
    private boolean checkLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                return false;
            }
        } else {
            LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkProviderEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gpsProviderEnabled && !networkProviderEnabled) {
                this.curLocationIcon.setImageResource(R.drawable.triver_address_location_button_icon_ray);
                SpannableString style = new SpannableString("未开启定位");
                style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.triver_address_manager_text_color2)), 0, style.length(), 0);
                this.curLocationText.setText(style);
                this.curLocationFailView.setVisibility(View.VISIBLE);
                this.curLocationFailView.setText("去开启定位");
                locationPermissionMissing = true;
                locationFound = false;
                return false;
            }
        }
        return true;
    }
    /**
     * Returns at once when the header is hidden. If location is unavailable,
     * onLocationResolved(null) renders the failure state. Otherwise it clears the location-off
     * state, shows progress text, resets locationReceived and registers both listeners with a 3000
     * ms minimum interval and 0 m minimum distance.
     */
    @SuppressLint({"MissingPermission"})
    private void requestLocation() {
        if(!showLocateAddress) {
            return;
        }
        if(!checkLocationEnabled()) {
            this.onLocationResolved(null);
            return;
        }
        Location location = null;
        List<String> providers = this.locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        if(providers.contains(LocationManager.PASSIVE_PROVIDER) && location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

        }
        locationPermissionMissing = false;
        this.curLocationFailView.setVisibility(View.GONE);
        this.curLocationText.setText("定位中…");
        // Reset before registering, so the first fix from either listener is accepted.
        locationReceived = false;
        this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, this.networkLocationListener);
        this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0, this.gpsLocationListener);

    }

    private void refreshDeliverAddresses() {
        reloadDeliverAddresses();
    }

    private void reloadDeliverAddresses() {
        reloadDeliverAddresses(false);
    }

    /**
     * Loads up to 100 saved addresses. When showAddAddress is true, the fresh count decides, like
     * handleAddAddressRequest, whether to open the add-address screen or show the limit toast.
     */
    private void reloadDeliverAddresses(final boolean showAddAddress) {
        this.curLocationPanel.setVisibility(View.VISIBLE);
        this.historyAddressTitle.setVisibility(View.VISIBLE);

        DeliverAddrListReq listReq = new DeliverAddrListReq(startBundle != null ? startBundle.appId : null, startBundle != null ? startBundle.startParams : null);
        listReq.maxCount = 100L;
        listReq.business = bizType;
        DeliverAddrBiz listRequest = new DeliverAddrBiz(listReq,
                        new CommonListener<DeliverAddrListRspData, JSONObject>() {
                    @Override
                    public void onFailure(String method, String errorCode, JSONObject object) {
                        RVLogger.e("WMLChooseAddress", "onMtopRequestException() called with: retCode = [" + method + "], retMsg = [" + errorCode + "]");
                    }

                    @Override
                    public void onSuccess(DeliverAddrListRspData response) {
                        // The adapter is null after onDestroy, so a late response is dropped.
                        if (deliverAddrAdapter == null) {
                            return;
                        }
                        if (response != null && response.result != null) {
                            deliverAddrAdapter.setData(response.result);
                            addressCount = response.result.size();
                            // Example: with showAddAddress true, 19 saved addresses open the add
                            // screen, while 20 show the limit toast.
                            if (showAddAddress && addressCount < 20) {
                                handleAddAddressRequest("", "");
                            } else if (showAddAddress) {
                                AddressUtils.showToast(ChooseAddressActivity.this, "地址达到上限，无法添加");
                            }
                        } else {
                            // A null response or null result counts as zero addresses and hides
                            // the history title.
                            addressCount = 0;
                            historyAddressTitle.setVisibility(View.GONE);
                        }
                    }
                });
        listRequest.execute();
    }

    /**
     * Requests one page for searchText in city at pageIndex, with offset 10 as the page size.
     * Results are appended, so callers clear the adapter before asking for page 1.
     */
    private void searchPoiByKeyword() {
        keywordSearchRecord.setVisibility(View.VISIBLE);
        PoiKeywordReq poiKeywordReq = new PoiKeywordReq(startBundle != null ? startBundle.appId : null, startBundle != null ? startBundle.startParams : null);
        poiKeywordReq.key = this.searchText;
        poiKeywordReq.offset = 10L;
        poiKeywordReq.page = pageIndex;
        poiKeywordReq.city = city;
        PoiKeyword poiKeywordRequest = new PoiKeyword(poiKeywordReq,
                        new CommonListener<PoiKeywordRspData, JSONObject>() {
                    @Override
                    public void onFailure(String method, String errorCode, JSONObject object) {
                        handleSearchResponse(null, 2);
                    }

                    @Override
                    public void onSuccess(PoiKeywordRspData response) {
                        if (response != null && response.pois != null) {
                            handleSearchResponse(response.pois, 0);
                        } else {
                            // A response without pois is passed on as status 0 with a null list.
                            // It falls to the last branch below, which only hides the footer.
                            handleSearchResponse(null, 0);
                        }
                    }

                    // status: 0 = response received, 1 = no result, 2 = request failed
                    private void handleSearchResponse(List<WlcPoiNearbyInfo> pois, int status) {
                        if (keywordSearchAdapter == null) {
                            return;
                        }
                        // Non-empty pages are appended to what the adapter already holds.
                        if(pois != null && pois.size() > 0) {
                            showSearchResults();
                            keywordSearchAdapter.addData(pois);
                            hideKeywordFooter();
                            keywordSearchAdapter.notifyDataSetChanged();
                            searchEditText.setTextColor(getResources().getColor(R.color.triver_address_list_item_text_color));
                        }

                        int count = keywordSearchAdapter.getCount();
                        // Status 0 with an empty list and an empty adapter means the first page
                        // found nothing.
                        if (status == 1 || (status == 0 && pois != null && pois.size() <= 0 && count == 0)) {
                            showNoResult();
                        } else if (status == 2) {
                            showNetError();
                            // A failure switches the net-error refresh button to retrying the
                            // keyword search.
                            addressListMode = false;
                        } else {
                            // Example: page 2 returns an empty list while the adapter holds 10
                            // results, so noMoreResults becomes true and paging stops.
                            if (status == 0 && count != 0 && pois != null && pois.size() <= 0) {
                                noMoreResults = true;
                            }
                            hideKeywordFooter();
                        }
                    }
                });
        poiKeywordRequest.execute();
    }

    /**
     * Empty text is ignored. Otherwise the search view replaces the location and history panels,
     * previous results are cleared, and searchActive blocks paging while tips are shown.
     */
    private void startInputTipsSearch(String queryText) {
        if (queryText == null || queryText.isEmpty()) {
            return;
        }
        searchActive = true;
        searchErrorView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        curLocationPanel.setVisibility(View.GONE);
        historySearchRecord.setVisibility(View.GONE);
        keywordSearchRecord.setVisibility(View.VISIBLE);
        keywordFooterView.setVisibility(View.VISIBLE);
        keywordSearchAdapter.clearData();
        fetchInputTips(queryText);
    }

    /**
     * Sends the query with city and the current coordinates, which are 0.0 when no fix was
     * resolved.
     */
    private void fetchInputTips(String query) {
        InputTipsSearchReq inputTipsSearchReq =
                new InputTipsSearchReq(startBundle != null ? startBundle.appId : null, startBundle != null ? startBundle.startParams : null);
        inputTipsSearchReq.key = query;
        inputTipsSearchReq.city = city;
        inputTipsSearchReq.latitude = latitude;
        inputTipsSearchReq.longitude = longitude;
        InputTipsSearch inputTipsSearchRequest = new InputTipsSearch(inputTipsSearchReq,
                        new CommonListener<InputTipsSearchRspData, JSONObject>() {
                    @Override
                    public void onFailure(String method, String errorCode, JSONObject object) {
                        // On failure only the footer is hidden; the cleared list stays empty with
                        // no error view.
                        hideKeywordFooter();
                    }

                    @Override
                    public void onSuccess(InputTipsSearchRspData response) {
                        if (keywordSearchAdapter == null) {
                            return;
                        }
                        if (response != null && response.tips != null && response.tips.size() > 0) {
                            showSearchResults();
                            // Tips replace the adapter content through setTipsData instead of
                            // being appended.
                            keywordSearchAdapter.setTipsData(response.tips);
                        }
                        hideKeywordFooter();
                    }
                });
        inputTipsSearchRequest.execute();
    }

    /**
     * Replaces the title with a centred custom view. getSupportActionBar must return an action
     * bar, so the theme has to provide one.
     */
    public void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams params =
                new ActionBar.LayoutParams(Gravity.CENTER);

        LayoutInflater inflater = getLayoutInflater();

        View v = inflater.inflate(R.layout.triver_gethome_change_address_actionbar, null);
        this.addAddressText = (TextView) v.findViewById(R.id.gethome_home_actionbar_add_address_text);
        this.addAddressText.setOnClickListener(this);

        actionBar.setCustomView(v, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Result of the add-address screen started with 1112 in handleAddAddressRequest. A
        // returned deliverAddress reloads the list.
        if (Activity.RESULT_OK == resultCode && requestCode == 1112) {

            // Each early return here also skips the final refresh below.
            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getExtras();
            DeliverAddrProvider.ArriveAddressInfo arrivedAddresssInfo = null;
            if (bundle == null) {
                return;
            }
            arrivedAddresssInfo = (DeliverAddrProvider.ArriveAddressInfo)bundle.get("deliverAddress");
            if (arrivedAddresssInfo == null) {
                return;
            }

            reloadDeliverAddresses();
        }

        // For request code 1113, a returned deliverManager entry is sent back as the chosen
        // address, with its name and id cleared first.
        if (Activity.RESULT_OK == resultCode && requestCode == 1113) {

            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getExtras();
            DeliverAddrProvider.ArriveAddressInfo arrivedAddresssInfo = null;
            if (bundle == null) {
                return;
            }
            arrivedAddresssInfo = (DeliverAddrProvider.ArriveAddressInfo) bundle.get("deliverManager");
            if(arrivedAddresssInfo == null) {
                return;
            }
            arrivedAddresssInfo.name = null;
            arrivedAddresssInfo.id = null;
            this.returnAddressResult(ChooseAddressActivity.this, arrivedAddresssInfo);
        }

        // Also reached for any other result, so the list reloads after every result that did not
        // return early. A 1112 result with an address therefore loads it twice.
        refreshDeliverAddresses();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gethome_home_actionbar_add_address_text) {
            // Fetches a nearby address first; its callback then runs handleAddAddressRequest.
            fetchNearbyDeliverAddress();
        } else if (v.getId() == R.id.history_clear) {
            // The stored records are overwritten and the history panel is hidden.
            String history = AddressUtils.getSearchRecords(this, app);
            if (history != null && !history.isEmpty()) {
                history = "";
            }
            AddressUtils.saveSearchRecords(history, this, app);
            historySearchRecord.setVisibility(View.GONE);
        } else if (v.getId() == R.id.gethome_cur_location_btn) {
            // Without a resolved point of interest, a non-cancelable dialog opens the app details
            // settings screen.
            if (!this.locationFound) {
                AlertDialog dialog = (new AlertDialog.Builder(this))
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ChooseAddressActivity.this.startActivity(AddressUtils.getAppDetailsIntent(ChooseAddressActivity.this));
                                dialog.dismiss();
                            }
                        })
                        .setMessage(this.getString(R.string.triver_address_location_tips))
                        .setCancelable(false).create();
                dialog.show();
            } else {
                this.returnAddressResult(ChooseAddressActivity.this, AddressUtils.poiToArriveAddressInfo(this.currentPoi));
            }
        } else if (v.getId() == R.id.gethome_cur_location_fail) {
            this.retryLocation();
        } else if (v.getId() == R.id.gethome_location_search_net_error_flush) {
            // Retries whichever request addressListMode says failed.
            if (this.addressListMode) {
                this.reloadDeliverAddresses();
            } else {
                this.keywordSearchAdapter.clearData();
                this.pageIndex = 1;
                this.searchPoiByKeyword();
            }
        } else if (v.getId() == R.id.gethome_search_term) {
            // Tapping the box makes it focusable and shows the cancel button; with empty text, the
            // history panel is shown.
            cancelSearchButton.setVisibility(View.VISIBLE);
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            if(searchText == null || searchText.isEmpty()) {
                showHistoryOnly();
            }

            // History is read only when searchText is null and historyPending is set, that is, on
            // the first tap after start or after cancel. Stored terms are split on '&'.
            if (searchText == null && this.historyPending) {
                this.historyPending = false;
                String history = AddressUtils.getSearchRecords(this, app);
                if (history != null && !history.isEmpty()) {
                    historySearchRecord.setVisibility(View.VISIBLE);
                    List<String> historyList = Arrays.asList(history.split("&"));
                    historySearchAdapter.setData(historyList);
                } else {
                    historySearchRecord.setVisibility(View.GONE);
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard for the newly focused box.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        } else if (v.getId() == R.id.clear_search) {
            // setText("") below triggers the watcher, which shows the history panel.
            // startInputTipsSearch ignores the empty text.
            searchActive = false;
            searchText = "";
            searchEditText.setText("");
            clearSearchIcon.setVisibility(View.GONE);

        } else if (v.getId() == R.id.gethome_address_search_cencel_button) {

            // setText has to come first: its watcher callback calls showHistoryOnly, and the lines
            // after it then restore the location panel and hide history.
            searchEditText.setText("");
            searchErrorView.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);
            netErrorView.setVisibility(View.GONE);
            curLocationPanel.setVisibility(View.VISIBLE);
            historySearchRecord.setVisibility(View.GONE);
            keywordSearchRecord.setVisibility(View.GONE);
            // Focus is turned off so the box returns to its pre-search state until it is tapped
            // again.
            searchEditText.setFocusable(false);
            searchEditText.setFocusableInTouchMode(false);
            historyPending = true;
            this.hideKeyboard();

            searchText = null;
            clearSearchIcon.setVisibility(View.GONE);
            cancelSearchButton.setVisibility(View.GONE);
            searchActive = false;
        }
    }

    /**
     * Runs when the failure text is tapped. With locationPermissionMissing set, API 23 and above
     * show the settings dialog only if the fine-location permission is still denied, and do
     * nothing otherwise; below 23 the location source settings open. Without the flag, a new fix
     * is requested.
     */
    private void retryLocation() {
        if (locationPermissionMissing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (this.checkSelfPermission(
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog dialog = (new AlertDialog.Builder(ChooseAddressActivity.this))
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ChooseAddressActivity.this.startActivity(AddressUtils.getAppDetailsIntent(ChooseAddressActivity.this));
                                    dialog.dismiss();
                                }
                            })
                            .setMessage(this.getString(R.string.triver_address_location_tips))
                            .setCancelable(false).create();
                    dialog.show();
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            this.requestLocation();
        }
    }

    /**
     * Null addresses are ignored; others are converted and returned.
     */
    private void selectDeliverAddress(DeliverAddrInfo address, int index) {
        if (address != null) {
            this.returnAddressResult(ChooseAddressActivity.this, AddressUtils.toArriveAddressInfo(address));
        }
    }

    /**
     * Only the error code and message from the provider reach handleAddAddressRequest; the
     * returned address is not used here. The request sends the current coordinates, which are 0.0
     * without a fix.
     */
    private void fetchNearbyDeliverAddress() {
        DeliverAddrProvider deliverAddrProvider = DeliverAddrProvider.getInstance();
        deliverAddrProvider.setListener(new DeliverAddrProvider.OnNearByDeliverAddrListener() {
            @Override
            public void onResult(DeliverAddrProvider.ArriveAddressInfo arriveAddressInfo, String errorCode, String errorMessage) {
                handleAddAddressRequest(errorCode, errorMessage);
            }
        });
        deliverAddrProvider.requestNearbyAddress(startBundle != null ? startBundle.appId : null, startBundle != null ? startBundle.startParams : null, this.longitude, this.latitude, null, fromSource);
    }

    private void handleAddAddressRequest(String errorCode, String errorMessage) {
        // This error code and message pair stops here without opening the add screen.
        if(errorCode.equals("FAIL_SYS_SESSION_EXPIRED") && errorMessage.equals("Session过期")) {
            return;
        }
        // The address count is unknown until the list has been loaded once
        if(addressCount == -1) {
            reloadDeliverAddresses(true);
            return;
        }

        // Example: 5 saved addresses open AddAddressActivity with request code 1112, handled in
        // onActivityResult; 20 or more show the limit toast.
        if (addressCount < 20) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("addressAutoFill", false);
            Intent intent = new Intent(ChooseAddressActivity.this, AddAddressActivity.class);
            intent.putExtra("ariverStartBundle", startBundle);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1112);
        } else {
            AddressUtils.showToast(this, "地址达到上限，无法添加");
        }
    }

    private void queryNearbyPoi() {
        this.curLocationFailView.setVisibility(View.GONE);
        // Both coordinates exactly 0.0 mean no fix was resolved, so the failure state is shown
        // without a request.
        if (this.longitude == 0.0D && this.latitude == 0.0D) {
            this.curLocationFailView.setVisibility(View.VISIBLE);
            this.curLocationFailView.setText("刷新一下");
            this.curLocationIcon.setImageResource(R.drawable.triver_address_location_button_icon_ray);
            this.curLocationText.setText("定位失败");
            this.curLocationText.setTextColor(this.getResources().getColor(R.color.triver_address_list_item_text_color));
            locationFound = false;
        } else {
            PoiNearbyReq req = new PoiNearbyReq(startBundle != null ? startBundle.appId : null, startBundle != null ? startBundle.startParams : null);
            // Only the single nearest point of interest is requested, with extended fields.
            req.count = 1L;
            req.longitude = this.longitude;
            req.latitude = this.latitude;
            req.extensions = true;
            PoiNearby poiNearbyRequest = new PoiNearby(req, new CommonListener<PoiNearbyRspData, JSONObject>() {
                        @Override
                        public void onFailure(String method, String errorCode, JSONObject object) {
                            curLocationFailView.setVisibility(View.VISIBLE);
                            curLocationFailView.setText("刷新一下");
                            curLocationIcon.setImageResource(R.drawable.triver_address_location_button_icon_ray);
                            curLocationText.setText("定位失败");
                            curLocationText.setTextColor(ChooseAddressActivity.this.getResources().getColor(R.color.triver_address_list_item_text_color));
                            locationFound = false;
                        }

                        @Override
                        public void onSuccess(PoiNearbyRspData response) {
                            if(response != null) {
                                List<WlcPoiNearbyInfo> pois = response.pois;
                                if(pois != null && pois.size() > 0) {
                                    // The first entry becomes currentPoi, and its city replaces
                                    // city for later searches.
                                    WlcPoiNearbyInfo poi = response.pois.get(0);
                                    curLocationText.setText(poi.getName());
                                    currentPoi = poi;
                                    curLocationIcon.setImageResource(R.drawable.triver_address_location_button_icon);
                                    curLocationText.setTextColor(ChooseAddressActivity.this.getResources().getColor(R.color.triver_address_title_bg2));
                                    locationFound = true;
                                    city = poi.getCityname();
                                    return;
                                }
                            }
                            // Reached when the response or its list is empty; shows the same
                            // failure state as onFailure.
                            curLocationFailView.setVisibility(View.VISIBLE);
                            curLocationFailView.setText("刷新一下");
                            curLocationIcon.setImageResource(R.drawable.triver_address_location_button_icon_ray);
                            curLocationText.setText("定位失败");
                            curLocationText.setTextColor(ChooseAddressActivity.this.getResources().getColor(R.color.triver_address_list_item_text_color));
                            locationFound = false;

                        }
                    });
            poiNearbyRequest.execute();
        }
    }

    /**
     * Converts a fix to stored coordinates, then either queries the nearby point of interest or
     * shows the location-off state.
     */
    private void onLocationResolved(Location location) {
        double lat = 0.0;
        double lng = 0.0;
        if (location != null) {
            try {
                // The helper returns a two-element array read as latitude at index 0 and longitude
                // at index 1.
                double[] wgsCoord = AddressUtils.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
                lat = wgsCoord[0];
                lng = wgsCoord[1];
            } catch (Exception e) {
                RVLogger.e(TAG, "onGDLocation: ", e);
                lng = 0.0;
            }
        }
        this.longitude = lng;
        this.latitude = lat;
        // Example: called with null from requestLocation, both coordinates stay 0.0 and
        // checkLocationEnabled fails again, so the else branch shows location-off. With a null
        // location but location enabled, queryNearbyPoi runs and shows the failure state.
        if ((this.longitude != 0.0D && this.latitude != 0.0D && location != null) || checkLocationEnabled()) {
            queryNearbyPoi();
        } else {
            this.curLocationIcon.setImageResource(R.drawable.triver_address_location_button_icon_ray);
            SpannableString style = new SpannableString("未开启定位");
            style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.triver_address_manager_text_color2)), 0, style.length(), 0);
            this.curLocationText.setText(style);
            this.curLocationFailView.setVisibility(View.VISIBLE);
            this.curLocationFailView.setText("去开启定位");
            locationPermissionMissing = true;
            locationFound = false;
        }
    }

    private void handleLocationPermission(int requestCode, int[] grantResults) {
        // This reacts only to the location request code; empty results (an interrupted request)
        // change nothing.
        if (requestCode == locationRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public void hideKeyboard() {
        if (ChooseAddressActivity.this.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(ChooseAddressActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the keyword list and hides every error view.
     */
    public void showSearchResults() {
        searchErrorView.setVisibility(View.GONE);
        noResultView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        keywordSearchRecord.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the network-error view in place of the keyword list; the same retry button then uses
     * addressListMode.
     */
    public void showNetError() {
        keywordSearchRecord.setVisibility(View.GONE);
        searchErrorView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-result view in place of the keyword list.
     */
    public void showNoResult() {
        keywordSearchRecord.setVisibility(View.GONE);
        searchErrorView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
    }

    /**
     * Called on every keyword and tip response. Clearing loadingMore lets the scroll listener
     * request the next page.
     */
    public void hideKeywordFooter() {
        keywordFooterView.setVisibility(View.GONE);
        loadingMore = false;
    }

    private void selectPoiAddress(WlcPoiNearbyInfo data) {
        DeliverAddrProvider.getInstance();
        // Null data is ignored; otherwise the point of interest is converted and returned.
        if (data != null) {
            this.returnAddressResult(ChooseAddressActivity.this, AddressUtils.poiToArriveAddressInfo(data));
        }

    }

    private void searchPoiById(String appId, Bundle startParams, final WlcPoiNearbyInfo chosenPoi) {
        // Without an id nothing happens, and no fallback selection is made. Request failures are
        // also ignored.
        if (chosenPoi.getId() == null || chosenPoi.getId().isEmpty()) {
            return;
        }
        PoiIdSearchReq poiIdSearchReq = new PoiIdSearchReq(appId, startParams);
        poiIdSearchReq.id = chosenPoi.getId();
        PoiIdSearch poiSearchRequest = new PoiIdSearch(poiIdSearchReq,
                        new CommonListener<PoiIdSearchRspData, JSONObject>() {
                            @Override
                            public void onFailure(String method, String errorCode, JSONObject object) {
                            }

                            @Override
                            public void onSuccess(PoiIdSearchRspData response) {
                                if (response != null && response.pois != null && response.pois.size() > 0) {
                                    WlcPoiNearbyInfo data = response.pois.get(0);
                                    ChooseAddressActivity.this.selectPoiAddress(data);
                                }
                            }
                        });
        poiSearchRequest.execute();
    }

    // Search history is kept as '&'-joined terms, newest first, at most 10 entries
    private void saveSearchHistory(Node node) {
        // Empty or null search text saves nothing.
        if (this.searchText != null && !this.searchText.isEmpty()) {
            String history = AddressUtils.getSearchRecords(ChooseAddressActivity.this, node);
            if (history != null) {
                if (!history.isEmpty()) {
                    List<String> historyList = Arrays.asList(history.split("&"));
                    // Example: stored "a&b" and search "c" give "c&a&b". A term already stored
                    // leaves the history unchanged and does not move it to the front.
                    if (!historyList.contains(this.searchText)) {
                        history = this.searchText + "&" + history;
                        // With ten stored terms, the prepended string holds eleven; cutting at the
                        // last '&' drops the oldest one.
                        if (historyList.size() == 10) {
                            history = history.substring(0, history.lastIndexOf("&"));
                        }
                    }
                } else {
                    history = this.searchText;
                }
            } else {
                history = this.searchText;
            }
            AddressUtils.saveSearchRecords(history, ChooseAddressActivity.this, node);
        }
    }

    private void onHistorySelected(String history, int index) {
        // Set before setText so the watcher skips its tip search; the keyword search below runs
        // instead.
        this.ignoreTextChange = true;
        this.searchText = history;
        this.searchEditText.setText(history);
        searchEditText.setTextColor(getResources().getColor(R.color.triver_address_list_item_text_color));
        Editable etable = searchEditText.getText();
        // Moves the caret to the end of the inserted term.
        Selection.setSelection(etable, etable.length());
        this.hideKeyboard();
        this.searchErrorView.setVisibility(View.GONE);
        this.noResultView.setVisibility(View.GONE);
        this.netErrorView.setVisibility(View.GONE);

        this.curLocationPanel.setVisibility(View.GONE);
        this.historySearchRecord.setVisibility(View.GONE);
        this.keywordSearchRecord.setVisibility(View.VISIBLE);
        // A history pick starts a fresh paged search from page 1.
        this.pageIndex = 1;
        this.noMoreResults = false;
        if (this.searchText != null) {
            this.keywordFooterView.setVisibility(View.VISIBLE);
            this.keywordSearchAdapter.clearData();
            this.searchPoiByKeyword();
        }
    }

    /**
     * Shows history in place of the location panel and keyword results.
     */
    private void showHistoryOnly() {
        curLocationPanel.setVisibility(View.GONE);
        historySearchRecord.setVisibility(View.VISIBLE);
        keywordSearchRecord.setVisibility(View.GONE);
    }

    /**
     * setPackage limits delivery to receivers in this app's own package. The intent carries
     * RESULT_OK, the address and the showAddress_page extra copied from the launching intent.
     * context is this activity at every call site, so the screen finishes after sending.
     */
    private void returnAddressResult(Activity context, DeliverAddrProvider.ArriveAddressInfo addressInfo) {

        if (context != null && addressInfo != null) {

            Intent intent = new Intent("com.taobao.triver.api.taobao.chooseAddress.Broadcast");
            intent.setPackage(getPackageName());
            intent.putExtra("resultCode", RESULT_OK);
            intent.putExtra("address", addressInfo);
            intent.putExtra("showAddress_page", this.getIntent().getStringExtra("showAddress_page"));
            sendBroadcast(intent);

            context.finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Adapters are set to null so network callbacks that check them return early. Location
        // updates are removed before the manager is released.
        super.onDestroy();
        DeliverAddrProvider.getInstance().reset();
        deliverAddrAdapter = null;
        historySearchAdapter = null;
        keywordSearchAdapter = null;
        currentPoi = null;
        if(this.locationManager != null) {
            this.locationManager.removeUpdates(this.gpsLocationListener);
            this.locationManager.removeUpdates(this.networkLocationListener);
            this.locationManager = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Broadcasts a cancel result and sets RESULT_CANCELED; returning super lets the default
        // back handling finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("com.taobao.triver.api.taobao.chooseAddress.Broadcast");
            intent.setPackage(getPackageName());
            intent.putExtra("showAddress_page", this.getIntent().getStringExtra("showAddress_page"));
            intent.putExtra("resultCode", RESULT_CANCELED);
            sendBroadcast(intent);
            setResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button broadcasts the same cancel result as the back key, then finishes.
        if (item.getItemId() == android.R.id.home) {

            Intent intent = new Intent("com.taobao.triver.api.taobao.chooseAddress.Broadcast");
            intent.setPackage(getPackageName());
            intent.putExtra("resultCode", RESULT_CANCELED);
            intent.putExtra("showAddress_page", this.getIntent().getStringExtra("showAddress_page"));
            sendBroadcast(intent);

            finish();
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listeners are removed while the screen is not in the foreground; onResume registers them
        // again through requestLocation.
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.gpsLocationListener);
            this.locationManager.removeUpdates(this.networkLocationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to handleLocationPermission, which starts a location request once
        // the permission is granted.
        handleLocationPermission(requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a fresh location attempt. This also covers returning from the
        // settings screens opened by the dialogs.
        this.requestLocation();

        if (finishOnResume) {
            finish();
        }
    }

}
