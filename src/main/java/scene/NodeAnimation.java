package scene;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import com.badlogic.gdx.utils.Array;

public class NodeAnimation {
	public SceneNode node;
	/**
	 * Key tracks start null, not empty, so check before iterating.
	 */
	public Array<Keyframe<Vector3>> translationKeys = null;
	public Array<Keyframe<Quaternion>> rotationKeys = null;
	public Array<Keyframe<Vector3>> scaleKeys = null;
}
