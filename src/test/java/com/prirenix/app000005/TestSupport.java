/*
 * Gives each test a clean app state and its own stub server. @Before clears the statics and then
 * starts the server, and @After stops it. waitFor polls for results that arrive on other threads.
 * reset is static, so test classes that do not extend this one, such as ConfigTest and
 * SchemeRouterTest, can call it directly.
 */
package com.prirenix.app000005;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirenix.app000005.common.ActivityStack;
import com.prirenix.app000005.common.UrlConstants;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

/**
 * Shared test set-up: the app's static state between tests, the stub server, and waiting for answers. A test class
 * that extends it gets a fresh event bus and screen stack and a running stub server (server) in each test.
 */
public abstract class TestSupport {
    protected StubServer server;

    @Before
    public void startServerForTest() throws Exception {
        // Statics are cleared first, then the server starts and UrlConstants is pointed at it.
        reset();
        server = startServer();
    }

    @After
    public void stopServerAfterTest() {
        server.stop();
    }

    /**
     * Forgets what earlier tests left in the app's statics (the event bus and the open screens).
     */
    public static void reset() throws Exception {
        // Nulling the private static defaultInstance makes the next EventBus.getDefault() build a
        // new bus, dropping subscribers and sticky events left by earlier tests.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        ActivityStack.finishAll();
    }

    /**
     * Starts the stub server on a free port with stubs/server/data and points the app at it.
     */
    public static StubServer startServer() throws Exception {
        // Port 0 lets the system pick a free port. hostPort() then gives the bound address, which
        // goes into the static URL fields so the app's requests reach the stub.
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        UrlConstants.PROTOCOL = "http://";
        UrlConstants.HOST = server.hostPort();
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s of real time.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10000 ms of wall clock. Each round idles the main looper first, so
        // callbacks posted from background threads run, and only then checks. A condition that
        // throws ends the wait with that exception.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            // The 20 ms pause lets background threads progress between rounds.
            Thread.sleep(20);
        }
    }
}
