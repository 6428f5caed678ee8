/*
 * Checks that CacheControlInterceptor, added to an OkHttpClient as an application interceptor,
 * passes a 200 response through unchanged and turns error status codes into typed exceptions. Each
 * test queues answers on a MockWebServer bound to loopback, and call() sends one GET to /api
 * through that client. A 404 must surface as Errors.ClientRequestException, carrying the code and
 * a message that names it. A 500 must surface as Errors.ServerResponseException.
 */
package app.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.galvafen.http2.error.Errors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CacheControlInterceptorTest {
  private MockWebServer server;
  private OkHttpClient client;

  @Before
  public void setUp() throws Exception {
    server = new MockWebServer();
    // Port 0 lets the OS choose a free port, and server.url() builds URLs with whichever port was
    // bound, so tests never clash on a fixed port.
    server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    client = new OkHttpClient.Builder().addInterceptor(new CacheControlInterceptor()).build();
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  private Response call() throws Exception {
    return client.newCall(new Request.Builder().url(server.url("/api")).build()).execute();
  }

  @Test
  public void okPassesThrough() throws Exception {
    server.enqueue(new MockResponse().setResponseCode(200).setBody("fine"));
    // try-with-resources closes the response after the body is read, which returns its connection
    // to the pool.
    try (Response r = call()) {
      assertEquals(200, r.code());
      assertEquals("fine", r.body().string());
    }
  }

  @Test
  public void clientAndServerErrorsBecomeTheirTypes() throws Exception {
    server.enqueue(new MockResponse().setResponseCode(404).setBody("<html>Not Found</html>"));
    try {
      call();
      fail("404 passed");
    } catch (Errors.ClientRequestException e) {
      assertEquals(404, e.getCode());
      assertTrue(e.getMessage().startsWith("Request exception，response code is 404!!"));
    }
    // the error response is closed, so its connection goes back to the pool
    assertEquals(1, client.connectionPool().idleConnectionCount());
    server.enqueue(new MockResponse().setResponseCode(500));
    try {
      call();
      fail("500 passed");
    } catch (Errors.ServerResponseException e) {
      assertEquals(500, e.getCode());
    }
  }
}
