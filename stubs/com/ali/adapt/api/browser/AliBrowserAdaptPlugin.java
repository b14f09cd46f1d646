/** Stand-in for the adapter SDK's AliBrowserAdaptPlugin: an SDK's bridge plugin; true when it handled the event. */
package com.ali.adapt.api.browser;

public interface AliBrowserAdaptPlugin {
    boolean handleEvent(AliBrowserEvent event, AliBrowserBridgeContext context);
}
