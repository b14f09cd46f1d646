/*
 * Binds the IPC services inside Robolectric and calls them through their AIDL stubs in one
 * process. RemoteMessageService's channel hands each IpcMessage to the handler registered for its
 * biz name on ServerMsgReceiver, and RemoteStubService1's channel does the same for
 * ClientMsgReceiver. RemoteCallService exposes a remote caller that invokes a method on a
 * registered extension and returns its result or error in a RemoteCallResult. The receivers and
 * channel manager are shared singletons, so tearDown removes what the tests add.
 */
package com.taobao.process.interaction.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.taobao.process.interaction.BaseEntry;
import com.taobao.process.interaction.IpcChannelManager;
import com.taobao.process.interaction.ServerMsgReceiver;
import com.taobao.process.interaction.data.IpcMessage;
import com.taobao.process.interaction.data.RemoteCallArgs;
import com.taobao.process.interaction.data.RemoteCallResult;
import com.taobao.process.interaction.extension.Extension;
import com.taobao.process.interaction.extension.registry.ExtensionMetaInfo;
import com.taobao.process.interaction.ipc.ClientMsgReceiver;
import com.taobao.process.interaction.ipc.uniform.IIPCManager;
import com.taobao.process.interaction.ipc.uniform.IIpcChannel;
import com.taobao.process.interaction.ipc.uniform.IRemoteCaller;
import com.taobao.process.interaction.ipc.uniform.UniformIpcUtils;
import com.taobao.process.interaction.utils.IpcServerUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteServicesTest {

    /** An extension interface that another process may call. */
    public interface GreetingExtension extends Extension {
        String greet(String name);
    }

    /**
     * The implementation that the remote call in the third test runs, named by class.
     */
    public static class Greeting implements GreetingExtension {
        @Override
        public String greet(String name) {
            return "hello " + name;
        }
    }

    /**
     * Without this cleanup the "order" handler and channel 1 would remain in the singletons for
     * later tests; the client-side handler is removed inside its own test instead.
     */
    @After
    public void tearDown() {
        ServerMsgReceiver.getInstance().unregisterBizHandler("order");
        IpcChannelManager.getInstance().removeChannel(1);
    }

    @Test
    public void aMessageSentToTheMainProcessReachesItsBusinessHandler() throws Exception {
        List<Integer> received = new ArrayList<>();
        // The handler records each message's what value.
        ServerMsgReceiver.getInstance().registerBizHandler("order", msg -> received.add(msg.what));
        IBinder binder = Robolectric.buildService(RemoteMessageService.class).create().get().onBind(new Intent());
        // asInterface on a binder from the same process returns the local object, so the calls
        // below run synchronously and can be asserted straight away.
        IIpcChannel channel = IIpcChannel.Stub.asInterface(binder);

        // the main side's channel is what a sub-process keeps; IpcServerUtils sends through channel 1
        IpcChannelManager.getInstance().addChannel(1, channel);
        Bundle data = new Bundle();
        // Sending "order" with what 7 through channel 1 reaches the handler with 7.
        IpcServerUtils.sendMessage("order", 7, data);
        assertEquals(Collections.singletonList(7), received);

        // a business nobody registered is dropped
        IpcMessage other = new IpcMessage();
        other.biz = "nobody";
        other.bizMsg = Message.obtain();
        // No handler is registered for "nobody", so the message is dropped without an exception.
        channel.sendMessage(other);
        assertEquals(1, received.size());
    }

    @Test
    public void aSubProcessStubHandsTheMainProcessMessagesToItsReceiver() throws Exception {
        List<Integer> received = new ArrayList<>();
        ClientMsgReceiver.getInstance().registerBizHandler("order", msg -> received.add(msg.what));
        IBinder binder = Robolectric.buildService(RemoteStubService.RemoteStubService1.class).create().get()
                .onBind(new Intent());
        IIpcChannel channel = IIpcChannel.Stub.asInterface(binder);

        IpcMessage message = new IpcMessage();
        message.biz = "order";
        // Message.obtain with 3 sets what to 3, which the client handler receives.
        message.bizMsg = Message.obtain(null, 3);
        channel.sendMessage(message);
        assertEquals(Collections.singletonList(3), received);
        // no top activity is known, so the sub-process does not count as finishing
        assertFalse(channel.isFinishing());
        // Removed here because tearDown only clears the server-side handler.
        ClientMsgReceiver.getInstance().unregisterBizHandler("order");
    }

    @Test
    public void aRemoteCallRunsOnTheRegisteredExtensionAndAFailureComesBackAsResult() throws Exception {
        BaseEntry.f(Collections.singletonList(new ExtensionMetaInfo("test", Greeting.class.getName(),
                Collections.singletonList(GreetingExtension.class.getName()))));
        IBinder binder = Robolectric.buildService(RemoteCallService.class).create().get().onBind(new Intent());
        IIPCManager manager = IIPCManager.Stub.asInterface(binder);
        // The remote caller's binder is fetched from the manager under the REMOTE_CALLER key.
        IRemoteCaller caller = IRemoteCaller.Stub.asInterface(manager.getServiceBean(UniformIpcUtils.REMOTE_CALLER));

        // The args are the extension interface name, the method name, the parameter type names and
        // the argument values, so greet("ann") returns "hello ann".
        RemoteCallResult result = caller.remoteCall(new RemoteCallArgs(GreetingExtension.class.getName(), "greet",
                new String[]{String.class.getName()}, new Object[]{"ann"}));
        assertEquals("hello ann", result.getResult());

        // only extension types may be called
        assertNull(caller.remoteCall(new RemoteCallArgs(String.class.getName(), "length",
                new String[0], new Object[0])).getResult());
        // An unknown class name comes back as a ClassNotFoundException inside the result instead
        // of being thrown at the caller.
        RemoteCallResult failed = caller.remoteCall(new RemoteCallArgs("no.such.Extension", "greet",
                new String[0], new Object[0]));
        assertNotNull(failed.getError());
        assertTrue(failed.getError() instanceof ClassNotFoundException);
    }
}
