package com.hd.snake.wallpaper.beautifulsnakewallpaper;

/**
 * One placement's candidate, read from a proactive string of the state:
 * network,unitId,showsPerDay,clicksPerDay,initialValue,skipFirst,showEvery,capLimit (see
 * carving.shouldSkip for the last three). A string with fewer than eight fields leaves unitId
 * empty, so the placement is never chosen.
 */
public class AdCandidate {
    public String network = "";
    public String unitId = "";
    public long showsPerDay;
    public long clicksPerDay;
    public long initialValue;
    public long skipFirst;
    public long showEvery;
    public long capLimit;

    public AdCandidate(String data) {
        String[] fields = data.split(",");
        if (fields.length < 8) {
            return;
        }
        network = fields[0];
        unitId = fields[1];
        showsPerDay = Long.parseLong(fields[2]);
        clicksPerDay = Long.parseLong(fields[3]);
        initialValue = Long.parseLong(fields[4]);
        skipFirst = Long.parseLong(fields[5]);
        showEvery = Long.parseLong(fields[6]);
        capLimit = Long.parseLong(fields[7]);
    }
}
