/*
 * Static helpers that turn server JSON replies and a parameter string into model objects, keeping
 * no state between calls. parseBoutiqueGoods reads one page of goods, returns the list and also
 * posts it to an optional Handler with the caller's request type in arg1 and a status in arg2.
 * parseErrorNo pulls only the error code out of a reply. parseGoodsParams splits a
 * semicolon-separated key:value string into GoodsParamsModel entries and merges consecutive pairs
 * that share a key.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorratro.infomodel.GoodsModel;
import com.dorratro.infomodel.GoodsParamsModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BoutiqueParser {

    /**
     * arg2 carries -1 for a null or empty reply, the server code when it is nonzero, 503 when
     * pageNumber is past lastPageNumber, and 0 with the parsed goods otherwise. In each of these
     * cases the list is returned as well, and it is empty on every path except the 0 case. A parse
     * failure instead posts arg2 = -1 with a null obj and returns null. Example: pageNumber 3 with
     * lastPageNumber 2 gives status 503 and an empty list.
     */
    public static List<GoodsModel> parseBoutiqueGoods(String pResult, int pageNumber, Handler pHandler, int requestType) {
        int error = -1;
        List<GoodsModel> boutiqueList = new ArrayList<GoodsModel>();
        if (pResult != null && !pResult.equals("")) {
            try {
                final JSONTokener jsonTokenizer = new JSONTokener(pResult);
                final JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
                // The key names for the error number and description are looked up in
                // HttpCtrl.config rather than written here.
                error = jsonParser.getInt(HttpCtrl.config.get("error_no"));
                if (error == 0) {
                    LogUtil.log("BoutiqueHttpCtrl", "BoutiqueHttpCtrl error=" + error + ",error_des=" + jsonParser.getString(HttpCtrl.config.get("error_desc")));
                    JSONObject jsonObject = jsonParser.getJSONObject("page");
                    int lastPageNumber = jsonObject.getInt("lastPageNumber");
                    // 503 marks a request beyond the last page; no goods are read in that case.
                    if (pageNumber > lastPageNumber) {
                        error = 503;
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                            int goodsid = jsonObjectItem.getInt("goodsId");
                            String goodsname = jsonObjectItem.getString("goodsName");
                            String goodsnumber = jsonObjectItem.getString("goodsNumber");
                            String imgurl = jsonObjectItem.getString("imgUrl");
                            // Replaces everything from the first "/w/" onward with a fixed size,
                            // so ".../img/w/800/h/600" becomes ".../img/w/300/h/300". A "/w/" at
                            // index 0 is left alone because the test is > 0.
                            if(imgurl.indexOf("/w/")>0){
                                imgurl = imgurl.substring(0,imgurl.indexOf("/w/"))+"/w/300/h/300";
                            }
                            String shopprice = jsonObjectItem.getString("shopPrice");
                            String supplierprice = jsonObjectItem.getString("suggestionPrice");
                            String city = jsonObjectItem.getString("city");
                            int isdistributor = jsonObjectItem.getInt("isDistributor");
                            String distributor_status = jsonObjectItem.getString("distributorStatus");
                            // 4 is used when distributorStatus comes back empty or null; a
                            // non-numeric value throws and the whole page goes to the catch block.
                            int distributorStatus = 4;
                            if(!CommonUtils.isEmptyOrNull(distributor_status))
                            {
                                distributorStatus = Integer.parseInt(distributor_status);
                            }
                            GoodsModel goods = new GoodsModel(goodsid,goodsname,shopprice,supplierprice,imgurl,city);
                            goods.setIsDistributor(isdistributor);
                            // goodsNumber arrives as a string; a non-numeric value also aborts the
                            // whole page through the catch block.
                            goods.setGoodsNumber(Integer.parseInt(goodsnumber));
                            goods.setDistributorStatus(distributorStatus);
                            boutiqueList.add(goods);
                        }
                    }
                }
            } catch (Exception e) {
                if (pHandler != null) {
                    Message msg = new Message();
                    msg.arg1 = requestType;
                    msg.arg2 = -1;
                    msg.obj = null;
                    pHandler.sendMessage(msg);
                }
                return null;
            }
        }
        if (pHandler != null) {
            Message msg = new Message();
            msg.arg1 = requestType;
            msg.arg2 = error;
            msg.obj = boutiqueList;
            pHandler.sendMessage(msg);
        }
        return boutiqueList;
    }

    /**
     * Returns the integer error_no of a JSON object reply, or -1 when the reply is null, empty or
     * unreadable in that form.
     */
    public static int parseErrorNo(String pResult) {
        int errorNo = -1;
        if (pResult != null && !pResult.equals("")) {
            try {
                final JSONTokener jsonTokenizer = new JSONTokener(pResult);
                final JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
                errorNo = jsonParser.getInt("error_no");
            } catch (Exception e) {
                errorNo = -1;
            }
        }
        return errorNo;
    }

    /**
     * 解析商品参数
     */
    public static List<GoodsParamsModel> parseGoodsParams(String goodsParams) {
        // Each segment up to and including a ';' is one pair, split at its first ':'. A segment
        // whose key equals the previous key adds its value to the current model through
        // appendKeyValue, and any other key starts a new entry. Text left after the last ';'
        // becomes one more entry if it holds a ':'. Example: "a:1;b:2;b:3;c:4" yields a=1, b=2
        // with 3 appended, and c=4 from the leftover text.
        List<GoodsParamsModel> models = new ArrayList<GoodsParamsModel>();

        if (!CommonUtils.isEmptyOrNull(goodsParams)) {
            GoodsParamsModel model = new GoodsParamsModel();
            // preKey holds the key of the last entry created, so only consecutive repeats of a key
            // are merged.
            String preKey = "";
            // The loop stops once no ';' remains; whatever is left is handled after the loop.
            while (!TextUtils.isEmpty(goodsParams) && goodsParams.contains(";")) {
                String currentKeyValue = goodsParams.substring(0, goodsParams.indexOf(";") + 1);
                // A segment without ":" is skipped, and the scan goes on with the next one.
                if (currentKeyValue.indexOf(":") < 0) {
                    goodsParams = goodsParams.substring(goodsParams.indexOf(";") + 1);
                    continue;
                }
                String currentKey = currentKeyValue.substring(0, currentKeyValue.indexOf(":"));
                // The value is everything after the first ':', so any later ':' characters stay
                // part of it.
                String currentValue = currentKeyValue.substring(currentKeyValue.indexOf(":") + 1);
                if (preKey.equals(currentKey)) {
                    model.appendKeyValue(currentValue);
                    goodsParams = goodsParams.substring(goodsParams.indexOf(";") + 1);
                } else {
                    if(currentValue.contains(";")) {
                        // Strips the trailing ';' so the new entry stores only the text between
                        // ':' and ';'.
                        currentValue = currentValue.substring(0, currentValue.indexOf(";"));
                    }

                    model = new GoodsParamsModel(currentKey, currentValue);
                    models.add(model);
                    goodsParams = goodsParams.substring(goodsParams.indexOf(";") + 1);
                    preKey = currentKey;
                }
            }
            // Only the trailing text without a ';' is read here, and it always becomes a new
            // entry.
            if (!CommonUtils.isEmptyOrNull(goodsParams) && goodsParams.contains(":")) {
                String currentKey = goodsParams.substring(0, goodsParams.indexOf(":"));
                String currentValue = goodsParams.substring(goodsParams.indexOf(":") + 1);
                model = new GoodsParamsModel(currentKey, currentValue);
                models.add(model);
            }
        }

        // The entries are copied in reverse, so the last pair in the input comes first: the
        // example above returns c, b, a. An empty or null input gives an empty list, never null.
        List<GoodsParamsModel> result = new ArrayList<GoodsParamsModel>();
        if(models != null && models.size() > 0) {
            for(int index = models.size() - 1; index >= 0; index--) {
                result.add(models.get(index));
            }
        }

        return result;
    }
}
