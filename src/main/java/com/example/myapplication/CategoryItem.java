package com.example.myapplication;

import java.util.List;

/**
 * One category of the live-TV catalog (Gson model): its name and its channels ("samples").
 */
public class CategoryItem {
    private String name;
    private List<ChannelItem> samples;

    public String getName() { return name; }
    public List<ChannelItem> getSamples() { return samples; }
}
