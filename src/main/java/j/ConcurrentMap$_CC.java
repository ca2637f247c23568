/*
 * Static bodies of ConcurrentMap's default getOrDefault and compute, taking the map as a
 * parameter; both treat a null from get as an absent key.
 */
package j$.util.concurrent;

import java.util.concurrent.ConcurrentMap;
import java.util.function.BiFunction;

public abstract class ConcurrentMap$_CC {
    public static Object $default$getOrDefault(ConcurrentMap map, Object key, Object defaultValue) {
        Object v;
        return ((v = map.get(key)) != null) ? v : defaultValue;
    }

    /**
     * Lock-free retry loop: the function may run several times if other threads change the key
     * between the read and the conditional replace, putIfAbsent or remove.
     */
    public static Object $default$compute(ConcurrentMap map, Object key, BiFunction function) {
        Object value = map.get(key);
        Object newValue;
        label0: do {
            do {
                newValue = function.apply(key, value);
                if(newValue != null) {
                    if(value != null) {
                        if(map.replace(key, value, newValue))
                            return newValue;
                        value = map.get(key);
                    } else {
                        // A non-null return means another thread inserted first; that value feeds
                        // the next function call without a fresh get.
                        value = map.putIfAbsent(key, newValue);
                        if(value == null)
                            return newValue;
                    }
                    continue label0;
                }
                if(value != null && !map.remove(key, value))
                    break;
                return null;
            } while(true);
            value = map.get(key);
        } while(true);
    }
}
