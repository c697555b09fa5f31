/*
 * Holds a single int constant, 2131623936, which javac copies into each caller.
 */
package app;

public final class NavigationResources {
    public static final int navigation = 2131623936;
}
