/*
 * Flattens groups of children, each with an optional header and footer, into the single row list
 * that a ListView reads. Subclasses supply the group and child counts, the child views and the
 * child items, and may turn on headers and footers per group. Every position-based call first maps
 * the flat position through getItemPosition, then sends header rows, footer rows and child rows to
 * their own hooks. getCount and getItemPosition must count rows the same way, which holds as long
 * as hasHeader, hasFooter and getChildCount give stable answers between calls.
 */
package com.dorratro.view.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组adapter
 *
 */
public abstract class GroupedListAdapter extends BaseAdapter {


    @Override
    public int getCount() {
        // Each group adds its children, plus one row for a header and one for a footer when
        // present.
        int count = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            count += getChildCount(i);
            if (hasHeader(i)) {
                count += 1;
            }
            if (hasFooter(i)) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Position must be below getCount; otherwise getItemPosition returns null and this line
        // throws NullPointerException.
        ItemPosition ip = getItemPosition(position);
        return (ip.childIndex == ItemPosition.TYPE_HEADER) ? getHeaderItem(ip.groupIndex) :
                ip.childIndex == ItemPosition.TYPE_FOOTER ? getFooterItem(ip.groupIndex) :
                        getChildItem(ip);
    }

    @Override
    public long getItemId(int position) {
        // The id is the flat position itself, so it shifts when rows are added above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemPosition ip = getItemPosition(position);
        return (ip.childIndex == ItemPosition.TYPE_HEADER) ? getHeaderView(ip.groupIndex, convertView, parent) :
                ip.childIndex == ItemPosition.TYPE_FOOTER ? getFooterView(ip.groupIndex, convertView, parent) :
                        getChildView(ip, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Header and footer rows report the same negative markers they carry as childIndex; only
        // child rows ask getChildViewType.
        ItemPosition ip = getItemPosition(position);
        return (ip.childIndex == ItemPosition.TYPE_HEADER) ? ItemPosition.TYPE_HEADER :
                ip.childIndex == ItemPosition.TYPE_FOOTER ? ItemPosition.TYPE_FOOTER :
                        getChildViewType(ip);
    }

    /**
     * 获取子元素的类型。注意：如果是子元素，值必须大于0，并且小于<code>getViewTypeCount()-2</code>。
     *
     * @param ip 该子元素的位置
     * @return 这个元素的类型
     */
    public int getChildViewType(ItemPosition ip) {
        return 1;
    }

    /**
     * Receives a group index from getCount and getItemPosition; by default, no group has a header
     * or footer.
     */
    public boolean hasHeader(int groupsize) {
        return false;
    }

    public boolean hasFooter(int groupsize) {
        return false;
    }

    public View getHeaderView(int groupIndex, View convertView,
                              ViewGroup parent) {
        return null;
    }

    public View getFooterView(int groupIndex, View convertView,
                              ViewGroup parent) {
        return null;
    }

    public Object getHeaderItem(int groupIndex) {
        return null;
    }

    public Object getFooterItem(int groupIndex) {
        return null;
    }

    /**
     * 通过整个iten的位置，获取对应的分类和组内的位置
     *
     * @param position 整个item的位置
     * @return 对应的分类和组内的位置
     */
    public final ItemPosition getItemPosition(int position) {
        // Scans the groups in order, adding each group's full row count until position falls
        // inside one, so the cost grows with the number of groups before it. Example: group 0 has
        // 2 children, a header and a footer, and group 1 has 1 child and neither. Position 3 falls
        // in group 0, which spans 4 rows, and as its last row it is the footer. Position 2 is not
        // last, and with a header present it becomes child 1. Position 4 skips group 0 with
        // curCount 4 and is child 0 of group 1.
        ItemPosition ip = null;
        int totalSize = getGroupCount();
        int currentGroupIndex = 0;
        int curCount = 0;
        while (currentGroupIndex < totalSize) {
            int curChildCount = getChildCount(currentGroupIndex);
            boolean hasHeader = hasHeader(currentGroupIndex);
            boolean hasFooter = hasFooter(currentGroupIndex);
            if (hasHeader) {
                curChildCount += 1;
            }
            if (hasFooter) {
                curChildCount += 1;
            }
            if (position < curCount + curChildCount) {
                int childIndex = position - curCount;
                // The footer test comes first; in an empty group with both a header and a footer,
                // row 0 is the header and row 1 the footer.
                if (hasFooter && childIndex == curChildCount - 1) {
                    childIndex = ItemPosition.TYPE_FOOTER;
                } else if (hasHeader) {
                    if (childIndex == 0) {
                        childIndex = ItemPosition.TYPE_HEADER;
                    } else {
                        childIndex = childIndex - 1;
                    }
                }
                ip = new ItemPosition(currentGroupIndex, childIndex);
                break;
            }
            curCount += curChildCount;
            currentGroupIndex++;
        }
        return ip;
    }

    /**
     * 获取第groupIndex组一共有多少个元素。不计算头部和尾部元素。
     *
     * @param groupIndex 第groupIndex组。注意：从0开始
     * @return :返回该组的元素个数。
     */
    protected abstract int getChildCount(int groupIndex);


    /**
     * 获取有多少分组。
     *
     * @return :返回分组数
     */
    protected abstract int getGroupCount();

    /**
     * 生成子item的view.
     *
     * @param ip          该item的位置
     * @param convertView 转化的view
     * @param parent      父控件
     * @return 生成的view
     */
    protected abstract View getChildView(ItemPosition ip, View convertView,
                                         ViewGroup parent);

    /**
     * 根据具体的位置获得item对象
     *
     * @param ip 该items的位置
     * @return 该items对象
     */
    protected abstract Object getChildItem(ItemPosition ip);

}
