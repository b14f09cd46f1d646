/*
 * Shows one requested place on an AMap map, marks it, and lets the user jump the camera to a
 * separately supplied current position. In onCreate, readIntentExtras parses string extras into
 * fields, then initViews builds the map from those fields, so the parsing has to run first, and
 * savedMapState has to be set before initViews passes it to mapView.onCreate. The activity's
 * lifecycle callbacks are forwarded to mapView. Those calls rely on initViews always assigning
 * mapView, even on its fallback path.
 */
package com.alibaba.triver.alibaba.api.openlocation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.alibaba.api.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.io.Serializable;

public class AlibabaOpenLocationActivity extends AppCompatActivity {

    public static final String TAG = AlibabaOpenLocationActivity.class.getSimpleName();
    private TextureMapView mapView; // AMap 地图
    private FrameLayout mapLayout;
    /**
     * Zoom used both for the initial camera and for the current-location animation; defaults to 15
     * unless the "scale" extra parses as a float.
     */
    private float zoomLevel = 15;
    /**
     * A value of -1 in latitude or longitude marks a coordinate that was not supplied; initViews
     * tests for exactly -1 to decide whether to build a real map.
     */
    private double latitude = -1;
    private double longitude = -1;
    private String name = null;
    private String address = null;
    /**
     * Kept as raw strings and parsed only when the location button is tapped, so bad values
     * surface then rather than at startup.
     */
    private String currentLatitude;
    private String currentLongitude;
    private View myLocationButton;

    // Intent 附带的参数
    private Bundle extras;
    // State saved before the activity was recreated, passed on to mapView.onCreate
    private Bundle savedMapState;

    /**
     * Installs the info-window adapter first, then places a marker with the bundled drawable icon
     * at latLng and opens its info window if the map returned a marker.
     */
    private void addMarker2(LatLng latLng) {

        AMap aMap = mapView.getMap();
        MapInfoWindowAdapter adapter = new MapInfoWindowAdapter(this, name, address);
        aMap.setInfoWindowAdapter(adapter);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.triver_open_location_marker)));
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    /**
     * Moves the camera to the current position at zoomLevel. For example, "30.27" and "120.15"
     * become LatLng(30.27, 120.15). With "abc", the NumberFormatException is logged, location
     * stays null and the camera does not move.
     */
    private void animateToCurrentLocation() {
        // 没有当前位置就直接返回
        if (TextUtils.isEmpty(currentLatitude) || TextUtils.isEmpty(currentLongitude)) {
            return;
        }
        // 根据参数和对应值构建 latLng
        LatLng location = null;
        try {
            location = new LatLng(Double.valueOf(currentLatitude), Double.valueOf(currentLongitude));
        } catch (Exception exception) {
            RVLogger.w(Log.getStackTraceString(exception));
        }

        if (location == null) {
            return;
        }

        CameraUpdate cameraUpdate;
        // 创建地图cameraPosition
        CameraPosition cameraPosition = new CameraPosition.Builder().target(location).zoom(zoomLevel).build();
        cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mapView.getMap().animateCamera(cameraUpdate);
    }

    class Item implements Serializable {

        public String title;
        public String id;
    }

    // 读取 Bundle 参数
    private void readIntentExtras() {
        // Falls back to an empty Bundle so the containsKey calls below cannot hit a null. An empty
        // bundle then sends initViews down its fallback path.
        Bundle b = (getIntent() != null && getIntent().getExtras() != null) ? getIntent().getExtras() : new Bundle();
        extras = b;
        if (b.containsKey("longitude") && b.containsKey("latitude")) {
            try {
                // If latitude parses but longitude does not, latitude keeps its new value while
                // longitude stays -1, so initViews still treats the location as missing.
                latitude = Double.parseDouble(b.getString("latitude"));
                longitude = Double.parseDouble(b.getString("longitude"));
            } catch (Exception exception) {
                RVLogger.w(Log.getStackTraceString(exception));
            }
        }

        if (b.containsKey("scale")) {
            try {
                // On a parse failure zoomLevel keeps its previous value of 15.
                zoomLevel = Float.parseFloat(b.getString("scale"));
            } catch (Exception exception) {
                RVLogger.w(Log.getStackTraceString(exception));
            }
        }

        if (b.containsKey("name")) {
            name = b.getString("name");
        }

        if (b.containsKey("address")) {
            address = b.getString("address");
        }

        // The current position is stored only when both keys are present; otherwise both fields
        // stay null and the location button does nothing.
        if (b.containsKey("currentLatitude") && b.containsKey("currentLongitude")) {
            currentLatitude = b.getString("currentLatitude");
            currentLongitude = b.getString("currentLongitude");
        }

        // Looks up the app label resource; the resulting string is discarded, and any failure is
        // only logged.
        try {
            //获取包信息
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(
                    getPackageName(),
                    0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            //这里根据资源id获取字符串
            getResources().getString(labelRes);
        } catch (Throwable e) {
            RVLogger.w(TAG, Log.getStackTraceString(e));
        }

    }

    private void enableMyLocation() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.triver_open_location_current_location));
        // Location layer updates on an interval of 1000, drawn with the bundled current-location
        // icon.
        locationStyle.interval(1000);
        locationStyle.myLocationType(5);
        final AMap map = mapView.getMap();
        map.setMyLocationStyle(locationStyle);
        map.setMyLocationEnabled(true);
    }

    // 初始化地图和控件
    private void initViews() {
        mapLayout = findViewById(R.id.open_location_map_layout);
        myLocationButton = findViewById(R.id.triver_open_location_mylocation);
        initActionBar();
        // Without usable extras or coordinates, a bare TextureMapView is created only so that the
        // lifecycle forwards have an object to call. That view gets no onCreate, is never added to
        // the layout, and has no marker or button listener.
        if (extras == null || extras.isEmpty() || latitude == -1 || longitude == -1) {
            mapView = new TextureMapView(this);
            return;
        }

        AMapOptions mapOptions = new AMapOptions();
        // 不显示地图自带的缩放按钮
        mapOptions.zoomControlsEnabled(false);
        LatLng latLng = new LatLng(latitude, longitude);
        // 创建地图cameraPosition
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(zoomLevel).build();
        // 构建地图MapOptions
        mapOptions.camera(cameraPosition);
        mapView = new TextureMapView(this, mapOptions);
        // Restores map state that onSaveInstanceState wrote into the previous instance's bundle,
        // or receives null on a first launch.
        mapView.onCreate(savedMapState);

        // 点击 info 窗口事件
        mapView.getMap().setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        });

        mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the map's default marker-click handling in place.
                return false;
            }
        });

        mapLayout.addView(mapView);

        // The map view is added after the button, so it would cover the button unless the button
        // is raised again here.
        myLocationButton.bringToFront();

        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateToCurrentLocation();
            }
        });


        // The marker and the location layer are added only after the map is created and attached.
        addMarker2(latLng);
        enableMyLocation();
    }

    public void initActionBar() {
        getSupportActionBar().setTitle("位置");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triver_open_location_map_layout);

        readIntentExtras();
        savedMapState = savedInstanceState;
        initViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the map is released on every destroy, including the
        // fallback view.
        mapView.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home/up button closes the activity; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    //在activity执行onPause时执行MapView.onPause ()，实现地图生命周期管理
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Both callbacks return null for every marker. The name and address given to the constructor
     * are not stored.
     */
    public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {

        private Context context;

        public MapInfoWindowAdapter(Context context, String name, String address) {
            this.context = context;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

    }

}
