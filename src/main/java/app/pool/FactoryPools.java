/*
 * Builds object pools that create instances on demand and record whether each pooled object is
 * currently held by the pool. createPool wraps a synchronized pool of fixed capacity in a
 * ResettingPool that uses a no-op resetter. acquire takes a stored instance or makes a new one
 * with the factory. release resets an instance and offers it back. Poolable objects have their
 * inPool flag cleared on acquire and set on release.
 */
package app.pool;

import android.util.Log;

// FactoryPools 工廠池
public final class FactoryPools {
	// 不處理釋放
	public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
		@Override
		public void reset(Object object) {}
	};

	// 創建池
	@SuppressWarnings("unchecked")
	public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int maxSize, final Factory<T> factory) {
		// maxSize caps how many idle instances are kept; once the pool is full, release returns
		// false and the instance is not stored.
		return new ResettingPool<>(new androidx.core.util.Pools.SynchronizedPool<T>(maxSize), factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
	}

	public interface Factory<T> {
		T create();
	}

	// Poolable 可放入池的
	public interface Poolable {
		PoolState getState();
	}

	public interface Resetter<T> {
		void reset(T instance);
	}

	// ResettingPool 可重置的池
	public static final class ResettingPool<T> implements androidx.core.util.Pools.Pool<T> {
		public final Factory<T> factory;
		public final androidx.core.util.Pools.Pool<T> pool;
		public final Resetter<T> resetter;

		public ResettingPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
			this.pool = pool;
			this.factory = factory;
			this.resetter = resetter;
		}

		@Override
		public T acquire() {
			T result = pool.acquire();
			// A null result means the pool is empty, so a fresh instance is created instead.
			if (result == null) {
				result = factory.create();
				if (Log.isLoggable("FactoryPools", Log.VERBOSE))
					Log.v("FactoryPools", "Created new " + result.getClass());
			}
			if (result instanceof Poolable)
				((PoolState.DefaultState) ((Poolable) result).getState()).inPool = false;
			return result;
		}

		@Override
		public boolean release(T instance) {
			// Marked as in the pool and reset before it is offered. If pool.release returns false, the
			// instance is still flagged inPool.
			if (instance instanceof Poolable)
				((PoolState.DefaultState) ((Poolable) instance).getState()).inPool = true;
			resetter.reset(instance);
			// The androidx pool throws IllegalStateException if the same instance is already
			// stored in it.
			return pool.release(instance);
		}
	}
}
