// Simulated device, written for this project: the LED screen that joins the phone's hotspot and
// connects to the app's LEDSocketService. It keeps (and prints) every text it receives.
package com.nortetia.devices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Connects to the LED socket on this machine (127.0.0.1, the port the test gives),
 * sends "success\n" as the real screen does once it is up, then reads until the app closes the
 * connection.
 */
public final class SimulatedLedScreen {

    private final Socket socket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile boolean closed;

    private SimulatedLedScreen(Socket socket) {
        this.socket = socket;
    }

    /** Joins the socket, retrying for up to five seconds while the service is still starting. */
    public static SimulatedLedScreen join(int port) throws IOException, InterruptedException {
        IOException last = null;
        for (int i = 0; i < 100; i++) {
            try {
                Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
                SimulatedLedScreen screen = new SimulatedLedScreen(socket);
                screen.start();
                return screen;
            } catch (IOException e) {
                last = e;
                Thread.sleep(50);
            }
        }
        throw last;
    }

    private void start() throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write("success\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                InputStream in = socket.getInputStream();
                for (int n; (n = in.read(buffer)) > 0; ) {
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                    System.out.print("[LED screen] " + new String(buffer, 0, n, StandardCharsets.UTF_8));
                }
            } catch (IOException ignored) {
            }
            closed = true;
        }, "SimulatedLedScreen");
        reader.setDaemon(true);
        reader.start();
    }

    /** Everything received so far. */
    public String received() {
        synchronized (received) {
            return new String(received.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** True once the app has closed the connection. */
    public boolean isClosed() {
        return closed;
    }

    public void close() throws IOException {
        socket.close();
    }
}
