/*
 * An empty marker type; posting an instance is the whole signal.
 */
package com.selvitec.templatelive.eventbus;

public class SwitchCameraEvent {
}
