package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.exp.ParseTreeExecutionContext;
import com.ralnoro.analytics.ph.common.exp.ParseTreeType;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.rtdm.implementation.activity.ActivityExecutionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of WhereClauseRTDM that uses ? syntax instead of literals in the where clause.
 * <p>Uses token-based logic, to avoid the complexity of a parser.
 *
 */
public class WhereClauseJDBC extends WhereClauseRTDM {
    /**
     * Where clause used in preparing statements, with RTDM expressions and date literals replaced by ?.
     */
    private String _parameterizedStatement;

    /**
     * The expressions for each ? in the parameterized statement.
     */
    private List<ParseTree> _parameterExpressions = new ArrayList<ParseTree>();

    /**
     * Ctor
     *
     * @param context The activity execution context. Used in determining the default library, and for looking up variable types.
     * @param tableName The name of the table used in this where clause.
     * @param originalStatement The original where clause statement.
     */
    public WhereClauseJDBC(ActivityExecutionContext context, String tableName, String originalStatement) {
        super(context, tableName, originalStatement);
        createParameterizedStatement();
    }

    /**
     * Ctor
     *
     * @param symbolTable The symbol table used for looking up variable types.
     * @param tableName The name of the table used in this where clause.
     * @param originalStatement The original where clause statement.
     */
    public WhereClauseJDBC(SymbolTable symbolTable, String tableName, String originalStatement) {
        super(symbolTable, tableName, originalStatement);
        createParameterizedStatement();
    }

    /**
     * @return The parameterized SQL statement.
     */
    public String getParameterizedStatement() {
        return _parameterizedStatement;
    }

    /**
     * @return The list of parse trees corresponding to each parameter in the parameterized statement.
     */
    public List<ParseTree> getParameterExpressions() {
        return _parameterExpressions;
    }

    /**
     * Converts the original where clause into a parameterized SQL statement, replacing RTDM expressions and date
     * literals with ? and mapping the comparison operators and missing values to SQL.
     */
    private void createParameterizedStatement() {

        // Statements of the form ":ENDOB eq '31DEC2007'dt" should be changed
        // to "? = ?" and the expression and date value queued behind each "?"
        // Statements of the form "One.PatientDemographic.DOB eq '31DEC2007'dt" should be changed
        // to "One.PatientDemographic.DOB = ?" and the date value queued behind "?"
        StringBuffer newStatement = new StringBuffer();
        // Each token is handled once and the loop index advances at the bottom; the missing-value
        // swap instead uses continue to reprocess the same position.
        List<String> allTokens = tokenize(_originalStatement);
        int ndx = 0;
        String token;
        while (ndx < allTokens.size()) {
            token = allTokens.get(ndx);
            // Tokens are joined with single spaces, so the original spacing is not kept.
            if (0 != newStatement.length()) {
                newStatement.append(" ");
            }
            // A token beginning with ':' is an RTDM expression. The returned count skips its
            // argument tokens, so the increment below lands after the closing parenthesis.
            if (token.charAt(0) == ':') {
                ndx += scanForRTDMExpression(newStatement, allTokens, token, ndx);
            } else if (token.equalsIgnoreCase(".")) {
                String operator = testNextToken(allTokens, ndx);
                if ("EQ".equalsIgnoreCase(operator) || "NE".equalsIgnoreCase(operator)) {
                    String otherOperand = testNextToken(allTokens, ndx + 1);
                    if (".".equals(otherOperand)) {
                        // Both operands are missing values; the operator then yields IS NULL or IS NOT NULL.
                        newStatement.append("NULL");
                    } else if (null != otherOperand) {
                        // Swap the . with the operand after EQ or NE, then reprocess from the current position
                        allTokens.set(ndx, allTokens.get(ndx + 2));
                        allTokens.set(ndx + 2, token);
                        continue;
                    }
                } else {
                    // A standalone . is a missing value. Map this to "NULL".
                    newStatement.append("NULL");
                }
            } else if (token.endsWith("'dt") || token.endsWith("'d")) {
                // Date literals ending in 'dt or 'd become ? parameters compiled as DATE values,
                // so they are bound through JDBC instead of being written into the SQL.
                newStatement.append("?");
                _parameterExpressions.add(ParseTree.compileExpression(token, _parserCompileContext, ParseTreeType.DATE));
            } else if (token.equalsIgnoreCase("EQ")) {
                // A comparison with the missing value "." has to become IS NULL, because "= NULL"
                // is never true in SQL. ndx++ consumes the ".".
                if (".".equals(testNextToken(allTokens, ndx))) {
                    newStatement.append("IS NULL");
                    ndx++;
                } else {
                    newStatement.append("=");
                }
            } else if (token.equalsIgnoreCase("NE")) {
                if (".".equals(testNextToken(allTokens, ndx))) {
                    newStatement.append("IS NOT NULL");
                    ndx++;
                } else {
                    newStatement.append("!=");
                }
            } else if (token.equalsIgnoreCase("LT")) {
                newStatement.append("<");
            } else if (token.equalsIgnoreCase("LE")) {
                newStatement.append("<=");
            } else if (token.equalsIgnoreCase("GT")) {
                newStatement.append(">");
            } else if (token.equalsIgnoreCase("GE")) {
                newStatement.append(">=");
            } else {
                newStatement.append(token);
            }
            ndx++;
        }
        _parameterizedStatement = newStatement.toString();
    }

    /**
     * Replaces an RTDM expression (a token starting with ':', optionally followed by a parenthesized argument list)
     * with ? and queues the compiled expression as a parameter.
     *
     * @param newStatement The statement so far.
     * @param allTokens The list of parsed tokens.
     * @param startToken The token starting the expression, including the leading ':'.
     * @param startNdx The index of the start token.
     * @return The number of tokens after the start token which belong to the expression.
     */
    public int scanForRTDMExpression(StringBuffer newStatement, List<String> allTokens, String startToken, int startNdx) {
        int curNdx = startNdx;
        // The leading ':' is dropped. The rest, plus any argument tokens, is compiled as one
        // expression, and its parameter is queued in the same order as the ? markers.
        StringBuffer expr = new StringBuffer(startToken.substring(1));
        newStatement.append("?");

        String curToken = testNextToken(allTokens, curNdx);
        if (null != curToken && curToken.equals("(")) {
          // Function being called. Add to RTDM expression as substitution var.
          expr.append(curToken);
          curNdx++;  // Move to the opening parenthesis.
          curNdx++;  // Move to the first token after the opening parenthesis.
          // Counts unclosed parentheses; the loop stops right after the matching ")". For example,
          // ":F ( a , ( b ) )" collects "F(a,(b))".
          int nestingLevel = 1; // Keeps track of how many "(s we have seen.
          while (curNdx < allTokens.size() && nestingLevel > 0) {
            curToken = allTokens.get(curNdx);
            expr.append(curToken);
            if (curToken.equals("(")) {
              ++nestingLevel;
            } else if (curToken.equals(")")) {
              --nestingLevel;
            }
            curNdx++;
          }
          // Point back at the closing parenthesis; the caller advances past it.
          curNdx--;
        }

        _parameterExpressions.add(ParseTree.compileExpression(expr.toString(), _parserCompileContext, null));
        // Example: start at index 3 with "( a )" at 4..6, which returns 3. With no argument list
        // it returns 0.
        return curNdx - startNdx;
    }

    /**
     * Executes all expressions in the list to determine the parameter values to be used in a prepared JDBC statement.
     *
     * @param cxt The context to use for executing the expressions; if null, a default context is used.
     * @return The evaluated parameter values and their respective types.
     */
    public List<Value> evaluateParameters(ParseTreeExecutionContext cxt) {
        if (null == cxt) {
            // With no context, expressions are evaluated against an empty variable list and a new
            // function table, using the GMT time zone.
            cxt = new ParseTreeExecutionContext(VariableListLoader.createVariableList(), new FunctionTable(), "GMT", _logger);
        }
        List<Value> parameterValues = new ArrayList<Value>();
        for (ParseTree exp : _parameterExpressions) {
            Object value = ParseTree.execAndAllowNull(exp, cxt);
            // Each value is paired with its expression's data type. The list order matches the ?
            // markers in the parameterized statement.
            parameterValues.add(new Value(value, ParseTreeType.valueOf(exp.getDataType())));
        }
        return parameterValues;
    }
}
