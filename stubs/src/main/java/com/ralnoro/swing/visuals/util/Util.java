/*
 * Stand-in for the platform's Swing helpers (outside code that cannot be had). A label text marks
 * its mnemonic with '&' before the letter ("&Save"); "&&" is a plain '&'.
 */
package com.ralnoro.swing.visuals.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;

public class Util {
    /** The text without its mnemonic marker. */
    public static String getLabelWithoutMnemonic(String text) {
        if (text == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' && i + 1 < text.length())
                c = text.charAt(++i);
            sb.append(c);
        }
        return sb.toString();
    }

    /** The key code of the marked letter, or 0. */
    public static int getDisplayedMnemonic(String text) {
        for (int i = 0; text != null && i + 1 < text.length(); i++)
            if (text.charAt(i) == '&') {
                if (text.charAt(i + 1) != '&')
                    return Character.toUpperCase(text.charAt(i + 1));
                i++;
            }
        return 0;
    }

    private static int mnemonicIndex(String text) {
        int shown = 0;
        for (int i = 0; text != null && i + 1 < text.length(); i++, shown++)
            if (text.charAt(i) == '&') {
                if (text.charAt(i + 1) != '&')
                    return shown;
                i++;
            }
        return -1;
    }

    public static void setLabelAndMnemonicOnAction(AbstractAction action, String text) {
        action.putValue(Action.NAME, getLabelWithoutMnemonic(text));
        int m = getDisplayedMnemonic(text);
        if (m != 0)
            action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(m));
    }

    public static void configureMnemonicForButton(AbstractButton button, String text) {
        button.setText(getLabelWithoutMnemonic(text));
        int m = getDisplayedMnemonic(text);
        if (m != 0) {
            button.setMnemonic(m);
            button.setDisplayedMnemonicIndex(mnemonicIndex(text));
        }
    }

    public static void configureMnemonicForLabel(JLabel label, String text) {
        label.setText(getLabelWithoutMnemonic(text));
        int m = getDisplayedMnemonic(text);
        if (m != 0) {
            label.setDisplayedMnemonic(m);
            label.setDisplayedMnemonicIndex(mnemonicIndex(text));
        }
    }

    /** A label for the component, whose mnemonic moves the focus to it. */
    public static JLabel createLabelForComponent(Component component, String text) {
        JLabel label = new JLabel();
        configureMnemonicForLabel(label, text);
        label.setLabelFor(component);
        return label;
    }

    /** The icon with a small "new" star over its top right corner. */
    public static Icon getNewIcon(final Icon icon) {
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                icon.paintIcon(c, g, x, y);
                int s = Math.max(4, icon.getIconWidth() / 3);
                int x0 = x + icon.getIconWidth() - s;
                g.setColor(Color.YELLOW.darker());
                g.fillOval(x0, y, s, s);
            }

            public int getIconWidth() {
                return icon.getIconWidth();
            }

            public int getIconHeight() {
                return icon.getIconHeight();
            }
        };
    }
}
