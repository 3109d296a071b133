/*
 * Runs each submitted Runnable on the Android main thread by posting it to one shared Handler
 * bound to the main Looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
	INSTANCE;
	public static final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public final void execute(Runnable runnable) {
		handler.post(runnable);
	}
}
