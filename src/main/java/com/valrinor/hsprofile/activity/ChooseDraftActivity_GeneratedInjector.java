/*
 * Hilt entry point installed in ActivityComponent that declares the method through which
 * dependencies are injected into ChooseDraftActivity.
 */
package com.valrinor.hsprofile.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChooseDraftActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChooseDraftActivity_GeneratedInjector {
  void injectChooseDraftActivity(ChooseDraftActivity chooseDraftActivity);
}
