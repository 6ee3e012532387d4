/*
 * Stand-in for the platform's prompt framework (outside code that cannot be had). A prompt
 * definition is kept as its XML; its localizable texts are the DisplayName and Desc attributes of
 * the elements that have a Name, and texts for other locales are kept as
 * <LocalizedText Locale=".." DisplayName=".." Desc=".."/> children of those elements.
 */
package com.ralnoro.prompts;

import com.ralnoro.storage.editableproperties.MultiLocaleProperties;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;
import com.ralnoro.util.xmlpersist.PersistenceInterface;
import com.ralnoro.util.xmlpersist.PromptsReadingContext;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PromptUtil {
    private static final String[] TEXTS = { "DisplayName", "Desc" };
    private static final String LOCALIZED = "LocalizedText";

    public static Object newObjectFromXML(Reader reader, Object owner, PromptsReadingContext context) throws SAXException, IOException, ParserConfigurationException {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return new PromptModel(f.newDocumentBuilder().parse(new InputSource(reader)));
    }

    private static final class PromptModel implements MultiLocaleProperties, PersistenceInterface {
        private final Document m_doc;

        PromptModel(Document doc) {
            m_doc = doc;
        }

        public Document toDocument() {
            return m_doc;
        }

        private List<Element> named() {
            List<Element> l = new ArrayList<Element>();
            NodeList all = m_doc.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                if (e.hasAttribute("Name") && !LOCALIZED.equals(e.getTagName()))
                    l.add(e);
            }
            return l;
        }

        private Element localized(Element e, Locale locale, boolean create) {
            NodeList kids = e.getChildNodes();
            for (int i = 0; i < kids.getLength(); i++)
                if (kids.item(i) instanceof Element && LOCALIZED.equals(((Element) kids.item(i)).getTagName())
                        && locale.toLanguageTag().equals(((Element) kids.item(i)).getAttribute("Locale")))
                    return (Element) kids.item(i);
            if (!create)
                return null;
            Element l = m_doc.createElement(LOCALIZED);
            l.setAttribute("Locale", locale.toLanguageTag());
            e.appendChild(l);
            return l;
        }

        private PropertyList texts(Locale locale) {
            PropertyList list = new PropertyList();
            for (Element e : named()) {
                Element source = locale == null ? e : localized(e, locale, false);
                PropertyList p = new PropertyList();
                for (String t : TEXTS)
                    if (source != null && source.hasAttribute(t))
                        p.addProperty(t, source.getAttribute(t));
                list.addProperty(e.getAttribute("Name"), p);
            }
            return list;
        }

        private void setTexts(Locale locale, PropertyMap values) {
            for (Element e : named()) {
                PropertyMap p = values.getNestedProperties(e.getAttribute("Name"));
                if (p == null)
                    continue;
                Element target = locale == null ? e : localized(e, locale, true);
                for (String t : TEXTS)
                    if (p.containsProperty(t))
                        target.setAttribute(t, p.getProperty(t));
            }
        }

        public PropertyList getLocalizableProperties() {
            return texts(null);
        }

        public void setLocalizableProperties(PropertyMap values) {
            setTexts(null, values);
        }

        public void beginLocalization() {
        }

        public void endLocalization() {
        }

        public Collection<Locale> getLocales() {
            Set<Locale> s = new LinkedHashSet<Locale>();
            NodeList l = m_doc.getElementsByTagName(LOCALIZED);
            for (int i = 0; i < l.getLength(); i++)
                s.add(Locale.forLanguageTag(((Element) l.item(i)).getAttribute("Locale")));
            return s;
        }

        public PropertyList getLocalizableProperties(Locale locale) {
            return texts(locale);
        }

        public void setLocalizableProperties(Locale locale, PropertyMap values) {
            setTexts(locale, values);
        }
    }
}
