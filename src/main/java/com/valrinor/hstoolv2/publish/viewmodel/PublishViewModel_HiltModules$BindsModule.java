package com.valrinor.hstoolv2.publish.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Hilt module in ViewModelComponent that declares no bindings.
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class PublishViewModel_HiltModules$BindsModule {
}
