package game2;

import ecs.Particle;

import model.StationModel;
import rendering.StationRenderer;

public class Station implements Particle {
    public StationModel model;
    public StationRenderer renderer;

    /**
     * The renderer is built around this same model instance.
     */
    public Station(StationModel model) {
        this.model = model;
        this.renderer = new StationRenderer(this.model);
    }
}
