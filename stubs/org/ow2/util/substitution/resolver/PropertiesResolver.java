// Stand-in for the outside substitution library, which is not taken here: resolves names from a Properties.
package org.ow2.util.substitution.resolver;

import java.util.Properties;

public class PropertiesResolver {

    private final Properties properties;

    public PropertiesResolver(Properties properties) {
        this.properties = properties;
    }

    public String resolve(String name) {
        return properties.getProperty(name);
    }
}
