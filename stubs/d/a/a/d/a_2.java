package d.a.a.d;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Parcelable place of a library that is not known, under the name the app
 * calls. Waypoint only writes and reads it through a Parcel, so it holds nothing.
 */
public class a_2 implements Parcelable {
    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel in) {
            return new a_2();
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
