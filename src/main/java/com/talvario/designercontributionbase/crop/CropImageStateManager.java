/*
 * Keeps one process-wide map from integer keys to crop state entries, reached through getInstance
 * and emptied by clear.
 */
package com.talvario.designercontributionbase.crop;

import com.talvario.designercontributionbase.crop.model.CropImageStateEntry;

import java.util.HashMap;

public class CropImageStateManager {

    public HashMap<Integer, CropImageStateEntry> cropStates;

    private  CropImageStateManager(){
        cropStates=new HashMap<>();
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does
     * once, on the first getInstance call.
     */
    public static class SingleInston{
        private final static CropImageStateManager instance=new CropImageStateManager();
    }

    public static CropImageStateManager getInstance(){
        return SingleInston.instance;
    }

    public void clear(){
        cropStates.clear();
    }

    /**
     * Returns null both for a missing key and for a key stored with a null entry.
     */
    public CropImageStateEntry getState(int state){
        CropImageStateEntry stateEntry=null;
        if(cropStates.containsKey(state)) {
            stateEntry = cropStates.get(state);
        }
        return stateEntry;
    }

    public void putState(int key, CropImageStateEntry state){
        cropStates.put(key,state);
    }

}
