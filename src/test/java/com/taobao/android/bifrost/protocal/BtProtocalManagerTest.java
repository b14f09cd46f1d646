/*
 * Checks that BtProtocalManager.initAdapter files a video adapter under the IVideoAdapter protocol
 * even when the adapter's class gets that interface only from its superclass. An anonymous
 * AdapterGuide returns the adapter for video and null for every other protocol.
 * Protocal.getVideoAdapter must then return that same instance. The manager is a shared instance,
 * so an after-test hook removes the video entry from its private adapter map by reflection, and
 * later tests start without it.
 */
package com.taobao.android.bifrost.protocal;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.bifrost.protocal.core.IAppAdapter;
import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.android.bifrost.protocal.core.ILoginAdapter;
import com.taobao.android.bifrost.protocal.core.INavAdapter;
import com.taobao.android.bifrost.protocal.core.INetworkRequestAdapter;
import com.taobao.android.bifrost.protocal.core.IUserTrackAdapter;
import com.taobao.android.bifrost.protocal.core.IVideoAdapter;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BtProtocalManagerTest {

    /**
     * Implements IVideoAdapter directly with methods that do nothing. The adapter under test
     * inherits the interface from this class.
     */
    static class PlayerVideoAdapter implements IVideoAdapter {
        @Override
        public View getVideoView(Context context, AttributeSet attrs) {
            return null;
        }

        @Override
        public void setVideoConfig(String initType, HashMap<String, Object> params) {
        }
    }

    /** Takes its video protocol from the shared player adapter it extends. */
    static class MutedPlayerVideoAdapter extends PlayerVideoAdapter {
    }

    @After
    public void forgetTheVideoAdapter() throws Exception {
        // Reaches the private adapterHashMap field, whose keys are protocol interfaces. The null
        // check covers a manager that never created its map.
        Field adapters = BtProtocalManager.class.getDeclaredField("adapterHashMap");
        adapters.setAccessible(true);
        HashMap<?, ?> map = (HashMap<?, ?>) adapters.get(BtProtocalManager.getInstance());
        if (map != null) {
            map.remove(IVideoAdapter.class);
        }
    }

    @Test
    public void aVideoAdapterThatExtendsAnotherIsFoundUnderTheVideoProtocol() {
        final IVideoAdapter video = new MutedPlayerVideoAdapter();
        BtProtocalManager.getInstance().initAdapter(new AdapterGuide() {
            @Override
            public IImageLoadAdapter getImageLoadAdapter() {
                return null;
            }

            @Override
            public INavAdapter getNavAdapter() {
                return null;
            }

            @Override
            public INetworkRequestAdapter getNetworkRequestAdapter() {
                return null;
            }

            @Override
            public IAppAdapter getAppAdapter() {
                return null;
            }

            @Override
            public IUserTrackAdapter getUserTarckAdapter() {
                return null;
            }

            @Override
            public IVideoAdapter getVideoAdapter() {
                return video;
            }

            @Override
            public ILoginAdapter getLoginAdapter() {
                return null;
            }
        });

        // assertSame requires the very instance the guide returned, not an equal one.
        assertSame(video, Protocal.getVideoAdapter());
    }
}
