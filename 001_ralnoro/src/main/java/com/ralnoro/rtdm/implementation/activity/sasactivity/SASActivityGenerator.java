/*
 * Parses the text of a DS2 package with regular expressions and builds an activity definition from
 * it. The activity takes its name from the package unless one is given, keeps the full original
 * code, and always gets one JDBC connection resource requirement. Every method statement except
 * the constructor becomes an activity method. Its parameter list is split on top-level commas, and
 * each piece must match PARAMETER or generation fails. Parameter types go through dataType, which
 * also fails on any type it cannot map.
 */
package com.ralnoro.rtdm.implementation.activity.sasactivity;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.rtdm.implementation.activity.ActivityFactory;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a SAS activity from DS2 package code: the package is the activity, each method of it an
 * activity method whose parameters are its inputs, and whose in_out parameters its outputs.
 */
public class SASActivityGenerator {
	private static final Pattern PACKAGE = Pattern.compile("(?is)\\bpackage\\s+([\\w.\"]+)");
	/**
	 * The parameter list allows one level of nested parentheses, so a declaration such as
	 * decimal(10,2) does not end the list early.
	 */
	private static final Pattern METHOD = Pattern.compile("(?is)\\bmethod\\s+(\\w+)\\s*\\(((?:[^()]|\\([^)]*\\))*)\\)");
	/**
	 * Captures an optional in_out flag, the type, an optional length or precision in parentheses,
	 * the parameter name and optional array bounds in brackets, each in its own group.
	 */
	private static final Pattern PARAMETER = Pattern.compile("(?is)^\\s*(in_out\\s+)?(\\w+)(\\s*\\([^)]*\\))?\\s+(\\w+)(\\s*\\[[^\\]]*\\])?\\s*$");
	/** The resource requirement DS2Activity calls its connection through. */
	private static final String CONNECTION_REQUIREMENT = "connectionResource";

	/**
	 * @param activityName the activity's name, or null for the package's name
	 * @param ds2Code one DS2 package
	 */
	public static ActivityDefinition generateActivity(String activityName, String ds2Code) {
		if (ds2Code == null)
			throw new RTDMException("No DS2 code to generate an activity from.");
		// Block comments are blanked first so that package or method text inside them is not
		// matched. They are replaced with a space so that tokens on either side stay apart.
		String code = ds2Code.replaceAll("(?s)/\\*.*?\\*/", " ");
		Matcher p = PACKAGE.matcher(code);
		if (!p.find())
			throw new RTDMException("The DS2 code holds no package statement.");
		String packageName = p.group(1).replace("\"", "");
		// Quotes and any qualifying prefix are dropped. For example, "work"."scorer" becomes
		// work.scorer and then scorer, which is also the name the constructor check compares
		// against.
		packageName = packageName.substring(packageName.lastIndexOf('.') + 1);
		ObjectFactory of = new ObjectFactory();
		ActivityDefinition activity = of.createActivityDefinition();
		activity.setName(activityName != null ? activityName : packageName);
		activity.setJavaClassName(ActivityFactory.Type.SAS.getExecutableClassName());
		activity.setCode(ds2Code);
		ActivityResourceRequirementType requirement = of.createActivityResourceRequirementType();
		requirement.setName(CONNECTION_REQUIREMENT);
		requirement.setType(SystemResourceTypes.JDBC_CONNECTION_RESOURCE);
		activity.getActivityResourceRequirements().add(requirement);
		Matcher m = METHOD.matcher(code);
		while (m.find()) {
			// In DS2 a method named like its package is the constructor, and it is not exposed as
			// an activity method.
			if (m.group(1).equalsIgnoreCase(packageName))
				continue; // the package's constructor
			ActivityMethodDefinitionType method = of.createActivityMethodDefinitionType();
			method.setName(m.group(1));
			// Empty parentheses give no parameters. Without this check, splitting "" would yield
			// one blank piece that fails PARAMETER and throws.
			if (m.group(2).trim().length() > 0)
				for (String text : m.group(2).split(",(?![^(]*\\))")) {
					Matcher a = PARAMETER.matcher(text);
					if (!a.matches())
						throw new RTDMException("Cannot read parameter \"" + text.trim() + "\" of method " + m.group(1) + ".");
					ParameterDefinitionType parameter = of.createParameterDefinitionType();
					parameter.setName(a.group(4));
					parameter.setType(dataType(a.group(2)));
					// Only in_out parameters become outputs, and they are not also listed as
					// inputs.
					parameter.setArray(a.group(5) != null);
					(a.group(1) != null ? method.getOutputParameters() : method.getInputParameters()).add(parameter);
				}
			activity.getMethods().add(method);
		}
		return activity;
	}

	/**
	 * Matching is case-insensitive. Any name ending in char (char, varchar, nchar) is a string,
	 * and any name ending in int (int, bigint, smallint, tinyint) is an integer. A type with no
	 * counterpart aborts generation rather than dropping the parameter.
	 */
	private static DataTypes dataType(String ds2Type) {
		String t = ds2Type.toLowerCase(Locale.ROOT);
		if (t.endsWith("char"))
			return DataTypes.STRING;
		if (t.endsWith("int") || t.equals("integer"))
			return DataTypes.INT;
		if (t.equals("date") || t.equals("time") || t.equals("timestamp"))
			return DataTypes.DATETIME;
		if (t.equals("double") || t.equals("float") || t.equals("real") || t.equals("decimal") || t.equals("numeric"))
			return DataTypes.FLOAT;
		throw new RTDMException("DS2 type " + ds2Type + " has no counterpart among the activity parameter types.");
	}
}
