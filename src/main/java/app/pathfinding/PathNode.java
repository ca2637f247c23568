/*
 * Holds an owner plus four edge references and treats them as a value: equals compares all five by
 * identity, hashCode mixes their numeric keys, and compareTo orders by owner and then by each edge
 * in turn.
 */
package app.pathfinding;

import app.render2.g_2;
import app.render2.l_2;

public class PathNode<T extends g_2> implements Comparable<PathNode<T>> {
    public T owner = null;
    public l_2.b_2 leftEdge;
    public l_2.b_2 rightEdge;
    public l_2.c_2 topEdge;
    public l_2.c_2 bottomEdge;

    /**
     * Ordering keys are owner's a, then owner's L(), then the first edge pair that differs by
     * reference, compared by its a(); null counts as 0 throughout.
     */
    public int compareTo(PathNode<T> other) {
        if (other == this) {
            return 0;
        }
        int thisOwnerOrder = owner == null ? 0 : owner.a;
        int otherOwnerOrder = other.owner == null ? 0 : other.owner.a;
        if (thisOwnerOrder != otherOwnerOrder) {
            return thisOwnerOrder - otherOwnerOrder;
        }
        int thisOwnerDepth = owner == null ? 0 : owner.L();
        int otherOwnerDepth = other.owner == null ? 0 : other.owner.L();
        if (thisOwnerDepth != otherOwnerDepth) {
            return thisOwnerDepth - otherOwnerDepth;
        } else if (leftEdge != other.leftEdge) {
            int v1 = (leftEdge == null ? 0 : leftEdge.a());
            int v2 = (other.leftEdge == null ? 0 : other.leftEdge.a());
            return v1 - v2;
        } else if (rightEdge != other.rightEdge) {
            int v1 = (rightEdge == null ? 0 : rightEdge.a());
            int v2 = (other.rightEdge == null ? 0 : other.rightEdge.a());
            return v1 - v2;
        } else if (topEdge != other.topEdge) {
            int v1 = (topEdge == null ? 0 : topEdge.a());
            int v2 = (other.topEdge == null ? 0 : other.topEdge.a());
            return v1 - v2;
        } else if (bottomEdge != other.bottomEdge) {
            int v1 = (bottomEdge == null ? 0 : bottomEdge.a());
            int v2 = (other.bottomEdge == null ? 0 : other.bottomEdge.a());
            return v1 - v2;
        }

        return 0;
    }

    public PathNode() {
    }

    public PathNode(T owner) {
        this(owner, null, null, null, null);
    }

    /**
     * Copies references, so both nodes then share the same owner and edge objects.
     */
    public <V extends T> void copyFrom(PathNode<V> other) {
        owner = other.owner;
        leftEdge = other.leftEdge;
        rightEdge = other.rightEdge;
        topEdge = other.topEdge;
        bottomEdge = other.bottomEdge;
    }

    public PathNode(T owner, l_2.b_2 leftEdge, l_2.b_2 rightEdge, l_2.c_2 topEdge, l_2.c_2 bottomEdge) {
        set(owner, leftEdge, rightEdge, topEdge, bottomEdge);
    }

    public void set(T owner, l_2.b_2 leftEdge, l_2.b_2 rightEdge, l_2.c_2 topEdge, l_2.c_2 bottomEdge) {
        this.owner = owner;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
    }

    /**
     * Identity rather than equals is used on every field, which matches hashCode: the same
     * references always give the same keys.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof PathNode)) {
            return false;
        }

        PathNode other = (PathNode) o;
        return other.owner == owner &&
                other.leftEdge == leftEdge &&
                other.rightEdge == rightEdge &&
                other.topEdge == topEdge &&
                other.bottomEdge == bottomEdge;
    }

    public int hashCode() {
        // Example with a null owner, a leftEdge whose a() is 1 and the other edges null: hash runs
        // 0, 0, 1, 811, 657721, 533411731; that fits in 32 bits, so the final xor leaves it
        // unchanged.
        long hash = (owner == null ? 0 : owner.a);
        hash = hash * 811 + (owner == null ? 0 : owner.L());
        hash = hash * 811 + (leftEdge == null ? 0 : leftEdge.a());
        hash = hash * 811 + (rightEdge == null ? 0 : rightEdge.a());
        hash = hash * 811 + (topEdge == null ? 0 : topEdge.a());
        hash = hash * 811 + (bottomEdge == null ? 0 : bottomEdge.a());
        // Folding the upper 32 bits into the lower ones keeps them in the int result instead of
        // dropping them.
        return (int) (hash ^ (hash >> 32));
    }
}
