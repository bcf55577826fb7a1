package app.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A direct message's ratchet header as it goes on the wire (Header.toJson through the JSON
 * builder names), read back with the real parser.
 */
public class HeaderJsonTest {
    @Test
    public void countersAreNumbersAndMissingKeysAreLeftOut() {
        String json = new Header("ab01", 3, 7, "ik1", null, "spk1", null).toJson();
        x4.y_2 parsed = (x4.y_2) x4.c_2.d.e(json);

        assertEquals("ab01", ((x4.D_2) parsed.get("dh")).a());
        assertTrue(((x4.D_2) parsed.get("dh")).c());
        assertEquals("3", ((x4.D_2) parsed.get("pn")).a());
        assertFalse(((x4.D_2) parsed.get("pn")).c());
        assertEquals("7", ((x4.D_2) parsed.get("n")).a());
        assertEquals("ik1", ((x4.D_2) parsed.get("ik")).a());
        assertEquals("spk1", ((x4.D_2) parsed.get("spk")).a());
        assertFalse(parsed.containsKey("ek"));
        assertFalse(parsed.containsKey("kem"));
        assertEquals(5, parsed.size());
    }
}
