/*
 * Tests the expression language end to end. Each case compiles source against a shared variable
 * list and function table, runs it in a GMT context, and checks the values returned, the results
 * left in variables, the log output or the compile errors. setUp rebuilds the variables before
 * every test, so assignments made in one test do not reach another. The eval helper returns
 * missing values as null, while plain exec, used in the last test, throws on them.
 */
package com.ralnoro.analytics.ph.common.exp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.common.CaseInsensitiveSet;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.SemanticException;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Before;
import org.junit.Test;

public class ExpressionLanguageTest {
    private VariableList _vars;
    private FunctionTable _functions;

    @Before
    public void setUp() {
        _vars = VariableListLoader.createVariableList();
        VariableListLoader.add(_vars, new Variable("x", DataTypes.INT, false, 5L));
        // scores holds four values and one missing value, and the statistics test traces its
        // numbers over 4, 1, 3 and 10.
        VariableListLoader.add(_vars, new Variable("scores", DataTypes.FLOAT, true, Arrays.<Object>asList(4.0, 1.0, null, 3.0, 10.0)));
        VariableListLoader.add(_vars, new Variable("missingInt", DataTypes.INT, false));
        VariableListLoader.add(_vars, new Variable("t", DataTypes.TABLE, false));
        VariableListLoader.add(_vars, new Variable("devices", DataTypes.TABLE, false));
        VariableListLoader.add(_vars, new Variable("result", DataTypes.TABLE, false));
        VariableListLoader.add(_vars, new Variable("names", DataTypes.STRING, false));
        VariableListLoader.add(_vars, new Variable("count", DataTypes.INT, false));
        _functions = new FunctionTable();
    }

    private Object eval(String expression) {
        ParseTree tree = ParseTree.compileExpression(expression, new ParseTreeCompileContext(_vars, _functions), null);
        // execAndAllowNull returns null for a missing result, so tests can check that result with
        // assertNull.
        return ParseTree.execAndAllowNull(tree, new ParseTreeExecutionContext(_vars, _functions, "GMT", null));
    }

    private void run(String code) {
        ParseTree tree = ParseTree.compileStatements(code, new ParseTreeCompileContext(_vars, _functions));
        tree.exec(new ParseTreeExecutionContext(_vars, _functions, "GMT", null));
    }

    private SemanticException compileError(String code) {
        try {
            ParseTree.compileStatements(code, new ParseTreeCompileContext(_vars, _functions));
        } catch (SemanticException expected) {
            return expected;
        }
        fail("compiled: " + code);
        return null;
    }

    @Test
    public void numbersOperatorsAndConversions() {
        // x is 5, so 2 + 5 * 3 = 17 with the multiplication done first; 5 / 2 gives the float 2.5,
        // and toInt(2.8) truncates to 2.
        assertEquals(17L, eval("2 + x * 3"));
        assertEquals(2.5, eval("x / 2"));
        assertEquals(2L, eval("toInt(2.8)"));
        assertEquals(-16.3, eval("toFloat(' -16.3 ')"));
        assertEquals(false, eval("toBoolean('false')"));
        // The timestamp is read in the context's GMT zone: 2009-08-01 13:35:00 GMT is 1249133700
        // seconds after the epoch, shown here in milliseconds.
        assertEquals(1249133700000L, eval("toInt(ddtm('2009/08/01:13:35:00'))"));
        assertEquals("x=5", eval("'x=' + x"));
        // 5 eq 5 and not (5 > 7) are both true, and the test expects the clause on the missing
        // missingInt not to change the result.
        assertEquals(true, eval("x eq 5 and not (x > 7) or missingInt = 1"));
    }

    @Test
    public void statisticsOnArraysSkipMissingValues() {
        // Over 4, 1, 3 and 10 the sum is 18 and the mean 4.5; the sample variance is (0.25 + 12.25
        // + 2.25 + 30.25) / 3 = 15, and the median of 1, 3, 4, 10 is (3 + 4) / 2 = 3.5.
        assertEquals(18.0, eval("sum(scores)"));
        assertEquals(1.0, eval("min(scores)"));
        assertEquals(20.0, eval("max(scores, 20)"));
        assertEquals(4L, eval("n(scores)"));
        assertEquals(1L, eval("nmiss(scores)"));
        assertEquals(4.5, eval("mean(scores)"));
        assertEquals(15.0, eval("variance(scores)"));
        assertEquals(3.5, eval("median(scores)"));
        // ordinal counts the missing value as the smallest, so the third of ., 1, 3, 4, 10 is 3.
        assertEquals(3.0, eval("ordinal(3, scores)"));
        assertEquals(10.0, eval("largest(1, scores)"));
        assertEquals(1.3770607453181924, (Double) eval("skewness(scores)"), 1e-12);
        assertEquals(3.228, (Double) eval("kurtosis(1, 2, 3, 10)"), 1e-12);
        // When every argument is missing, sum gives a missing result.
        assertNull(eval("sum(., missingInt)"));
        assertEquals(0.0, eval("geomean(-1, 4)"));
    }

    @Test
    public void iqrOfASingleValueIsZero() {
        assertEquals(0.0, eval("iqr(7)"));
    }

    @Test
    public void skewnessOfTwoNonMissingValuesIsMissing() {
        assertNull(eval("skewness(1, 2, .)"));
    }

    @Test
    public void tableFunctionsBuildSelectSortJoinAndDelete() {
        // On t, the select keeps the rows with payable over 50000, N1 and N3, whose payables
        // 192062 and 83029 appear as column due. Sorting payable descending gives the order N1,
        // N3, N2, and the loop joins those names in that order.
        run("t = new table();\n"
                + "t.columnsAdd([['name', #STRING#], ['payable', #INT#], ['msrid', #INT#]]);\n"
                + "t.rowsAdd([['N1', 192062, 1], ['N2', 10302, 4], ['N3', 83029, 9]]);\n"
                + "result = t.select('name, payable:due', 't.payable gt 50000');\n"
                + "t.sort('payable desc');\n"
                + "names = '';\n"
                + "if (t.rowFirst()) { names = names + t.columnGet('name'); while (t.rowNext()) names = names + t.columnGet('name'); }\n"
                + "var d = new table(); columnsAdd(d, [['msrid', #INT#], ['target', #INT#]]); d.rowsAdd([[4, 15158], [9, 2053]]);\n"
                + "devices = t.innerJoin(d, '*, d.target', 'immediate_only(t.msrid eq d.msrid)');\n"
                + "t.delete('t.name equals \"N1\" or payable < 20000');\n"
                + "count = t.rowCount()");
        RTDMTable result = (RTDMTable) _vars.getReference("result").getValue();
        assertEquals(Arrays.<Object>asList(192062L, 83029L), result.columnDataGetReference("due"));
        assertEquals("N1N3N2", _vars.getReference("names").getValue());
        RTDMTable devices = (RTDMTable) _vars.getReference("devices").getValue();
        // The join walks t in its sorted order: N1's msrid 1 has no match, N3's 9 matches target
        // 2053, and N2's 4 matches 15158.
        assertEquals(Arrays.<Object>asList("N3", "N2"), devices.columnDataGetReference("name"));
        assertEquals(Arrays.<Object>asList(2053L, 15158L), devices.columnDataGetReference("target"));
        // The delete removes N1 by its name and N2 because 10302 < 20000, which leaves only N3.
        assertEquals(1L, _vars.getReference("count").getValue());
        // The added row's payable is the missing value ., which missing() reports as 1 once
        // rowLast makes that row current.
        run("t.rowsAdd([['N5', ., 5]]); t.rowLast()");
        assertEquals(1L, eval("missing(t.columnGet('payable'))"));
    }

    @Test
    public void printLogsToTheUserLoggerAtThePriorityGiven() {
        final List<String> lines = new ArrayList<String>();
        Logger logger = Logger.getLogger("ExpressionLanguageTest.user");
        // The logger's INFO level decides which print calls reach the collecting appender below.
        logger.setLevel(Level.INFO);
        logger.addAppender(new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                lines.add(event.getLevel() + " " + event.getMessage());
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }
        });
        ParseTree tree = ParseTree.compileStatements("print('WARN', 'x is ' + x); print('below the level')",
                new ParseTreeCompileContext(_vars, _functions));
        tree.exec(new ParseTreeExecutionContext(_vars, _functions, "GMT", logger));
        // Only the WARN line arrives; the one-argument print is expected to fall below INFO and be
        // dropped.
        assertEquals(Arrays.asList("WARN x is 5"), lines);
    }

    @Test
    public void codeActivityMethodsAreCalledAsUserDefinedFunctions() {
        VariableList in = VariableListLoader.createVariableList();
        VariableListLoader.add(in, new Variable("a", DataTypes.INT, false));
        VariableList out = VariableListLoader.createVariableList();
        VariableListLoader.add(out, new Variable("twice", DataTypes.INT, false));
        // Registers a user-defined function Calc.double with input a, output twice and body twice
        // = a * 2.
        _functions.add(new FunctionSignature("Calc", "double", in, out, "twice = a * 2"));
        // Used in an expression, the call returns its output, 5 * 2 = 10; used as a statement, the
        // extra argument count receives the output, 3 * 2 = 6.
        assertEquals(10L, eval("Calc.double(x)"));
        run("Calc.double(3, count)");
        assertEquals(6L, _vars.getReference("count").getValue());
        CaseInsensitiveSet calls = new CaseInsensitiveSet();
        // Only the Class.method calls are collected, not the table method rowCount; the set
        // ignores case, so calc.double matches Calc.double.
        ParseTree.getUserDefinedFunctionCalls("y = Calc.double(x) + Other.fn(t.rowCount())", calls, null);
        assertEquals(new CaseInsensitiveSet() {
            {
                add("calc.double");
                add("Other.fn");
            }
        }, calls);
    }

    @Test
    public void errorsCarryLineAndColumn() {
        SemanticException syntax = compileError("x = 1;\n  count = x +* 2");
        assertEquals(2, syntax.getLine());
        assertEquals(14, syntax.getColumn());
        SemanticException wrongType = compileError("count = sum(1, 'a')");
        // Column 16 is the opening quote of 'a', the argument that is not a number.
        assertEquals(16, wrongType.getColumn());
        assertTrue(wrongType.getMessage(), wrongType.getMessage().contains("must be a number"));
        SemanticException unknown = compileError("count = frobnicate(x)");
        assertEquals(9, unknown.getColumn());
        assertTrue(unknown.getMessage(), unknown.getMessage().contains("Unknown function 'frobnicate'"));
        SemanticException badPriority = compileError("print('LOUD', x)");
        // Column 7 points at the 'LOUD' argument, a priority that print refuses.
        assertEquals(7, badPriority.getColumn());
        try {
            ParseTree.compileExpressionForAssignmentNode("count", "t", _vars, _functions);
            fail();
        } catch (SemanticException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("a table cannot be assigned"));
        }
    }

    @Test(expected = NullValueEvaluationException.class)
    public void aMissingVariableIsAMissingValue() {
        // Unlike eval, this compiles with ParseTreeType.INT and runs with exec, where a missing
        // operand throws instead of giving null.
        ParseTree tree = ParseTree.compileExpression("missingInt + 1", new ParseTreeCompileContext(_vars, _functions), ParseTreeType.INT);
        tree.exec(new ParseTreeExecutionContext(_vars, _functions, "GMT", null));
    }
}
