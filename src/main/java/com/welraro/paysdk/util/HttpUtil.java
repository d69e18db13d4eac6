/*
 * Sends requests over HTTPS to the host from ServerAddress.getHost and returns the response body
 * as a string, with helpers for parameter lists, padded numbers and local addresses. postForm
 * posts URL-encoded UTF-8 parameters through an Apache DefaultHttpClient. getForm builds a GET URI
 * and uses HttpURLConnection on API 14 and above, or the Apache client below that. Both make up to
 * three attempts, sleeping one second after each failure, and turn a non-200 status or the last
 * error into an exception rethrown unchecked by sneakyThrow. Each Apache client comes from
 * createHttpClient and is shut down once its request ends.
 */
package com.welraro.paysdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * http工具类
 *
 */
@SuppressWarnings("deprecation")
public class HttpUtil {
    public static String enabledFlag = "1";
    public static String disabledFlag = "0";
    public static String payOrderPath = "/pay/order.php";
    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    public static ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Left-pads to three digits: 7 gives "007", 42 gives "042" and 255 gives "255". Values above
     * 99 are returned unchanged, so 1000 stays four digits.
     */
    public static String padNumber(int num) {
        String str = null;
        if (num > 99) {
            str = num + "";
        } else if (num > 9 && num < 100) {
            str = "0" + num;
        } else if (num < 10) {
            str = "00" + num;
        }
        return str;
    }

    /**
     * Returns the MAC from the current Wi-Fi connection info. Unlike DeviceInfo.getDeviceId, the
     * colons are kept and there is no fallback.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * @param context 上下文
     * @param params  请求的参数
     * @param path    请求的路径
     * @return 返回请求后的服务器端返回的数据
     * @throws Exception 异常
     */
    public static String postForm(Context context, List params, String path)  {
        // One client serves all three attempts and is shut down in finally, whatever the outcome.
        DefaultHttpClient httpClient = createHttpClient();
        try {
            String errorMsg = null;
            HttpResponse response = null;
            int statusCode = 0;
            int i = 0;
            // A successful execute breaks out of the loop whatever the status code, so only
            // transport exceptions lead to another attempt.
            while (i < 3) {
                try {
                    // The URL and entity are rebuilt on each attempt from the same params list.
                    String url = "https://" + ServerAddress.getHost(context) + path;
                    HttpPost post = new HttpPost(url);

                    HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
                    post.setEntity(entity);

                    response = httpClient.execute(post);

                    statusCode = response.getStatusLine().getStatusCode();

                    break;
                } catch (ClientProtocolException e) {
                    errorMsg = "ClientProtocolException: " + e.getMessage();
                } catch (IOException e) {
                    errorMsg = "IOException: " + e.getMessage();
                }

                // The one-second pause also runs after the third failure, before the loop ends.
                SystemClock.sleep(1000);
                i++;
            }
            // statusCode stays 0 only when every attempt threw, so the message is the last error
            // text. Otherwise the message is the HTTP code, e.g. "Status is 500".
            if (statusCode != HttpStatus.SC_OK) {
                String msg = null;
                if (statusCode == 0)
                    msg = errorMsg;
                else {
                    msg = statusCode + "";
                }
                throw new Exception("Status is " + msg);
            }
            // EntityUtils decodes the body with the charset the entity declares, or the library
            // default when none is given.
            return EntityUtils.toString(response.getEntity());
        } catch (Throwable t) {
            // Rethrows the original throwable unchanged so this method needs no throws clause.
            throw sneakyThrow(t);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    //android 4.0以下使用HttpClient
    public static String httpGet(URI uri) {
        // Makes a single attempt. A non-200 status becomes an exception whose message is the
        // status code, and the client is shut down in every case.
        DefaultHttpClient httpClient = HttpUtil.createHttpClient();
        try {
            HttpUriRequest request = new HttpGet(uri);
            HttpResponse response = httpClient.execute(request);
            // 判断请求是否成功
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                throw new Exception(statusCode + "");
            }
            return EntityUtils.toString(response.getEntity());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    //android 4.0以上改进方法
    public static String fetchUrl(URL url) throws Exception {
        HttpURLConnection connection = null;
        BufferedReader in = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set here; no read timeout is set.
            connection.setConnectTimeout(5000);
            connection.connect(); // 开启链接
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new Exception(responseCode + "");
            }
            StringBuilder sb = new StringBuilder();
            in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            String inputLine;
            // readLine drops line breaks, so a body of several lines is joined into one line.
            while (((inputLine = in.readLine()) != null)) {
                sb.append(inputLine);
            }
            return sb.toString();
        } finally {
            // Errors during cleanup are swallowed so they cannot replace the returned result or
            // the exception already in flight.
            try {
                if (in != null) {
                    in.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * 把Map转为http参数列表
     */
    public static ArrayList toParamList(Map map) {
        // Each value is cast to String. Pairs follow the map's key iteration order.
        ArrayList list = new ArrayList();
        for (String key : (Set<String>) map.keySet()) {
            list.add(new BasicNameValuePair(key, (String) map.get(key)));
        }
        return list;
    }

    /**
     * method: createHttpClient; </br> description: create
     * httpClient with connection and socket timeouts;
     */
    public static DefaultHttpClient createHttpClient() {
        HttpParams httpParams = new BasicHttpParams();
        // Allows 5 s to connect and 3 s as the socket read timeout.
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        HttpConnectionParams.setSoTimeout(httpParams, 3000);

        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

        // Both interceptors are attached to every client this method builds.
        httpClient.addRequestInterceptor(new RequestInterceptor());
        httpClient.addResponseInterceptor(new ResponseInterceptor());

        return httpClient;
    }

    /**
     * method: addParam; </br> description: append http
     * parameters.
     */
    public static void addParam(List params, String name,
                                String value) {
        // Pairs are appended in call order, and a repeated name is kept as a separate pair.
        params.add(new BasicNameValuePair(name, value));
    }

    /**
     * Returns the first non-loopback address across all interfaces, which may be IPv4 or IPv6
     * depending on enumeration order. Returns null when there is none or the enumeration throws
     * SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * 整型IP转为每段补齐三位、无分隔符的字符串
     */
    private static String intToIp(int i) {
        // Reads the bytes from low to high, each padded to three digits: a low byte of 7, then 42,
        // 0 and 255, gives "007042000255".
        return new StringBuilder().append(padNumber((i & 0xFF))).append(padNumber(((i >> 8) & 0xFF)))
                .append(padNumber(((i >> 16) & 0xFF))).append(padNumber(((i >> 24) & 0xFF))).toString();
    }

    public static String getWifiIpAddress(final Context context) {

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Switches Wi-Fi on when it is off, then reads the connection info.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return intToIp(info.getIpAddress());
    }

    public static String getForm(Context context, List params, String path) {
        try {
            String errorMsg = null;
            URI uri = null;
            // With params, the query is the list URL-encoded as UTF-8; null params give a URI with
            // no query. Port -1 leaves the scheme's default port.
            if (params != null) {
                uri = URIUtils.createURI("https", ServerAddress.getHost(context), -1, path, URLEncodedUtils.format(params, "UTF-8"), null);
            } else {
                uri = URIUtils.createURI("https", ServerAddress.getHost(context), -1, path, null, null);
            }
            LogUtil.logInfo("get http url:" + uri);
            for (int i = 0; i < 3; i++) {
                try {
                    // API 14 and above use HttpURLConnection; older versions use the Apache
                    // client.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        return fetchUrl(uri.toURL());
                    } else {
                        return httpGet(uri);
                    }
                } catch (ClientProtocolException e) {
                    errorMsg = "ClientProtocolException: " + e.getMessage();
                } catch (URISyntaxException e) {
                    errorMsg = "URISyntaxException: " + e.getMessage();
                } catch (IOException e) {
                    errorMsg = "IOException: " + e.getMessage();
                } catch (Exception e) {
                    errorMsg = "Exception: " + e.getMessage();
                }
                SystemClock.sleep(1000);
            }
            // Reached only after all three attempts have failed; the message carries the last
            // error.
            throw new Exception("Status is " + errorMsg);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so the throwable leaves unchanged. The RuntimeException return
        // type lets callers write throw sneakyThrow(t).
        throw (T) t;
    }

}
