/*
 * Stand-in for the platform's image library (outside code that cannot be had): images are class-path
 * resources; a missing image gives null.
 */
package com.ralnoro.visuals;

import java.net.URL;

import javax.swing.ImageIcon;

public class Resources {
    private static final String[] EXTENSIONS = { "", ".gif", ".png" };

    /** The image of that name in this package's "images" folder at the size, or null. */
    public static ImageIcon getImageIcon(String name, int size) {
        if (name == null)
            return null;
        String base = name.startsWith("/") ? name : "/com/ralnoro/visuals/images/" + size + "/" + name;
        return find(Resources.class, base);
    }

    /** The image resource next to the class, or null. */
    public static ImageIcon getImageIcon(Class<?> owner, String name) {
        return name == null ? null : find(owner, name);
    }

    private static ImageIcon find(Class<?> owner, String name) {
        for (String ext : EXTENSIONS) {
            URL url = owner.getResource(name + ext);
            if (url != null)
                return new ImageIcon(url);
        }
        return null;
    }
}
