/*
 * Routes touch input to a DragLine while still letting a scene2d Stage receive events. The
 * multiplexer offers each event to the stage first and passes it to the pointer listener only if
 * the stage leaves it unhandled. The listener returns true, so it consumes whatever reaches it.
 * Installing the multiplexer as the global input processor replaces any earlier processor.
 */
package app.controls;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class InputBinder {
    public static void bindInput(final DragLine dragLine, Stage stage) {
        // Touch y is flipped so the drag line works with a bottom-left origin
        InputAdapter pointerListener = new InputAdapter() {

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // The pointer and button arguments are ignored, so every finger and mouse button
                // drives the same single line.
                dragLine.touchStart(x, Gdx.graphics.getHeight() - y);
                return true;
            }

            @Override
            public boolean touchDragged(int x, int y, int pointer) {
                dragLine.touchMove(x, Gdx.graphics.getHeight() - y);
                return true;
            }

            @Override
            public boolean touchUp(int x, int y, int pointer, int button) {
                dragLine.touchEnd();
                return true;
            }
        };

        InputMultiplexer stageBinding = new InputMultiplexer(stage, pointerListener);
        Gdx.input.setInputProcessor(stageBinding);
    }
}
