package com.nortetia.jianyanyuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nortetia.jianyanyuan.net.NetWorkConfig;

import java.util.function.BooleanSupplier;

import jianyan.server.StubServer;

/**
 * Shared by the tests: lets the main looper run until work done on other threads (requests, sockets) arrives;
 * starts the backend's stand-in (stubs/server) and points the app at it.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the backend's stand-in on a free port of this machine and points the app at it; stop() it after. */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        pointAppAt(server.host() + ":" + server.port());
        return server;
    }

    /** Points the app's addresses (plain static fields) at the server on host:port. */
    public static void pointAppAt(String hostPort) {
        NetWorkConfig.ADDRESS = "http://" + hostPort + "/";
        NetWorkConfig.DOWNLOAD_IMAGE = "http://" + hostPort;
        NetWorkConfig.UPLOAD_IMAGE = "http://" + hostPort + StubServer.UPLOAD_PATH;
    }
}
