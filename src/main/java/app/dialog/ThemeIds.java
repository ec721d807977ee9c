package app.dialog;

public final class ThemeIds {
    /**
     * Default theme id that RingProgressDialog.Builder hands to BaseDialog.
     */
    public static final int ACPLDialog = 2131820544;
}
