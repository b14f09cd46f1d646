package com.valrinor.hstoolv2.publish.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// hilt 生成 Activity 注入器，作用是将Dagger 的 component 和 Android 的 activity 绑定在一起；
@OriginatingElement(
    topLevelClass = PublishActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PublishActivity_GeneratedInjector {
  // 注入activity触发点；
  void injectPublishActivity(PublishActivity publishActivity);
}
