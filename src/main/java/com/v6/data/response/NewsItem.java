/*
 * Plain holder for a news entry's title, canonical URL and type name.
 */
package com.v6.data.response;

public class NewsItem {
    public String title;
    public String canonicalUrl;
    public String contentTypeName;
}
