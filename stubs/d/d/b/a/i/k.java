package d.d.b.a.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Task, under the names the app calls. The task is already
 * complete; each listener runs on the main thread after it is added, as the real one does.
 */
public class k<T> {
    private final T result;
    private final Exception exception;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private k(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> k<T> done(T result) {
        return new k<>(result, null);
    }

    public static <T> k<T> failed(Exception exception) {
        return new k<>(null, exception);
    }

    public k<T> a(Activity activity, final g_2<T> listener) {
        if (exception == null)
            handler.post(() -> listener.onSuccess(result));
        return this;
    }

    public k<T> a(Activity activity, final e_2<T> listener) {
        handler.post(() -> listener.onComplete(this));
        return this;
    }

    public k<T> a(Activity activity, final f_2 listener) {
        if (exception != null)
            handler.post(() -> listener.onFailure(exception));
        return this;
    }
}
