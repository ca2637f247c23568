/*
 * Abstract influencer base that holds a particle count range. It reads and writes both bounds to
 * JSON under the same keys, so an object that is written reads back unchanged.
 */
package particles;

import particle.ParticleInfluencerBase;

import utils.Json;
import utils.JsonValue;

public abstract class ParticleCountSettings extends ParticleInfluencerBase {

    public int minParticleCount;
    public int maxParticleCount = 4;

    @Override public void read(Json json, JsonValue data) {
        minParticleCount = json.readValue("minParticleCount", int.class, data);
        maxParticleCount = json.readValue("maxParticleCount", int.class, data);
    }

    @Override public void write(Json json) {
        json.writeValue("minParticleCount", minParticleCount);
        json.writeValue("maxParticleCount", maxParticleCount);
    }
}
