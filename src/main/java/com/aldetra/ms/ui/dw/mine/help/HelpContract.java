/*
 * Pairs the help presenter's two requests with the view callbacks that receive their results:
 * getHelpList feeds setHelpList, and getHelpDetail feeds setHelpInfo.
 */
package com.aldetra.ms.ui.dw.mine.help;

import com.aldetra.ms.base.BasePresenter;
import com.aldetra.ms.base.BaseView;

import java.util.List;

class HelpContract {
	interface Presenter extends BasePresenter<HelpContract.View> {
		void getHelpList();
		void getHelpDetail(String helpId);
	}

	interface View extends BaseView {
		void setHelpInfo(HelpInfoBean helpInfoBean);
		void setHelpList(List<HelpBean> helpList);
	}
}
