/*
 * Tests KeyShortener's key mapping on JSON. shortenKeys swaps known short keys for long ones at
 * the top level and inside the object under "e7". It leaves unknown keys such as "zz" and "yy"
 * alone, and returns the very source object when "e7" holds no object. expandKey maps a long key
 * back to its short code and passes unknown keys through.
 */
package ads.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;

public class KeyShortenerTest {

    @Test
    public void shortenKeysGivesFullKeysAtBothLevels() throws Exception {
        JSONObject source = new JSONObject("{\"a\":1,\"zz\":2,\"e7\":{\"a5\":\"x\",\"yy\":3}}");

        JSONObject full = KeyShortener.shortenKeys(source);

        assertEquals(1, full.getInt("pyvpx_fgngr"));
        assertEquals(2, full.getInt("zz"));
        JSONObject nested = full.getJSONObject("rkgen");
        assertEquals("x", nested.getString("nq_vq"));
        assertEquals(3, nested.getInt("yy"));
    }

    @Test
    public void shortenKeysReturnsSourceWhenNestedValueIsNoObject() throws Exception {
        JSONObject source = new JSONObject("{\"a\":1,\"e7\":\"text\"}");

        assertSame(source, KeyShortener.shortenKeys(source));
    }

    @Test
    public void expandKeyGivesShortCodeOrPassesThrough() {
        assertEquals("f2", KeyShortener.expandKey("pybfr_fvmr"));
        assertEquals("unknown", KeyShortener.expandKey("unknown"));
    }
}
