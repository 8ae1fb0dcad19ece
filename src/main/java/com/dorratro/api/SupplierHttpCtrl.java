/*
 * Requests and parses three kinds of supplier data: a page of a brand's goods, a brand's details,
 * and a supplier's company certification. Each request method only starts a task on a new thread,
 * passing this object and the caller's Handler. SupplierGoodsTask, for example, sends
 * providerModule and goodsListAction and then calls parseSupplierGoods with the raw reply. Each
 * parse method posts one message: arg1 = 0 with a model on success, arg1 = -1 with the server code
 * in arg2 and error_desc as obj on a server error, or arg1 = -1 with a fixed text when a
 * JSONException occurs.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorratro.infomodel.GoodsModel;
import com.dorratro.infomodel.SupplierAuthenticationModel;
import com.dorratro.infomodel.SupplierBrandModel;
import com.dorratro.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SupplierHttpCtrl{
    /**
     * SupplierGoodsTask uses this as its log tag.
     */
    String tag = "SupplierHttp";

    /**
     * The module and action names without the private modifier are package-private, so task
     * classes in this package can read them; they are given values in the constructor.
     */
    String providerModule = "";
    String brandModule = "";
    String userModule = "";
    private String countModule = "";

    private String brandListAction = "";
    String goodsListAction = "";
    String showAction = "";

    String showPAction = "";

    public SupplierHttpCtrl() {
        providerModule = "provider";
        brandModule = "brand";
        userModule = "user";

        countModule = "count";
        brandListAction = "getBrandList";
        goodsListAction = "getGoodsList";
        showAction = "show";
        showPAction = "showP";
    }

    /**
     * Returns at once; each call starts its own thread, so pages from separate calls may arrive in
     * any order.
     */
    public void requestSupplierGoods(Handler handler, String id, int pageNumber, int pageSize) {
        new Thread(new SupplierGoodsTask(this, id, pageNumber, pageSize, handler)).start();
    }

    /**
     * Does nothing without a handler. On success it posts the goods list with arg2 = 1 when the
     * page's lastPage flag is true and 0 otherwise.
     */
    void parseSupplierGoods(String result, Handler handler) {
        if (handler != null) {
            Message msg = new Message();
            try {
                JSONTokener jsonTokenizer = new JSONTokener(result);
                JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
                String error_no = jsonParser.getString("error_no");
                String error_desc = jsonParser.getString("error_desc");
                // error_no is parsed from a string; a non-numeric value throws
                // NumberFormatException, which this method does not catch, so it reaches the
                // calling task.
                if (Integer.parseInt(error_no) == 0) {
                    List<GoodsModel> boutiqueList = new ArrayList<GoodsModel>();
                    JSONObject jsonObject = jsonParser.getJSONObject("page");
                    boolean lastpage = jsonObject.getBoolean("lastPage");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                        int goodsid = jsonObjectItem.getInt("goodsId");
                        String goodsname = jsonObjectItem.getString("goodsName");
                        String goodsnumber = jsonObjectItem.getString("goodsNumber");
                        String imgurl = jsonObjectItem.getString("imgUrl");
                        // Replaces everything from the first "/w/" onward with a fixed size, for
                        // example ".../img/w/640/h/480" becoming ".../img/w/300/h/300"; a "/w/" at
                        // index 0 is left as is.
                        if(imgurl.indexOf("/w/")>0){
                            imgurl = imgurl.substring(0,imgurl.indexOf("/w/"))+"/w/300/h/300";
                        }
                        String shopprice = jsonObjectItem.getString("shopPrice");
                        String supplierprice = jsonObjectItem.getString("suggestionPrice");
                        String city = jsonObjectItem.getString("city");
                        int isdistributor = jsonObjectItem.getInt("isDistributor");
                        String distributor_status = jsonObjectItem.getString("distributorStatus");
                        // 4 is used when distributorStatus is empty or null.
                        int distributorStatus = 4;
                        if(!CommonUtils.isEmptyOrNull(distributor_status))
                        {
                            distributorStatus = Integer.parseInt(distributor_status);
                        }

                        GoodsModel goods = new GoodsModel(goodsid,goodsname,shopprice,supplierprice,imgurl,city);
                        goods.setIsDistributor(isdistributor);
                        // A non-numeric goodsNumber throws NumberFormatException out of this
                        // method rather than into the JSONException catch below.
                        goods.setGoodsNumber(Integer.parseInt(goodsnumber));
                        goods.setDistributorStatus(distributorStatus);
                        boutiqueList.add(goods);
                    }

                    // A fresh message carries the goods, and obj holds a list that is empty when
                    // the page has no results.
                    msg = new Message();
                    msg.arg1 = 0;
                    msg.arg2 = lastpage?1:0;
                    msg.obj = boutiqueList;
                    handler.sendMessage(msg);
                } else {
                    msg.arg1 = -1;
                    msg.arg2 = Integer.parseInt(error_no);
                    msg.obj = error_desc;
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                msg = new Message();
                msg.arg1 = -1;
                msg.obj = "网络未连接";
                handler.sendMessage(msg);
            }
        }
    }
    
    // 准备获取品牌
    public void requestSupplierBrand(Handler handler, String id) {
        new Thread(new SupplierBrandTask(this, id, handler)).start();
    }

    // 解析品牌
    void parseSupplierBrand(String result, Handler handler) {
        // Without a handler nothing is parsed. On success it posts a SupplierBrandModel filled
        // from the reply's brand object, including its qualification image list.
        if (handler != null) {
            Message msg = new Message();
            try {
                JSONTokener jsonTokenizer = new JSONTokener(result);
                JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
                String error_no = jsonParser.getString("error_no");
                String error_desc = jsonParser.getString("error_desc");
                if (Integer.parseInt(error_no) == 0) {
                    if (handler != null) {
                        SupplierBrandModel brandModel = new SupplierBrandModel();
                        JSONObject jsonObjectBrand = jsonParser.getJSONObject("brand");
                        if (null != jsonObjectBrand) {
                            brandModel.setBrandId(jsonObjectBrand.getString("brandId"));
                            brandModel.setBrandName(jsonObjectBrand.getString("brandName"));
                            brandModel.setLogoUrl(jsonObjectBrand.getString("brandLogoUrl"));
                            brandModel.setBrandDesc(jsonObjectBrand.getString("brandDesc"));
                            brandModel.setBrandOwner(jsonObjectBrand.getString("brandOwner"));
                            brandModel.setRegistrationNumber(jsonObjectBrand.getString("registrationNumber"));
                            brandModel.setPeriodValidity(jsonObjectBrand.getString("periodValidity"));

                            List<String> autImgList = new ArrayList<String>();
                            // brandQualifications can come back as an empty string instead of an
                            // array; that case is tested first, so getJSONArray is never called on
                            // it and the image list stays empty.
                            if (!jsonObjectBrand.getString("brandQualifications").equals("")) {
                                JSONArray jsonArr = jsonObjectBrand.getJSONArray("brandQualifications");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonObj = jsonArr.getJSONObject(i);
                                    // Only each entry's encryptImgUrl is kept, in reply order.
                                    String jsonString = jsonObj.getString("encryptImgUrl");
                                    autImgList.add(jsonString);
                                }
                            }
                           // The image list is set even when empty, so the model's list is never
                           // left unset after a successful parse.
                           brandModel.setAutImgList(autImgList);
                        }
                        msg = new Message();
                        msg.arg1 = 0;
                        msg.obj = brandModel;
                        handler.sendMessage(msg);
                    }
                } else {
                    // Server errors reuse the first message, with the numeric code in arg2 and the
                    // server's text as obj.
                    msg.arg1 = -1;
                    msg.arg2 = Integer.parseInt(error_no);
                    msg.obj = error_desc;
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                // Any JSONException, including a non-array brandQualifications, posts the fixed
                // text instead of a brand.
                msg = new Message();
                msg.arg1 = -1;
                msg.obj = "网络未连接";
                handler.sendMessage(msg);
            }
        }

    }

    // 准备获取品牌方资质认证
    public void requestSupplierAuth(Handler handler, String id) {
        new Thread(new SupplierInfoTask(this, id, handler)).start();
    }

    // 解析品牌方资质认证
    final void parseSupplierAuth(String result, Handler handler) {
        // Without a handler nothing is parsed. On success it posts a SupplierAuthenticationModel
        // built from the reply's user object, and every key read below must be present or the
        // JSONException path runs.
        if (handler != null) {
            Message msg = new Message();
            try {
                JSONTokener jsonTokenizer = new JSONTokener(result);
                JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
                String error_no = jsonParser.getString("error_no");
                String error_desc = jsonParser.getString("error_desc");
                if (Integer.parseInt(error_no) == 0) {
                    if (handler != null) {
                        SupplierAuthenticationModel info = new SupplierAuthenticationModel();
                        JSONObject jsonObjectUser = jsonParser.getJSONObject("user");
                        info.setCompanyName(jsonObjectUser.getString("companyName"));
                        info.setCompanyAddress(jsonObjectUser.getString("companyAddress"));
                        info.setCompanyContacts(jsonObjectUser.getString("companyContacts"));
                        info.setLegalPerson(jsonObjectUser.getString("legalPerson"));
                        info.setSellType(jsonObjectUser.getString("sellType"));
                        info.setOrganizationNo(jsonObjectUser.getString("organizationNo"));
                        info.setBusinessLicenceNo(jsonObjectUser.getString("businessLicenceNo"));
                        // showMobile must be a JSON boolean or the string "true" or "false"; other
                        // values throw JSONException.
                        info.setShowMobile(jsonObjectUser.getBoolean("showMobile"));
                        info.setUesrName(jsonObjectUser.getString("userName"));
                        info.setCompanyContactsTel(jsonObjectUser.getString("companyContactsTel"));
                        info.setEmail(jsonObjectUser.getString("email"));

                        info.setEncryptBusinessLicence(jsonObjectUser.getString("encryptBusinessLicence"));
                        info.setEncryptOrganizationCode(jsonObjectUser.getString("encryptOrganizationCode"));
                        info.setEncryptTaxRegistration(jsonObjectUser.getString("encryptTaxRegistration"));
                        info.setEncryptBankAllowLicence(jsonObjectUser.getString("encryptBankAllowLicence"));

                        // regionName holds a nested JSON object as text, and its keys p, c and d
                        // are copied into province, city and zone. An empty string leaves those
                        // three unset.
                        String regionName = jsonObjectUser.getString("regionName");
                        if(!TextUtils.isEmpty(regionName)){
                            // A regionName that is not valid JSON throws JSONException, so the
                            // whole result becomes the fixed-text error even though the other
                            // fields were already read.
                            JSONObject regionJsonObj = new JSONObject(regionName);
                            if(regionJsonObj != null) {
                                info.setProvince(regionJsonObj.getString("p"));
                                info.setCity(regionJsonObj.getString("c"));
                                info.setZone(regionJsonObj.getString("d"));
                            }
                        }

                        msg = new Message();
                        msg.arg1 = 0;
                        msg.obj = info;
                        handler.sendMessage(msg);
                    }
                } else {
                    // Server errors reuse the first message, with the code in arg2 and error_desc
                    // as obj.
                    msg.arg1 = -1;
                    msg.arg2 = Integer.parseInt(error_no);
                    msg.obj = error_desc;
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                // Any JSONException posts arg1 = -1 with the fixed text and no model.
                msg = new Message();
                msg.arg1 = -1;
                msg.obj = "网络未连接";
                handler.sendMessage(msg);
            }
        }
    }
}
