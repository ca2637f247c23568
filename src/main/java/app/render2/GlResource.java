/*
 * Lifecycle contract for GL objects: release, begin use, and query bound and ready state.
 */
package app.render2;

public interface GlResource {

    void release();

    void begin();

    boolean isBound();

    boolean isReady();
}
