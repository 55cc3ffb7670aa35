package com.hd.snake.wallpaper.beautifulsnakewallpaper;

/**
 * The session's ad state, kept as JSON under "pulakesh" and as "mandir" on the server. thirugnanam
 * is the percentage gate of decideAndShow, pieces is compared with "precise", and proactive11 to
 * proactive13 are the candidates (see AdCandidate) of the first three placements.
 */
public class AdState {
    public long thirugnanam;
    public long curse;
    public long liver;
    public long aspen;
    public long laurence;
    public String insect;
    public String services;
    public String hatred;
    public String pieces;
    public String proactive11;
    public String proactive12;
    public String proactive13;
    public String proactive14;
    public String proactive15;
    public String proactive16;
    public String proactive21;
    public String proactive22;
    public String proactive23;
    public String proactive24;
    public String proactive25;
    public String proactive26;
    public String proactive31;
    public String proactive32;
    public String proactive33;
    public String proactive34;
    public String proactive35;
    public String proactive36;
}
