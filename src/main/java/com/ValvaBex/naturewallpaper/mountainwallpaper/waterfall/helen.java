/*
 * Holds the configuration that Gson decodes from the "slick" preference. The activities here read
 * the fishermen31, fishermen32 and fishermen41 records, jingle, cutie and arindam.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

public class helen {
    public String jingle;
    public String fishermen11;
    public String fishermen12;
    public String fishermen21;
    public String fishermen22;
    public String fishermen31;
    public String fishermen32;
    public String fishermen41;
    public String fishermen42;
    public String cutie;
    public String grim;
    public String abdulhaafiz;
    public long anchorage;
    public long malignant;
    public long manga;
    public long arindam;
    public long scripting;
}
