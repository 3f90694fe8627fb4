/*
 * Message holding one AddressBean.Address, assigned only in the constructor and read back with
 * getAddress; a null address is accepted unchecked.
 */
package com.aldetra.ms.event;

import com.aldetra.ms.ui.dw.mine.address.AddressBean;

/**
 * 确认地址成功
 */
public class ConfirmAddressEvent {
    private AddressBean.Address address;
    public ConfirmAddressEvent(AddressBean.Address address){
        this.address=address;
    }

    public AddressBean.Address getAddress() {
        return address;
    }
}
