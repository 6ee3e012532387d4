package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.promotion.ContentHelper;
import com.ralnoro.metadata.promotion.ImportOperationInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

class GeneralContentHelper extends ContentHelper {


	/**
	 * New Content Helper designed for RTD MGR 
	 *
	 * Reads the file contents from the import/export package and 
	 *  copies them to the output stream, logging any SBIP URLs found in XML content
	 */
	public GeneralContentHelper() {
		super();
	}
	
	/**
	 * Copies tempFile into oStream. Files that start with the XML declaration are read whole as
	 * UTF-8 text and written back; all other files are copied byte for byte. Both streams are
	 * closed on return, so the caller cannot write more to oStream.
	 */
	public void retrieveAndUpdateContentFromPackage(OutputStream oStream, File tempFile, ImportOperationInterface event) throws FileNotFoundException, IOException {
		_log.debug("retrieving content from " + tempFile.getName());
		_tempFiles.add(tempFile);
		BufferedInputStream iStream = new BufferedInputStream( new FileInputStream(tempFile) );
		try {
			boolean sbipUpdateNeeded = false;
			String startOfFile = null;
			int bytesRead = 0;

			// read the first 15 chars 
			final String fileTypeHeader = "<?xml version=\"";
			int count = fileTypeHeader.length(); 

			// The header bytes are consumed here. A short read, or -1 on an empty file, leaves
			// sbipUpdateNeeded false and sends the file down the byte-copy path.
			bytesRead = iStream.read(_dataBuffer, 0, count);
			if (bytesRead == count) {
				// look for the content check key	
				startOfFile = new String(_dataBuffer, 0, count, "UTF-8");
				// if we found the key then we should check the sbip information
				sbipUpdateNeeded = fileTypeHeader.equals(startOfFile);
			}
			
			if (sbipUpdateNeeded ) {
				String repname = event.getRepositoryName();
				
				List directoryOverrides = new ArrayList();		// retarget information; not populated
				
				StringBuffer buf = new StringBuffer();
				// The header was already read from the stream, so it must be put back in front of
				// the remaining text.
				buf.append(startOfFile);				
				InputStreamReader isr = new InputStreamReader(iStream, "UTF-8");	// assumes that the flow is encoded in UTF-8
				
				char[] charBuf = new char[MetadataConstants.COPYBUFFERSIZE];	// array to read bulk data into for output
				int charsRead = isr.read(charBuf);
				while (charsRead > 0) {
					// copy the data
					buf.append(charBuf, 0, charsRead);
					charsRead = isr.read(charBuf);
				}
				
				
				String oldUrl = null;
				// search for any URL's defined within the content
				int startIdx = buf.indexOf("\"SBIP://");		// open double quote is part of the startIdx string 
				// The URLs are only logged and buf is never changed. Searching again from
				// startIdx+1 always moves forward, so the loop ends.
				while (startIdx > -1) {
					int endIdx = startIdx+1;
					endIdx = buf.indexOf("\"", endIdx);	// detect the closing double quote of the URL
					if (endIdx > startIdx) {
						oldUrl = buf.substring(startIdx+1, endIdx);
						ConsoleLog.debug("old url = " + oldUrl);
						
					} else {
						ConsoleLog.debug("No closing quote found!");
					}
					startIdx = buf.indexOf("\"SBIP://", startIdx+1);		// open double quote is part of the startIdx string
				}
						
				// write the content out to the stream unchanged
				OutputStreamWriter osw = new OutputStreamWriter(oStream, "UTF-8");
				osw.write(buf.toString());
				osw.flush();
			}
			else {
				// This writes the header bytes already read before reading further. When bytesRead
				// is -1 (empty file), nothing is written.
				while (bytesRead > 0) {
					oStream.write(_dataBuffer, 0, bytesRead);
					bytesRead = iStream.read(_dataBuffer);
				}
			}
		} finally {
			if (iStream != null) {
				try { iStream.close(); } catch (IOException e) { }
			}
			// A failure to close the output is printed and rethrown, but a failure to close the
			// input is ignored.
			if (oStream != null) {
				try { 
					oStream.close(); 
				} catch (IOException e) { 
					e.printStackTrace();
					// rethrow so that the caller sees the close failure
					throw e; 
				}
			}
		}
	}
	
}
