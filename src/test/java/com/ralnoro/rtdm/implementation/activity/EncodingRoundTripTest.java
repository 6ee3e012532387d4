/*
 * Checks that arrays and tables survive encoding and decoding. The ds2 test goes through the
 * string forms of Array_and_Table_Encoding, and the sds test through the request and response
 * forms of SDSEncoding. Both tests compare tables through contents.
 */
package com.ralnoro.rtdm.implementation.activity;

import static org.junit.Assert.assertEquals;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.util.SASDateTime;
import com.ralnoro.rtdm.implementation.activity.sasactivity.SDSEncoding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * An array and a table go out through the DS2 and the SDS string encodings and come back equal.
 */
public class EncodingRoundTripTest {
    private static RTDMTable table(boolean withNull) {
        RTDMTable table = new RTDMTable();
        table.columnAdd("name", DataTypes.STRING);
        table.columnAdd("n", DataTypes.INT);
        table.columnAdd("x", DataTypes.FLOAT);
        table.columnAdd("ok", DataTypes.BOOLEAN);
        table.columnAdd("at", DataTypes.DATETIME);
        // The string holds |, ^ and a backslash to check that these characters come back intact.
        // The datetimes are made from seconds through SASDateTime, and one of them is fractional.
        table.rowAdd(Arrays.<Object>asList("a|b^c\\d", 1L, 2.5, true, SASDateTime.convertSASTimeToCalendarTime(1.9e9)));
        // withNull puts a null in the FLOAT column; the SDS test builds the table with 0.0 there
        // instead.
        table.rowAdd(Arrays.<Object>asList("e", -7L, withNull ? null : 0.0, false, SASDateTime.convertSASTimeToCalendarTime(0.5)));
        return table;
    }

    /**
     * Lists the column list in its string form, then each row's data in cursor order, so both the
     * columns and the row order take part in the comparison.
     */
    private static List<Object> contents(RTDMTable table) {
        List<Object> retVal = new ArrayList<Object>();
        retVal.add(table.getColumns().toString());
        RTDMTable.Cursor cursor = table.cursor();
        while (cursor.next())
            retVal.add(cursor.current().columnDataGet());
        return retVal;
    }

    @Test
    public void ds2Encoding() {
        List<Object> array = Arrays.<Object>asList("x|y", null, "\\");
        String encoded = Array_and_Table_Encoding.encodeArrayStr(new Variable("arr", DataTypes.STRING, true, array));
        assertEquals(array, Array_and_Table_Encoding.decodeArrayStr(encoded));

        RTDMTable table = table(true);
        encoded = Array_and_Table_Encoding.encodeTableStr(new Variable("tab", DataTypes.TABLE, false, table));
        assertEquals(contents(table), contents(Array_and_Table_Encoding.decodeTableStr(encoded)));
    }

    @Test
    public void sdsEncoding() {
        VariableList in = VariableListLoader.createVariableList();
        VariableListLoader.add(in, new Variable("arr", DataTypes.FLOAT, true, Arrays.<Object>asList(1.5, -2.0)));
        VariableListLoader.add(in, new Variable("tab", DataTypes.TABLE, false, table(false)));
        // The copy keeps the variable definitions, but its values are cleared, so the asserted
        // values can only come from decode.
        VariableList out = VariableListLoader.copyVariableList(in);
        out.setValue("arr", null);
        out.setValue("tab", null);

        // With no outputs the request ends with the output count "0^"; what precedes it is the
        // variable part of a response, after a return code and a message.
        String request = SDSEncoding.encode(in, VariableListLoader.createVariableList());
        SDSEncoding.decode("0^^" + request.substring(0, request.length() - 2), out);

        // The float array comes back as a list equal element by element to 1.5 and -2.0.
        assertEquals(in.getReference("arr").getValue(), out.getReference("arr").getValue());
        assertEquals(contents((RTDMTable) in.getReference("tab").getValue()), contents((RTDMTable) out.getReference("tab").getValue()));
    }
}
