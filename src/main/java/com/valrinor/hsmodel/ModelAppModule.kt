/*
 * A Hilt module that registers one ModelFragmentProvider under the key "model" in the app-wide map
 * of fragment providers, so every lookup gets the same instance.
 */
package com.valrinor.hsmodel

import com.talvario.interfaces.IFragmentProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ModelAppModule {

    @Provides
    @IntoMap
    @StringKey("model")
    @Singleton
    fun modelFragmentProvider(): IFragmentProvider {
        return ModelFragmentProvider()
    }

}
