/*
 * Plain holder for one employee record tied to a userid. Every value is an unchecked string, and
 * the no-argument constructor leaves all of them null.
 */
package com.syrizo.tang.ccztsalet.entity;

/**
 * Description 业务员表
 */
public class Employee {
    private String userid;
    private String empId;
    private String empName;
    private String letter;
    private String phone;

    /**
     * The parameter order follows field order, so a swapped empId and empName still compiles but
     * stores the values in the wrong fields.
     */
    public Employee(String userid, String empId, String empName, String letter, String phone) {
        this.userid = userid;
        this.empId = empId;
        this.empName = empName;
        this.letter = letter;
        this.phone = phone;
    }

    public Employee() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
