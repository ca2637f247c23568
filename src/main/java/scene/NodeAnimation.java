/*
 * Keyframe tracks for one scene node, covering translation, rotation and scale, each left null
 * until assigned.
 */
package scene;

import t2.Quaternion;
import t2.Vector3;

import w2.Array;

public class NodeAnimation {
	public SceneNode node;
	public Array<Keyframe<Vector3>> translationKeys = null;
	public Array<Keyframe<Quaternion>> rotationKeys = null;
	public Array<Keyframe<Vector3>> scaleKeys = null;
}
