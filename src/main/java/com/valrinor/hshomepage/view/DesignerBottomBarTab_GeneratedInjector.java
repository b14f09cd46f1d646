package com.valrinor.hshomepage.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DesignerBottomBarTab.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface DesignerBottomBarTab_GeneratedInjector {
  // The view component implements it to fill the tab's injected fields.
  void injectDesignerBottomBarTab(DesignerBottomBarTab designerBottomBarTab);
}
