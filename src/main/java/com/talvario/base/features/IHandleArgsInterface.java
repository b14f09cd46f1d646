/*
 * Contract for a component that takes in and processes an arguments Bundle.
 */
package com.talvario.base.features;

import android.os.Bundle;

public interface IHandleArgsInterface {

    void handleArgs(Bundle arguments);
}
