/*
 * Internal file paths for the loading screen's logo and tip images.
 */
package context;

/** Files the loading screen shows before the AssetManager has anything: read straight from internal files. */
public class AssetPaths {
    public static final String LOGO = "loading/logo.png";
    public static final String TIP = "loading/tip.png";
}
