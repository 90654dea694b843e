/*
 * Holds one return order header with the same fields, in the same order, as SaleOrder, including
 * storeid. It has only getters and setters. SaleOrderDetail also carries a saleno field, which is
 * what can link detail lines to this header.
 */
package com.syrizo.tang.ccztsalet.entity;

/**
 * Description 销售退货单表(退货单号存于saleno)
 */
public class RecedeOrder {
    /**
     * id is a boxed Long so an unsaved return can carry null as its key.
     */
    private Long id;
    private String userid;
    private String saleno;
    private String clientid;
    private String empid;
    private String happendate;
    private String salemode;
    private String storeid;
    private String pay;
    private String operator;
    private String note;

    /**
     * Eleven positional arguments follow field order. Since all but id are Strings, a swapped pair
     * compiles silently, so callers must keep this order.
     */
    public RecedeOrder(Long id, String userid, String saleno, String clientid, String empid,
                       String happendate, String salemode, String storeid, String pay,
                       String operator, String note) {
        this.id = id;
        this.userid = userid;
        this.saleno = saleno;
        this.clientid = clientid;
        this.empid = empid;
        this.happendate = happendate;
        this.salemode = salemode;
        this.storeid = storeid;
        this.pay = pay;
        this.operator = operator;
        this.note = note;
    }

    /**
     * Leaves every field null for setter-based filling.
     */
    public RecedeOrder() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getEmpid() {
        return empid;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public String getHappendate() {
        return happendate;
    }

    public void setHappendate(String happendate) {
        this.happendate = happendate;
    }

    public String getSalemode() {
        return salemode;
    }

    public void setSalemode(String salemode) {
        this.salemode = salemode;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
