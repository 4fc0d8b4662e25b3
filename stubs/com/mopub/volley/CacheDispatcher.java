// Stand-in for MoPub's bundled Volley (com.mopub.volley.CacheDispatcher), scrambled field.
package com.mopub.volley;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher {
    /** Scrambled: the queue of requests that go to the network. */
    public BlockingQueue<Request<?>> c;
}
