/*
 * Animates and draws a horizontal bar line that sweeps up and down inside each entity's shape.
 * During engine updates processEntity moves ProgressBarComponent.value between 0 and the shape's
 * height; render, called by GameRenderSystem, draws the line at the shape's bottom plus that
 * value. Entities need a ProgressBarComponent and either a BoundsComponent or a PolygonComponent,
 * and when both shapes are present the bounds rectangle wins in both steps.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;

import component.BoundsComponent;
import component.PolygonComponent;
import components.ComponentTypes;
import game.core.GameShapeDrawer;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import systembase.IteratingSystem;
import targeting.ProgressBarComponent;

public class ProgressBarSystem extends IteratingSystem {
    private static final Family signature = Family.one(BoundsComponent.class, PolygonComponent.class).all(ProgressBarComponent.class).get();
    public ProgressBarSystem()
    {
        super(signature);
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        updateBar(entity, deltaTime);
    }
    private void updateBar(Entity entity, float deltaTime)
    {
        ProgressBarComponent input = ComponentTypes.progressBar.get(entity);
        if (ComponentTypes.boundsComponent.has(entity))
        {
            BoundsComponent bounds = ComponentTypes.boundsComponent.get(entity);
            // The shape's height is the top of the sweep, so value stays within 0..height.
            stepBar(input, bounds.bounds.height, deltaTime);

        } else if (ComponentTypes.polygonComponent.has(entity))
        {
            PolygonComponent poly = ComponentTypes.polygonComponent.get(entity);
            stepBar(input, poly.polygon.getBoundingRectangle().height, deltaTime);
        }
    }

    public void render()
    {
        drawBars(Color.SALMON);
    }

    private void stepBar(ProgressBarComponent input, float height, float deltaTime)
    {
        // Speed is per second: with speed 50, height 100 and deltaTime 0.5, a rising value of 90
        // would reach 115, is clamped to 100 and turns to fall; the next step brings it to 75.
        float velocity = input.speed * deltaTime;
        if (input.rising) // true = Up
        {
            input.value += velocity;
            if (input.value >= height) {
                input.value = height;
                input.rising = false; // Switched to Down
            }
        }
        else // false = Down
        {
            input.value -= velocity;
            if (input.value <= 0) {
                input.value = 0;
                input.rising = true; // Switched to Up
            }
        }
    }
    private void drawBars(Color color)
    {
        for (Entity entity : getEngine().getEntitiesFor(signature))
        {
            ProgressBarComponent progress = ComponentTypes.progressBar.get(entity);
            if (ComponentTypes.boundsComponent.has(entity))
            {
                Rectangle bounds = ComponentTypes.boundsComponent.get(entity).bounds;
                // The line spans the rectangle's width at its bottom y plus value, so value 0 sits
                // on the bottom edge.
                float currentHeight = bounds.y + progress.value;
                GameShapeDrawer.getInstance().drawLine(bounds.x, currentHeight, bounds.x + bounds.width, currentHeight, color);
            } else if (ComponentTypes.polygonComponent.has(entity)) {
                Polygon polygon = ComponentTypes.polygonComponent.get(entity).polygon;
                // Uses the bounding rectangle's bottom as the base, matching the height used when
                // stepping.
                float currentHeight = polygon.getBoundingRectangle().y + progress.value;
                drawPolygonBar(polygon, currentHeight, color);
            }
        }
    }

    // Draws a horizontal line spanning the polygon's horizontal extent
    private void drawPolygonBar(Polygon polygon, float currentHeight, Color color) {
        float maxX, minX;
        float[] vertices = polygon.getVertices();
        // Seeding with the first x coordinate means the vertex array must not be empty.
        maxX = minX = vertices[0];
        // The flat array alternates x and y, so stepping by 2 from index 0 visits only x values.
        for(int i = 0; i < vertices.length; i+=2)
        {
            float vertex = vertices[i];
            if (vertex < minX) minX = vertex;
            if (vertex > maxX) maxX = vertex;
        }
        GameShapeDrawer.getInstance().drawLine(minX, currentHeight, maxX, currentHeight, color);
    }
}
