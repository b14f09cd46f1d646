/*
 * Declares three callbacks, each receiving a boolean status, a message and a map of extra details.
 */
package com.taobao.pikachu;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Because it extends IMTOPDataObject, implementations also count as mtop SDK data objects.
 */
public interface IPikaLifecycleListener extends IMTOPDataObject {
    void checkedState(boolean status, String msg, Map<String, Object> infoMap);
    void joinInteraction(boolean status, String msg, Map<String, Object> infoMap);
    void exitInteraction(boolean status, String msg, Map<String, Object> infoMap);
}
