package com.dorratro.infomodel;

import java.io.Serializable;

/**
 * 三级联动基本类型model
 * 包含省 市 区 名称 ID
 */
public class CascadeModel implements Serializable {

    /**
     * Both are strings, used the same way for province, city and district.
     */
    public String name;
    public String id;
}
