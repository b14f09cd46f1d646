package com.taobao.android.hresource.interactors;

/**
 * The scheme used when the device has none: nothing is asked of the system and every call is
 * skipped.
 */
public class DefaultResourceInteractor implements ResourceInteractor {

    DefaultResourceInteractor() {}

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public ErrorCodeMsg submit(int sceneId, String description, String pageClassName, String page, Object... extra) {
        return new ErrorCodeMsg(ErrorCodeMsg.SKIP);
    }

    @Override
    public ErrorCodeMsg cancel(int sceneId, Object... extra) {
        return new ErrorCodeMsg(ErrorCodeMsg.SKIP);
    }

    @Override
    public String getName() {
        return "default";
    }
}
