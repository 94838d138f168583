/*
 * Reads the comma-separated values at the URL in the element's url attribute; a malformed URL
 * fails construction.
 */
package com.daltevex.data.source;

import java.net.MalformedURLException;
import java.net.URL;

import nu.xom.Element;

/**
 * The comma-separated values at the element's url.
 */
public class YahooFinanceDataSource extends CommaDelimitedDataSource {

    public YahooFinanceDataSource(Element element) throws MalformedURLException {
        super(new URL(element.getAttributeValue("url")));
    }
}
