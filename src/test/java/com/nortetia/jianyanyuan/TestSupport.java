package com.nortetia.jianyanyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.nortetia.jianyanyuan.net.NetWorkConfig;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import jianyan.server.StubServer;

/**
 * Shared by the tests: lets the main looper run until work done on other threads (requests, sockets) arrives;
 * starts the backend's stand-in (stubs/server) and points the app at it; small screen helpers the test classes share.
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

    /** Lets the main looper run what is due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for this toast to be the latest one. */
    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The right-hand text of a SuperTextView row. */
    public static String right(Activity activity, int id) {
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }

    /** The row view at position i, laid out. */
    public static View row(RecyclerView list, int i) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, holder);
        return holder.itemView;
    }

    /** Drags the content of a pull-to-refresh layout down and lets go. */
    public static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600},
                {MotionEvent.ACTION_UP, 600}};
        for (int[] m : moves) {
            MotionEvent event = MotionEvent.obtain(t, t, m[0], 50, m[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    public static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        idle();
    }
}
