package com.hd.snake.wallpaper.beautifulsnakewallpaper;

/**
 * One placement's candidate, read from a proactive string of the state:
 * network,unitId,showsPerDay,clicksPerDay,initial,skipFirst,every,cap. A string with fewer than
 * eight fields leaves nikki empty, so the placement is never chosen.
 */
public class AdCandidate {
    public String dungeons = "";
    public String nikki = "";
    public long carrots;
    public long deducted;
    public long looksmart;
    public long shyam;
    public long mustafa;
    public long eyed;

    public AdCandidate(String data) {
        String[] fields = data.split(",");
        if (fields.length < 8) {
            return;
        }
        dungeons = fields[0];
        nikki = fields[1];
        carrots = Long.parseLong(fields[2]);
        deducted = Long.parseLong(fields[3]);
        looksmart = Long.parseLong(fields[4]);
        shyam = Long.parseLong(fields[5]);
        mustafa = Long.parseLong(fields[6]);
        eyed = Long.parseLong(fields[7]);
    }
}
