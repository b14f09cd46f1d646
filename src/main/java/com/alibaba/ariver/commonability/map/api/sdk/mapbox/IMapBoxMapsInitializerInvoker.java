/*
 * Declares one callback that receives a maps initializer and a privacy-agreement flag.
 */
package com.alibaba.ariver.commonability.map.api.sdk.mapbox;

import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;

public interface IMapBoxMapsInitializerInvoker {

    void invokeMapsInitializer(final IMapsInitializer mapsInitializer, final boolean hasPrivacyAgree);

}
