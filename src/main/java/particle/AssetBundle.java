/*
 * Serializable container that ties a loaded resource to the asset files it needs and to its data
 * entries. read replaces the unique map and the data list from JSON and points each entry's owner
 * back at this bundle, then appends the listed assets and reads the resource. write emits the same
 * four keys, unique, data, assets and resource, in that order. getAssets exposes the live asset
 * list, so callers can edit entries in place.
 */
package particle;

import reflection.ClassReflection;
import reflection.ReflectionException;

import utils.Array;
import utils.IntArray;
import utils.Json;
import utils.JsonValue;
import utils.ObjectMap;
import utils.SerializationException;

public class AssetBundle<T> implements Json.Serializable {
    public T resource;
    private ObjectMap<String, DataEntry> uniqueData;
    private Array<DataEntry> dataEntries;
    /**
     * read appends to this list rather than replacing it, so reading into a bundle that already
     * holds entries keeps the earlier ones.
     */
    Array<AssetEntry> assetEntries = new Array<>();

    private int refCount = 0;

    public AssetBundle() {
        this.uniqueData = new ObjectMap<>();
        this.dataEntries = new Array<>(true, 3, DataEntry.class);
    }

    public Array<AssetEntry> getAssets() {
        return assetEntries;
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // The whole map is replaced, then each value's owner is set so every entry refers back to
        // this bundle.
        uniqueData = json.readValue("unique", ObjectMap.class, jsonData);
        for (ObjectMap.Entry<String, DataEntry> entry : uniqueData.entries()) {
            entry.value.owner = this;
        }
        // Same owner linking as for the unique map, applied to the ordered data list.
        dataEntries = json.readValue("data", Array.class, DataEntry.class, jsonData);
        for (DataEntry entry : dataEntries) {
            entry.owner = this;
        }
        assetEntries.addAll(json.readValue("assets", Array.class, AssetEntry.class, jsonData));
        resource = json.readValue("resource", null, jsonData);
    }

    @Override
    public void write(Json json) {
        json.writeValue("unique", uniqueData, ObjectMap.class);
        json.writeValue("data", dataEntries, Array.class, DataEntry.class);
        // Written as a plain AssetEntry array, while read takes the same key back as an Array of
        // AssetEntry.
        json.writeValue("assets", assetEntries.toArray(AssetEntry.class), AssetEntry[].class);
        json.writeValue("resource", resource, null);
    }

    /**
     * One block of named values plus a list of int indices; owner is set by the bundle's read and
     * is never written to JSON.
     */
    public static class DataEntry implements Json.Serializable {
        protected AssetBundle owner;

        ObjectMap<String, Object> data;
        IntArray indices;
        private int cursor = 0;

        public DataEntry() {
            this.data = new ObjectMap<>();
            this.indices = new IntArray();
        }

        @Override
        public void read(Json json, JsonValue jsonData) {
            data = json.readValue("data", ObjectMap.class, jsonData);
            // Indices are appended to the existing list, so a freshly constructed entry ends up
            // with exactly the stored values.
            indices.addAll(json.readValue("indices", int[].class, jsonData));
        }

        @Override
        public void write(Json json) {
            json.writeValue("data", data, ObjectMap.class);
            json.writeValue("indices", indices.toArray(), int[].class);
        }
    }

    /**
     * One dependency described as a file name plus its class, stored in JSON under the name
     * Class.getName returns.
     */
    public static class AssetEntry<T> implements Json.Serializable {
        public String filename;
        public Class<T> type;

        @Override
        public void read(Json json, JsonValue jsonData) {
            filename = json.readValue("filename", String.class, jsonData);
            String typeString = json.readValue("type", String.class, jsonData);
            // An unknown class name becomes a SerializationException that keeps the reflection
            // failure as its cause.
            try {
                type = ClassReflection.forName(typeString);
            } catch (ReflectionException exception) {
                throw new SerializationException("Class not found: " + typeString, exception);
            }
        }

        @Override
        public void write(Json json) {
            json.writeValue("filename", filename);
            json.writeValue("type", type.getName());
        }
    }

}
