/*
 * Stand-in for the platform's utility class (outside code that cannot be had): printf-style
 * templates whose conversions name a map key, "%(name)s", "%(amount).2f"; "%%" is a percent sign.
 */
package com.ralnoro.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("rawtypes")
public class SimpleTemplate {
    private static final Pattern CONVERSION = Pattern.compile("%%|%\\(([^)]*)\\)([-#+ 0,(]*\\d*(?:\\.\\d+)?[a-zA-Z])");

    private final String m_template;
    private final Map m_vars;

    public SimpleTemplate(String template, Map vars) {
        m_template = template;
        m_vars = vars;
    }

    /** The template with each conversion replaced by its formatted value; a missing key gives "". */
    public String format() {
        Matcher m = CONVERSION.matcher(m_template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String s;
            if (m.group(1) == null)
                s = "%";
            else {
                Object v = m_vars == null ? null : m_vars.get(m.group(1));
                s = v == null ? "" : String.format("%" + m.group(2), v);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(s));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
