/*
 * Keeps one StubServer for the JVM and sends HTTP through it by setting the http.proxy system
 * properties. It also gives the tests two waits that drive Robolectric's main looper: await polls
 * a condition, and shown waits for an ImageView to get a bitmap.
 */
package com.dramedex.JnfbApp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stub server behind the JVM's HTTP proxy, and waiting on the main looper. */
public final class TestServer {
    private static StubServer server;

    /** Starts the server once, points the proxy at it and reseeds its state. */
    public static synchronized StubServer start() {
        // The first call opens the server on a free port (port 0); later calls reuse it. The
        // method is synchronized, so two callers cannot both create a server.
        if (server == null) {
            try {
                server = new StubServer(0, StubServer.DATA).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Set on every call with the port the server actually got.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // Resets last, so each test starts from the seeded data; a test must change the data or
        // aqi after start, or the reset undoes it.
        server.reset();
        return server;
    }

    /**
     * What the view shows, by the drawable it was made from (-1 a loaded picture), once the image
     * loader has handed it over; the loader's batches go 200 ms apart on the clock.
     */
    public static int shown(ImageView view) {
        await(() -> {
            // Each poll moves the clock on by 250 ms, more than the 200 ms gap between batches, so
            // at least one batch is handed over per round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return view.getDrawable() instanceof BitmapDrawable;
        });
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** Runs the main looper's tasks until done holds, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        // The deadline is measured in wall-clock time, 10000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the posted tasks before each check, so a condition that already holds returns
            // without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
