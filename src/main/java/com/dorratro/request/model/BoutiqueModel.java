/*
 * PageInfo paging fields plus the list of BoutiqueShowModel items for one page.
 */
package com.dorratro.request.model;

import com.dorratro.infomodel.BoutiqueShowModel;
import com.dorratro.request.base.PageInfo;

import java.util.List;

public class BoutiqueModel extends PageInfo {

    public List<BoutiqueShowModel> result;

}
