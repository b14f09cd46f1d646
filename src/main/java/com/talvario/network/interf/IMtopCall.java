/*
 * Exposes a call's request, marked non-null, and its response, marked nullable.
 */
package com.talvario.network.interf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IMtopCall {

    @NonNull
    IMtopRequest getMtopRequest();

    @Nullable
    IMtopResponse getMtopResponse();
}
