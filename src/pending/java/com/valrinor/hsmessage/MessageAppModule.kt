package com.valrinor.hsmessage

import com.valrinor.hsmessage.view.MessageFragment
import com.valrinor.hsmessageapi.IHSMessageApi
import com.talvario.interfaces.IFragmentProvider
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Singleton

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

    /**
     * The "message" tab of the main screen.
     */
    @Provides
    @Singleton
    @IntoMap
    @StringKey("message")
    fun messageFragmentProvider(): IFragmentProvider {
        return object : IFragmentProvider {
            override fun newInstance(): Fragment = MessageFragment()

            override fun fragmentClass(): Class<out Fragment> = MessageFragment::class.java
        }
    }
}
