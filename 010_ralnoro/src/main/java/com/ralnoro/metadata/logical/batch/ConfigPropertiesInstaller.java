package com.ralnoro.metadata.logical.batch;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.text.Message;

import java.rmi.RemoteException;
import java.util.List;

import org.apache.commons.cli.Option;

import org.apache.log4j.Logger;

/**
 * Reads the configuration properties of an installed product: the Property objects of the
 * SoftwareComponent whose ProductIdentifier is the product id. Batch tools take metadata paths
 * from them (for example the objects BatchDelete removes when a product is uninstalled).
 */
public class ConfigPropertiesInstaller {
    public static final String OPTION_PRODUCT_ID = "configProductID";
    public static final String OPTION_PRODUCT_KEY = "configProductKey";

    private final String _productID;
    private final MdFactory _factory;
    private final Logger _logger;

    public ConfigPropertiesInstaller(String productID, MdFactory factory, Logger logger) {
        _productID = productID;
        _factory = factory;
        _logger = logger;
    }

    public static Option getProductIDOption() {
        Option o = new Option(OPTION_PRODUCT_ID, true, RB.getStringResource("ConfigPropertiesInstaller.ProductID.Desc.txt"));
        o.setArgName("id");
        return o;
    }

    public static Option getProductKeyOption() {
        Option o = new Option(OPTION_PRODUCT_KEY, true, RB.getStringResource("ConfigPropertiesInstaller.ProductKey.Desc.txt"));
        o.setArgName("key");
        return o;
    }

    /**
     * Adds to outPaths the values of the product's properties whose names start with productKey
     * (all of them when it is null). Returns 0, or 4 when the product is not found.
     */
    public int loadConfigurationProperties(List<String> outPaths, String productKey) throws MdException, RemoteException {
        MdObjectStore store = _factory.createObjectStore();
        try {
            List<?> components = _factory.getOMIUtil().getMetadataObjectsSubset(store, "", "SoftwareComponent", 388,
                    "<XMLSelect search=\"SoftwareComponent[@ProductIdentifier='" + _productID.replace("'", "&apos;") + "']\"/>");
            if (components.isEmpty()) {
                _logger.warn(Message.format(RB.getResources(), "ConfigPropertiesInstaller.ProductNotFound.fmt.log", _productID));
                return BatchDriver.WARNING;
            }
            for (Object c : components)
                for (Object p : ((SoftwareComponent) c).getProperties()) {
                    Property property = (Property) p;
                    String name = property.getPropertyName() != null ? property.getPropertyName() : property.getName();
                    String value = property.getDefaultValue();
                    if (name != null && value != null && value.length() > 0 && (productKey == null || name.startsWith(productKey)))
                        outPaths.add(value);
                }
            return BatchDriver.SUCCESS;
        } finally {
            store.dispose();
        }
    }
}
