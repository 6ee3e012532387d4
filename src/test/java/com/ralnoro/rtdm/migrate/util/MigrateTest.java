/*
 * Runs the Migrate command-line tool on small SAS activity programs written to a temporary folder,
 * then checks its console output and the DS2 package files left in the work directory. Each test
 * gets fresh code and work folders and a properties file that names the work directory, an
 * executable location and the package library. Paths that return normally run main in-process with
 * System.out captured. Paths that end in System.exit run in a child JVM whose exit code is
 * checked.
 */
package com.ralnoro.rtdm.migrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MigrateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * code holds the input programs, work is the migration directory that the properties name, and
     * props is the properties file.
     */
    private File code, work, props;

    @Before
    public void setUp() throws IOException {
        code = tmp.newFolder("code");
        work = tmp.newFolder("work");
        // Each program is a DATA _NULL_ step with a label line named like its file; offer's length
        // $ 32 later shows up as varchar(32).
        write(new File(code, "offer.sas"), "data _null_;\nlength offer $ 32;\noffer:\noffer = 'gold';\nreturn;\nrun;\n");
        write(new File(code, "bonus.sas"), "data _null_;\nlength bonus 8;\nbonus:\nbonus = 5;\nreturn;\nrun;\n");
        props = new File(tmp.getRoot(), "migrate.properties");
        // ds2.package.library=ds2lib is the name the package's conn= option must carry.
        write(props, "ds2.migrate.dir=" + work.getAbsolutePath() + "\nsas.exe.location=" + new File("stubs/sas/sas").getAbsolutePath()
                + "\nds2.package.library=ds2lib\n");
    }

    private static void write(File f, String text) throws IOException {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String run(String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on, so everything main prints reaches the buffer.
        System.setOut(new PrintStream(buf, true));
        try {
            Migrate.main(args);
        } finally {
            // Restored in finally, so a main that throws does not leave System.out captured for
            // later tests.
            System.setOut(old);
        }
        // Decoded with the platform's default charset, the same one the PrintStream wrote with.
        return buf.toString();
    }

    /** Runs main in its own JVM, for the paths that end in System.exit. */
    private static String fork(int expectedExit, String... args) throws Exception {
        // Four fixed slots (java binary, -cp, class path, main class) come before the tool's
        // arguments.
        String[] cmd = new String[args.length + 4];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "-cp";
        cmd[2] = System.getProperty("java.class.path");
        cmd[3] = Migrate.class.getName();
        System.arraycopy(args, 0, cmd, 4, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output, with stderr merged into it, is read in full before waitFor, so a full pipe
        // cannot block the child.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output serves as the failure message, so a wrong exit code shows what the tool
        // printed.
        assertEquals(out, expectedExit, p.waitFor());
        return out;
    }

    @Test
    public void migratesOneActivityIntoADs2Package() throws Exception {
        String out = run(new File(code, "offer.sas").getPath(), props.getPath());
        assertTrue(out, out.contains("File offer.sas successfully migrated."));
        // Without -k, only the finished package is left in the work directory.
        File[] left = work.listFiles();
        assertEquals(Arrays.toString(left), 1, left.length);
        String pkg = new String(Files.readAllBytes(left[0].toPath()), StandardCharsets.UTF_8);
        // The header names the library from the properties and names the package after the
        // program.
        assertTrue(pkg, pkg.startsWith("proc ds2 nolibs conn=\"ds2lib\";\npackage offer /overwrite=yes"));
        assertTrue(pkg, pkg.contains("dcl varchar(32) offer;") && pkg.contains("method sc_process_output(")
                && pkg.contains("method execute(") && pkg.contains("offer = 'gold';") && pkg.endsWith("endpackage;\nrun;quit;\n"));
    }

    @Test
    public void keepsTemporaryFilesAndMigratesLinkedPrograms() throws Exception {
        // The linker program links sc_score, offer, bonus, offer a second time, and gone, which
        // has no file.
        write(new File(code, "sc_programs.sas"), "data _null_;\n  link sc_score;\n  link offer;\n  link bonus;\n  link offer;\n  link gone;\nrun;\n");
        // -k keeps temporary files, and -f takes the code folder.
        String out = run("-k", "-f", code.getPath(), props.getPath());
        assertTrue(out, out.contains("File offer.sas successfully migrated.") && out.contains("File bonus.sas successfully migrated."));
        // gone is reported with where it was linked, and the translation command file is named.
        assertTrue(out, out.contains("Program gone, linked in") && out.contains("Translation command file:"));
        // 2 * 6 entries: six kept files for each of the two programs reported as migrated.
        assertEquals(2 * 6, work.list().length);
    }

    @Test
    public void endsAProgramWithoutItsLabel() throws Exception {
        // There is no "nolabel:" line, so migration stops with that message and nothing is
        // written.
        write(new File(code, "nolabel.sas"), "data _null_;\nx = 1;\nreturn;\nrun;\n");
        String out = run(new File(code, "nolabel.sas").getPath(), props.getPath());
        assertTrue(out, out.endsWith("The activity program has no label line with its name.\n"));
        assertEquals(0, work.list().length);
    }

    @Test
    public void reportsWhatTheInputLacks() throws Exception {
        // Has a label but no data _null_ line.
        write(new File(code, "broken.sas"), "broken:\nx = 1;\nreturn;\n");
        String out = run(new File(code, "broken.sas").getPath(), props.getPath());
        assertTrue(out, out.contains("ERROR: No DATA _NULL_ step found") && out.contains("See the log file"));
        assertTrue(out, !out.contains("successfully"));

        // Two dots in the file name.
        write(new File(code, "a.b.sas"), "");
        assertTrue(run(new File(code, "a.b.sas").getPath(), props.getPath()).contains("must have exactly one dot"));
        // The properties file does not exist.
        assertTrue(run(new File(code, "offer.sas").getPath(), "missing.properties").contains("missing.properties could not be read"));
        // Only one argument is given.
        assertTrue(run(props.getPath()).startsWith("Missing argument.\n\nUsage: Migrate"));
        // These two end in System.exit(1), so they run in a child JVM.
        assertTrue(fork(1, "-x", "a.sas", props.getPath()).startsWith("Unknown option: -x\n\nUsage: Migrate"));
        assertTrue(fork(1, "a.sas", "b.sas", props.getPath()).startsWith("Illegal number of arguments."));
    }
}
