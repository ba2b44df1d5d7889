package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

/**
 * Parses a comma-separated record into six longs and two strings. Any record that fails the checks
 * below leaves every field at 0 or "".
 */
public class diagrams {

    long carter;
    long drafting;
    long sweeney;
    long vested;
    long tracked;
    long istanbul;

    String daksha;
    String cleaners;


    public diagrams(String url) {

        // Expects at least eight comma-separated fields: six numbers, a type and a link

        String[] initUrl = url.split(",");
        // At least eight fields are needed, and extras are ignored. For example, "3, 10, 5, 1, 0,
        // 2, Ban, x" gives carter 3, drafting 10, sweeney 5, vested 1, tracked 1 (raised from 0),
        // istanbul 2, daksha "ban" and cleaners "x".
        if (initUrl.length > 7) {
            // Fields 0–5 must all be numbers.
            if ((this.isNumeric(initUrl[0].replace(" ", ""))) && (this.isNumeric(initUrl[1].replace(" ", "")))
                    && (this.isNumeric(initUrl[2].replace(" ", ""))) && (this.isNumeric(initUrl[3].replace(" ", ""))) && (this.isNumeric(initUrl[4].replace(" ", "")))
                    && (this.isNumeric(initUrl[5].replace(" ", "")))) {

                carter = Long.parseLong(initUrl[0].replace(" ", ""));
                drafting = Long.parseLong(initUrl[1].replace(" ", ""));
                sweeney = Long.parseLong(initUrl[2].replace(" ", ""));
                vested = Long.parseLong(initUrl[3].replace(" ", ""));
                tracked = Long.parseLong(initUrl[4].replace(" ", ""));
                // A parsed tracked is at least 1. The fallback branches leave it at 0.
                if (tracked < 1) {
                    tracked = 1;
                }
                istanbul = Long.parseLong(initUrl[5].replace(" ", ""));
                daksha = initUrl[6].replace(" ", "").toLowerCase();
                cleaners = initUrl[7].replace(" ", "");

            } else {
                carter = 0;
                drafting = 0;
                sweeney = 0;
                vested = 0;
                tracked = 0;
                istanbul = 0;
                daksha = "";
                cleaners = "";

            }

        } else {

            carter = 0;
            drafting = 0;
            sweeney = 0;
            vested = 0;
            tracked = 0;
            istanbul = 0;
            daksha = "";
            cleaners = "";
        }


    }

    /**
     * Accepts what Long.parseLong accepts: an optional sign and decimal digits within long range.
     * "", spaces and overflow give false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }


}
