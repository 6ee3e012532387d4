/*
 * Swing dialog that creates, edits or shows one system resource of three kinds: a web service
 * connection, a JDBC connection with optional connection and statement pool settings, or a library
 * mapping with a list of cached tables. The constructor records whether the resource is new and
 * whether it already has pool settings, then initialize() builds the panels for every kind. edit,
 * view or getPanel then set the resource and call setupUIForResourceType, which lays out only that
 * kind's panels, fills them and adds the exit buttons. OK runs commitExitAction, which copies the
 * fields into the resource and saves it to the repository.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.common.jaxb.CacheTypes;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionTarget;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.LibraryTableType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.PoolingControlsType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.jaxb.WSConnection;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.WSProviderTypes;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryItemList;
import com.ralnoro.analytics.ph.common.util.RDMCipher;
import com.ralnoro.metadata.logical.visuals.UtilGui;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.util.SasPasswordEncodingException;
import com.ralnoro.visuals.Resources;
import com.ralnoro.workspace.HelpClassLoader;
import com.ralnoro.workspace.Workspace;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog for creating, editing and viewing system resource definitions.
 */
public class SystemResourceDialog extends JDialog {

    /**
     * Both are replaced by fresh instances each time setupUIForResourceType runs, so constraints
     * from an earlier layout don't carry over. addExitButtons reuses the current cons, including
     * the gridy and anchor set just before it is called.
     */
    private GridBagLayout gridbag          = new GridBagLayout();
    private GridBagConstraints cons        = new GridBagConstraints();

    /**
     * Row panels are built once in initialize() and grouped into the titled boxes declared near
     * the end of the class. Only the boxes for the current resource kind are placed in the content
     * pane.
     */
    private JPanel namePanel;
    private JPanel descPanel;
    private JPanel typePanel;
    private JPanel hostPanel;
    private JPanel portPanel;
    private JPanel userPanel;
    private JPanel passwordPanel;
    private JPanel queuePanel;
    private JPanel httpPanel;
    private JPanel clientPanel;
    private JPanel managerPanel;
    private JPanel hostNamePanel;
    private JPanel hostPortPanel;
    private JPanel requestPanel;
    private JPanel responsePanel;
    private JPanel checkboxPanel;
    private JPanel serverPanel;
    private JPanel JNDIPanel;
    private JPanel driverPanel;
    private JPanel conoptsPanel;
    private JPanel juserPanel;
    private JPanel jpasswordPanel;
    private JPanel libmappingPanel;
    private JPanel connmappingPanel;
    private JPanel cachedPanel;

    /**
     * Button captions are read while the fields are initialized, before the constructor body runs.
     * m_exitButtonPressed, declared further down, can take the Cancel caption as its starting
     * value for the same reason.
     */
    protected JButton m_btnOk              = new JButton(RB.getStringResource("ExportEventAction.ok.txt"));
    protected JButton m_btnCancel          = new JButton(RB.getStringResource("ExportEventAction.cancel.txt"));
    protected JButton m_btnHelp            = new JButton(RB.getStringResource("ExportEventAction.help.txt"));
    /**
     * Shown only for JDBC resources, it toggles the pooling tables. Its caption switches between
     * the advance and reset texts in addExitButtons and in its own listener.
     */
    protected JButton m_btnAdv             = new JButton(RB.getStringResource("SystemResourceDialog.advance.txt"));
    /**
     * Created in initialize() beside the cached table; they add, edit and remove rows of model.
     */
    protected JButton _addButton;
    protected JButton _removeButton;
    protected JButton _editButton;
    /**
     * The models are set in initialize(). cpooling views data, the connection pool settings, and
     * spooling views sdata, the statement pool settings.
     */
    protected JTable cpooling = new JTable();
    protected JTable spooling = new JTable();
    /**
     * cachedTable shows model, one row per cached library table: name, columns clause, order-by
     * clause and cached flag. copyInputForResource turns each row into a LibraryTableType.
     */
    protected JTable cachedTable = new JTable();
    protected CachedTableModel model = new CachedTableModel();

    /**
     * getPanel sets this so that setupUIForResourceType lays out the fields without the exit
     * button row.
     */
    protected boolean noButton             = false;

    protected RDMRepositoryInterface m_rep;
    /**
     * The resource being shown or edited. Null means a new resource, which copyInputForResource
     * creates from m_type on the first save. edit, view and getPanel replace it before the layout
     * is built.
     */
    protected SystemResourceDefinitionType m_resource;
    protected SystemResourceTypes m_type;
    /**
     * Set once by the constructor from whether a resource was passed. It disables the name field,
     * chooses the duplicate-name path in commitExitAction, decides whether a new JDBC resource
     * gets its target set, and seeds one blank cached-table row.
     */
    protected boolean isNew               = true;
    /**
     * True while the pooling tables are shown. The constructor sets it when an existing JDBC
     * resource has connection or statement pool controls, and the advance/reset button flips it.
     * copyInputForResource removes both pool controls when it is false.
     */
    protected boolean isAdv               = false;
    /**
     * Name of the resource at construction; commitExitAction compares it with the saved name to
     * detect a rename.
     */
    protected String  _oldName             = null;
    protected Container m_contentPane;

    /**
     * Screen resolution in dots per inch. The constructor reads it before initialize() because the
     * field widths and dialog sizes chosen there and in the layout code depend on whether it
     * exceeds 96.
     */
    protected int dpi = 96;

    /**
     * Three header texts shared by both pooling models; their count is the column count of those
     * models.
     */
    protected String columnNames[]={
        RB.getStringResource("SystemResourceDialog.PoolingConfigured.txt"),
        RB.getStringResource("SystemResourceDialog.PoolingName.txt"),
        RB.getStringResource("SystemResourceDialog.PoolingValue.txt")
    };

    /**
     * Four header texts for CachedTableModel, which takes its column count from this array, so
     * adding a header adds a column.
     */
    protected String cachedNames[]={
        RB.getStringResource("SystemResourceDialog.TableName.txt"),
        RB.getStringResource("SystemResourceDialog.ColumnsClause.txt"),
        RB.getStringResource("SystemResourceDialog.OrderByClause.txt"),
        RB.getStringResource("SystemResourceDialog.Cached.txt")
    };


    protected int columnWidth[]={
        100,
        250,
        250
    };

    // create scrollable table, whith a "CHECK" column

    protected Object[][] data= {
        {new Boolean(false),"Lifo","false"},
        {new Boolean(false),"MaxActive",""},
        {new Boolean(false),"MaxIdle",""},
        {new Boolean(false),"MaxWait",""},
        {new Boolean(false),"MaxTotal",""},
        {new Boolean(false),"MinEvictableIdleTimeMillis",""},
        {new Boolean(false),"MinIdle",""},
        {new Boolean(false),"NumTestsPerEvictionRun",""},
        {new Boolean(false),"TestOnBorrow", "false"},
        {new Boolean(false),"TestOnReturn", "false"},
        {new Boolean(false),"TestWhileIdle","false"},
        {new Boolean(false),"TimeBetweenEvictionRunsMillis",""},
        {new Boolean(false),"WhenExhaustedAction",""},
        {new Boolean(false),"SoftMinEvictableIdleTimeMillis",""}
    };

    /**
     * Statement pool rows, laid out like data for the connection pool: column 0 is the tick,
     * column 1 the property name and column 2 the value as text. Row i holds the same property in
     * both arrays. The load and save code addresses rows by these fixed indices 0 to 13 (for
     * example MaxWait is row 3), so reordering or adding rows means changing both places.
     */
    protected Object[][] sdata= {
        {new Boolean(false),"Lifo","false"},
        {new Boolean(false),"MaxActive",""},
        {new Boolean(false),"MaxIdle",""},
        {new Boolean(false),"MaxWait",""},
        {new Boolean(false),"MaxTotal",""},
        {new Boolean(false),"MinEvictableIdleTimeMillis",""},
        {new Boolean(false),"MinIdle",""},
        {new Boolean(false),"NumTestsPerEvictionRun",""},
        {new Boolean(false),"TestOnBorrow", "false"},
        {new Boolean(false),"TestOnReturn", "false"},
        {new Boolean(false),"TestWhileIdle","false"},
        {new Boolean(false),"TimeBetweenEvictionRunsMillis",""},
        {new Boolean(false),"WhenExhaustedAction",""},
        {new Boolean(false),"SoftMinEvictableIdleTimeMillis",""}
    };

    /**
     * Table model over the outer data array, with no copy. Edits made in the table land in data,
     * and the save code reads them back through cpooling.getValueAt.
     */
    private class CPoolingTableModel extends AbstractTableModel
    {
        public String getColumnName(int col){
            return columnNames[col];
        }
        public int getRowCount() {
           return data.length;
        }
        public int getColumnCount() {
           return columnNames.length;
        }
        public Object getValueAt(int row, int col) {
           return data[row][col];
        }
        /**
         * The tick column is always editable and the name column never is. The value column is
         * editable only while its row is ticked, so a value can be typed only after the property
         * is switched on. Unticking a row leaves its typed value in place.
         */
        public boolean isCellEditable(int row, int col)
        {
                if (col == 0)
                {
                   return true;
                }
                else if (col == 1)
                {
                   return false;
                }
                else
                {
                   if ((Boolean)getValueAt(row, 0))
                   {
                        return true;
                   }

                   return false;
                }
        }
        /**
         * Writes into data and notifies listeners so the table repaints the cell. The load code's
         * cpooling.setValueAt calls also arrive here.
         */
        public void setValueAt(Object value, int row, int col) {
           data[row][col] = value;

           fireTableCellUpdated(row, col);
       }

       /**
        * The class is taken from row 0: Boolean for column 0, so JTable draws that column as
        * checkboxes, and String for the name and value columns.
        */
       public Class  getColumnClass (int c)
       {
            return getValueAt(0, c).getClass();
       }

    };

    /**
     * Same rules as CPoolingTableModel, applied to sdata for the statement pool table.
     */
    private class SPoolingTableModel extends AbstractTableModel
    {
        public String getColumnName(int col){
            return columnNames[col];
        }
        public int getRowCount() {
           return sdata.length;
        }
        public int getColumnCount() {
           return columnNames.length;
        }
        public Object getValueAt(int row, int col) {
           return sdata[row][col];
        }
        /**
         * Tick column always editable, name never, value only on a ticked row.
         */
        public boolean isCellEditable(int row, int col)
        {
                if (col == 0)
                {
                   return true;
                }
                else if (col == 1)
                {
                   return false;
                }
                else
                {
                   if ((Boolean)getValueAt(row, 0))
                   {
                        return true;
                   }

                   return false;
                }
        }
        public void setValueAt(Object value, int row, int col) {
           sdata[row][col] = value;

           fireTableCellUpdated(row, col);
       }

       public Class  getColumnClass (int c)
       {
            return getValueAt(0, c).getClass();
       }

    };

    /**
     * Rows are stored by DefaultTableModel, which fills new rows with nulls when setRowCount grows
     * it. For that reason initialize() and the add button set every cell of a new row.
     */
    private class CachedTableModel extends DefaultTableModel {
        public String getColumnName(int col) {
            return cachedNames[col];
        }

        public int getColumnCount() {
            return cachedNames.length;
        }

        /**
         * Only the table name can be typed in the grid. The other three columns change only
         * through the edit dialog opened by _editButton.
         */
        public boolean isCellEditable(int row, int col) {
            if(col == 0) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * The class of each column is read from row 0. With a Boolean in row 0 column 3, the
         * cached column is drawn as a checkbox.
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }
    };

    /**
     * Creates the dialog for a system resource of the given type.
     * @param owner     the owning frame
     * @param rep       the repository the resource is saved to
     * @param type      the kind of system resource
     * @param resource  the resource to edit, or null for a new one
     */
    public SystemResourceDialog(Frame owner, RDMRepositoryInterface rep, SystemResourceTypes type, SystemResourceDefinitionType resource) {
        // By this point all field initializers have run, including those for the boxes and buttons
        // declared at the end of the class, so initialize() can use them.
        super(owner);

        m_rep                   = rep;
        m_resource          = resource;
        m_type              = type;

        // An existing resource sets isNew to false and keeps its name for rename detection.
        if (m_resource != null) {
            isNew  = false;
            _oldName = m_resource.getName();

            try {
                // A JDBC resource with either pool control set opens in advanced mode. Any
                // exception here, such as a resource whose class doesn't match m_type, is printed
                // and leaves isAdv false.
                if (m_type==SystemResourceTypes.JDBC_CONNECTION_RESOURCE) {
                    JDBCConnectionResource conn = (JDBCConnectionResource )m_resource;
                    JDBCConnectionDetailsType details = conn.getDetails();
                    if (details != null) {
                       PoolingControlsType cPoolControls = details.getConnectionPoolControls();
                       PoolingControlsType sPoolControls = details.getStatementPoolControls();
                       if (cPoolControls != null || sPoolControls != null) {
                           isAdv = true;
                       }
                    }

                }
            }
            catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }
        // Kept in a field so setupUIForResourceType, addExitButtons and getPanel all work on the
        // same container.
        m_contentPane = this.getContentPane();

        //
        // initialize() should be called first before the required panels are created
        //
        dpi = Toolkit.getDefaultToolkit().getScreenResolution();

        initialize();


    }

    /**
     * Builds the panels for every resource kind, whatever m_type is, and wires the cached-table
     * buttons. Widths follow one pattern: a label is measured, given a minimum width when its text
     * is shorter, and the paired field loses columns as the label grows, so the row keeps about
     * the same total width.
     */
    private void initialize() {
        namePanel = new JPanel();
        JLabel nameLabel = new JLabel(RB.getStringResource("SystemResourceDialog.name.txt"));
        nameLabel.setPreferredSize(new Dimension(80, 25));

        // Above 96 dpi the field gets 46 columns. Otherwise it gets 58, reduced to 50 when the
        // default font is larger than 11 points.
        if (dpi > 96) {
            m_systemResourceName = new JTextField(46);
        } else {
            m_systemResourceName = new JTextField(58);

            if (m_systemResourceName.getFont().getSize() > 11) {
                m_systemResourceName = new JTextField(50);
            }
        }
        m_systemResourceName.setMinimumSize(new Dimension(300, 30) );
        namePanel.add(nameLabel);
        namePanel.add(m_systemResourceName);
        // The name of an existing resource can't be changed here; commitExitAction compares it
        // with _oldName.
        if(!isNew) {
          m_systemResourceName.setEnabled(false);
        }
        m_systemResourceName.setName(RB.getStringResource("SystemResourceDialog.name.txt"));

        GridBagLayout gridbag1 = new GridBagLayout();
        GridBagConstraints cons1 = new GridBagConstraints();
        descPanel = new JPanel(gridbag1);
        JLabel descLabel = new JLabel(RB.getStringResource("SystemResourceDialog.description.txt"));

        Font font = descLabel.getFont();

        // FontMetrics is abstract, so an empty anonymous subclass is created. getStringBounds with
        // a null Graphics measures text in the label's font, and the same metrics object is reused
        // for the later labels.
        FontMetrics metrics = new FontMetrics(font) {};
        Rectangle2D bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.description.txt"), null);
        int dwidth = (int)bounds.getWidth();

        // Example: a description label 103 pixels wide gets a preferred width of 104, and the text
        // area gets 58 - ((103 - 79) / 12) = 58 - 2 = 56 columns. A label under 80 pixels is set
        // to 80 wide and the area keeps 58 columns.
        if (dwidth < 80) {
            m_systemResourceDescription = new JTextArea(3, 58);
            descLabel.setPreferredSize(new Dimension(80, 25));
        } else {
            descLabel.setPreferredSize(new Dimension(dwidth+1, 25));
            m_systemResourceDescription = new JTextArea(3, 58-((dwidth-79)/12));
        }
        // Giving the text area the name field's font keeps its column width on the same scale as
        // the name field.
        m_systemResourceDescription.setFont(m_systemResourceName.getFont());
        m_systemResourceDescription.setLineWrap(true);
        cons1.anchor=GridBagConstraints.NORTHWEST;
        cons1.fill=GridBagConstraints.NONE;
        cons1.gridx=0;
        cons1.gridy=0;
        cons1.insets=new Insets(0, 5, 0, 5);
        cons1.gridwidth=1;
        gridbag1.setConstraints(descLabel,cons1);
        descPanel.add(descLabel);
        JScrollPane dPanel = new JScrollPane(m_systemResourceDescription);
        dPanel.setMinimumSize(new Dimension(520,75));

        // The same constraints object is reused with gridx moved to 1, which places the scroll
        // pane to the right of the label. GridBagLayout.setConstraints stores a copy, so changing
        // cons1 here doesn't move the label.
        cons1.gridx =1;

        cons1.insets=new Insets(0, 0, 0, 5);
        gridbag1.setConstraints(dPanel, cons1);
        descPanel.add(dPanel);

        typePanel = new JPanel();
        JLabel typeLabel = new JLabel(RB.getStringResource("SystemResourceDialog.lblSASConnectionTypes.txt"));
        typeLabel.setPreferredSize(new Dimension(80, 25));
        typePanel.add(typeLabel);
        typePanel.add(m_typeCmbBox);

        // Proxy host and port rows for web service resources, grouped into boxHostPort under a
        // titled border.
        m_host = new JTextField(30);
        hostPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel hostLabel = new JLabel(RB.getStringResource("SystemResourceDialog.host.txt"));
        hostLabel.setPreferredSize(new Dimension(80, 25));
        hostPanel.add(hostLabel);
        hostPanel.add(m_host);

        m_port = new JTextField(30);
        portPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel portLabel = new JLabel(RB.getStringResource("SystemResourceDialog.port.txt"));
        portLabel.setPreferredSize(new Dimension(80, 25));
        portPanel.add(portLabel);
        portPanel.add(m_port);
        m_port.setName(RB.getStringResource("SystemResourceDialog.port.txt"));
        boxHostPort.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.proxyhost.txt")));
        boxHostPort.add(hostPanel);
        boxHostPort.add(Box.createGlue());
        boxHostPort.add(portPanel);
        boxHostPort.add(Box.createGlue());

        // These labels use the same 80-pixel minimum as the description label, but their fields
        // stay at 30 columns. Both rows go into boxPassword, the titled box of optional web
        // service credentials.
        userPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel unameLabel = new JLabel(RB.getStringResource("SystemResourceDialog.userName.txt"));
        bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.userName.txt"), null);
        dwidth = (int)bounds.getWidth();
        if (dwidth < 80) {
            unameLabel.setPreferredSize(new Dimension(80, 25));
        } else {
            unameLabel.setPreferredSize(new Dimension(dwidth+1, 25));
        }
        m_user = new JTextField(30);
        userPanel.add(unameLabel);
        userPanel.add(m_user);

        passwordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel upasswordLabel = new JLabel(RB.getStringResource("SystemResourceDialog.password.txt"));
        bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.password.txt"), null);
        dwidth = (int)bounds.getWidth();
        if (dwidth < 80) {
          upasswordLabel.setPreferredSize(new Dimension(80, 25));
        } else {
          upasswordLabel.setPreferredSize(new Dimension(dwidth+1, 25));
        }
        m_password = new JPasswordField(30);
        passwordPanel.add(upasswordLabel);
        passwordPanel.add(m_password);
        boxPassword.add(Box.createGlue());
        boxPassword.add(userPanel);
        boxPassword.add(Box.createGlue());
        boxPassword.add(passwordPanel);
        boxPassword.add(Box.createGlue());
        boxPassword.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.optional.txt")));

        // Rows for the queue manager, request queue and response queue, together with the host,
        // port and persistence rows, make up m_boxMQ.
        managerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        m_localQueueManager = new JTextField(30);
        JLabel managerLabel = new JLabel(RB.getStringResource("SystemResourceDialog.qManager.txt"));
        managerLabel.setPreferredSize(new Dimension(120, 25));
        managerPanel.add(managerLabel);
        managerPanel.add(m_localQueueManager);

        requestPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        m_localRequestQueue = new JTextField(30);
        JLabel requestLabel = new JLabel(RB.getStringResource("SystemResourceDialog.requestQ.txt"));
        requestLabel.setPreferredSize(new Dimension(120, 25));
        requestPanel.add(requestLabel);
        requestPanel.add(m_localRequestQueue);

        responsePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        m_localResponseQueue = new JTextField(30);
        JLabel responseLabel = new JLabel(RB.getStringResource("SystemResourceDialog.responseQ.txt"));
        responseLabel.setPreferredSize(new Dimension(120, 25));
        responsePanel.add(responseLabel);
        responsePanel.add(m_localResponseQueue);

        hostNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        m_queueHostName = new JTextField(35);
        JLabel queueNameLabel = new JLabel(RB.getStringResource("SystemResourceDialog.host.txt"));
        queueNameLabel.setPreferredSize(new Dimension(60, 25));
        hostNamePanel.add(queueNameLabel);
        hostNamePanel.add(m_queueHostName);

        hostPortPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        m_queuePortName = new JTextField(35);
        JLabel queuePortLabel = new JLabel(RB.getStringResource("SystemResourceDialog.port.txt"));
        queuePortLabel.setPreferredSize(new Dimension(60, 25));
        hostPortPanel.add(queuePortLabel);
        hostPortPanel.add(m_queuePortName);

        checkboxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        checkboxPanel.add(m_persist);

        m_localQueueManager.setEditable(true);
        m_localRequestQueue.setEditable(true);
        m_localResponseQueue.setEditable(true);

        m_boxMQ.add(checkboxPanel);
        m_boxMQ.add(hostNamePanel);
        m_boxMQ.add(hostPortPanel);
        m_boxMQ.add(managerPanel);
        m_boxMQ.add(requestPanel);
        m_boxMQ.add(responsePanel);
        m_boxMQ.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.qhost.txt")));
        // Minimum and maximum are set to the preferred size after all rows have been added, so the
        // box neither stretches nor shrinks in a layout.
        m_boxMQ.setMinimumSize(m_boxMQ.getPreferredSize());
        m_boxMQ.setMaximumSize(m_boxMQ.getPreferredSize());

        // Each create button calls one of the queue helpers at the end of the class, which record
        // new names in m_localQueues.
        m_btnCreateQueueManager.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                createQueueManager();
            }
        });

        m_btnCreateRequestQueue.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                createRequestQueue();
            }
        });

        m_btnCreateResponseQueue.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                createResponseQueue();
            }
        });

        // Sized like the description row. For example, a 91-pixel label gives 58 - ((91 - 79) /
        // 12) = 57 columns.
        httpPanel = new JPanel();
        JLabel httpLabel = new JLabel(RB.getStringResource("SystemResourceDialog.wsdlurl.txt"));
        bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.wsdlurl.txt"), null);
        dwidth = (int)bounds.getWidth();
        if (dwidth < 80) {
            httpLabel.setPreferredSize(new Dimension(80, 25));
            w_wsdlurl = new JTextField(58);
        } else {
            httpLabel.setPreferredSize(new Dimension(dwidth+1, 25));
            w_wsdlurl = new JTextField(58-((dwidth-79)/12));
        }
        httpPanel.add(httpLabel);
        httpPanel.add(w_wsdlurl);
        w_wsdlurl.setName(RB.getStringResource("SystemResourceDialog.wsdlurl.txt"));

        clientPanel = new JPanel();
        JLabel clientLabel = new JLabel(RB.getStringResource("SystemResourceDialog.clientprovider.txt"));
        clientLabel.setPreferredSize(new Dimension(80, 25));
        // A fixed caption rather than an input field; copyInputForResource always stores
        // HTTPCLIENT as the client provider.
        w_clientprovider = new JLabel(RB.getStringResource("SystemResourceDialog.clientprovider.value.txt"));
        w_clientprovider.setPreferredSize(new Dimension(100, 25));
        clientPanel.add(clientLabel);
        clientPanel.add(w_clientprovider);

        // The JNDI field is disabled, and setupUIForResourceType hides its box. The load code only
        // clears it, and the save code doesn't read it.
        JNDIPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel JNDILabel = new JLabel(RB.getStringResource("SystemResourceDialog.jndi.txt"));
        JNDILabel.setPreferredSize(new Dimension(100, 25));
        j_jndi = new JTextField(50);
        j_jndi.setEnabled(false);
        JNDIPanel.add(JNDILabel);
        JNDIPanel.add(j_jndi);

        serverPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel serverLabel = new JLabel(RB.getStringResource("SystemResourceDialog.serverURL.txt"));
        bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.serverURL.txt"), null);
        dwidth = (int)bounds.getWidth();
        // Here the threshold is 100 pixels. Example at 96 dpi or less: a 123-pixel label gives 48
        // - ((123 - 99) / 12) = 46 columns. Above 96 dpi the base is 30, giving 28 columns.
        if(dwidth<100) {
            serverLabel.setPreferredSize(new Dimension(100,25));
            if (dpi > 96) {
               j_server = new JTextField(30);
            } else {
               j_server = new JTextField(48);
            }
        } else {
            serverLabel.setPreferredSize(new Dimension(dwidth+1,25));
            if (dpi > 96) {
               j_server = new JTextField(30-((dwidth-99)/12));
            } else {
               j_server = new JTextField(48-((dwidth-99)/12));
            }
        }
        serverPanel.add(serverLabel);
        serverPanel.add(j_server);


        // Same sizing rule as the server URL row, and the connection options row below follows it
        // too.
        driverPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel driverLabel = new JLabel(RB.getStringResource("SystemResourceDialog.driver.txt"));
        bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.driver.txt"), null);
        dwidth = (int)bounds.getWidth();
        if(dwidth<100) {
            driverLabel.setPreferredSize(new Dimension(100,25));
            if (dpi > 96) {
               j_driver = new JTextField(30);
            } else {
               j_driver = new JTextField(48);
            }
        } else {
            driverLabel.setPreferredSize(new Dimension(dwidth+1,25));
            if (dpi > 96) {
               j_driver = new JTextField(30-((dwidth-99)/12));
            } else {
               j_driver = new JTextField(48-((dwidth-99)/12));
            }
        }
        driverPanel.add(driverLabel);
        driverPanel.add(j_driver);


        conoptsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel conoptsLabel = new JLabel(RB.getStringResource("SystemResourceDialog.conopts.txt"));
        bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.conopts.txt"), null);
        dwidth = (int)bounds.getWidth();
        if(dwidth<100) {
            conoptsLabel.setPreferredSize(new Dimension(100,25));
            if (dpi > 96) {
               j_conopts = new JTextField(30);
            } else {
               j_conopts = new JTextField(48);
            }
        } else {
            conoptsLabel.setPreferredSize(new Dimension(dwidth+1,25));
            if (dpi > 96) {
               j_conopts = new JTextField(30-((dwidth-99)/12));
            } else {
               j_conopts = new JTextField(48-((dwidth-99)/12));
            }
        }
        conoptsPanel.add(conoptsLabel);
        conoptsPanel.add(j_conopts);

        // The JDBC credential labels use the 100-pixel minimum so they line up with the driver,
        // server and options rows in the same box.
        juserPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel junameLabel = new JLabel(RB.getStringResource("SystemResourceDialog.userName.txt"));
        bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.userName.txt"), null);
        dwidth = (int)bounds.getWidth();
        if (dwidth < 100) {
            junameLabel.setPreferredSize(new Dimension(100, 25));
        } else {
            junameLabel.setPreferredSize(new Dimension(dwidth+1, 25));
        }
        j_user = new JTextField(30);
        juserPanel.add(junameLabel);
        juserPanel.add(j_user);

        jpasswordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel jpasswordLabel = new JLabel(RB.getStringResource("SystemResourceDialog.password.txt"));
        bounds = metrics.getStringBounds(RB.getStringResource("SystemResourceDialog.password.txt"), null);
        dwidth = (int)bounds.getWidth();
        if(dwidth<100) {
            jpasswordLabel.setPreferredSize(new Dimension(100,25));
        } else {
            jpasswordLabel.setPreferredSize(new Dimension(dwidth+1,25));
        }
        j_password = new JPasswordField(30);
        jpasswordPanel.add(jpasswordLabel);
        jpasswordPanel.add(j_password);


        // Driver, server URL, options and credentials are stacked with glue between them.
        // copyInputForResource requires the driver and server fields to be non-blank.
        j_boxDriver.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.driverBox.txt")));
        j_boxDriver.add(driverPanel);
        j_boxDriver.add(Box.createGlue());
        j_boxDriver.add(serverPanel);
        j_boxDriver.add(Box.createGlue());
        j_boxDriver.add(conoptsPanel);
        j_boxDriver.add(Box.createGlue());
        j_boxDriver.add(juserPanel);
        j_boxDriver.add(Box.createGlue());
        j_boxDriver.add(jpasswordPanel);
        j_boxDriver.add(Box.createGlue());

        j_boxJNDI.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.JNDIBox.txt")));
        j_boxJNDI.add(JNDIPanel);

        // Each pooling table gets its own model instance over its own array, so ticking a row in
        // one table doesn't change the other.
        cpooling.setModel(new CPoolingTableModel());
        JScrollPane pane = new JScrollPane(cpooling);
        pane.setMinimumSize(new Dimension(505, 130));

        j_cpooling.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.ConnectionPooling.title.txt")));
        Box box1 = new Box(BoxLayout.X_AXIS);
        j_cpooling.add(box1);
        j_cpooling.add(pane);

        spooling.setModel(new SPoolingTableModel());
        JScrollPane spane = new JScrollPane(spooling);
        spane.setMinimumSize(new Dimension(505, 130));

        j_spooling.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.StatementPooling.title.txt")));
        Box box2 = new Box(BoxLayout.X_AXIS);
        j_spooling.add(box2);
        j_spooling.add(spane);

        // Library name and connection choice. setupUIForSelectedConnectionType fills the combo box
        // with the names of JDBC connection resources.
        libmappingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel libLabel = new JLabel(RB.getStringResource("SystemResourceDialog.libName.txt"));
        l_libname = new JTextField(50);
        libmappingPanel.add(libLabel);
        libmappingPanel.add(l_libname);

        connmappingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel connLabel = new JLabel(RB.getStringResource("SystemResourceDialog.connName.txt"));
        l_connname = new JComboBox();

        connmappingPanel.add(connLabel);
        connmappingPanel.add(l_connname);

        l_libmapping.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.LibMapping.title.txt")));
        l_libmapping.add(libmappingPanel);
        l_libmapping.add(Box.createGlue());
        l_libmapping.add(connmappingPanel);
        l_libmapping.add(Box.createGlue());

        l_cachedtables.setBorder(new TitledBorder(RB.getStringResource("SystemResourceDialog.CachedTable.title.txt")));

        // A new resource starts with one blank cached-table row whose columns clause is "*", which
        // also gives getColumnClass a row 0 to read. For existing resources,
        // setupUIForSelectedConnectionType fills the rows.
        if (isNew) {
            model.setRowCount(1);
            model.setValueAt("", 0, 0);
            model.setValueAt("*", 0, 1);
            model.setValueAt("", 0, 2);
            model.setValueAt(new Boolean(false), 0, 3);
        }

        cachedTable.setModel(model);
        // With reordering disabled, view column indices stay equal to model indices. The edit and
        // save code relies on that when it calls cachedTable.getValueAt with fixed column numbers.
        cachedTable.getTableHeader().setReorderingAllowed(false);

        JScrollPane cpane = new JScrollPane(cachedTable);
        cpane.setMinimumSize(new Dimension(375, 150));

        cachedPanel = new JPanel(new BorderLayout());
        _addButton = new JButton(Resources.getImageIcon("RowsInsert", 16));
        _addButton.setToolTipText(RB.getStringResource("SystemResourceDialog.Add.tooltip.txt"));
        _addButton.setPreferredSize(new Dimension(17, 17));
        // A pending cell edit is committed first so a typed name isn't lost when the row count
        // changes. The new row gets values in all four cells because DefaultTableModel leaves them
        // null.
        _addButton.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent evt) {
                SystemResourceDialog.this.finishEditting();
                SystemResourceDialog.this.model.setRowCount(SystemResourceDialog.this.model.getRowCount() + 1);
                SystemResourceDialog.this.model.setValueAt("", SystemResourceDialog.this.model.getRowCount() - 1, 0);
                SystemResourceDialog.this.model.setValueAt("*", SystemResourceDialog.this.model.getRowCount() - 1, 1);
                SystemResourceDialog.this.model.setValueAt("", SystemResourceDialog.this.model.getRowCount() - 1, 2);
                SystemResourceDialog.this.model.setValueAt(new Boolean(false), SystemResourceDialog.this.model.getRowCount() - 1, 3);
                SystemResourceDialog.this.cachedTable.updateUI();
            }
        });

        _removeButton = new JButton(Resources.getImageIcon("Rows_delete", 16));
        _removeButton.setToolTipText(RB.getStringResource("SystemResourceDialog.Remove.tooltip.txt"));
        _removeButton.setPreferredSize(new Dimension(17, 17));
        _removeButton.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent evt) {
                SystemResourceDialog.this.finishEditting();
                // getSelectedRow returns -1 when no row is selected, and in that case a warning is
                // shown instead.
                int row = SystemResourceDialog.this.cachedTable.getSelectedRow();
                if (row != -1) {
                   SystemResourceDialog.this.model.removeRow(row);
                   SystemResourceDialog.this.cachedTable.updateUI();
                } else {
                    JOptionPane.showMessageDialog(SystemResourceDialog.this,
                        RB.getStringResource("SystemResourceDialog.RemoveNoselection.txt"),
                        RB.getStringResource("SystemResourceDialog.Noselection.title.txt"),
                        JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        _editButton = new JButton(Resources.getImageIcon("Edit", 16));
        _editButton.setToolTipText(RB.getStringResource("SystemResourceDialog.Edit.tooltip.txt"));
        _editButton.setPreferredSize(new Dimension(17, 17));
        _editButton.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent evt) {
                SystemResourceDialog.this.finishEditting();
                // The selected row's values are passed to a modal EditCachedTableDialog.
                // setVisible blocks until that dialog closes, and the four cells are replaced only
                // when getIsOk reports true.
                int row = SystemResourceDialog.this.cachedTable.getSelectedRow();
                if (row != -1) {
                    String name = (String)SystemResourceDialog.this.cachedTable.getValueAt(row, 0);
                    String colClause = (String)SystemResourceDialog.this.cachedTable.getValueAt(row, 1);
                    // The where clause is always passed empty, matching the empty where clause
                    // that copyInputForResource stores for every table.
                    String whereClause = "";
                    String orderClause = (String)SystemResourceDialog.this.cachedTable.getValueAt(row, 2);
                    Boolean cached = (Boolean)SystemResourceDialog.this.cachedTable.getValueAt(row, 3);

                    EditCachedTableDialog dialog = new EditCachedTableDialog(SystemResourceDialog.this,
                        name, colClause, whereClause, orderClause, cached);
                    dialog.setTitle(RB.getStringResource("EditCachedTableDialog.title.txt"));
                    dialog.setModal(true);
                    dialog.setLocationRelativeTo(SystemResourceDialog.this);
                    dialog.setVisible(true);

                    if (dialog.getIsOk()) {
                         SystemResourceDialog.this.model.setValueAt(dialog.getTableName(), row, 0);
                         SystemResourceDialog.this.model.setValueAt(dialog.getColumnsClause(), row, 1);
                         SystemResourceDialog.this.model.setValueAt(dialog.getOrderBy(), row, 2);
                         SystemResourceDialog.this.model.setValueAt(dialog.getCached(), row, 3);

                         ((CachedTableModel)cachedTable.getModel()).fireTableDataChanged();
                    }
                } else {
                    JOptionPane.showMessageDialog(SystemResourceDialog.this,
                        RB.getStringResource("SystemResourceDialog.EditNoselection.txt"),
                        RB.getStringResource("SystemResourceDialog.Noselection.title.txt"),
                        JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        // A vertical strip holding the add, edit and remove buttons, placed to the east of the
        // cached table.
        JPanel panel = new JPanel();

        panel.setPreferredSize(new Dimension(20, 370));
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(_addButton);
        panel.add(_editButton);
        panel.add(_removeButton);

        cachedPanel.add("Center", cpane);
        cachedPanel.add("East", panel);

        l_cachedtables.add(cachedPanel);
    }

    /**
     * Lays out the panels used by the current resource type, adds the
     * exit buttons and packs the dialog.
     */
    private void setupUIForResourceType() {
        // A new layout and removeAll let each call start from an empty content pane, with all rows
        // added again.
        gridbag = new GridBagLayout();
        cons = new GridBagConstraints();
        this.m_contentPane.setLayout(gridbag);

        m_contentPane.removeAll();
        cons.anchor=GridBagConstraints.NORTHWEST;
        cons.fill=GridBagConstraints.HORIZONTAL;
        cons.gridx=0;
        cons.gridy=0;
        cons.insets=new Insets(0, 5, 0, 5);
        cons.gridwidth=1;
        gridbag.setConstraints(namePanel,cons);
        m_contentPane.add(namePanel);

        // Name at row 0 and description at row 1 are common to all kinds; the kind-specific boxes
        // start at row 2.
        cons.anchor=GridBagConstraints.NORTHWEST;
        cons.fill=GridBagConstraints.HORIZONTAL;
        cons.gridx=0;
        cons.gridy=1;
        cons.insets=new Insets(0, 5, 0, 5);
        cons.gridwidth=1;
        gridbag.setConstraints(descPanel, cons);

        m_contentPane.add(descPanel);
        // Name and description are filled only when a resource is being edited or viewed; a new
        // resource keeps empty fields.
        if (m_resource!=null) {
            m_systemResourceName.setText(m_resource.getName());
            m_systemResourceDescription.setText(m_resource.getDescription());
        }

        // Field values are filled before the boxes are added, so the pooling tables already hold
        // the saved ticks when they become visible.
        setupUIForSelectedConnectionType();
        if (m_type == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE) {
            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=2;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(httpPanel, cons);
            m_contentPane.add(httpPanel);

            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=3;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(boxHostPort, cons);
            m_contentPane.add(boxHostPort);

            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=4;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(boxPassword, cons);
            m_contentPane.add(boxPassword);
        }
        else if (m_type == SystemResourceTypes.JDBC_CONNECTION_RESOURCE) {

            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=2;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(j_boxDriver, cons);
            m_contentPane.add(j_boxDriver);

            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=3;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(j_boxJNDI, cons);
            // The JNDI box takes part in the layout but is hidden.
            j_boxJNDI.setVisible(false);
            m_contentPane.add(j_boxJNDI);

            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=4;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(j_cpooling, cons);
            m_contentPane.add(j_cpooling);

            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=5;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(j_spooling, cons);
            m_contentPane.add(j_spooling);

            // In advanced mode the dialog is sized to fit both pooling tables: 623 by 686 above 96
            // dpi, 603 by 666 otherwise. Without advanced mode only the high-dpi case sets a size
            // (623 by 379); otherwise pack uses the natural size.
            if (isAdv) {
              j_cpooling.setVisible(true);
              j_spooling.setVisible(true);
              if (dpi > 96) {
                  this.setPreferredSize(new Dimension(623, 686));
              } else {
                  this.setPreferredSize(new Dimension(603, 666));
              }
            } else {
              if (dpi > 96) {
                  this.setPreferredSize(new Dimension(623, 379));
              }
              j_cpooling.setVisible(false);
              j_spooling.setVisible(false);
            }
        }
        else if (m_type == SystemResourceTypes.LIBRARY_RESOURCE) {

            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=2;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(l_libmapping, cons);
            m_contentPane.add(l_libmapping);

            cons.anchor=GridBagConstraints.NORTHWEST;
            cons.fill=GridBagConstraints.HORIZONTAL;
            cons.gridx=0;
            cons.gridy=3;
            cons.insets=new Insets(0, 5, 0, 5);
            cons.gridwidth=1;
            gridbag.setConstraints(l_cachedtables, cons);
            m_contentPane.add(l_cachedtables);
        }
        // The exit row goes below the last kind-specific row. JDBC uses rows 2 to 5, so the exit
        // row is 6; the other kinds end at row 4 or earlier, so it is 5. The HORIZONTAL fill from
        // the rows above still applies.
        if(m_type == SystemResourceTypes.JDBC_CONNECTION_RESOURCE) {
          cons.gridy=6;
        }
        else {
          cons.gridy=5;
        }
        cons.anchor=GridBagConstraints.SOUTHEAST;

        // getPanel sets noButton, which leaves out OK, Cancel, Help and the advance button.
        if (!noButton) {
            addExitButtons();
        }
        // pack sizes the dialog to the preferred size set above when one was set, and otherwise to
        // its contents.
        this.pack();
    }

    /**
     * stopCellEditing commits the editor's value into the model. Without this, a value still being
     * typed when OK is pressed would not be seen by the save code.
     */
    public void finishSpoolingEditting() {
        if( cpooling.isEditing() ) {
            cpooling.getCellEditor().stopCellEditing();
        }
        if( spooling.isEditing() ) {
            spooling.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Commits a pending edit in the cached table. It is called before add, remove, edit and save
     * so those steps read the typed value.
     */
    public void finishEditting() {
        if( cachedTable.isEditing() ) {
            cachedTable.getCellEditor().stopCellEditing();
        }
    }

    /**
     * Builds the bottom button row: for JDBC resources the advance/reset toggle comes first, then
     * OK, Cancel and Help, separated by 4-pixel struts. The OK, Cancel and toggle listeners are
     * attached here.
     */
    protected void addExitButtons()
    {
        Box boxExitButtons = new Box(BoxLayout.X_AXIS);
        boxExitButtons.add(Box.createGlue());
        // For JDBC the toggle is always added. A new resource shows the advance caption, and an
        // existing one shows reset when it opened in advanced mode.
        if(m_type==SystemResourceTypes.JDBC_CONNECTION_RESOURCE) {
          if(isNew) {
            boxExitButtons.add(m_btnAdv);
            boxExitButtons.add(Box.createHorizontalStrut(4));
          }
          else {
            if(isAdv) {
              m_btnAdv.setText(RB.getStringResource("SystemResourceDialog.reset.txt"));
              m_btnAdv.validate();
              boxExitButtons.add(m_btnAdv);
              boxExitButtons.add(Box.createHorizontalStrut(4));
            }
            else {
              boxExitButtons.add(m_btnAdv);
              boxExitButtons.add(Box.createHorizontalStrut(4));
            }
          }
          m_btnAdv.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  // Leaving advanced mode hides both tables and shrinks the dialog to 623 by 379
                  // above 96 dpi, or 583 by 349 otherwise. Entering it shows them and grows the
                  // dialog to 623 by 686 or 603 by 666. The flag also decides at save time whether
                  // pool controls are kept or removed.
                  if( isAdv ) {
                      isAdv = false;
                      j_cpooling.setVisible(false);
                      j_spooling.setVisible(false);
                      m_btnAdv.setText(RB.getStringResource("SystemResourceDialog.advance.txt"));
                      m_btnAdv.validate();
                      if (dpi > 96) {
                          SystemResourceDialog.this.setPreferredSize(new Dimension(623,379));
                      } else {
                          SystemResourceDialog.this.setPreferredSize(new Dimension(583,349));
                      }
                      SystemResourceDialog.this.pack();
                      SystemResourceDialog.this.setLocationRelativeTo(SystemResourceDialog.this.getOwner());
                  } else {
                      isAdv = true;
                      j_cpooling.setVisible(true);
                      j_spooling.setVisible(true);
                      m_btnAdv.setText(RB.getStringResource("SystemResourceDialog.reset.txt"));
                      m_btnAdv.validate();
                      if (dpi > 96) {
                          SystemResourceDialog.this.setPreferredSize(new Dimension(623, 686));
                      } else {
                          SystemResourceDialog.this.setPreferredSize(new Dimension(603, 666));
                      }
                      SystemResourceDialog.this.pack();
                      // A null argument centers the dialog on the screen, while leaving advanced
                      // mode centers it on the owner.
                      SystemResourceDialog.this.setLocationRelativeTo(null);
                  }
              }
          });
        }
        boxExitButtons.add(m_btnOk);
        boxExitButtons.add(Box.createHorizontalStrut(4));
        boxExitButtons.add(m_btnCancel);
        boxExitButtons.add(Box.createHorizontalStrut(4));
        boxExitButtons.add(m_btnHelp);
        m_btnHelp.setMnemonic(KeyEvent.VK_H);
        boxExitButtons.setBorder(new EmptyBorder(2,2,2,2));

        // The handler acts only when the OK button holds keyboard focus. It records the OK
        // caption, then hides the dialog only if commitExitAction succeeds. On failure it restores
        // the Cancel caption, so actionApproved stays false until OK is pressed again.
        m_btnOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_btnOk.isFocusOwner())
                {
                    m_exitButtonPressed = m_btnOk.getText();
                    if(commitExitAction())
                    {
                        hide();
                    }
                    else
                    {
                        m_exitButtonPressed = m_btnCancel.getText();
                   }
                }
            }
        });

        // With the Cancel caption recorded, actionApproved is false, so commitExitAction returns
        // true without saving and the dialog hides.
        m_btnCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_exitButtonPressed = m_btnCancel.getText();
                if(commitExitAction())
                {
                    hide();
                }
            }
        });
        // cons still holds the gridy and SOUTHEAST anchor that setupUIForResourceType set just
        // before calling this method.
        gridbag.setConstraints(boxExitButtons, cons);
        m_contentPane.add(boxExitButtons);
   }

   /**
    * Fills the fields of the current resource type from the resource being edited.
    */
    private void setupUIForSelectedConnectionType() {
        // For each kind, a null resource or a missing detail object leads to empty defaults, with
        // port 80 for web services. A SasPasswordEncodingException from decrypting a stored
        // password stops the filling and shows an error naming the kind. Fields filled before the
        // failure keep their values.
        m_sasConnectionTypeBox.removeAll();
        try {

            if (m_type == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE) {
                WSConnectionResource conn = (WSConnectionResource )m_resource;
                m_sasConnectionTypeBox.add(m_boxWS);
                if (conn != null) {
                    WSConnection ws = conn.getWSConnection();
                    if (ws != null) {
                        w_wsdlurl.setText(ws.getWsdlURI());
                        m_host.setText(ws.getProxyHost());
                        // The port is shown as decimal text; for example, 8080 becomes "8080".
                        m_port.setText(Integer.toString(ws.getProxyPort().intValue()));
                        m_user.setText(ws.getAuthUser());
                        if (ws.getAuthPassword() != null) {
                            // Stored passwords are encrypted, so they are decrypted for display;
                            // copyInputForResource encrypts them again on save.
                            m_password.setText(RDMCipher.decrypt(ws.getAuthPassword()));
                        }
                        else {
                            m_password.setText("");
                        }
                    }
                    else {
                        w_wsdlurl.setText("");
                        m_host.setText("");
                        m_port.setText(Integer.toString(80));
                        m_user.setText("");
                        m_password.setText("");
                    }
                }
                else {
                    w_wsdlurl.setText("");
                    m_host.setText("");
                    m_port.setText(Integer.toString(80));
                    m_user.setText("");
                    m_password.setText("");
                }
            }
            else if (m_type == SystemResourceTypes.JDBC_CONNECTION_RESOURCE) {
               JDBCConnectionResource conn = (JDBCConnectionResource)m_resource;
               if (conn != null){
                   JDBCConnectionDetailsType details = conn.getDetails();
                   if (details != null){
                       j_driver.setText(details.getDriverClassName());
                       j_server.setText(details.getServerURL());
                       j_conopts.setText(details.getConOpts());
                       j_user.setText(details.getUser());
                       if (details.getPassword() != null) {
                           j_password.setText(RDMCipher.decrypt(details.getPassword()));
                       } else {
                           j_password.setText("");
                       }
                       // Each pool property set on the resource ticks its row and puts its value
                       // as text in column 2. An unset property unticks its row and leaves the
                       // earlier text. Rows follow the fixed order of data; for example, MaxTotal
                       // loads into row 4.
                       PoolingControlsType cPoolControls = details.getConnectionPoolControls();
                       if (cPoolControls != null) {
                           if (cPoolControls.isSetLifo()) {
                               cpooling.setValueAt(new Boolean(true),0,0);
                               cpooling.setValueAt(cPoolControls.isLifo().toString(), 0,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),0, 0);
                           }

                           if (cPoolControls.isSetMaxActive()) {
                               cpooling.setValueAt(new Boolean(true),1,0);
                               cpooling.setValueAt(cPoolControls.getMaxActive().toString(), 1,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),1,0);
                           }

                           if (cPoolControls.isSetMaxIdle()) {
                               cpooling.setValueAt(new Boolean(true),2,0);
                               cpooling.setValueAt(cPoolControls.getMaxIdle().toString(),2,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),2, 0);
                           }

                           if (cPoolControls.isSetMaxWait()) {
                               cpooling.setValueAt(new Boolean(true),3,0);
                               cpooling.setValueAt(cPoolControls.getMaxWait().toString(),3,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),3, 0);
                           }

                           if (cPoolControls.isSetMaxTotal()) {
                               cpooling.setValueAt(new Boolean(true),4,0);
                               cpooling.setValueAt(cPoolControls.getMaxTotal().toString(),4,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),4, 0);
                           }

                           if (cPoolControls.isSetMinEvictableIdleTimeMillis()) {
                               cpooling.setValueAt(new Boolean(true),5,0);
                               cpooling.setValueAt(cPoolControls.getMinEvictableIdleTimeMillis().toString(),5,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),5, 0);
                           }

                           if (cPoolControls.isSetMinIdle()) {
                               cpooling.setValueAt(new Boolean(true),6,0);
                               cpooling.setValueAt(cPoolControls.getMinIdle().toString(),6,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),6, 0);
                           }

                           if (cPoolControls.isSetNumTestsPerEvictionRun()) {
                               cpooling.setValueAt(new Boolean(true),7,0);
                               cpooling.setValueAt(cPoolControls.getNumTestsPerEvictionRun().toString(),7,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),7, 0);
                           }

                           if (cPoolControls.isSetTestOnBorrow()) {
                               cpooling.setValueAt(new Boolean(true),8,0);
                               cpooling.setValueAt(cPoolControls.isTestOnBorrow().toString(),8,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),8, 0);
                           }

                           if (cPoolControls.isSetTestOnReturn()) {
                               cpooling.setValueAt(new Boolean(true),9,0);
                               cpooling.setValueAt(cPoolControls.isTestOnReturn().toString(),9,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),9, 0);
                           }

                           if (cPoolControls.isSetTestWhileIdle()) {
                               cpooling.setValueAt(new Boolean(true),10,0);
                               cpooling.setValueAt(cPoolControls.isTestWhileIdle().toString(),10,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),10, 0);
                           }

                           if (cPoolControls.isSetTimeBetweenEvictionRunsMillis()) {
                               cpooling.setValueAt(new Boolean(true),11,0);
                               cpooling.setValueAt(cPoolControls.getTimeBetweenEvictionRunsMillis().toString(),11,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),11, 0);
                           }

                           if (cPoolControls.isSetWhenExhaustedAction()) {
                               cpooling.setValueAt(new Boolean(true),12,0);
                               cpooling.setValueAt(cPoolControls.getWhenExhaustedAction().toString(),12,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),12, 0);
                           }

                           if (cPoolControls.isSetSoftMinEvictableIdleTimeMillis()) {
                               cpooling.setValueAt(new Boolean(true),13,0);
                               cpooling.setValueAt(cPoolControls.getSoftMinEvictableIdleTimeMillis().toString(),13,2);
                           } else {
                               cpooling.setValueAt(new Boolean(false),13, 0);
                           }
                           cpooling.updateUI();
                       } else {
                           // With no connection pool controls, every row is unticked and the
                           // default texts stay.
                           for(int i=0; i<cpooling.getRowCount();i++) {
                               cpooling.setValueAt(new Boolean(false),i, 0);
                           }
                       }

                       // Statement pool controls load into spooling the same way, row for row.
                       PoolingControlsType sPoolControls = details.getStatementPoolControls();
                       if (sPoolControls != null) {
                           if (sPoolControls.isSetLifo()) {
                               spooling.setValueAt(new Boolean(true),0,0);
                               spooling.setValueAt(sPoolControls.isLifo().toString(), 0,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),0, 0);
                           }

                           if (sPoolControls.isSetMaxActive()) {
                               spooling.setValueAt(new Boolean(true),1,0);
                               spooling.setValueAt(sPoolControls.getMaxActive().toString(), 1,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),1,0);
                           }

                           if (sPoolControls.isSetMaxIdle()) {
                               spooling.setValueAt(new Boolean(true),2,0);
                               spooling.setValueAt(sPoolControls.getMaxIdle().toString(),2,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),2, 0);
                           }

                           if (sPoolControls.isSetMaxWait()) {
                               spooling.setValueAt(new Boolean(true),3,0);
                               spooling.setValueAt(sPoolControls.getMaxWait().toString(),3,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),3, 0);
                           }

                           if (sPoolControls.isSetMaxTotal()) {
                               spooling.setValueAt(new Boolean(true),4,0);
                               spooling.setValueAt(sPoolControls.getMaxTotal().toString(),4,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),4, 0);
                           }

                           if (sPoolControls.isSetMinEvictableIdleTimeMillis()) {
                               spooling.setValueAt(new Boolean(true),5,0);
                               spooling.setValueAt(sPoolControls.getMinEvictableIdleTimeMillis().toString(),5,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),5, 0);
                           }

                           if (sPoolControls.isSetMinIdle()) {
                               spooling.setValueAt(new Boolean(true),6,0);
                               spooling.setValueAt(sPoolControls.getMinIdle().toString(),6,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),6, 0);
                           }

                           if (sPoolControls.isSetNumTestsPerEvictionRun()) {
                               spooling.setValueAt(new Boolean(true),7,0);
                               spooling.setValueAt(sPoolControls.getNumTestsPerEvictionRun().toString(),7,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),7, 0);
                           }

                           if (sPoolControls.isSetTestOnBorrow()) {
                               spooling.setValueAt(new Boolean(true),8,0);
                               spooling.setValueAt(sPoolControls.isTestOnBorrow().toString(),8,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),8, 0);
                           }

                           if (sPoolControls.isSetTestOnReturn()) {
                               spooling.setValueAt(new Boolean(true),9,0);
                               spooling.setValueAt(sPoolControls.isTestOnReturn().toString(),9,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),9, 0);
                           }

                           if (sPoolControls.isSetTestWhileIdle()) {
                               spooling.setValueAt(new Boolean(true),10,0);
                               spooling.setValueAt(sPoolControls.isTestWhileIdle().toString(),10,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),10, 0);
                           }

                           if (sPoolControls.isSetTimeBetweenEvictionRunsMillis()) {
                               spooling.setValueAt(new Boolean(true),11,0);
                               spooling.setValueAt(sPoolControls.getTimeBetweenEvictionRunsMillis().toString(),11,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),11, 0);
                           }

                           if (sPoolControls.isSetWhenExhaustedAction()) {
                               spooling.setValueAt(new Boolean(true),12,0);
                               spooling.setValueAt(sPoolControls.getWhenExhaustedAction().toString(),12,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),12, 0);
                           }

                           if (sPoolControls.isSetSoftMinEvictableIdleTimeMillis()) {
                               spooling.setValueAt(new Boolean(true),13,0);
                               spooling.setValueAt(sPoolControls.getSoftMinEvictableIdleTimeMillis().toString(),13,2);
                           } else {
                               spooling.setValueAt(new Boolean(false),13, 0);
                           }
                           spooling.updateUI();
                       } else {
                           for(int i=0; i<spooling.getRowCount();i++) {
                               spooling.setValueAt(new Boolean(false),i, 0);
                           }
                       }
                   }
                   else {
                       j_driver.setText("");
                       j_server.setText("");
                       j_conopts.setText("");
                       j_user.setText("");
                       j_password.setText("");
                   }

                   // The JNDI field is always cleared; the save code never reads it.
                   j_jndi.setText("");
               }
               else {
                   j_server.setText("");
                   j_driver.setText("");
                   j_jndi.setText("");
                   j_user.setText("");
                   j_password.setText("");
               }
            }
            else if (m_type == SystemResourceTypes.LIBRARY_RESOURCE) {
                // All repository resources are fetched and only JDBC connection resources are
                // added to the combo box, so a library can be mapped only to an existing
                // connection. Items are appended to whatever the box already holds.
                RDMRepositoryItemList returnData = new RDMRepositoryItemList();
                m_rep.getResources(returnData);

                for(int i=0;i<returnData.size();i++) {
                  SystemResourceDefinitionType resource = (SystemResourceDefinitionType)returnData.get(i);
                  if( resource.getType() == SystemResourceTypes.JDBC_CONNECTION_RESOURCE ) {
                      l_connname.addItem(resource.getName());
                  }
                }

                l_connname.updateUI();

                JDBCLibraryResource conn = (JDBCLibraryResource)m_resource;
                if( conn != null) {
                    // For a non-editable JComboBox, a name that isn't among the items leaves the
                    // current selection unchanged.
                    l_connname.setSelectedItem(conn.getJDBCConnectionResourceName());
                    l_libname.setText(conn.getLibraryName());

                    ArrayList lists = (ArrayList)conn.getTables();
                    if( lists != null) {
                        // The model is resized to the saved list, replacing any default row, and
                        // each LibraryTableType fills one row in list order.
                        model.setRowCount(lists.size());

                        for(int i=0; i< lists.size(); i++) {
                            LibraryTableType table = (LibraryTableType)lists.get(i);
                            model.setValueAt(table.getName(), i, 0);
                            model.setValueAt(table.getColumnsClause(), i, 1);
                            model.setValueAt(table.getOrderByClause(), i, 2);
                            model.setValueAt(table.isCached(), i, 3);
                        }
                    }
                }
            }
        }
        catch (SasPasswordEncodingException e) {
          UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.creationException.fmt.txt", new Object[]{m_type.value()}) + e.getLocalizedMessage());
        }
    }


   /*
    * Used by jdbc connection resource for the calling in Advanced Mode
    */
   protected boolean cpoolingSelected() {
      // Returns true as soon as any of the 14 rows is ticked; the bound matches the length of
      // data. copyInputForResource uses the result to decide whether connection pool controls are
      // written or removed.
      for(int i=0; i<14; i++) {
        if( ((Boolean)cpooling.getValueAt(i, 0)).booleanValue()) {
           return true;
        }
      }

      return false;
   }

   /**
    * Same check over the 14 statement pool rows in sdata.
    */
   protected boolean spoolingSelected() {
      for(int i=0; i<14; i++) {
        if( ((Boolean)spooling.getValueAt(i, 0)).booleanValue()) {
           return true;
        }
      }

      return false;
   }

   // copy user selections from UI to internal variables
   private boolean copyInputForResource() {
       // Returns true only when the fields were copied into m_resource without error. Each failure
       // shows an error and returns false, which keeps the dialog open. A resource created here
       // stays in m_resource even if a later check fails.
       boolean copied = false;

       try {
          // The empty-name check comes first; the thrown exception only carries the message to the
          // error display below.
          if (m_systemResourceName.getText() == null || m_systemResourceName.getText().length() == 0) {
              throw new Exception(RB.getStringResource("SystemResourceDialog.cannotHaveAnEmptyName.txt"));
          }
       }
       catch (Throwable e) {
           UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.creationException.fmt.txt", new Object[]{""}) + e.getLocalizedMessage());
           return copied;
       }

       // A new resource is created from m_type, and any type other than web service or JDBC
       // connection becomes a library resource.
       if( m_resource == null) {
                ObjectFactory factory = new ObjectFactory();
                if (m_type == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE) {
                    m_resource = factory.createWSConnectionResource();
                    m_resource.setType(SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE);
                }
                else if (m_type == SystemResourceTypes.JDBC_CONNECTION_RESOURCE ) {
                    m_resource = factory.createJDBCConnectionResource();
                    m_resource.setType(SystemResourceTypes.JDBC_CONNECTION_RESOURCE);
                }
                else {
                    m_resource = factory.createJDBCLibraryResource();
                    m_resource.setType(SystemResourceTypes.LIBRARY_RESOURCE);
                }
            }

            m_resource.setName(m_systemResourceName.getText());
            m_resource.setDisplayName(m_systemResourceName.getText());
            m_resource.setDescription(m_systemResourceDescription.getText());
            // The description is also stored under the DisplayDescription property in the
            // resource's property list.
            com.ralnoro.analytics.ph.common.Utilities.modifyProperty("DisplayDescription", m_systemResourceDescription.getText(), m_resource.getProperties());

            if (m_resource.getType() == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE) {
                WSConnectionResource conn = (WSConnectionResource)m_resource;
                try {
                    WSConnection ws = conn.getWSConnection();
                    if (ws == null) {
                        ws = (new ObjectFactory()).createWSConnection();
                        conn.setWSConnection(ws);
                    }
                    ws.setWsdlURI(w_wsdlurl.getText());

                    ws.setProxyHost(m_host.getText());

                    // A blank port is rejected. A non-numeric one such as "80a" makes
                    // Integer.valueOf throw NumberFormatException, which the catch below reports
                    // in the same way.
                    if(m_port.getText() == null || m_port.getText().trim().length() == 0) {
                      throw new Exception(RB.getStringResource("SystemResourceDialog.missingPort.txt"));
                    }
                    ws.setProxyPort(Integer.valueOf(m_port.getText()));

                    // The password is encrypted before it is stored, even when it is empty.
                    ws.setAuthPassword(RDMCipher.encrypt(m_password.getText()));
                    ws.setAuthUser(m_user.getText());

                    ws.setClientProvider(WSProviderTypes.HTTPCLIENT);

                    copied = true;
                }
                catch (Throwable e) {
                    UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.creationException.fmt.txt", new Object[]{SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE.value()}) + e.getLocalizedMessage());
                }
            }
            else if (m_resource.getType() == SystemResourceTypes.JDBC_CONNECTION_RESOURCE) {
                JDBCConnectionResource conn = (JDBCConnectionResource)m_resource;
                // row and table record which pool row was read last before a parse, so a
                // NumberFormatException can name the property. table 0 means the connection pool
                // table and 1 the statement pool table.
                int row = 0;
                int table = 0;

                try {
                   JDBCConnectionDetailsType details = conn.getDetails();
                   if (details == null) {
                      details = (new ObjectFactory()).createJDBCConnectionDetailsType();
                      conn.setDetails(details);
                   }

                   // Driver and server URL are required; connection options, user and password may
                   // be blank.
                   if(j_driver.getText() == null || j_driver.getText().trim().length() == 0) {
                      throw new Exception(RB.getStringResource("SystemResourceDialog.missingDriver.txt"));
                   }

                   details.setDriverClassName(j_driver.getText());

                   if(j_server.getText() == null || j_server.getText().trim().length() == 0) {
                      throw new Exception(RB.getStringResource("SystemResourceDialog.missingServer.txt"));
                   }

                   details.setServerURL(j_server.getText());

                   details.setConOpts(j_conopts.getText());

                   details.setPassword(RDMCipher.encrypt(j_password.getText()));

                   details.setUser(j_user.getText());

                   if( isAdv ) {
                      // Cell edits still open in the pooling tables are committed first so the
                      // values read below are current.
                      finishSpoolingEditting();
                      // Connection pool controls are written only when at least one row is ticked.
                      // With none ticked, the connection pool controls are removed. Within the
                      // block, each unticked property is set to null.
                      if( cpoolingSelected() ) {
                          PoolingControlsType cPoolControls = details.getConnectionPoolControls();

                          if(cPoolControls == null ) {
                             cPoolControls = (new ObjectFactory()).createPoolingControlsType();
                             details.setConnectionPoolControls(cPoolControls);
                          }

                          // Boolean values are parsed with new Boolean(String), which gives true
                          // only for "true" in any case and never throws. These rows therefore
                          // don't update row; for example, "yes" is stored as false.
                          if (((Boolean)cpooling.getValueAt(0,0)).booleanValue()) {
                              cPoolControls.setLifo(new Boolean((String)cpooling.getValueAt(0,2)));
                          } else {
                              cPoolControls.setLifo(null);
                          }

                          if (((Boolean)cpooling.getValueAt(1,0)).booleanValue()) {
                              row = 1;
                              // Integer.parseInt throws on blank or non-numeric text. Because row
                              // was set to 1 just before, the error message names MaxActive.
                              cPoolControls.setMaxActive(Integer.parseInt((String)cpooling.getValueAt(1,2)));
                          } else {
                              cPoolControls.setMaxActive(null);
                          }

                          if (((Boolean)cpooling.getValueAt(2,0)).booleanValue()) {
                              row = 2;
                              cPoolControls.setMaxIdle(Integer.parseInt((String)cpooling.getValueAt(2,2)));
                          } else {
                              cPoolControls.setMaxIdle(null);
                          }

                          if (((Boolean)cpooling.getValueAt(3,0)).booleanValue()) {
                              row = 3;
                              // Time values are parsed with Long.parseLong, so they accept numbers
                              // beyond the int range used by the count properties.
                              cPoolControls.setMaxWait(Long.parseLong((String)cpooling.getValueAt(3,2)));
                          } else {
                              cPoolControls.setMaxWait(null);
                          }

                          if (((Boolean)cpooling.getValueAt(4,0)).booleanValue()) {
                              row = 4;
                              cPoolControls.setMaxTotal(Integer.parseInt((String)cpooling.getValueAt(4,2)));
                          } else {
                              cPoolControls.setMaxTotal(null);
                          }

                          if (((Boolean)cpooling.getValueAt(5,0)).booleanValue()) {
                              row = 5;
                              cPoolControls.setMinEvictableIdleTimeMillis(Long.parseLong((String)cpooling.getValueAt(5,2)));
                          } else {
                              cPoolControls.setMinEvictableIdleTimeMillis(null);
                          }

                          if (((Boolean)cpooling.getValueAt(6,0)).booleanValue()) {
                              row = 6;
                              cPoolControls.setMinIdle(Integer.parseInt((String)cpooling.getValueAt(6,2)));
                          } else {
                              cPoolControls.setMinIdle(null);
                          }


                          if (((Boolean)cpooling.getValueAt(7,0)).booleanValue()) {
                              row = 7;
                              cPoolControls.setNumTestsPerEvictionRun(Integer.parseInt((String)cpooling.getValueAt(7,2)));
                          } else {
                              cPoolControls.setNumTestsPerEvictionRun(null);
                          }

                          if (((Boolean)cpooling.getValueAt(8,0)).booleanValue()) {
                              row = 8;
                              cPoolControls.setTestOnBorrow( new Boolean((String)cpooling.getValueAt(8,2)));
                          } else {
                              cPoolControls.setTestOnBorrow(null);
                          }

                          if (((Boolean)cpooling.getValueAt(9,0)).booleanValue()) {
                              row = 9;
                              cPoolControls.setTestOnReturn(new Boolean((String)cpooling.getValueAt(9,2)));
                          } else {
                              cPoolControls.setTestOnReturn(null);
                          }


                          if (((Boolean)cpooling.getValueAt(10,0)).booleanValue()) {
                              row = 10;
                              cPoolControls.setTestWhileIdle( new Boolean((String)cpooling.getValueAt(10,2)));
                          } else {
                              cPoolControls.setTestWhileIdle(null);
                          }

                          if (((Boolean)cpooling.getValueAt(11,0)).booleanValue()) {
                              row = 11;
                              cPoolControls.setTimeBetweenEvictionRunsMillis(Long.parseLong((String)cpooling.getValueAt(11,2)));
                          } else {
                              cPoolControls.setTimeBetweenEvictionRunsMillis(null);
                          }

                          if (((Boolean)cpooling.getValueAt(12,0)).booleanValue()) {
                              row = 12;
                              // Parsed as a Byte, so only -128 to 127 are accepted. For example,
                              // "200" throws NumberFormatException and the message names row 12's
                              // property.
                              cPoolControls.setWhenExhaustedAction(new Byte((String)cpooling.getValueAt(12,2)));
                          } else {
                              cPoolControls.setWhenExhaustedAction(null);
                          }

                          if (((Boolean)cpooling.getValueAt(13,0)).booleanValue()) {
                              row = 13;
                              cPoolControls.setSoftMinEvictableIdleTimeMillis(Long.parseLong((String)cpooling.getValueAt(13,2)));
                          } else {
                              cPoolControls.setSoftMinEvictableIdleTimeMillis(null);
                          }

                      } else {
                          // With no connection pool row ticked, the connection pool controls are
                          // removed entirely.
                          details.setConnectionPoolControls(null);
                      }

                      // Statement pool rows set table to 1 together with row, so a parse failure
                      // is reported against spooling.
                      if( spoolingSelected() ) {
                         PoolingControlsType sPoolControls = details.getStatementPoolControls();
                         if(sPoolControls == null ) {
                            sPoolControls = (new ObjectFactory()).createPoolingControlsType();
                            details.setStatementPoolControls(sPoolControls);
                         }

                         if (((Boolean)spooling.getValueAt(0,0)).booleanValue()) {
                             table =1;
                             row = 0;
                             sPoolControls.setLifo(new Boolean((String)spooling.getValueAt(0,2)));
                         } else {
                             sPoolControls.setLifo(null);
                         }

                         if (((Boolean)spooling.getValueAt(1,0)).booleanValue()) {
                             table =1;
                             row = 1;
                             sPoolControls.setMaxActive(Integer.parseInt((String)spooling.getValueAt(1,2)));
                         } else {
                             sPoolControls.setMaxActive(null);
                         }

                         if (((Boolean)spooling.getValueAt(2,0)).booleanValue()) {
                             table =1;
                             row = 2;
                             sPoolControls.setMaxIdle(Integer.parseInt((String)spooling.getValueAt(2,2)));
                         } else {
                             sPoolControls.setMaxIdle(null);
                         }

                         if (((Boolean)spooling.getValueAt(3,0)).booleanValue()) {
                             table =1;
                             row = 3;
                             sPoolControls.setMaxWait(Long.parseLong((String)spooling.getValueAt(3,2)));
                         } else {
                             sPoolControls.setMaxWait(null);
                         }

                         if (((Boolean)spooling.getValueAt(4,0)).booleanValue()) {
                             table =1;
                             row = 4;
                             sPoolControls.setMaxTotal(Integer.parseInt((String)spooling.getValueAt(4,2)));
                         } else {
                             sPoolControls.setMaxTotal(null);
                         }

                         if (((Boolean)spooling.getValueAt(5,0)).booleanValue()) {
                             table =1;
                             row = 5;
                             sPoolControls.setMinEvictableIdleTimeMillis(Long.parseLong((String)spooling.getValueAt(5,2)));
                         } else {
                             sPoolControls.setMinEvictableIdleTimeMillis(null);
                         }

                         if (((Boolean)spooling.getValueAt(6,0)).booleanValue()) {
                             table =1;
                             row = 6;
                             sPoolControls.setMinIdle(Integer.parseInt((String)spooling.getValueAt(6,2)));
                         } else {
                             sPoolControls.setMinIdle(null);
                         }


                         if (((Boolean)spooling.getValueAt(7,0)).booleanValue()) {
                             table =1;
                             row = 7;
                             sPoolControls.setNumTestsPerEvictionRun(Integer.parseInt((String)spooling.getValueAt(7,2)));
                         } else {
                             sPoolControls.setNumTestsPerEvictionRun(null);
                         }

                         if (((Boolean)spooling.getValueAt(8,0)).booleanValue()) {
                             table =1;
                             row = 8;
                             sPoolControls.setTestOnBorrow( new Boolean((String)spooling.getValueAt(8,2)));
                         } else {
                             sPoolControls.setTestOnBorrow(null);
                         }

                         if (((Boolean)spooling.getValueAt(9,0)).booleanValue()) {
                             table =1;
                             row = 9;
                             sPoolControls.setTestOnReturn(new Boolean((String)spooling.getValueAt(9,2)));
                         } else {
                             sPoolControls.setTestOnReturn(null);
                         }


                         if (((Boolean)spooling.getValueAt(10,0)).booleanValue()) {
                             table =1;
                             row = 10;
                             sPoolControls.setTestWhileIdle( new Boolean((String)spooling.getValueAt(10,2)));
                         } else {
                             sPoolControls.setTestWhileIdle(null);
                         }

                         if (((Boolean)spooling.getValueAt(11,0)).booleanValue()) {
                             table =1;
                             row = 11;
                             sPoolControls.setTimeBetweenEvictionRunsMillis(Long.parseLong((String)spooling.getValueAt(11,2)));
                         } else {
                             sPoolControls.setTimeBetweenEvictionRunsMillis(null);
                         }

                         if (((Boolean)spooling.getValueAt(12,0)).booleanValue()) {
                             table =1;
                             row = 12;
                             sPoolControls.setWhenExhaustedAction(new Byte((String)spooling.getValueAt(12,2)));
                         } else {
                             sPoolControls.setWhenExhaustedAction(null);
                         }

                         if (((Boolean)spooling.getValueAt(13,0)).booleanValue()) {
                             table =1;
                             row = 13;
                             sPoolControls.setSoftMinEvictableIdleTimeMillis(Long.parseLong((String)spooling.getValueAt(13,2)));
                         } else {
                             sPoolControls.setSoftMinEvictableIdleTimeMillis(null);
                         }
                      }
                   } else {
                       // Outside advanced mode both pool controls are removed, so switching
                       // advanced mode off and saving discards any pool settings.
                       details.setConnectionPoolControls(null);
                       details.setStatementPoolControls(null);
                   }

                   if (isNew) {
                     // Only new JDBC connections get the general I/O target; existing ones keep
                     // the target they have.
                     conn.setJDBCConnectionTarget(JDBCConnectionTarget.GENERAL_IO_CONNECTION);
                   }

                   copied = true;
                }
                catch (NumberFormatException e) {
                    // Example: MaxIdle ticked in the connection table with "abc" leaves table at 0
                    // and row at 2, so the message shows cpooling's row 2 name, MaxIdle.
                    if (table==0) {
                        UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.cpooling.numberFormatException.fmt.txt", new Object[]{cpooling.getValueAt(row,1)}));
                    } else {
                        UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.spooling.numberFormatException.fmt.txt", new Object[]{spooling.getValueAt(row,1)}));
                    }
                }
                catch (Throwable e) {
                    UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.creationException.fmt.txt", new Object[]{SystemResourceTypes.JDBC_CONNECTION_RESOURCE.value()}) + e.getLocalizedMessage());
                }
            }
            else if (m_resource.getType() == SystemResourceTypes.LIBRARY_RESOURCE) {
                JDBCLibraryResource conn = (JDBCLibraryResource)m_resource;
                try {
                   if(l_libname.getText() == null || l_libname.getText().trim().length() == 0) {
                    throw new Exception(RB.getStringResource("SystemResourceDialog.missingLibName.txt"));
                   }

                   // The library name is stored trimmed. The connection name is the selected combo
                   // item, which can be null when the combo box is empty.
                   conn.setLibraryName(l_libname.getText().trim());
                   conn.setJDBCConnectionResourceName((String)l_connname.getSelectedItem());

                   // Tables are rebuilt from the grid: the list is cleared and refilled in table
                   // row order.
                   if (cachedTable.getRowCount() > 0) {
                        ArrayList lists = (ArrayList)conn.getTables();
                        if( lists == null ) {
                            lists = new ArrayList();
                        }
                        else {
                            lists.clear();
                        }

                        ObjectFactory factory = new ObjectFactory();
                        finishEditting();
                        // names holds the table names seen so far, compared exactly. "ORDERS" and
                        // "orders" are both accepted, but a second "ORDERS" is rejected with the
                        // duplicate-name error.
                        Hashtable names = new Hashtable();

                        for(int i=0;i<cachedTable.getRowCount();i++) {
                          LibraryTableType table = factory.createLibraryTableType();

                          // A null or empty name in any row stops the copy with an error.
                          if (cachedTable.getValueAt(i, 0) == null || ((String)cachedTable.getValueAt(i, 0)).length() == 0) {
                            throw new Exception(RB.getStringResource("SystemResourceDialog.missingTableName.txt"));
                          }

                          if (names.get(cachedTable.getValueAt(i, 0)) != null) {
                            throw new Exception(RB.getStringResource("SystemResourceDialog.duplicatedTableName.txt"));
                          }

                          names.put(cachedTable.getValueAt(i, 0),cachedTable.getValueAt(i, 0));

                          table.setName((String)cachedTable.getValueAt(i, 0));
                          table.setDisplayName((String)cachedTable.getValueAt(i, 0));
                          table.setColumnsClause((String)cachedTable.getValueAt(i, 1));
                          table.setWhereClause("");
                          table.setOrderByClause((String)cachedTable.getValueAt(i, 2));
                          table.setCached((Boolean)cachedTable.getValueAt(i, 3));
                          // Every saved table gets an empty where clause and the local read-only
                          // cache type.
                          table.setType(CacheTypes.LOCAL_READ_ONLY);

                          lists.add(table);
                        }
                        copied = true;
                   }
                   else {
                       // With no rows, an existing list is emptied so the resource keeps no
                       // tables.
                       ArrayList lists = (ArrayList)conn.getTables();
                       if( lists != null && lists.size() > 0 ) {
                          lists.clear();
                       }
                       copied = true;
                   }
                }
                catch (Throwable e) {
                    UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.creationException.fmt.txt", new Object[]{SystemResourceTypes.LIBRARY_RESOURCE.value()}) + e.getLocalizedMessage());
                }
            }

        return copied;
    }

    private void resetUI() {
    // place holder for UI changes
    }

    /**
     * True only when the last recorded exit was OK. The == compares by reference a fresh getText()
     * of the OK button with the string the OK listener stored from that same button.
     */
    public boolean actionApproved()
    {
        return (m_exitButtonPressed == m_btnOk.getText());
     }

     /**
      * Returns whether the dialog may close. Anything other than an approved OK returns true
      * without saving. An approved OK returns false when copying fails or the name is taken, and
      * true once the resource has been put into the repository.
      */
     protected boolean commitExitAction()
     {
        if(actionApproved())
        {
            if(copyInputForResource()) {
               //
               // Save in the repository
               //
               try {
                 if( isNew ) {
                   // A new name that already exists in the repository is rejected. For example,
                   // creating a second resource called "Orders" shows the duplicate-name error and
                   // keeps the dialog open.
                   if (m_rep.getResource(m_resource.getName()) != null) {
                       UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.duplicateName.fmt.txt", new Object[]{m_resource.getName()}));
                       return (false);
                   }
                   else {
                       m_rep.put(m_resource);
                       return(true);
                   }
                 }
                 else {
                   // On a rename the new entry is put before the old name is deleted, so if the
                   // put throws the old entry is still in the repository.
                   if (_oldName.equals(m_resource.getName()) == false) {
                       if (m_rep.getResource(m_resource.getName()) != null) {
                           UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.duplicateName.fmt.txt", new Object[]{m_resource.getName()}));
                           return (false);
                       }
                       else {
                           m_rep.put(m_resource);
                           m_rep.delete(RDMSmartType.RESOURCE, _oldName);
                       }
                   }
                   else {
                       m_rep.put(m_resource);
                   }

                   // After any save of an existing resource a warning message is shown.
                   UtilGui.displayWarning(RB.getStringResource("SystemResourceDialog.warning.txt"));
                   return(true);
                 }
               }
               catch (Exception e)
               {
                  // For a new resource, an exception in the lookup or put leads to one more put.
                  // Only if that also throws is the failure shown and false returned. For an
                  // existing resource the failure is shown at once.
                  if( isNew )
                  {
                      try {
                         m_rep.put(m_resource);
                         return(true);
                      } catch (Exception ex) {
                          UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.RepositoryFail.txt", new Object[]{m_resource.getName()}));
                          ConsoleLog.error(e.getLocalizedMessage());
                          return(false);
                      }
                  }
                  else {
                      UtilGui.displayError(RBUtil.formatMessage("SystemResourceDialog.RepositoryFail.txt", new Object[]{m_resource.getName()}));
                      ConsoleLog.error(e.getLocalizedMessage());
                      return(false);
                  }
               }
            }
            else {
               return(false);
            }
        }
        return(true);
     }

    /**
     * Sets the title from the resource name, or for a new resource from its kind. It then makes
     * the fields editable, lays out and fills the dialog, and wires Help to the topic for the
     * kind. isNew and isAdv keep the values the constructor derived from the resource passed to
     * it.
     */
    public void edit(SystemResourceDefinitionType resource) {
        m_resource = resource;
        if (m_resource != null) {
            setTitle(RBUtil.formatMessage("SystemResourceDialog.title.fmt.txt", new Object[]{m_resource.getName()}));
        }
        else {
            if (m_type == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE) {
                setTitle(RBUtil.formatMessage("SystemResourceDialog.new.title.fmt.txt", new Object [] {RB.getStringResource("SystemResourceDialog.wsresource.txt")}));
            }
            else if (m_type == SystemResourceTypes.LIBRARY_RESOURCE) {
                setTitle(RBUtil.formatMessage("SystemResourceDialog.new.title.fmt.txt", new Object[] {RB.getStringResource("SystemResourceDialog.libresource.txt")}));
            }
            else if (m_type ==  SystemResourceTypes.JDBC_CONNECTION_RESOURCE) {
                setTitle(RBUtil.formatMessage("SystemResourceDialog.new.title.fmt.txt", new Object[] {RB.getStringResource("SystemResourceDialog.conresource.txt")}));
            }

        }

        setReadOnly(false);
        setupUIForResourceType();
        // Each kind opens its own help topic. view and getPanel add no Help listener.
        if (m_type == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE) {
          m_btnHelp.addActionListener(new ActionListener()
          {
                  public void actionPerformed(ActionEvent e)
                  {
                       Workspace.getWorkspace().showHelp("rtdmgr","createsysres_webserv_dlg",
                                       SystemResourceDialog.this,
                                   HelpClassLoader.getInstance(SystemResourceDialog.this.getClass()));
                  }
          });

        }
        else if (m_type == SystemResourceTypes.JDBC_CONNECTION_RESOURCE) {
          m_btnHelp.addActionListener(new ActionListener()
          {
                  public void actionPerformed(ActionEvent e)
                  {
                       Workspace.getWorkspace().showHelp("rtdmgr","createsysres_jdbc_dlg",
                                       SystemResourceDialog.this,
                                   HelpClassLoader.getInstance(SystemResourceDialog.this.getClass()));
                  }
          });
        }
        else if (m_type == SystemResourceTypes.LIBRARY_RESOURCE) {
          m_btnHelp.addActionListener(new ActionListener()
          {
                  public void actionPerformed(ActionEvent e)
                  {
                       Workspace.getWorkspace().showHelp("rtdmgr","createsysres_jdbc_lib_dlg",
                                       SystemResourceDialog.this,
                                   HelpClassLoader.getInstance(SystemResourceDialog.this.getClass()));
                  }
          });
        }

        resetUI();
    }

    /**
     * Shows the resource with setReadOnly(true) and with exit buttons.
     */
    public void view(SystemResourceDefinitionType resource) {
        m_resource = resource;
        setTitle(RB.getStringResource("SystemResourceDialog.titleView.txt"));
        setReadOnly(true);

        setupUIForResourceType();
        resetUI();
    }

    /**
     * Returns the laid-out content pane without exit buttons so the fields can be placed in
     * another container; the dialog itself is not shown. noButton stays true afterwards.
     */
    public Container getPanel(SystemResourceDefinitionType resource) {
        m_resource = resource;
        noButton = true;

        setReadOnly(true);
        setupUIForResourceType();
        return m_contentPane;
    }

    /**
     * Affects the name, description, type and web service and queue fields, and hides m_boxCreate.
     * The JDBC fields, pooling tables and library fields keep their current state.
     */
    private void setReadOnly(boolean readOnly) {
        m_systemResourceName.setEditable(!readOnly);
        m_systemResourceDescription.setEditable(!readOnly);
        m_typeCmbBox.setEnabled(!readOnly);
        m_host.setEditable(!readOnly);
        m_port.setEditable(!readOnly);
        m_user.setEditable(!readOnly);
        m_password.setEditable(!readOnly);
        m_localQueueManager.setEditable(!readOnly);
        m_localRequestQueue.setEditable(!readOnly);
        m_localResponseQueue.setEditable(!readOnly);
        m_localQueueManager.setEnabled(!readOnly);
        m_localRequestQueue.setEnabled(!readOnly);
        m_localResponseQueue.setEnabled(!readOnly);
        m_persist.setEnabled(!readOnly);
        m_boxCreate.setVisible(!readOnly);
    }

    /**
     * Utilities.createQueueManager returns a name, or null when none was created. A new name gets
     * an empty queue list in m_localQueues and is shown in the manager field.
     */
    private void createQueueManager() {
        String newQueueMananger = Utilities.createQueueManager();
        if (newQueueMananger != null) {
            m_localQueues.put(newQueueMananger, new Vector());
            m_localQueueManager.setText(newQueueMananger);
        }
    }

    /**
     * The known manager names are passed in. The result holds the chosen manager at index 0 and
     * the new queue at index 1. The queue is appended to that manager's list, which requires the
     * manager to be a key in m_localQueues, that is, one created through createQueueManager in
     * this dialog.
     */
    private void createRequestQueue() {
        String[] newQueueName = Utilities.createQueue(new Vector(m_localQueues.keySet()));
        if (newQueueName != null) {
            Vector queues = (Vector)m_localQueues.get(newQueueName[0]);
            queues.add(newQueueName[1]);
            m_localRequestQueue.setText(newQueueName[1]);
        }
    }

    /**
     * Same as createRequestQueue, but the new queue name goes into the response queue field.
     */
    private void createResponseQueue() {
        String[] newQueueName = Utilities.createQueue(new Vector(m_localQueues.keySet()));
        if (newQueueName != null) {
            Vector queues = (Vector)m_localQueues.get(newQueueName[0]);
            queues.add(newQueueName[1]);
            m_localResponseQueue.setText(newQueueName[1]);
        }
    }
    /**
     * These explicit null initializers run before the constructor body, so they don't overwrite
     * the components that initialize() assigns later.
     */
    private JTextField m_systemResourceName = null;
    private JTextArea m_systemResourceDescription = null;
    private JComboBox m_typeCmbBox = new JComboBox();
    private Box m_sasConnectionChoiceTypeBox = new Box(BoxLayout.X_AXIS);
    /**
     * Cleared and refilled by setupUIForSelectedConnectionType; for web services it receives
     * m_boxWS.
     */
    private Box m_sasConnectionTypeBox = new Box(BoxLayout.Y_AXIS);
    private Box m_boxMQ = new Box(BoxLayout.Y_AXIS);
    private Box boxPassword = new Box(BoxLayout.Y_AXIS);
    private Box boxHostPort = new Box(BoxLayout.Y_AXIS);
    private Box m_boxWS = new Box(BoxLayout.Y_AXIS);
    private Box m_boxCreate = new Box(BoxLayout.Y_AXIS);

    //JDBC
    private Box j_boxJNDI = new Box(BoxLayout.Y_AXIS);
    private Box j_boxDriver = new Box(BoxLayout.Y_AXIS);
    /**
     * Boxes holding the connection and statement pooling tables; their visibility follows isAdv.
     */
    private Box j_cpooling = new Box(BoxLayout.Y_AXIS);
    private Box j_spooling = new Box(BoxLayout.Y_AXIS);

    //Library Mapping
    private Box l_libmapping = new Box(BoxLayout.Y_AXIS);
    private Box l_cachedtables = new Box(BoxLayout.Y_AXIS);

    private JButton m_btnCreateQueueManager = new JButton(RB.getStringResource("SystemResourceDialog.create.txt"));
    private JButton m_btnCreateRequestQueue = new JButton(RB.getStringResource("SystemResourceDialog.create.txt"));
    private JButton m_btnCreateResponseQueue = new JButton(RB.getStringResource("SystemResourceDialog.create.txt"));
    private JTextField m_localQueueManager = null;
    private JTextField m_localRequestQueue = null;
    private JTextField m_queueHostName = null;
    private JTextField m_queuePortName = null;
    private JTextField m_localResponseQueue = null;
    private JTextField m_host = null;
    private JTextField m_port = null;
    private JTextField m_user = null;

    //JDBC
    private JTextField j_jndi= null;
    private JTextField j_server = null;
    private JTextField j_driver = null;
    private JTextField j_conopts = null;
    private JPasswordField j_password = null;
    private JTextField j_user = null;

    //Library Mapping
    private JTextField l_libname = null;
    private JComboBox l_connname = null;
    private JPasswordField m_password = null;

    private JTextField w_wsdlurl = null;
    private JLabel w_clientprovider = null;
    /**
     * Starts as the Cancel caption, so closing the dialog without OK counts as not approved.
     */
    private String m_exitButtonPressed = m_btnCancel.getText();
    /**
     * Maps each queue manager name created in this dialog to a Vector of the queue names created
     * for it.
     */
    private HashMap m_localQueues = new HashMap();
    private JCheckBox m_persist = new JCheckBox(RB.getStringResource("SystemResourceDialog.lblPersistence.txt"));
}
