package com.hd.snake.wallpaper.beautifulsnakewallpaper;

/**
 * The object stored in the database at path "breeders" + "burt": its count and the state.
 */
public class RemoteState {
    public long emphasis;
    public AdState mandir;
}
