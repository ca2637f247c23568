/*
 * Ashley marker component with no data; only its presence on an entity carries meaning.
 */
package app.particles;

import com.badlogic.ashley.core.Component;

public class ParticleRotation implements Component {
}
