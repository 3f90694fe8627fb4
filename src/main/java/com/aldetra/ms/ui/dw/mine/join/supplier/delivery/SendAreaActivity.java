/*
 * Lets the user pick a delivery area from three linked lists: provinces, the cities of the chosen
 * province, and the districts of the chosen city, where several districts can be ticked.
 * processLogic asks SendAreaScopePresenter for the region tree. region_list then either restores
 * an earlier choice passed in the start intent or selects the first province and city. The
 * selection lives in the isCheck flags of the response beans, plus level1, level2 and two parallel
 * lists holding the names and ids of ticked districts. The save action packs that state into a
 * CheckOpenBean.ResultBean.SendAreaBean, posts it as a SendAreaEvent on the default EventBus and
 * closes the screen.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.delivery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendAreaActivity extends BaseActivity implements SendAreaScopeContract.View {


    @BindView(R.id.rv_province)
    RecyclerView mRvProvince;
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    @BindView(R.id.rv_area)
    RecyclerView mRvArea;

    private BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean, BaseViewHolder> mAdapterProvince;
    private BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean.CityBean, BaseViewHolder> mAdapterCity;
    private BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean, BaseViewHolder> mAdapterDistrict;
    /**
     * These three lists are reassigned on each selection to the lists returned by the beans'
     * getters. After a load they point into the response tree, so setCheck calls made through them
     * change the beans the adapters display.
     */
    private List<SendAreaBean.ResultBean.RegionListBean> mListProvince = new ArrayList<>();
    private List<SendAreaBean.ResultBean.RegionListBean.CityBean> mListCity = new ArrayList<>();
    private List<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean> mListDistrict = new ArrayList<>();
    /**
     * Names and ids of the ticked districts, kept index-aligned. Entry i of one list belongs with
     * entry i of the other, because both lists are added to, removed from and cleared together.
     * The remove-by-index in the district listener relies on this.
     */
    private List<String> mListCitys = new ArrayList<>();
    private List<Integer> mListCitysId = new ArrayList<>();
    /**
     * Ids of the current province and city, parsed from their SysNo strings. They are saved as
     * level1 and level2.
     */
    private int level1;
    private int level2;
    /**
     * The earlier choice read from the intent. It is consulted only when the isArea extra is true.
     */
    private CheckOpenBean.ResultBean.SendAreaBean sendAreaBean;

    /**
     * isArea true makes the screen restore the choice held in sendAreaBean. False opens on the
     * first province and its first city.
     */
    public static void start(Context context, CheckOpenBean.ResultBean.SendAreaBean sendAreaBean, boolean isArea) {
        // These extra keys must match the ones read back in processLogic and region_list.
        Intent starter = new Intent(context, SendAreaActivity.class);
        starter.putExtra("sendAreaBean",sendAreaBean);
        starter.putExtra("isArea",isArea);
        context.startActivity(starter);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_delivery_scope);
        ButterKnife.bind(this);
        // Save action: joins the ticked district names with commas, in tap or restore order. For
        // example, names X, Y and Z give "X,Y,Z", and an empty selection gives an empty name.
        setActivityTitleAll("配送范围", "保存", v -> {
            Log.d(TAG, "onClick: " + new Gson().toJson(mListCitysId));
            // A new bean is built here and shadows the field, so the bean received through the
            // intent is not modified.
            CheckOpenBean.ResultBean.SendAreaBean sendAreaBean = new CheckOpenBean.ResultBean.SendAreaBean();
            String areaString="";
            for (String s : mListCitys) {
                if ("".equals(areaString)){
                    areaString=s;
                }else {
                    areaString=areaString+","+s;
                }
            }
            sendAreaBean.setName(areaString);
            sendAreaBean.setLevel1(level1);
            sendAreaBean.setLevel2(level2);
            // level3 receives the id list in the same order as the names, so name i and id i
            // describe the same district.
            sendAreaBean.setLevel3(mListCitysId);
            Log.d(TAG, "onClick: "+level1+"   "+level2);
            // post is not sticky, so a subscriber must already be registered when this runs in
            // order to receive the result.
            EventBus.getDefault().post(new SendAreaEvent(sendAreaBean));
            finish();
        });
        initUI();
        initListener();
    }

    /**
     * All three lists share one row layout. Provinces show selection through background colour,
     * cities through text colour, and districts through text colour plus the img_check view.
     */
    private void initUI() {
        mRvProvince.setLayoutManager(new LinearLayoutManager(this));
        mRvCity.setLayoutManager(new LinearLayoutManager(this));
        mRvArea.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter starts on the empty list fields; region_list and the listeners later swap
        // in real data with setNewData.
        mAdapterProvince = new BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean, BaseViewHolder>(R.layout.item_province, mListProvince) {
            @Override
            protected void convert(BaseViewHolder helper, SendAreaBean.ResultBean.RegionListBean item) {
                helper.setText(R.id.tv_name, item.getProvinceName());
                if (item.isCheck()) {
                    helper.setBackgroundRes(R.id.rl, R.color.white);
                    helper.setBackgroundRes(R.id.tv_name, R.color.white);
                } else {
                    helper.setBackgroundRes(R.id.rl, R.color.whitesmoke);
                    helper.setBackgroundRes(R.id.tv_name, R.color.whitesmoke);
                }
            }
        };
        mAdapterCity = new BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean.CityBean, BaseViewHolder>(R.layout.item_province, mListCity) {
            @Override
            protected void convert(BaseViewHolder helper, SendAreaBean.ResultBean.RegionListBean.CityBean item) {
                helper.setText(R.id.tv_name, item.getCityName());
                if (item.isCheck()) {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.color_main));
                } else {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.tx33));
                }
            }
        };
        mAdapterDistrict = new BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean, BaseViewHolder>(R.layout.item_province, mListDistrict) {
            @Override
            protected void convert(BaseViewHolder helper, SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean item) {
                helper.setText(R.id.tv_name, item.getDistrictName());
                if (item.isCheck()) {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.color_main));
                    // The boolean passed to setGone means visible: true shows the check image, and
                    // false removes it from the layout.
                    helper.setGone(R.id.img_check, true);
                } else {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.tx33));
                    helper.setGone(R.id.img_check, false);
                }
            }
        };
        mRvProvince.setAdapter(mAdapterProvince);
        mRvCity.setAdapter(mAdapterCity);
        mRvArea.setAdapter(mAdapterDistrict);
    }

    private void initListener() {
        mAdapterProvince.setOnItemClickListener((adapter, view, position) -> {
            // Only the tapped province stays checked.
            for (SendAreaBean.ResultBean.RegionListBean regionListBean : mListProvince) {
                regionListBean.setCheck(false);
            }
            mListProvince.get(position).setCheck(true);
            // This is the province's own city list, so a city flagged on an earlier visit is still
            // flagged and is reselected here. Otherwise the first city is picked, which assumes
            // the province has at least one city.
            mListCity = mListProvince.get(position).getCity();
            boolean cityCheck = false;
            int cityIndex = 0;
            for (int i = 0; i < mListCity.size(); i++) {
                if (mListCity.get(i).isCheck()) {
                    cityCheck = true;
                    cityIndex = i;
                    mListDistrict = mListCity.get(i).getDistrict();
                    break;
                }
            }
            if (!cityCheck) {
                mListCity.get(0).setCheck(true);
                mListDistrict = mListCity.get(0).getDistrict();
            }
            mAdapterProvince.setNewData(mListProvince);
            mAdapterCity.setNewData(mListCity);
            mAdapterDistrict.setNewData(mListDistrict);

            // Changing province unticks every district in the whole tree and empties both
            // selection lists. As a result, a saved choice only ever covers districts of the
            // current city.
            mListCitys.clear();
            mListCitysId.clear();
            for (SendAreaBean.ResultBean.RegionListBean mListProvinceResult : mListProvince) {
                for (SendAreaBean.ResultBean.RegionListBean.CityBean cityBean : mListProvinceResult.getCity()) {
                    for (SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean district : cityBean.getDistrict()) {
                        district.setCheck(false);
                    }
                }
            }
            // cityIndex stays 0 when no city was flagged, which matches the city picked above.
            // Example: cities C0, C1 and C2 with C1 flagged from an earlier visit give cityIndex
            // 1, so level2 becomes C1's SysNo. SysNo strings must be decimal integers, or
            // Integer.valueOf throws NumberFormatException.
            level1=Integer.valueOf(mListProvince.get(position).getProvinceSysNo());
            level2=Integer.valueOf(mListCity.get(cityIndex).getCitySysNo());
        });
        // Selecting a city unchecks its siblings, shows its districts and, as with a province
        // change, clears every ticked district. level1 is left as it was because the province does
        // not change.
        mAdapterCity.setOnItemClickListener((adapter, view, position) -> {
            for (SendAreaBean.ResultBean.RegionListBean.CityBean mListCityResult : mListCity) {
                mListCityResult.setCheck(false);
            }
            mListCity.get(position).setCheck(true);
            mListDistrict = mListCity.get(position).getDistrict();
            mAdapterCity.setNewData(mListCity);
            mAdapterDistrict.setNewData(mListDistrict);

            mListCitys.clear();
            mListCitysId.clear();
            for (SendAreaBean.ResultBean.RegionListBean mListProvinceResult : mListProvince) {
                for (SendAreaBean.ResultBean.RegionListBean.CityBean cityBean : mListProvinceResult.getCity()) {
                    for (SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean district : cityBean.getDistrict()) {
                        district.setCheck(false);
                    }
                }
            }
            level2=Integer.valueOf(mListCity.get(position).getCitySysNo());
        });
        mAdapterDistrict.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a ticked district unticks it and removes it from both lists at the same
            // index. The match is by name, so if two districts share a name, the first matching
            // entry is removed.
            if (mListDistrict.get(position).isCheck()) {
                mListDistrict.get(position).setCheck(false);
                for (int i = 0; i < mListCitys.size(); i++) {
                    if (mListDistrict.get(position).getDistrictName().equals(mListCitys.get(i))) {
                        mListCitys.remove(i);
                        // remove(i) with an int selects the List.remove(int index) overload rather
                        // than remove(Object), so it drops the id at position i, not an id equal
                        // to i.
                        mListCitysId.remove(i);
                        break;
                    }
                }

            } else {
                // Ticking appends to both lists, so their order is the order of the taps.
                mListDistrict.get(position).setCheck(true);
                mListCitys.add(mListDistrict.get(position).getDistrictName());
                mListCitysId.add(Integer.valueOf(mListDistrict.get(position).getDistrictSysNo()));
            }
            mAdapterDistrict.setNewData(mListDistrict);
        });
    }

    @Override
    protected void processLogic() {
        // The intent bean is read before the request so that region_list can compare against it.
        // The dialog shown here is dismissed by whichever of region_list, onEmpty or onNetError
        // the presenter calls.
        sendAreaBean = (CheckOpenBean.ResultBean.SendAreaBean) getIntent().getSerializableExtra("sendAreaBean");
        progressDialog.show();
        // The presenter answers through the View callbacks below, which use the adapters created
        // in initUI.
        new SendAreaScopePresenter(this).region_list();
    }

    @Override
    public void region_list(SendAreaBean response) {
        progressDialog.dismiss();
        mListProvince = response.getResult().getRegion_list();
        // Restore path: this requires the sendAreaBean read from the intent to be non-null.
        if (getIntent().getBooleanExtra("isArea",false)) {
            // Finds the province whose id equals the saved level1. If none matches, mListCity
            // keeps its earlier value (the empty list on a first load), so no city or district
            // gets checked.
            for (int i = 0; i <mListProvince.size() ; i++) {
                if (sendAreaBean.getLevel1()==Integer.valueOf(mListProvince.get(i).getProvinceSysNo())){
                    mListProvince.get(i).setCheck(true);
                    mListCity = mListProvince.get(i).getCity();
                    level1=Integer.valueOf(mListProvince.get(i).getProvinceSysNo());
                    mRvProvince.scrollToPosition(i);
                    break;
                }
            }
            // Cities are searched only within the province just found.
            for (int i = 0; i <mListCity.size() ; i++) {
                if (sendAreaBean.getLevel2()==Integer.valueOf(mListCity.get(i).getCitySysNo())){
                    mListCity.get(i).setCheck(true);
                    mListDistrict = mListCity.get(i).getDistrict();
                    level2=Integer.valueOf(mListCity.get(i).getCitySysNo());
                    mRvCity.scrollToPosition(i);
                    break;
                }
            }
            // Each saved id ticks at most one district of the restored city, and saved ids not
            // found there are skipped. Names and ids are rebuilt in level3 order; for example,
            // level3 of 5 then 3 adds district 5 first.
            for (Integer level3 : sendAreaBean.getLevel3()) {
                for (int i = 0; i < mListDistrict.size(); i++) {
                    if (level3.equals(Integer.valueOf(mListDistrict.get(i).getDistrictSysNo()))) {
                        mListDistrict.get(i).setCheck(true);
                        mListCitys.add(mListDistrict.get(i).getDistrictName());
                        mListCitysId.add(Integer.valueOf(mListDistrict.get(i).getDistrictSysNo()));
                        break;
                    }
                }

            }
        }else {
            // Default path: picks the first province and its first city with no district ticked.
            // This assumes at least one province and one city exist.
            mListCity = mListProvince.get(0).getCity();
            mListDistrict = mListCity.get(0).getDistrict();
            mListProvince.get(0).setCheck(true);
            mListCity.get(0).setCheck(true);
            level1=Integer.valueOf(mListProvince.get(0).getProvinceSysNo());
            level2=Integer.valueOf(mListCity.get(0).getCitySysNo());
        }
        // The adapters receive the new lists only here, after all flags are set.
        mAdapterProvince.setNewData(mListProvince);
        mAdapterCity.setNewData(mListCity);
        mAdapterDistrict.setNewData(mListDistrict);
    }

    @Override
    public void onEmpty() {
        // The lists stay empty on this path and onNetError; only the dialog is closed.
        progressDialog.dismiss();
    }

    @Override
    public void onNetError() {
        progressDialog.dismiss();
    }
}
