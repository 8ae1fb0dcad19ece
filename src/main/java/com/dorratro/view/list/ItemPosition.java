/*
 * Holds the result of mapping a flat list position to a group, where childIndex carries
 * TYPE_HEADER or TYPE_FOOTER instead of an index for those rows.
 */
package com.dorratro.view.list;

public class ItemPosition {
    /**
     * 元素的类型：头部
     */
    public static int TYPE_HEADER = -1;
    /**
     * 元素的类型：尾部
     */
    public static int TYPE_FOOTER = -2;
    /**
     * 属于第几组
     */
    public int groupIndex = 0;
    /**
     * 组内的第几个元素。注意：如果值为负数，则表示其类型的头部或者尾部元素。这个在{@link ItemPosition#TYPE_HEADER}和{@link ItemPosition#TYPE_FOOTER}中表示。
     */
    public int childIndex = 0;

    public ItemPosition(int groupIndex, int childIndex) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

}
