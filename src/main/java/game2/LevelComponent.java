package game2;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ecs.Particle;

/**
 * Lombok generates equals, hashCode, toString and getters over both fields. It starts at level 1,
 * not completed.
 */
@EqualsAndHashCode
@ToString
@Getter
public class LevelComponent implements Particle {

    int level = 1;
    boolean levelCompleted = false;


}
