/*
 * Serializable particle effect made of one emitter settings object, a list of influencers and a
 * renderer slot, plus a transform, a tint and a fixed time step. draw and disposeAll visit the
 * emitter first and then each influencer in list order, and draw ends with the renderer. read and
 * write cover only name, emitter, influencers and renderer, so transform, tint and time step keep
 * their constructor values.
 */
package particle;

import com.badlogic.gdx.math.Matrix4;

import particles.ParticleCountSettings;

import app.selection.SelectableSlot;

import influencers.ParticleInfluencer;

import assets.AssetManager;

import math.Point2;

import utils.Array;
import utils.Json;
import utils.JsonValue;

public class ParticleEffect implements Json.Serializable {
    public String name;
    public ParticleCountSettings emitter;
    public Array<ParticleInfluencer> influencers;
    public SelectableSlot<?, ?> renderer;
    public float timeStep;
    /**
     * Cached square of timeStep, recomputed together with it in setTimeStep.
     */
    public float timeStepSquared;
    public Matrix4 transform;
    public Point2 tint;

    public ParticleEffect() {
        transform = new Matrix4();
        tint = new Point2(1, 1, 1);
        influencers = new Array<>(true, 3, ParticleInfluencer.class);
        // One sixtieth of a second, which makes timeStepSquared about 0.000278.
        setTimeStep(1 / 60f);
    }

    private void setTimeStep(float timeStep) {
        this.timeStep = timeStep;
        this.timeStepSquared = timeStep * timeStep;
    }

    public void disposeAll() {
        // emitter is null until read sets it, so calling this on a fresh object throws.
        emitter.dispose();
        for (ParticleInfluencer i : influencers) {
            i.dispose();
        }
    }

    public void draw(AssetManager assetManager, AssetBundle assetBundle) {
        emitter.draw(assetManager, assetBundle);
        for (ParticleInfluencer i : influencers) {
            i.draw(assetManager, assetBundle);
        }
        renderer.draw(assetManager, assetBundle);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        name = json.readValue("name", String.class, jsonData);
        emitter = json.readValue("emitter", ParticleCountSettings.class, jsonData);
        // Influencers are appended, so reading twice into the same object accumulates both lists.
        influencers.addAll(json.readValue("influencers", Array.class, ParticleInfluencer.class, jsonData));
        renderer = json.readValue("renderer", SelectableSlot.class, jsonData);
    }

    @Override
    public void write(Json json) {
        json.writeValue("name", name);
        json.writeValue("emitter", emitter, ParticleCountSettings.class);
        json.writeValue("influencers", influencers, Array.class, ParticleInfluencer.class);
        json.writeValue("renderer", renderer, SelectableSlot.class);
    }
}
