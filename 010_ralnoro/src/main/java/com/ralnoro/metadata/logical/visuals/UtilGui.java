package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.UtilMisc;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.text.Message;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.WorkspaceUtil;
import com.ralnoro.workspace.WsButtonsLayout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class represents a ragbag of useful utilities.
 * 
 */
public class UtilGui
{

	/**
	 * An implementation of DefaultTableCellRenderer that avoids interpreting
	 * text as HTML. Certain characters in the value like '<', '>', and '&' are
	 * translated into the HTML equivalents '&lt;&gt;&amp;'. Normally just like
	 * text rendered on a web page. This can impact the display of certain data
	 * when interpreted as HTML.
	 */
	public static class NoHtmlTableCellRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 1L;

		public NoHtmlTableCellRenderer()
		{
			super();
			// "html.disable" is the Swing client property that stops text beginning with "<html>"
			// from being rendered as HTML, so cell values show literally.
			putClientProperty("html.disable", java.lang.Boolean.TRUE);
		}
	}
    /**
     * Set label text and mnemonic.
     * 
     * @param abstractAction The action to be initialized.
     * @param text The text to be put through the format function.
     */
    public static void setLabelAndMnemonicOnAction( AbstractAction abstractAction, String text )
    {
        Util.setLabelAndMnemonicOnAction( abstractAction, text );
    }

    /**
     * Create a label for the specified component.
     * 
     * The text is assumed to have a mnemonic marker.
     * 
     * @param component The component to be labelled.
     * @param text The text that will be used as both the label and mnemonic.
     * @return The label attached to the component.
     */
    public static JLabel createLabelForComponent( Component component, String text )
    {
        return Util.createLabelForComponent(component, text);
    }

    /**
     * Create a <code>JButton</code>.
     * 
     * The specified text is formated and has its mnemonic set. 
     * 
     * @param text The text to be put through the format function which 
     *             contains the mnemonic marker.
     * @return The <code>JButton</code> created.
     */
    public static JButton createButton(String text)
    {
        // The button is created without text. Util sets the text and mnemonic from the marked
        // text.
        JButton jButton = new JButton();
        Util.configureMnemonicForButton( jButton, text );
        return jButton;
    }

    /**
     * Create a <code>JCheckBox</code>.
     * 
     * The specified text is formated and has its mnemonic set. 
     * 
     * @param text The text to be put through the format function which 
     *             contains the mnemonic marker.
     * @return The <code>JCheckBox</code> created.
     */
    public static JCheckBox createCheckBox(String text)
    {
        JCheckBox jCheckBox = new JCheckBox();
        Util.configureMnemonicForButton(jCheckBox, text);
        return jCheckBox;
    }

    /**
     * Create a <code>JRadioButton</code>.
     * 
     * The specified text is formated and has its mnemonic set. 
     * 
     * @param text The text to be put through the format function which 
     *             contains the mnemonic marker.
     * @return The <code>JRadioButton</code> created.
     */
    public static JRadioButton createRadioButton(String text)
    {
        JRadioButton jRadioButton = new JRadioButton();
        Util.configureMnemonicForButton(jRadioButton, text);
        return jRadioButton;
    }

    /**
     * Display a generic error message box with a message of the form 
     * "Internal error: sMessage".
     * 
     * @param message The detailed error to display.
     */
    public static void displayInternalError( String message )
    {
        // The result reads "Internal error: <message> Application behavior may be unpredictable
        // from this point onwards."
        String msg = "Internal error: " + message;

        msg += " Application behavior may be unpredictable from this point onwards.";

        MessageUtil.displayMessage(msg, RB.getStringResource( "COM.ErrDlgTitle.txt" ), 0, -1);
    }

    /**
     * Display the specific text of the exception encountered in an
     * error dialog box.
     * 
     * @param e The exception encountered.
     */
    public static void displayExceptionError( Exception e )
    {
    	String text = UtilMisc.getExceptionMessageText(e);
    	String message = Message.format( RB.getResources(), "COM.Excp.fmt.txt", text );
    	MessageUtil.displayMessage(message, RB.getStringResource( "COM.ErrDlgTitle.txt" ), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display a generic error with the specified message.
     * 
     * @param errorMessage The text to be used as the message.
     */
    public static void displayError( String errorMessage )
    {
        MessageUtil.displayMessage(errorMessage, RB.getStringResource( "COM.ErrDlgTitle.txt" ), JOptionPane.ERROR_MESSAGE );
    }

    /**
     * Display a generic warning dialog with the specified message.
     * 
     * @param warningMessage The text to be used as the message.
     */
    public static void displayWarning( String warningMessage )
    {
        MessageUtil.displayMessage( warningMessage, RB.getStringResource( "COM.WrngDlgTitle.txt" ), JOptionPane.WARNING_MESSAGE );
    }

    /**
     * Display a metadata specific exception.
     * 
     * @param mde The Metadata exception to be displayed.
     */
    public static void displayMdException( MdException mde )
    {
        MessageUtil.displayMetadataExceptionMessage( mde, "Accessing" );
    }

    /**
     * Display a Remote Exception.
     * 
     * @param re The exception encountered.
     */
    public static void displayRemoteException( RemoteException re )
    {
    	String text = UtilMisc.getExceptionMessageText(re);
    	// Remote exceptions are reported as internal errors, with the same warning suffix.
    	displayInternalError( text );
    }
        
    /**
     * Displays a message to a user with the specified buttons.
     * 
     * If the method is called on the event dispatch thread, it is executed and
     * the return code of the dialog is returned. If the method is not called on
     * the event dispatch thread, the dialog is executed using a runnable
     * executed using SwingUtilities.invokeAndWait and the return code of the
     * dialog is returned 
     * 
     * @param message
     *            the message contents.
     * @param title
     *            the title of the dialog window.
     * @param eType
     *            the icon to display to the left of the message.
     * @param eOptions
     *            the choice of buttons to create and how they should be
     *            labelled.
     * @return      An identifier representing the button pressed by the user.
     */
    public static int displayYesYesToAllNoDialog( String message, String title, int eType, int eOptions )
    {
        DisplayMessageRunnable run = new DisplayMessageRunnable( message, title, eType, eOptions );

        // invokeAndWait cannot be called from the event dispatch thread, so the dialog runs
        // directly there.
        if ( SwingUtilities.isEventDispatchThread() )
        {
            run.run();
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait( run );
            }
            catch( InvocationTargetException e )
            {
                // On interruption or a failure inside the dialog, the trace is printed and the
                // return code stays at its default 0. That is the same code the Yes button
                // returns.
                e.printStackTrace();
            }
            catch( InterruptedException e )
            {
                e.printStackTrace();
            }
        }

        // Read after invokeAndWait returns, so it sees the value written on the dispatch thread.
        return run.getReturnCode();
    }

    /**
     * Used to display the passed in message on the Event Dispatch thread.
     */
    static class DisplayMessageRunnable implements Runnable
    {
        protected String m_sTitle;
        protected String m_sMessage;
        protected int m_eType;
        protected int m_eOptions;
        /**
         * Stays 0 until run completes.
         */
        protected int m_eReturnCode;

        /**
         * @param sMessage The message to display in the message runnable.
         * @param sTitle The title of the dialog.
         * @param eType The type of dialog (\Question\Warning\Error\Information).
         * @param eOptions The options applicable to the dialog.
         */
        public DisplayMessageRunnable( String sMessage, String sTitle, int eType, int eOptions )
        {
            super();

            m_sMessage = sMessage;
            m_sTitle = sTitle;            
            m_eType = eType;
            m_eOptions = eOptions;
        }

        /**
         * Implementation of Runnable.
         */
        public void run()
        {
            m_eReturnCode = showLongMessageDialog( m_sMessage, m_sTitle, m_eType, m_eOptions );
        }

        /**
         * @return The return code of the message dialog.
         */
        public int getReturnCode()
        {
            return m_eReturnCode;
        }
    }

    /**
     * Displays the specified text message to the user.
     * 
     * @param sMessage The message to be displayed to the user.
     * @param sTitle Title of the dialog box.
     * @param eType The icon that appears to the left of the text message.
     * @param eOptions For a question message, the combination of buttons that
     *        will appear in the button area.
     * @return The option selected by the user.
     */
    protected static int showShortMessageDialog( String sMessage, String sTitle, int eType, int eOptions )
    {
        // JOptionPane takes the option type before the message type, so eOptions and eType are
        // passed in the reverse of this method's order.
        return JOptionPane.showConfirmDialog( MessageUtil.getMainWindow(), sMessage, sTitle, eOptions, eType );
    }

    /**
     * Displays the specified text message to the user.
     * 
     * @param sMessage The message to be displayed to the user.
     * @param sTitle Title of the dialog box.
     * @param eType The icon that appears to the left of the text message.
     * @param eOptions For a question message, the combination of buttons that
     *            will appear in the button area.
     * @return The return code of the button pressed by the user.
     */
    protected static int showLongMessageDialog( String sMessage, String sTitle, int eType, int eOptions )
    {
        MessageUtil.cMessageDialog dialog;

        // The main window must be a JFrame or a JDialog. Any other window type makes the cast
        // throw ClassCastException.
        if ( MessageUtil.getMainWindow() instanceof JFrame )
            dialog = new MessageDialog( (JFrame)MessageUtil.getMainWindow(), sMessage, sTitle, eType, eOptions );
        else
            dialog = new MessageDialog( (JDialog)MessageUtil.getMainWindow(), sMessage, sTitle, eType, eOptions );

        // Packing first gives the dialog its final size, which centerOver needs to place it.
        dialog.pack();

        // Move the dialog to cover the centre of its owner.
        WorkspaceUtil.centerOver( dialog, MessageUtil.getMainWindow() );

        dialog.show();
        return dialog.getReturn();
    }

    /**
     * Resolved once when the class loads. The order matches return codes 0, 1 and 2 set on the
     * buttons below.
     */
    static String [] buttonLabels =
        {
            RB.getStringResource( "YYN.Lbl.Yes.txt" ),
            RB.getStringResource( "YYN.Lbl.YesToAll.txt" ),
            RB.getStringResource( "YYN.Lbl.No.txt" )
        };

    /**
     * Message dialog that adds a Yes / Yes to All / No button set for option value 1.
     */
    static class MessageDialog extends MessageUtil.cMessageDialog
    {
        private static final long serialVersionUID = 1L;

        public MessageDialog( JFrame frmParent, String sMessage, String sTitle, int eType, int eOptions )
        {
            super( frmParent, sMessage, sTitle, eType, eOptions );
        }

        public MessageDialog( JDialog dlgParent, String sMessage, String sTitle, int eType, int eOptions )
        {
            super( dlgParent, sMessage, sTitle, eType, eOptions );
        }

        /**
         * Only option value 1 gets the Yes / Yes to All / No buttons. Every other value uses the
         * base class's buttons.
         */
        @Override
        protected JPanel createButtonsPanel( int eOptions )
        {
            // Create panel.
            if ( eOptions == 1 )
            {
                JPanel pnlButtons = new JPanel( new WsButtonsLayout() );

                // Fill in buttons.
                pnlButtons.add( new cOptionButton( this, buttonLabels[0], 0 ) );
                pnlButtons.add( new cOptionButton( this, buttonLabels[1], 1 ) );
                pnlButtons.add( new cOptionButton( this, buttonLabels[2], 2 ) );

                // Set default button.
                JButton btnDefault = (JButton)pnlButtons.getComponents()[0];
                // Yes, the first button added, is the default, so Enter answers Yes.
                getRootPane().setDefaultButton( btnDefault );
                
                return pnlButtons;
            }
            else
            {
                return super.createButtonsPanel( eOptions );
            }
        }
    }

    /**
     * <code>cOptionButton</code> predefines each button's return code to be an
     * option result.
     */
    protected static class cOptionButton extends JButton implements ActionListener
    {
        private static final long serialVersionUID = 1L;
        
        protected MessageUtil.cMessageDialog m_dlgParent;
        protected int m_eReturnCode;

        public cOptionButton( MessageUtil.cMessageDialog dlgParent, String label, int eReturnCode )
        {
            super( label );

            m_dlgParent = dlgParent;
            m_eReturnCode = eReturnCode;

            addActionListener( this );
        }

        public void actionPerformed( ActionEvent event )
        {
            // The return code is set before dispose so it is already in place when the dialog
            // closes.
            m_dlgParent.setReturn( m_eReturnCode );
            m_dlgParent.dispose();
        }
    }
}
