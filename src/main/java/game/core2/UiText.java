/*
 * Builds UI label strings: costs with grouped digits and a k suffix, and a depletion message built
 * from the session's fuel and hull checks.
 */
package game.core2;

import session.GameSession;

public class UiText {
    public static String formatCostLabel(int cost) {
        return "Cost: " + formatThousands( cost);
    }

    /**
     * Grouping follows the default locale; with commas, 1500 becomes 1,500k.
     */
    public static String formatThousands(int cost) {
        return String.format("%,d", cost) + "k";
    }


    /**
     * Empty when neither is empty; when both are, the result is "No Fuel left, No Hull left".
     */
    public static String describeDepletion(GameSession session) {
        String msg = "";
        if(session.isFuelEmpty()){
            msg+= "No Fuel left";
        }
        if(session.isHullEmpty()){
            msg+= (msg.isEmpty()?"":", ") + "No Hull left";
        }


        return msg;
    }

    public static String worldSizeLabel = "Worldsize";

    public static String collectLabel = "Collect crystals";
    public static String optionsLabel = "Options";
}
