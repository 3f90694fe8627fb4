/*
 * Fixed string values naming each home sort choice; code that matches a choice compares against
 * these exact strings.
 */
package com.aldetra.ms.util;

/**
 * Keys of the home sort popup rows.
 */
public class GolbeParam {
    public static final String Home_select_type_all = "all";
    public static final String Home_select_type_praise = "praise";
    public static final String Home_select_type_sendprice = "sendprice";
    public static final String Home_select_type_focus = "focus";
    public static final String Home_select_type_delivery = "delivery";
}
