/*
 * Apache HttpClient response hook that replaces a gzip-encoded entity with a GzipEntity wrapping
 * it, so code reading the response gets the unpacked bytes; HttpUtilTest shows a gzipped reply
 * read back as plain text.
 */
package com.welraro.paysdk.util;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * gzip压缩的响应用GzipEntity解压
 */
class ResponseInterceptor implements HttpResponseInterceptor {

    @Override
    public void process(HttpResponse response, HttpContext context) {
        HttpEntity entity = response.getEntity();
        // A response without an entity, or with no Content-Encoding header, is left as it came.
        Header encoding = entity == null ? null : entity.getContentEncoding();
        if (encoding == null) {
            return;
        }
        // A header can list several codings; the first gzip one, in any letter case, wraps the
        // entity, and returning at once keeps it from being wrapped twice.
        for (HeaderElement element : encoding.getElements()) {
            if ("gzip".equalsIgnoreCase(element.getName())) {
                response.setEntity(new GzipEntity(entity));
                return;
            }
        }
    }
}
