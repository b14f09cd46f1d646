/*
 * Continuation that UserOpManager runs once the login or authorization steps it gates have
 * succeeded.
 */
package com.talvario.android.designerbusiness.user;

public interface UserCallback {
    void onSuccess();

}
