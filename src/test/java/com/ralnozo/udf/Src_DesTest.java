/*
 * Feeds dollar-separated segments to Src_Des.evaluate, expecting load names chained as A@B$,
 * ascending by trailing number, ending at END; null or blank input yields null.
 */
package com.ralnozo.udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Src_DesTest {
    private final Src_Des udf = new Src_Des();

    @Test
    public void twoLoadsGiveChain() {
        assertEquals("A@B$B@END$", udf.evaluate("load_A_IOS_0@0.23_100$st_none_h@0.26_101$load_B_IOS_0@0.13_102"));
    }

    @Test
    public void nullAndBlankGiveNull() {
        assertNull(udf.evaluate(null));
        assertNull(udf.evaluate("  "));
    }

    @Test
    public void sortsByLoadTime() {
        assertEquals("A@B$B@END$", udf.evaluate("load_B_IOS_0@0.1_200$load_A_IOS_0@0.1_100"));
    }

    @Test
    public void tieDropsSearch() {
        // With equal trailing numbers, the search segment is dropped whichever side of A it sits.
        assertEquals("A@B$B@END$", udf.evaluate("load_search_IOS_0@0.1_100$load_A_IOS_0@0.1_100$load_B_IOS_0@0.1_200"));
        assertEquals("A@B$B@END$", udf.evaluate("load_A_IOS_0@0.1_100$load_search_IOS_0@0.1_100$load_B_IOS_0@0.1_200"));
    }

    @Test
    public void timeWithoutUnderscoreGivesEmpty() {
        // A missing underscore in one time part empties the whole result instead of giving a
        // partial chain.
        assertEquals("", udf.evaluate("load_A_IOS_0@0.1_100$load_B_IOS_0@0.45"));
    }

    @Test
    public void loadWithoutTimeEndsScan() {
        // The load without an @ part stops the scan, so C is left out despite its smaller number
        // 50.
        assertEquals("A@END$", udf.evaluate("load_A_IOS_0@0.1_100$load_B_IOS_0$load_C_IOS_0@0.1_50"));
    }

    @Test
    public void shortSegmentEndsScan() {
        // A short segment such as res stops the scan the same way.
        assertEquals("A@END$", udf.evaluate("load_A_IOS_0@0.1_100$res$load_C_IOS_0@0.1_50"));
    }
}
