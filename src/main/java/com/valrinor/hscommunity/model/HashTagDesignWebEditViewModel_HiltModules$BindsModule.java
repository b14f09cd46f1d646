/*
 * Empty Hilt module installed in ViewModelComponent; it declares no bindings of its own.
 */
package com.valrinor.hscommunity.model;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class HashTagDesignWebEditViewModel_HiltModules$BindsModule {
}
