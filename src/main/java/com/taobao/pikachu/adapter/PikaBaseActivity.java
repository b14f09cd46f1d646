/*
 * Empty subclass giving the module's activities CustomBaseActivity behaviour unchanged.
 */
package com.taobao.pikachu.adapter;

import com.taobao.baseactivity.CustomBaseActivity;

public class PikaBaseActivity extends CustomBaseActivity {
}
