/*
 * A payment result: a public int code and a message.
 */
package com.syvetor.business.pay;

public class PayResultEvent {
    public int code;
    public String message;
}
