package com.dalvitor.pyblock.data.blake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The backend fetches as the app's fetchers write them (FetchUrlCoroutine under the readable
 * OkHttp names, the chain fetchers under the short ones), decoded with the app's own serializers,
 * against a local server: a full http URL is used as it stands, as the fetchers do.
 */
public class BackendRequestTest {
    private MockWebServer server;
    private x4.r_2 json;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        json = x4.h_2.json(b -> {
            ((x4.h_2) b).c = true;
            return kotlin.Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static final String MARKS = "{\"ok\":true,\"marks\":{\"miner1\":[{\"rune\":\"F\",\"level\":3}]},"
            + "\"tiers\":{\"miner1\":\"gold\"},\"extra\":1}";

    @Test
    public void marksFetchUnderReadableNames() throws Exception {
        server.enqueue(new MockResponse().setBody(MARKS));
        http.HttpClientBuilder clientBuilder = new http.HttpClientBuilder();
        clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        http.HttpClient client = new http.HttpClient(clientBuilder);

        http.RequestBuilder builder = new http.RequestBuilder(0);
        builder.url(server.url("/api/marks.php").toString());
        builder.header("Cache-Control", "no-cache");
        builder.get();
        requests.Request request = builder.build();
        http.Response response = client.newCall(request).execute();
        http.ResponseBody body = response.body;
        String text = body != null ? body.string() : null;
        assertTrue(response.isSuccessful());
        MarksResp marks = (MarksResp) json.b(text, s4.a_2.of(MarksResp.Companion.serializer()));
        response.close();

        assertTrue(marks.getOk());
        assertEquals(3, marks.getMarks().get("miner1").get(0).getLevel());
        assertEquals("gold", marks.getTiers().get("miner1"));
        RecordedRequest recorded = server.takeRequest();
        assertEquals("GET", recorded.getMethod());
        assertEquals("/api/marks.php", recorded.getPath());
        assertEquals("no-cache", recorded.getHeader("Cache-Control"));
    }

    @Test
    public void shortNamesCarryTheSameCallAndAServerError() throws Exception {
        server.enqueue(new MockResponse().setBody(MARKS));
        server.enqueue(new MockResponse().setResponseCode(503).setBody("busy"));
        A4.x clientBuilder = new A4.x();
        clientBuilder.b(10L, TimeUnit.SECONDS);
        clientBuilder.f(10L, TimeUnit.SECONDS);
        A4.y_2 client = new A4.y_2(clientBuilder);

        A4.A_2 builder = new A4.A_2(0);
        builder.M(server.url("/api/marks.php").toString());
        builder.y("Cache-Control", "no-cache");
        builder.r();
        c3.p_2 request = builder.k();
        A4.E_2 response = client.b(request).e();
        assertTrue(response.d());
        MarksResp marks = (MarksResp) json.b(response.E.g(), s4.a_2.of(MarksResp.Companion.serializer()));
        response.close();
        assertEquals("F", marks.getMarks().get("miner1").get(0).getRune());

        A4.E_2 failed = client.b(request).e();
        assertFalse(failed.d());
        assertEquals(503, failed.B);
        failed.close();
    }
}
