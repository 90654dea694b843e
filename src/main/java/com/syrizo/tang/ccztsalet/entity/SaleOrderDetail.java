/*
 * Holds one line of a sale or return, with goods data, unit price, quantity and line total, all as
 * strings. It is Serializable so a list of lines can ride in an Intent, as BluetoothAction does
 * when it hands mlist to PrintDataActivity.
 */
package com.syrizo.tang.ccztsalet.entity;

import java.io.Serializable;

/**
 * Description 开单/退货明细表
 */
public class SaleOrderDetail implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     * Changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String userid;
    private String saleno;
    private String goodsNo;
    private String goodsName;
    private String goodsUnit;
    private String desc1;
    private String madeIn;
    /**
     * The price, quantity and total are kept as text with no arithmetic. For moneyPrice "2.50" and
     * quantity "4", sumprice is "10.00" only if the caller computes and sets it.
     */
    private String moneyPrice;
    private String quantity;
    private String sumprice;

    public SaleOrderDetail(String userid, String saleno, String goodsNo, String goodsName,
                           String goodsUnit, String desc1, String madeIn, String moneyPrice,
                           String quantity, String sumprice) {
        this.userid = userid;
        this.saleno = saleno;
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.goodsUnit = goodsUnit;
        this.desc1 = desc1;
        this.madeIn = madeIn;
        this.moneyPrice = moneyPrice;
        this.quantity = quantity;
        this.sumprice = sumprice;
    }

    /**
     * Leaves every field null for code that fills the object through setters.
     */
    public SaleOrderDetail() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSaleno() {
        return saleno;
    }

    public void setSaleno(String saleno) {
        this.saleno = saleno;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getMadeIn() {
        return madeIn;
    }

    public void setMadeIn(String madeIn) {
        this.madeIn = madeIn;
    }

    public String getMoneyPrice() {
        return moneyPrice;
    }

    public void setMoneyPrice(String moneyPrice) {
        this.moneyPrice = moneyPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSumprice() {
        return sumprice;
    }

    public void setSumprice(String sumprice) {
        this.sumprice = sumprice;
    }
}
