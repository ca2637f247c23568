/*
 * Asset loader for particle effect groups that splits the work into two steps sharing the
 * pendingEffects list. getDependencies parses the file as an AssetBundle, stores it under its file
 * name and turns the bundle's asset entries into descriptors for the asset manager to load first.
 * loadSync later takes that bundle back out by name, lets the group draw with the now-loaded
 * assets, runs any override handlers and binds them to the effects before returning the group.
 * loadAsync is empty, so everything after dependency resolution happens in loadSync.
 */
package particle;

import core.GdxGlobals;

import app.events.EventHandler;

import assets.AssetDescriptor;
import assets.AssetLoaderParameters;
import assets.AssetManager;

import files.FileHandle;

import loaders.AsyncAssetLoader;
import loaders.FileHandleResolver;

import utils.Array;
import utils.Json;
import utils.ObjectMap;

public class ParticleEffectLoader extends AsyncAssetLoader<ParticleEffectGroup, ParticleEffectLoader.ParticleEffectParameter> {
    /**
     * Pairs a file name with its parsed bundle; every access is synchronized on this list, and if
     * a name appears twice loadSync takes the first match.
     */
    protected Array<ObjectMap.Entry<String, AssetBundle<ParticleEffectGroup>>> pendingEffects;

    public ParticleEffectLoader(FileHandleResolver resolver) {
        super(resolver);
        pendingEffects = new Array<>();
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ParticleEffectParameter parameter) {
        Json json = new Json();
        AssetBundle<ParticleEffectGroup> assetBundle;
        Array<AssetBundle.AssetEntry> assets;

        // Parsed here so the bundle's asset list is known before any dependency is queued.
        assetBundle = json.fromJson(AssetBundle.class, file);
        synchronized (pendingEffects) {
            ObjectMap.Entry<String, AssetBundle<ParticleEffectGroup>> entry = new ObjectMap.Entry<>();
            entry.key = fileName;
            entry.value = assetBundle;
            pendingEffects.add(entry);
            assets = assetBundle.getAssets();
        }

        Array<AssetDescriptor> descriptors = new Array<>();

        for (AssetBundle.AssetEntry assetEntry : assets) {
            // A filename that does not resolve is looked up next to the effect file instead.
            if (!resolve(assetEntry.filename).exists()) {
                // The entry in the bundle is rewritten in place: for an effect at effects/fire.p,
                // an unresolved textures/spark.png becomes effects/spark.png.
                assetEntry.filename = file.parent()
                        .child(GdxGlobals.files.internal(assetEntry.filename).name())
                        .path();
            }
            // Nested effect groups get the same parameter, so its overrides reach them too; other
            // asset types load with default parameters.
            if (assetEntry.type == ParticleEffectGroup.class) {
                descriptors.add(new AssetDescriptor(assetEntry.filename, assetEntry.type, parameter));
            } else {
                descriptors.add(new AssetDescriptor(assetEntry.filename, assetEntry.type));
            }
        }

        return descriptors;
    }

    @Override
    public void loadAsync(AssetManager assetManager, String fileName, FileHandle file, ParticleEffectParameter parameter) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public ParticleEffectGroup loadSync(AssetManager assetManager, String fileName, FileHandle file, ParticleEffectParameter parameter) {
        AssetBundle<ParticleEffectGroup> assetBundle = null;

        // Removes the first pending bundle with this file name, so each getDependencies call is
        // consumed by at most one loadSync.
        synchronized (pendingEffects) {
            for (int i = 0; i < pendingEffects.size; ++i) {
                ObjectMap.Entry<String, AssetBundle<ParticleEffectGroup>> pair = pendingEffects.get(i);
                if (pair.key.equals(fileName)) {
                    assetBundle = pair.value;
                    pendingEffects.removeIndex(i);
                    break;
                }
            }
        }

        // If no pending entry matched, assetBundle is still null and this call throws a
        // NullPointerException.
        assetBundle.resource.draw(assetManager, assetBundle);

        if (parameter != null && parameter.influencerOverrides != null) {
            for (EventHandler<?> handler : parameter.influencerOverrides) {
                // Each override handler runs once on the bundle before the same handlers are
                // offered to the effects' renderers.
                handler.handle(assetManager, assetBundle);
            }
            assetBundle.resource.bindEffects(parameter.influencerOverrides);
        }

        return assetBundle.resource;
    }

    static public class ParticleEffectParameter extends AssetLoaderParameters<ParticleEffectGroup> {
        /**
         * Null by default, in which case loadSync neither runs nor binds any handlers.
         */
        Array<EventHandler<?>> influencerOverrides;
    }
}
