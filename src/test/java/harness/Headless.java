/*
 * Owns one HeadlessApplication per JVM and lets test threads run code on its render thread.
 * start() wraps the given listener so GlStandIn.install() runs before the listener's create(), and
 * it blocks until create() returns. run() posts work with postRunnable and blocks until the work
 * ends; exec() and frames() are built on run(). Every wait fails with an AssertionError after 30
 * seconds.
 */
package harness;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import glstub.GlStandIn;

/**
 * Runs the game's real classes in a libGDX HeadlessApplication with the GL stand-in. One application per JVM
 * (Surefire gives each test class its own): start it once, then hand work to its thread with run().
 */
public final class Headless {

    /**
     * Set by the first start() and never cleared; run() goes through Gdx.app, which only exists
     * after start().
     */
    private static HeadlessApplication application;

    private Headless() {
    }

    /** Starts the application with no listener of the game's, for tests that build screens or systems themselves. */
    public static synchronized void start() {
        start(new ApplicationAdapter() { });
    }

    /**
     * Starts the application with the given listener (MainGame, say); the GL stand-in is in place before its create().
     */
    public static synchronized void start(ApplicationListener listener) {
        // A later start() returns at once, so a listener passed by that call is never created.
        if (application != null) {
            return;
        }
        CountDownLatch created = new CountDownLatch(1);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 60;
        application = new HeadlessApplication(new ApplicationListener() {
            @Override
            public void create() {
                GlStandIn.install();
                listener.create();
                created.countDown();
            }

            @Override
            public void resize(int width, int height) {
                listener.resize(width, height);
            }

            @Override
            public void render() {
                listener.render();
            }

            @Override
            public void pause() {
                listener.pause();
            }

            @Override
            public void resume() {
                listener.resume();
            }

            @Override
            public void dispose() {
                listener.dispose();
            }
        }, config);
        await(created);
    }

    /** Runs the work on the application's thread between two frames and returns its result (or throws its error). */
    public static <T> T run(Callable<T> work) {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The work runs on the render thread, and any Throwable is caught there so the latch is
        // always counted down; the failure is rethrown on the caller's thread inside an
        // AssertionError.
        Gdx.app.postRunnable(() -> {
            try {
                result.set(work.call());
            } catch (Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        await(done);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return result.get();
    }

    /** Runs the work on the application's thread and waits for it. */
    public static void exec(Runnable work) {
        run(() -> {
            work.run();
            return null;
        });
    }

    /** Lets the application render the given number of frames. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // The loop runs each empty runnable between renders, so waiting for count of them lets
            // about count frames pass.
            exec(() -> { });
        }
    }

    private static void await(CountDownLatch latch) {
        try {
            if (!latch.await(30, TimeUnit.SECONDS)) {
                throw new AssertionError("the application thread did not answer in 30 s");
            }
        } catch (InterruptedException e) {
            // The interrupt flag is set again before failing, so the caller's thread still sees
            // the interrupt.
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }
}
