/*
 * Parses the province, city and district tree from an asset XML file into model lists and keeps it
 * in a static cache. The getters all call the synchronized loader, so they share one cached list.
 * The find helpers each search one level by id and pass null through, so getAreaName can chain
 * them province to city to district and build one name string.
 */
package com.dorratro.tools;

import android.content.Context;

import com.dorratro.infomodel.CityModel;
import com.dorratro.infomodel.DistrictModel;
import com.dorratro.infomodel.ProvinceModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 省市区三级数据, read from the asset province_data.xml in the same DOM style as
 * ExpressCompanyConfig and GoodsCartConfig:
 * &lt;root&gt;&lt;province id name&gt;&lt;city id name&gt;&lt;district id name/&gt;...
 * The parsed list is kept after the first load. getProvinces, getAreaData and getRegionData are
 * the same call as loadProvinces; getAddressText is the same as getAreaName.
 */
public class AddressUtils {
    /**
     * Shared by every caller and written only inside the synchronized loadProvinces.
     */
    private static List<ProvinceModel> provinces;

    public static synchronized List<ProvinceModel> loadProvinces(Context context) {
        // The cache is reused only when it is non-empty, so an empty result from a failed read
        // leads to another attempt at the next call.
        if (provinces != null && !provinces.isEmpty()) {
            return provinces;
        }
        List<ProvinceModel> list = new ArrayList<ProvinceModel>();
        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream inputStream = context.getAssets().open("province_data.xml")) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document domDocument = builder.parse(inputStream);
            Element rootElement = domDocument.getDocumentElement();
            // getElementsByTagName matches descendants at any depth, in document order, not only
            // direct children.
            NodeList provinceNodes = rootElement.getElementsByTagName("province");
            for (int i = 0; i < provinceNodes.getLength(); i++) {
                Element provinceNode = (Element) provinceNodes.item(i);
                ProvinceModel province = new ProvinceModel();
                // DOM getAttribute returns an empty string, not null, for a missing attribute, so
                // ids and names are never null here.
                province.id = provinceNode.getAttribute("id");
                province.name = provinceNode.getAttribute("name");
                province.cityList = new ArrayList<CityModel>();
                NodeList cityNodes = provinceNode.getElementsByTagName("city");
                for (int j = 0; j < cityNodes.getLength(); j++) {
                    Element cityNode = (Element) cityNodes.item(j);
                    CityModel city = new CityModel();
                    city.id = cityNode.getAttribute("id");
                    city.name = cityNode.getAttribute("name");
                    city.districtList = new ArrayList<DistrictModel>();
                    NodeList districtNodes = cityNode.getElementsByTagName("district");
                    for (int k = 0; k < districtNodes.getLength(); k++) {
                        Node districtNode = districtNodes.item(k);
                        DistrictModel district = new DistrictModel();
                        district.id = ((Element) districtNode).getAttribute("id");
                        district.name = ((Element) districtNode).getAttribute("name");
                        city.districtList.add(district);
                    }
                    province.cityList.add(city);
                }
                list.add(province);
            }
        } catch (Exception e) {
            // Any failure is logged and not rethrown; provinces added before the failure stay in
            // the list and are cached like a complete result if the list is non-empty.
            LogUtil.error("AddressUtils", "load province_data.xml failed: " + e);
        }
        provinces = list;
        return list;
    }

    public static List<ProvinceModel> getProvinces(Context context) {
        return loadProvinces(context);
    }

    public static List<ProvinceModel> getAreaData(Context context) {
        return loadProvinces(context);
    }

    public static List<ProvinceModel> getRegionData(Context context) {
        return loadProvinces(context);
    }

    /**
     * Linear scan in which the first match wins if ids repeat; a null list or id gives null.
     */
    public static ProvinceModel findProvince(List<ProvinceModel> list, String id) {
        if (list == null || id == null) {
            return null;
        }
        for (ProvinceModel province : list) {
            if (id.equals(province.id)) {
                return province;
            }
        }
        return null;
    }

    /**
     * A null province gives null, so a failed province lookup makes the city lookup fail as well.
     */
    public static CityModel findCity(ProvinceModel province, String id) {
        if (province == null || province.cityList == null || id == null) {
            return null;
        }
        for (CityModel city : province.cityList) {
            if (id.equals(city.id)) {
                return city;
            }
        }
        return null;
    }

    public static DistrictModel findDistrict(CityModel city, String id) {
        if (city == null || city.districtList == null || id == null) {
            return null;
        }
        for (DistrictModel district : city.districtList) {
            if (id.equals(district.id)) {
                return district;
            }
        }
        return null;
    }

    /**
     * Names of the province, city and district ids joined without a separator, e.g. "浙江省杭州市西湖区".
     * A city with the province's name (直辖市) is written once. Ids that are not found add nothing.
     */
    public static String getAreaName(List<ProvinceModel> data, String provinceId, String cityId, String districtId) {
        StringBuilder text = new StringBuilder();
        // Each level is searched only inside the parent found, so an unknown province id also
        // drops the city and district and the result is "".
        ProvinceModel province = findProvince(data, provinceId);
        CityModel city = findCity(province, cityId);
        DistrictModel district = findDistrict(city, districtId);
        if (province != null) {
            text.append(province.name);
        }
        // Example: province and city both "北京市" with district "东城区" give "北京市东城区".
        if (city != null && (province == null || !city.name.equals(province.name))) {
            text.append(city.name);
        }
        if (district != null) {
            text.append(district.name);
        }
        return text.toString();
    }

    public static String getAddressText(List<ProvinceModel> data, String provinceId, String cityId, String districtId) {
        return getAreaName(data, provinceId, cityId, districtId);
    }
}
