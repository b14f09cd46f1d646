/*
 * Marker interface that declares no methods at all.
 */
package com.talvario.designerdxc.core.interfaces;

public interface IStateViewProvider {
}
