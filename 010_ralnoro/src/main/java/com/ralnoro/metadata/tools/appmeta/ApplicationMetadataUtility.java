package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.meta.SASOMI.ISecurityAdmin;
import com.ralnoro.metadata.logical.batch.BatchDriver;
import com.ralnoro.metadata.logical.batch.BatchDriverOptions;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdOMRConnection;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIChildServer;
import com.ralnoro.services.information.OMIServer;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.util.UncaughtRuntimeExceptionHandler;
import com.ralnoro.storage.editableproperties.LocalizationUtil;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.SectionedPropertyList;
import com.ralnoro.storage.editableproperties.SectionedPropertyMap;
import com.ralnoro.text.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.ParseException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The ApplicationMetadataUtility class provides support for the applicationmetadata command line command.  It 
 * allows for the import and extraction of the metadata for a Custom Application Server (SoftwareComponent)
 * using an XML file.
 */
public final class ApplicationMetadataUtility extends BatchDriver
{
    /**
     * An option to specify the PublicID of an existing {@link Application Application} to be
     * loaded or updated.
     */
    public static final String OPTION_APPLICATIONID = "applicationId";
    /**
     * An option to specify the name of the {@link Application Application}.
     */
    public static final String OPTION_APPLICATIONNAME = "applicationName";
    /**
     * An option to specify the folder where the {@link Application Application} is to be created or updated.
     */
    public static final String OPTION_FOLDER = "folder";
    /**
     * An option to enable use of property files to specify the localizable properties for the
     * {@link Application Application} and associated metadata objects. 
     */
    public static final String OPTION_LOCALIZE = "localize";
    /**
     * An option to generate a localizable property file based on the XML file specified on the
     * command line. The command will extract all localizable properties from the XML file,
     * write them to a file and exit normally (no import or update to the metadata is performed). 
     */
    public static final String OPTION_LOCPROP = "locprop";
    /**
     * An option to have the command-line utility print a message saying what metadata would be updated,
     * without actually doing the updates.
     */
    public static final String OPTION_NOEXECUTE = "noexecute";
    /**
     * An option to generate an XML file for the application and other metadata associated with the
     * {@link Application Application}. The name of the XML file to be created is specified on the
     * command line.
     */
    public static final String OPTION_EXTRACT = "extract";

    /**
     * String constant for the Metadata namespace in the XML schema document for ApplicationMetadata. 
     * This constant is really only used by {@link Application Application} 
     * and {@link ApplicationMetadataUtility ApplicationMetadataUtility}, 
     * and probably should not be used by anyone else.
     */
    public static final String XML_NAMESPACE_PREFIX = 
            "http://www.ralnoro.com/xml/schema/namespace/ApplicationMetadata";    

    /**
     * String constant for the Metadata namespace in the current XML schema document for 
     * ApplicationMetadata. 
     * This constant is really only used by {@link Application Application} 
     * and {@link ApplicationMetadataUtility ApplicationMetadataUtility}, 
     * and probably should not be used by anyone else.
     */
    public static final String CURRENT_XML_NAMESPACE = "http://www.ralnoro.com/xml/schema/namespace/ApplicationMetadata-9.3";

    /**
     * String constant for 'Create'
     */
    static final String ACTION_CREATE = "Create"; //$NON-NLS-1$
    /**
     * String constant for 'Delete'
     */
    static final String ACTION_DELETE = "Delete"; //$NON-NLS-1$
    /**
     * String constant for 'Update'
     */
    static final String ACTION_UPDATE = "Update"; //$NON-NLS-1$

    private boolean _locprop = false;
    private boolean _localize = false;
    private boolean _noExecute = false;
    private boolean _extract = false;
    private String _applicationId = null;
    private String _applicationName = null;
    private String _folder = null;
    private String _sourceXML = null;
    private InputStream _sourceXMLStream = null;
    private OutputStream _extractXMLStream = null;

    protected Document _sourceDocument = null;
    private Application _application = null;
    private Map<String, UserGroup> _groups = null;
    private Map<String, Role> _roles = null;
    private TypeGroup _rootTypeGroup = null;

    /**
     * constructs an empty ApplicationMetadataUtility object
     */
    public ApplicationMetadataUtility()
    {
        // LinkedHashMaps keep roles and groups in XML order for merging, capability grants and
        // locprop sections.
        this._groups = new LinkedHashMap<String, UserGroup>();
        this._roles = new LinkedHashMap<String, Role>();
        this._logTimestamps = false;
    }

    /**
     * Sets the Application's PublicID attribute, identifying an existing Application that will be updated
     * by the {@link ApplicationMetadataUtility ApplicationMetadataUtility}.
     * @param id the value for the new application PublicID
     */
    public void setApplicationId(String id)
    {
        this._applicationId = id;
    }

    /**
     * gets the Application's PublicID attribute to identifying an existing Application to be
     * loaded from metadata or updated when the {@link ApplicationMetadataUtility ApplicationMetadataUtility}
     * is executed. 
     */
    public String getApplicationId()
    {
        return this._applicationId;
    }

    /**
     * sets the Application's Name attribute
     * @param name the new name for the application
     */
    public void setApplicationName(String name)
    {
        this._applicationName = name;
    }

    /**
     * gets the Application's Name attribute
     */
    public String getApplicationName()
    {
        return this._applicationName;
    }

    /**
     * sets the folder to be used for an Application when it is being created
     * @param folder the folder to be used for an application.
     */
    public void setFolder(String folder)
    {
        this._folder = folder;
    }

    /**
     * gets the folder to be used for an Application when it is being created
     */
    public String getFolder()
    {
        return this._folder;
    }

    /**
     * checks to see if the -debug command-line parameter was provided
     */
    public boolean isDebug()
    {
        return this._debug;
    }

    /**
     * Sets an indicator as to whether the localization property files should be read and the
     * Application, Role and UserGroup objects localized with the definitions found
     * in the respective properties file.
     * @param localize <code>true</code> if localization data should be read and applied,
     * <code>false</code> if the data in the source XML should be used.
     */
    public void setLocalize(boolean localize)
    {
        this._localize = localize;
    }

    /**
     * returns whether the Application, Role and UserGroup objects are being localized
     * with the definitions found in the respective properties file.
     * @return <code>true</code> if localization data was read and applied,
     * <code>false</code> if the data in the source XML was used.
     */
    public boolean isLocalize()
    {
        return this._localize;
    }

    /**
     * checks the existence of a locprop option, to see if localization file should be saved in place of
     * an import operation.
     *
     * @param locprop <code>true</code> if a localizable file should be created from the input XML with no
     * import of data to metadata, and <code>false</code> to allow the normal import operation to proceed.
     */
    public void setLocprop(boolean locprop)
    {
        this._locprop = locprop;
    }

    /**
     * checks to see if the locprop option was (or should be) included in the parse of the command line
     * parameters.
     */
    public boolean isLocprop()
    {
        return this._locprop;
    }

    /**
     * checks the existence of a noexecute option, to see if the changes of the import
     * operation should only be reported rather than written to the metadata server.
     *
     * @param noexecute is set to <code>true</code> if no execution is to happen, and <code>false</code>
     * if all updates should be made in the metadata server.
     */
    public void setNoExecute(boolean noexecute)
    {
        this._noExecute = noexecute;
    }

    /**
     * checks to see if the noexecute option was (or should be) included in the parse of the command line
     * parameters.
     * @return <code>true</code> if no execution is to happen, and <code>false</code>
     * if all updates should be made in the metadata server.
     */
    public boolean isNoExecute()
    {
        return this._noExecute;
    }

    public void setExtract(boolean extract)
    {
        this._extract = extract;
    }

    public boolean isExtract()
    {
        return this._extract;
    }
  
    public void setSourceXML(String sourceXML)
    {
        this._sourceXML = sourceXML;
        this._sourceXMLStream = null;
    }

    public String getSourceXML()
    {
        return this._sourceXML;
    }

    /**
     * Setting a stream clears the file path, and setSourceXML clears the stream, so loadSourceXML
     * reads from exactly one of them.
     */
    public void setSourceXMLStream(InputStream sourceXML)
    {
        this._sourceXML = null;
        this._sourceXMLStream = sourceXML;
    }

    /**
     * This clears the file path, so generateXML writes to the stream and logs the stream message
     * instead of a file name.
     */
    public void setExtractXMLStream(OutputStream stream)
    {
        this._sourceXML = null;
        this._extractXMLStream = stream;
    }

    OMIServer getOMIServer() throws ServiceException
    {
        try
        {
            // A RemoteException is rethrown unchecked, wrapped in UndeclaredThrowableException.
            return (OMIServer)this._session.getUserContext().getAuthServer();
        }
        catch (RemoteException e)
        {
            throw new UndeclaredThrowableException(e);
        }
    }

    void declareWarning()
    {
        // Return codes only ever rise: 0 becomes 4 on a warning, and anything below 8 becomes 8 on
        // an error. An 8 is never lowered back to 4.
        if (this._rc < WARNING)
            this._rc = WARNING;
    }

    void declareError()
    {
        if (this._rc < ERROR)
            this._rc = ERROR;
    }

    /**
     * This method reads the commands from the source XML file, properties file or metadata (depending on the
     * execution mode selected), and applies the changes to the metadata if required.  The file has the
     * structure and generation rules as defined by the support classes.
     * @return the return code of the execution
     */
    public int execute() throws Exception
    {
        try
        {
            this.setInitializeLogicalTypes(false);

            // Prepare for generating a localization file, which only
            // requires connecting to the logging service.
            if (this._locprop && !this._extract)
            {
                initializeNoConnection();
                logStart();
            }

            // Otherwise a server connection is required.
            else
            {
                initialize();
                logStart();
                logConnectionInfo();
            }
            
            if (this._extract)
            {
                loadFromMetadata();
                generateXML();

                // If locprop mode, save off the properties needed for localization.
                if (this._locprop)
                    generateLocProps();
            }
            else
            {
                loadSourceXML();

                // If locprop mode, save off the properties needed for localization.
                if (this._locprop)
                {
                    generateLocProps();
                }

                // Otherwise load the properties for use in updating the application.
                else {
                    if (this._localize)
                    {
                        localize();
                    }
                    mergeMetadata();
                }
            }

        }
        catch (Exception e)
        {
            logException(e);
        }
        finally
        {
            terminate();
        }

        return this._rc;
    }

    /**
     * gets the Roles specified when an ApplicationMetadataUtility object
     * is created from an XML file
     * @return a Map of Role objects stored by their names
     */
    Map<String, Role> getRoles()
    {
        return this._roles;
    }

    /**
     * gets the UserGroups specified when an ApplicationMetadataUtility object
     * is created from an XML file
     * @return a Map of UserGroup objects stored by their names
     */
    Map<String, UserGroup> getGroups()
    {
        return this._groups;
    }

    private void loadSourceXML() throws AppMetaException
    {
        // Load the source document and populate the internal objects.
        try
        {
            // Create an input stream for the XML if it was not specified as a stream.
            if (this._sourceXML != null)
            {
                this._sourceXMLStream = new FileInputStream(this._sourceXML);
            }

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Do not resolve external entities in the source document.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            DocumentBuilder docBuilder = dbf.newDocumentBuilder();
            this._sourceDocument = docBuilder.parse(this._sourceXMLStream);

            Element root = this._sourceDocument.getDocumentElement();
            // Validation happens before any child is read, so an invalid document creates no
            // Application, Role or UserGroup objects.
            this.validateSourceDocument(root);
            NodeList nodes = root.getChildNodes();

            // Only direct children of the root are read, and unknown element names are ignored. A
            // repeated Role or UserGroup name replaces the earlier object but keeps its original
            // map position. A second Application element replaces the first.
            for (int i=0; i<nodes.getLength(); i++)
            {
                Node node = nodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element element = (Element)node;
                    String tagName = element.getTagName();
                    if (tagName.equals("Application")) //$NON-NLS-1$
                    {
                        this._application = Application.create(this);
                        this._application.loadFromXML(element);
                    }
                    else if (tagName.equals("Role")) //$NON-NLS-1$
                    {
                        Role role = Role.create(element, this);
                        this._roles.put(role.getName(), role);
                    }
                    else if (tagName.equals("UserGroup")) //$NON-NLS-1$
                    {
                        UserGroup group = UserGroup.create(element, this);
                        this._groups.put(group.getName(), group);
                    }
                    else if (tagName.equals("TypeGroup")) //$NON-NLS-1$
                    {
                        // The root type group is created only on the first TypeGroup or
                        // TypeDefinition. It stays null when there are none, and later steps test
                        // that null to skip type handling.
                        if (this._rootTypeGroup == null)
                        {
                            this._rootTypeGroup = TypeGroup.createRootTypeGroup(this);
                        }
                        TypeGroup.create(element, this._rootTypeGroup);
                    }
                    else if (tagName.equals("TypeDefinition")) //$NON-NLS-1$
                    {
                        if (this._rootTypeGroup == null)
                        {
                            this._rootTypeGroup = TypeGroup.createRootTypeGroup(this);
                        }
                        TypeDefinition.create(element, this._rootTypeGroup);
                    }
                }
            }
            if (this._sourceXML != null)
                this._logger.info(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.LoadedXML.fmt.log", //$NON-NLS-1$
                        this._sourceXML));
            else
                this._logger.info(RB.getStringResource(
                        "ApplicationMetadataUtility.LoadedXMLStream.log")); //$NON-NLS-1$

            if (this._application != null)
            {
                String productName = this._application.getProductName();
                // When the product name is empty, the application name is logged in its place.
                if (productName.length() == 0)
                    productName = this._application.getName();

                this._logger.info(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.Product.fmt.log", //$NON-NLS-1$
                        productName));
            }
        }
        catch (ParserConfigurationException e)
        {
            throw new AppMetaException(RB.getStringResource(
                    "ApplicationMetadataUtility.ParseSourceError.txt"), e); //$NON-NLS-1$
        }
        catch (IOException e)
        {
            throw new AppMetaException(RB.getStringResource(
                    "ApplicationMetadataUtility.SourceXMLError.txt"), e); //$NON-NLS-1$
        }
        catch (SAXException e)
        {
            throw new AppMetaException(RB.getStringResource(
                    "ApplicationMetadataUtility.ParseSourceError.txt"), e); //$NON-NLS-1$
        }
        finally
        {
            // The stream is closed even when it was supplied through setSourceXMLStream, so a
            // caller's stream is not usable after loading.
            if (this._sourceXMLStream != null)
            {
                try
                {
                    this._sourceXMLStream.close();
                    this._sourceXMLStream = null;
                }
                catch (IOException e)
                {
                    // Ignore error on close.
                }
            }
        }
    }

    private void validateSourceDocument(Element root) throws AppMetaException, IOException, SAXException
    {
        // On IBM Java runtimes, schema validation is skipped entirely and any document is accepted
        // unchecked.
        if (System.getProperty("java.vendor","").startsWith("IBM"))
            return;
        
        // Create and invoke the XML schema validator using the appropriate schema
        // for the specified namespace (or no namespace if none was specified).

        String xmlns = root.getNamespaceURI();
        String schemaName = null;

        // A document with no namespace is checked against appmeta.xsd. Otherwise the text after
        // the prefix picks the schema file. CURRENT_XML_NAMESPACE ends in "-9.3", so it maps to
        // "ApplicationMetadata-9.3.xsd", and the bare prefix maps to "ApplicationMetadata.xsd".
        if (xmlns == null || xmlns.length() == 0)
            schemaName = "appmeta.xsd"; //$NON-NLS-1$
        else if (!xmlns.startsWith(XML_NAMESPACE_PREFIX))
        {
            throw new AppMetaException(Message.format(RB.getResources(), 
                    "ApplicationMetadataUtility.InvalidXMLNamespace.fmt.log", //$NON-NLS-1$
                    xmlns));
        }
        else
        {
            // Handle the prefix text followed by an optional version number portion of the namespace.
            schemaName = "ApplicationMetadata" + //$NON-NLS-1$
                    xmlns.substring(XML_NAMESPACE_PREFIX.length())
                    + ".xsd"; //$NON-NLS-1$
        }
        // The schema is looked up as a resource beside this class. A namespace with the right
        // prefix but no matching .xsd is rejected as unsupported.
        URL schemaUrl = ApplicationMetadataUtility.class.getResource(schemaName);
        if (schemaUrl == null)
        {
            throw new AppMetaException(Message.format(RB.getResources(), 
                    "ApplicationMetadataUtility.UnsupportedXMLNamespace.fmt.log", //$NON-NLS-1$
                    xmlns));
        }

        SchemaFactory schemaFactory = 
                SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        Schema xmlSchema = schemaFactory.newSchema(schemaUrl);
        
        Validator validator = xmlSchema.newValidator();
        try {
            // This validates this._sourceDocument, not the root argument, so the field must be
            // assigned before this method is called.
            validator.validate(new DOMSource(this._sourceDocument));
        } catch (SAXException e) {
            if (xmlns == null || xmlns.length() == 0)
                this._logger.info(RB.getStringResource("ApplicationMetadataUtility.MissingXMLSchema.log"));
            throw new AppMetaException(RB.getStringResource(
                "ApplicationMetadataUtility.ParseSourceError.txt"), e); //$NON-NLS-1$
        }
    }

    private void generateLocProps() throws IOException
    {
        // Load the localizable properties from the data and write a locprop file.
        SectionedPropertyList resources = new SectionedPropertyList();
        PropertyList header = new PropertyList();
        header.addComment("Generated by ApplicationMetadataUtility"); //$NON-NLS-1$
        header.addProperty("Created", //$NON-NLS-1$
                DateFormat.getDateTimeInstance().format(new Date()));
        // The header section has an empty name and is added first, so it heads the file.
        resources.addSection("", header); //$NON-NLS-1$

        if (this._application != null)
            resources.addSection("Application", //$NON-NLS-1$
                    this._application.getLocalizableProperties());

        for (String name : this._roles.keySet())
        {
            // Section names must match those that localize() looks up: "Application", "Role: "
            // plus name, "UserGroup: " plus name, "TypeGroup: " plus path, and "Type: " plus type
            // name. Renaming one side breaks the other.
            resources.addSection("Role: " + name, //$NON-NLS-1$
                    this._roles.get(name).getLocalizableProperties());
        }

        for (String name : this._groups.keySet())
        {
            resources.addSection("UserGroup: " + name, //$NON-NLS-1$
                    this._groups.get(name).getLocalizableProperties());
        }

        // If there are any logical type definitions or groups, add their 
        // localizable properties to the file.
        if (this._rootTypeGroup != null)
        {
            for (TypeGroup group : this._rootTypeGroup.getGroups())
            {
                String sectionName = "TypeGroup: " + group.getPath(); //$NON-NLS-1$
                resources.addSection(sectionName, group.getLocalizableProperties());
            }

            for (TypeDefinition typeDef : this._rootTypeGroup.getDefinitions())
            {
                String sectionName = "Type: " + typeDef.getTypeName(); //$NON-NLS-1$
                resources.addSection(sectionName, typeDef.getLocalizableProperties());
            }
        }

        // Name the properties file the same as the XML source with .locprop suffix.
        int extOffset = this._sourceXML.lastIndexOf('.');
        String locpropFileName;
        if (extOffset <= 0)
            locpropFileName = this._sourceXML + ".locprop"; //$NON-NLS-1$
        else
            locpropFileName = this._sourceXML.substring(0, extOffset) + ".locprop"; //$NON-NLS-1$

        // FileWriter writes with the platform's default character encoding.
        Writer locpropFileWriter = new FileWriter(locpropFileName);
        resources.save(locpropFileWriter);
        locpropFileWriter.close();

        this._logger.info(Message.format(RB.getResources(),
                "ApplicationMetadataUtility.GeneratedLocprop.fmt.log", //$NON-NLS-1$
                locpropFileName));
    }

    private void localize() throws IOException
    {
        // Use the source XML name without its extension as the base name of the properties files.
        int extOffset = this._sourceXML.lastIndexOf('.');
        String baseFileName;
        if (extOffset <= 0)
            baseFileName = this._sourceXML;
        else
            baseFileName = this._sourceXML.substring(0, extOffset);
        File baseFile = new File(baseFileName);
        Map<Locale, SectionedPropertyMap> allProperties = 
                LocalizationUtil.getMultiLocaleProperties(this._logger, baseFile);

        Locale defaultLocale = LocalizationUtil.getDefaultLocale(allProperties.keySet());
        if (defaultLocale != null)
            this._logger.info(Message.format(RB.getResources(),
                    "ApplicationMetadataUtility.DefaultLocale.fmt.log", //$NON-NLS-1$
                    defaultLocale.toString()));
        else
            this._logger.info(Message.format(RB.getResources(),
                    "ApplicationMetadataUtility.NoDefaultLocale.fmt.log", //$NON-NLS-1$
                    Locale.getDefault().toString()));

        // This is null when no default locale's properties were found. Then only the Application's
        // other locales are applied, and Roles, UserGroups and types keep their XML values.
        SectionedPropertyMap defaultLocaleProperties = allProperties.get(defaultLocale);

        if (this._application != null)
        {
            // All locale assignments to the Application happen between beginLocalization and
            // endLocalization.
            this._application.beginLocalization();

            if (defaultLocaleProperties != null)
            {
                if (defaultLocaleProperties.containsSection("Application")) //$NON-NLS-1$
                    this._application.setLocalizableProperties(defaultLocaleProperties.getSection("Application") //$NON-NLS-1$
                        );
                else
                    this._logger.warn(RB.getStringResource(
                        "ApplicationMetadataUtility.MissingApplicationLocProp.log")); //$NON-NLS-1$
            }

            // Assign the loaded locale description string properties
            // to the objects (in locale-order).
            for (Locale locale : allProperties.keySet())
            {
                // The default locale was applied above without a locale argument, so it is skipped
                // here. Only the Application receives non-default locales.
                if (locale != defaultLocale)
                {
                    SectionedPropertyMap localeProperties = allProperties.get(locale);
                    if (localeProperties.containsSection("Application")) //$NON-NLS-1$
                        this._application.setLocalizableProperties(locale, 
                                localeProperties.getSection("Application") //$NON-NLS-1$
                                );
                }
            }

            this._application.endLocalization();
        }

        // Roles, UserGroups and types get the default locale only; other locales are not applied
        // to them.
        if (defaultLocaleProperties != null)
        {
            // Assign the default locale's translatable strings to any
            // TypeDefinition, TypeGroup, Role, or Group objects.
            for (String name : this._roles.keySet())
            {
                String sectionName = "Role: " + name;  //$NON-NLS-1$
                if (defaultLocaleProperties.containsSection(sectionName))
                    this._roles.get(name).setLocalizableProperties(
                            defaultLocaleProperties.getSection(sectionName));
                else
                    this._logger.warn(Message.format(RB.getResources(),
                            "ApplicationMetadataUtility.MissingRoleLocProp.fmt.log", //$NON-NLS-1$
                            name));
            }
    
            for (String name : this._groups.keySet())
            {
                String sectionName = "UserGroup: " + name; //$NON-NLS-1$
                if (defaultLocaleProperties.containsSection(sectionName))
                    this._groups.get(name).setLocalizableProperties(
                            defaultLocaleProperties.getSection(sectionName));
                else
                    this._logger.warn(Message.format(RB.getResources(),
                            "ApplicationMetadataUtility.MissingUserGroupLocProp.fmt.log", //$NON-NLS-1$
                            name));
            }
    
            if (this._rootTypeGroup != null)
            {
                for (TypeGroup group : this._rootTypeGroup.getGroups())
                {
                    String sectionName = "TypeGroup: " + group.getPath(); //$NON-NLS-1$
                    if (defaultLocaleProperties.containsSection(sectionName))
                        group.setLocalizableProperties(defaultLocaleProperties.getSection(sectionName));
                    else
                        this._logger.warn(Message.format(RB.getResources(),
                                "ApplicationMetadataUtility.MissingLocProp.fmt.log", //$NON-NLS-1$
                                sectionName));
                }
    
                for (TypeDefinition typeDef : this._rootTypeGroup.getDefinitions())
                {
                    String sectionName = "Type: " + typeDef.getTypeName(); //$NON-NLS-1$
                    if (defaultLocaleProperties.containsSection(sectionName))
                        typeDef.setLocalizableProperties(defaultLocaleProperties.getSection(sectionName));
                    else
                        this._logger.warn(Message.format(RB.getResources(),
                                "ApplicationMetadataUtility.MissingLocProp.fmt.log", //$NON-NLS-1$
                                sectionName));
                }
            }
        }
    }

    private void mergeMetadata() throws Exception
    {
        // All merges run against this child server and its object store, so they stay pending
        // until the flush below.
        OMIChildServer childServer = (OMIChildServer)_server.newChild(true);
        try
        {
        MdObjectStore store = childServer.getObjectStore();

        if (this._application != null)
        {
            // Without applicationId a new application is created; with one, the existing
            // application is updated.
            if (this._applicationId == null)
            {
                this._application.createNewApplication(childServer);
            }
            else
            {
                this._application.updateExistingApplication(childServer);
            }
        }
        else if ((this._applicationId != null) || (this._applicationName != null))
        {
            this._application = Application.create(this);
            this._application.loadFromMetadata(childServer);
        }

        // Groups are merged before roles, each in the order the XML listed them, since the maps
        // are LinkedHashMaps.
        for (String name : this._groups.keySet())
        {
            UserGroup group = this._groups.get(name);
            group.mergeToMetadata(store);
            group.addExternalReferences();
        }

        for (String name : this._roles.keySet())
        {
            Role role = this._roles.get(name);
            role.mergeToMetadata(store);
            role.addExternalReferences();
        }

        if (this._rootTypeGroup != null)
        {
            // Have each included LogicalTypeDefinition and LogicalTypeGroup
            // update itself in the metadata repository.
            this._rootTypeGroup.mergeToMetadata(childServer);
        }

        // This is evaluated before the flush below. It records whether the capability categories
        // object is new in this run, and only then is public execute denied on it.
        boolean newCapabilities = (this._application != null && this._application.getCapabilityCategories() != null && this._application.getCapabilityCategories().getJomaObject().isNewObject());
        
        int changed = store.getChangedObjects().size();
        int deleted = store.getDeletedObjects().size();
        if (!this._noExecute)
        {
            // With nothing changed or deleted, no flush is sent to the server and only a message
            // is logged.
            if (changed <= 0 && deleted <= 0)
            {
                this._logger.info(RB.getStringResource(
                        "ApplicationMetadataUtility.NoUpdates.log")); //$NON-NLS-1$
            }
            else
            {
                // All changes collected in the child server's object store are written here in one
                // flush. Before this point, nothing merged above has reached the server.
                childServer.flush();

                this._logger.info(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.Updated.fmt.log", //$NON-NLS-1$
                        Integer.valueOf(changed)));
                if (deleted > 0)
                {
                    this._logger.info(Message.format(RB.getResources(),
                            "ApplicationMetadataUtility.Deleted.fmt.log", //$NON-NLS-1$
                            Integer.valueOf(deleted)));
                }
            }
            
            if (newCapabilities) {
                MdOMRConnection connection = this._factory.getConnection();
                ISecurityAdmin iSecAdmin = 
                        connection.MakeISecurityAdminConnection(connection.getCMRHandle());
                
                this._application.getCapabilityCategories().denyPublicExecute(iSecAdmin);
            }
        }
        else
        {
            this._logger.info(Message.format(RB.getResources(),
                    "ApplicationMetadataUtility.WouldBeUpdated.fmt.log", //$NON-NLS-1$
                    Integer.valueOf(changed), Integer.valueOf(deleted)));
        }

        // Called whether or not noexecute is set. It uses this._application, which may still be
        // null when the XML had no Application element and neither id nor name was given.
        this.grantCapabilitiesToRoles();

        if (this._application != null)
        {
            // A newly created application gets its id only from the object after creation. A value
            // given with applicationId is left untouched.
            if (this._applicationId == null)
            {
                this._applicationId = this._application.getJomaObject().getId();
                this._logger.info("Application SoftwareComponent: " + this._applicationId); //$NON-NLS-1$
            }
        }

        }
        finally
        {
            childServer.close();
        }
    }

    private void grantCapabilitiesToRoles() throws MdException
    {
        ISecurityAdmin iSecAdmin = null;
        try
        {
            MdOMRConnection connection = this._factory.getConnection();
            // The security admin connection is opened once and shared by every role's grant.
            iSecAdmin = connection.MakeISecurityAdminConnection(connection.getCMRHandle());
        }
        catch (RemoteException e)
        {
            throw new UndeclaredThrowableException(e);
        }

        for (String name : this._roles.keySet())
        {
            this._roles.get(name).grantCapabilities(iSecAdmin, this._application);
        }
    }

    void loadFromMetadata() throws AppMetaException, MissingOptionException,
    MdException, ServiceException, IllegalStateException
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = dbf.newDocumentBuilder();
            this._sourceDocument = docBuilder.newDocument();
            Element root = this._sourceDocument.createElement("ApplicationMetadata"); //$NON-NLS-1$
            // Because the factory is not namespace aware, xmlns is a plain attribute. It still
            // appears in the output, so an extracted file is validated against the current schema
            // on a later import.
            root.setAttribute("xmlns", 					//$NON-NLS-1$
                    ApplicationMetadataUtility.CURRENT_XML_NAMESPACE);
            this._sourceDocument.appendChild(root);

            this._application = Application.create(this);
            // Extraction reads through the session's own server, not a child server, and writes
            // nothing back.
            this._application.loadFromMetadata(this.getOMIServer());
            this._logger.info(Message.format(RB.getResources(),
                    "ApplicationMetadataUtility.Product.fmt.log", //$NON-NLS-1$
                    this._application.getProductName()));
        }
        catch (ParserConfigurationException e)
        {
            throw new AppMetaException(RB.getStringResource(
                    "ApplicationMetadataUtility.ParseSourceError.txt"), //$NON-NLS-1$
                    e);
        }
    }

    void generateXML() throws AppMetaException
    {
        OutputStream stream = null;
        try
        {
            // A stream set by setExtractXMLStream wins; otherwise the file named by the single
            // command-line argument is overwritten.
            if (this._extractXMLStream != null)
                stream = this._extractXMLStream;
            else
                stream = new FileOutputStream(this._sourceXML);

            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");  //$NON-NLS-1$
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");  //$NON-NLS-1$
            transformer.setOutputProperty(OutputKeys.STANDALONE, "no");  //$NON-NLS-1$
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");  //$NON-NLS-1$
            // This is the Apache transformer key for indent width; transformers that do not know
            // it may ignore it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");  //$NON-NLS-1$//$NON-NLS-2$
            Source source = new DOMSource(this._sourceDocument);
            Result result = new StreamResult(stream);
            transformer.transform(source, result);

            if (this._sourceXML != null)
                this._logger.info(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.CreatedXML.fmt.log", //$NON-NLS-1$
                        this._sourceXML));
            else
                this._logger.info(RB.getStringResource(
                        "ApplicationMetadataUtility.CreatedXMLStream.log")); //$NON-NLS-1$
        }
        catch (IOException e)
        {
            throw new AppMetaException(RB.getStringResource(
                    "ApplicationMetadataUtility.SourceXMLError.txt"), //$NON-NLS-1$
                    e);
        }
        catch (TransformerException e)
        {
            throw new AppMetaException(RB.getStringResource(
                    "ApplicationMetadataUtility.SourceXMLError.txt"), //$NON-NLS-1$
                    e);
        }
        finally
        {
            // The output stream is closed even when the caller supplied it.
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    // Ignore error on close.
                }
            }
        }
    }

    /**
     * Creates a string representation of the XML for a Node (and its children).  The output
     * will omit whitespace nodes from the original XML document (basically removing any leading,
     * trailing, and separating text between XML tags).
     * @param node the Node to convert to XML
     * @return the String containing the XML
     * @throws TransformerFactoryConfigurationError
     * @throws TransformerException if there is an error converting the Node to XML.
     */
    String getEmbeddedXML(Node node) throws TransformerFactoryConfigurationError, TransformerException
    {
        // Remove whitespace nodes and namespaces (leaving other content intact).
        Node nodeCopy = node.cloneNode(true);
        // The work is done on a deep clone, so the source document keeps its whitespace and
        // namespaces for later readers.
        this.stripWhitespaceAndNamespace(nodeCopy);

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

        Source source = new DOMSource(nodeCopy);
        StringWriter writer = new StringWriter();
        Result result = new StreamResult(writer);
        transformer.transform(source, result);
        return writer.toString();
    }

    /**
     * Removes Text nodes that represent only whitespace from an XML Node object and renames
     * all Element nodes so that they have no namespace.  If a Text node is not whitespace,
     * or is the only node of its parent, it will be retained.
     * @param node the Node to be stripped of whitespace.
     */
    void stripWhitespaceAndNamespace(Node node)
    {
        // matches() tests the whole string, so empty text also counts as whitespace-only and is
        // removed.
        Pattern whitespaceOnly = Pattern.compile("\\s*");

        if (node.getNodeType() == Node.ELEMENT_NODE)
        {
            // Renaming to the empty namespace with the local name drops both the namespace URI and
            // any prefix, so the serialized XML carries no xmlns declarations.
            node.getOwnerDocument().renameNode(node, "", node.getLocalName());
        }

        NodeList list = node.getChildNodes();
        // A node with at most one child stops here. A lone text child is kept even when it is only
        // whitespace, and nothing below it is visited.
        if (list.getLength() <= 1)
            return;
        
        for (int i=0; i<list.getLength(); i++)
        {
            Node child = list.item(i);
            if (child.getNodeType() == Node.TEXT_NODE)
            {
                Matcher m = whitespaceOnly.matcher(child.getTextContent());
                if (m.matches())
                {
                    node.removeChild(child);
                    // The child list is live, so removing a child moves the next sibling into
                    // index i. Stepping back one keeps that sibling from being skipped.
                    i--;
                }
            }
            else if (child.getNodeType() == Node.ELEMENT_NODE)
            {
                this.stripWhitespaceAndNamespace(child);
            }
        }
    }

    /**
     * Creates a Folder in the metadata repository represented by the specified object server
     * object and given folder path.
     * @param server the OMIServer to which the folder is to be added.
     * @param folderPath the String containing the folder path
     * @return the FolderInterface instance of the existing or newly created Folder object.
     * @throws ServiceException if the folder could not be created.
     */
    FolderInterface makeFolder(OMIServer server, String folderPath) throws ServiceException
    {
        try
        {
            FolderInterface rootFolder = server.getRootFolder();
            PathUrl folderUrl = new PathUrl(rootFolder.getPathUrl(), folderPath);
            folderUrl.setType("Folder"); //$NON-NLS-1$

            // An existing folder is returned as is, so repeated calls for the same path create
            // nothing.
            FolderInterface folder = (FolderInterface)server.getObjectByPath(folderUrl);
            if (folder != null)
                return folder;

            // Break folder path into absolute path portion and folder name portion.
            Pattern pattern = Pattern.compile("^(/(.*?/)*)([^/]+)/?$");
            Matcher matcher = pattern.matcher(folderPath);
            if (!matcher.matches())
            {
                // IllegalArgumentException is not caught below, so it reaches the caller
                // unwrapped.
                throw new IllegalArgumentException(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.InvalidFolderPath.fmt.log", folderPath));
            }

            String parentFolderPath = matcher.group(1);
            String folderName       = matcher.group(3);

            // Get a reference to the parent folder (create as necessary).
            PathUrl parentFolderUrl = new PathUrl(rootFolder.getPathUrl(), parentFolderPath);
            FolderInterface parentFolder = (FolderInterface)server.getObjectByPath(parentFolderUrl);
            if (parentFolder == null)
                parentFolder = this.makeFolder(server, parentFolderPath);

            // Add the specified folder as a subfolder of the parent.
            folder = parentFolder.makeSubfolder(folderName);
            // makeSubfolder may return null. In that case nothing is logged and null is returned
            // to the caller.
            if (folder != null)
                this._logger.info(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.FolderCreated.fmt.log", folderPath));

            return folder;
        }
        catch (RemoteException e)
        {
            throw new UndeclaredThrowableException(e);
        }
    }

    String[] getNonblankArgs()
    {
        int nargs = 0;
        String[] args = this._commandLine.getArgs();

        for (int i=0; i<args.length; i++)
        {
            if (args[i] != null && args[i].length() > 0)
                nargs++;
        }

        // Two passes are made: one to count and one to copy. For example, {"a.xml", "", null}
        // becomes {"a.xml"}.
        String[] newArgs = new String[nargs];
        nargs = 0;
        for (int i=0; i<args.length; i++)
        {
            if (args[i] != null && args[i].length() > 0)
                newArgs[nargs++] = args[i];
        }

        return newArgs;
    }

    /**
     * parses the command-line arguments
     *
     * @param args the String array containing the command-line arguments
     * @exception ParseException if there are any problems encountered during parsing
     * of the command line
     */
    @Override
    protected void parse(String[] args) throws ParseException, MissingOptionException
    {
        // Let the driver parse the common options and if help was requested, then stop here.
        this._options = new Options();
        // Options must be replaced before the base parse, so it recognizes this utility's options
        // as well as the common ones.
        super.parse(args);
        // With help requested, the option checks and the source-file requirement are skipped.
        if (this._help)
            return;

        if (this._commandLine.hasOption(OPTION_APPLICATIONID))
            this.setApplicationId(this._commandLine.getOptionValue(OPTION_APPLICATIONID));

        if (this._commandLine.hasOption(OPTION_APPLICATIONNAME))
            this.setApplicationName(this._commandLine.getOptionValue(OPTION_APPLICATIONNAME));

        if (this._commandLine.hasOption(OPTION_FOLDER))
            this.setFolder(this._commandLine.getOptionValue(OPTION_FOLDER));

        this.setLocalize(this._commandLine.hasOption(OPTION_LOCALIZE));
        this.setLocprop(this._commandLine.hasOption(OPTION_LOCPROP));
        this.setNoExecute(this._commandLine.hasOption(OPTION_NOEXECUTE));
        this.setExtract(this._commandLine.hasOption(OPTION_EXTRACT));

        // The rejected pairs are locprop with localize, locprop with applicationId, extract with
        // localize, and extract with noexecute. Locprop with noexecute is allowed.
        if (this._locprop)
        {
            if (this._localize)
            {
                throw new ParseException(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.InvalidOptionCombo.fmt.txt", 
                        OPTION_LOCPROP, OPTION_LOCALIZE));
            }
            else if (this._applicationId != null)
            {
                throw new ParseException(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.InvalidOptionCombo.fmt.txt", 
                        OPTION_LOCPROP, OPTION_APPLICATIONID));
            }
        }
       
        if (this._extract)
        {
            if (this._localize)
            {
                throw new ParseException(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.InvalidOptionCombo.fmt.txt", 
                        OPTION_EXTRACT, OPTION_LOCALIZE));
            }
            else if (this._noExecute)
            {
                throw new ParseException(Message.format(RB.getResources(),
                        "ApplicationMetadataUtility.InvalidOptionCombo.fmt.txt",
                        OPTION_EXTRACT, OPTION_NOEXECUTE));
            }
        }

        String[] files = this.getNonblankArgs();
        // Exactly one non-blank positional argument is required. For import it is the source XML;
        // for extract it is the output file.
        if (files == null || files.length == 0)
            throw new ParseException(RB.getStringResource(
                    "ApplicationMetadataUtility.NoSourceFile.txt")); //$NON-NLS-1$

        if (files.length > 1)
            throw new ParseException(RB.getStringResource(
                    "ApplicationMetadataUtility.TooManySourceFiles.txt")); //$NON-NLS-1$

        this.setSourceXML(files[0]);
    }

    /**
     * The main method for the applicationmetadata command-line utility
     */
    public static void main(String[] args)
    {
        ApplicationMetadataUtility util = new ApplicationMetadataUtility();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtRuntimeExceptionHandler(true, ERROR));

        try
        {
            util.parse(args);
            // The help path returns without logCompletion and without System.exit, so the process
            // exits normally.
            if (util._help)
            {
                HelpFormatter help = new HelpFormatter();
                help.printHelp(80, getUsage(help),
                        RB.getStringResource("ApplicationMetadataUtility.Options.txt"), //$NON-NLS-1$
                        util._options, null);
                return;
            }

            util.execute();
        }
        catch (Exception e)
        {
            util.logException(e);
        }
        util.logCompletion();
        // The process exit code is the accumulated return code.
        System.exit(util.getReturnCode());
        
    }

    /**
     * The help argument is not used; the usage text comes from resources alone.
     */
    private static String getUsage(HelpFormatter help)
    {
        return RB.getStringResource("ApplicationMetadataUtility.HelpUsage.txt"); //$NON-NLS-1$
    }

    /**
     * Contains the options that the ApplicationMetadataUtility supports.
     */
    protected class Options extends BatchDriverOptions
    {
        /**
         * Version ID for serialization.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Initializes Options instance to support all the ApplicationMetadataUtility options.
         */
        public Options()
        {
            // The first three options take a value; the rest are flags whose presence alone sets
            // the matching field in parse.
            Option option = new Option(OPTION_APPLICATIONID, true, RB.getStringResource(
                "ApplicationMetadataUtility.ApplicationId.Desc.txt")); //$NON-NLS-1$
            option.setArgName(RB.getStringResource(
                    "ApplicationMetadataUtility.ApplicationId.ArgName.txt")); //$NON-NLS-1$
            this.addOption(option);
    
            option = new Option(OPTION_APPLICATIONNAME, true, RB.getStringResource(
                "ApplicationMetadataUtility.ApplicationName.Desc.txt")); //$NON-NLS-1$
            option.setArgName(RB.getStringResource(
                    "ApplicationMetadataUtility.ApplicationName.ArgName.txt")); //$NON-NLS-1$
            this.addOption(option);
    
            option = new Option(OPTION_FOLDER, true, RB.getStringResource(
                "ApplicationMetadataUtility.Folder.Desc.txt")); //$NON-NLS-1$
            option.setArgName(RB.getStringResource(
                    "ApplicationMetadataUtility.Folder.ArgName.txt")); //$NON-NLS-1$
            this.addOption(option);
        
            option = new Option(OPTION_LOCALIZE, RB.getStringResource(
                "ApplicationMetadataUtility.Localize.Desc.txt")); //$NON-NLS-1$
            this.addOption(option);

            option = new Option(OPTION_LOCPROP, RB.getStringResource(
                "ApplicationMetadataUtility.Locprop.Desc.txt")); //$NON-NLS-1$
            this.addOption(option);

            option = new Option(OPTION_NOEXECUTE, RB.getStringResource(
                "ApplicationMetadataUtility.Noexecute.Desc.txt")); //$NON-NLS-1$
            this.addOption(option);
            
            option = new Option(OPTION_EXTRACT, RB.getStringResource(
                "ApplicationMetadataUtility.Extract.Desc.txt")); //$NON-NLS-1$
            this.addOption(option);
        }
    }
}
