/*
 * Every method has an empty body, so setting validity, an error message or a component has no
 * effect.
 */
package com.taobao.android.ultron.common;

import com.taobao.android.ultron.common.model.IDMComponent;

public class ValidateResult {
    public void setValid(boolean value) {

    }
    public void setErrorMessage(final String message) {

    }
    public void validateComponent(IDMComponent component) {

    }
}
