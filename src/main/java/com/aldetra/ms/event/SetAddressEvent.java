/*
 * Message wrapping one AMap PoiItem, assigned only in the constructor and returned as the same
 * reference by getPoiItem.
 */
package com.aldetra.ms.event;

import com.amap.api.services.core.PoiItem;

/**
 * 设置地址
 */
public class SetAddressEvent {
    private PoiItem poiItem;
    public SetAddressEvent(PoiItem poiItem){
        this.poiItem=poiItem;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }
}
