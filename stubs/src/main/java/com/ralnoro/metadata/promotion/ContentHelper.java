/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Moves content between a package's temporary files and the target; keeps the files to delete. */
@SuppressWarnings("rawtypes")
public class ContentHelper {
    protected Log _log = new Log4JLog(ContentHelper.class);
    protected List _tempFiles = new ArrayList();
    protected byte[] _dataBuffer = new byte[8192];

    public ContentHelper() {
    }

    public void deleteTemporaryFiles() {
        for (Object f : _tempFiles)
            ((File) f).delete();
        _tempFiles.clear();
    }

    /** Copies the content of the temporary file to the target stream. */
    @SuppressWarnings("unchecked")
    public void retrieveAndUpdateContentFromPackage(OutputStream out, File tempFile, ImportOperationInterface operation) throws FileNotFoundException, IOException {
        _tempFiles.add(tempFile);
        try (InputStream in = Files.newInputStream(tempFile.toPath()); OutputStream o = out) {
            int n;
            while ((n = in.read(_dataBuffer)) > 0)
                o.write(_dataBuffer, 0, n);
        }
    }
}
