/*
 * Declares the profile screen's callbacks and requests. upload returns an ImageBean whose fid goes
 * to updateInfo, and bindThird sends a platform name with an authorization code.
 */
package com.aldetra.ms.ui.dw.mine.personal;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;
import com.aldetra.ms.ui.dw.bean.ImageBean;

class PersonalContract {
    interface View extends BaseView {
        void onUploadSuccess(ImageBean imageBean);

        void onUpdateInfoSuccess();

        void bindThirdSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void upload(String type, String filePath);

        void updateInfo(String fid);

        void bindThird(String platform, String code);
    }
}
