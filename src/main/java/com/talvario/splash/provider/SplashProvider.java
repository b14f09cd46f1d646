/*
 * Fetches the opening-picture resource list and hands it to SplashConfig as JSON. updateAdInfo
 * builds a ResourceListRequest whose block name depends on the app environment and sends it
 * through TalvarioMtopfit. On success it serializes the response and passes it to
 * SplashConfig.updateAdConfig; on error it only logs.
 */
package com.talvario.splash.provider;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.resource.request.ResourceListRequest;
import com.talvario.android.designerbusiness.resource.response.ResourceListResponse;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.splash.util.SplashConfig;

public class SplashProvider {

    public static final String TAG = "SplashProvider";

    public static void updateAdInfo() {

        Log.v(TAG, "in updateAdInfo");

        ResourceListRequest request = new ResourceListRequest();
        // Stage builds read the "AppOpeningPicPre" block, and every other environment reads
        // "AppOpeningPic".
        request.blockName = AppPackageInfo.getEnv() == AppPackageInfo.Env.STAGE ? "AppOpeningPicPre" : "AppOpeningPic";
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<ResourceListResponse>() {
            @Override
            public void onSuccess(ResourceListResponse response) {

                // A null response returns early, so the saved ad config is left as it was.
                if (response == null) {
                    return;
                }

                String responseJsonStr = JSON.toJSONString(response);
                Log.v(TAG, "in updateAdInfo onSuccess: " + responseJsonStr);

                SplashConfig.updateAdConfig(responseJsonStr);

            }

            @Override
            public void onError(Throwable t) {
                Log.v(TAG, "in updateAdInfo onError: " + t.getMessage());

            }
        });

    }

}
