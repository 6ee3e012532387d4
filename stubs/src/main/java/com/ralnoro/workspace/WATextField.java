/*
 * Stand-in for the console's text field (outside platform code that cannot be had). A maximum length is kept.
 */
package com.ralnoro.workspace;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

@SuppressWarnings("serial")
public class WATextField extends JTextField {
    private int m_max = Integer.MAX_VALUE;

    public WATextField() {
        setDocument(new PlainDocument() {
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str != null && getLength() + str.length() <= m_max)
                    super.insertString(offs, str, a);
            }
        });
    }

    public void setMaxCharacters(int max) {
        m_max = max;
    }

    public void setBehavior(int behavior) {
    }
}
