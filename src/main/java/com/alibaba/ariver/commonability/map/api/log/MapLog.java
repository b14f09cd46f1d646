/*
 * Collects one tracking event (an Android Context, an spm id and string parameters) for
 * MapLogger.log to report. Instances are normally made through the nested Builder. Each named
 * setter stores its value under a fixed key in the builder's map, setSpmId or the use…SpmId
 * helpers pick the id, and build() fills in a default id when none was set.
 */
package com.alibaba.ariver.commonability.map.api.log;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MapLog {

    public final Context context;

    public final String spmId;

    public final Map<String,String> params;

    protected MapLog(Context context, String spmId, Map<String, String> params) {
        this.context = context;
        this.spmId = spmId;
        this.params = params;
    }

    public static class Builder {

        protected Context context;

        protected String spmId;

        protected Map<String,String> params;

        /**
         * Each builder starts with its own empty HashMap and no spm id. A null context is accepted
         * here, but MapLogger.expose then drops the event.
         */
        public Builder(Context context) {
            this.params = new HashMap<>();
            this.context = context;
        }

        /**
         * The default id is used only when spmId is null, so an empty string set earlier is kept.
         * The builder's own map is handed over, so params added after build() also appear in the
         * returned MapLog, and two builds share one map.
         */
        public MapLog build() {
            if (this.spmId == null) {
                this.spmId = "a565.b11414.c27269.d51586";
            }
            return new MapLog(context,spmId,params);
        }

        /**
         * Every named setter routes through here with HashMap.put semantics, so a repeated name
         * replaces the earlier value: setAppId("a") then addParam("appId","b") leaves appId = b.
         */
        public Builder addParam(String name, String value) {
            this.params.put(name,value);
            return this;
        }

        public Builder setAllCount(String value) {
            addParam("allCount",value);
            return this;
        }

        public Builder setAppId(String value) {
            addParam("appId",value);
            return this;
        }

        public Builder useDefaultSpmId() {
            setSpmId("a565.b11414.c27269.d51586");
            return this;
        }

        public Builder setMapCode(String value) {
            addParam("mapCode",value);
            return this;
        }

        public Builder setDelay(String value) {
            addParam("delay",value);
            return this;
        }

        public Builder setMapErr(String value) {
            addParam("mapErr",value);
            return this;
        }

        public Builder setMapErrMsg(String value) {
            addParam("mapErrMsg",value);
            return this;
        }

        public Builder setMapEvent(String value) {
            addParam("mapEvent",value);
            return this;
        }

        public Builder setJSAPI(String value) {
            addParam("JSAPI",value);
            return this;
        }

        public Builder setMap2d(String value) {
            addParam("map2d",value);
            return this;
        }

        public Builder setMapJSAPI(String value) {
            addParam("mapJSAPI",value);
            return this;
        }

        public Builder setPerfCost(String value) {
            addParam("perfCost",value);
            return this;
        }

        public Builder setPerfCount(String value) {
            addParam("perfCount",value);
            return this;
        }

        public Builder setMapPerf(String value) {
            addParam("mapPerf",value);
            return this;
        }

        /**
         * Of setSpmId, useDefaultSpmId and useTinySpmId, whichever is called last wins.
         */
        public Builder useTinySpmId() {
            setSpmId("a565.b11414.c27269.d51587");
            return this;
        }

        public Builder setRootCount(String value) {
            addParam("rootCount",value);
            return this;
        }

        /**
         * Passing null lets build() restore the default id. An empty string survives build() but
         * makes MapLogger.expose return without reporting.
         */
        public Builder setSpmId(String value) {
            this.spmId = value;
            return this;
        }

        public Builder setSource(String value) {
            addParam("source",value);
            return this;
        }

        public Builder setTiny(String value) {
            addParam("tiny",value);
            return this;
        }

        public Builder setType(String value) {
            addParam("type",value);
            return this;
        }

    }
}
