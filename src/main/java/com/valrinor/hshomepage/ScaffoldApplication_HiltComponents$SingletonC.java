/*
 * Declares the root Dagger component, the only top-level component here, and it holds @Singleton
 * bindings for the application's lifetime. It merges the application context module with one app
 * module per feature area. It injects ScaffoldApplication through the injector interface it
 * implements. Its two builder modules make ActivityRetainedC and ServiceC its direct children, so
 * activity, fragment, view and ViewModel components reach its bindings only through
 * ActivityRetainedC.
 */
package com.valrinor.hshomepage;

import com.valrinor.hscommunity.CommunityAppModule;
import com.valrinor.hscommunity.publish.ModelAppModule;
import com.valrinor.hsdesign.DesignAppModule;
import com.valrinor.hsmessage.MessageAppModule;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hstool.ToolAppModule;
import com.talvario.valrinor.LoginAppModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Two modules share the simple name ModelAppModule, so the one from hsmodel is written fully
 * qualified; both are installed.
 */
@Singleton
@Component(
    modules = {
      ApplicationContextModule.class,
      CommunityAppModule.class,
      DesignAppModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      LoginAppModule.class,
      MessageAppModule.class,
      ModelAppModule.class,
      com.valrinor.hsmodel.ModelAppModule.class,
      ProfileAppModule.class,
      ScaffoldApplication_HiltComponents$ActivityRetainedCBuilderModule.class,
      ScaffoldApplication_HiltComponents$ServiceCBuilderModule.class,
      ToolAppModule.class
    }
)
public abstract class ScaffoldApplication_HiltComponents$SingletonC implements ScaffoldApplication_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {
}
