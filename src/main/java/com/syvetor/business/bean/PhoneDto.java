/*
 * Holds a person's name and telephone number as plain mutable fields, and builds a text form that
 * joins both values with fixed decoded pieces.
 */
package com.syvetor.business.bean;

import com.syvetor.vipgift.StringDecoder;

public class PhoneDto {
    private String name; //姓名
    private String telPhone; //电话

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    @Override
    public String toString() {
        // Each field is followed by a quote character and the text ends with a brace; a null field
        // shows as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + name + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + telPhone + '\'' +
                '}';
    }
}
