/*
 * Builds the list of express companies by DOM-parsing the express_data.xml asset. Each express
 * element's id and name attributes become one ExpressCompanyModel, in document order. The Context
 * is used only to reach the asset manager. The method never throws: any failure yields a partial
 * or empty list.
 */
package com.dorratro.infomodel;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExpressCompanyConfig {

    
    /**
     * 从express_data.xml中读取快递公司列表
     */
    public static List<ExpressCompanyModel> getExpressCompanyList(Context context){
    	List<ExpressCompanyModel> list = new ArrayList<ExpressCompanyModel>();
    	InputStream inputStream = null;
    	try {
			// Opening the asset, parsing it and converting ids all share one try block. A missing
			// asset, malformed XML or a non-numeric id therefore stops parsing, and the method
			// returns only the companies added before the failure.
			inputStream = context.getAssets().open("express_data.xml");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document domDocument = builder.parse(inputStream);
			Element rootElement = domDocument.getDocumentElement();
			NodeList provinceNodes = rootElement.getElementsByTagName("express");
			for(int i=0;i<provinceNodes.getLength();i++){
				Node provinceNode = provinceNodes.item(i);
				NamedNodeMap provinceAttrs = provinceNode.getAttributes();
				ExpressCompanyModel express = new ExpressCompanyModel();
				// Attributes are matched by name, so their order in the XML does not matter.
				// Attributes other than id and name are ignored, and a missing one leaves that
				// field unset.
				for(int j=0;j<provinceAttrs.getLength();j++) {
					Node locationNode = provinceAttrs.item(j);
					String attrName = locationNode.getNodeName();
					if(attrName.equals("id")){
						express.setId(Integer.parseInt(locationNode.getNodeValue()));
					}else if(attrName.equals("name")){
						express.setName(locationNode.getNodeValue());
					}
				}
				list.add(express);
			}
		} catch (Exception e) {
		} finally {
			// The stream is closed whether or not parsing failed; a close error is ignored because
			// the list is already complete.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
    	return list;
    }

}
