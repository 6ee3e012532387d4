package com.ralnoro.svcs.template.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralnoro.svcs.dav.DAVTestStore;
import com.ralnoro.svcs.template.client.TemplateServiceInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The template service reads a template from DAV through DavTemplateDAO (falling back from en_US to
 * en) and fills it; a template DAV does not have gives null.
 */
public class TemplateServiceTest extends DAVTestStore {
    private TemplateServiceInterface service() {
        return (TemplateServiceInterface) new ClassPathXmlApplicationContext("com/ralnoro/svcs/template/template-services.xml").getBean("templateService");
    }

    @Test
    public void fillsATemplateFromDAV() throws Exception {
        File en = new File(davRoot, "dav/Templates/en");
        en.mkdirs();
        Files.write(new File(en, "welcome.txt").toPath(), "Hello %(name)s".getBytes("UTF-8"));
        assertEquals("Hello Ann", service().applyTemplate("/Templates", "welcome", "txt", Locale.US, Collections.singletonMap("name", "Ann")));
    }

    @Test
    public void missingTemplateIsNull() {
        assertNull(service().getTemplate("/Templates", "nothing", "txt", Locale.US));
    }
}
