package com.valrinor.hstoolv2.publish.viewmodel;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ChatPublishViewModel_HiltModules$KeyModule {
  /**
   * Adds this fully qualified class name to Hilt's view model key set. It must match the class
   * name exactly.
   */
  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {

    return "com.valrinor.hstoolv2.publish.viewmodel.ChatPublishViewModel";
  }
}
