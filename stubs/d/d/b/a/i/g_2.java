package d.d.b.a.i;

/**
 * Stand-in for Google Play services' Task's success listener, under the name the app calls.
 */
public interface g_2<T> {
    void onSuccess(T result);
}
