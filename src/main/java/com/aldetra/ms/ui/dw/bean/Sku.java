/*
 * Gson fills every field, mapping sku_value, unit_price and is_selected onto camel-case names.
 * Only the selected flag can change afterwards. Price fields stay the server's text and are never
 * parsed here.
 */
package com.aldetra.ms.ui.dw.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One spec of a goods item. The selected flag is an int (non-zero = selected); the spec popup
 * sets it under both setter names.
 */
public class Sku {

    private int id;
    @SerializedName("sku_value")
    private String skuValue;
    /**
     * Stock of this spec; 0 or less disables its chip.
     */
    private int store;
    /**
     * Kept as text; a missing key leaves null, and a missing store key leaves 0, which disables
     * the chip.
     */
    private String price;
    private String unit;
    @SerializedName("unit_price")
    private String unitPrice;
    @SerializedName("is_selected")
    private int isSelected;

    public int getId() {
        return id;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public int getStore() {
        return store;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    /**
     * Returns the raw int, so callers compare it with 0 rather than treating it as a boolean.
     */
    public int isSelected() {
        return isSelected;
    }

    public void setSelected(int selected) {
        isSelected = selected;
    }

    /**
     * Writes the same field as setSelected; whichever runs last decides the flag.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
