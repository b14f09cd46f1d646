/*
 * Base class for models; it keeps the activity that created it so subclasses can use it.
 */
package com.talvario.designercontributionbase.base;

public class BaseModel {
    protected BaseMvpActivity activity;

    public BaseModel(BaseMvpActivity activity) {
        this.activity = activity;
    }
}
