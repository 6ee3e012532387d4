/*
 * Checks that unmarshalling truncated XML through RTDMJaxbContext's unmarshaller ends in an
 * RTDMException rather than some other exception type.
 */
package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.RTDMException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class RTDMJaxbContextTest {
    private final RTDMJaxbContext _context = new RTDMJaxbContext();

    @Test(expected = RTDMException.class)
    public void badXmlGivesRTDMException() {
        _context.getUnmarshaller().unmarshal(new ByteArrayInputStream("<FlowDefinition".getBytes(StandardCharsets.UTF_8)));
    }
}
