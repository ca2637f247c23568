package scene;

import com.badlogic.gdx.math.Matrix4;

import t2.Quaternion;
import t2.Vector3;

import w2.Array;
import w2.n_2;

public class SceneNode {
		/** the ID of this node **/
		public String name;

		/** Finds a node by name in the given array, optionally searching the children recursively. **/
		public static SceneNode findNode (Array<SceneNode> nodes, String id, boolean recursive, boolean ignoreCase) {
			// Every node at this level is checked before any descent, so a direct match wins over
			// a descendant with the same name.
			final int n = nodes.size;
			if (ignoreCase) {
				for (int i = 0; i < n; i++) {
					SceneNode node = nodes.j(i);
					// Every node needs a non-null name, or this throws NullPointerException.
					if (node.name.equalsIgnoreCase(id)) return node;
				}
			} else {
				for (int i = 0; i < n; i++) {
					SceneNode node = nodes.j(i);
					if (node.name.equals(id)) return node;
				}
			}
			if (recursive) {
				for (int i = 0; i < n; i++) {
					SceneNode node = nodes.j(i);
					node = findNode(node.children, id, true, ignoreCase);
					if (node != null) return node;
				}
			}
			return null;
		}

		/** the parent Node **/
		protected SceneNode parent;

		/**
		 * Change children only through insertChild and removeChild, which keep each child's parent
		 * field in step.
		 */
		private final Array<SceneNode> children = new Array<>(2);

		/** the skin bindings of this node **/
		public Array<SkinBinding> bones = new Array(2);

		/** true if the parent transform should be taken into account when calculating the world transform **/
		public boolean inheritTransform = true;

		/** the local translation **/
		public final Vector3 translation = new Vector3();

		/** the local scale **/
		public final Vector3 scale = new Vector3(1, 1, 1);

		/** the local rotation **/
		public final Quaternion rotation = new Quaternion(0, 0, 0, 1);

		/** the local transform. */
		public final Matrix4 localTransform = new Matrix4();

		/** the world transform. This is only updated on request by calling {@link #getWorldTransform()} */
		public final Matrix4 worldTransform = new Matrix4();

		/** true if the local transform is set directly. While true, {@link #getLocalTransform()} leaves it unchanged. */
		public boolean dirty;

		/** Adds a child at the specified index. If the index is negative or not less than the number of children, the child is
		 * appended instead. The child is first removed from its current parent, and its parent is set to this node.
		 * @param child The child to be added
		 * @param insertionIndex The index to insert the child to.
		 * @return The index the child was inserted at
		 * @throws n_2 if the child is this node or one of its ancestors, or if it can't be removed from its current parent */
		public <T extends SceneNode> int insertChild(int insertionIndex, T child) {
			// Walks up from this node, since adding this node or any ancestor would form a cycle;
			// child must not be null.
			SceneNode node = this;
			do {
				if (node == child) {
					throw new n_2("Cannot add a parent as a child");
				}
				node = node.getParent();
			} while (node != null);

			SceneNode oldParent = child.getParent();
			// Detaching first keeps a node in at most one children list. Re-adding to the same
			// parent moves it: with [A, B, C], insertChild(2, A) leaves [B, C], size 2, so A is
			// appended and 2 is returned.
			if (oldParent != null && !oldParent.removeChild(child)) {
				throw new n_2("Could not remove child from its current parent");
			}

			// Negative or too-large indexes, including the -1 from addChild, append; the returned
			// index is then the old size.
			if (insertionIndex < 0 || insertionIndex >= this.children.size) {
				insertionIndex = this.children.size;
				this.children.a(child);
			} else {
				this.children.l(insertionIndex, child);
			}

			child.parent = this;
			return insertionIndex;
		}

		/** Adds a new child to the end of this node's children. */
		public <T extends SceneNode> int addChild(T child) {
			return insertChild(-1, child);
		}

		/** Removes a child from this node. */
		public <T extends SceneNode> boolean removeChild(T child) {
			// The parent is cleared only if the child was actually found in this list.
			boolean removed = children.u(child, true);
			if (removed) {
				child.parent = null;
			}
			return removed;
		}

		/** Return the parent Node */
		public SceneNode getParent () {
			return parent;
		}

		/** Recalculates the local and world transform of this node, and of all child nodes if recursive is true. */
		public void updateTransforms(boolean recursive) {
			// Local comes before world, since world is built from localTransform. Parents finish
			// before their children recurse, so each child reads a current parent.worldTransform.
			getLocalTransform();
			getWorldTransform();
			if (recursive) {
				for (SceneNode n : children) {
                    n.updateTransforms(true);
                }
			}
		}

		/** Updates the matrices of each skin binding from the world transforms of its nodes, and does the same for all child
		 * nodes if recursive is true. Bindings whose node count doesn't match their matrix count are skipped. */
		public void updateBones(boolean recursive) {
			// Bindings with a null map, null matrices or a size mismatch keep their old matrices.
			// Run after updateTransforms so world transforms are current.
			for (SkinBinding part : bones) {
				if (part.nodeMap != null && part.matrices != null && part.nodeMap.size == part.matrices.length) {
					for (int i = 0; i < part.nodeMap.size; i++) {
						// Entry i pairs node i's world transform with nodeMap value i to give
						// matrices[i].
						part.matrices[i].j(part.nodeMap.keys[i].worldTransform).e(part.nodeMap.values[i]);
					}
				}
			}
			if (recursive) {
				for (SceneNode n : children) {
                    n.updateBones(true);
                }
			}
		}

		/** Calculates the local transform based on the values set in {@link #translation}, {@link #rotation} and {@link #scale} if
		 * {@link #dirty} is false. */
		public Matrix4 getLocalTransform () {
			// While dirty, localTransform belongs to the caller and translation, rotation and
			// scale are ignored.
			if (!dirty) {
				localTransform.l(translation, rotation, scale);
			}
			return localTransform;
		}

		/** Calculates and returns the world transform for this node based on the this node's local transform and its parent's
		 * world transform, if the {@link #parent} is not null and {@link #inheritTransform} is true. */
		public Matrix4 getWorldTransform () {
			// parent.worldTransform is read as it stands, not recomputed, so the parent must be
			// updated first.
			if (!inheritTransform || parent == null) {
				worldTransform.j(localTransform);
			} else {
				worldTransform.j(parent.worldTransform).e(localTransform);
			}
			return worldTransform;
		}
}
