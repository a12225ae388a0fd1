package com.landaro.Guideandrodumper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves a named theme to the action bar's colour, the colour resource "theme_" + name.
 * One instance is shared by the pages, so each name is resolved once.
 */
public class ThemeResolver {

    private final Map<String, Integer> resolved = new HashMap<String, Integer>();

    /**
     * The name "classic" reads R.color.theme_classic. An unknown name gives id 0, so getColor
     * throws and nothing is cached. The map is a plain HashMap, so call from one thread.
     */
    public int resolve(Context context, String name) {
        Integer color = resolved.get(name);
        if (color == null) {
            int id = context.getResources().getIdentifier("theme_" + name, "color",
                    context.getPackageName());
            color = context.getResources().getColor(id);
            resolved.put(name, color);
        }
        return color;
    }
}
