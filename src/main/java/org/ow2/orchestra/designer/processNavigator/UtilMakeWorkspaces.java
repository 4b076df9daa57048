package org.ow2.orchestra.designer.processNavigator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.ow2.orchestra.util.Misc;
import org.ow2.util.substitution.engine.DefaultSubstitutionEngine;
import org.ow2.util.substitution.resolver.PropertiesResolver;

public class UtilMakeWorkspaces {

    /* The path of the workspaces */
    private static String workspacesPath = null;

    /*
     * makes the workspaces if they don't exist; the path of the workspaces is
     * read from conf/orchestra.properties, or from orchestra.properties on the
     * classpath if it isn't defined there
     */
    public static void getOrchestraDesignerProperties() throws IOException {
        InputStream inputStream = null;
        File file = null;
        String tempWorkspaces = null;
        try {
            file = new File("conf/orchestra.properties");
            // lire le fichier orchestra.properties
            Properties properties = new Properties();

            // lire d'abord le fichier orchestra.properties dans le dossier
            // conf
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                properties.load(inputStream);
                tempWorkspaces = properties.getProperty("orchestra.designer.workspaces");
            }

            // sinon on va lire la propriete chemin des
            // workspaces a partir du classpath
            if (tempWorkspaces == null || !file.exists()) {
                // The classpath file is read when conf/orchestra.properties is absent or lacks the
                // workspaces key, so a value in the conf file takes precedence.
                Misc.close(inputStream);
                inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
                        "orchestra.properties");
                if (inputStream != null) {
                    properties.load(inputStream);
                }
                tempWorkspaces = properties.getProperty("orchestra.designer.workspaces");
                if (tempWorkspaces == null) {
                    throw new RuntimeException("workspaces not defined");
                }
            }

            /*
             * traiter la substitution des proprietes si elle sont dans le
             * chemin des workspaces
             */
            PropertiesResolver pr = new PropertiesResolver(System.getProperties());
            DefaultSubstitutionEngine dse = new DefaultSubstitutionEngine();
            dse.setResolver(pr);
            // Placeholders in the configured path are resolved against JVM system properties, not
            // against orchestra.properties.
            workspacesPath = dse.substitute(tempWorkspaces);
            // creer le dossier des workspaces
            File projectsWorkspaces = new File(workspacesPath);
            if (!projectsWorkspaces.exists()) {// au cas ou le project
                // workspaces n'existe pas on va le
                // creer
                if (!projectsWorkspaces.mkdirs()) {
                    throw new RuntimeException("impossibility to make the workspaces in " + workspacesPath
                            + "; path defined is incorrect ");
                }
            }
            // Checked even when the directory already existed, so a read-only workspaces directory
            // is rejected too.
            if (!projectsWorkspaces.canWrite()) {
                throw new RuntimeException("the directory \" " + workspacesPath + "  \"is no writable");
            }
        } finally {
            Misc.close(inputStream);
        }
    }

    /**
     * Returns null until getOrchestraDesignerProperties has completed without an exception.
     */
    public static String getWorkspacesPath() {
        return workspacesPath;
    }
}
