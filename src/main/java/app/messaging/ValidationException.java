/*
 * Checked exception that carries a message string.
 */
package app.messaging;

import java.util.Locale;

public final class ValidationException extends Exception {
    public ValidationException(String str) {
        super(str);
        if (str != null) {
            str.toLowerCase(Locale.US);
        }
    }
}
