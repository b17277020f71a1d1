package com.selvitec.templatelive.bean;

/**
 * Payload of MessageModel; no caller reads a member of it.
 */
public class PublicMessageInfo {
}
