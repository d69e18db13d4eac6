/*
 * SAX handler that fills one PaySmsConfig while a document is parsed. game and company elements
 * set their attributes unconditionally, while an order element is copied only when its id equals
 * the requested order ID and its type equals the requested type. Text and end-element events are
 * ignored, so every value comes from attributes.
 */
package com.welraro.paysdk.util;

import com.welraro.paysdk.core.PaySmsConfig;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class SmsConfigHandler extends DefaultHandler {
    PaySmsConfig config;
    String expectedOrderId;
    private int orderType;

    public SmsConfigHandler(String orderId, int type) {
        this.orderType = type;
        this.expectedOrderId = orderId;
        config = new PaySmsConfig();
    }

    final PaySmsConfig getConfig() {
        return config;
    }

    public void characters(char[] ch, int start, int length) {

    }

    public void endDocument() throws SAXException {
        super.endDocument();
    }

    public void endElement(String uri, String localName, String qName) {

    }

    public void startDocument() {

    }

    public void startElement(String uri, String localName, String qName,
                             Attributes attrs) {
        if ("game".equals(qName)) {
            String gameId = attrs.getValue("id");
            String gameName = attrs.getValue("name");
            config.setGameId(gameId);
            config.setGameName(gameName);
        } else if ("company".equals(qName)) {
            String companyName = attrs.getValue("name");
            String companyPhone = attrs.getValue("phone");
            config.setCompanyName(companyName);
            config.setCompanyPhone(companyPhone);
        } else if ("order".equals(qName)) {
            String idString = attrs.getValue("id");
            String typeString = attrs.getValue("type");
            String orderName = attrs.getValue("name");

            // The type is compared as text, so type 2 matches type="2" but not "02". When several
            // orders match, the last one's values win; when none match, the pay fields keep
            // whatever the new config started with.
            if (idString != null && idString.equals(expectedOrderId)
                    && String.valueOf(orderType).equals(typeString)) {// 找到相同id的
                float price = 0.0f;
                try {
                    // An unparsable money value is printed and leaves the price at 0.0.
                    price = Float.parseFloat(attrs.getValue("money"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                String codeString = attrs.getValue("code");
                String descString = attrs.getValue("desc");

                config.setPayId(idString);
                config.setPaycode(codeString);
                config.setMoney(price);
                config.setDesc(descString);
                config.setName(orderName);
            }
        }
    }
}
