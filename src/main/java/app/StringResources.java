/*
 * Four int constants fill 2131689472 to 2131689475; sorting their names gives the numeric order,
 * not the declaration order.
 */
package app;

public final class StringResources {
 	public static final int share_credits_required = 2131689475;
	public static final int credits = 2131689472;
	public static final int mtrl_badge_content_description = 2131689474;
	public static final int expiry_date_suggestion_credits_required = 2131689473;
}
