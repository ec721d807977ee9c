package d.d.b.a.i;

/**
 * Stand-in for Google Play services' Task's completion listener, under the name the app calls.
 */
public interface e_2<T> {
    void onComplete(k<T> task);
}
