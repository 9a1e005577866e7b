/*
 * Both strings are fixed by the constructor and only read afterwards, since no setters exist.
 */
package com.belvevio.xingye.entity;

/**
 * 链城小站 banner：outLinkOrId 为站点 id 或链接，baseUri 为站点详情页
 */
public class ItemAdvice {
    private String outLinkOrId;
    private String baseUri;

    public ItemAdvice(String outLinkOrId, String baseUri) {
        this.outLinkOrId = outLinkOrId;
        this.baseUri = baseUri;
    }

    public String getOutLinkOrId() {
        return outLinkOrId;
    }

    public String getBaseUri() {
        return baseUri;
    }
}
