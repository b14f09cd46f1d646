package com.ali.user.open.core.callback;

/** Stand-in for the member SDK's InitResultCallback: result of its setup. */
public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
