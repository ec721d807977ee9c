package d.d.b.a.i;

/**
 * Stand-in for Google Play services' Task's failure listener, under the name the app calls.
 */
public interface f_2 {
    void onFailure(Exception e);
}
