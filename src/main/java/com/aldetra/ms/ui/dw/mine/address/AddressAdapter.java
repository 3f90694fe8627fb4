/*
 * Binds each AddressBean.Address to an item_address row showing location, detail address,
 * consignee and phone. The delete icon reports the row position through Callback. The edit icon
 * serializes the address to JSON with Gson and opens SetAddressActivity in edit mode. The divider
 * line is hidden on the last row only.
 */
package com.aldetra.ms.ui.dw.mine.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.aldetra.ms.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean.Address, BaseViewHolder> {
    private Gson gson = new Gson();

    AddressAdapter(List<AddressBean.Address> data) {
        super(R.layout.item_address, data);
    }

    /**
     * Must be set before any delete icon is tapped, because the click handler calls it without a
     * null check.
     */
    public void setCallback(AddressAdapter.Callback callback) {
        this.callback = callback;
    }

    private Callback callback;

    public interface Callback {
        void onDelete(int i);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.Address item) {

        View line = helper.getView(R.id.line);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView imageView = helper.getView(R.id.iv_delete);
        ImageView ivEdit = helper.getView(R.id.iv_edit);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);

        tvTitle.setText(item.getLocation());
        tvDetail.setText(item.getAddress());
        tvName.setText(item.getConsignee());
        tvPhone.setText(item.getMobile());
        imageView.setOnClickListener(v -> {
            callback.onDelete(helper.getPosition());
        });

        ivEdit.setOnClickListener(v -> {
            // The whole address goes to the edit screen as JSON, which SetAddressActivity parses
            // back into an Address.
            String json = gson.toJson(item);
            SetAddressActivity.launch(mContext,json);
        });

        // With three rows only position 2 hides the line; rows are recycled, so visibility is set
        // on both branches.
        if (helper.getAdapterPosition() == mData.size()-1){
            line.setVisibility(View.GONE);
        }else
            line.setVisibility(View.VISIBLE);
    }

}
