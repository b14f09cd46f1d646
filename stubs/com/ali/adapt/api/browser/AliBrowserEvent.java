/** Stand-in for the adapter SDK's AliBrowserEvent: one call from a web page to a bridge plugin (action and its parameters). */
package com.ali.adapt.api.browser;

public interface AliBrowserEvent {
    String getAction();

    String getParam();
}
