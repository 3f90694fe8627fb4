/*
 * Shows a keyword search for places and reacts to the one the user picks. loadViewLayout builds
 * the list and wires the search button and the keyboard's search key to search. search queries the
 * Geocoder and passes the result to setPlaces on the main thread; setPlaces refills the shared
 * list. pick applies or returns the chosen place according to type and closes the screen.
 */
package com.aldetra.ms.ui.dw.home.location;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldetra.ms.MyApplication;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.event.RefreshHomeDataEvent;
import com.aldetra.ms.event.SetAddressEvent;
import com.aldetra.ms.util.VerifyUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Finds places by keyword through Android's Geocoder and lets the user pick one. Type 0 makes it
 * the home location (as a saved address does in HomeLocationActivity); types 1 (address form) and
 * 2 (supplier form) hand it back as a PoiItem in SetAddressEvent.
 */
public class LocationActivity extends BaseActivity {
    private EditText etSearch;
    private Geocoder geocoder;
    private BaseQuickAdapter<Address, BaseViewHolder> adapter;
    /**
     * The adapter's own backing list: setPlaces changes it in place and notifies, so the adapter
     * always sees the current rows.
     */
    private final List<Address> placeList = new ArrayList<>();
    private int type;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_location);
        setActivityTitleName("选择位置");
        // A launch without the extra defaults to 0, the home-location case.
        type = getIntent().getIntExtra("type", 0);
        geocoder = new Geocoder(this);
        etSearch = findViewById(R.id.et_search);
        RecyclerView rvLocation = findViewById(R.id.rv_location);
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_location, placeList) {
            @Override
            protected void convert(BaseViewHolder helper, Address item) {
                helper.setText(R.id.tv_title, item.getFeatureName());
                // The second line may be empty when the place carries none of the four area parts.
                helper.setText(R.id.tv_address, area(item));
            }
        };
        adapter.bindToRecyclerView(rvLocation);
        // Positions index placeList directly because the adapter has no header rows.
        adapter.setOnItemClickListener((adapter1, view, position) -> pick(placeList.get(position)));
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Only the keyboard's search action runs a search; returning false leaves other actions to
        // the system.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void processLogic() {

    }

    /**
     * The answer comes back through setPlaces on the main thread; null means the lookup failed.
     * Before Android 13 the lookup blocks, so it runs on its own thread.
     */
    private void search() {
        String keyword = etSearch.getText().toString().trim();
        if (VerifyUtil.verifyIsEmpty(keyword)) {
            ToastUtils.showShortToast(R.string.please_search_input);
            return;
        }
        // Every path below ends in setPlaces, which dismisses this dialog again.
        progressDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asks for at most 20 places.
            geocoder.getFromLocationName(keyword, 20, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    // The listener may be called off the main thread, so the list is touched only
                    // through runOnUiThread.
                    runOnUiThread(() -> setPlaces(addresses));
                }

                @Override
                public void onError(String errorMessage) {
                    // Passing null makes setPlaces show the failure toast instead of "not found".
                    runOnUiThread(() -> setPlaces(null));
                }
            });
            // Returning here keeps the blocking lookup below from running as well.
            return;
        }
        new Thread(() -> {
            List<Address> found = null;
            try {
                // An IOException leaves found null, which setPlaces reports as a failure.
                found = geocoder.getFromLocationName(keyword, 20);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // found is reassigned, so the lambda needs this effectively final copy.
            List<Address> result = found;
            runOnUiThread(() -> setPlaces(result));
        }).start();
    }

    /**
     * Clears old rows on every outcome: null gives an empty list and the failure toast, an empty
     * list gives the "not found" toast, and three places give three rows.
     */
    private void setPlaces(List<Address> found) {
        progressDialog.dismiss();
        placeList.clear();
        if (found == null) {
            ToastUtils.showShortToast("地点搜索失败，请稍候再试");
        } else {
            placeList.addAll(found);
            if (found.size() == 0) {
                ToastUtils.showShortToast("未找到相关地点");
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void pick(Address place) {
        // Only the in-memory location changes; the preference keys MyApplication writes keep their
        // values.
        if (type == 0) {
            MyApplication.lat = String.valueOf(place.getLatitude());
            MyApplication.lng = String.valueOf(place.getLongitude());
            MyApplication.customAddress = place.getFeatureName();
            // Example: adminArea "A", locality "B", no subLocality, thoroughfare "D", feature "F"
            // gives "ABDF".
            MyApplication.customDetailAddress = area(place) + place.getFeatureName();
            EventBus.getDefault().post(new RefreshHomeDataEvent());
        } else {
            // Geocoder gives no administrative codes, so the area names stand in for them.
            PoiItem poiItem = new PoiItem("", new LatLonPoint(place.getLatitude(), place.getLongitude()), place.getFeatureName(), area(place));
            poiItem.setProvinceName(place.getAdminArea());
            poiItem.setCityName(place.getLocality());
            poiItem.setAdName(place.getSubLocality());
            poiItem.setProvinceCode(place.getAdminArea());
            poiItem.setCityCode(place.getLocality());
            poiItem.setAdCode(place.getSubLocality());
            EventBus.getDefault().post(new SetAddressEvent(poiItem));
        }
        // Runs for both types, so every pick closes the screen.
        finish();
    }

    /**
     * Province, city, district and street of a place, joined without separators; missing parts
     * are left out.
     */
    private static String area(Address place) {
        StringBuilder area = new StringBuilder();
        // Parts are appended in order from province down to street.
        for (String part : new String[]{place.getAdminArea(), place.getLocality(), place.getSubLocality(), place.getThoroughfare()}) {
            if (part != null) {
                area.append(part);
            }
        }
        return area.toString();
    }
}
