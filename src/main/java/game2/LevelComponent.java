/*
 * Component tracking the current level, starting at 1, and whether it is completed; Lombok
 * generates getters, equals, hashCode and toString.
 */
package game2;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import com.badlogic.ashley.core.Component;

@EqualsAndHashCode
@ToString
@Getter
public class LevelComponent implements Component {

    int level = 1;
    boolean levelCompleted = false;


}
