/*
 * Declares the component Hilt starts for a ViewModel, as a child of ActivityRetainedC. Each
 * BindsModule puts one ViewModel into the map declared by the HiltViewModelFactory module.
 * HiltViewModelFactory reads that map through ViewModelFactoriesEntryPoint and builds the
 * requested class. The matching KeyModules in ActivityRetainedC decide which classes are routed
 * here at all.
 */
package com.valrinor.hshomepage;

import com.valrinor.hscommunity.model.HashTagDesignWebEditViewModel_HiltModules$BindsModule;
import com.valrinor.hscommunity.model.HastTagDesignAppViewModel_HiltModules$BindsModule;
import com.valrinor.hstoolv2.publish.viewmodel.ChatPublishViewModel_HiltModules$BindsModule;
import com.valrinor.hstoolv2.publish.viewmodel.PublishViewModel_HiltModules$BindsModule;
import com.valrinor.hstoolv2.publish.viewmodel.WebEditViewModel_HiltModules$BindsModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding a ViewModel needs its BindsModule here and its KeyModule in ActivityRetainedC.
 */
@Subcomponent(
    modules = {
      ChatPublishViewModel_HiltModules$BindsModule.class,
      HashTagDesignWebEditViewModel_HiltModules$BindsModule.class,
      HastTagDesignAppViewModel_HiltModules$BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      PublishViewModel_HiltModules$BindsModule.class,
      WebEditViewModel_HiltModules$BindsModule.class
    }
)
@ViewModelScoped
public abstract class ScaffoldApplication_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {

  // Hilt's ViewModelComponentBuilder takes the SavedStateHandle and ViewModel lifecycle before
  // build.
  @Subcomponent.Builder
  public interface Builder extends ViewModelComponentBuilder {
  }
}
