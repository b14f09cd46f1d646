/*
 * Lets the user pick a delivery address from nearby points of interest or from a keyword search,
 * and returns it to the calling activity. Startup reads coordinates, a city and a mode flag from
 * the intent and builds the action bar and views. It then either queries nearby POIs with the
 * given coordinates or first gets a device fix, converted with AddressUtils.wgs84ToGcj02. The
 * first nearby POI fills a header row and the rest fill a list, while pressing the search key
 * queries POIs by keyword in the current city. Choosing any row copies the POI into addrInfo,
 * lonText and latText, turns them into a DeliverAddrProvider.ArriveAddressInfo and finishes with
 * RESULT_OK. The fields addressDetail, city and selectedPoi are shared between the network
 * callbacks and the click handlers, so the order in which they are set matters.
 */
package com.alibaba.triver.ebiz;

import android.Manifest;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.api.ebiz.R;
import com.alibaba.triver.ebiz.adapter.KeyWordSearchAdapter;
import com.alibaba.triver.ebiz.model.AddrInfo;
import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;
import com.alibaba.triver.ebiz.request.PoiKeyword;
import com.alibaba.triver.ebiz.request.PoiKeywordReq;
import com.alibaba.triver.ebiz.request.PoiKeywordRspData;
import com.alibaba.triver.ebiz.request.PoiNearby;
import com.alibaba.triver.ebiz.request.PoiNearbyReq;
import com.alibaba.triver.ebiz.request.PoiNearbyRspData;
import com.alibaba.triver.ebiz.utils.AddressUtils;
import com.alibaba.triver.ebiz.utils.DeliverAddrProvider;
import com.alibaba.triver.kit.api.network.CommonListener;

import java.util.List;

public class SearchAddressActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Supplies the app id and start parameters passed to both POI requests; it stays null when the
     * intent lacks it, and the requests then get nulls.
     */
    private StartClientBundle startBundle;
    // 城市
    private String city;
    //经度
    private double longitude;
    //纬度
    private double latitude;
    private ListView nearbyList, searchResultList;
    /**
     * Both adapters handle item clicks the same way; searchResultAdapter is appended to with
     * addData, while nearbyAdapter is replaced with setData.
     */
    private KeyWordSearchAdapter searchResultAdapter, nearbyAdapter;
    private EditText searchEditText;
    private ImageView clearButton;
    private TextView cancelButton;
    /**
     * locationErrorView reports a failed keyword search and holds the retry button;
     * locationError2View reports a failed or empty nearby search.
     */
    private View locationOnView, locationErrorView, currentLocationView, searchContainer, locationError2View, headerView;
    private TextView currentLocationNameView, currentLocationDetailView;
    private AddrInfo addrInfo;
    /**
     * Address text staged for fillAddressFromPoi, which copies it into addrInfo; it is set from
     * the tapped row or, for the header row, from the first nearby POI.
     */
    private String addressDetail;
    private Button retryButton;
    /**
     * Mirrors the search box text through textWatcher; handleEditorAction only queries when it is
     * non-empty.
     */
    private String keyword = null;
    /**
     * Page number for the keyword request, reset to 1 before each fresh search.
     */
    private int pageIndex = 1;
    /**
     * POI shown in the current-location header and returned when that header is tapped.
     */
    private WlcPoiNearbyInfo selectedPoi;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Only decides which action bar title is shown.
     */
    private boolean isEditMode;
    /**
     * Coordinate strings from the last POI passed to fillAddressFromPoi; they go into the result
     * in place of any coordinates on addrInfo.
     */
    private String lonText, latText;

    /**
     * Sets the defaults used when intent extras are absent: a fixed city name and zero
     * coordinates, which searchNearbyOrRequestLocation treats as unknown. The listener is built
     * once here, so requestLocation and onDestroy register and remove the same instance.
     */
    public SearchAddressActivity() {
        this.city = "北京";
        this.pageIndex = 1;
        this.keyword = null;
        this.addrInfo = new AddrInfo();
        this.addressDetail = null;
        this.selectedPoi = new WlcPoiNearbyInfo();
        this.longitude = 0.0D;
        this.latitude = 0.0D;
        this.lonText = null;
        this.latText = null;
        isEditMode = false;
        locationListener = new LocationListener() {
            public void onLocationChanged(Location loc) {
                // Handles the fix and then unregisters, so updates stop after the first one is
                // handled.
                onLocationResolved(loc);
                locationManager.removeUpdates(locationListener);
            }

            public void onProviderDisabled(String str) {
            }

            public void onProviderEnabled(String str) {
            }

            public void onStatusChanged(String str, int i, Bundle bundle) {
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the search box, which resetSearch makes unfocusable, switches to search mode:
        // the nearby area hides, the box becomes focusable again and the soft keyboard is toggled
        // open.
        if (id == R.id.gethome_search_term1) {
            hideKeyboard();
            cancelButton.setVisibility(View.VISIBLE);
            locationOnView.setVisibility(View.GONE);
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.clear_search1) {
            // Clearing the text also fires textWatcher, which sets keyword to the empty text;
            // results already shown stay on screen.
            keyword = "";
            searchEditText.setText("");
            clearButton.setVisibility(View.GONE);
        } else if (id == R.id.gethome_address_search_cencel_button1) {
            // Leaving search mode restores the nearby view and reruns the nearby lookup or the
            // location request.
            hideKeyboard();
            resetSearch();
            cancelButton.setVisibility(View.GONE);
        } else if (id == R.id.gethome_cur_location_address) {
            // addressDetail already holds selectedPoi's address once showNearbyResults has run, so
            // the header returns the first nearby POI.
            fillAddressFromPoi(selectedPoi);
            DeliverAddrProvider.ArriveAddressInfo addrInfo = buildArriveAddressInfo(this.addrInfo);
            returnAddressResult(this, addrInfo);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the activity without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triver_gethome_address_search_main);
        // Reading stops at the first exception, such as missing extras, and the exception is
        // dropped; values read before it are kept and the rest keep the constructor defaults. A
        // missing coordinate key reads as 0.0.
        try {
            longitude = getIntent().getExtras().getDouble("search_address_lon");
            latitude = getIntent().getExtras().getDouble("search_address_lat");
            String source = getIntent().getExtras().getString("search_address_city");
            // An absent or empty city falls back to the same default the constructor sets.
            if (source == null || source.isEmpty()) {
                source = "北京";
            }
            city = source;
            isEditMode = getIntent().getExtras().getBoolean("search_address_intry");
            getIntent().getExtras().getString("from");
        } catch (Exception mainException) {
        }

        //获取LocationManager对象
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        try {
            startBundle = BundleUtils.getParcelable(getIntent().getExtras(), "ariverStartBundle");
        } catch (Exception e) {
            RVLogger.e("WMLSearchAddressActivit", e);
        }


        // isEditMode must be read before initActionBar picks the title, and initViews must create
        // the views before loadNearbyAddresses touches them.
        initActionBar();
        initViews();
        loadNearbyAddresses();
    }

    /**
     * Nulling searchResultAdapter makes late keyword callbacks return early, and removing location
     * updates stops the listener from calling back into this activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.searchResultAdapter = null;
        this.nearbyAdapter = null;
        this.addrInfo = null;
        this.selectedPoi = null;
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.locationListener);
            this.locationManager = null;
        }

    }

    /**
     * Replaces the title with a centered custom view whose text is one of two fixed strings chosen
     * by isEditMode.
     */
    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(Gravity.CENTER);
        View custom = getLayoutInflater().inflate(R.layout.triver_gethome_search_actionbar, null);
        TextView textView = (TextView) custom.findViewById(R.id.gethome_home_actionbar_address_text);
        if (isEditMode) {
            textView.setText("修改地址");
        } else {
            textView.setText("添加新地址");
        }
        actionBar.setCustomView(custom, params);
    }

    /**
     * Finds and wires every view used later, so it must run before any search or location
     * callback. Both list adapters finish the activity with the tapped POI, and taps on the search
     * box go to onClick.
     */
    private void initViews() {
        searchContainer = findViewById(R.id.home_address_book_search);
        searchEditText = (EditText) searchContainer.findViewById(R.id.gethome_search_term1);
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Returning handleEditorAction's result lets actions it does not consume fall through to
        // the default editor behaviour.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return handleEditorAction(v, actionId, event);
            }
        });
        searchEditText.setOnClickListener(this);
        clearButton = (ImageView) searchContainer.findViewById(R.id.clear_search1);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        cancelButton = (TextView) searchContainer.findViewById(R.id.gethome_address_search_cencel_button1);
        cancelButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);
        locationOnView = findViewById(R.id.home_location_on);
        this.nearbyAdapter = new KeyWordSearchAdapter(this,
                new KeyWordSearchAdapter.OnAddressOptionListener() {
                    @Override
                    public void onItemLongClick(WlcPoiNearbyInfo location) {
                    }

                    @Override
                    public void onItemClick(WlcPoiNearbyInfo loc, int type, boolean status) {
                        // addressDetail must be set before fillAddressFromPoi, which reads it.
                        addressDetail = loc.getAddress();
                        fillAddressFromPoi(loc);
                        DeliverAddrProvider.ArriveAddressInfo addrInfo = buildArriveAddressInfo(
                            SearchAddressActivity.this.addrInfo);
                        returnAddressResult(SearchAddressActivity.this, addrInfo);
                    }
                });
        nearbyList = (ListView) locationOnView.findViewById(R.id.gethome_nearby_address_content);
        headerView = getLayoutInflater().inflate(R.layout.triver_gethome_address_search_list_header, null);
        // The header holds the current-location row and is added before setAdapter.
        nearbyList.addHeaderView(headerView);
        nearbyList.setAdapter(nearbyAdapter);

        searchResultAdapter = new KeyWordSearchAdapter(this,
                new KeyWordSearchAdapter.OnAddressOptionListener() {

                    @Override
                    public void onItemClick(WlcPoiNearbyInfo loc, int type, boolean status) {
                        addressDetail = loc.getAddress();
                        fillAddressFromPoi(loc);
                        DeliverAddrProvider.ArriveAddressInfo addrInfo = buildArriveAddressInfo(
                            SearchAddressActivity.this.addrInfo);
                        returnAddressResult(SearchAddressActivity.this, addrInfo);
                    }

                    @Override
                    public void onItemLongClick(WlcPoiNearbyInfo location) {
                    }
                });
        currentLocationView = headerView.findViewById(R.id.gethome_cur_location_address);
        currentLocationView.setOnClickListener(this);
        currentLocationNameView = (TextView) headerView.findViewById(R.id.gethome_cur_location_address_name);
        currentLocationDetailView = (TextView) headerView.findViewById(R.id.gethome_cur_location_address_detail);
        searchResultList = (ListView) findViewById(R.id.gethome_address_search_result);
        searchResultList.setAdapter(searchResultAdapter);
        locationErrorView = findViewById(R.id.home_location_error);
        retryButton = (Button) locationErrorView.findViewById(R.id.gethome_location_search_net_error_flush);
        // Retry repeats the keyword search from page 1 with an empty result list, using whatever
        // keyword is current.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchResultAdapter.clearData();
                pageIndex = 1;
                searchKeyword();
            }
        });
        locationError2View = findViewById(R.id.home_location_error2);
    }

    /**
     * Only afterTextChanged acts: it copies the text into keyword and shows the clear button only
     * while the text is non-empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            keyword = s.toString();
            if (keyword != null && !keyword.isEmpty()) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Copies addr into the result object, taking lon and lat from lonText and latText, so they
     * reflect the last POI passed to fillAddressFromPoi. A null addr gives null, and
     * returnAddressResult then does nothing.
     */
    private DeliverAddrProvider.ArriveAddressInfo buildArriveAddressInfo(AddrInfo addr) {
        if (addr != null) {
            DeliverAddrProvider.ArriveAddressInfo addrInfo = new DeliverAddrProvider.ArriveAddressInfo();
            addrInfo.addressid = addr.deliverId;
            addrInfo.name = addr.fullName;
            addrInfo.address = addr.addressDetail;
            addrInfo.city = addr.city;
            addrInfo.cityCode = addr.divisionCode;
            addrInfo.lon = lonText;
            addrInfo.lat = latText;
            addrInfo.tel = addr.mobile;
            addrInfo.status = 0;
            return addrInfo;
        } else {
            return null;
        }
    }

    /**
     * Leaves search mode: the box becomes unfocusable so the next tap reaches onClick, search
     * results and both error views hide, and the nearby lookup runs again.
     */
    private void resetSearch() {
        searchContainer.setVisibility(View.VISIBLE);
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        hideKeyboard();
        keyword = "";
        searchEditText.setText("");
        clearButton.setVisibility(View.GONE);
        searchResultList.setVisibility(View.GONE);
        locationErrorView.setVisibility(View.GONE);
        locationError2View.setVisibility(View.GONE);
        searchNearbyOrRequestLocation();
    }

    /**
     * Puts addressInfo in the extras under the key deliverSearch, sets RESULT_OK and finishes;
     * with a null activity or address nothing happens and the activity stays open.
     */
    private void returnAddressResult(Activity activity,
                                     DeliverAddrProvider.ArriveAddressInfo addressInfo) {
        if (activity != null && addressInfo != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("deliverSearch", addressInfo);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Consumes the seven listed editor actions by hiding the keyboard and returning true, and
     * returns false for any other action. Only IME_ACTION_SEARCH with a non-empty keyword starts a
     * query, after clearing old results and resetting to page 1.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_PREVIOUS
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_NULL) {
            hideKeyboard();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 1;
                if (keyword != null && !keyword.isEmpty()) {
                    searchResultAdapter.clearData();
                    searchKeyword();
                }
            }
            // Both branches consume the action; an empty keyword only keeps the clear button
            // hidden.
            if (keyword == null || keyword.isEmpty()) {
                clearButton.setVisibility(View.GONE);
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the stored coordinates when both are non-zero and city is set; otherwise it requests a
     * device location. A coordinate of exactly 0.0 counts as unknown, so a position on the equator
     * or the prime meridian also leads to a location request.
     */
    private void searchNearbyOrRequestLocation() {
        if (longitude == 0.0D || latitude == 0.0D || city == null) {
            requestLocation();
        } else {
            locationErrorView.setVisibility(View.GONE);
            locationError2View.setVisibility(View.GONE);
            locationOnView.setVisibility(View.VISIBLE);
            searchNearby(longitude, latitude);
        }
    }

    /**
     * Converts a device fix with AddressUtils.wgs84ToGcj02, stores the result in the fields and
     * starts a nearby search. The locals are reused: latitude2 first holds the raw latitude and
     * afterwards the converted longitude. For a converted pair {39.9, 116.4}, latitude ends as
     * 39.9 and latitude2 as 116.4, and searchNearby gets (116.4, 39.9) in its (longitude,
     * latitude) order.
     */
    private void onLocationResolved(Location loc) {
        double latitude = 0.0D;
        double longitude = 0.0D;
        double latitude2 = 0.0D;
        if (loc != null) {
            latitude2 = loc.getLatitude();
            longitude = loc.getLongitude();
            try {
                // the converted pair is {latitude, longitude}; latitude2 ends up holding the longitude
                double[] arr = AddressUtils.wgs84ToGcj02(latitude2, longitude);
                latitude = arr[0];
                latitude2 = arr[1];
            } catch (Exception exception) {
                RVLogger.e("WMLSearchAddressActivit", "onGDLocation: ", exception);
                // A failed conversion zeroes latitude2, which sends the method down the zero check
                // below.
                latitude2 = 0.0D;
            }
            // The fields are written even when a value is zero, so the next
            // searchNearbyOrRequestLocation asks for a location again.
            this.latitude = latitude;
            this.longitude = latitude2;
        }
        locationErrorView.setVisibility(View.GONE);
        locationError2View.setVisibility(View.GONE);
        // A null fix or a zero in either coordinate hides the nearby area without showing any
        // error view.
        if (latitude2 == 0.0D || latitude  == 0.0D) {
            locationOnView.setVisibility(View.GONE);
            return;
        }
        locationOnView.setVisibility(View.VISIBLE);
        searchNearby(latitude2, latitude);
    }

    /**
     * Shows the result list and queries POIs by keyword in the current city, 20 per page at
     * pageIndex. Results are appended, so callers clear the adapter first for a new search.
     */
    private void searchKeyword() {
        locationOnView.setVisibility(View.GONE);
        searchResultList.setVisibility(View.VISIBLE);
        locationErrorView.setVisibility(View.GONE);
        locationError2View.setVisibility(View.GONE);
        PoiKeywordReq request = new PoiKeywordReq(
            startBundle != null ? startBundle.appId: null,
            startBundle != null ? startBundle.startParams: null);
        request.city = city;
        request.key = keyword;
        request.page = pageIndex;
        request.offset = 20;
        request.extensions = true;
        new PoiKeyword(request, new CommonListener<PoiKeywordRspData, JSONObject>() {
            // status is 0 for a response with a POI list, 1 for a response without one and 2 for a
            // failure. Traced case by case, the condition below shows the error view only for
            // status 2, so empty or missing results leave the list visible.
            private void handleResult(List<WlcPoiNearbyInfo> pList, int status) {
                // The adapter is null after onDestroy, so a callback arriving later is ignored.
                if (searchResultAdapter == null) {
                    return;
                }
                if (pList != null && pList.size() > 0) {
                    searchResultAdapter.addData(pList);
                    searchResultAdapter.notifyDataSetChanged();
                }
                int count = searchResultAdapter.getCount();
                if (status != 1 && (status != 0 || pList == null || pList.size() > 0 || count != 0)) {
                    if (status == 2) {
                        searchResultList.setVisibility(View.GONE);
                        locationErrorView.setVisibility(View.VISIBLE);
                        locationError2View.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSuccess(PoiKeywordRspData response) {
                if (response != null && response.pois != null) {
                    handleResult(response.pois, 0);
                } else {
                    handleResult(null, 1);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg,
                          JSONObject rawRspData) {
                handleResult(null, 2);
            }
        }).execute();
    }

    /**
     * Copies the POI fields and the staged addressDetail into addrInfo. The location string is
     * read as a comma-separated pair with the longitude first, so "116.4,39.9" gives lonText
     * "116.4" and latText "39.9". A null or empty location keeps the previous lonText and latText.
     */
    private void fillAddressFromPoi(WlcPoiNearbyInfo poiNearbyInfo) {
        addrInfo.addressDetail = addressDetail;
        addrInfo.divisionCode = poiNearbyInfo.getAdcode();
        addrInfo.city = poiNearbyInfo.getCityname();
        addrInfo.area = poiNearbyInfo.getAdname();
        addrInfo.fullName = poiNearbyInfo.getName();
        if (poiNearbyInfo.getLocation() != null && !poiNearbyInfo.getLocation().isEmpty()) {
            String[] arr = poiNearbyInfo.getLocation().split(",");
            lonText = arr[0];
            latText = arr[1];
        }
    }

    /**
     * Called from onCreate; it takes the same path that resetSearch uses.
     */
    private void loadNearbyAddresses() {
        searchNearbyOrRequestLocation();
    }

    /**
     * Requests nearby POIs around the point with count 20. A response with at least one POI fills
     * the header and the list, while an empty response or a failure hides the nearby area and
     * shows locationError2View.
     */
    private void searchNearby(double longitude, double latitude) {
        PoiNearbyReq request = new PoiNearbyReq(
            startBundle != null ? startBundle.appId : null,
            startBundle != null ? startBundle.startParams : null);
        request.count = 20L;
        request.longitude = longitude;
        request.latitude = latitude;
        request.extensions = true;
        new PoiNearby(request, new CommonListener<PoiNearbyRspData, JSONObject>() {
            @Override
            public void onSuccess(PoiNearbyRspData response) {
                if (response != null && response.pois != null && response.pois.size() > 0) {
                    (SearchAddressActivity.this).showNearbyResults(response.pois);
                } else {
                    locationOnView.setVisibility(View.GONE);
                    locationError2View.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg,
                          JSONObject rawRspData) {
                locationOnView.setVisibility(View.GONE);
                locationError2View.setVisibility(View.VISIBLE);
            }
        }).execute();
    }

    /**
     * The first POI becomes the header and selectedPoi, and its city name replaces city, so later
     * keyword searches use it. The rest go to nearbyAdapter as a subList view of pois; a single
     * POI leaves the adapter's earlier data in place. Callers pass a non-empty list.
     */
    private void showNearbyResults(List<WlcPoiNearbyInfo> pois) {
        WlcPoiNearbyInfo curPoi = pois.get(0);
        currentLocationNameView.setText(curPoi.getName());
        currentLocationDetailView.setText(curPoi.getAddress());
        addressDetail = curPoi.getAddress();
        selectedPoi = curPoi;
        city = curPoi.getCityname();
        if (pois.size() > 1 && nearbyAdapter != null) {
            nearbyAdapter.setData(pois.subList(1, pois.size()));
        }
    }

    /**
     * Without the fine-location permission it asks for it with request code 115 and stops, and
     * onRequestPermissionsResult resumes. Otherwise it tries the last known fix from the enabled
     * providers in the order GPS, network, passive, and takes the first non-null one.
     */
    private void requestLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 115);
        } else {
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                bestLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

             if (bestLocation == null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                bestLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
              }


             if (bestLocation == null && providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                bestLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
              }

            // A cached fix is used at once and no updates are registered.
            if (bestLocation != null) {
                onLocationResolved(bestLocation);
                return;
            }

            // Updates come from the network provider, or from GPS when only GPS is enabled, with
            // at least 3000 ms and 0 m between them. The listener drops them after the first fix.
            locationManager.requestLocationUpdates(
                    providers.contains(LocationManager.GPS_PROVIDER)
                            && !providers.contains(LocationManager.NETWORK_PROVIDER)
                            ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
                    3000,
                    0,
                    locationListener);

        }
    }


    /**
     * Acts only on request code 115, the one requestLocation uses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 115)
        {
            // On a grant, requestLocation runs again and now reaches the provider branch.
            if (grantResults.length == 0)
            {
                // An empty result array, as when the permission request is interrupted, leaves the
                // screen as it is.
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                requestLocation();
            } else
            {
                // On a denial, API 23 and later show a cancelable dialog whose button opens the
                // intent from AddressUtils.getAppDetailsIntent; older versions only show a toast
                // with the same tips string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new AlertDialog.Builder(this).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(AddressUtils.getAppDetailsIntent(SearchAddressActivity.this));
                            dialog.dismiss();
                        }
                    }).setMessage(getString(R.string.triver_address_location_tips)).setCancelable(true).create().show();
                } else {
                    AddressUtils.showToast(this, getString(R.string.triver_address_location_tips));
                }
            }
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with nothing focused it does
     * nothing.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
