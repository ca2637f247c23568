package game.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class GameLog {
    public static void logFrom(Object caller, String message) {
        String tag = caller.getClass().getSimpleName();
        logTagged(tag, message);
    }

    public static void log(String message) {
        logTagged("", message);
    }

    /**
     * Prints to standard output while Gdx.app is null; log() passes an empty tag, giving ":message".
     */
    public static void logTagged(String tag, String message) {
       Application app = Gdx.app;
       if(app==null){
           System.out.println(tag+":"+message);
       }else {
           app.log(tag, message);
       }
    }
}
