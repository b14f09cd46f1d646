/** Stand-in for the CC component framework's IComponentCallback: receives the answer of an asynchronous call. */
package com.billy.cc.core.component;

public interface IComponentCallback {
    void onResult(CC cc, CCResult result);
}
