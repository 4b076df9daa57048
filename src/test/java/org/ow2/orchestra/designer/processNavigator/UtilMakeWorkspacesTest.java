/*
 * Checks where getOrchestraDesignerProperties takes the workspaces path from: a
 * conf/orchestra.properties file in the working directory wins, a file without the key falls back
 * to the classpath default, and no source at all throws. It also checks that a folder that can't
 * be made throws. Before each test, user.home points at a temporary folder, and after each test it
 * is restored and the conf file is deleted.
 */
package org.ow2.orchestra.designer.processNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilMakeWorkspacesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * This path is relative, so it resolves against the working directory, where the loader reads
     * the conf file.
     */
    private final File conf = new File("conf");
    /**
     * This is captured at construction, before pointHomeAtTemp runs, so restore can put the real
     * home back.
     */
    private final String home = System.getProperty("user.home");
    private String classpathWorkspaces;

    @Before
    public void pointHomeAtTemp() {
        System.setProperty("user.home", temp.getRoot().getPath());
        // This is the expected result whenever the classpath default applies, because ${user.home}
        // now resolves to the temp root.
        classpathWorkspaces = temp.getRoot().getPath() + "/orchestra-workspaces";
    }

    @After
    public void restore() {
        System.setProperty("user.home", home);
        // The file goes first because File.delete leaves a non-empty directory in place.
        new File(conf, "orchestra.properties").delete();
        conf.delete();
    }

    private void writeConf(String line) throws Exception {
        conf.mkdirs();
        Files.writeString(new File(conf, "orchestra.properties").toPath(), line + "\n");
    }

    /* no conf file: the shipped ${user.home} path is resolved from the system property and made */
    @Test
    public void makesWorkspacesFromClasspath() throws Exception {
        UtilMakeWorkspaces.getOrchestraDesignerProperties();
        assertEquals(classpathWorkspaces, UtilMakeWorkspaces.getWorkspacesPath());
        assertTrue(new File(classpathWorkspaces).isDirectory());
    }

    @Test
    public void confFileWinsOrFallsBackWithoutKey() throws Exception {
        String own = temp.getRoot().getPath() + "/own";
        writeConf("orchestra.designer.workspaces=" + own);
        UtilMakeWorkspaces.getOrchestraDesignerProperties();
        assertEquals(own, UtilMakeWorkspaces.getWorkspacesPath());

        writeConf("other=x");
        UtilMakeWorkspaces.getOrchestraDesignerProperties();
        assertEquals(classpathWorkspaces, UtilMakeWorkspaces.getWorkspacesPath());

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // A loader with no URLs and a null parent sees no application resources, so the keyless
        // conf file leaves no source at all.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], null));
        try {
            assertEquals("workspaces not defined", assertThrows(RuntimeException.class,
                    UtilMakeWorkspaces::getOrchestraDesignerProperties).getMessage());
        } finally {
            // This is done in finally so a failed assertion can't leave later tests with the empty
            // loader.
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    @Test
    public void folderThatCantBeMadeThrows() throws Exception {
        // With a regular file as the parent, the ws directory can never be created.
        File plain = temp.newFile("plain");
        writeConf("orchestra.designer.workspaces=" + plain + "/ws");
        RuntimeException e = assertThrows(RuntimeException.class,
                UtilMakeWorkspaces::getOrchestraDesignerProperties);
        assertTrue(e.getMessage().startsWith("impossibility to make the workspaces in " + plain + "/ws"));
    }
}
