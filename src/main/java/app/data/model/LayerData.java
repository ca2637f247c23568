/*
 * Named layer holding groups; the groups array starts empty, not null.
 */
package app.data.model;

import com.badlogic.gdx.utils.Array;

public class LayerData {
    public String name;
    public Array<GroupData> groups = new Array<>();
}
