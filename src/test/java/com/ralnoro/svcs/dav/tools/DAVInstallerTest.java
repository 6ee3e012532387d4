package com.ralnoro.svcs.dav.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnoro.svcs.dav.DAVTestStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * DAVInstaller, wired by its Spring context as main does, installs a template set into DAV and
 * uninstalls it; a missing local template fails the run.
 */
public class DAVInstallerTest extends DAVTestStore {
    // the key of a template entry is a local file name, also used as the DAV file name
    private final File template = new File("DAVInstallerTest-welcome.txt");

    @After
    public void removeTemplate() {
        template.delete();
    }

    private DAVInstaller installer() {
        return (DAVInstaller) new FileSystemXmlApplicationContext("classpath:com/ralnoro/svcs/dav/tools/DAVInstaller.xml").getBean("davInstaller");
    }

    private String config(String entries) throws Exception {
        File f = new File(dir, "templates.properties");
        try (FileWriter w = new FileWriter(f)) {
            w.write(entries);
        }
        return f.getPath();
    }

    @Test
    public void installsAndUninstallsATemplateSet() throws Exception {
        Files.write(template.toPath(), "Hello %(name)s".getBytes("UTF-8"));
        String config = config(template.getName() + "=/Templates/en\n.folder.fr=/Templates/fr\n");
        File installed = new File(davRoot, "dav/Templates/en/" + template.getName());
        File folder = new File(davRoot, "dav/Templates/fr");

        installer().install(config, false);
        assertEquals("Hello %(name)s", new String(Files.readAllBytes(installed.toPath()), "UTF-8"));
        assertTrue(folder.isDirectory());

        installer().install(config, true);
        assertFalse(installed.exists());
        assertFalse(folder.exists());
    }

    @Test(expected = FileNotFoundException.class)
    public void missingTemplateFileFails() throws Exception {
        installer().install(config(template.getName() + "=/Templates/en\n"), false);
    }
}
