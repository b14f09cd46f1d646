/*
 * Declares the Hilt entry point, installed in the view component, through which BottomBar receives
 * its injected dependencies.
 */
package com.valrinor.hshomepage.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BottomBar.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface BottomBar_GeneratedInjector {
  void injectBottomBar(BottomBar bottomBar);
}
