/*
 * Horizontal meter drawn on top of a Table: a background strip plus a fill whose width is barWidth
 * scaled by value over maxValue, with a small icon child at the left. Below a quarter of the
 * maximum, the fill switches back and forth between the flash region and the normal region.
 * Nothing is drawn when the value is zero. setValue clamps negative values to zero and raises
 * maxValue when it is exceeded, so the fill never overruns the strip.
 */
package ui.panels;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class MeterBar extends Table {

    private TextureAtlas.AtlasRegion currentFill;
    float barWidth = 120f;
    float barHeight = 16f;
    float yOffset = 0;
    private final float flashInterval;
    private float flashTimer;
    private boolean flashOn;
    private final TextureAtlas.AtlasRegion background;
    public float maxValue;
    public float value;
    private final TextureAtlas.AtlasRegion fillRegion;
    private final TextureAtlas.AtlasRegion flashRegion;

    public MeterBar(TextureAtlas.AtlasRegion icon, TextureAtlas.AtlasRegion fillBar,
                    TextureAtlas.AtlasRegion flashBar, TextureAtlas.AtlasRegion background,
                    float maxValue, float x, float y) {
        flashInterval = 10f;
        flashTimer = 0f;
        flashOn = true;
        this.background = background;
        setBounds(x, y, 140, 24);
        this.maxValue = maxValue;
        this.value = maxValue;
        this.fillRegion = fillBar;
        this.flashRegion = flashBar;

        // The icon is created after setBounds, so getHeight already returns 24 when createIcon
        // centers the icon vertically.
        Actor iconActor = createIcon(icon);
        addActor(iconActor);
        iconActor.toFront();
    }

    private Image createIcon(TextureAtlas.AtlasRegion smallDot) {
        final Image img = new Image(smallDot);
        // scaleBy(-0.8) leaves the icon at 20% of its size, so a 40-pixel image draws at 8 pixels.
        // The vertical position uses this scaled height to center it.
        img.scaleBy(-0.8F);
        img.setPosition(-img.getPrefWidth() / 4, getHeight() / 2 - (img.getPrefHeight() * img.getScaleY()) / 2);
        return img;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        float fillValue = value;
        float maxValue = this.maxValue;

        if (fillValue > 0) {
            // With a maxValue of 100, flashing starts once the value drops below 25.
            if (fillValue < maxValue * 0.25f) {
                flashTimer += parentAlpha;
                if (flashTimer > flashInterval) {
                    flashTimer = 0f;
                    flashOn = !flashOn;
                }
                currentFill = flashOn ? flashRegion : fillRegion;
            } else {
                currentFill = fillRegion;
            }

            // For example, a value of 30 with a maxValue of 120 gives a fill 30 wide on the
            // 120-wide strip.
            float width = barWidth * (fillValue / maxValue);

            batch.draw(background, getX(), getY() - yOffset, barWidth, barHeight);
            batch.draw(currentFill, getX(), getY() - yOffset, width, barHeight);
        }
    }

    public void setValue(float value) {
        this.value = value;
        // Raising the maximum keeps the ratio at 1 or below; for example, setting 150 when the
        // maximum is 120 makes both 150.
        if (value > maxValue) {
            maxValue = value;
        }
        if (value < 0) {
            this.value = 0;
        }
    }
}
