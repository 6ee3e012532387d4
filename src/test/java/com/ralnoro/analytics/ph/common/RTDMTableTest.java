/*
 * Tests RTDMTable sorting, cursor removal and value conversion on a four-row table whose payable
 * column mixes a long, a missing value, a numeric string and a double.
 */
package com.ralnoro.analytics.ph.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

import java.util.Arrays;

import org.junit.Test;

public class RTDMTableTest {
    private static RTDMTable table() {
        RTDMTable table = new RTDMTable();
        table.columnAdd("payable", DataTypes.FLOAT);
        table.columnAdd("issuedTo", DataTypes.STRING);
        table.rowAdd(Arrays.<Object>asList(2L, "b"));
        table.rowAdd(Arrays.<Object>asList(null, "c"));
        // Both 2L and "2" are expected to be stored as the FLOAT 2.0, so the column holds 2.0,
        // missing, 2.0, 1.5.
        table.rowAdd(Arrays.<Object>asList("2", "d"));
        table.rowAdd(Arrays.<Object>asList(1.5, "a"));
        return table;
    }

    @Test
    public void sortByClauseMissingFirstThenDescending() {
        RTDMTable table = table();
        // Column names match regardless of case. The missing payable sorts first, and the tie at
        // 2.0 is broken by issuedTo descending, which puts d before b.
        table.sort("PAYABLE asc, issuedto desc");
        assertEquals(Arrays.<Object>asList(null, 1.5, 2.0, 2.0), table.columnDataGetReference("payable"));
        assertEquals(Arrays.<Object>asList("c", "a", "d", "b"), table.columnDataGetReference("issuedTo"));
    }

    @Test
    public void cursorRemoveStepsBackSoNextReachesFollowingRow() {
        RTDMTable table = table();
        RTDMTable.Cursor cursor = table.currentCursor();
        assertTrue(cursor.first());
        // Removing the first row is expected to leave the cursor just before the former second
        // row, so next lands on the row for c.
        cursor.remove();
        assertTrue(cursor.next());
        assertEquals("c", cursor.current().columnDataGet("issuedto"));
        assertTrue(cursor.last());
        assertFalse(cursor.next());
        assertEquals(3, table.rowCount());
    }

    @Test
    public void valuesThatCannotBeConvertedAreRefused() {
        try {
            table().rowAdd(Arrays.<Object>asList("two", "e"));
            fail();
        } catch (RTDMException expected) {
        }
        try {
            // A Variable built with the flag true, the flag scores gets together with a list in
            // ExpressionLanguageTest, is expected to refuse the single value 5L.
            new Variable("v", DataTypes.INT, true).setValue(5L);
            fail();
        } catch (RTDMException expected) {
        }
    }
}
