/*
 * Turns a small integer font code into a Roboto Typeface loaded from the app's assets, either
 * through an instance that holds a Context or through a static method that takes one. Both switch
 * statements map codes 1 to 4 to the bold, light, medium and thin files and send every other code
 * to the light file.
 */
package com.welveza.weatherphilippines.Helpers;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    public static final int ROBOTO_BOLD = 1;
    public static final int ROBOTO_LIGHT = 2;
    public static final int ROBOTO_MEDIUM = 3;
    public static final int ROBOTO_THIN = 4;

    Context context;

    public FontManager(Context context) {
        this.context = context;
    }

    public Typeface getFont(int fontcode) {
        String filename;

        switch (fontcode) {
            case ROBOTO_BOLD:
                filename = "fonts/Roboto-Bold_1.ttf";
                break;
            case ROBOTO_LIGHT:
                filename = "fonts/Roboto-Light.ttf";
                break;
            case ROBOTO_MEDIUM:
                filename = "fonts/Roboto-Medium_1.ttf";
                break;

            case ROBOTO_THIN:
                filename = "fonts/Roboto-Thin.ttf";
                break;


            // An unknown code such as 0 or 5 falls back to light instead of failing.
            default:
                filename = "fonts/Roboto-Light.ttf";

        }

        // A new Typeface is built from the asset on each call, and nothing here caches it.
        return Typeface.createFromAsset(context.getAssets(), filename);
    }

    /**
     * Repeats the instance mapping for callers without a FontManager, so a file-name change must
     * be made in both switch statements.
     */
    public static Typeface getFont(Context context, int fontcode) {
        String filename;

        switch (fontcode) {
            case ROBOTO_BOLD:
                filename = "fonts/Roboto-Bold_1.ttf";

                break;
            case ROBOTO_LIGHT:
                filename = "fonts/Roboto-Light.ttf";
                break;
            case ROBOTO_MEDIUM:
                filename = "fonts/Roboto-Medium_1.ttf";

                break;

            case ROBOTO_THIN:
                filename = "fonts/Roboto-Thin.ttf";

                break;



            default:
                filename = "fonts/Roboto-Light.ttf";
                break;
        }

        return Typeface.createFromAsset(context.getAssets(), filename);
    }
}
