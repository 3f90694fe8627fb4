package com.aldetra.ms.ui.dw.home.store.merchant;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.bean.ImageBean;

class ReportContract {
    interface Presenter extends BasePresenter<View> {
        void upload(String type, String path);

        /**
         * fid is an uploaded file id, and 0 means the report has no picture.
         */
        void submitReport(String content, int fid, String shopId);
    }

    interface View extends BaseView {
        void onUploadSuccess(ImageBean result);

        void onSubmitReportSuccess();
    }
}
