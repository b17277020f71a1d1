package com.pili.pldroid.player;

// Stand-in for the PLDroid player's media controller type, taken by PLVideoView.setMediaController;
// the stand-in player calls nothing on it.
public interface IMediaController {
}
