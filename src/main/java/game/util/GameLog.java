package game.util;

import r1.c_2;
import r1.i_2;

public class GameLog {
    public static void logFrom(Object caller, String message) {
        String tag = caller.getClass().getSimpleName();
        logTagged(tag, message);
    }

    public static void log(String message) {
        logTagged("", message);
    }

    /**
     * Prints to standard output while i_2.a is null; log() passes an empty tag, giving ":message".
     */
    public static void logTagged(String tag, String message) {
       c_2 app = i_2.a;
       if(app==null){
           System.out.println(tag+":"+message);
       }else {
           app.j(tag, message);
       }
    }
}
