package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

/**
 * Parses a comma-separated record into six longs and two strings. Any record that fails the checks
 * below leaves every field at 0 or "".
 */
public class diagrams {

    long requestLimit;
    long waitMillis;
    long clickLimit;
    long minCount;
    long gap;
    long maxCount;

    String network;
    String unitId;


    public diagrams(String record) {

        // Expects at least eight comma-separated fields: six numbers, a type and a link

        String[] fields = record.split(",");
        // At least eight fields are needed, and extras are ignored. For example, "3, 10, 5, 1, 0,
        // 2, Ban, x" gives requestLimit 3, waitMillis 10, clickLimit 5, minCount 1, gap 1 (raised
        // from 0), maxCount 2, network "ban" and unitId "x".
        if (fields.length > 7) {
            // Fields 0–5 must all be numbers.
            if ((this.isNumeric(fields[0].replace(" ", ""))) && (this.isNumeric(fields[1].replace(" ", "")))
                    && (this.isNumeric(fields[2].replace(" ", ""))) && (this.isNumeric(fields[3].replace(" ", ""))) && (this.isNumeric(fields[4].replace(" ", "")))
                    && (this.isNumeric(fields[5].replace(" ", "")))) {

                requestLimit = Long.parseLong(fields[0].replace(" ", ""));
                waitMillis = Long.parseLong(fields[1].replace(" ", ""));
                clickLimit = Long.parseLong(fields[2].replace(" ", ""));
                minCount = Long.parseLong(fields[3].replace(" ", ""));
                gap = Long.parseLong(fields[4].replace(" ", ""));
                // A parsed gap is at least 1. The fallback branches leave it at 0.
                if (gap < 1) {
                    gap = 1;
                }
                maxCount = Long.parseLong(fields[5].replace(" ", ""));
                network = fields[6].replace(" ", "").toLowerCase();
                unitId = fields[7].replace(" ", "");

            } else {
                requestLimit = 0;
                waitMillis = 0;
                clickLimit = 0;
                minCount = 0;
                gap = 0;
                maxCount = 0;
                network = "";
                unitId = "";

            }

        } else {

            requestLimit = 0;
            waitMillis = 0;
            clickLimit = 0;
            minCount = 0;
            gap = 0;
            maxCount = 0;
            network = "";
            unitId = "";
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
