/** Stand-in for the on-device AI SDK's Task: a piece of app code a model can run by id, taking and giving string maps. */
package com.tmall.android.dai;

import java.util.Map;

public interface Task {
    Map<String, String> run(Map<String, String> data);
}
