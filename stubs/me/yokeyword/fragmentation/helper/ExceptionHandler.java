/** Stand-in for Fragmentation's ExceptionHandler: receives the errors the fragment stack catches instead of throwing. */
package me.yokeyword.fragmentation.helper;

import androidx.annotation.NonNull;

public interface ExceptionHandler {
    void onException(@NonNull Exception e);
}
