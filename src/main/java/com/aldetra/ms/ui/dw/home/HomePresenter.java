/*
 * Home screen presenter that turns each request into an encrypted OkGo POST and routes the reply
 * back to the view. Every method clears the shared parameter map, fills it, and passes it through
 * EncryptionUtil.encryption as the request params. Each reply is parsed by JsonCallback using a
 * Gson TypeToken, or a plain class for publish info. If the return code equals
 * Constant.CALLBACK_SUCCESS, the result goes to the matching view setter; otherwise returnMsg is
 * shown as a toast. Only getShopList also handles the token-failure code and network errors; the
 * other requests rely on JsonCallback's default error handling.
 */
package com.aldetra.ms.ui.dw.home;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.aldetra.ms.base.Constant;
import com.aldetra.ms.net.BaseResponse;
import com.aldetra.ms.net.JsonCallback;
import com.aldetra.ms.net.MsUrl;
import com.aldetra.ms.ui.dw.classify.bean.ClassifyFirstBean;
import com.aldetra.ms.ui.dw.home.bean.HomeBean;
import com.aldetra.ms.ui.dw.home.bean.HomeStoreBean;
import com.aldetra.ms.ui.dw.home.message.MessageBean;
import com.aldetra.ms.ui.dw.home.version.VersionBean;
import com.aldetra.ms.util.EncryptionUtil;
import com.aldetra.ms.util.currency.ToastUtils;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {
    /**
     * Kept for the presenter's whole lifetime, and the callbacks call it with no null or lifecycle
     * check.
     */
    private HomeContract.View view;

    HomePresenter(HomeContract.View view) {
        this.view = view;
    }


    /**
     * 首页数据
     *
     * @param lat 纬度
     * @param lng 经度
     */
    @Override
    public void getHomeData(double lat, double lng) {
        // Every request method reuses the same map, so it is cleared first; without this,
        // parameters from an earlier call would be sent again.
        map.clear();
        // Coordinates are sent as strings through concatenation, so for example 31.2 becomes
        // "31.2".
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        // The anonymous TypeToken subclass keeps the full generic type BaseResponse<HomeBean> at
        // runtime so Gson can build the nested result.
        OkGo.<BaseResponse<HomeBean>>post(MsUrl.getHomeData)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<HomeBean>>(new TypeToken<BaseResponse<HomeBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomeBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setHomeData(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    /**
     * 首页 - 店铺列表
     *
     * @param cid       分类（0=不限）
     * @param lat       纬度
     * @param lng       经度
     * @param pageIndex 页码
     * @param pageSize  页大小
     * @param sort      排序方式
     * @param isYx      1=品牌店铺列表，否则为附近店铺列表
     */
    @Override
    public void getShopList(int cid, double lat, double lng, int pageIndex, int pageSize, String sort, int isYx) {
        map.clear();
        // A cid of 0 means no category filter, so the key is left out entirely instead of being
        // sent as "0".
        if (cid != 0)
            map.put("cid", cid + "");
        map.put("lat", lat + "");
        map.put("lng", lng + "");
        map.put("page", pageIndex + "");
        map.put("pagesize", pageSize + "");
        map.put("sort", sort);
        map.put("is_yx", isYx + "");
        OkGo.<BaseResponse<HomeStoreBean>>post(MsUrl.getNearShopList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<HomeStoreBean>>(new TypeToken<BaseResponse<HomeStoreBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HomeStoreBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // isYx is captured from the request, so each reply is routed by the
                            // flag it was sent with; a value equal to Constant.DATA_TYPE_BRAND
                            // fills the brand list, and any other value fills the nearby list.
                            if (isYx == Constant.DATA_TYPE_BRAND) {
                                view.setBrandList(response.body().getResult());
                            } else {
                                view.setNearShopList(response.body().getResult());
                            }
                        } else if (response.body().getReturnCode() == Constant.CALLBACK_NOT_TOKEN) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<HomeStoreBean>> response) {
                        // super.onError runs JsonCallback's own handling before the view switches
                        // to its network-error state.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    /**
     * 升级信息
     * app_object  客户端对象分类（buyer=买家）
     * app_type    移动平台（android=安卓）
     */
    @Override
    public void getVersionInfo() {

        map.clear();
        // Fixed values identify the buyer Android client, so the server returns that client's
        // upgrade information.
        map.put("app_object", "buyer");
        map.put("app_type", "android");
        OkGo.<BaseResponse<VersionBean>>post(MsUrl.getVersionInfo)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<VersionBean>>(new TypeToken<BaseResponse<VersionBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setVersionInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }


    /**
     * 列表分类
     */
    @Override
    public void getClassifyData() {
        map.clear();
        // Sent with an empty map, yet still passed through encryption like every other request.
        OkGo.<BaseResponse<List<ClassifyFirstBean>>>post(MsUrl.getClassifyData)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<List<ClassifyFirstBean>>>(new TypeToken<BaseResponse<List<ClassifyFirstBean>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ClassifyFirstBean>>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setClassifyData(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    /**
     * 首页发布信息
     */
    @Override
    public void getPublishInfo() {
        map.clear();
        // Parsed directly into PublishInfoBean by class rather than a BaseResponse wrapper, so
        // that bean itself supplies the return code, message and result.
        OkGo.<PublishInfoBean>post(MsUrl.get_publish_info)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<PublishInfoBean>(PublishInfoBean.class) {
                    @Override
                    public void onSuccess(Response<PublishInfoBean> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            view.setPublishInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }


    @Override
    public void getMessageList() {
        map.clear();
        // Always asks for the first page of 20 messages, because only the unread count from the
        // page info is used.
        map.put("pageindex", "1");
        map.put("pagesize", "20");
        OkGo.<BaseResponse<MessageBean>>post(MsUrl.getMessageList)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<MessageBean>>(new TypeToken<BaseResponse<MessageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MessageBean>> response) {
                        if (response.body().getReturnCode() == Constant.CALLBACK_SUCCESS) {
                            // Reads not_see through getResult().getPageInfo() with no null checks,
                            // so the whole chain must be present on success.
                            view.setUnreadCount(response.body().getResult().getPageInfo().getNot_see());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
