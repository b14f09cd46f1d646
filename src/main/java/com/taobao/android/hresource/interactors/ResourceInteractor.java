package com.taobao.android.hresource.interactors;

/**
 * A way to ask the device for extra CPU/IO/GPU resources while a scene runs: one per vendor
 * scheme, chosen by AgentResourceInteractor.
 */
public interface ResourceInteractor {

    boolean isSupported();

    ErrorCodeMsg submit(int sceneId, String description, String pageClassName, String page, Object... extra);

    ErrorCodeMsg cancel(int sceneId, Object... extra);

    String getName();
}
