/*
 * Tests HttpUtil against a real HTTPS server started on the loopback address for each test. A
 * keystore made once by the JDK's keytool is the server's key and, through the javax.net.ssl
 * system properties, the client's truststore. The server's port is written into the pay_host
 * meta-data that ServerAddress.getHost reads, so HttpUtil reaches it unchanged. The handler echoes
 * method, path and query or body, records it in received, and gzips the reply when gzip was asked
 * for, which exercises both interceptors.
 */
package com.welraro.paysdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because the server handler runs on the server's thread while the test reads the
     * list.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private static File keyStore;
    private HttpsServer server;
    /**
     * Read by the handler for every reply; a test changes it before calling HttpUtil.
     */
    private int status = 200;

    /** A certificate for localhost, made by the JDK's keytool, which the phone is told to trust. */
    @BeforeClass
    public static void makeCertificate() throws Exception {
        // A fresh temporary directory, so keytool never meets an existing file with that alias.
        keyStore = new File(Files.createTempDirectory("pay-server").toFile(), "localhost.p12");
        // The SAN entry for localhost lets hostname checks pass when the client connects to
        // localhost; a validity of two days covers a run.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "localhost", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", "password", "-keypass", "password").inheritIO().start();
        // A non-zero exit means there is no keystore, so the test fails here rather than later
        // with a TLS error.
        assertEquals(0, keytool.waitFor());
        // Set before any connection, because the JVM's default SSL context reads these properties
        // when it is first created.
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "password");
    }

    /** A pay server on the loopback address, over HTTPS: it answers with what it got, gzipped where it is asked for. */
    @Before
    public void startServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            keys.load(in, "password".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "password".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the defaults; the server only needs its own
        // key.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 lets the system choose a free port, which is read back below.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            // Example: a GET with query id=13 gives GET /pay/query id=13; a POST has no query, so
            // its form body is echoed instead.
            String got = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + (exchange.getRequestURI().getRawQuery() != null ? exchange.getRequestURI().getRawQuery()
                    : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Records the Accept-Encoding header too, so a test can see whether gzip was asked
            // for.
            received.add(got + " accept-encoding=" + exchange.getRequestHeaders().getFirst("Accept-Encoding"));
            byte[] body = got.getBytes(StandardCharsets.UTF_8);
            // Only an exact gzip value triggers compression; the length is taken after zipping so
            // the length header matches the bytes sent.
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Accept-Encoding"))) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                    out.write(body);
                }
                body = zipped.toByteArray();
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            // status stays 200 unless a test changes it.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Writes into the same metaData bundle that ServerAddress reads, so pay_host points at
        // this server.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("pay_host", "localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postFormSendsTheFormAsksForGzipAndUnpacksTheBody() {
        // toParamList turns a map into HttpUtil's raw parameter list and addParam appends to it; a
        // raw ArrayList is what both use.
        ArrayList params = HttpUtil.toParamList(Collections.singletonMap("game", "100001"));
        HttpUtil.addParam(params, "name", "金币 1");
        String body = HttpUtil.postForm(context, params, HttpUtil.payOrderPath);
        // The form is UTF-8 URL-encoded, the space becoming + and the Chinese characters
        // percent-escaped; the reply came gzipped and reads back as plain text.
        assertEquals("POST /pay/order.php game=100001&name=%E9%87%91%E5%B8%81+1", body);
        assertEquals(body + " accept-encoding=gzip", received.get(0));
    }

    @Test
    public void getFormSendsTheQuery() {
        ArrayList params = HttpUtil.toParamList(Collections.singletonMap("id", "13"));
        assertEquals("GET /pay/query id=13", HttpUtil.getForm(context, params, "/pay/query"));
    }

    @Test
    public void aStatusOtherThan200Throws() {
        status = 500;
        // On a 500 reply postForm fails with a message naming the status, while getForm's message
        // shows it wrapped as Exception.
        assertFailsWith("Status is 500", () -> HttpUtil.postForm(context, new ArrayList(), HttpUtil.payOrderPath));
        assertFailsWith("Status is Exception: 500", () -> HttpUtil.getForm(context, null, "/pay/query"));
        // One request from the post and three from the get, so getForm tries three times before it
        // fails.
        assertEquals("the post once, the get three times", 4, received.size());

        // With the server gone the connection itself fails, and the message reports IOException.
        server.stop(0);
        assertFailsWith("Status is IOException", () -> HttpUtil.postForm(context, new ArrayList(), HttpUtil.payOrderPath));
    }

    /**
     * Passes only when the call throws with a message starting with the given text; a call that
     * returns fails the test.
     */
    private static void assertFailsWith(String start, Runnable call) {
        try {
            call.run();
        } catch (Exception e) {
            // The message is also the assertion text, so a mismatch shows what was thrown.
            assertTrue(e.getMessage(), e.getMessage().startsWith(start));
            return;
        }
        throw new AssertionError("no exception, expected " + start);
    }

    @Test
    public void wifiIpAddressIsEachPartPaddedToThreeDigits() throws Exception {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is off beforehand; the final check shows getWifiIpAddress switches it on.
        wifi.setWifiEnabled(false);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {10, 0, 12, (byte) 200}));
        shadowOf(wifi).setConnectionInfo(info);
        // The bytes 10, 0, 12 and 200 are each padded to three digits: 010, 000, 012, 200.
        assertEquals("010000012200", HttpUtil.getWifiIpAddress(context));
        assertTrue(wifi.isWifiEnabled());
    }
}
