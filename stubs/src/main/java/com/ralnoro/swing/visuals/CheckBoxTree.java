/*
 * Stand-in for the platform's check-box tree (outside code that cannot be had): a JTree whose nodes carry a
 * check mark; a click on a row toggles it (and its children).
 */
package com.ralnoro.swing.visuals;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

@SuppressWarnings("serial")
public class CheckBoxTree extends JTree {
    private final Set<Object> m_checked = new LinkedHashSet<Object>();

    public CheckBoxTree() {
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                TreePath path = getPathForLocation(e.getX(), e.getY());
                if (path != null && isEnabled())
                    checkPath(path, !isChecked(path.getLastPathComponent()), true);
            }
        });
    }

    /** Whether the selection highlight is drawn; the check marks show the choice here. */
    public void setShowSelectionIcon(boolean show) {
    }

    public boolean isChecked(Object node) {
        return m_checked.contains(node);
    }

    /** Checks or clears the node of the path, and its descendants when propagate is set. */
    public void checkPath(TreePath path, boolean checked, boolean propagate) {
        mark(path.getLastPathComponent(), checked, propagate);
        repaint();
    }

    /** Checks or clears the children of the path's node, and their descendants when propagate is set. */
    public void checkChildren(TreePath path, boolean checked, boolean propagate) {
        TreeModel m = getModel();
        Object node = path.getLastPathComponent();
        for (int i = 0; i < m.getChildCount(node); i++)
            mark(m.getChild(node, i), checked, propagate);
        repaint();
    }

    private void mark(Object node, boolean checked, boolean propagate) {
        if (checked)
            m_checked.add(node);
        else
            m_checked.remove(node);
        if (propagate)
            for (int i = 0; i < getModel().getChildCount(node); i++)
                mark(getModel().getChild(node, i), checked, true);
    }

    /** The checked nodes that are still in the tree. */
    public Object[] getCheckedObjects() {
        m_checked.retainAll(nodes(getModel().getRoot(), new LinkedHashSet<Object>()));
        return m_checked.toArray();
    }

    private Set<Object> nodes(Object node, Set<Object> into) {
        if (node != null) {
            into.add(node);
            for (int i = 0; i < getModel().getChildCount(node); i++)
                nodes(getModel().getChild(node, i), into);
        }
        return into;
    }
}
