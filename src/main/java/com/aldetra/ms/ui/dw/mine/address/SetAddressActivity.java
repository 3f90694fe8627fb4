/*
 * Adds or edits one delivery address. launch passes an address as JSON: a parsable address opens
 * edit mode with the fields filled in, and anything else opens add mode with the user's phone
 * filled in. Tapping the location row opens LocationActivity, and its choice comes back as a
 * SetAddressEvent over EventBus and is kept as poiItem. Submit validates the form, sends either
 * the picked place's codes and coordinates or the stored address's through SetAddressPresenter,
 * and closes on success. EventBus registration happens in processLogic and is undone in onDestroy.
 */
package com.aldetra.ms.ui.dw.mine.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.SetAddressEvent;
import com.aldetra.ms.ui.dw.home.location.LocationActivity;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetAddressActivity extends BaseActivity implements SetAddressContract.View {
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_door)
    EditText etDoor;
    /**
     * 1 marks the address as default and 0 as not; new addresses start as default, and the
     * iv_default tap flips between the two.
     */
    private int isDefault = 1;
    private SetAddressPresenter presenter;
    /**
     * Set only when a place is picked on this screen; when present, it takes priority over the
     * stored address's location on submit.
     */
    private PoiItem poiItem;
    /**
     * Non-null only in edit mode; its id goes with the update request, otherwise 0 is sent.
     */
    private AddressBean.Address addressData;

    public static void launch(Context context, String dataJson) {
        Intent intent = new Intent(context, SetAddressActivity.class);
        intent.putExtra("dataJson",dataJson);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_set_address);
        ButterKnife.bind(this);
        String dataJson = getIntent().getStringExtra("dataJson");
        Gson gson = new Gson();
        // Gson returns null for an empty string, which is how the "" passed from the list screen
        // selects add mode.
        addressData = gson.fromJson(dataJson,AddressBean.Address.class);
        if (addressData != null){
            setActivityTitleName(getString(R.string.edit_address));
            etName.setText(addressData.getConsignee());
            etPhone.setText(addressData.getMobile());
            etDoor.setText(addressData.getAddress());
            tvAddress.setText(addressData.getLocation());
            isDefault = addressData.getIsDefault();
            setDefaultView();
        }else {
            setActivityTitleName(getString(R.string.add_address));
            // userBean may be null, and an empty mobile is skipped, leaving the phone field empty.
            if (MyApplication.userBean != null && !TextUtils.isEmpty(MyApplication.userBean.getMobile())) {
                etPhone.setText(MyApplication.userBean.getMobile());
            }
        }
    }

    @Override
    protected void processLogic() {
        presenter = new SetAddressPresenter(this);
        // Must be registered before LocationActivity posts its result, or the picked place is
        // never delivered.
        EventBus.getDefault().register(SetAddressActivity.this);
    }

    @OnClick({R.id.iv_default, R.id.rl_address, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_default:
                if (isDefault == 0) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
                setDefaultView();
                break;
            case R.id.rl_address:
                // The chosen place comes back through onMessageEvent.
                LocationActivity.launch(this, 1);
                break;
            case R.id.tv_submit:
                if (verifyData()) {
                    // 0 is sent for a new address; in edit mode the stored id is used.
                    int id = 0;
                    if (addressData !=null)
                        id = addressData.getId();
                    // A newly picked place wins: its province, city and district codes, its
                    // coordinates and its snippet followed by its title are sent.
                    if (poiItem != null) {
                        presenter.updateAddress(
                                id,
                                etDoor.getText().toString(),
                                etName.getText().toString(),
                                etPhone.getText().toString(),
                                poiItem.getProvinceCode(),
                                poiItem.getCityCode(),
                                poiItem.getAdCode(),
                                String.valueOf(poiItem.getLatLonPoint().getLongitude()),
                                String.valueOf(poiItem.getLatLonPoint().getLatitude()),
                                poiItem.getSnippet() + poiItem.getTitle(),
                                isDefault);
                    } else {
                        // Without a new pick, the stored address's ids, coordinates and location
                        // are sent again. This path reads addressData, so it relies on verifyData
                        // rejecting an empty location text in add mode.
                        presenter.updateAddress(
                                id,
                                etDoor.getText().toString(),
                                etName.getText().toString(),
                                etPhone.getText().toString(),
                                addressData.getProvinceId()+"",
                                addressData.getCityId()+"",
                                addressData.getDistrictId()+"",
                                String.valueOf(addressData.getLng()),
                                String.valueOf(addressData.getLat()),
                                addressData.getLocation(),
                                isDefault);
                    }
                }
                break;
        }
    }

    private void setDefaultView() {
        if (isDefault == 0) {
            ivDefault.setImageResource(R.mipmap.my_address_off);
        } else {
            ivDefault.setImageResource(R.mipmap.my_address_on);
        }
    }

    /**
     * Checks the fields in order (name, phone present, phone length, location, door detail) and
     * stops at the first failure, showing that field's toast.
     */
    private boolean verifyData() {
        if (VerifyUtil.verifyIsEmpty(etName.getText().toString().trim())) {
            ToastUtils.showShortToast(R.string.set_address_name_not_empty);
            return false;
        }

        if (VerifyUtil.verifyIsEmpty(etPhone.getText().toString())) {
            ToastUtils.showShortToast(R.string.set_address_phone_not_empty);
            return false;
        }

        if (!VerifyUtil.verifyPhoneLengthIsRight(etPhone.getText().toString())) {
            ToastUtils.showShortToast(R.string.set_address_phone_length);
            return false;
        }

        if (VerifyUtil.verifyIsEmpty(tvAddress.getText().toString())) {
            ToastUtils.showShortToast(R.string.set_address_address_not_empty);
            return false;
        }

        if (VerifyUtil.verifyIsEmpty(etDoor.getText().toString())) {
            ToastUtils.showShortToast(R.string.set_address_detail_not_empty);
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread so the TextView can be updated directly, and events without a
     * PoiItem are ignored. The text shown is formatted through the combination string, while
     * submit sends snippet and title joined directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetAddressEvent event) {
        if (event == null || event.getPoiItem() == null)
            return;
        poiItem = event.getPoiItem();
        tvAddress.setText(getString(R.string.combination, poiItem.getSnippet(), poiItem.getTitle()));
    }

    @Override
    public void updateAddressSuccess() {
        // Closing returns to the address list, whose onResume reloads it.
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops holding this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
