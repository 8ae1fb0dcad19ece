/*
 * Reads the app's XML config resource into a map from name to value. Only elements at depth 2, the
 * direct children of the root, are read, using their name and value attributes. Every other event
 * is skipped.
 */
package com.dorratro.config;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.dorratro.wanwumarket.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class ConfigLoader {
	private Context context;
	public ConfigLoader(Context context) {
		this.context = context;
	}
	/*
	 * 加载配置文件
	 */
	public Map<String, String> loadConfig() {
		Map<String, String> map = new HashMap<String, String>();
		XmlResourceParser xmlParser = context.getResources().getXml(R.xml.config);
		
		try {
			 int depth = 0;
		     // The loop starts from the first event after the parser's initial state.
		     int eventType = xmlParser.next();  
		      
		     while (eventType != XmlPullParser.END_DOCUMENT) {  
			      switch (eventType) {  
			       // 文档开始  
			       case XmlPullParser.START_DOCUMENT:                 
			              break;  
			             
			       // 元素开始  
			       case XmlPullParser.START_TAG:
			    	   depth = xmlParser.getDepth();
			    	   switch (depth) {
			    	   case 2:
			    		   // A missing attribute yields null, so an entry without a name is stored
			    		   // under a null key, which HashMap allows. A later duplicate name
			    		   // replaces the earlier value.
			    		   map.put(xmlParser.getAttributeValue(null, "name"), xmlParser.getAttributeValue(null, "value"));
			    		   break;
			    	   default:
			    		   break;
			    	   }
			              break;  
			             
			       // 元素结束  
			       case XmlPullParser.END_TAG:            
			              break;  
			             
			       // 文档结束  
			       case XmlPullParser.END_DOCUMENT:
			    	   break;
			       }  
		           eventType = xmlParser.next();  
		      } 
		     
		} catch (Exception e) {
			// A parse error stops reading but still returns the entries gathered so far.
			e.printStackTrace();
		}
		
		return map;
	}
	
	static public String cachedValue = "";
}
