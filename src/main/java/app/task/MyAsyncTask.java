/*
 * Provides a one-shot background task base: execute runs onPreExecute on the calling thread and
 * hands a FutureTask wrapping doInBackground to a small shared pool. The FutureTask's done hook
 * then posts the result to a static Handler, which calls onPostExecute. The status field keeps a
 * task from being started twice.
 */
package app.task;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import lib.compat.state.EnumOrdinals;
import app.util.MathUtils;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs doInBackground on a shared pool and delivers the result through sHandler; status goes 1 to
 * 2 on execute and to 3 after onPostExecute.
 */
public abstract class MyAsyncTask<Params, Progress, Result> {
	/**
	 * Core size 1, at most 10 threads, idle extra threads end after 10 seconds; threads beyond the
	 * first start only when the 10-slot queue is full, so a 21st concurrent submission is rejected
	 * with RejectedExecutionException.
	 */
	public static final ThreadPoolExecutor sExecutor;
	
	/**
	 * Made with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * first loads this class, and onPostExecute runs there.
	 */
	public static final InternalHandler sHandler;
	// 1 = pending, 2 = running, 3 = finished
	public volatile int status;
	public final FutureTask<Result> future;
	public final WorkerTask<Params, Result> worker;
	static {
		MyThreadFactory threadFactory = new MyThreadFactory();
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(10);
		sExecutor = new ThreadPoolExecutor(1, 10, 10L, TimeUnit.SECONDS, queue, threadFactory);
		sHandler = new InternalHandler();
	}
	public MyAsyncTask() {
		status = 1;
		worker = new WorkerCallable();
		future = new FutureTask<Result>(worker) {
			@Override
			public void done() {
				// A cancelled task posts what 3, which the handler only null-checks, so
				// onPostExecute is not called; after an interrupt the result stays null and what 1
				// is still posted.
				Result result = null;
				try {
					result = get();
				} catch (InterruptedException e) {
					Log.w("AsyncTask", e);
				} catch (ExecutionException e) {
					// Exceptions from doInBackground are rethrown here, on the worker thread, not
					// delivered to onPostExecute.
					throw new RuntimeException("ExecutionException RuntimeException - An error occured while executing doInBackground()", e.getCause());
				} catch (CancellationException e) {
					sHandler.obtainMessage(3, new AsyncTaskResult<>(MyAsyncTask.this, null)).sendToTarget();
					return;
				} catch (Throwable e) {
					new RuntimeException("Throwable RuntimeException - An error occured while executing doInBackground()", e);
				}
				sHandler.obtainMessage(1, new AsyncTaskResult<>(MyAsyncTask.this, result)).sendToTarget();
			}
		};
	}
	public abstract Result doInBackground(Params... params);
	public abstract void onPostExecute(Result result);
	public final MyAsyncTask<Params, Progress, Result> execute(Params... params) {
		if (status == 1) {
			status = 2;
			onPreExecute();
			// params are set before submission, and the executor hand-off makes them visible to
			// the worker thread.
			worker.params = params;
			sExecutor.execute(future);
			return this;
		}
		else {
			// Any status other than 1 is mapped through EnumOrdinals.ordinal: 1 and 2 throw, any
			// other value starts the task like the pending branch.
			int statusIndex = EnumOrdinals.ordinal(status);
			if(statusIndex == 1) {
				throw new IllegalStateException("throw IllegalStateException -  the task is already running.");
			} else if(statusIndex == 2) {
					throw new IllegalStateException("throw IllegalStateException -  the task has already been executed (a task can be executed only once)");
			} else {
				status = 2;
				this.onPreExecute();
				worker.params = params;
				sExecutor.execute(future);
				return this; 
			} 
		} 
	}
	public void onPreExecute() {}
	
	public static class AsyncTaskResult<Data> {
		public final MyAsyncTask task;
		public final Data[] data;
		
		public AsyncTaskResult(MyAsyncTask task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}
	public abstract static class WorkerTask<Params, Result> implements Callable<Result> {
		public Params[] params;
	}

	public class WorkerCallable extends WorkerTask<Params, Result> {
		@Override
		public Result call() throws Exception {
			// 10 is Process.THREAD_PRIORITY_BACKGROUND.
			Process.setThreadPriority(10);
			return doInBackground(params);
		}
	}

	public static class MyThreadFactory implements ThreadFactory {
		public final AtomicInteger threadNumber = new AtomicInteger(1);
		@Override
		public Thread newThread(Runnable runnable) {
			// Threads are named from 1 upward: MyAsyncTask #1, MyAsyncTask #2.
			return new Thread(runnable, MathUtils.createBuilder("MyAsyncTask #").append(threadNumber.getAndIncrement()).toString());
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static class InternalHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			AsyncTaskResult result = (AsyncTaskResult) message.obj;
			int what = message.what;
			if (what == 1) {
				// The result travels as data[0] of the varargs array; status becomes 3 only after
				// onPostExecute returns.
				result.task.onPostExecute(result.data[0]);
				result.task.status = 3;
			} else if (what == 2) {
				Objects.requireNonNull(result.task);
			} else if (what == 3) {
				Objects.requireNonNull(result.task);
			}
		}
	}
}
