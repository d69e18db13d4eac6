/*
 * Apache HttpClient request hook that asks the server for gzip bodies; ResponseInterceptor is the
 * other half and unpacks them.
 */
package com.welraro.paysdk.util;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 请求时声明接受gzip
 */
class RequestInterceptor implements HttpRequestInterceptor {

    @Override
    public void process(HttpRequest request, HttpContext context) {
        // Keeps a header the caller set itself rather than adding a second value.
        if (!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }
    }
}
