package particle;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Matrix3;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Base for influencers. Every method is a no-op, so subclasses override only what they need.
 */
public abstract class ParticleInfluencerBase implements Disposable, Json.Serializable {
    /**
     * These scratch objects are static and shared by every instance. A value held in one is lost
     * as soon as another call reuses it.
     */
    protected static final Vector3 tempVec1 = new Vector3();
    protected static final Vector3 tempVec2 = new Vector3();
    protected static final Vector3 tempVec3 = new Vector3();
    protected static final Vector3 tempVec4 = new Vector3();
    protected static final Vector3 tempVec5 = new Vector3();
    protected static final Vector3 tempVec6 = new Vector3();

    protected static final Quaternion tempVecA = new Quaternion();
    protected static final Quaternion tempVecB = new Quaternion();

    protected static final Matrix3 tempTransform = new Matrix3();
    protected static final Matrix4 tempMatrix = new Matrix4();

    @Override
    public void dispose() {}

    public void draw(AssetManager assetManager, AssetBundle assetBundle) {}

    @Override
    public void read(Json json, JsonValue jsonData) {}

    @Override
    public void write(Json json) {}
}
