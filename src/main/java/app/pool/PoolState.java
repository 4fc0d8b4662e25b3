package app.pool;

/**
 * Pool bookkeeping of a FactoryPools.Poolable object.
 */
public abstract class PoolState {
    /**
     * The flag is volatile, so a change made on one thread is seen by other threads at once.
     */
    public static final class DefaultState extends PoolState {
        /**
         * True while the object sits in its pool.
         */
        public volatile boolean inPool;
    }
}
