package app.components;

import ecs.Particle;

public class Flags implements Particle {

    public boolean dockedFlag;

    public boolean hostileFlag;

    /**
     * Both assignments repeat Java's default of false.
     */
    public Flags() {
        this.dockedFlag = false;
        this.hostileFlag = false;
    }
}
