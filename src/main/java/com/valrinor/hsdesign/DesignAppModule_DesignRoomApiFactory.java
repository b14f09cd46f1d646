/*
 * Serves DesignAppModule.INSTANCE.designRoomApi to Dagger as an Object. get and the static
 * designRoomApi method both resolve to this single module call.
 */
package com.valrinor.hsdesign;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesignAppModule_DesignRoomApiFactory implements Factory<Object> {
  @Override
  public Object get() {
    return designRoomApi();
  }

  public static Object designRoomApi() {
    // A null from designRoomApi fails right here with a NullPointerException thrown by
    // checkNotNullFromProvides. Each get invokes the module again, because this class holds no
    // state.
    return Preconditions.checkNotNullFromProvides(DesignAppModule.INSTANCE.designRoomApi());
  }
}
