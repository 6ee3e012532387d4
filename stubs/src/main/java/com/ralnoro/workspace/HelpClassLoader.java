/*
 * Stand-in for the console's help class loader (outside platform code that cannot be had): loads through the
 * class loader of the class whose help is shown.
 */
package com.ralnoro.workspace;

public class HelpClassLoader extends ClassLoader {
    private HelpClassLoader(ClassLoader parent) {
        super(parent);
    }

    public static HelpClassLoader getInstance(Class<?> owner) {
        return new HelpClassLoader(owner.getClassLoader());
    }
}
