/*
 * Declares the activity-level Dagger subcomponent of the app's Hilt graph. It implements one
 * injector interface per listed activity, so a single component instance fills the @Inject members
 * of the activity it was built for. Its modules add the standard activity bindings and the default
 * ViewModel factories. They also add builders for the fragment and view subcomponents, so
 * fragments and views created inside an activity get children of this component and can use its
 * bindings. Instances are made through the nested Builder, reached from the activity-retained
 * component. Any @ActivityScoped binding is held once per instance.
 */
package com.valrinor.hshomepage;

import com.valrinor.hsmodel.view.TestModelActivity_GeneratedInjector;
import com.valrinor.hsprofile.activity.ChooseDraftActivity_GeneratedInjector;
import com.valrinor.hsprofile.activity.ChooseSingleMediaActivity_GeneratedInjector;
import com.valrinor.hsprofile.activity.FeedbackActivity_GeneratedInjector;
import com.valrinor.hsprofile.activity.UploadChooseMediaActivity_GeneratedInjector;
import com.valrinor.hsprofile.activity.UploadChooseMediaDarkActivity_GeneratedInjector;
import com.valrinor.hstoolv2.publish.activity.ChatPublishActivity_GeneratedInjector;
import com.valrinor.hstoolv2.publish.activity.ChooseMediaActivity_GeneratedInjector;
import com.valrinor.hstoolv2.publish.activity.PublishActivity_GeneratedInjector;
import com.valrinor.hstoolv2.publish.activity.WebEditActivity_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The FragmentC and ViewC builder modules are what make those components children of this one;
 * without either, that kind of injection would have no builder to bind.
 */
@Subcomponent(
    modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      ScaffoldApplication_HiltComponents$FragmentCBuilderModule.class,
      ScaffoldApplication_HiltComponents$ViewCBuilderModule.class
    }
)
@ActivityScoped
public abstract class ScaffoldApplication_HiltComponents$ActivityC implements MainActivity_GeneratedInjector,
    TestModelActivity_GeneratedInjector,
    ChooseDraftActivity_GeneratedInjector,
    ChooseSingleMediaActivity_GeneratedInjector,
    FeedbackActivity_GeneratedInjector,
    UploadChooseMediaActivity_GeneratedInjector,
    UploadChooseMediaDarkActivity_GeneratedInjector,
    ChatPublishActivity_GeneratedInjector,
    ChooseMediaActivity_GeneratedInjector,
    PublishActivity_GeneratedInjector,
    WebEditActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {

  // Dagger implements this; through Hilt's ActivityComponentBuilder the caller passes the activity
  // instance before calling build.
  @Subcomponent.Builder
  public interface Builder extends ActivityComponentBuilder {
  }
}
