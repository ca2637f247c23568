package particles;

import particle.ParticleInfluencerBase;

import util.JsonNode;
import util.JsonSerializer;

public abstract class ParticleCountSettings extends ParticleInfluencerBase {

    public int minParticleCount;
    public int maxParticleCount = 4;

    @Override public void read(JsonSerializer json, JsonNode data) {
        minParticleCount = json.readValue("minParticleCount", int.class, data);
        maxParticleCount = json.readValue("maxParticleCount", int.class, data);
    }

    @Override public void write(JsonSerializer json) {
        json.writeValue("minParticleCount", minParticleCount);
        json.writeValue("maxParticleCount", maxParticleCount);
    }
}
