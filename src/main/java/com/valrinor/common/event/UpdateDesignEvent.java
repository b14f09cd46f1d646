/*
 * Event carrying one flag, isUpdate. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.valrinor.common.event;

import androidx.annotation.Keep;

@Keep
public class UpdateDesignEvent {

    private boolean isUpdate;

    public UpdateDesignEvent(boolean isUpdate) {
        setUpdate(isUpdate);
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
