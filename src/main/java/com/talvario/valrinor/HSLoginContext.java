/*
 * Calls init from the constructor, which invokes an empty Google login hook.
 */
package com.talvario.valrinor;

public class HSLoginContext {
    public HSLoginContext(){
        init();
    }
    public void init() {
        initGoogleLogin();
    }

    public final void initGoogleLogin(){
    }
}
