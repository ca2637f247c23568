package app.net;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.utils.ObjectMap;

public class NetExecutor {

    private final ThreadPoolExecutor executor;

    final ObjectMap<Object, HttpURLConnection> connections;
    final ObjectMap<Object, Object> requests;
    final ObjectMap<Object, Future<?>> futures;


    /**
     * Integer.MAX_VALUE selects the unbounded mode; any other value fixes the pool at that many
     * threads and must be at least 1.
     */
    public NetExecutor(final int threads) {

        // Case: 1 Free for all | Case: Limited threads
        final boolean isFreeForAll = (threads == Integer.MAX_VALUE);

        // Unbounded mode has no core threads and a SynchronousQueue, so each task goes straight to
        // an idle or new thread. Limited mode queues extra tasks without limit.
        executor = new ThreadPoolExecutor(
            // [?]Free for all = 0, [?]Limited = threads
            isFreeForAll ? 0 : threads, threads,
            60L, TimeUnit.SECONDS,
            // [?]Free for all = SynchronousQueue, [?]Limited = LinkedBlockingQueue
            isFreeForAll ? new SynchronousQueue<>() : new LinkedBlockingQueue<>(),
            new ThreadFactory() {
                AtomicInteger counter = new AtomicInteger();

                @Override
                public Thread newThread(
                    @SuppressWarnings("NullableProblems") Runnable runnable) {
                    Thread thread = new Thread(runnable, "NetThread" + counter.getAndIncrement());
                    // Daemon threads do not keep the JVM alive at exit.
                    thread.setDaemon(true);
                    return thread;
                }
            }
        );

        // Case: Free for all, no core threads to time out
        // Case: Limited threads, idle core threads expire as well
        executor.allowCoreThreadTimeOut(!isFreeForAll);

        connections = new ObjectMap<>();
        requests = new ObjectMap<>();
        futures = new ObjectMap<>();

    }

}
