package com.selvitec.templatelive.bean;

/**
 * Element type of HnGiftProgressActivity's rank lists; no caller reads a member of it.
 */
public class HomeAnchor {

}
