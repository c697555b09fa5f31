package app;

/** Binding variable ids, as the binding classes in app/databinding pass them as literals. */
public final class BR {
    public static final int _all = 0;
    public static final int account = 1;
    public static final int checked = 2;
    public static final int model = 3;
}
