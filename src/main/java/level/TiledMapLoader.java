package level;

import game.core.TiledMapWrapper;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/** Utility class for loading TiledMap files.
 *
 * <p>Provides static methods to load .tmx files and to wrap them in TiledMapWrapper instances.
 *
 * @see TiledMapWrapper Wrapper around parsed map data
 * @see LevelManager Uses this for level map loading
 */
public class TiledMapLoader {

	/** Load a TiledMap from the specified file path.
	 *
	 * <p>Creates a TmxMapLoader and loads the map data with default settings.
	 *
	 * @param path  File path to the .tmx file to load
	 * @return Loaded TiledMap data structure
	 */
	public static TiledMap loadTiledMap(String path) {
		// A new loader is made per call and nothing is cached, so repeated calls parse the file
		// again.
		TmxMapLoader loader = new TmxMapLoader();
		return loader.load(path);
	}

	/** Load a TiledMap and wrap it in a TiledMapWrapper.
	 *
	 * <p><strong>Workflow:</strong>
	 * <ol>
	 * <li>Load TiledMap data from file path</li>
	 * <li>Create TiledMapWrapper with the data</li>
	 * <li>Return the wrapper</li>
	 * </ol>
	 *
	 * @param path  File path to the .tmx file to load
	 * @return TiledMapWrapper around the loaded map
	 */
	public static TiledMapWrapper createMapRenderer(String path) {
		// LevelManager.parseLevel goes through here, so each parse loads the file anew.
		TiledMap tiledMap = loadTiledMap(path);
		return new TiledMapWrapper(tiledMap);
	}
}
