/*
 * Hilt entry point installed in ActivityComponent, declaring the single method that injects the
 * activity-scoped dependencies of ChooseSingleMediaActivity.
 */
package com.valrinor.hsprofile.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChooseSingleMediaActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChooseSingleMediaActivity_GeneratedInjector {
  void injectChooseSingleMediaActivity(ChooseSingleMediaActivity chooseSingleMediaActivity);
}
