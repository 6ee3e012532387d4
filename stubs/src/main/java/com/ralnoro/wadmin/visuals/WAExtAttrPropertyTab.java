/*
 * Stand-in for the console's Extended Attributes property tab (outside platform code that cannot be had):
 * a read-only table of the object's extensions (name and value).
 */
package com.ralnoro.wadmin.visuals;

import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.workspace.WAPropertyTab;

import java.awt.BorderLayout;
import java.rmi.RemoteException;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class WAExtAttrPropertyTab extends WAPropertyTab {
    public WAExtAttrPropertyTab(Root object) throws RemoteException {
        setLayout(new BorderLayout());
        DefaultTableModel model = new DefaultTableModel(new Object[]{ "Name", "Value" }, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        try {
            for (Object o : object.getExtensions()) {
                Extension ext = (Extension) o;
                model.addRow(new Object[]{ ext.getName(), ext.getValue() });
            }
        } catch (MdException e) {
            throw new RemoteException(e.getMessage(), e);
        }
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }
}
