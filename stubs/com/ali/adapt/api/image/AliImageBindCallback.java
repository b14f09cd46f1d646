/** Stand-in for the adapter SDK's AliImageBindCallback: told when an image shows in its view or fails to (the bundle carries "url"). */
package com.ali.adapt.api.image;

import android.os.Bundle;

public interface AliImageBindCallback {
    void onBindSuccess(Bundle info);

    void onBindFailed(Bundle info, String reason);
}
