/*
 * Parses the asset sms_config.xml with a SAX parser and SmsConfigHandler and returns the config
 * for the requested pay ID and type.
 */
package com.welraro.paysdk.util;

import android.content.Context;

import com.welraro.paysdk.core.PaySmsConfig;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 读取配置文件
 */
public class SmsConfigLoader {
    public final static String SMS_CONFIG_FILE = "sms_config.xml";

    /**
     * Open and parse errors are printed rather than thrown. The result is null only when creating
     * the parser fails before the handler exists; otherwise it may be a config holding only
     * defaults.
     */
    public static PaySmsConfig loadSmsConfig(Context context, String payId, int type) {
        InputStream in = null;
        PaySmsConfig paySmsConfig = null;
        SmsConfigHandler handler = null;
        try {
            in = context.getAssets().open(SMS_CONFIG_FILE);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            handler = new SmsConfigHandler(payId, type);
            parser.parse(in, handler);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        if (handler != null)
            paySmsConfig = handler.getConfig();
        else
            System.out.println("handler==null");
        // Prints the result, or a null marker, to standard output before returning it.
        if (paySmsConfig != null)
            System.out.println(paySmsConfig.toString());
        else
            System.out.println("paySmsConfig==null");
        return paySmsConfig;
    }
}
