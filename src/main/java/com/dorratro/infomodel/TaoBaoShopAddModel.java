/*
 * Holds a use URL and a callback result URI for adding a shop, plus an error number and
 * description filled in by setters.
 */
package com.dorratro.infomodel;

public class TaoBaoShopAddModel {

    private String useUrl = "";

    private String cb_result_uri = "";

    /**
     * Null until set, while error_no starts at 0.
     */
    private String error_desc;

    private int error_no = 0;

    public TaoBaoShopAddModel() {
    }

    /**
     * Sets both URLs and leaves error_no at 0 and error_desc null.
     */
    public TaoBaoShopAddModel(String useUrl, String cb_result_uri) {
        this.useUrl = useUrl;
        this.cb_result_uri = cb_result_uri;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public int getError_no() {
        return error_no;
    }

    public void setError_no(int error_no) {
        this.error_no = error_no;
    }

    public String getUseUrl() {
        return useUrl;
    }

    public void setUseUrl(String useUrl) {
        this.useUrl = useUrl;
    }

    public String getCb_result_uri() {
        return cb_result_uri;
    }

    public void setCb_result_uri(String cb_result_uri) {
        this.cb_result_uri = cb_result_uri;
    }
}
