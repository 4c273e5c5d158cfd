package thought.CocoFix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ByteTest {

    @Test
    void formatsLikeTheJavaIntegerInEveryRadix() {
        for (int radix = Character.MIN_RADIX; radix <= Character.MAX_RADIX; radix++)
            assertEquals(Integer.toString(-128, radix), Byte.toString(Byte.MIN_VALUE, radix), "radix " + radix);
        assertEquals("-128", Byte.toString(Byte.MIN_VALUE));
        assertEquals("-2d", Byte.toString((byte) -45, 16));
        assertEquals("45", Byte.toString((byte) 45));
        assertEquals("0", Byte.toString((byte) 0, 7));
    }
}
