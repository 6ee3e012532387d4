/*
 * Stand-in for the platform's editable-properties library (outside code that cannot be had): the
 * localization files of a base name, "<base>.locprop" for the default locale and
 * "<base>_<locale>.locprop" for the others.
 */
package com.ralnoro.storage.editableproperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class LocalizationUtil {
    private static final String EXTENSION = ".locprop";

    /** Every readable localization file of the base; the un-suffixed one is for the default locale. */
    public static Map<Locale, SectionedPropertyMap> getMultiLocaleProperties(Logger logger, File base) throws IOException {
        Map<Locale, SectionedPropertyMap> result = new LinkedHashMap<Locale, SectionedPropertyMap>();
        File dir = base.getAbsoluteFile().getParentFile();
        String name = base.getName();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return result;
        for (File f : files) {
            String n = f.getName();
            if (!n.startsWith(name) || !n.endsWith(EXTENSION))
                continue;
            String middle = n.substring(name.length(), n.length() - EXTENSION.length());
            Locale locale;
            if (middle.length() == 0)
                locale = Locale.getDefault();
            else if (middle.startsWith("_"))
                locale = Locale.forLanguageTag(middle.substring(1).replace('_', '-'));
            else
                continue;
            try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                result.put(locale, new SectionedPropertyMap(r));
            }
            if (logger != null)
                logger.debug("Read localization file " + f);
        }
        return result;
    }

    /** The default locale when it has a file, else null. */
    public static Locale getDefaultLocale(Set<Locale> locales) {
        return locales.contains(Locale.getDefault()) ? Locale.getDefault() : null;
    }
}
