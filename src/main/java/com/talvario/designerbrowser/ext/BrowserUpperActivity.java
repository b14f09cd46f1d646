package com.talvario.designerbrowser.ext;

import com.talvario.designerbrowser.BrowserActivity;

/**
 * A second browser screen opened over a browser page (category MORE_WINDOW), so the page under it stays.
 */
public class BrowserUpperActivity extends BrowserActivity {
}
