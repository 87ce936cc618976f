/*
 * Checks that CmriMessageFrame renders the same XML from three inputs: a MapData frame object, an
 * input stream of its encoded bytes, and the byte array itself.
 */
package com.cmcc.v2x2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cmri.CmriMessageFrame;

import com.cmcc.Utils.MessageFrameProcesser;
import com.cmcc.v2x2019.csae.MapData;
import com.cmcc.v2x2019.csae.MessageFrame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlTest {

    @Test
    public void aFrameAndItsEncodedBytesRenderAsTheSameXml() {
        // Two nodes make an intermediate form of more than 1024 bytes.
        MapData map = MapTest.map(2);
        CmriMessageFrame frame = new CmriMessageFrame();
        byte[] xml = new byte[65536];
        int length = frame.toXML(MessageFrame.mapFrame(map), xml);
        // The XML must exceed 2048 bytes, twice the 1024 named above for the intermediate form.
        assertTrue("length " + length, length > 1024 * 2);
        String text = new String(xml, 0, length, StandardCharsets.UTF_8);

        byte[] encoded = MessageFrameProcesser.encode(map);
        // The root element's length attribute must equal the byte count from
        // MessageFrameProcesser.encode.
        assertTrue(text, text.startsWith("<MessageFrame length=\"" + encoded.length + "\">"));
        assertTrue(text, text.endsWith("</MessageFrame>"));

        byte[] fromStream = new byte[65536];
        // Each toXML form returns the number of bytes written, which bounds the string decoded
        // from its buffer.
        int streamLength = frame.toXML(new ByteArrayInputStream(encoded), fromStream);
        assertEquals(text, new String(fromStream, 0, streamLength, StandardCharsets.UTF_8));
        byte[] fromBytes = new byte[65536];
        int bytesLength = frame.toXML(encoded, encoded.length, fromBytes);
        assertEquals(text, new String(fromBytes, 0, bytesLength, StandardCharsets.UTF_8));
    }
}
