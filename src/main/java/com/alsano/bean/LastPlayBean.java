/*
 * Holds a product id, a play URL and an integer progress value.
 */
package com.alsano.bean;

public class LastPlayBean {
    public int productId;
    public String playUrl;
    public int progress;
}
