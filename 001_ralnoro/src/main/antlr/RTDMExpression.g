header {
package com.ralnoro.analytics.ph.common.exp;
}

/**
 * Syntax of the decision-flow expression language. The parser builds a plain syntax tree;
 * RTDMCompiler turns it into typed ParseTree nodes.
 */
class RTDMExpressionParser extends Parser;
options
	{
	k = 2;
	buildAST = true;
	defaultErrorHandler = false;
	}

tokens
	{
	STATEMENTS; BLOCK; ASSIGNMENT; CALL; METHOD_CALL; FIELD; INDEX; ARRAY; NEG; MISSING_VALUE;
	}

/** Statements, separated by semicolons. */
statements
	:	(SEMI!)* (statement (SEMI!)*)* EOF!
		{ #statements = #([STATEMENTS, "statements"], #statements); }
	;

/** One expression and nothing else. */
singleExpression
	:	expression EOF!
	;

statement
	:	lc:LCURLY^ {#lc.setType(BLOCK);} (statement (SEMI!)*)* RCURLY!
	|	"if"^ LPAREN! expression RPAREN! statement (options {greedy = true;} : (SEMI!)* "else"! statement)?
	|	"while"^ LPAREN! expression RPAREN! statement
	|	"var"^ IDENT ASSIGN! expression
	|	(postfixExpression ASSIGN) => postfixExpression a:ASSIGN^ {#a.setType(ASSIGNMENT);} expression
	|	expression
	;

expression
	:	andExpression (("or"^ | OR^) andExpression)*
	;

andExpression
	:	notExpression (("and"^ | AND^) notExpression)*
	;

notExpression
	:	("not"^ | NOT^) notExpression
	|	relationalExpression
	;

relationalExpression
	:	additiveExpression
		((ASSIGN^ | EQ^ | NE^ | LT^ | LE^ | GT^ | GE^
		| "eq"^ | "equals"^ | "ne"^ | "lt"^ | "le"^ | "gt"^ | "ge"^) additiveExpression)?
	;

additiveExpression
	:	multiplicativeExpression (options {greedy = true;} : (PLUS^ | MINUS^) multiplicativeExpression)*
	;

multiplicativeExpression
	:	powerExpression ((STAR^ | SLASH^ | PERCENT^) powerExpression)*
	;

powerExpression
	:	unaryExpression (POW^ powerExpression)?
	;

unaryExpression
	:	m:MINUS^ {#m.setType(NEG);} unaryExpression
	|	PLUS! unaryExpression
	|	postfixExpression
	;

postfixExpression
	:	primary
		(	options {greedy = true;}
		:	d:DOT^ {#d.setType(FIELD);} IDENT (options {greedy = true;} : LPAREN! arguments RPAREN! {#d.setType(METHOD_CALL);})?
		|	lb:LBRACK^ {#lb.setType(INDEX);} expression RBRACK!
		)*
	;

arguments
	:	(expression (COMMA! expression)*)?
	;

primary
	:	id:IDENT^ (options {greedy = true;} : LPAREN! arguments RPAREN! {#id.setType(CALL);})?
	|	"new"^ IDENT LPAREN! arguments RPAREN!
	|	ar:LBRACK^ {#ar.setType(ARRAY);} arguments RBRACK!
	|	LPAREN! expression RPAREN!
	|	INT_LIT
	|	FLOAT_LIT
	|	STRING_LIT
	|	DATE_LIT
	|	DATETIME_LIT
	|	TYPE_LIT
	|	"true"
	|	"false"
	|	mv:DOT {#mv.setType(MISSING_VALUE);}
	;


class RTDMExpressionLexer extends Lexer;
options
	{
	k = 3;
	charVocabulary = '\u0003'..'\uFFFE';
	testLiterals = false;
	caseSensitiveLiterals = false;
	}

WS
	:	(	' ' | '\t' | '\f'
		|	(options {generateAmbigWarnings = false;} : "\r\n" | '\r' | '\n') {newline();}
		)+
		{ $setType(Token.SKIP); }
	;

SL_COMMENT
	:	"//" (~('\n' | '\r'))* { $setType(Token.SKIP); }
	;

ML_COMMENT
	:	"/*"
		(	options {generateAmbigWarnings = false;}
		:	{ LA(2) != '/' }? '*'
		|	"\r\n" {newline();}
		|	'\r' {newline();}
		|	'\n' {newline();}
		|	~('*' | '\n' | '\r')
		)*
		"*/" { $setType(Token.SKIP); }
	;

IDENT
	options {testLiterals = true;}
	:	('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')*
	;

/** 12 is an INT_LIT, 1.5, .5 and 1e3 are FLOAT_LITs, a lone . is DOT. */
INT_LIT
	:	('0'..'9')+
		(	options {greedy = true;} : {LA(2) >= '0' && LA(2) <= '9'}? '.' ('0'..'9')+ {$setType(FLOAT_LIT);} )?
		(	options {greedy = true;} : EXPONENT {$setType(FLOAT_LIT);} )?
	|	'.' ( ('0'..'9')+ (options {greedy = true;} : EXPONENT)? {$setType(FLOAT_LIT);} | {$setType(DOT);} )
	;

protected EXPONENT
	:	('e' | 'E') ('+' | '-')? ('0'..'9')+
	;

protected FLOAT_LIT : ;
protected DOT : ;
protected DATE_LIT : ;
protected DATETIME_LIT : ;

/** 'text' or "text" (a doubled quote stands for one); 'text'd is a date, 'text'dt a date/time. */
STRING_LIT
	:	(	'\'' (options {greedy = true;} : "''" | ~('\'' | '\n' | '\r'))* '\''
		|	'"' (options {greedy = true;} : "\"\"" | ~('"' | '\n' | '\r'))* '"'
		)
		(	options {greedy = true;}
		:	('d' | 'D') {$setType(DATE_LIT);} (options {greedy = true;} : ('t' | 'T') {$setType(DATETIME_LIT);})?
		)?
	;

/** #INT#, #STRING#, ... */
TYPE_LIT
	:	'#' ('a'..'z' | 'A'..'Z' | '_')+ '#'
	;

LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
LCURLY : '{' ;
RCURLY : '}' ;
COMMA : ',' ;
SEMI : ';' ;
ASSIGN : '=' ;
EQ : "==" ;
NE : "!=" | "^=" ;
LTGT : "<>" {$setType(NE);} ;
LT : '<' ;
LE : "<=" ;
GT : '>' ;
GE : ">=" ;
NOT : '!' ;
AND : "&&" ;
OR : "||" ;
PLUS : '+' ;
MINUS : '-' ;
STAR : '*' ;
POW : "**" ;
SLASH : '/' ;
PERCENT : '%' ;
