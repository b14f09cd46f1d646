/*
 * Shows a ChooseLocationView in a bottom-anchored dialog and turns the user's choice into a JSON
 * result for a listener. The constructor builds both the dialog and the view, so show can be
 * called right away. The view reports close and confirm clicks back through ViewStatusListener. A
 * confirmed PoiItem or Tip is flattened by buildResult into one key set before onResult; close and
 * cancel report onCancel2, and each dismissal schedules the view's teardown.
 */
package com.alibaba.triver.basic.picker.location;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.UiThread;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.api.R;
import com.alibaba.triver.basic.picker.library.util.ScreenUtil;
import com.alibaba.triver.basic.view.ChooseLocationView;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;

public class ChooseLocationPicker implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, ChooseLocationView.ViewStatusListener {

    private Dialog dialog;
    private ChooseLocationView locationView;
    /**
     * Optional; every callback null-checks it, so results are dropped when none is set.
     */
    private OnChooseLocationResultListener resultListener;
    private Context context;

    @UiThread
    public ChooseLocationPicker(Context context) {
        this.context = context;
        initDialog();
    }

    public interface OnChooseLocationResultListener {
        void onResult(JSONObject object);

        void onCancel2();
    }

    /**
     * Copies fields from a PoiItem or Tip; any other object yields zero coordinates and null
     * strings. A Tip leaves province and city null, and in both cases the address is written under
     * both the snippet and address keys.
     */
    private JSONObject buildResult(Object o) {
        double latitude = 0, longitude = 0;
        String name = null;
        String title = null, address = null;
        String provinceName = null;
        String cityName = null;
        String poiId = null;
        if(o instanceof PoiItem) {
            PoiItem item = ((PoiItem) o);
            latitude = item.getLatLonPoint().getLatitude();
            longitude = item.getLatLonPoint().getLongitude();
            name = item.getTitle();
            title = item.getTitle();
            address = item.getSnippet();
            provinceName = item.getProvinceName();
            cityName = item.getCityName();
            poiId = item.getPoiId();
        }


        if(o instanceof Tip) {
            Tip tip = (Tip)o;
            latitude = tip.getPoint().getLatitude();
            longitude = tip.getPoint().getLongitude();
            name = tip.getName();
            title = tip.getName();
            address = tip.getAddress();
            poiId = tip.getPoiID();
        }

        JSONObject ret = new JSONObject();
        ret.put("snippet", address);
        ret.put("name", name);
        ret.put("title", title);
        ret.put("latitude", latitude);
        ret.put("longitude", longitude);
        ret.put("address", address);
        ret.put("provinceName", provinceName);
        ret.put("cityName", cityName);
        ret.put("poiId", poiId);

        return ret;
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.TbBottomDialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                Window dialogWindow = getWindow();

                if(dialogWindow == null) return;

                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                // Height is three quarters of ScreenUtil.c(), width fills the parent, and the
                // window sits at the bottom center.
                params.height = (int)(ScreenUtil.c() * 0.75);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                dialogWindow.setAttributes(params);
                // A transparent window background leaves all drawing to the content view.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            }
        };

        // Both listeners are this object: a cancel reports onCancel2, and each dismiss, including
        // those after close or confirm, triggers view teardown.
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        locationView = new ChooseLocationView(context);
        locationView.setStatusListener(this);
        dialog.setContentView(locationView);
        dialog.setCancelable(true);
    }

    /**
     * Reports the cancel itself because dismiss does not fire the cancel listener, so onCancel
     * will not report it a second time.
     */
    @Override
    public void onCloseClicked() {
        if(resultListener != null) {
            resultListener.onCancel2();
        }

        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onConfirmClicked(Object o) {
        // A null choice is ignored and the dialog stays open.
        if(o == null) return;

        if(resultListener != null) {
            resultListener.onResult(buildResult(o));
        }

        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public void setResultListener(OnChooseLocationResultListener l) {
        this.resultListener = l;
    }

    public void show() {
        if(dialog != null) {
            dialog.show();
        }
    }

    /**
     * Runs when the dialog is cancelled, for example by back press since it is cancelable; the
     * cancel also dismisses it, so onDismiss runs next.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(resultListener != null) {
            resultListener.onCancel2();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        if(locationView == null) return;

        // Teardown is posted to the view's queue so it runs after the dismissal finishes; any
        // exception it throws is printed and swallowed.
        locationView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    locationView.destory();
                } catch (Exception e) {e.printStackTrace();}
            }
        });
    }
}
