package app;

/** Strings: the linked R.string values under the name the callers import. */
public final class StringIds {
    public static final int details_delete_on = R.string.details_delete_on;
}
