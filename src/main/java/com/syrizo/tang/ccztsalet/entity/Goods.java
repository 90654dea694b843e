/*
 * Carries one product record, including price and barcode, as eleven String fields. It has a full
 * constructor, a no-argument constructor, and getters and setters that store and return values
 * unchanged. It implements Serializable, so a whole object can be written to a stream or passed
 * wherever Java serialization is used. DaoSession registers it with GoodsDao for database storage.
 */
package com.syrizo.tang.ccztsalet.entity;

import java.io.Serializable;

/**
 * Description 商品信息
 */
public class Goods implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized objects readable after compatible edits
     * to the class; changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -3845329204648372760L;
    private String userid;    //用户id
    private String goodsNo;    //商品编号
    private String goodsName;    //商品名称
    private String letter;    //首字母
    private String madeIn;    //产地
    private String goodsCode;    //商品编码
    private String desc1;    //描述1
    private String desc2;    //描述2
    private String goodsUnit;    //商品单位
    private String barCode;    //条形码
    private String moneyPrice;    //金额

    /**
     * All parameters are Strings in declaration order, so a swapped pair such as goodsNo and
     * goodsName compiles and is stored in the wrong fields.
     */
    public Goods(String userid, String goodsNo, String goodsName, String letter,
                 String madeIn, String goodsCode, String desc1, String desc2,
                 String goodsUnit, String barCode, String moneyPrice) {
        this.userid = userid;
        this.goodsNo = goodsNo;
        this.goodsName = goodsName;
        this.letter = letter;
        this.madeIn = madeIn;
        this.goodsCode = goodsCode;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.goodsUnit = goodsUnit;
        this.barCode = barCode;
        this.moneyPrice = moneyPrice;
    }

    public Goods() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getMadeIn() {
        return madeIn;
    }

    public void setMadeIn(String madeIn) {
        this.madeIn = madeIn;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * The price is kept as text, so any arithmetic needs the caller to parse it, and a null or
     * non-numeric value must be handled there.
     */
    public String getMoneyPrice() {
        return moneyPrice;
    }

    public void setMoneyPrice(String moneyPrice) {
        this.moneyPrice = moneyPrice;
    }
}
