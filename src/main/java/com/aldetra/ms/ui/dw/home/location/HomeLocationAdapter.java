/*
 * Shows each saved address as one item_location_receive_address row with the full address, the
 * consignee name and the mobile number.
 */
package com.aldetra.ms.ui.dw.home.location;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.mine.address.AddressBean;

import java.util.List;

public class HomeLocationAdapter extends BaseQuickAdapter<AddressBean.Address, BaseViewHolder> {

    HomeLocationAdapter(@Nullable List<AddressBean.Address> data) {
        // The given list is kept as the adapter's data, so the activity and the adapter work on
        // the same list.
        super(R.layout.item_location_receive_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.Address item) {
        // The four address parts are joined without separators, matching the customDetailAddress
        // the activity builds on click.
        helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress());
        helper.setText(R.id.tv_name, item.getConsignee());
        helper.setText(R.id.tv_phone, item.getMobile());
    }
}
