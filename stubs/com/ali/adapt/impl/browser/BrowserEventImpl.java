/** Stand-in for the adapter SDK's BrowserEventImpl: a bridge call's action and parameters as the web container hands them over. */
package com.ali.adapt.impl.browser;

import com.ali.adapt.api.browser.AliBrowserEvent;

public class BrowserEventImpl implements AliBrowserEvent {
    private String action;
    private String param;

    @Override
    public String getAction() { return action; }

    public void setAction(String action) { this.action = action; }

    @Override
    public String getParam() { return param; }

    public void setParam(String param) { this.param = param; }
}
