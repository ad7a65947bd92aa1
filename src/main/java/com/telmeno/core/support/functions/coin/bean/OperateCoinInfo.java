/*
 * Holds the coin amount from a coin add or subtract result, with a getter and setter.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币增减结果
 */
public class OperateCoinInfo {
    /** 实际到账金币，服务端未给出时为 -1 */
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
