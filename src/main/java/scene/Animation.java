/*
 * A named animation with a duration and one track list for each animated node.
 */
package scene;

import w2.Array;

public class Animation {
    public String name;
    public float duration;
    public Array<NodeAnimation> nodeAnimations = new Array();
}
