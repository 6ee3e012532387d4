/*
 * Lets the user edit a cached-table definition: a name, columns, where and order-by clauses, and a
 * cached flag. The constructor stores the given values and builds one labelled text-field panel
 * per entry in initialize. It then stacks the name, columns, order-by and cached panels in a
 * grid-bag layout with OK, Cancel and Help buttons, and fills the fields. OK copies the edited
 * text back into the fields the getters return and sets isOk; Cancel keeps the constructor values
 * and clears isOk.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.workspace.HelpClassLoader;
import com.ralnoro.workspace.Workspace;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class EditCachedTableDialog extends JDialog
{
    private GridBagLayout gridbag = new GridBagLayout();
    private GridBagConstraints cons = new GridBagConstraints();
    private JPanel namePanel;
    private JPanel colPanel;
    private JPanel wherePanel;
    private JPanel orderPanel;
    private JPanel cachedPanel;

    /**
     * Button captions come from the resource bundle; the Cancel caption also seeds
     * m_exitButtonPressed.
     */
    protected JButton m_btnOk = new JButton( RB.getStringResource("ExportEventAction.ok.txt"));
    protected JButton m_btnCancel = new JButton( RB.getStringResource("ExportEventAction.cancel.txt"));
    protected JButton m_btnHelp = new JButton( RB.getStringResource("ExportEventAction.help.txt"));
    
    protected String m_name; 
    protected String m_colClause; 
    protected String m_whereClause; 
    protected String m_orderClause; 
    /**
     * Unboxed by the checkbox in setupUIForSelectedValue, so a null value passed to the
     * constructor fails there with a NullPointerException.
     */
    protected Boolean m_cached;
    
    /**
     * True only after OK commits; Cancel resets it to false.
     */
    protected boolean isOk = false;

    protected Container m_contentPane;

	 public EditCachedTableDialog(JDialog owner, String name, String colClause, String whereClause, String orderClause, Boolean cached)
	 {

		 super(owner);    
		 this.m_name = name;
		 this.m_colClause = colClause;
		 this.m_whereClause = whereClause;
		 this.m_orderClause = orderClause;
		 this.m_cached = cached;
		 m_contentPane = getContentPane();
		 // initialize must run before the layout and value steps, since both use the panels and
		 // text fields it creates. The text fields declared with = null at the end of the class
		 // are set before this body runs, so the assignments made in initialize are not
		 // overwritten.
		 initialize();
		 setupUIForCachedTable();
		 setupUIForSelectedValue();
	 }

	private void initialize()
	{
		this.namePanel = new JPanel();
		JLabel nameLabel = new JLabel( RB.getStringResource("SystemResourceDialog.name.txt"));
		nameLabel.setPreferredSize(new Dimension(100, 25));
		t_TableName = new JTextField(58);
		t_TableName.setMinimumSize(new Dimension(300,30));
		namePanel.add(nameLabel);
		namePanel.add(t_TableName);
		t_TableName.setName( RB.getStringResource("SystemResourceDialog.name.txt"));
		
		this.colPanel = new JPanel();
		JLabel colLabel = new JLabel( RB.getStringResource("SystemResourceDialog.ColumnsClause.txt") + ":");
		Font font = colLabel.getFont();
		// An anonymous FontMetrics subclass measures the label text from the label's font alone,
		// with no Graphics context.
		FontMetrics metrics = new FontMetrics(font){};
		Rectangle2D bounds = metrics.getStringBounds( RB.getStringResource("SystemResourceDialog.ColumnsClause.txt") + ":", null);
		int dwidth = (int) bounds.getWidth();
		// Labels narrower than 100 pixels keep the standard 100-pixel label and 58-column field; a
		// wider label shrinks the field as the label grows. For a 160-pixel label, the label gets
		// 161 pixels, the field gets 58 - (61 / 12) = 53 columns, and its minimum width is 300 -
		// 60 = 240 pixels.
		if (dwidth < 100) 
		{
			colLabel.setPreferredSize(new Dimension(100, 25));
			t_ColumnClause = new JTextField(58);
			t_ColumnClause.setMinimumSize(new Dimension(300,30)); 
		} else {
			colLabel.setPreferredSize(new Dimension(dwidth+1, 25));
			t_ColumnClause = new JTextField(58-((dwidth-99)/12));
			t_ColumnClause.setMinimumSize(new Dimension(300-(dwidth-100),30)); 
		}
		colPanel.add(colLabel);
		colPanel.add(t_ColumnClause);
		t_ColumnClause.setName( RB.getStringResource("SystemResourceDialog.ColumnsClause.txt"));

		this.wherePanel = new JPanel();
		JLabel whereLabel = new JLabel( RB.getStringResource("SystemResourceDialog.WhereClause.txt") + ":");
		whereLabel.setPreferredSize(new Dimension(100, 25));
		t_WhereClause = new JTextField(58);
		t_WhereClause.setMinimumSize(new Dimension(300,30)); 
		wherePanel.add(whereLabel);
		wherePanel.add(t_WhereClause);
		t_WhereClause.setName( RB.getStringResource("SystemResourceDialog.WhereClause.txt"));

		this.orderPanel = new JPanel();
		JLabel orderLabel = new JLabel( RB.getStringResource("SystemResourceDialog.OrderByClause.txt") + ":");
		// The order-by label uses the same width rule as the columns label.
		bounds = metrics.getStringBounds( RB.getStringResource("SystemResourceDialog.OrderByClause.txt") + ":", null);
		dwidth = (int) bounds.getWidth();
		if (dwidth < 100) 
		{
			orderLabel.setPreferredSize(new Dimension(100, 25));
			t_OrderClause = new JTextField(58);
			t_OrderClause.setMinimumSize(new Dimension(300,30)); 
		} else {
			orderLabel.setPreferredSize(new Dimension(dwidth+1, 25));
			t_OrderClause = new JTextField(58-((dwidth-99)/12));
			t_OrderClause.setMinimumSize(new Dimension(300-(dwidth-100),30)); 
		}
		orderPanel.add(orderLabel);
		orderPanel.add(t_OrderClause);
		t_OrderClause.setName( RB.getStringResource("SystemResourceDialog.OrderByClause.txt"));

		this.cachedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// t_Cached already exists here because field initializers run before the constructor body.
		cachedPanel.add(t_Cached);
	}

    private void setupUIForCachedTable()
    {
		// A fresh layout and constraints, plus removeAll, let this method rebuild the content pane
		// from scratch when getPanel calls it again.
		gridbag = new GridBagLayout();
		cons = new GridBagConstraints();
		m_contentPane.setLayout(gridbag);
        m_contentPane.removeAll();

		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.fill = GridBagConstraints.HORIZONTAL;
		// Panels go in rows 0 to 3 of a single column, each stretched horizontally.
		cons.gridx = 0;
		cons.gridy = 0;
		cons.insets = new Insets( 0, 5, 0, 5);
		cons.gridwidth = 1;
		gridbag.setConstraints(namePanel, cons);
		m_contentPane.add(namePanel);

		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.gridx = 0;
		cons.gridy = 1;
		cons.insets = new Insets(0, 5, 0, 5);
		cons.gridwidth = 1;
		gridbag.setConstraints(colPanel, cons);
		m_contentPane.add(colPanel);

		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.gridx = 0;
		cons.gridy = 2;
		cons.insets = new Insets(0, 5, 0, 5);
		cons.gridwidth = 1;
		gridbag.setConstraints(orderPanel, cons);
		m_contentPane.add(orderPanel);

		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.gridx = 0;
		cons.gridy = 3;
		cons.insets = new Insets(0, 5, 0, 5);
		cons.gridwidth = 1;
		gridbag.setConstraints(cachedPanel, cons);
		m_contentPane.add(cachedPanel);
		
		// The buttons take row 4 at the bottom right. addExitButtons places its box with whatever
		// constraints are current, so these must be set first.
		cons.anchor = GridBagConstraints.SOUTHEAST;
		cons.gridy++;
		addExitButtons();

        pack();

	}

    protected void addExitButtons()
    {
        Box boxExitButtons = new Box(BoxLayout.X_AXIS);
        boxExitButtons.add(Box.createGlue());
        boxExitButtons.add(m_btnOk);
        boxExitButtons.add(Box.createHorizontalStrut( 4));
        boxExitButtons.add(m_btnCancel);
        boxExitButtons.add(Box.createHorizontalStrut( 4));
        boxExitButtons.add(m_btnHelp);
        m_btnHelp.setMnemonic( KeyEvent.VK_H);
        boxExitButtons.setBorder(new EmptyBorder( 2, 2, 2, 2));
        // commitExitAction returns true on both paths, so OK and Cancel each hide the dialog after
        // recording which button was pressed.
        m_btnOk.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed( ActionEvent e) {
                m_exitButtonPressed = m_btnOk.getText();
                if (commitExitAction() == true)
                    hide();
                else
                    m_exitButtonPressed = m_btnCancel.getText();
            }
        });
        m_btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed( ActionEvent e) {
                m_exitButtonPressed = m_btnCancel.getText();
                if (commitExitAction() == true)
                    hide();
            }
        });
        m_btnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed( ActionEvent e) {
                // Opens a fixed help topic with this dialog as parent.
                Workspace.getWorkspace().showHelp( "rtdmgr", "createsysres_webserv_dlg", EditCachedTableDialog.this, HelpClassLoader.getInstance(EditCachedTableDialog.this.getClass()));
            }
        });
        gridbag.setConstraints(boxExitButtons, cons);
        m_contentPane.add(boxExitButtons);
    }

    private void setupUIForSelectedValue()
    {
		t_TableName.setText(m_name);
		t_ColumnClause.setText(m_colClause);
		t_WhereClause.setText(m_whereClause);
		t_OrderClause.setText(m_orderClause);
		t_Cached.setSelected(m_cached);
	}

    public boolean actionApproved()
    {
        // Compares with ==, which holds when the OK handler last stored the same String that
        // getText returns here.
        return m_exitButtonPressed == m_btnOk.getText();
    }

    protected boolean commitExitAction()
    {
    	// Only an approved exit reads the fields back; otherwise the constructor values stay.
    	if (actionApproved())
    	{
    		isOk = true;
    		m_name = t_TableName.getText();
    		m_colClause = t_ColumnClause.getText();
    		m_whereClause = t_WhereClause.getText();
    		m_orderClause = t_OrderClause.getText();
    		m_cached = t_Cached.isSelected();
    		return true;
    	}
    	isOk = false;
    	return true;
    }

    public boolean getIsOk(){
        return isOk;
    }

	public String getTableName(){
        return m_name;
    }
	public String getColumnsClause(){
        return m_colClause;
    }
	public String getWhereClause(){
        return m_whereClause;
    }
	public String getOrderBy(){
        return m_orderClause;
    }
	public Boolean getCached(){
        return m_cached;
    }

	/**
	 * Rebuilds the whole layout through setupUIForCachedTable on each call and returns the content
	 * pane holding it.
	 */
	public Container getPanel(SystemResourceDefinitionType resource)
    {
		setupUIForCachedTable();
        return m_contentPane;
    }

	private JTextField t_TableName = null;
    private JTextField t_WhereClause = null;
    private JTextField t_ColumnClause= null;
    private JTextField t_OrderClause = null;
    private JCheckBox t_Cached = new JCheckBox( RB.getStringResource("SystemResourceDialog.Cached.txt"));

    /**
     * Starts as the Cancel caption, so actionApproved is false until OK is pressed. m_btnCancel is
     * declared earlier, so it is already built when this initializer runs.
     */
    private String m_exitButtonPressed = m_btnCancel.getText();
}
