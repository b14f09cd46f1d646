/*
 * Runs a gateway call against a local HTTP server to check how OKMtopFactory maps requests and
 * responses. The server echoes the method, the x-app header and the body as one line and adds an
 * x-eagleeye-id header, so a single answer shows whether each part of the request went out. The
 * test then checks that the call keeps the request it was made from, and that the status, headers
 * and body come back in the Response.
 */
package com.talvario.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import mtopsdk.network.Call;
import mtopsdk.network.domain.Request;
import mtopsdk.network.domain.RequestBody;
import mtopsdk.network.domain.Response;

/** A gateway call made by OKMtopFactory goes out through the shared OkHttp client and comes back as the gateway's response. */
@RunWith(RobolectricTestRunner.class)
public class OKMtopFactoryTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 keeps
        // the system's default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gw", exchange -> {
            byte[] sent;
            // The request body is read in full before any answer is written.
            try (InputStream in = exchange.getRequestBody()) {
                sent = in.readAllBytes();
            }
            // For the test's request, this gives POST designer {"a":1}.
            String answer = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("x-app")
                    + " " + new String(sent, StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("x-eagleeye-id", "e1");
            // A fixed length is sent, so the client reads exactly that many body bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void callSendsMethodHeadersAndBodyAndReadsTheAnswer() throws Exception {
        // The port is read from the started server, since it was only chosen at bind time.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gw";
        Request request = new Request(url, "POST", Collections.singletonMap("x-app", "designer"),
                RequestBody.create("application/json", "{\"a\":1}".getBytes(StandardCharsets.UTF_8)));

        Call call = new OKMtopFactory().newCall(request);
        Response response = call.execute();

        assertSame(request, call.request());
        assertEquals(200, response.code);
        // Header values come back as a list for each name; the first entry holds the server's
        // value.
        assertEquals("e1", response.headers.get("x-eagleeye-id").get(0));
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (InputStream in = response.body.byteStream()) {
            in.transferTo(read);
        }
        assertEquals("POST designer {\"a\":1}", read.toString(StandardCharsets.UTF_8.name()));
    }
}
