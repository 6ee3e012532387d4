/*
 * Stand-in for the platform's check-box tree renderer (outside code that cannot be had): a check box before
 * the wrapped renderer's component.
 */
package com.ralnoro.swing.visuals;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class CheckBoxTreeCellRendererWrapper implements TreeCellRenderer {
    private final TreeCellRenderer m_renderer;
    private final JPanel m_panel = new JPanel(new BorderLayout());
    private final JCheckBox m_box = new JCheckBox();

    public CheckBoxTreeCellRendererWrapper(TreeCellRenderer renderer) {
        m_renderer = renderer;
        m_panel.setOpaque(false);
        m_box.setOpaque(false);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component c = m_renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        m_box.setSelected(tree instanceof CheckBoxTree && ((CheckBoxTree) tree).isChecked(value));
        m_box.setEnabled(tree.isEnabled());
        m_panel.removeAll();
        m_panel.add(m_box, BorderLayout.WEST);
        m_panel.add(c, BorderLayout.CENTER);
        return m_panel;
    }
}
