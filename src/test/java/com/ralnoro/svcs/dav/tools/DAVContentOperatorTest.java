/*
 * Tests an upload and download round trip through DAVContentOperator against the store that
 * DAVTestStore builds. A local file is written, put into /Templates for locale en, and found under
 * the DAV root. It is then fetched into a separate folder and its bytes are compared. Each
 * transfer gets a new session from authenticate.
 */
package com.ralnoro.svcs.dav.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.svcs.authentication.client.AuthenticationServiceInterface;
import com.ralnoro.svcs.dav.DAVTestStore;
import com.ralnoro.svcs.dav.client.DAVContentServiceInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * DAVContentOperator, wired as main does, uploads a file into a language folder and downloads it
 * again.
 */
public class DAVContentOperatorTest extends DAVTestStore {
    /**
     * Each call loads a new Spring context, and getBean fails if the XML does not define these
     * bean names.
     */
    private DAVContentOperator operator() {
        ApplicationContext context = new ClassPathXmlApplicationContext("com/ralnoro/svcs/dav/dav-services.xml");
        DAVContentOperator dco = new DAVContentOperator();
        dco.setAuthenticationService((AuthenticationServiceInterface) context.getBean("authenticationService"));
        dco.setDAVService((DAVContentServiceInterface) context.getBean("davContentService"));
        return dco;
    }

    private File upload(DAVContentOperator dco) throws Exception {
        File local = new File(dir, "note.txt");
        Files.write(local.toPath(), "a note".getBytes("UTF-8"));
        // With locale en the file is expected under the en subfolder that DAVTestStore created,
        // not in /Templates itself.
        dco.putFile(dco.authenticate("davadmin", "secret1"), local.getPath(), "/Templates", new Locale("en"));
        return new File(davRoot, "dav/Templates/en/note.txt");
    }

    @Test
    public void uploadsAndDownloadsAFile() throws Exception {
        DAVContentOperator dco = operator();
        assertTrue(upload(dco).isFile());

        File dest = new File(dir, "out");
        // The destination folder is created first so the download has a folder to write into.
        dest.mkdir();
        dco.getFile(dco.authenticate("davadmin", "secret1"), "note.txt", "/Templates", dest.getPath(), new Locale("en"));
        // The text is decoded as UTF-8, the same encoding it was written with in upload, so "a
        // note" compares equal.
        assertEquals("a note", new String(Files.readAllBytes(new File(dest, "note.txt").toPath()), "UTF-8"));
    }
}
