/*
 * An immutable pair of a field name and a properties map; of builds one with no properties.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

/**
 * A field's name and its properties, keyed by annotation type.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        // Collections.emptyMap is read-only, so a descriptor built here can never gain properties.
        return new FieldDescriptor(name, Collections.emptyMap());
    }
}
