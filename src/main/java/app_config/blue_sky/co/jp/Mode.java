/*
 * Compile-time switch that Url.getUrlIndex turns into a server index.
 */
package app_config.blue_sky.co.jp;

public class Mode {
	public static final boolean IS_TEST_MODE = false;
}
