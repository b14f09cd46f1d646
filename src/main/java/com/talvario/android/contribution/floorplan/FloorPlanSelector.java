/*
 * Process-wide singleton that launches FloorPlanLibraryActivity and forwards the chosen floor plan
 * to the listener. Callers use Builder(context).setListener(...).show(). The activity calls
 * notifySelected and then clearListener when it is destroyed.
 */
package com.talvario.android.contribution.floorplan;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

public class FloorPlanSelector {

    /**
     * Only one listener is held at a time. Each open() replaces it, so an earlier caller is no
     * longer notified.
     */
    private OnSelectListener listener;

    /**
     * The holder class creates the instance on first use, and class initialization makes that
     * creation happen only once.
     */
    public static FloorPlanSelector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FloorPlanSelector() {
    }

    void clearListener() {
        this.listener = null;
    }
    /**
     * Does nothing when no listener is set, for example after clearListener or when the builder
     * had none.
     */
    void notifySelected(JSONObject jsonObject){
        if (listener != null) {
            listener.onSelect(jsonObject);
        }
    }

    public void open(Builder builder) {
        // Builder.context starts the activity, so a non-Activity context would need
        // FLAG_ACTIVITY_NEW_TASK.
        this.listener = builder.listener;
        Intent intent = new Intent(builder.context, FloorPlanLibraryActivity.class);
        builder.context.startActivity(intent);
    }

    private static class InstanceHolder {
        static final FloorPlanSelector INSTANCE = new FloorPlanSelector();
    }

    public interface OnSelectListener {
        void onSelect(JSONObject floorPlan);
    }

    public static class Builder{
        Context context;
        OnSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Stores this builder's listener in the singleton and opens the library screen.
         */
        public void show(){
            FloorPlanSelector.getInstance().open(this);
        }
    }
}
