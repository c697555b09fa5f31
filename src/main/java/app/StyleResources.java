/*
 * Seven int constants rise with the sorted order of their names, from file_provider (2131951616)
 * to standalone_badge_offset (2131951623), though preferences is declared first; javac copies each
 * value into its callers.
 */
package app;

public final class StyleResources {
	public static final int preferences = 2131951617;
	public static final int file_provider = 2131951616;
	public static final int standalone_badge = 2131951619;
	public static final int standalone_badge_gravity_bottom_end = 2131951620;
	public static final int standalone_badge_gravity_bottom_start = 2131951621;
	public static final int standalone_badge_gravity_top_start = 2131951622;
	public static final int standalone_badge_offset = 2131951623;
}
