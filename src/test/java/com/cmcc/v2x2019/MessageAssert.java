/*
 * Recursively compares an expected message with an actual one. Null must stay null, and byte
 * arrays must match by content. Lists must match in size and then element by element. Instances of
 * com.cmcc. classes other than enums are compared by each public instance field, and anything else
 * by equals. Each level appends to a path string, such as .rtes[0].eventPos, which becomes the
 * message of whichever assertion fails.
 */
package com.cmcc.v2x2019;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Compares two message objects by their public fields, all the way down.
 */
public class MessageAssert {

    public static void assertSameValues(Object expected, Object actual) {
        assertSameValues("", expected, actual);
    }

    private static void assertSameValues(String path, Object expected, Object actual) {
        if (expected == null) {
            assertNull(path, actual);
        } else if (expected instanceof byte[]) {
            assertArrayEquals(path, (byte[]) expected, (byte[]) actual);
        } else if (expected instanceof List) {
            List<?> e = (List<?>) expected;
            List<?> a = (List<?>) actual;
            assertNotNull(path, a);
            assertEquals(path + ".size", e.size(), a.size());
            for (int i = 0; i < e.size(); i++) {
                assertSameValues(path + "[" + i + "]", e.get(i), a.get(i));
            }
        } else if (expected.getClass().getName().startsWith("com.cmcc.") && !expected.getClass().isEnum()) {
            assertNotNull(path, actual);
            // Checked before any field is read, so f.get(actual) never meets an object of a
            // different class.
            assertEquals(path, expected.getClass(), actual.getClass());
            for (Field f : expected.getClass().getFields()) {
                // Static fields are skipped, since they hold nothing that belongs to one message.
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    assertSameValues(path + "." + f.getName(), f.get(expected), f.get(actual));
                } catch (IllegalAccessException ex) {
                    throw new AssertionError(ex);
                }
            }
        } else {
            assertEquals(path, expected, actual);
        }
    }
}
