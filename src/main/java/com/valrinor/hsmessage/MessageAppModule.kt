package com.valrinor.hsmessage

import com.talvario.interfaces.IFragmentProvider
import com.valrinor.hsmessageapi.IHSMessageApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Singleton

/**
 * Hilt: the message api under IHSMessageApi, and the message tab's fragment provider under "message"
 */
@Module
@InstallIn(SingletonComponent::class)
object MessageAppModule {

    @Provides
    @Singleton
    @ClassKey(IHSMessageApi::class)
    @IntoMap
    fun messageApi(): Any {
        return MessageCenter
    }

    @Provides
    @Singleton
    @IntoMap
    @StringKey("message")
    fun messageFragmentProvider(): IFragmentProvider {
        return MessageFragmentProvider()
    }
}
