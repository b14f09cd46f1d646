/*
 * Declares the entry point, installed in the fragment component, through which Hilt injects
 * MainFragment's fields.
 */
package com.valrinor.hshomepage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
topLevelClass = MainFragment.class
)
@GeneratedEntryPoint
public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
