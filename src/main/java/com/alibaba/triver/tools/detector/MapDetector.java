/*
 * Checks an optional map component by loading three classes in order: the component's wrapper,
 * then the map library, then the search library. The first one that fails sets FAIL_EMPTY with a
 * message naming it and stops; SUCCESS needs all three to load.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class MapDetector implements Detector{
    private Result result = new Result();

    private static final String mapClazz = "com.alibaba.triver.map.wrap.EmbedMapViewWrap";
    private static final String amapSDKclazz = "com.amap.api.maps.AMap";
    private static final String searchSDKclazz = "com.amap.api.services.nearby.NearbySearch";

    @Override
    public void detect(Context context) {

        try {
            Class.forName(mapClazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="triver_map未接入";
            return;
        }

        try {
            // Any Throwable counts, so a class whose static initializer fails is reported the same
            // way as a missing one.
            Class.forName(amapSDKclazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="3dmap未接入";
            return;
        }

        try {
            Class.forName(searchSDKclazz);
        } catch (Throwable e) {
            result.code="FAIL_EMPTY";
            result.message ="search未接入";
            return;
        }

        result.code="SUCCESS";

    }


    @Override
    public Result getResult() {
        result.tag = "map组件能力";
        result.type = Type.OPTIONSDK;
        return result;
    }

}
