/*
 * Puts one request into the dispatcher's c collection on the thread that runs it, so a blocking
 * put stays off the caller's thread.
 */
package app.net.cache;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

public class CacheRequestTask implements Runnable {
    public final CacheDispatcher dispatcher;
    public final Request request;
    public CacheRequestTask(CacheDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            dispatcher.c.put(request);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code higher on this thread can still see that it was
            // interrupted; the request is then not queued.
            Thread.currentThread().interrupt();
        }
    }
}
