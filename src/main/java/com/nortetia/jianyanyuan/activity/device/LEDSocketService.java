package com.nortetia.jianyanyuan.activity.device;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.nortetia.jianyanyuan.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * LED屏连接服务
 * Listens on PORT while the phone's hotspot is on; the LED screen joins the hotspot and connects
 * here. Every line a screen sends becomes an EventBus String event with its "\n" kept, so the
 * screen's "success" line arrives at LEDConnectActivity as "success\n". Every String the app posts
 * on EventBus is written to the connected screens as UTF-8, ending with "\n". Started and stopped
 * by LEDConnectActivity; onDestroy closes the server and all connections.
 */
public class LEDSocketService extends Service {

    /**
     * Port the LED screen connects to on the phone (the hotspot's gateway address).
     * A setting: a test may pick a free port before the service starts.
     */
    public static int PORT = 8080;

    private volatile ServerSocket serverSocket;
    private Thread acceptThread;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile boolean running;
    /**
     * The exact String objects posted for lines the screens sent in, so onMessageEvent can tell
     * them from the app's own messages (by identity, whatever thread delivers them).
     */
    private final Set<String> incoming = Collections.newSetFromMap(
            Collections.synchronizedMap(new IdentityHashMap<>()));

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        running = true;
        acceptThread = new Thread(this::acceptLoop, "LEDSocketAccept");
        acceptThread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts (every "hotspot on" broadcast) reuse the running server.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        EventBus.getDefault().unregister(this);
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (Socket socket : clients) {
            closeQuietly(socket);
        }
        clients.clear();
        incoming.clear();
        if (acceptThread != null) {
            acceptThread.interrupt();
            acceptThread = null;
        }
        super.onDestroy();
    }

    /**
     * Sends what the app posts to every connected screen, off the main thread. Lines the screens
     * sent in come back here too; they are skipped rather than echoed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(String msg) {
        if (incoming.remove(msg)) {
            return;
        }
        String data = msg.endsWith("\n") ? msg : msg + "\n";
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        for (Socket socket : clients) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(bytes);
                out.flush();
                LogUtil.d("LED send: " + msg);
            } catch (IOException e) {
                e.printStackTrace();
                clients.remove(socket);
                closeQuietly(socket);
            }
        }
    }

    private void acceptLoop() {
        try {
            serverSocket = new ServerSocket();
            // Lets a restarted service bind again at once after the previous one closed.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(PORT));
            // onDestroy may have run while the socket was being opened.
            if (!running) {
                serverSocket.close();
                return;
            }
            while (running) {
                Socket socket = serverSocket.accept();
                LogUtil.d("LED connected: " + socket.getInetAddress());
                clients.add(socket);
                new ReadThread(socket).start();
            }
        } catch (IOException e) {
            // Closing the server in onDestroy ends accept() with an exception.
            if (running) {
                e.printStackTrace();
            }
        }
    }

    private void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads one screen's lines until it disconnects.
     */
    private class ReadThread extends Thread {
        private final Socket socket;

        ReadThread(Socket socket) {
            super("LEDSocketRead");
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while (running && (line = reader.readLine()) != null) {
                    LogUtil.d("LED receive: " + line);
                    String event = line + "\n";
                    incoming.add(event);
                    EventBus.getDefault().post(event);
                }
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            } finally {
                clients.remove(socket);
                closeQuietly(socket);
            }
        }
    }
}
