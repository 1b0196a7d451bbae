/*
 * Test of the backend stand-in (stubs/java/stubs/backend/BackendStub.java): plain JUnit, no
 * Robolectric. Starts the stub on a free port, checks that the metadata document's base URLs point
 * at it, and that a watchlist write is seen by a later read.
 */
package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.backend.BackendStub;

public class BackendStubTest {

    private BackendStub stub;

    @Before
    public void setUp() throws IOException {
        stub = BackendStub.start(0);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void metadataBaseUrlsPointAtTheStub() throws IOException {
        String body = request("GET", stub.resourcesBaseUrl()
                + "/production/flash/ios-android-assets/v1/android/metadata.json", 200);
        assertTrue(stub.port() > 0);
        assertTrue(body.contains("\"api\":\"" + stub.baseUrl() + "/api\""));
        assertTrue(body.contains("\"profile\":\"" + stub.baseUrl() + "/profile-api\""));
        assertTrue(body.contains("\"preferences\":\"" + stub.baseUrl() + "/preferences\""));
    }

    @Test
    public void watchlistAddIsSeenByLaterRead() throws IOException {
        String page = stub.baseUrl() + "/api/v1/content/types/landing/names/watchlist?profile=profile-sam";
        assertFalse(request("GET", page, 200).contains("\"id\":\"ridge-runners\""));
        request("POST", stub.baseUrl() + "/api/v1/watchlist/ridge-runners?profile=profile-sam", 204);
        assertTrue(request("GET", page, 200).contains("\"id\":\"ridge-runners\""));
    }

    private static String request(String method, String url, int expectedStatus) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        assertEquals(expectedStatus, c.getResponseCode());
        if (expectedStatus == 204) return "";
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
