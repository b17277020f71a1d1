package com.selvitec.templatelive.bean;

/**
 * Payload of HnSystemInfoMode; no caller reads a member of it.
 */
public class HnSystemInfoBean {

}
