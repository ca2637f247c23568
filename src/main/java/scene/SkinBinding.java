package scene;

import com.badlogic.gdx.math.Matrix4;

import w2.ArrayMap;

/** Binds a {@link Tile} to the world transforms of a list of node dependencies. */
public class SkinBinding {
	/** the tile **/
	public Tile tile;

	public a2.c_2 mesh;

	/** the node dependencies **/
	public ArrayMap<SceneNode, Matrix4> nodeMap;

	/** the derived bone matrices **/
	public Matrix4[] matrices;

	/** true if this skin binding is enabled **/
	public boolean enabled = true;
}
