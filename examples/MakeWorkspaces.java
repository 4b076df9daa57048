/*
 * Loads the designer properties, which makes the workspaces folder, and prints its path, exiting
 * with status 1 on failure.
 */
import org.ow2.orchestra.designer.processNavigator.UtilMakeWorkspaces;

/* Makes the workspaces folder and prints its path. */
public class MakeWorkspaces {

    public static void main(String[] args) throws Exception {
        try {
            // Must run first, since the path printed below comes from this load.
            UtilMakeWorkspaces.getOrchestraDesignerProperties();
        } catch (RuntimeException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        System.out.println(UtilMakeWorkspaces.getWorkspacesPath());
    }
}
