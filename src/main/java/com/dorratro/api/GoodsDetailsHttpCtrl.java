/*
 * Holds the cart and goods-detail request logic. Each public request method starts a new Thread
 * running a Runnable task that receives this controller. The tasks read the controller's
 * package-visible module and action names and call its JSON builders and cart parsers. The
 * builders turn SaleGoodsModel items into JSON array strings for request parameters, and the
 * parsers turn cart replies back into SaleGoodsModel lists. Results reach callers as Handler
 * messages sent from those worker threads, with what codes 257, 258, 260 and 261 marking the kind
 * of reply.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.AddressModel;
import com.dorratro.infomodel.GoodsPropModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.tools.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GoodsDetailsHttpCtrl {
    /**
     * Shared by the tasks as both the log tag and the prefix of their log messages.
     */
    static String logTag = "GoodsDetilsHttpCtrl";
    /**
     * The module and action names start empty and are set in the constructor; each task passes a
     * module and an action name to HttpCtrl.sendRequest.
     */
    private String goodsModule = "";
    private String getDetailAction = "";
    /**
     * Package-visible so the tasks in this package can read it. getShipFeeAction serves the
     * whole-cart fee request, while shipFeeAction serves the single-goods one.
     */
    String getShipFeeAction = "";
    String cartModule = "";
    String addAction = "";
    String getAction = "";
    String deleteAction = "";
    String updatesAction = "";
    String updateAction = "";
    String makeOrderAction = "";
    String makeOrderForGoodsAction = "";
    String shipFeeAction = "";
    String countCartFeeAction = "";

    // Accessors that let the request tasks reach the private builders and parser
    static String callBuildGoodsJson(GoodsDetailsHttpCtrl ctrl, SaleGoodsModel saleGoodsModel) {
        return ctrl.buildGoodsJson(saleGoodsModel);
    }

    /**
     * The raw List is passed on unchecked, and its elements are used as SaleGoodsModel inside the
     * builder.
     */
    static String callBuildGoodsListJson(GoodsDetailsHttpCtrl ctrl, List list) {
        return ctrl.buildGoodsListJson(list);
    }

    /**
     * Lets a task hand a paged cart reply, together with the page number it asked for, to the
     * private page parser.
     */
    static void callParseCartPage(GoodsDetailsHttpCtrl ctrl, int pageNumber, String result, Handler handler) {
        ctrl.parseCartPage(pageNumber, result, handler);
    }

    /**
     * Expects a list of groups, each itself a list of SaleGoodsModel, because the builder walks
     * two levels.
     */
    static String callBuildCartNumbersJson(GoodsDetailsHttpCtrl ctrl, List list) {
        return ctrl.buildCartNumbersJson(list);
    }

    /**
     * Changing one of these strings changes the endpoint of every task that reads it, since tasks
     * read the fields from this instance when they run.
     */
    public GoodsDetailsHttpCtrl() {
        goodsModule = "goods";
        getDetailAction = "getDetail";
        cartModule = "cart";
        addAction = "adds";
        getAction = "get";
        deleteAction = "delete";
        updatesAction = "updates";
        makeOrderAction = "makeOrder";
        updateAction = "update";
        makeOrderForGoodsAction = "makeOrderForGoods";
        shipFeeAction = "shipFee";
        countCartFeeAction = "countCartFee";
        getShipFeeAction = "getShipfee";
    }

    /**
     * Serializes one goods item for adding to the cart as a one-element JSON array, always sending
     * isChecked as 1. Any exception, for example from a null goods prop model, is swallowed and
     * the method returns null; AddToCartTask then stops without sending a request.
     */
    private String buildGoodsJson(SaleGoodsModel saleGoodsModel) {
        String strCarts = null;
        try {
            JSONObject goodsObject = new JSONObject();
            JSONArray array = new JSONArray();
            goodsObject.put("goodsId", saleGoodsModel.getGoodsId());
            goodsObject.put("goodsModelId", saleGoodsModel.getGoodsPropModel().getGoodsModelId());
            goodsObject.put("goodsName", saleGoodsModel.getGoodsName());
            goodsObject.put("goodsModelName", saleGoodsModel.getGoodsPropModel().getSkuProps());
            goodsObject.put("goodsNumber", saleGoodsModel.getGoodsNumber());
            goodsObject.put("shopPrice", saleGoodsModel.getShopPrice());
            goodsObject.put("weight", saleGoodsModel.getWeight());
            goodsObject.put("isChecked", 1);
            goodsObject.put("imgUrl", saleGoodsModel.getImgUrl());
            goodsObject.put("providerId", saleGoodsModel.getProviderId());
            array.put(goodsObject);
            LogUtil.log(logTag, "GoodsDetilsHttpCtrl getStrCarts" + saleGoodsModel.getGoodsPropModel().getGpId());
            LogUtil.log(logTag, "GoodsDetilsHttpCtrl getStrCarts" + saleGoodsModel.getGoodsPropModel().getSkuProps());
            strCarts = array.toString();
        } catch (Exception e) {

        }
        return strCarts;
    }

    /**
     * Has the same shape as buildGoodsJson but describes an item already in the cart: it adds
     * cartId and providerName and leaves out imgUrl. It also returns null if anything throws.
     */
    final String buildCartGoodsJson(SaleGoodsModel saleGoodsModel) {
        String strCarts = null;
        try {
            JSONObject goodsObject = new JSONObject();
            JSONArray array = new JSONArray();
            goodsObject.put("goodsId", saleGoodsModel.getGoodsId());
            goodsObject.put("cartId", saleGoodsModel.getCartId());
            goodsObject.put("goodsModelId", saleGoodsModel.getGoodsPropModel().getGoodsModelId());
            goodsObject.put("goodsName", saleGoodsModel.getGoodsName());
            goodsObject.put("goodsModelName", saleGoodsModel.getGoodsPropModel().getSkuProps());
            goodsObject.put("goodsNumber", saleGoodsModel.getGoodsNumber());
            goodsObject.put("shopPrice", saleGoodsModel.getShopPrice());
            goodsObject.put("weight", saleGoodsModel.getWeight());
            goodsObject.put("isChecked", 1);
            goodsObject.put("providerId", saleGoodsModel.getProviderId());
            goodsObject.put("providerName", saleGoodsModel.getProviderName());
            array.put(goodsObject);
            LogUtil.log(logTag, "GoodsDetilsHttpCtrl getStrCarts" + saleGoodsModel.getGoodsPropModel().getGpId());
            LogUtil.log(logTag, "GoodsDetilsHttpCtrl getStrCarts" + saleGoodsModel.getGoodsPropModel().getSkuProps());
            strCarts = array.toString();
        } catch (Exception e) {

        }
        return strCarts;
    }

    /**
     * Flattens provider groups into [{cartId, goodsNumber}, ...], skipping items whose isGive() is
     * true. Example: groups [[A, B], [C]] where B.isGive() is true yield entries for A and C only.
     * Each item's failure is caught on its own, so a bad item is dropped while the rest are kept;
     * an empty outer list gives "[]".
     */
    private String buildCartNumbersJson(List<List<SaleGoodsModel>> list) {

        JSONArray array = new JSONArray();

        for (int j = 0; j < list.size(); j++) {
            for (int i = 0; i < list.get(j).size(); i++) {
                try {
                    JSONObject goodsObject = new JSONObject();
                    if (!list.get(j).get(i).isGive()) {
                        goodsObject.put("cartId", list.get(j).get(i).getCartId());
                        goodsObject.put("goodsNumber", list.get(j).get(i).getGoodsNumber());
                        array.put(goodsObject);
                    }
                } catch (Exception e) {
                }
            }
        }
        return array.toString();
    }

    /**
     * Serializes a whole cart list, including stock and sale status. goodsName is URL-encoded as
     * UTF-8 before it goes into the JSON, so a space becomes "+" and non-ASCII characters become
     * %XX sequences, while the other fields go in raw. isChecked is taken from the model rather
     * than forced to 1, and goodsStock is sent as a string. Items that throw while being built are
     * left out without notice.
     */
    private String buildGoodsListJson(List<SaleGoodsModel> list) {

        JSONArray array = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            try {
                JSONObject goodsObject = new JSONObject();
                goodsObject.put("goodsId", list.get(i).getGoodsId());
                goodsObject.put("cartId", list.get(i).getCartId());
                goodsObject.put("goodsModelId", list.get(i).getGoodsPropModel().getGoodsModelId());
                goodsObject.put("goodsName", URLEncoder.encode(list.get(i).getGoodsName(), "UTF-8"));
                goodsObject.put("goodsModelName", list.get(i).getGoodsPropModel().getSkuProps());
                goodsObject.put("goodsNumber", list.get(i).getGoodsNumber());
                goodsObject.put("shopPrice", list.get(i).getShopPrice());
                goodsObject.put("weight", list.get(i).getWeight());
                goodsObject.put("isChecked", list.get(i).getIsChecked());
                goodsObject.put("providerId", list.get(i).getProviderId());
                goodsObject.put("providerName", list.get(i).getProviderName());
                goodsObject.put("goodsStock", String.valueOf(list.get(i).getGoodsStock()));
                goodsObject.put("isOnSale", list.get(i).isOnSale());
                array.put(goodsObject);
            } catch (Exception e) {

            }

        }
        return array.toString();
    }

    /**
     * Each public request method starts a fresh thread and returns at once. Nothing is joined or
     * cancelled, so the handler may receive messages after the caller has moved on.
     */
    public void addToCart(SaleGoodsModel saleGoodsModel, Handler handler) {
        new Thread(new AddToCartTask(this, saleGoodsModel, handler)).start();
    }

    public void updateGoods(SaleGoodsModel saleGoodsModel) {
        new Thread(new AddCartTask(this, saleGoodsModel)).start();
    }

    public void updateCartGoodsList(List<SaleGoodsModel> list, Handler handler) {
        new Thread(new SyncCartTask(this, list, handler)).start();
    }

    public void loadGoodsPage(String cartId, int goodsNumber, Handler handler) {
        new Thread(new UpdateCartItemTask(this, cartId, goodsNumber, handler)).start();
    }

    public void submitOrder(int way, List<List<SaleGoodsModel>> list, AddressModel addressModel, String mGiftMsg, Handler handler) {
        new Thread(new SubmitCartOrderTask(this, list, addressModel, mGiftMsg, way, handler)).start();
    }

    public void submitGoodsOrder(SaleGoodsModel saleGoodsModel, AddressModel addressModel, String mGiftMsg, Handler handler) {
        new Thread(new SubmitGoodsOrderTask(this, saleGoodsModel, addressModel, mGiftMsg, handler)).start();
    }

    public void getCartList(int pageSize, int pageNumber, Handler handler) {
        new Thread(new CartListTask(this, pageSize, pageNumber, handler)).start();
    }

    public void loadPagedGoods(int providerId, int pageSize, int pageNumber, Handler handler) {
        new Thread(new CartListByProviderTask(this, pageSize, pageNumber, providerId, handler)).start();
    }

    /**
     * The outcome arrives as a what 261 message sent by DeleteCartTask.
     */
    public void deleteCart(String cartId, Handler handler) {
        new Thread(new DeleteCartTask(this, cartId, handler)).start();
    }

    /**
     * Parses a non-paged cart reply whose carts field is a JSON array. A nonzero error_no is
     * forwarded with error_desc. On 0, each entry becomes a SaleGoodsModel and the list goes out
     * as what 258 with arg1 0. Every key read below is required: one missing field or wrong type
     * in any entry aborts the whole parse, and the handler gets arg1 -2 with no list.
     */
    final void parseCartList(String result, Handler handler) {

        // A single Message object is filled by whichever branch runs.
        Message msg = new Message();
        List<SaleGoodsModel> saleGoodsModels = new ArrayList<SaleGoodsModel>();
        JSONObject jsonObject;
        try {
            jsonObject = (JSONObject) new JSONTokener(result).nextValue();
            int errorCode = jsonObject.getInt("error_no");
            String msgDesc = jsonObject.getString("error_desc");
            if (errorCode != 0) {
                if (handler != null) {
                    msg.what = 258;
                    msg.arg1 = errorCode;
                    msg.obj = msgDesc;
                    handler.sendMessage(msg);
                }
                return;
            } else {

                JSONArray array = jsonObject.getJSONArray("carts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String cartId = object.getString("cartId");
                    String goodsModelId = object.getString("goodsModelId");
                    String goodsId = object.getString("goodsId");
                    String goodsName = object.getString("goodsName");
                    String goodsModelName = object.getString("goodsModelName");
                    int number = object.getInt("goodsNumber");
                    String shopPrice = object.getString("shopPrice");
                    int weight = object.getInt("weight");
                    // isChecked arrives as a JSON boolean and is stored on the model as 1 or 0.
                    boolean isChecked = object.getBoolean("isChecked");
                    boolean isOnSale = object.getBoolean("isOnSale");
                    String imgUrl = object.getString("imgUrl");
                    String providerId = object.getString("providerId");
                    String providerName = object.getString("providerName");
                    String providerLogoUrl = object.getString("providerLogoUrl");
                    String encryptImgUrl = object.getString("encryptImgUrl");
                    int goodsStock = object.getInt("goodsStock");

                    // Each entry must have an activity array, though it may be empty; each element
                    // needs title, titleColor and titlebg.
                    JSONArray activityArray = object.getJSONArray("activity");
                    List<SmActInfoModel> mActInfoMolds = new ArrayList<SmActInfoModel>();

                    for (int j = 0; j < activityArray.length(); j++) {
                        JSONObject activityObject = activityArray.getJSONObject(j);
                        String acitvityTitle = activityObject.getString("title");
                        String acitvityTitleColor = activityObject.getString("titleColor");
                        String acitvityTitleBg = activityObject.getString("titlebg");
                        SmActInfoModel infoMold = new SmActInfoModel();
                        infoMold.setTitle(acitvityTitle);
                        infoMold.setTitleColor(acitvityTitleColor);
                        infoMold.setTitlebg(acitvityTitleBg);
                        mActInfoMolds.add(infoMold);
                    }

                    SaleGoodsModel saleGoodsModel = new SaleGoodsModel();
                    saleGoodsModel.setSmActInfoModelList(mActInfoMolds);
                    saleGoodsModel.setGoodsId(goodsId);
                    saleGoodsModel.setIsOnSale(isOnSale);
                    saleGoodsModel.setGoodsPropModel(new GoodsPropModel(goodsModelId, goodsModelName,
                            goodsModelId));
                    saleGoodsModel.setGoodsName(goodsName);
                    saleGoodsModel.setGoodsNumber(number);
                    saleGoodsModel.setShopPrice(shopPrice);
                    saleGoodsModel.setWeight(weight);
                    // encryptImgUrl becomes the model's image URL, while imgUrl is kept as the
                    // trans image URL.
                    saleGoodsModel.setImgUrl(encryptImgUrl);
                    saleGoodsModel.setTransImgUrl(imgUrl);
                    saleGoodsModel.setProviderId(providerId);
                    saleGoodsModel.setProviderName(providerName);
                    saleGoodsModel.setProviderLogoUrl(providerLogoUrl);
                    saleGoodsModel.setCartId(cartId);
                    saleGoodsModel.setGoodsStock(goodsStock);
                    if (isChecked) {
                        saleGoodsModel.setIsChecked(1);
                    } else {
                        saleGoodsModel.setIsChecked(0);
                    }
                    saleGoodsModels.add(saleGoodsModel);
                }

                if (handler != null) {
                    msg.what = 258;
                    msg.arg1 = 0;
                    msg.obj = saleGoodsModels;
                    handler.sendMessage(msg);
                }

            }
        } catch (Exception e) {
            if (handler != null) {
                msg.what = 258;
                msg.arg1 = -2;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Parses one page of a paged cart reply, where carts is an object holding lastPageNumber,
     * totalCount and a result array. Entries are parsed as in parseCartList, except that
     * differencePrice is also read and no trans image URL is set. On success the list goes out as
     * what 258, with totalCount in arg2.
     */
    private void parseCartPage(int pageNumber, String result, Handler handler) {
        Message msg = new Message();
        List<SaleGoodsModel> saleGoodsModels = new ArrayList<SaleGoodsModel>();
        JSONObject jsonObject;
        try {
            jsonObject = (JSONObject) new JSONTokener(result).nextValue();
            int errorCode = jsonObject.getInt("error_no");
            String msgDesc = jsonObject.getString("error_desc");
            if (errorCode != 0) {
                if (handler != null) {
                    msg.what = 258;
                    msg.arg1 = errorCode;
                    msg.obj = msgDesc;
                    handler.sendMessage(msg);
                }
            } else {
                JSONObject object = jsonObject.getJSONObject("carts");
                int pages = object.getInt("lastPageNumber");
                int totalCount = object.getInt("totalCount");
                // A page number beyond the last page gets a different message: what 257 with arg1
                // 503 and no list. Example: with lastPageNumber 3, pageNumber 3 parses normally
                // and pageNumber 4 takes the else branch. Zero and negative page numbers pass this
                // check.
                if (pageNumber <= pages) {
                    JSONArray array = object.getJSONArray("result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject sJsonObject = array.getJSONObject(i);
                        String cartId = sJsonObject.getString("cartId");
                        String goodsModelId = sJsonObject.getString("goodsModelId");
                        String goodsId = sJsonObject.getString("goodsId");
                        String goodsName = sJsonObject.getString("goodsName");
                        String goodsModelName = sJsonObject.getString("goodsModelName");
                        int number = sJsonObject.getInt("goodsNumber");
                        String shopPrice = sJsonObject.getString("shopPrice");
                        int weight = sJsonObject.getInt("weight");
                        boolean isChecked = sJsonObject.getBoolean("isChecked");
                        boolean isOnSale = sJsonObject.getBoolean("isOnSale");
                        sJsonObject.getString("imgUrl");
                        String providerId = sJsonObject.getString("providerId");
                        String providerName = sJsonObject.getString("providerName");
                        String providerLogoUrl = sJsonObject.getString("providerLogoUrl");
                        String encryptImgUrl = sJsonObject.getString("encryptImgUrl");
                        // differencePrice is required in this paged format; if it is absent, the
                        // page reports -2.
                        String differencePrice = sJsonObject.getString("differencePrice");
                        int goodsStock = sJsonObject.getInt("goodsStock");

                        JSONArray activityArray = sJsonObject.getJSONArray("activity");
                        List<SmActInfoModel> mActInfoMolds = new ArrayList<SmActInfoModel>();

                        for (int j = 0; j < activityArray.length(); j++) {
                            JSONObject activityObject = activityArray.getJSONObject(j);
                            String acitvityTitle = activityObject.getString("title");
                            String acitvityTitleColor = activityObject.getString("titleColor");
                            String acitvityTitleBg = activityObject.getString("titlebg");
                            SmActInfoModel infoMold = new SmActInfoModel();
                            infoMold.setTitle(acitvityTitle);
                            infoMold.setTitleColor(acitvityTitleColor);
                            infoMold.setTitlebg(acitvityTitleBg);
                            mActInfoMolds.add(infoMold);
                        }

                        SaleGoodsModel saleGoodsModel = new SaleGoodsModel();
                        saleGoodsModel.setGoodsId(goodsId);
                        saleGoodsModel.setIsOnSale(isOnSale);
                        saleGoodsModel.setGoodsPropModel(new GoodsPropModel(goodsModelId, goodsModelName,
                                goodsModelId));
                        saleGoodsModel.setGoodsName(goodsName);
                        saleGoodsModel.setGoodsNumber(number);
                        saleGoodsModel.setShopPrice(shopPrice);
                        saleGoodsModel.setWeight(weight);
                        saleGoodsModel.setImgUrl(encryptImgUrl);
                        saleGoodsModel.setProviderId(providerId);
                        saleGoodsModel.setProviderName(providerName);
                        saleGoodsModel.setProviderLogoUrl(providerLogoUrl);
                        saleGoodsModel.setCartId(cartId);
                        saleGoodsModel.setGoodsStock(goodsStock);
                        saleGoodsModel.setDifferencePrice(differencePrice);
                        saleGoodsModel.setSmActInfoModelList(mActInfoMolds);
                        if (isChecked) {
                            saleGoodsModel.setIsChecked(1);
                        } else {
                            saleGoodsModel.setIsChecked(0);
                        }
                        saleGoodsModels.add(saleGoodsModel);
                    }

                } else {
                    if (handler != null) {
                        msg.what = 257;
                        msg.arg1 = 503;
                        handler.sendMessage(msg);
                    }
                    return;
                }

                // arg2 carries the server's totalCount rather than the size of this page's list.
                if (handler != null) {
                    msg.what = 258;
                    msg.arg1 = 0;
                    msg.arg2 = totalCount;
                    msg.obj = saleGoodsModels;
                    handler.sendMessage(msg);
                }

            }
        } catch (Exception e) {
            // Any parse or cast failure ends here with arg1 -2, and entries parsed before the
            // failure are not sent.
            if (handler != null) {
                msg.what = 258;
                msg.arg1 = -2;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 获取单品运费
     */
    public void fetchGoodsShipFee(SaleGoodsModel saleGoodsModel, String areaId, Handler handler) {
        // The outcome arrives as a what 260 message sent by ShipFeeTask, which uses the shipFee
        // action.
        new Thread(new ShipFeeTask(this, saleGoodsModel, areaId, handler)).start();
    }

    /**
     * 获取购物车整体运费
     */
    public void fetchCartShipFee(String strCarts, String areaId, Handler handler) {
        // Behaves the same as requestCartShipFee; both start a CartShipFeeTask with the cart
        // string and the area id.
        requestCartShipFee(strCarts, areaId, handler);
    }

    public void requestCartShipFee(String strCarts, String areaId, Handler handler) {
        // The area id is sent to the server as provinceId.
        new Thread(new CartShipFeeTask(this, strCarts, areaId, handler)).start();
    }
}
