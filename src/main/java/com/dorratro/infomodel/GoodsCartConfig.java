/*
 * Supplies goods categories as CartModel lists from two sources. parse reads the cart_data.xml
 * asset through DOM, and getGoodCartList decodes the JSON held in cartString. Both return a fresh
 * list and swallow every exception, so callers get a partial or empty list instead of an error.
 */
package com.dorratro.infomodel;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GoodsCartConfig {

	//商品分类配置（JSON）
	public static final String cartString = "{\"carts\": [{ \"name\":\"全部\" , \"cartId\":\"-1\" },{ \"name\":\"女人\" , \"cartId\":\"1\" },{ \"name\":\"男人\" , \"cartId\":\"2\" },{ \"name\":\"配饰\" , \"cartId\":\"3\" },{ \"name\":\"数码\" , \"cartId\":\"4\" },{ \"name\":\"美妆\" , \"cartId\":\"5\" },{ \"name\":\"家居\" , \"cartId\":\"6\" },{ \"name\":\"亲子\" , \"cartId\":\"7\" },{ \"name\":\"运动\" , \"cartId\":\"8\" },{ \"name\":\"食品\" , \"cartId\":\"9\" },{ \"name\":\"办公\" , \"cartId\":\"10\" },{ \"name\":\"汽车\" , \"cartId\":\"11\" }]}";
	
	/**
	 * Returns a new list with one CartModel per cart element, in document order.
	 */
	public static  List<CartModel> parse(Context context){
		List<CartModel> list = new ArrayList<CartModel>();
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open("cart_data.xml");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document domDocument = builder.parse(inputStream);
			Element rootElement = domDocument.getDocumentElement();
			// Reads each cart element's child nodes. Whitespace text nodes between the children
			// are named #text and fall through both tag checks.
			NodeList carts = rootElement.getElementsByTagName("cart");
			for(int i=0;i<carts.getLength();i++){
				Node cart = carts.item(i);
				CartModel cartModel = new CartModel();
				NodeList elements = cart.getChildNodes();
				for(int j=0;j<elements.getLength();j++){
					Node element = elements.item(j);
					String tag = element.getNodeName();
					if(tag.equals("cartId")){
						// getFirstChild is null for an empty element. An empty cartId or name
						// therefore throws, the current cart is dropped, and parsing stops with
						// only the carts already added.
						cartModel.setCartID(Integer.parseInt(element.getFirstChild().getNodeValue()));
					}else if(tag.equals("name")){
						String cartName=element.getFirstChild().getNodeValue();
						cartModel.setCartName(cartName);
					}
				}
				list.add(cartModel);
			}
		} catch (Exception e) {
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
		}
		return list;
	}
	
	
	 /** 
     * 采用JSONTokener(JSONTokener继承自 Object)解析JSON字符串 
     */  
    public static List<CartModel> getGoodCartList(){  
       // Each of the twelve entries in cartString becomes a CartModel, in array order. The first
       // has cartId -1, the all-categories entry, and the rest run from 1 to 11.
       List<CartModel> cartModels = new ArrayList<CartModel>();
       try {  
           // Encodes with the platform default charset and decodes as UTF-8. This leaves the text
           // unchanged when the default is UTF-8, as it is on Android.
           String jsonString=new String(cartString.getBytes(),"utf-8");  
           // 根据JSON字符串生成JSONTokener  
           JSONTokener jsonTokener = new JSONTokener(jsonString);  
             
           // 此时还未读取任何json文本，直接读取就是一个 JSONObject对象。   
           JSONObject jsonObject  = (JSONObject) jsonTokener.nextValue();  
           JSONArray jsonArray = jsonObject.getJSONArray("carts");  
            for(int i = 0;i < jsonArray.length();i++) {  
            	JSONObject cart = jsonArray.getJSONObject(i);
                String cartName = cart.getString("name");
                // cartId is stored as a JSON string such as "-1"; org.json's getInt coerces
                // numeric strings to int.
                int cartId = cart.getInt("cartId");
                cartModels.add(new CartModel(cartName, cartId, false));  
            }  
        } catch (Exception e) {  
        } 
       return cartModels;
    }
}
