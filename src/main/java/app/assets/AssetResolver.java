package app.assets;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * Resolves every file name through the shared Gdx.files instance.
 */
public class AssetResolver implements FileHandleResolver {
    @Override
    public com.badlogic.gdx.files.FileHandle resolve(String fileName) {
        return Gdx.files.internal(fileName);
    }
}
