/*
 * Tests the package's own Byte, which unqualified Byte names here: radix formatting matching
 * Integer, parsing bounded to a byte, reading a property with a fallback, and equality by value
 * and class.
 */
package thought.CocoFix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ByteTest {

    @Test
    void formatsLikeTheJavaIntegerInEveryRadix() {
        // Radixes run 2 to 36, and -128 is chosen because its magnitude does not fit in a byte.
        for (int radix = Character.MIN_RADIX; radix <= Character.MAX_RADIX; radix++)
            assertEquals(Integer.toString(-128, radix), Byte.toString(Byte.MIN_VALUE, radix), "radix " + radix);
        assertEquals("-128", Byte.toString(Byte.MIN_VALUE));
        // 45 is 2*16+13, so the sign comes first, then the lowercase digits 2 and d.
        assertEquals("-2d", Byte.toString((byte) -45, 16));
        assertEquals("45", Byte.toString((byte) 45));
        assertEquals("0", Byte.toString((byte) 0, 7));
    }

    @Test
    void parseRejectsWhatIsNoNumberOrLiesPastAByte() {
        assertEquals((byte) -128, Byte.parseInt("-128"));
        assertEquals((byte) 127, Byte.parseInt("127"));
        assertEquals((byte) -5, Byte.parseInt("-5"));
        assertThrows(NumberFormatException.class, () -> Byte.parseInt("200"));
        assertThrows(NumberFormatException.class, () -> Byte.parseInt("128"));
        assertThrows(NumberFormatException.class, () -> Byte.parseInt(""));
        // A leading plus sign counts as no number.
        assertThrows(NumberFormatException.class, () -> Byte.parseInt("+1"));
    }

    @Test
    void getByteReadsHexOctalAndDecimalPropertiesAndFallsBack() {
        String name = "thought.CocoFix.ByteTest.value";
        // Pairs of property text and expected value: 017 is octal 15, and the malformed 0x1g gives
        // the default 9.
        String[][] cases = { { "0x1f", "31" }, { "#7f", "127" }, { "017", "15" }, { "12", "12" }, { "0", "0" }, { "0x1g", "9" } };
        try {
            for (String[] c : cases) {
                System.setProperty(name, c[0]);
                assertEquals(Integer.parseInt(c[1]), Byte.getByte(name, (byte) 9).intValue(), c[0]);
            }
            System.clearProperty(name);
            assertEquals(9, Byte.getByte(name, (byte) 9).intValue());
            // The one-argument form gives null for a missing property.
            assertNull(Byte.getByte(name));
        } finally {
            // Clearing here too keeps a failed assertion from leaving the property set.
            System.clearProperty(name);
        }
    }

    @Test
    void equalsHoldsOnlyForTheSameValueOfThisClass() {
        assertEquals(new Byte((byte) 7), new Byte("7"));
        assertNotEquals(new Byte((byte) 7), new Byte((byte) 8));
        assertNotEquals(new Byte((byte) 7), java.lang.Byte.valueOf((byte) 7));
        assertNotEquals(new Byte((byte) 7), null);
    }
}
