/*
 * A mutable holder of a supplier's credentials, filled through setters. Every field is text except
 * showMobile. The province, city and zone fields start as "" rather than null. Two setters,
 * setUserName and setUesrName, write the same userName field. The four encrypt fields keep the
 * text exactly as set; nothing here decodes them.
 */
package com.dorratro.infomodel;

/**
 * Supplier credentials from user/showP/{id} (SupplierHttpCtrl.parseSupplierAuth).
 */
public class SupplierAuthenticationModel {
    private String companyName;
    private String companyAddress;
    private String companyContacts;
    private String legalPerson;
    private String sellType;
    private String organizationNo;
    private String businessLicenceNo;
    /**
     * The default is false until setShowMobile runs.
     */
    private boolean showMobile;
    private String userName;
    private String companyContactsTel;
    private String email;
    /**
     * These four values are stored and returned unchanged; any decoding happens outside this
     * class.
     */
    private String encryptBusinessLicence;
    private String encryptOrganizationCode;
    private String encryptTaxRegistration;
    private String encryptBankAllowLicence;
    /** Empty until the reply names a region: the qualifications page hides the area row when all three join to "". */
    private String province = "";
    private String city = "";
    private String zone = "";

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyContacts(String companyContacts) {
        this.companyContacts = companyContacts;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getOrganizationNo() {
        return organizationNo;
    }

    public void setOrganizationNo(String organizationNo) {
        this.organizationNo = organizationNo;
    }

    public String getBusinessLicenceNo() {
        return businessLicenceNo;
    }

    public void setBusinessLicenceNo(String businessLicenceNo) {
        this.businessLicenceNo = businessLicenceNo;
    }

    public void setShowMobile(boolean showMobile) {
        this.showMobile = showMobile;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * This writes the same field as setUesrName, so whichever of the two runs last decides
     * userName.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCompanyContactsTel(String companyContactsTel) {
        this.companyContactsTel = companyContactsTel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEncryptBusinessLicence() {
        return encryptBusinessLicence;
    }

    /**
     * The value is kept as given, including null.
     */
    public void setEncryptBusinessLicence(String encryptBusinessLicence) {
        this.encryptBusinessLicence = encryptBusinessLicence;
    }

    public String getEncryptOrganizationCode() {
        return encryptOrganizationCode;
    }

    public void setEncryptOrganizationCode(String encryptOrganizationCode) {
        this.encryptOrganizationCode = encryptOrganizationCode;
    }

    public String getEncryptTaxRegistration() {
        return encryptTaxRegistration;
    }

    public void setEncryptTaxRegistration(String encryptTaxRegistration) {
        this.encryptTaxRegistration = encryptTaxRegistration;
    }

    public String getEncryptBankAllowLicence() {
        return encryptBankAllowLicence;
    }

    public void setEncryptBankAllowLicence(String encryptBankAllowLicence) {
        this.encryptBankAllowLicence = encryptBankAllowLicence;
    }

    public String getProvince() {
        return province;
    }

    /**
     * The argument is stored as given, so passing null replaces the "" default with null.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    /**
     * Like setProvince, a null argument overwrites the "" default.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    /**
     * Like setProvince, a null argument overwrites the "" default.
     */
    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * The name SupplierHttpCtrl.parseSupplierAuth calls.
     */
    public void setUesrName(String userName) {
        // This stores into userName exactly as setUserName does.
        this.userName = userName;
    }
}
