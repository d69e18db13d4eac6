/*
 * Wraps an HTTP entity so its content is read through a GZIPInputStream. It reports length -1
 * because the size after decompression is not known in advance.
 */
package com.welraro.paysdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * gzip实体包装类
 */
class GzipEntity extends HttpEntityWrapper {

    public GzipEntity(HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public InputStream getContent() throws IOException {
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    @Override
    public long getContentLength() {
        return -1;
    }
}
