/*
 * Declares the component that survives an activity's configuration changes, sitting between the
 * singleton component and ActivityC. Its KeyModule entries name the ViewModel classes that Hilt's
 * factory may create. The ViewModelC builder module lets it start a ViewModel component for each
 * such ViewModel. The ActivityC builder module makes activity components its children, so
 * @ActivityRetainedScoped bindings are shared by every activity instance that one retained
 * component outlives.
 */
package com.valrinor.hshomepage;

import com.valrinor.hscommunity.model.HashTagDesignWebEditViewModel_HiltModules$KeyModule;
import com.valrinor.hscommunity.model.HastTagDesignAppViewModel_HiltModules$KeyModule;
import com.valrinor.hstoolv2.publish.viewmodel.ChatPublishViewModel_HiltModules$KeyModule;
import com.valrinor.hstoolv2.publish.viewmodel.PublishViewModel_HiltModules$KeyModule;
import com.valrinor.hstoolv2.publish.viewmodel.WebEditViewModel_HiltModules$KeyModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A ViewModel is creatable only if its KeyModule is listed here and its matching BindsModule is
 * listed in ViewModelC; adding one without the other leaves it unusable through Hilt.
 */
@Subcomponent(
    modules = {
      ChatPublishViewModel_HiltModules$KeyModule.class,
      HashTagDesignWebEditViewModel_HiltModules$KeyModule.class,
      HastTagDesignAppViewModel_HiltModules$KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      PublishViewModel_HiltModules$KeyModule.class,
      ScaffoldApplication_HiltComponents$ActivityCBuilderModule.class,
      ScaffoldApplication_HiltComponents$ViewModelCBuilderModule.class,
      WebEditViewModel_HiltModules$KeyModule.class
    }
)
@ActivityRetainedScoped
public abstract class ScaffoldApplication_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {

  // Built with Hilt's ActivityRetainedComponentBuilder, and reached from SingletonC's entry point.
  @Subcomponent.Builder
  public interface Builder extends ActivityRetainedComponentBuilder {
  }
}
