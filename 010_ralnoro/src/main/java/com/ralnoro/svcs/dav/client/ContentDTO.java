package com.ralnoro.svcs.dav.client;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * A piece of DAV content: the folder path, the file name, the kind and the bytes. Bytes given as a
 * stream are read when they are first asked for.
 */
public class ContentDTO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String path;
	private String fileName;
	private String type;
	private String docType;
	private ContentID typedId;
	private byte[] contents;
	private transient InputStream contentsStream;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** "file" or "folder". */
	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	public void setTypedId(ContentID typedId) {
		this.typedId = typedId;
	}

	public byte[] getContents() {
		if (contents == null && contentsStream != null) {
			try {
				contents = contentsStream.readAllBytes();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			contentsStream = null;
		}
		return contents;
	}

	public void setContents(byte[] contents) {
		this.contents = contents;
		this.contentsStream = null;
	}

	public void setContentsAsInputStream(InputStream in) {
		this.contents = null;
		this.contentsStream = in;
	}

	public InputStream getInputStream() {
		byte[] b = getContents();
		return b == null ? null : new ByteArrayInputStream(b);
	}
}
