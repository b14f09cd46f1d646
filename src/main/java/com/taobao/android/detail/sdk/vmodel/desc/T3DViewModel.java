package com.taobao.android.detail.sdk.vmodel.desc;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.protocol.adapter.DetailAdapterManager;
import com.taobao.android.detail.protocol.utils.CommonUtils;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.utils.NetworkUtils;
import com.taobao.t3d.detail.Detail;

public class T3DViewModel extends DescViewModel {
    public String threeDFileUrl;

    public T3DViewModel(ComponentModel modelData) {
        super(modelData);
    }

    private boolean isBlackPhoneModel(){
        // The list comes from config key t3d_view_black_phone_model in the android_detail group as
        // a pipe-separated string, e.g. "ModelA|ModelB".
        String blackPhoneModels =  DetailAdapterManager.getConfigAdapter().getConfig("android_detail", "t3d_view_black_phone_model", "");

        boolean isBlackModel = false;
        if(!TextUtils.isEmpty(blackPhoneModels)) {
            // split takes a regex, so the pipe must be escaped.
            String[] blackPhoneModelArray = blackPhoneModels.split("\\|");
            String currentModel = Build.MODEL;
            if (currentModel != null) {
                // Spaces are stripped from Build.MODEL before comparing, and the match ignores
                // case, so a device reporting "Model A" matches the entry "modela".
                currentModel = currentModel.replaceAll(" ", "");
            }

            String targetModel;

            if (!TextUtils.isEmpty(currentModel)) {
                for (String model : blackPhoneModelArray) {
                    targetModel = model;
                    if(currentModel.equalsIgnoreCase(targetModel)){
                        isBlackModel = true;
                        break;
                    }
                }
            }
        }

        return isBlackModel;
    }

    private boolean isWifiConnected() {
        return NetworkUtils.ConnectType.CONNECT_TYPE_WIFI == NetworkUtils.getConnectType(CommonUtils.getApplication().getApplicationContext());
    }

    @Override
    public boolean isEmpty() {
        if (TextUtils.isEmpty(threeDFileUrl)) {
            return true;
        }

        // Short-circuit order means the config lookup and the network query run only after Detail
        // reports it is prepared.
        return  !Detail.isPrepared() || isBlackPhoneModel() || !isWifiConnected();
    }

    @Override
    public int getViewModelType() {
        return 35033;
    }

    @Override
    public void parse(JSONObject modelData) {
        threeDFileUrl = modelData.getString("threeDFileUrl");

        if(!TextUtils.isEmpty(threeDFileUrl)){
            if(!threeDFileUrl.startsWith("http") && !threeDFileUrl.startsWith("//")){
                threeDFileUrl = "https://"+threeDFileUrl;
            }
        }
    }
}
