/*
 * Collects a new delivery address (contact name, mobile number, a picked location and free-text
 * detail), validates it and submits it through AddAddrBiz, then finishes with the saved address as
 * the activity result. The address is assembled in addrInfo from three sources: the two
 * TextWatchers, the nearby-POI lookup that follows a location fix, and the search screen's result
 * handled in onActivityResult. The longitude and latitude fields start from the intent extras and
 * are overwritten by a location fix or a search result. Those two fields, not addrInfo, are what
 * gets submitted and returned. The submit button is hidden while the search screen is open and is
 * shown again when an activity result comes back.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alibaba.triver.ebiz.model.AddrInfo;
import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;
import com.alibaba.triver.ebiz.request.AddAddrBiz;
import com.alibaba.triver.ebiz.request.AddAddrParams;
import com.alibaba.triver.ebiz.request.AddAddrRspData;
import com.alibaba.triver.ebiz.request.PoiNearby;
import com.alibaba.triver.ebiz.request.PoiNearbyReq;
import com.alibaba.triver.ebiz.request.PoiNearbyRspData;
import com.alibaba.triver.ebiz.utils.AddressUtils;
import com.alibaba.triver.ebiz.utils.DeliverAddrProvider;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;

import java.util.List;

public class AddAddressActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Root view; its touch listener dismisses the keyboard.
     */
    private View addressMainView;
    /**
     * Made visible again whenever a result returns from the search screen.
     */
    private View addressContentView;

    private EditText contactPersonEdit;
    private EditText phoneEdit;
    /**
     * Shows the name of the picked place; tapping it or the guide image opens the search screen.
     */
    private TextView selectLocText;
    private ImageView selectLocGuideImage;
    private EditText detailAddressEdit;
    private TextView addNewAddressButton;

    /**
     * Obtained at the end of onCreate; onDestroy unregisters the listener and clears this
     * reference.
     */
    private LocationManager locationManager;
    /**
     * Address being assembled, shared by the watchers, the POI callback, onActivityResult and the
     * submit path. onDestroy sets it to null, and the focus listeners check for that.
     */
    private AddrInfo addrInfo = new AddrInfo();
    /**
     * Coordinates used for submission and the result; 0 means unknown, so openSearchAddress passes
     * them on only when both are non-zero, and validateAddress warns when either is 0.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Sent to the search screen only when it and both coordinates are set.
     */
    private String city = null;

    /**
     * Chooses between the two result formats in returnResult.
     */
    private boolean returnFields = false;
    /**
     * Supplies appId and startParams to both network requests; when it is null, nulls are passed
     * instead.
     */
    private StartClientBundle startClientBundle;
    /**
     * Last place returned by the search screen; only its province, area and street reach the
     * result, through toArriveAddressInfo.
     */
    private DeliverAddrProvider.ArriveAddressInfo arriveAddressInfo = new DeliverAddrProvider.ArriveAddressInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triver_gethome_add_address_book_main);
        initActionBar();
        initViews();
        // All extras come from one bundle, so a missing bundle throws on the first read and leaves
        // the defaults (0, 0, null, false) in place. A missing key reads as 0, null or false.
        try {
            longitude = getIntent().getExtras().getDouble("addressAutoFillLon");
            latitude = getIntent().getExtras().getDouble("addressAutoFillLat");
            city = getIntent().getExtras().getString("addressAutoFillCity");
            returnFields = getIntent().getExtras().getBoolean("addressReturnFields");
            getIntent().getExtras().getString("from");
        } catch (Exception e) {
            RVLogger.e("TRiverAddAddress", "onCreate: ", e);
        }
        try {
            startClientBundle = (StartClientBundle) BundleUtils.getParcelable(getIntent().getExtras(), "ariverStartBundle");
        } catch (Exception e) {
            RVLogger.e("TRiverAddAddress", e);
        }
        // Fetched after initViews, so the view listeners are set up before any location work can
        // start.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing these and unregisters the listener so that a late fix cannot reach
        // handleLocation after teardown.
        arriveAddressInfo = null;
        addrInfo = null;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home (up) button closes the screen without setting a result.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One-shot listener: it handles the first fix and then unregisters itself, so only one POI
     * lookup is started per request.
     */
    private LocationListener locationListener = new LocationListener() {

        public void onLocationChanged(Location location) {
            handleLocation(location);
            locationManager.removeUpdates(locationListener);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Copies the contact name into addrInfo on every edit. When the text becomes empty, it saves
     * the current hint into the view's tag and blanks the hint, so updateHintOnFocus can restore
     * it later.
     */
    private TextWatcher fullNameWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            addrInfo.fullName = s.toString();
            if (addrInfo.fullName == null || (addrInfo.fullName != null && addrInfo.fullName.isEmpty())) {
                String text = contactPersonEdit.getHint().toString();
                contactPersonEdit.setTag(text);
                contactPersonEdit.setHint("");
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
    };


    /**
     * Same mechanism as fullNameWatcher, keeping addrInfo.mobile in sync with the phone field and
     * stashing its hint in the tag when the field is emptied.
     */
    private TextWatcher mobileWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            addrInfo.mobile = s.toString();
            if (addrInfo.mobile == null || (addrInfo.mobile != null && addrInfo.mobile.isEmpty())) {
                String text = phoneEdit.getHint().toString();
                phoneEdit.setTag(text);
                phoneEdit.setHint("");
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
    };


    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 114 is the request code that requestLocation uses. An empty grantResults array, as when
        // the request is cancelled, is handled as a denial.
        if (requestCode == 114) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-entering requestLocation now takes its permission-granted branch.
                requestLocation();
            } else {
                // On API 23 and later, the dialog's positive button opens the app's settings
                // screen so the user can grant location by hand; older versions only show a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new AlertDialog.Builder(this)
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(AddressUtils.getAppDetailsIntent(AddAddressActivity.this));
                                    dialog.dismiss();
                                }
                            }).setMessage(getString(R.string.triver_address_location_tips))
                            .setCancelable(true)
                            .create()
                            .show();
                } else {
                    AddressUtils.showToast(this, getString(R.string.triver_address_location_tips));
                }
            }
        }
    }

    /**
     * Checks the rules in order and shows a dialog for the first one that fails, returning false.
     * The only non-blocking check is the coordinate warning at the end. An empty name and a
     * one-character name get the same "too short" message. Lengths are counted in UTF-16 units.
     */
    private boolean validateAddress(AddrInfo ai) {
        //联系人2~15个字
        if (ai.fullName == null || ai.fullName.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(getString(R.string.triver_address_input_people_name_short))
                    .setCancelable(true)
                    .create()
                    .show();
            return false;
        }
        if (ai.fullName.length() < 2) {
            new AlertDialog.Builder(this)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(getString(R.string.triver_address_input_people_name_short))
                    .setCancelable(true)
                    .create()
                    .show();
            return false;
        }
        if (ai.fullName.length() > 15) {
            new AlertDialog.Builder(this)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(getString(R.string.triver_address_input_people_name_long))
                    .setCancelable(true)
                    .create()
                    .show();
            return false;
        }
        //手机号校验
        String tmp = null;
        // tmp holds the first character, or stays null for a missing or empty number.
        if (ai.mobile != null && ! ai.mobile.isEmpty())
            tmp = ai.mobile.substring(0, 1);
        // Requires exactly 11 characters starting with "1"; the other characters are not checked.
        // For example, "13812345678" passes, while "23812345678" and the 10-character "1381234567"
        // fail.
        if (ai.mobile == null || (ai.mobile != null && ai.mobile.isEmpty()) || ai.mobile.length() != 11 || tmp == null || tmp != null && ! tmp.equals("1")) {
            new AlertDialog.Builder(this)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(getString(R.string.triver_address_input_people_mobile_error))
                    .setCancelable(true)
                    .create()
                    .show();
            return false;
        }
        //详细地址校验
        String str = ai.addressDetail + detailAddressEdit.getText().toString();
        // Both the picked place (addressDetail) and the typed detail must be non-empty.
        if (ai.addressDetail == null || (ai.addressDetail != null && ai.addressDetail.isEmpty()) ||
                detailAddressEdit.getText().toString() == null || (detailAddressEdit.getText().toString() != null && detailAddressEdit.getText().toString().isEmpty())) {
            new AlertDialog.Builder(this)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(getString(R.string.triver_address_input_people_detail_address))
                    .setCancelable(true)
                    .create()
                    .show();
            return false;
        }
        if (str.length() > 30) {
            new AlertDialog.Builder(this)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage(getString(R.string.triver_address_input_people_max_detail_address))
                    .setCancelable(true)
                    .create()
                    .show();
            return false;
        }
        //经纬度为0时只提示，不拦截
        if (longitude == 0 || latitude == 0) {
            TriverToastUtils.showToast(this, "经纬度坐标为0, 可能无法添加该地址~");
        }
        return true;
    }

    /**
     * 查询周边
     */
    private void loadNearbyPoi(double lon, final double lat) {
        // Asks for two POIs near the coordinates but uses only the first one.
        PoiNearbyReq req = new PoiNearbyReq(startClientBundle != null ? startClientBundle.appId : null
                , startClientBundle != null ? startClientBundle.startParams : null);
        req.count = 2;
        req.latitude = lat;
        req.longitude = lon;
        req.extensions = true;
        PoiNearby poiNearby = new PoiNearby(req,
                new CommonListener<PoiNearbyRspData, JSONObject>() {
                    @Override
                    public void onSuccess(PoiNearbyRspData rspData) {
                        // Fills the same addrInfo fields as onActivityResult, so whichever of the
                        // two arrives later decides the place. If the list is empty or the call
                        // fails, the label and addrInfo are left unchanged.
                        if (rspData != null) {
                            if (rspData.pois != null && rspData.pois.size() > 0) {
                                WlcPoiNearbyInfo info = rspData.pois.get(0);
                                selectLocText.setText(info.getName());
                                selectLocText.setGravity(Gravity.LEFT);
                                addrInfo.addressDetail = info.getName();
                                addrInfo.city = info.getCityname();
                                addrInfo.divisionCode = info.getAdcode();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorType, String errorMsg, JSONObject errorData) {
                        // need do nothing
                    }
                });
        poiNearby.execute();
    }

    private void addAddress(final AddrInfo addrInfo) {
        // The addrInfo parameter is the field object passed from onClick, so storing deliverId
        // below updates the shared address.
        AddAddrParams params = new AddAddrParams(startClientBundle != null ? startClientBundle.appId : null
                , startClientBundle != null ? startClientBundle.startParams : null);
        params.fullName = addrInfo.fullName;
        params.mobile = addrInfo.mobile;
        // Joins the picked place name and the typed detail with a single space.
        params.addressDetail = addrInfo.addressDetail + " " + detailAddressEdit.getText().toString();
        // Unknown coordinates are sent as "0.0".
        params.longitude = String.valueOf(longitude);
        params.latitude = String.valueOf(latitude);
        AddAddrBiz addAddrBiz = new AddAddrBiz(params, new CommonListener<AddAddrRspData, JSONObject>() {
            @Override
            public void onSuccess(AddAddrRspData rspData) {
                // A response without an addressId counts as a failure even though the request
                // itself succeeded.
                if (rspData != null && rspData.addressId != null) {
                    addrInfo.deliverId = rspData.addressId;
                    DeliverAddrProvider.ArriveAddressInfo deliveryAddressInfo = toArriveAddressInfo(addrInfo);
                    returnResult(AddAddressActivity.this, deliveryAddressInfo, returnFields);
                } else {
                    TriverToastUtils.showToast(AddAddressActivity.this, "添加新地址错误");
                }
            }
            @Override
            public void onFailure(String errorType, String errorMsg, JSONObject errorData) {
                TriverToastUtils.showToast(AddAddressActivity.this, errorMsg);
            }
        });
        addAddrBiz.execute();
    }

    /**
     * Without fine-location permission, it asks with code 114 and returns;
     * onRequestPermissionsResult calls back in here once permission is granted.
     */
    private void requestLocation() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    114);
        } else {
            // Looks for a last-known position from the enabled providers in the order GPS, then
            // network, then passive.
            List<String> providers = locationManager.getProviders(true);
            Location location = null;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null) {
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
            if (location == null) {
                if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
            }
            // Registers for network updates with a 3000 ms minimum interval and a 0 m minimum
            // distance. The listener removes itself after the first fix.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0, locationListener);
        }
    }

    // 隐藏键盘
    private void hideKeyboard(){
        // only when a view has focus
        View view = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initViews(){
        addressMainView = findViewById(R.id.add_address_main);
        // Returning false lets touches still reach the child views after the keyboard is hidden.
        addressMainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        addressContentView = findViewById(R.id.home_add_address_content);
        contactPersonEdit = (EditText)findViewById(R.id.home_add_address_contact_person_edit);
        contactPersonEdit.addTextChangedListener(fullNameWatcher);
        contactPersonEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (addrInfo != null) {
                    updateHintOnFocus(v, hasFocus, addrInfo.fullName);
                }
            }
        });
        contactPersonEdit.setOnClickListener(this);
        // Seeds the tag with fallback hint text, so updateHintOnFocus can read a non-null tag even
        // before any hint has been saved.
        contactPersonEdit.setTag("必填");

        phoneEdit = (EditText)findViewById(R.id.home_add_address_phone_edit);
        phoneEdit.addTextChangedListener(mobileWatcher);
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (addrInfo != null) {
                    updateHintOnFocus(v, hasFocus, addrInfo.mobile);
                }
            }
        });
        phoneEdit.setOnClickListener(this);
        phoneEdit.setTag("必填");
        selectLocText = (TextView)findViewById(R.id.home_add_address_select_loc);
        selectLocText.setOnClickListener(this);
        selectLocGuideImage = (ImageView)findViewById(R.id.home_add_address_select_loc_guide);
        selectLocGuideImage.setOnClickListener(this);
        detailAddressEdit = (EditText)findViewById(R.id.home_add_address_detail_bc_edit);
        detailAddressEdit.setOnClickListener(this);
        addNewAddressButton = (TextView)findViewById(R.id.home_address_book_add_newaddr_btn);
        addNewAddressButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch hides the keyboard first; the edit-field branches then take focus and
        // toggle the keyboard back on.
        int i = v.getId();
        if (i == R.id.home_add_address_contact_person_edit) {
            hideKeyboard();
            focusContactInput();
        } else if (i == R.id.home_add_address_phone_edit) {
            hideKeyboard();
            focusPhoneInput();
        } else if (i == R.id.home_add_address_select_loc) {
            hideKeyboard();
            openSearchAddress();
        } else if (i == R.id.home_add_address_select_loc_guide) {
            hideKeyboard();
            openSearchAddress();
        } else if (i == R.id.home_add_address_detail_bc_edit) {
            hideKeyboard();
            detailAddressEdit.setFocusable(true);
            detailAddressEdit.setFocusableInTouchMode(true);
            detailAddressEdit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (i == R.id.home_address_book_add_newaddr_btn && validateAddress(addrInfo)) {
            addrInfo.post = "000000"; // 默认邮编
            addAddress(addrInfo);
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // When the input method is active and the window's soft input mode equals
        // SOFT_INPUT_STATE_HIDDEN, back only hides the keyboard. Otherwise, back closes the screen
        // without a result.
        if (imm.isActive() && getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The edit is made focusable in touch mode before focus is requested, so requestFocus can
     * succeed. The toggle follows the hide in onClick and so normally brings the keyboard up.
     */
    private void focusContactInput(){
        contactPersonEdit.setFocusable(true);
        contactPersonEdit.setFocusableInTouchMode(true);
        contactPersonEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same steps as focusContactInput, for the phone field.
     */
    private void focusPhoneInput(){
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void openSearchAddress(){
        // The submit button stays hidden until onActivityResult shows it again.
        addNewAddressButton.setVisibility(View.GONE);
        // The position and city are passed only when all three are known, with
        // search_address_intry set to false. Otherwise the search screen gets an empty bundle and
        // no starting point. In both cases 1114 is the request code that onActivityResult matches.
        if (longitude != 0 && latitude != 0 && city != null) {
            Bundle bundle = new Bundle();
            bundle.putDouble("search_address_lon", longitude);
            bundle.putDouble("search_address_lat", latitude);
            bundle.putString("search_address_city", city);
            bundle.putBoolean("search_address_intry", false);
            Intent intent = new Intent(this, SearchAddressActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("ariverStartBundle", startClientBundle);
            startActivityForResult(intent, 1114);
        } else {
            Intent intent = new Intent(this, SearchAddressActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
            intent.putExtra("ariverStartBundle", startClientBundle);
            startActivityForResult(intent, 1114);
        }
    }

    /**
     * str is the value from addrInfo that the watchers keep in sync with the field. When the field
     * gains focus while empty, the hint moves into the tag and is blanked; when it gains focus
     * with text, the hint is restored from the tag. When an empty field loses focus, the hint is
     * restored. For example, focusing the empty contact field hides its hint, and leaving it empty
     * brings the hint back.
     */
    private void updateHintOnFocus(View v, boolean hasFocus, String str) {
        EditText editText = (EditText)v;
        if (hasFocus) {
            if (str == null || (str != null && str.isEmpty())) {
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            } else {
                editText.setHint(editText.getTag().toString());
            }
        } else {
            if (str == null || (str != null && str.isEmpty())) {
                editText.setHint(editText.getTag().toString());
            }
        }
    }

    //获取手机当前经纬度坐标
    private void handleLocation(Location location) {
        double longitude = 0;
        double latitude = 0;
        String cityName = null;
        if (location != null) {
            try {
                // The converted array is ordered [latitude, longitude]. If the conversion throws,
                // both values stay 0 and nothing is stored.
                double[] locations = AddressUtils.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
                latitude = locations[0];
                longitude = locations[1];
            } catch (Exception e) {
                RVLogger.e("TRiverAddAddress", "onGDLocation: ", e);
            }
        } else {
            cityName = "";
            latitude = 0d;
            longitude = 0d;
        }
        // The fields and the POI lookup are updated only when at least one coordinate is non-zero,
        // so a null location or a failed conversion leaves the earlier state untouched.
        if (longitude != 0 || latitude != 0) {
            AddAddressActivity.this.longitude = longitude;
            AddAddressActivity.this.latitude = latitude;
            city = cityName;
            loadNearbyPoi(longitude, latitude);
        }
    }

    /**
     * With returnFields false, the whole object is serialized under "deliverAddress"; otherwise
     * each value goes into its own string extra. If the activity or the address is null, nothing
     * is returned and the screen stays open.
     */
    private void returnResult(Activity activity, DeliverAddrProvider.ArriveAddressInfo deliveryAddressInfo, boolean returnFields) {
        if (activity != null && deliveryAddressInfo != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (! returnFields) {
                bundle.putSerializable("deliverAddress", deliveryAddressInfo);
            } else {
                bundle.putString("id", deliveryAddressInfo.id);
                bundle.putString("name", deliveryAddressInfo.name);
                bundle.putString("address", deliveryAddressInfo.address);
                bundle.putString("city", deliveryAddressInfo.city);
                bundle.putString("lon", deliveryAddressInfo.lon);
                bundle.putString("lat", deliveryAddressInfo.lat);
                bundle.putString("tel", deliveryAddressInfo.tel);
                bundle.putString("cityCode", deliveryAddressInfo.cityCode);
                bundle.putString("addressid", deliveryAddressInfo.addressid);
                bundle.putString("province", deliveryAddressInfo.province);
                bundle.putString("area", deliveryAddressInfo.area);
                bundle.putString("street", deliveryAddressInfo.street);
            }
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Replaces the default title with a centered custom layout that carries the screen's label.
     */
    private void initActionBar(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayShowCustomEnabled(true); //自定义TitleBar
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(Gravity.CENTER);
        LayoutInflater li = getLayoutInflater();
        View actionLayout = li.inflate(R.layout.triver_gethome_search_actionbar, null);
        TextView view = (TextView)actionLayout.findViewById(R.id.gethome_home_actionbar_address_text);
        view.setText("添加新地址");
        actionBar.setCustomView(actionLayout, layout);
    }

    /**
     * Name, place, city, code and phone come from addrInfo, and the coordinates come from the
     * activity fields. Province, area and street come from the last search result, or from the
     * instance created when the field was declared if no search result has come back.
     */
    private DeliverAddrProvider.ArriveAddressInfo toArriveAddressInfo(AddrInfo addrInfo) {
        if (addrInfo != null) {
            DeliverAddrProvider.ArriveAddressInfo deliverAddressInfo = new DeliverAddrProvider.ArriveAddressInfo();
            deliverAddressInfo.addressid = addrInfo.deliverId;
            deliverAddressInfo.name = addrInfo.fullName;
            deliverAddressInfo.address = addrInfo.addressDetail;
            deliverAddressInfo.city = addrInfo.city;
            deliverAddressInfo.cityCode = addrInfo.divisionCode;
            if (arriveAddressInfo != null) {
                deliverAddressInfo.province = arriveAddressInfo.province;
                deliverAddressInfo.area = arriveAddressInfo.area;
                deliverAddressInfo.street = arriveAddressInfo.street;
            }
            deliverAddressInfo.lon = String.valueOf(longitude);
            deliverAddressInfo.lat = String.valueOf(latitude);
            deliverAddressInfo.tel = addrInfo.mobile;
            deliverAddressInfo.status = 0;
            return deliverAddressInfo;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request 1114 that carries a "deliverSearch" object updates the
        // address.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1114) {
                if (intent == null) {
                    return;
                }
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                DeliverAddrProvider.ArriveAddressInfo addressInfo = (DeliverAddrProvider.ArriveAddressInfo)bundle.get("deliverSearch");
                if (addressInfo == null) {
                    return;
                }
                addrInfo.addressDetail = addressInfo.name;
                addrInfo.city = addressInfo.city;
                addrInfo.divisionCode = addressInfo.cityCode;
                arriveAddressInfo = addressInfo;
                // An empty string parses as 0. If the longitude parses but the latitude throws,
                // the longitude is kept and the latitude stays 0.
                double longitude = 0;
                double latitude = 0;
                try {
                    longitude = (TextUtils.isEmpty(addressInfo.lon)) ? 0 : new Double(addressInfo.lon);
                    latitude = (TextUtils.isEmpty(addressInfo.lat)) ? 0 : new Double(addressInfo.lat);
                } catch (Exception e) {
                    // malformed coordinates are ignored
                }
                // These overwrite any earlier location fix, even when the parsed values are 0.
                AddAddressActivity.this.longitude = longitude;
                AddAddressActivity.this.latitude = latitude;
                addressContentView.setVisibility(View.VISIBLE);
                addNewAddressButton.setVisibility(View.VISIBLE);
                selectLocText.setText(addrInfo.addressDetail);
                selectLocText.setGravity(Gravity.LEFT);
            }
        }
        // Runs for any result, including a cancel, and undoes the hiding done in
        // openSearchAddress.
        addressContentView.setVisibility(View.VISIBLE);
        addNewAddressButton.setVisibility(View.VISIBLE);
    }
}
