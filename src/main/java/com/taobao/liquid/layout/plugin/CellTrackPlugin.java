/*
 * Cell plugin that reports tracking events. Before a cell's view is mounted it reads
 * "exposureParam" from the cell's extras, and on a click it reads "clickParam". It turns either
 * object into a TrackInfo through the protocol key provider and passes that to the environment
 * provider's commitUT. The after-mount and unmount hooks do nothing.
 */
package com.taobao.liquid.layout.plugin;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.taobao.liquid.layout.callback.IEnvironmentProvider;
import com.taobao.liquid.layout.dataparse.ContainerDataParser;
import com.taobao.liquid.layout.dataparse.TrackInfo;
import com.tmall.wireless.tangram3.structure.BaseCell;

public class CellTrackPlugin implements ICellPlugin {

    /**
     * Its parseTrackInfo turns a param object into a TrackInfo.
     */
    private ContainerDataParser.ProtocolKeyProvider mProtocolKeyProvider;
    private IEnvironmentProvider mProvider;

    public CellTrackPlugin(ContainerDataParser.ProtocolKeyProvider protocolKeyProvider,
                           IEnvironmentProvider commitProvider) {
        mProtocolKeyProvider = protocolKeyProvider;
        mProvider = commitProvider;
    }

    @Override
    public void beforeMountView(BaseCell cell, View view) {
        // Exposure is reported on each beforeMountView call that has a non-null cell, extras and
        // view, so binding the cell again reports again.
        if(cell != null && cell.extras != null && view != null) {
            doDefaultExposeTrack(cell.extras, view);
        }
    }

    @Override
    public void afterMountView(BaseCell cell, View view) {
    }

    @Override
    public void unMountView(BaseCell cell, View view) {

    }

    @Override
    public void onClick(BaseCell cell, View view) {
        // Click tracking runs for every click the plugin receives.
        doDefaultClickTrack(cell.extras, view);
    }

    private void doDefaultExposeTrack(JSONObject extra, View view){
        // Any failure is swallowed, including a null TrackInfo or a non-numeric mTrackType, so
        // tracking never interrupts mounting.
        try{
            if(extra != null && extra.containsKey("exposureParam")){
                JSONObject exposureParams = extra.getJSONObject("exposureParam");
                TrackInfo trackInfo = mProtocolKeyProvider.parseTrackInfo(exposureParams);
                // mTrackType must be a decimal integer string; for example, "2101" becomes 2101.
                // Otherwise the NumberFormatException is caught and nothing is sent.
                mProvider.commitUT(trackInfo.mPageName, Integer.parseInt(trackInfo.mTrackType), trackInfo.mTrackName,
                        trackInfo.mTrackPrams);
            }
        }catch (Throwable e){
            //catch it
        }
    }

    /**
     * Follows the same flow as exposure tracking but reads "clickParam", and failures are likewise
     * swallowed.
     */
    private void doDefaultClickTrack(JSONObject extra, View view){
        try{
            if(extra != null && extra.containsKey("clickParam")){
                JSONObject exposureParams = extra.getJSONObject("clickParam");
                TrackInfo trackInfo = mProtocolKeyProvider.parseTrackInfo(exposureParams);
                mProvider.commitUT(trackInfo.mPageName, Integer.parseInt(trackInfo.mTrackType), trackInfo.mTrackName,
                        trackInfo.mTrackPrams);
            }
        }catch (Throwable e){
            //catch it
        }
    }
}
