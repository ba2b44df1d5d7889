/*
 * Pairs a helen configuration, prajesh, with a long value.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

public class rican {

    public helen prajesh;
    public long laugh;
}
