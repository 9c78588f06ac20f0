/*
 * Holds a ResultBean status plus a product id, paging indexes and a long current value.
 */
package com.alsano.tv.ui.net.bean;

/***
 * TV精选
 */
public class SelectedBean extends ResultBean {

    public String productId;
    public int itemIndex;
    public int pageIdx;
    public int pageIndex;
    public int pageSize;
    public long current;
}
