/*
 * Two int constants. 2131951617, between their values, is not named here.
 */
package app.resources;

public final class StringIds {
  public static final int file_provider = 2131951616;

  public static final int remote_config_defaults = 2131951618;
}
