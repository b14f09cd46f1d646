/*
 * Hilt entry point installed in the activity component; the component implements the single inject
 * method, which fills the injected fields of an UploadChooseMediaDarkActivity instance.
 */
package com.valrinor.hsprofile.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UploadChooseMediaDarkActivity.class
)
@GeneratedEntryPoint
public interface UploadChooseMediaDarkActivity_GeneratedInjector {
  void injectUploadChooseMediaDarkActivity(UploadChooseMediaDarkActivity uploadChooseMediaDarkActivity);
}
