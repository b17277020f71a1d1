package com.selvitec.templatelive.bean;

/**
 * Payload of SendLuckyMoneyModel; no caller reads a member of it.
 */
public class SendLuckeyMoney {
}
