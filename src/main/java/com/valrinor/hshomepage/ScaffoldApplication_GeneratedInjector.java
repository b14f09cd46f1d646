/*
 * Hilt entry point installed in the singleton component; its method lets the generated application
 * base class inject ScaffoldApplication's @Inject fields, such as mainInjector.
 */
package com.valrinor.hshomepage;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ScaffoldApplication.class
)
public interface ScaffoldApplication_GeneratedInjector {
  void injectScaffoldApplication(ScaffoldApplication scaffoldApplication);
}
