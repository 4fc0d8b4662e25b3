/*
 * Provides a one-shot background task base whose tasks run in submission order: execute gives a
 * FutureTask to SerialExecutor, which releases one at a time to the pool in SERIAL_EXECUTOR. The
 * worker posts its result as soon as doInBackground returns, and done posts only when the worker
 * never ran, so each task is delivered once. cancel sets a flag the handler checks before
 * onPostExecute.
 */
package app.task;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import app.util.MathUtils;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tasks run one at a time through SerialExecutor, each handed in turn to the shared pool; status
 * goes 1 to 2 on execute and to 3 after delivery.
 */
public abstract class SerialAsyncTask<Params, Progress, Result> {
	public static final Executor SERIAL_EXECUTOR;
	public static volatile Executor sDefaultExecutor;
	public static final InternalHandler sHandler;
	public final AtomicBoolean cancelled;
	public final FutureTask<Result> future;
	public final AtomicBoolean taskInvoked;
	public final SerialWorkerTask<Params, Result> worker;
	// 1 = pending, 2 = running, 3 = finished
	public volatile int status;

	public static class AsyncTaskResult<Data> {
		public final SerialAsyncTask task;
		public final Data[] data;
		public AsyncTaskResult(SerialAsyncTask task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}

	static {
		int availableProcessors = Runtime.getRuntime().availableProcessors();
		SerialExecutor localSerialExecutor = new SerialExecutor();
		BlockingQueue<Runnable> queue = new LinkedBlockingQueue(128);
		SerialThreadFactory threadFactory = new SerialThreadFactory();
		// On a 4-processor device this gives core 5, max 9 threads, a 128-slot queue and a
		// 1-second keep-alive.
		SERIAL_EXECUTOR = new ThreadPoolExecutor(availableProcessors + 1, availableProcessors *2 + 1, 1L, TimeUnit.SECONDS, queue, threadFactory);
		// execute reads this at call time, so replacing it changes where later tasks go.
		sDefaultExecutor = localSerialExecutor;
		// Bound to the Looper of the thread that first loads this class.
		sHandler = new InternalHandler();
	}
	
	public SerialAsyncTask() {
		cancelled = new AtomicBoolean();
		taskInvoked = new AtomicBoolean();
		status = 1;
		worker = new SerialWorkerCallable();
		future = new FutureTask<Result>(worker) {
			@Override
			public void done() {
				try {
					Result result = get();
					if (!taskInvoked.get())
						finish(result);
				} catch (InterruptedException e) {
					Log.w("AsyncTask", e);
				} catch (ExecutionException e) {
					throw new RuntimeException("ExecutionException RuntimeException - An error occured while executing doInBackground()", e.getCause());
				} catch (CancellationException e) {
					// A task cancelled before its worker started posts null here; one that already
					// started has posted from call.
					if (!taskInvoked.get())
						finish(null);
				}
			}
		};
	}

	public abstract Result doInBackground(Params... arrayOf);

	/**
	 * Posts what 1 with the result and returns it unchanged, so the worker can return the same
	 * value to the FutureTask.
	 */
	public final Result finish(Result result) {
		sHandler.obtainMessage(1, new AsyncTaskResult<>(this, result)).sendToTarget();
		return result;
	}

	public abstract void onPostExecute(Result paramResult);
	
	public final SerialAsyncTask<Params, Progress, Result> execute(Params... params) {
		Executor executor = sDefaultExecutor;
		
		if(status == 1) {
			status = 2;
			worker.params = params;
			executor.execute(future);
			return this;
		}
		else {
			// Any status other than 1 goes through EnumOrdinals.ordinal: 1 and 2 throw, any other
			// value queues the task again.
			int statusIndex = lib.compat.state.EnumOrdinals.ordinal(status);
			if(statusIndex == 1) {
				throw new IllegalStateException("throw IllegalStateException - Cannot execute task: the task is already running.");
			} else if(statusIndex == 2) {
					throw new IllegalStateException("throw IllegalStateException - Cannot execute task: the task has already been executed (a task can be executed only once)");
			} else {
				status = 2;
				this.worker.params = params;
				executor.execute(future);
				return this; 
			} 
		} 
	}
	
	public final boolean isCancelled() {
		return this.cancelled.get();
	}

	public abstract static class SerialWorkerTask<Params, Result> implements Callable<Result> {
		public Params[] params;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static class InternalHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			AsyncTaskResult result = (AsyncTaskResult) message.obj;
			switch (message.what) {
			case 1:
				SerialAsyncTask task = result.task;
				Object data = result.data[0];
				// Cancellation is checked at delivery time, so a cancel after the worker posted
				// still suppresses onPostExecute; status becomes 3 either way.
				if (!task.isCancelled())
					task.onPostExecute(data);
				task.status = 3;
				return;
			case 2:
				Objects.requireNonNull(result.task);
				return;
			}
		}
	}

	/**
	 * Each command is wrapped so its completion calls scheduleNext, and active is non-null while
	 * one is in flight. Submitting A then B: A is queued and, with active null, polled and passed
	 * to the pool; B waits in tasks until A's wrapper finishes and polls it.
	 */
	public static class SerialExecutor implements Executor {
		public Runnable active;
		public final ArrayDeque<Runnable> tasks;
		
		public SerialExecutor() {
			tasks = new ArrayDeque();
		}
		
		/**
		 * Synchronized with execute so offering and polling never interleave; an empty deque
		 * leaves active null, letting the next execute start at once.
		 */
		public synchronized void scheduleNext() {
			Runnable r = (Runnable) tasks.poll();
			active = r;
			if (r != null)
				SERIAL_EXECUTOR.execute(r);
		}
		
		@Override
		public synchronized void execute(Runnable command) {
			tasks.offer(new Runnable() {
				@Override
				public void run() {
					try {
						command.run();
					} finally {
						scheduleNext();
					}
				}
			});
			if (active == null)
				scheduleNext();
		}
	}

	public static class SerialThreadFactory implements ThreadFactory {
		public final AtomicInteger threadNumber = new AtomicInteger(1);
		
		@Override
		public Thread newThread(Runnable runnable) {
			// Threads are named AsyncTask #1, AsyncTask #2 and so on.
			return new Thread(runnable, MathUtils.createBuilder("AsyncTask #").append(threadNumber.getAndIncrement()).toString());
		}
	}

	public class SerialWorkerCallable extends SerialWorkerTask<Params, Result> {
		@Override
		public Result call() throws Exception {
			// Set before doInBackground so done knows the result is posted here and does not post
			// it again.
			taskInvoked.set(true);
			Process.setThreadPriority(10);
			return finish(doInBackground(params));
		}
	}
	
	public final boolean cancel(boolean mayInterruptIfRunning) {
		// The flag is set before the future is cancelled, so the handler sees it even if the
		// worker has already posted.
		cancelled.set(true);
		return future.cancel(mayInterruptIfRunning);
	}
}
