/** Stand-in for the identity-verification SDK's RPH5Activity: the verification web page's screen. Verification is a service that does not run here (a plain stand-in): the screen shows nothing. */
package com.alibaba.security.rp.activity;

import android.app.Activity;

public class RPH5Activity extends Activity {
}
