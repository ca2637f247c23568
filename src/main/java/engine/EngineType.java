/*
 * Engine kinds; Lombok generates the getters and the constructor for the two factors.
 */
package engine;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Ship engines by id. The factors scale the speed of a throttle or brake step.
 */
@Getter
@AllArgsConstructor
public enum EngineType {
    ENGINE0(1.1f, 0.9f);

    private final float accelerationFactor;
    private final float brakeFactor;

    public static EngineType of(String id) {
        // valueOf matches the constant name exactly and case-sensitively; an unknown id throws
        // IllegalArgumentException.
        return valueOf(id);
    }
}
