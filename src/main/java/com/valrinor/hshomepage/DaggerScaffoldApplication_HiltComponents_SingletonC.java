/*
 * Wires the app's dependency graph with Dagger and Hilt. A root singleton component lazily creates
 * one shared instance of each feature module's API, router and tab fragment provider. A chain of
 * narrower components covers retained activity state, activities, fragments, views, view models
 * and services, and each is made by a builder that holds every parent it needs and checks its
 * required Android object before build. Objects reach their targets through inject methods: the
 * application gets a MainInjector over a class-to-instance map, MainFragment gets a
 * tab-name-to-provider map, and DesignerBottomBarTab gets its activity. Each component builds
 * objects through a SwitchingProvider keyed by an integer id, so the ids used in initialize must
 * match the switch cases.
 */
package com.valrinor.hshomepage;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valrinor.hscommunity.CommunityAppModule_CommunityFragmentProviderFactory;
import com.valrinor.hscommunity.CommunityAppModule_DesignApiFactory;
import com.valrinor.hscommunity.CommunityAppModule_DesignRouterFactory;
import com.valrinor.hscommunity.model.HashTagDesignWebEditViewModel;
import com.valrinor.hscommunity.model.HashTagDesignWebEditViewModel_HiltModules_KeyModule_ProvideFactory;
import com.valrinor.hscommunity.model.HastTagDesignAppViewModel;
import com.valrinor.hscommunity.model.HastTagDesignAppViewModel_HiltModules_KeyModule_ProvideFactory;
import com.valrinor.hscommunity.publish.ModelAppModule;
import com.valrinor.hscommunity.publish.ModelAppModule_ModelFragmentProviderFactory;
import com.valrinor.hscontestapi.IHSContestApi;
import com.valrinor.hscontestapi.IHSContestRouter;
import com.valrinor.hsdesign.DesignAppModule_ContestApiFactory;
import com.valrinor.hsdesign.DesignAppModule_ContestRouterFactory;
import com.valrinor.hsdesign.DesignAppModule_DesignDesignContestApiFactory;
import com.valrinor.hsdesign.DesignAppModule_DesignFragmentProviderFactory;
import com.valrinor.hsdesign.DesignAppModule_DesignRoomApiFactory;
import com.valrinor.hsdesign.DesignAppModule_DesignSurveyApiFactory;
import com.valrinor.hsdesignapi.IHSDesignApi;
import com.valrinor.hsdesignapi.IHSDesignContestApi;
import com.valrinor.hsdesignapi.IHSDesignRoomApi;
import com.valrinor.hsdesignapi.IHSDesignRouter;
import com.valrinor.hsdesignapi.IHSDesignSurveyApi;
import com.valrinor.hshomepage.component.MainInjector;
import com.valrinor.hshomepage.view.BottomBar;
import com.valrinor.hshomepage.view.DesignerBottomBarTab;
import com.valrinor.hshomepage.view.DesignerBottomBarTab_MembersInjector;
import com.valrinor.hsmessage.MessageAppModule_MessageApiFactory;
import com.valrinor.hsmessage.MessageAppModule_MessageFragmentProviderFactory;
import com.valrinor.hsmessageapi.IHSMessageApi;
import com.valrinor.hsmodel.view.TestModelActivity;
import com.valrinor.hsprofile.ProfileAppModule_MyProfileFragmentProviderFactory;
import com.valrinor.hsprofile.ProfileAppModule_ProfileApiFactory;
import com.valrinor.hsprofile.ProfileAppModule_ProfileRouterFactory;
import com.valrinor.hsprofile.activity.ChooseDraftActivity;
import com.valrinor.hsprofile.activity.ChooseSingleMediaActivity;
import com.valrinor.hsprofile.activity.FeedbackActivity;
import com.valrinor.hsprofile.activity.UploadChooseMediaActivity;
import com.valrinor.hsprofile.activity.UploadChooseMediaDarkActivity;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hsprofileapi.IHSProfileRouter;
import com.valrinor.hstool.ToolAppModule_ToolApiFactory;
import com.valrinor.hstool.ToolAppModule_ToolRouterFactory;
import com.valrinor.hstoolapi.IHSToolApi;
import com.valrinor.hstoolapi.IHSToolRouter;
import com.valrinor.hstoolv2.publish.activity.ChatPublishActivity;
import com.valrinor.hstoolv2.publish.activity.ChooseMediaActivity;
import com.valrinor.hstoolv2.publish.activity.PublishActivity;
import com.valrinor.hstoolv2.publish.activity.WebEditActivity;
import com.valrinor.hstoolv2.publish.viewmodel.ChatPublishViewModel;
import com.valrinor.hstoolv2.publish.viewmodel.ChatPublishViewModel_HiltModules_KeyModule_ProvideFactory;
import com.valrinor.hstoolv2.publish.viewmodel.PublishViewModel;
import com.valrinor.hstoolv2.publish.viewmodel.PublishViewModel_HiltModules_KeyModule_ProvideFactory;
import com.valrinor.hstoolv2.publish.viewmodel.WebEditViewModel;
import com.valrinor.hstoolv2.publish.viewmodel.WebEditViewModel_HiltModules_KeyModule_ProvideFactory;
import com.talvario.valrinor.LoginAppModule_LoginApiFactory;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.interfaces.IFragmentProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the root builder and every component and builder implementation as nested classes; the
 * outer class itself is only reached through the static builder() method.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerScaffoldApplication_HiltComponents_SingletonC {
  // Starts building the root component; any module left unset on the returned builder is created
  // with its no-argument constructor in build().
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Module instance passed to the "publish_collect" fragment provider factory (singleton case
     * 16); callers may preset it before build().
     */
    public ModelAppModule modelAppModule;

    /**
     * Module with the same simple name from the hsmodel package, used by the "model" tab provider
     * (case 17); the field name keeps it apart from modelAppModule.
     */
    public com.valrinor.hsmodel.ModelAppModule hsModelAppModule;

    private Builder() {
    }

    /**
     * Only checks that the argument is non-null; the instance is not kept, since nothing built
     * here reads it.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills in any module not supplied, then creates the singleton, whose constructor sets up all
     * nineteen cached providers without creating any of their objects yet.
     */
    public ScaffoldApplication_HiltComponents$SingletonC build() {
      if (modelAppModule == null) {
        this.modelAppModule = new ModelAppModule();
      }
      if (hsModelAppModule == null) {
        this.hsModelAppModule = new com.valrinor.hsmodel.ModelAppModule();
      }
      return new SingletonCImpl(modelAppModule, hsModelAppModule);
    }
  }

  // Builds the retained-activity component; it takes no Android object, so build() has nothing to
  // check.
  public static final class ActivityRetainedCBuilder implements ScaffoldApplication_HiltComponents$ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ScaffoldApplication_HiltComponents$ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Builds an activity component for one Activity; the retained component passed in becomes the
  // parent that this activity's view-model builders share.
  public static final class ActivityCBuilder implements ScaffoldApplication_HiltComponents$ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set through activity(...) and required by build(); stays null until then.
     */
    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null at the setter, so a bad argument fails at the call instead of inside build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ScaffoldApplication_HiltComponents$ActivityC build() {
      // Fails when activity(...) was never called; the activity is then stored by ActivityCImpl
      // for view injection.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component; it keeps all three ancestors so views inside the fragment and
  // view-model lookups can reach them.
  public static final class FragmentCBuilder implements ScaffoldApplication_HiltComponents$FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Required input; the built FragmentCImpl receives it but does not keep it.
     */
    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ScaffoldApplication_HiltComponents$FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Hands the full parent chain down so the fragment component can create view-with-fragment
      // builders later.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the component for a view inside a fragment, carrying all four ancestors.
  public static final class ViewWithFragmentCBuilder implements ScaffoldApplication_HiltComponents$ViewWithFragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ScaffoldApplication_HiltComponents$ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The view is passed on, but ViewWithFragmentCImpl does not store it.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a view hosted directly by an activity; unlike
  // ViewWithFragmentCBuilder it has no fragment parent.
  public static final class ViewCBuilder implements ScaffoldApplication_HiltComponents$ViewC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ScaffoldApplication_HiltComponents$ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one view-model component; both setters must be called before build(), because the
  // SavedStateHandle feeds the view models and the lifecycle is a required input.
  public static final class ViewModelCBuilder implements ScaffoldApplication_HiltComponents$ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to every view model the resulting component builds.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Required by build() but not stored by ViewModelCImpl.
     */
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ScaffoldApplication_HiltComponents$ViewModelC build() {
      // Checks both inputs in turn; the first one left unset stops the build.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component whose only parent is the singleton.
  public static final class ServiceCBuilder implements ScaffoldApplication_HiltComponents$ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ScaffoldApplication_HiltComponents$ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for fragment-hosted views; it offers no injections of its own and only holds the
  // parent chain.
  public static final class ViewWithFragmentCImpl extends ScaffoldApplication_HiltComponents$ViewWithFragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    /**
     * Self reference kept under the same naming as the parent fields, so every component is passed
     * to builders and providers the same way.
     */
    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment component: supplies MainFragment's tab provider map and hands view-model factory work
  // to the activity component.
  public static final class FragmentCImpl extends ScaffoldApplication_HiltComponents$FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the helper that returns the instance, so the injection steps live in one place.
     */
    @Override
    public void injectMainFragment(MainFragment mainFragment) {
      injectMainFragment2(mainFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Builds a new map on each call, but every value comes from a DoubleCheck provider in the
     * singleton, so repeated calls return the same six provider objects. Example: key "model" maps
     * to hsModelFragmentProvider, whose first get() runs singleton case 17 and whose later calls
     * return that cached result.
     */
    public final Map<String, IFragmentProvider> mapOfStringAndIFragmentProvider() {
      return MapBuilder.<String, IFragmentProvider>newMapBuilder(6).put("community", singletonCImpl.communityFragmentProvider.get()).put("design", singletonCImpl.designFragmentProvider.get()).put("message", singletonCImpl.messageFragmentProvider.get()).put("publish_collect", singletonCImpl.modelFragmentProvider.get()).put("model", singletonCImpl.hsModelFragmentProvider.get()).put("myProfile", singletonCImpl.myProfileFragmentProvider.get()).build();
    }

    /**
     * Sets MainFragment's tab map; a new tab needs a singleton provider field, a SwitchingProvider
     * case and a put in the map above.
     */
    public final MainFragment injectMainFragment2(MainFragment instance) {
      MainFragment_MembersInjector.injectTabFragmentProviderMap(instance, mapOfStringAndIFragmentProvider());
      return instance;
    }
  }

  // Activity-hosted view component; it injects the designer tab with its activity.
  public static final class ViewCImpl extends ScaffoldApplication_HiltComponents$ViewC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectDesignerBottomBarTab(DesignerBottomBarTab designerBottomBarTab) {
      injectDesignerBottomBarTab2(designerBottomBarTab);
    }

    /**
     * Leaves BottomBar as given; nothing is set on it here.
     */
    @Override
    public void injectBottomBar(BottomBar bottomBar) {
    }

    /**
     * Passes the activity stored by ActivityCImpl as the tab's context, so the tab receives the
     * Activity itself rather than an application context.
     */
    public final DesignerBottomBarTab injectDesignerBottomBarTab2(DesignerBottomBarTab instance) {
      DesignerBottomBarTab_MembersInjector.injectMContext(instance, activityCImpl.activity);
      return instance;
    }
  }

  // Holds the SavedStateHandle given to every view model it builds and one provider per supported
  // view model.
  public static final class ViewModelCImpl extends ScaffoldApplication_HiltComponents$ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final SavedStateHandle savedStateHandle;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers are not wrapped in DoubleCheck, so every get() constructs a new view model.
     */
    public Provider<ChatPublishViewModel> chatPublishViewModelProvider;

    public Provider<HashTagDesignWebEditViewModel> hashTagDesignWebEditViewModelProvider;

    public Provider<HastTagDesignAppViewModel> hastTagDesignAppViewModelProvider;

    public Provider<PublishViewModel> publishViewModelProvider;

    public Provider<WebEditViewModel> webEditViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Providers read savedStateHandle from this component when get() runs, so it is assigned
      // first and all five view models share it.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 4 select the matching case in SwitchingProvider.get(); changing an id here
      // without changing the switch would build the wrong class behind a correctly named field.
      this.chatPublishViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.hashTagDesignWebEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.hastTagDesignAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.publishViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.webEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(5).put("com.valrinor.hstoolv2.publish.viewmodel.ChatPublishViewModel", ((Provider) chatPublishViewModelProvider)).put("com.valrinor.hscommunity.model.HashTagDesignWebEditViewModel", ((Provider) hashTagDesignWebEditViewModelProvider)).put("com.valrinor.hscommunity.model.HastTagDesignAppViewModel", ((Provider) hastTagDesignAppViewModelProvider)).put("com.valrinor.hstoolv2.publish.viewmodel.PublishViewModel", ((Provider) publishViewModelProvider)).put("com.valrinor.hstoolv2.publish.viewmodel.WebEditViewModel", ((Provider) webEditViewModelProvider)).build();
    }

    /**
     * One provider class serves all five view models; only the id differs between the provider
     * fields.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case passes this component's SavedStateHandle to the constructor; an id outside 0
        // to 4 throws AssertionError.
        switch (id) {
          case 0: // com.valrinor.hstoolv2.publish.viewmodel.ChatPublishViewModel 
          return (T) new ChatPublishViewModel(viewModelCImpl.savedStateHandle);

          case 1: // com.valrinor.hscommunity.model.HashTagDesignWebEditViewModel 
          return (T) new HashTagDesignWebEditViewModel(viewModelCImpl.savedStateHandle);

          case 2: // com.valrinor.hscommunity.model.HastTagDesignAppViewModel 
          return (T) new HastTagDesignAppViewModel(viewModelCImpl.savedStateHandle);

          case 3: // com.valrinor.hstoolv2.publish.viewmodel.PublishViewModel 
          return (T) new PublishViewModel(viewModelCImpl.savedStateHandle);

          case 4: // com.valrinor.hstoolv2.publish.viewmodel.WebEditViewModel 
          return (T) new WebEditViewModel(viewModelCImpl.savedStateHandle);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity component: holds the activity for view injection, is the parent of fragment and view
  // components, and is where view-model factories are created.
  public static final class ActivityCImpl extends ScaffoldApplication_HiltComponents$ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final Activity activity;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;

    }

    /**
     * This and the other activity inject methods below leave the activity as given; nothing is set
     * on them here.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectChooseMediaActivity(ChooseMediaActivity chooseMediaActivity) {
    }

    @Override
    public void injectUploadChooseMediaDarkActivity(
        UploadChooseMediaDarkActivity uploadChooseMediaDarkActivity) {
    }

    @Override
    public void injectUploadChooseMediaActivity(
        UploadChooseMediaActivity uploadChooseMediaActivity) {
    }

    @Override
    public void injectChooseSingleMediaActivity(
        ChooseSingleMediaActivity chooseSingleMediaActivity) {
    }

    @Override
    public void injectChooseDraftActivity(ChooseDraftActivity chooseDraftActivity) {
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    }

    @Override
    public void injectWebEditActivity(WebEditActivity webEditActivity) {
    }

    @Override
    public void injectTestModelActivity(TestModelActivity testModelActivity) {
    }

    @Override
    public void injectChatPublishActivity(ChatPublishActivity chatPublishActivity) {
    }

    @Override
    public void injectPublishActivity(PublishActivity publishActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(5).add(ChatPublishViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HashTagDesignWebEditViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HastTagDesignAppViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublishViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WebEditViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Service component: keeps only the singleton parent and does not store the service it was built
  // for.
  public static final class ServiceCImpl extends ScaffoldApplication_HiltComponents$ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Retained-activity component: parent of activity and view-model components, and owner of one
  // ActivityRetainedLifecycle.
  public static final class ActivityRetainedCImpl extends ScaffoldApplication_HiltComponents$ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // DoubleCheck caches the first lifecycle created, so every getActivityRetainedLifecycle call
      // on this component returns the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder; all activity components built from this component share
      // it as their retained parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Only id 0 is defined; any other id throws AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root component: owns the module instances and one cached provider per feature binding, and
  // turns them into the maps given to ScaffoldApplication and MainFragment.
  public static final class SingletonCImpl extends ScaffoldApplication_HiltComponents$SingletonC {
    public final ModelAppModule modelAppModule;

    public final com.valrinor.hsmodel.ModelAppModule hsModelAppModule;

    public final SingletonCImpl singletonCImpl = this;

    /**
     * Typed as Object because these values only go into the Object-valued map built by
     * mapOfClassOfAndObject.
     */
    public Provider<Object> designApiProvider;

    public Provider<Object> designRouterProvider;

    public Provider<Object> designSurveyApiProvider;

    public Provider<Object> designRoomApiProvider;

    public Provider<Object> designDesignContestApiProvider;

    public Provider<Object> contestApiProvider;

    public Provider<Object> contestRouterProvider;

    public Provider<Object> loginApiProvider;

    public Provider<Object> messageApiProvider;

    public Provider<Object> profileRouterProvider;

    public Provider<Object> profileApiProvider;

    public Provider<Object> toolApiProvider;

    public Provider<Object> toolRouterProvider;

    /**
     * Tab fragment providers, read by FragmentCImpl.mapOfStringAndIFragmentProvider.
     */
    public Provider<IFragmentProvider> communityFragmentProvider;

    public Provider<IFragmentProvider> designFragmentProvider;

    public Provider<IFragmentProvider> messageFragmentProvider;

    public Provider<IFragmentProvider> modelFragmentProvider;

    public Provider<IFragmentProvider> hsModelFragmentProvider;

    public Provider<IFragmentProvider> myProfileFragmentProvider;

    public SingletonCImpl(ModelAppModule modelAppModuleParam,
        com.valrinor.hsmodel.ModelAppModule hsModelAppModuleParam) {
      this.modelAppModule = modelAppModuleParam;
      this.hsModelAppModule = hsModelAppModuleParam;
      // Modules are assigned before initialize so cases 16 and 17 can read them when their
      // providers are first called.
      initialize(modelAppModuleParam, hsModelAppModuleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ModelAppModule modelAppModuleParam,
        final com.valrinor.hsmodel.ModelAppModule hsModelAppModuleParam) {
      // Every provider is wrapped in DoubleCheck, so each binding is created on its first get()
      // and reused for the life of this component; ids 0 to 18 must stay aligned with the switch
      // cases.
      this.designApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.designRouterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.designSurveyApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.designRoomApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.designDesignContestApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.contestApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.contestRouterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.loginApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.messageApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.profileRouterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.profileApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.toolApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.toolRouterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.communityFragmentProvider = DoubleCheck.provider(new SwitchingProvider<IFragmentProvider>(singletonCImpl, 13));
      this.designFragmentProvider = DoubleCheck.provider(new SwitchingProvider<IFragmentProvider>(singletonCImpl, 14));
      this.messageFragmentProvider = DoubleCheck.provider(new SwitchingProvider<IFragmentProvider>(singletonCImpl, 15));
      this.modelFragmentProvider = DoubleCheck.provider(new SwitchingProvider<IFragmentProvider>(singletonCImpl, 16));
      this.hsModelFragmentProvider = DoubleCheck.provider(new SwitchingProvider<IFragmentProvider>(singletonCImpl, 17));
      this.myProfileFragmentProvider = DoubleCheck.provider(new SwitchingProvider<IFragmentProvider>(singletonCImpl, 18));
    }

    @Override
    public void injectScaffoldApplication(ScaffoldApplication scaffoldApplication) {
      injectScaffoldApplication2(scaffoldApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Calls get() on all thirteen API and router providers, so the first call creates every
     * feature API at once; later calls build a new map over the same cached objects. Example:
     * IHSDesignRoomApi.class maps to designRoomApiProvider, whose first get() runs case 3.
     */
    public final Map<Class<?>, Object> mapOfClassOfAndObject() {
      return MapBuilder.<Class<?>, Object>newMapBuilder(13).put(IHSDesignApi.class, designApiProvider.get()).put(IHSDesignRouter.class, designRouterProvider.get()).put(IHSDesignSurveyApi.class, designSurveyApiProvider.get()).put(IHSDesignRoomApi.class, designRoomApiProvider.get()).put(IHSDesignContestApi.class, designDesignContestApiProvider.get()).put(IHSContestApi.class, contestApiProvider.get()).put(IHSContestRouter.class, contestRouterProvider.get()).put(IHSLoginApi.class, loginApiProvider.get()).put(IHSMessageApi.class, messageApiProvider.get()).put(IHSProfileRouter.class, profileRouterProvider.get()).put(IHSProfileApi.class, profileApiProvider.get()).put(IHSToolApi.class, toolApiProvider.get()).put(IHSToolRouter.class, toolRouterProvider.get()).build();
    }

    /**
     * Creates a new MainInjector on each call; only the objects inside its map are shared.
     */
    public final MainInjector mainInjector() {
      return new MainInjector(mapOfClassOfAndObject());
    }

    public final ScaffoldApplication injectScaffoldApplication2(ScaffoldApplication instance) {
      // Runs when the application is injected, which is the point where the feature APIs above are
      // first created.
      ScaffoldApplication_MembersInjector.injectMainInjector(instance, mainInjector());
      return instance;
    }

    /**
     * Builds each singleton binding by id; the DoubleCheck wrappers ensure each case runs at most
     * once per component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      /**
       * Index into the switch in get(): 0 to 12 are feature APIs and routers, 13 to 18 tab
       * fragment providers.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.valrinor.hsdesignapi.IHSDesignApi 
          // The design API and router come from the community module's factories, while the other
          // design bindings below come from the design module.
          return (T) CommunityAppModule_DesignApiFactory.designApi();

          case 1: // com.valrinor.hsdesignapi.IHSDesignRouter 
          return (T) CommunityAppModule_DesignRouterFactory.designRouter();

          case 2: // com.valrinor.hsdesignapi.IHSDesignSurveyApi 
          return (T) DesignAppModule_DesignSurveyApiFactory.designSurveyApi();

          case 3: // com.valrinor.hsdesignapi.IHSDesignRoomApi 
          return (T) DesignAppModule_DesignRoomApiFactory.designRoomApi();

          case 4: // com.valrinor.hsdesignapi.IHSDesignContestApi 
          return (T) DesignAppModule_DesignDesignContestApiFactory.designDesignContestApi();

          case 5: // com.valrinor.hscontestapi.IHSContestApi 
          return (T) DesignAppModule_ContestApiFactory.contestApi();

          case 6: // com.valrinor.hscontestapi.IHSContestRouter 
          return (T) DesignAppModule_ContestRouterFactory.contestRouter();

          case 7: // com.talvario.hsloginapi.IHSLoginApi 
          return (T) LoginAppModule_LoginApiFactory.loginApi();

          case 8: // com.valrinor.hsmessageapi.IHSMessageApi 
          return (T) MessageAppModule_MessageApiFactory.messageApi();

          case 9: // com.valrinor.hsprofileapi.IHSProfileRouter 
          return (T) ProfileAppModule_ProfileRouterFactory.profileRouter();

          case 10: // com.valrinor.hsprofileapi.IHSProfileApi 
          return (T) ProfileAppModule_ProfileApiFactory.profileApi();

          case 11: // com.valrinor.hstoolapi.IHSToolApi 
          return (T) ToolAppModule_ToolApiFactory.toolApi();

          case 12: // com.valrinor.hstoolapi.IHSToolRouter 
          return (T) ToolAppModule_ToolRouterFactory.toolRouter();

          case 13: // IFragmentProvider for the "community" tab
          return (T) CommunityAppModule_CommunityFragmentProviderFactory.communityFragmentProvider();

          case 14: // IFragmentProvider for the "design" tab
          return (T) DesignAppModule_DesignFragmentProviderFactory.designFragmentProvider();

          case 15: // IFragmentProvider for the "message" tab
          return (T) MessageAppModule_MessageFragmentProviderFactory.messageFragmentProvider();

          case 16: // IFragmentProvider for the "publish_collect" tab
          // Cases 16 and 17 call same-named factories from two packages, each given the matching
          // module instance held by the singleton.
          return (T) ModelAppModule_ModelFragmentProviderFactory.modelFragmentProvider(singletonCImpl.modelAppModule);

          case 17: // IFragmentProvider for the "model" tab
          return (T) com.valrinor.hsmodel.ModelAppModule_ModelFragmentProviderFactory.modelFragmentProvider(singletonCImpl.hsModelAppModule);

          case 18: // IFragmentProvider for the "myProfile" tab
          return (T) ProfileAppModule_MyProfileFragmentProviderFactory.myProfileFragmentProvider();

          // Reached only when an id in initialize has no matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
