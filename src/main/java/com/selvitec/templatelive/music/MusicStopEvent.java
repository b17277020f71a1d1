package com.selvitec.templatelive.music;

/**
 * 本类描述：音乐停止事件
 */
public class MusicStopEvent {
}
