/*
 * Declares an empty Ashley component; attaching it to an entity adds no data.
 */
package behavior;

import com.badlogic.ashley.core.Component;

public class BehaviorComponent implements Component {
}
