package proto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a proto field. Its values travel as a ProtoFieldImpl in a FieldDescriptor's properties.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
}
