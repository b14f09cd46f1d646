/*
 * Runs location requests through one TBLocationClient, created for the application when this
 * service is constructed. startLocation maps the adapter option onto a TBLocationOption: the
 * timeout by its milliseconds, and accuracy, data model and time limit by index. It then gives the
 * client that option, a LocationCallbackImpl wrapping the caller's callback, and the looper.
 */
package com.ali.adapt.impl.location;

import android.os.Looper;

import com.ali.adapt.api.location.AliLocationAdaptService;
import com.ali.adapt.api.location.AliLocationCallback;
import com.ali.adapt.api.location.AliLocationOption;
import com.taobao.location.client.TBLocationClient;
import com.taobao.location.common.TBLocationOption;
import com.taobao.tao.Globals;

public class LocationAdaptServiceImpl implements AliLocationAdaptService {
    private final TBLocationClient locationClient = TBLocationClient.newInstance(Globals.getApplication());

    public void startLocation(AliLocationOption option, AliLocationCallback callback, Looper looper) {
        TBLocationOption tbLocationOption = new TBLocationOption();
        // The option and each of its four parts are dereferenced, so none may be null. Each
        // valueOf looks up the TB value matching the adapter's number.
        tbLocationOption.setTimeout(TBLocationOption.Timeout.valueOf(option.getTimeout().getMilliSeconds()));
        tbLocationOption.setAccuracy(TBLocationOption.Accuracy.valueOf(option.getAccuracy().getIndex()));
        tbLocationOption.setDataModel(TBLocationOption.DataModel.valueOf(option.getDataModel().getIndex()));
        tbLocationOption.setTimeLimit(TBLocationOption.TimeLimit.valueOf(option.getTimeLimit().getIndex()));
        this.locationClient.onLocationChanged(tbLocationOption, new LocationCallbackImpl(callback), looper);
    }

    public void stopLocation() {
    }
}
