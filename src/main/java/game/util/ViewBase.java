package game.util;

import com.badlogic.gdx.graphics.g2d.l_2;

import r1.h_2;

/**
 * Base for views that expose their texture region through getRegion().
 */
public abstract class ViewBase extends h_2 {

    public  abstract l_2 getRegion();

}
