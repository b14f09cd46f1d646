/** Stand-in for the LinkedIn SDK's AuthListener: hears how a LinkedIn login ended. */
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIAuthError;

public interface AuthListener {
    void onAuthSuccess();

    void onAuthError(LIAuthError error);
}
