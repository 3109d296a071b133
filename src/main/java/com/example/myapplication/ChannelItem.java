/*
 * Gson fills each field by its JSON key, so renaming a field such as drm_license_uri stops it
 * being read. PlayerActivity matches its "globalIndex" extra against globalIndex and shows it as
 * the channel number. playStream changes the url and headersM3u8 of a copy, so the catalog entry
 * keeps its page URL.
 */
package com.example.myapplication;

import java.util.Map;

/**
 * One live channel of a catalog category (Gson model). globalIndex is set at run time by the hub
 * (1..N across all categories).
 */
public class ChannelItem {
    /**
     * Field names double as JSON keys; this class has no naming annotations.
     */
    private String name;
    private String url;
    private String icono;
    private String type;
    private String drm_license_uri;
    private Map<String, String> headers;
    private Map<String, String> headersUrl;
    private Map<String, String> headersM3u8;
    private Map<String, String> headers2;
    /**
     * 1-based channel number, not a position in any list; PlayerActivity.findChannelIndex turns it
     * into a list index.
     */
    private int globalIndex;

    public String getName() { return name; }
    public String getUrl() { return url; }
    /**
     * Used by PlayerActivity.playStream on a copy, so the hub's entry is unchanged.
     */
    public void setUrl(String url) { this.url = url; }
    public String getIcono() { return icono; }
    public String getType() { return type; }
    public String getDrm_license_uri() { return drm_license_uri; }
    public void setDrm_license_uri(String drmLicenseUri) { this.drm_license_uri = drmLicenseUri; }
    public Map<String, String> getHeaders() { return headers; }
    public Map<String, String> getHeadersUrl() { return headersUrl; }
    public Map<String, String> getHeadersM3u8() { return headersM3u8; }
    public void setHeadersM3u8(Map<String, String> headersM3u8) { this.headersM3u8 = headersM3u8; }
    public Map<String, String> getHeaders2() { return headers2; }
    public int getGlobalIndex() { return globalIndex; }
    public void setGlobalIndex(int globalIndex) { this.globalIndex = globalIndex; }
}
