/*
 * Declares an empty interface with no constants or methods.
 */
package com.talvario.launcher;

public interface Constants {
}
