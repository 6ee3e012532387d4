package com.ralnoro.rtdm.smartobj.impl;

/**
 * The product's names as the metadata server knows them: the application folder under
 * /System/Applications, and below it the folder of this version, whose name is also the product
 * named in capability checks and the parent of every repository folder.
 */
public final class SASDSVersion {
    public static final String APPLICATION_FOLDER_NAME = "SAS Decision Services";
    public static final String PRODUCT_NAME = "Decision Services 5.5";

    private SASDSVersion() {
    }
}
