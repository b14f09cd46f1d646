/*
 * Sends each profile response through Java serialization into a byte array, reads it back, and
 * expects the result to equal the original. For this to pass, every nested type has to be
 * Serializable and each equals has to compare content rather than identity. The test covers the
 * member-get-member page response, with its rule and content parts, and the template list
 * response.
 */
package com.valrinor.hsprofile.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;

/** The profile's Serializable responses keep their content through serialization, as a Bundle or cache holds them. */
public class ProfileResponsesSerializableTest {

    /**
     * Writing with ObjectOutputStream and reading with ObjectInputStream yields a new object graph
     * built only from the written bytes.
     */
    private static Object roundTrip(Serializable value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The output stream is closed before toByteArray so that its buffered block data has been
        // flushed into bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return in.readObject();
        }
    }

    @Test
    public void theMgmPageResponseKeepsItsContent() throws Exception {
        ResAppMgmResponse response = new ResAppMgmResponse(Collections.singletonList(new ResAppMgmContent(
                new ResAppMgmResourceRule("bg.png", "#000000"),
                new ResAppMgmResourceContent("Invite", "1", "2", "3", "reward", "code", "k", "k1", "k2", "k3"))));
        // If any nested type is not Serializable, writeObject throws NotSerializableException and
        // the test fails before this comparison.
        assertEquals(response, roundTrip(response));
    }

    @Test
    public void theTemplateListResponseKeepsItsTemplates() throws Exception {
        VideoImageTplListResponse response = new VideoImageTplListResponse(Collections.singletonList(
                new VideoImageTplData("i1", "https://cdn.example/t.png", "d1", "1")));
        assertEquals(response, roundTrip(response));
    }
}
