/*
 * Gathers name-value pairs; add returns this, so calls can be chained.
 */
package encoding;

import java.util.LinkedHashMap;

/**
 * Collects encoded fields by name, in the order they are added.
 */
public final class EncoderContext {
    public final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    public final EncoderContext add(FieldDescriptor descriptor, Object value) {
        // A repeated name replaces the value but keeps its first position, as LinkedHashMap does.
        fields.put(descriptor.name, value);
        return this;
    }
}
