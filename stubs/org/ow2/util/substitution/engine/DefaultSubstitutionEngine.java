// Stand-in for the outside substitution library, which is not taken here: replaces each ${name} by the
// resolver's value; a name with no value is left as written.
package org.ow2.util.substitution.engine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ow2.util.substitution.resolver.PropertiesResolver;

public class DefaultSubstitutionEngine {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)}");

    private PropertiesResolver resolver;

    public void setResolver(PropertiesResolver resolver) {
        this.resolver = resolver;
    }

    public String substitute(String text) {
        return PLACEHOLDER.matcher(text).replaceAll(m -> {
            String value = resolver.resolve(m.group(1));
            return Matcher.quoteReplacement(value == null ? m.group() : value);
        });
    }
}
