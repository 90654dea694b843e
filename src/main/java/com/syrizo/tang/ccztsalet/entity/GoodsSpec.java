/*
 * Stores one specification row for a product: unit relation, purchase and sale prices, base unit
 * and package flag. All are Strings, passed through unchanged by the constructor and accessors. It
 * shares the goodsNo, goodsUnit and moneyPrice field names with Goods, but unlike Goods it is not
 * Serializable. DaoSession registers it with GoodsSpecDao.
 */
package com.syrizo.tang.ccztsalet.entity;

/**
 * Description 商品规格表
 */
public class GoodsSpec {
    private String userid;   //用户id
    private String goodsNo;   //商品编号
    private String relation;    //对应关系
    private String buyPrice;    //采购成本
    private String salePrice;   //销售价
    private String basicUnit;   //基本单位
    /**
     * Held as a String rather than a boolean, so the text that marks yes or no is whatever the
     * writing code puts there.
     */
    private String noPackage;    //是否套餐
    private String goodsUnit;    //商品单位
    private String moneyPrice;   //商品价格

    /**
     * Nine String parameters in field order; none are validated or converted.
     */
    public GoodsSpec(String userid, String goodsNo, String relation,
                     String buyPrice, String salePrice, String basicUnit,
                     String noPackage, String goodsUnit, String moneyPrice) {
        this.userid = userid;
        this.goodsNo = goodsNo;
        this.relation = relation;
        this.buyPrice = buyPrice;
        this.salePrice = salePrice;
        this.basicUnit = basicUnit;
        this.noPackage = noPackage;
        this.goodsUnit = goodsUnit;
        this.moneyPrice = moneyPrice;
    }

    public GoodsSpec() {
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

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Both prices are text, so comparing buyPrice with salePrice needs parsing first; comparing
     * the Strings directly orders "10" before "9".
     */
    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getBasicUnit() {
        return basicUnit;
    }

    public void setBasicUnit(String basicUnit) {
        this.basicUnit = basicUnit;
    }

    public String getNoPackage() {
        return noPackage;
    }

    public void setNoPackage(String noPackage) {
        this.noPackage = noPackage;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getMoneyPrice() {
        return moneyPrice;
    }

    public void setMoneyPrice(String moneyPrice) {
        this.moneyPrice = moneyPrice;
    }

}
