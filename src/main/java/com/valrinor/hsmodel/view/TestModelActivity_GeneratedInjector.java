/*
 * Hilt entry point installed in the activity component; its one method lets the generated
 * component inject TestModelActivity's fields.
 */
package com.valrinor.hsmodel.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TestModelActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TestModelActivity_GeneratedInjector {
  void injectTestModelActivity(TestModelActivity testModelActivity);
}
