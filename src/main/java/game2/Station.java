/*
 * Component holding a Tiled map and an orthogonal renderer built for that map at construction.
 */
package game2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

public class Station implements Component {
    public TiledMap model;
    public OrthogonalTiledMapRenderer renderer;

    public Station(TiledMap model) {
        this.model = model;
        this.renderer = new OrthogonalTiledMapRenderer(this.model);
    }
}
