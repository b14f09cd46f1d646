/*
 * Hilt entry point installed in the activity component; the component implements the inject
 * method, which fills the injected fields of an UploadChooseMediaActivity instance.
 */
package com.valrinor.hsprofile.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UploadChooseMediaActivity.class
)
@GeneratedEntryPoint
public interface UploadChooseMediaActivity_GeneratedInjector {
  void injectUploadChooseMediaActivity(UploadChooseMediaActivity uploadChooseMediaActivity);
}
