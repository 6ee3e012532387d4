package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

/**
 * The type of an expression node. Scalars, their array forms (<code>_A</code>), tables, VOID for
 * statements and ANY where the type is known only at run time.
 */
public enum ParseTreeType
{
	BOOL, INT, FLOAT, STRING, DATE, TABLE, ANY, VOID, BOOL_A, INT_A, FLOAT_A, STRING_A, DATE_A, ANY_A;

	public boolean isArray()
	{
		return name().endsWith("_A");
	}

	/** The scalar type of an array type; a scalar type is its own element type. */
	public ParseTreeType elementType()
	{
		return isArray() ? valueOf(name().substring(0, name().length() - 2)) : this;
	}

	public boolean isInt()
	{
		return elementType() == INT;
	}

	public boolean isFloat()
	{
		return elementType() == FLOAT;
	}

	public boolean isBool()
	{
		return elementType() == BOOL;
	}

	public boolean isString()
	{
		return elementType() == STRING;
	}

	public boolean isDate()
	{
		return elementType() == DATE;
	}

	public boolean isAny()
	{
		return elementType() == ANY;
	}

	/** True for INT, FLOAT and BOOL, scalar or array: the types that convert to a number. */
	public boolean isNumeric()
	{
		return isInt() || isFloat() || isBool();
	}

	/**
	 * The scalar or array form of a type.
	 */
	public static ParseTreeType valueOf(ParseTreeType type, boolean isArray)
	{
		ParseTreeType element = type.elementType();
		if (!isArray || element == TABLE || element == VOID)
			return element;
		return valueOf(element.name() + "_A");
	}

	/**
	 * The variable type holding values of this type (arrays give their element's); null for
	 * ANY and VOID.
	 */
	public static DataTypes valueOf(ParseTreeType type)
	{
		switch (type.elementType())
		{
			case BOOL :
				return DataTypes.BOOLEAN;
			case INT :
				return DataTypes.INT;
			case FLOAT :
				return DataTypes.FLOAT;
			case STRING :
				return DataTypes.STRING;
			case DATE :
				return DataTypes.DATETIME;
			case TABLE :
				return DataTypes.TABLE;
			default :
				return null;
		}
	}

	/**
	 * The expression type of a variable of the given type.
	 */
	public static ParseTreeType valueOf(DataTypes type, boolean isArray)
	{
		ParseTreeType scalar;
		switch (type)
		{
			case BOOLEAN :
				scalar = BOOL;
				break;
			case INT :
				scalar = INT;
				break;
			case FLOAT :
				scalar = FLOAT;
				break;
			case STRING :
				scalar = STRING;
				break;
			case DATETIME :
				scalar = DATE;
				break;
			case TABLE :
				scalar = TABLE;
				break;
			default :
				scalar = ANY;
				break;
		}
		return valueOf(scalar, isArray);
	}
}
