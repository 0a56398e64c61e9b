package com.draratro.csx.sagent.recipe.common.presentation.implement;

/**
 * Fills the {0}-style placeholders of a message.
 */
public final class SentenceText {

    private SentenceText() {
    }

    /**
     * @param message text with {0}, {1}... placeholders
     * @param args    the values, or null
     * @return message as is when there are no args, else the filled text
     */
    public static String format(String message, String[] args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        String ret = message;
        for (int i = 0; i < args.length; i++) {
            ret = ret.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return ret;
    }
}
