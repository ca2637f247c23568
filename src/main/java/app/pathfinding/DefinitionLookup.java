/*
 * Resolves a name to a Texture; RepositoryLookup answers by asking the AssetManager it holds.
 */
package app.pathfinding;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public interface DefinitionLookup {
    Texture lookup(String name);

    class RepositoryLookup implements DefinitionLookup {
        public final AssetManager repository;

        public RepositoryLookup(AssetManager repository) {
            super();
            this.repository = repository;
        }

        @Override
        public Texture lookup(String name) {
            // AssetManager.get throws if no texture is loaded under this name, so loading must
            // finish first.
            return repository.get(name, Texture.class);
        }
    }
}
