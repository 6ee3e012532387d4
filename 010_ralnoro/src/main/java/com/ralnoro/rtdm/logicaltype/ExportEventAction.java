/*
 * Exports a repository event definition as a WSDL file built from a bundled text template.
 * actionPerformed looks up the event by the selected item's name and asks for an endpoint address
 * and a sync or async style in the modal WSDLDialog. It then asks for a target file with a save
 * chooser and confirms any overwrite before handing off to exportWSDL. exportWSDL runs through
 * OpRequestUI: it fills the template's placeholders from the event's request variables, and in
 * sync mode also from its reply variables, then writes the result with writeWSDL. _eventname and
 * _eventDef are set in actionPerformed and read later by that worker, so the lookup must come
 * first.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.MessageType;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryFactoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.logical.visuals.UtilGui;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.workspace.HelpClassLoader;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.OpRequestUI;
import com.ralnoro.workspace.Workspace;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * UI action for exporting the logical object to the external file.
 */
public class ExportEventAction extends ActionExportContent {
	/**
	 * Set from the selected item's name on every actionPerformed call; it keys the repository
	 * lookup and fills the chooser title and error message.
	 */
	private String _eventname;
	/**
	 * Assigned in actionPerformed before exportWSDL is called; the export runnable reads its name,
	 * request message and reply message.
	 */
	private EventDefinition _eventDef;
	/**
	 * A single static factory is shared by every instance of this action.
	 */
	private static final RDMRepositoryFactoryInterface m_repositoryFactory = new RDMRepositoryFactory();



	/**
	 * @param frame
	 *            Owner frame.
	 * @param logicalObj
	 *            Logical object.
	 * @param root
	 *            Associated metadata object.
	 * @param objectFactory
	 *            Factory for creating additional logical objects
	 * @param config
	 *            Visual configuration object.
	 */
	public ExportEventAction(Frame frame, LogicalObjectInterface logicalObj,
			Root root, ObjectFactoryInterface objectFactory, Config config) {
		// The base class keeps the frame, item and metadata object; later code reads them as
		// _frame and _root.
		super(frame, logicalObj, root, objectFactory, config);

		putValue(Action.NAME, Util.getLabelWithoutMnemonic(RB
				.getStringResource("ExportEventAction.Export.txt")));

		ImageIcon imageIcon = GeneralIcons.getEventExportIcon16();

		putValue(Action.SMALL_ICON, imageIcon);
		String strDesc = RB
				.getStringResource("ExportEventAction.Export.tooltip.txt");
		putValue(Action.SHORT_DESCRIPTION, strDesc);
		// The mnemonic comes from the same resource string as the label at NAME, so the underlined
		// key and the key binding stay in step.
		putValue(Action.MNEMONIC_KEY, new Integer(Util
				.getDisplayedMnemonic(RB
						.getStringResource("ExportEventAction.Export.txt"))));

	}



	public void actionPerformed(ActionEvent event) {
		ConsoleLog.debug(" - - --------- Export Event to WSDL -------------event = "
				+ event);

		// The wait cursor is restored in the finally block on every exit, including the early
		// return on Cancel and any exception.
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// The event is looked up by the metadata object's own name, so that name must match an
			// event in the repository.
			_eventname = _root.getName();

			// Connect to the RDM reposiory and retrieve the event
            SessionContextInterface context = Workspace.getWorkspace().getSessionContext();
            // the item's own repository: the folder it is in
            RDMRepositoryInterface rep = m_repositoryFactory.connect(((Root) _root.getTrees().get(0)).getName(), context);
            // The repository is chosen by the name of the first tree that holds the item, so the
            // item must belong to at least one tree.
            _eventDef = rep.getEvent(_eventname);

            // Enter the service end point address
			WSDLDialog dialog = new WSDLDialog(_frame);
			// The dialog makes itself modal in initialize, so this call blocks until OK or Cancel
			// hides it.
			dialog.setVisible(true);
			String endpointAddress = dialog.getText();
			boolean sync = dialog.isSync();
			// Disposing the dialog only frees its window; getIsOk still reads the stored flag
			// afterwards.
			dialog.dispose();
			// Cancel or closing the window leaves isOk false, so nothing is exported. An empty
			// address is not null and passes through into the template.
			if (null == endpointAddress || !dialog.getIsOk())
				return;

			// Specify file name to export
			JFileChooser fileChooser = new JFileChooser();
			fileChooser
					.setDialogTitle(MessageFormat
							.format(
									RB
											.getStringResource("ExportEventAction.FileChooser.title.fmt.txt"),
									new Object[] { _eventname }));

			// With the accept-all filter removed, the WSDL filter is the only one offered.
			fileChooser.removeChoosableFileFilter(fileChooser
					.getAcceptAllFileFilter());
			fileChooser.setFileFilter(new FileFilter() {
				public boolean accept(File file) {
					boolean bAccept = false;
					// Directories are accepted so the user can still move through folders.
					if (file.isDirectory())
						bAccept = true;
					else {
						String filename = file.getName();
						// The suffix test is case-sensitive, so a file named x.WSDL is hidden by
						// this filter.
						if (filename.endsWith(".wsdl"))
							bAccept = true;
					}
					return bAccept;

				}

				public String getDescription() {
					return RB
							.getStringResource("ExportEventAction.wsdlfiles.txt");
				}
			});

			int result = fileChooser.showSaveDialog(_frame);

			if (result == JFileChooser.APPROVE_OPTION) {
				File file = fileChooser.getSelectedFile();

				// Append extension if needed.
				String filename = file.getName();
				// The suffix is appended whenever it is missing: "events" becomes "events.wsdl".
				// Because the test is case-sensitive, "x.WSDL" becomes "x.WSDL.wsdl".
				if (!filename.endsWith(".wsdl")) {
					file = new File(file.getPath() + ".wsdl");
				}

				// Prompt the user if file exists
				if (!file.exists()
						|| MessageUtil.displayMessage(MessageFormat
								.format(
										RB
												.getStringResource("ExportEventAction.Confirm.msg.fmt.txt"),
										new Object[] { file.getName() }), RB
								.getStringResource("ExportEventAction.Confrim.title.txt"),
								2,
								2) == 0) {

					// Reached when the file does not exist yet or the overwrite prompt returns 0;
					// any other answer leaves the file alone.
					exportWSDL(file, endpointAddress,sync);
				}

			}

		} catch (Exception e) {
			// Catches failures in the lookup, the dialog and the chooser. Failures inside the
			// export runnable are reported by its own handler.
			String msg = RBUtil.formatMessage(
					"ExportEventAction.ErrorDialog.msg.fmt.txt",
					new Object[] { _eventname });

			ConsoleLog.warn(msg);
			ConsoleLog.debug(msg, e);
			UtilGui.displayError(msg);

		} finally {
			_frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}

	/**
	 * Builds and saves the WSDL inside an OpRequestUI runnable. Every result is reported through a
	 * message queued on the AWT event queue, never by throwing to the caller.
	 */
	private void exportWSDL(final File file, final String endpointAddress, final boolean sync) {
		String progressMsg = RB
				.getStringResource("ExportEventAction.export.msg.txt");
		OpRequestUI opRequestUI = new OpRequestUI(_frame, progressMsg, RB
				.getStringResource("ExportEventAction.export.title.txt"),
				progressMsg);
		// The progress dialog with its cancel option appears only after this delay of 1000, so
		// short exports do not flash it.
		opRequestUI.setDelayBeforeProgressCancelDialog(1000);

		opRequestUI.execute(new Runnable() {
			public void run() {

				try {
					
					// Inside the anonymous runnable, getClass() names the runnable's class, which
					// lives in this package, so the relative template name resolves within it. A
					// missing resource gives null, which readInputStream turns into an empty
					// string.
					InputStream inputStream = null;
					if(sync)
					{
					 inputStream = getClass().getResourceAsStream(
							"template.properties");
					}
					else
					{
						 inputStream = getClass().getResourceAsStream(
								"asyntemplate.properties");	
					}

					// The endpoint address replaces only the first @SERVICEENDPOINTADDRESS@, and
					// the event name replaces every @EVENTNAME@. quoteReplacement keeps any $ or \
					// in either value literal.
					String template = readInputStream(inputStream);

					// Substitute the endpoint address
					String wsdl = Pattern.compile("@SERVICEENDPOINTADDRESS@")
							.matcher(template).replaceFirst(Matcher.quoteReplacement(endpointAddress));

					// Substitute the event name
					wsdl = Pattern.compile("@EVENTNAME@").matcher(wsdl)
							.replaceAll(Matcher.quoteReplacement(_eventDef.getName()));

					// Substitute the last modified date
					SimpleDateFormat dateFormatter = new SimpleDateFormat(
							"EEE, d MMM yyyy HH:mm:ss Z");
					// Stamps the current local time, with day name, date, time and zone offset,
					// into the first @DATE@.
					String date = dateFormatter.format(new Date());
					wsdl = Pattern.compile("@DATE@").matcher(wsdl)
							.replaceFirst(date);

					// Handle input variables
					Set typesSet = new HashSet();
					StringBuffer dataItemTypeAnnotations = new StringBuffer();
					StringBuffer dataItemTypeElements = new StringBuffer();
					StringBuffer dataItemTypeEnumerations = new StringBuffer();
					StringBuffer bodyType = new StringBuffer();
					MessageType requestMsg = _eventDef.getRequestMessage();
					List inputVariables = requestMsg.getVariables();
					Iterator iter = inputVariables.iterator();
					while (iter.hasNext()) {
						ParameterDefinitionType parameterDef = (ParameterDefinitionType) iter
								.next();
						String name = parameterDef.getName();
						String type = getParameterType(parameterDef);

						// Update the annotations
						if (dataItemTypeAnnotations.length() > 0) {
							dataItemTypeAnnotations.append(",");
							dataItemTypeAnnotations.append("\r\n");
						}
						dataItemTypeAnnotations.append("            ");
						dataItemTypeAnnotations.append("[");
						dataItemTypeAnnotations.append(name);
						dataItemTypeAnnotations.append(':');
						dataItemTypeAnnotations.append(type);
						dataItemTypeAnnotations.append("]");

						// Update the elements
						if (!typesSet.contains(type)) {
							dataItemTypeElements.append("               ");
							dataItemTypeElements.append("<element ref=\"tns:"
									+ type + "\"/>\r\n");
							typesSet.add(type);
						}

						// Update the enumerations
						if (dataItemTypeEnumerations.length() > 0) {
							dataItemTypeEnumerations.append("\r\n");
						}
						dataItemTypeEnumerations
								.append("                     ");
						dataItemTypeEnumerations
								.append("<enumeration value=\"" + name + "\"/>");

					}

					// Update the Body Type
					bodyType.append("               ");
					// minOccurs and maxOccurs both equal the number of request variables, so three
					// variables give minOccurs="3" maxOccurs="3", and none gives 0 and 0.
					bodyType
							.append("<element name=\"Data\" type=\"tns:DataItemType\" minOccurs=\""
									+ inputVariables.size()
									+ "\" maxOccurs=\""
									+ inputVariables.size() + "\"/>");

					// Create choice element
					wsdl = Pattern.compile("@DATAITEMTYPE_ANNOTATIONS@")
							.matcher(wsdl).replaceAll(
									dataItemTypeAnnotations.toString());
					StringBuffer dataItemTypeChoiceElements = new StringBuffer();

					// Two or more variables wrap the refs in a choice; zero or one uses a
					// sequence. With no variables the sequence is empty.
					if (inputVariables.size() > 1) {
						dataItemTypeChoiceElements.append("            <choice>\r\n");
						dataItemTypeChoiceElements.append(dataItemTypeElements);
						dataItemTypeChoiceElements.append("            </choice>");
					} else {
						dataItemTypeChoiceElements.append("            <sequence>\r\n");
						dataItemTypeChoiceElements.append(dataItemTypeElements);
						dataItemTypeChoiceElements.append("            </sequence>");
					}
					wsdl = Pattern.compile("@DATAITEMTYPE_ELEMENTS@").matcher(
							wsdl).replaceAll(
							dataItemTypeChoiceElements.toString());

					wsdl = Pattern.compile("@DATAITEMTYPE_ENUMERATIONS@")
							.matcher(wsdl).replaceAll(
									dataItemTypeEnumerations.toString());
					wsdl = Pattern.compile("@BODYTYPE@").matcher(wsdl)
							.replaceAll(bodyType.toString());

					// Handle output variables
					typesSet.clear();
					StringBuffer dataItemResponseTypeAnnotations = new StringBuffer();
					StringBuffer dataItemResponseTypeElements = new StringBuffer();
					StringBuffer dataItemResponseTypeEnumerations = new StringBuffer();
					
					// In async mode only @BODYRESPONSETYPE@ is substituted, with a single space;
					// the other response placeholders stay as the template has them.
					if(!sync)
					{
						StringBuffer bodyResponseType = new StringBuffer();
						bodyResponseType.append(' ');
						wsdl = Pattern.compile("@BODYRESPONSETYPE@").matcher(wsdl)
						.replaceAll(bodyResponseType.toString());
					}
					else
					{
					StringBuffer bodyResponseType = new StringBuffer();
					// Sync mode repeats the request-side construction for the reply message,
					// targeting DataItemResponseType and the response placeholders.
					MessageType replyMsg = _eventDef.getReplyMessage();
					List outputVariables = replyMsg.getVariables();
					iter = outputVariables.iterator();
					while (iter.hasNext()) {
						ParameterDefinitionType parameterDef = (ParameterDefinitionType) iter
								.next();
						String name = parameterDef.getName();
						String type = getParameterType(parameterDef);

						// Update the annotations
						if (dataItemResponseTypeAnnotations.length() > 0) {
							dataItemResponseTypeAnnotations.append(",");
							dataItemResponseTypeAnnotations.append("\r\n");
						}
						dataItemResponseTypeAnnotations.append("            ");
						dataItemResponseTypeAnnotations.append("[");
						dataItemResponseTypeAnnotations.append(name);
						dataItemResponseTypeAnnotations.append(':');
						dataItemResponseTypeAnnotations.append(type);
						dataItemResponseTypeAnnotations.append("]");

						// Update the elements
						if (!typesSet.contains(type)) {
							dataItemResponseTypeElements
									.append("               ");
							dataItemResponseTypeElements
									.append("<element ref=\"tns:" + type
											+ "\"/>\r\n");
							typesSet.add(type);
						}

						// Update the enumerations
						if (dataItemResponseTypeEnumerations.length() > 0) {
							dataItemResponseTypeEnumerations.append("\r\n");
						}
						dataItemResponseTypeEnumerations
								.append("                     ");
						dataItemResponseTypeEnumerations
								.append("<enumeration value=\"" + name + "\"/>");

					}

					// Update the Body Type
					bodyResponseType.append("               ");
					// As on the request side, both bounds equal the reply variable count.
					bodyResponseType
							.append("<element name=\"Data\" type=\"tns:DataItemResponseType\" minOccurs=\""
									+ outputVariables.size()
									+ "\" maxOccurs=\""
									+ outputVariables.size() + "\"/>");

					// Create choice element
					wsdl = Pattern.compile("@DATAITEMRESPONSETYPE_ANNOTATIONS@")
							.matcher(wsdl).replaceAll(
									dataItemResponseTypeAnnotations.toString());
					StringBuffer dataItemResponseTypeChoiceElements = new StringBuffer();

					// Same rule as for the request: more than one reply variable gives a choice,
					// otherwise a sequence.
					if (outputVariables.size() > 1) {
						dataItemResponseTypeChoiceElements.append("            <choice>\r\n");
						dataItemResponseTypeChoiceElements
								.append(dataItemResponseTypeElements);
						dataItemResponseTypeChoiceElements.append("            </choice>");
					} else {
						dataItemResponseTypeChoiceElements.append("            <sequence>\r\n");
						dataItemResponseTypeChoiceElements
								.append(dataItemResponseTypeElements);
						dataItemResponseTypeChoiceElements.append("            </sequence>");
					}
					wsdl = Pattern.compile("@DATAITEMRESPONSETYPE_ELEMENTS@")
							.matcher(wsdl).replaceAll(
									dataItemResponseTypeChoiceElements
											.toString());

					wsdl = Pattern.compile("@DATAITEMRESPONSETYPE_ENUMERATIONS@")
							.matcher(wsdl).replaceAll(
									dataItemResponseTypeEnumerations.toString());
					wsdl = Pattern.compile("@BODYRESPONSETYPE@").matcher(wsdl)
							.replaceAll(bodyResponseType.toString());
					}
					
					System.out.println("WSDL:" + wsdl);

					// Export the WSDL to the disk
					writeWSDL(file, wsdl);

					// Queued on the event dispatch thread so the dialog is shown there, whichever
					// thread runs this runnable.
					EventQueue.invokeLater(new Runnable() {

						public void run() {
							MessageUtil
									.displayMessage(
											RB
													.getStringResource("ExportEventAction.export.success.txt"),
											1);
						}
					});

				} catch (final Exception e) {
					// Ends here on an unknown datatype from getParameterType, a null template
					// message, or a write failure; the user sees the exception's localized
					// message.
					e.printStackTrace();
					EventQueue.invokeLater(new Runnable() {

						public void run() {
							MessageUtil.displayMessage(MessageFormat.format(
									RB
											.getStringResource("ExportEventAction.export.fail.fmt.txt"),
									new Object[] { e.getLocalizedMessage() }),
									0);
						}
					});

				}

			}

		});

	}

	/**
	 * Builds the schema type name from the base type plus "Array" when the parameter is an array;
	 * for example, INT with the array flag gives "IntArray". Any other datatype throws, which
	 * aborts the whole export.
	 */
	private String getParameterType(ParameterDefinitionType parameterDef) {
		String variableType = "";
		DataTypes type = parameterDef.getType();
		boolean isArray = parameterDef.isArray();

		if (type.equals(DataTypes.STRING)) {
			if (isArray)
				variableType = "StringArray";
			else
				variableType = "String";
		} else if (type.equals(DataTypes.INT)) {
			if (isArray)
				variableType = "IntArray";
			else
				variableType = "Int";
		} else if (type.equals(DataTypes.FLOAT)) {
			if (isArray)
				variableType = "FloatArray";
			else
				variableType = "Float";
		} else if (type.equals(DataTypes.BOOLEAN)) {
			if (isArray)
				variableType = "BooleanArray";
			else
				variableType = "Boolean";
		} else if (type.equals(DataTypes.DATETIME)) {
			if (isArray)
				variableType = "DateTimeArray";
			else
				variableType = "DateTime";
		} else if (type.equals(DataTypes.TABLE)) {
			if (isArray)
				variableType = "TableArray";
			else
				variableType = "Table";
		} else
			throw new IllegalArgumentException("Unknown datatype: "
					+ type.toString());

		return variableType;
	}

	/**
	 * Reads an UTF-8 encoded input stream into a string
	 * 
	 * @param inputStream
	 * @return The UTF-8 encoded input stream as a string
	 * @throws IOException
	 */
	private String readInputStream(InputStream inputStream) throws IOException {
		// A null stream skips the read loop and yields an empty string rather than null.
		String result = null;

		try {
			StringBuffer sb = new StringBuffer();

			if (inputStream != null) {
				BufferedReader rdr = new BufferedReader(
						new InputStreamReader(inputStream, "utf-8"));

				char[] cbuf = new char[1024];
				int len, cbuflen = cbuf.length;
				// Reads in chunks of up to 1024 characters until read returns -1, appending only
				// the len characters actually read.
				while ((len = rdr.read(cbuf, 0, cbuflen)) != -1) {
					sb.append(cbuf, 0, len);
				}
			}

			result = sb.toString();

			System.out.println(result);

		} finally {
			// The stream is closed whether or not reading succeeded. A failure to close is ignored
			// so it cannot replace the read result or the read's own exception.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ioe) {
					// do nothing
				}
			}

		}

		return result;
	}

	/**
	 * Writes a WSDL UTF-8 encoded string to the disk
	 * 
	 * @param file
	 *            File to store the encoded string
	 * @throws IOException
	 */
	private void writeWSDL(File file, String wsdl) throws IOException {
		// FileOutputStream replaces any existing content, which is why the caller asks before
		// overwriting. Write errors propagate to the export handler, while close errors are
		// ignored.
		BufferedWriter bw = null;

		try {
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
					file), "utf-8"));

			bw.write(wsdl);
			bw.flush();

		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException ioe) {
					// do nothing
				}
			}

		}
	}

	/**
	 * Modal dialog that collects the endpoint address and the sync or async choice. The caller
	 * reads getText, isSync and getIsOk after the blocking setVisible returns.
	 */
	protected class WSDLDialog extends JDialog {
		protected JButton m_btnOk = new JButton(RB
				.getStringResource("ExportEventAction.ok.txt"));

		protected JButton m_btnCancel = new JButton(RB
				.getStringResource("ExportEventAction.cancel.txt"));

		protected JButton m_btnHelp = new JButton(RB
				.getStringResource("ExportEventAction.help.txt"));
		JLabel message;
		JTextField output;
		JLabel choice;
		JRadioButton sync;
		JRadioButton async;
		/**
		 * Only the OK listener sets this, so Cancel or closing the window leaves it false.
		 */
		protected boolean isOk = false;

		public WSDLDialog(Frame owner) {
			super(owner);

			initialize();
		}

		public void initialize() {
			Container content = getContentPane();
			content.setLayout(new BorderLayout());
			setTitle(RB.getStringResource("ExportEventAction.export.title.txt"));
			
			JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			message = new JLabel(
					RB
							.getStringResource("ExportEventAction.dialog.endpointAddress.msg.txt"));
			// Pre-filled with a default local endpoint address that the user can edit.
			output = new JTextField(40);
			output.setPreferredSize(new Dimension(200, 25));
			output.setText("http://localhost:9080/RTDM/Event");
			topPanel.add(message);
			topPanel.add(output);
			
			JPanel midPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			choice = new JLabel(
					RB.getStringResource("ExportEventAction.dialog.choice.msg.txt"));
			sync = new JRadioButton(RB.getStringResource("ExportEventAction.dialog.sync.msg.txt"));
			async = new JRadioButton(RB.getStringResource("ExportEventAction.dialog.async.msg.txt"));
			midPanel.add(choice);
			midPanel.add(sync);
			midPanel.add(async);
			// Sync starts selected, and the button group keeps the two choices exclusive, so
			// isSync false always means async.
			sync.setSelected(true);
			ButtonGroup group = new ButtonGroup();
            group.add(sync);
            group.add(async);
			
			JPanel bottomPanel = new JPanel();
			bottomPanel.add(m_btnOk);
			bottomPanel.add(m_btnCancel);
			bottomPanel.add(m_btnHelp);
			
			content.add(BorderLayout.NORTH, topPanel);
			content.add(BorderLayout.CENTER, midPanel);
			content.add(BorderLayout.SOUTH, bottomPanel);

			m_btnOk.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The flag is set before hiding, so when the caller's setVisible returns it
					// sees the confirmed state.
					isOk = true;
					setVisible(false);
				}
			});

			m_btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hiding alone leaves isOk false, which the caller treats as cancel.
					setVisible(false);
				}
			});

			m_btnHelp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					Workspace.getWorkspace().showHelp(
							"rtdmgr",
							"exportwsdl_dlg",
							WSDLDialog.this,
							HelpClassLoader
									.getInstance(WSDLDialog.this.getClass()));
				}
			});

            // pack runs first so the final size is known when centering on the frame. Modality is
            // set here so the caller's later setVisible blocks.
            pack();
			setResizable( false );
            setLocationRelativeTo( _frame );
            setModal( true );		
			
			
		}
		
		public String getText()
		{
			// Returns the field text as entered, possibly empty; nothing is trimmed or validated
			// here.
			return output.getText();
		}
		
		public boolean getIsOk()
		{
			return isOk;
		}
		
		public boolean isSync()
		{
			// Reflects the sync button only; given the group, a false result means async was
			// chosen.
			if(sync.isSelected()){return true;}
			
			return false;
		}

	}

}
