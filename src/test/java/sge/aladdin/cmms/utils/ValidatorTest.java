/*
 * Pins Validator.isNullEmpty: null, empty and whitespace-only strings count as empty, while text
 * with content, even the literal word null, does not.
 */
package sge.aladdin.cmms.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void nullEmptyAndBlankAreEmptyButTheTextNullIsNot() {
        assertTrue(Validator.isNullEmpty(null));
        assertTrue(Validator.isNullEmpty(""));
        assertTrue(Validator.isNullEmpty(" \t\n"));
        assertFalse(Validator.isNullEmpty(" a "));
        assertFalse(Validator.isNullEmpty("null"));
    }
}
