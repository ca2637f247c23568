/*
 * Base class for influencers with disposal, drawing and JSON methods that do nothing, so a
 * subclass inherits a no-op for any it does not override. It also holds static scratch points,
 * rectangles, a transform and a matrix.
 */
package particle;

import com.badlogic.gdx.math.Matrix4;

import assets.AssetManager;

import math.Point2;
import math.Rect;
import math.Transform;

import utils.Disposable;
import utils.Json;
import utils.JsonValue;

public abstract class ParticleInfluencerBase implements Disposable, Json.Serializable {
    /**
     * These scratch objects are static, so every instance of every subclass shares them, and a
     * value left in one is seen by the next code that uses it.
     */
    protected static final Point2 tempVec1 = new Point2();
    protected static final Point2 tempVec2 = new Point2();
    protected static final Point2 tempVec3 = new Point2();
    protected static final Point2 tempVec4 = new Point2();
    protected static final Point2 tempVec5 = new Point2();
    protected static final Point2 tempVec6 = new Point2();

    protected static final Rect tempVecA = new Rect();
    protected static final Rect tempVecB = new Rect();

    protected static final Transform tempTransform = new Transform();
    protected static final Matrix4 tempMatrix = new Matrix4();

    @Override
    public void dispose() {}

    public void draw(AssetManager assetManager, AssetBundle assetBundle) {}

    @Override
    public void read(Json json, JsonValue jsonData) {}

    @Override
    public void write(Json json) {}
}
