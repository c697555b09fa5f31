package app;

/** Plurals: the linked R.plurals values under the name the callers import. */
public final class PluralIds {
    public static final int share_credits_required = R.plurals.share_credits_required;
}
