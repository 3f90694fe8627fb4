/*
 * Shows the invite-friends screen: how many invitees registered, how many ordered and received
 * goods, and the total reward, plus a way to share an invitation link to WeChat. loadViewLayout
 * binds the views, sets placeholder counts and creates the WeChat API. processLogic asks
 * InvitationPresenter for the team info, and the team_info callback fills the counters and keeps
 * the result and its rule for later clicks. Clicks open ResultActivity with flag 0 or 1, open
 * RuleActivity with the stored rule, or start the share, which does nothing until the team info
 * has arrived.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @desc 邀请好友
 */

public class InvitationActivity extends BaseActivity implements InvitationContract.View {

    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_receiving)
    TextView mTvReceiving;
    @BindView(R.id.tv_reward)
    TextView mTvReward;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    /**
     * Stays null until team_info runs, so a rule click before then sends null to RuleActivity,
     * which then leaves its text unset.
     */
    private InvitationBean.ResultBean.TeamRuleBean teamRuleBean;
    private InvitationBean.ResultBean resultBean;
    /**
     * Created and registered in initUI; weChatShare relies on it being ready.
     */
    private IWXAPI wxApi;

    public static void launch(Context context) {
        Intent intent = new Intent(context, InvitationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        setActivityTitleName("邀请好友");
        initUI();
    }

    private void initUI() {
        // One placeholder is shared by both counters until team_info replaces it with plain
        // formatted strings.
        SpannableString string = new SpannableString("0人");
        // Range 1 to 2 covers only the second character, the unit after the digit. The
        // one-argument AbsoluteSizeSpan size is in pixels, so that character is drawn at 24px.
        string.setSpan(new AbsoluteSizeSpan(24), 1, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvRegister.setText(string);
        mTvReceiving.setText(string);
        //下划线
        mTvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The API object is created and then registered under the same id; sendReq in weChatShare
        // goes through this registered object.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void processLogic() {
        // A local is enough because the request callback keeps its own reference to this view.
        InvitationPresenter invitationPresenter = new InvitationPresenter(this);
        invitationPresenter.team_info();
    }

    @OnClick({R.id.ll_register, R.id.ll_receiving, R.id.ll_reward, R.id.tv_invitation, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_register:
                ResultActivity.launch(this, 0);

                break;
            case R.id.ll_receiving:
                ResultActivity.launch(this, 1);
                break;
            case R.id.ll_reward:
                break;
            case R.id.tv_invitation:
                // Flag 0 picks a chat session; any other value would post to the Timeline instead.
                weChatShare(0);//分享好友
                break;
            case R.id.tv_rule:
                RuleActivity.start(this, teamRuleBean);
                break;
        }
    }

    private void weChatShare(int flag) {
        // the share link comes with the team info; nothing to share before it has loaded
        if (resultBean == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = resultBean.getLink_url();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "买哦";
        msg.description = "餐厅省钱好帮手";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_user);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so each request gets its
        // own id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void team_info(InvitationBean.ResultBean resultBean) {
        // people_unit formats the count with its unit, e.g. 3 becomes the text for three people.
        mTvRegister.setText(getString(R.string.people_unit, resultBean.getTeam_count()));
        mTvReceiving.setText(getString(R.string.people_unit, resultBean.getOrder_count()));
        mTvReward.setText(getString(R.string.price_unit, resultBean.getTotal_amount()));
        teamRuleBean = resultBean.getTeam_rule();
        // Storing the result last enables weChatShare, which reads its link.
        this.resultBean = resultBean;
    }
}
