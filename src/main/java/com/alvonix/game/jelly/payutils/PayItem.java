/*
 * Holds one purchasable item, which PayUtil packs into and unpacks from the payment intent.
 */
package com.alvonix.game.jelly.payutils;

public class PayItem
{
    public String packageName;
    public String title;
    public String desc;
    public String pid;
    public float price;
    public int count;
    public int index;
    public int payType;
    /**
     * One flag per pay type index, where 1 means enabled, as built by PayTypeUtil.
     */
    public int[] activePayTypes;
}
