/** Stand-in for the Tangram layout engine's Event: a named event with string arguments. */
package com.tmall.wireless.tangram3.eventbus;

import java.util.Map;

public class Event {
    public String type;
    public Map<String, String> args;
}
