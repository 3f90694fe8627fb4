/*
 * Shows the user's current level: a badge image, the current experience, the level name, a
 * progress bar toward the next level, and one row per level description. processLogic creates the
 * presenter, and every onResume shows the progress dialog and asks that presenter for fresh data.
 * Each of the three view callbacks dismisses the dialog, so exactly one of them should answer
 * every request.
 */
package com.aldetra.ms.ui.dw.mine.level;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.XImage;

public class LevelDetailActivity extends BaseActivity implements LevelDetailContract.View{

    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_level_tag)
    TextView tvLevelTag;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    private LevelDetailPresenter presenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context,LevelDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_level_detail);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.vip_level));
    }

    @Override
    protected void processLogic() {
        // onResume uses this presenter, so it must already exist by the time the activity first
        // resumes.
        presenter = new LevelDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is reloaded on every resume, so the screen is refreshed when the user comes
        // back to it.
        progressDialog.show();
        presenter.getLevelDetail();
    }

    @Override
    public void setLevelDetail(LevelDetail detail) {
        progressDialog.dismiss();
        if (detail != null) {
            XImage.loadImage(this,ivLevel,detail.getCurLevelInfo().getLogo());
            tvLevel.setText(String.valueOf(detail.getCurLevelInfo().getCurExp()));
            tvLevelTag.setText(detail.getCurLevelInfo().getName());
            // For example, with exp 100, curExp 150 and nextExp 300, the spans are 50 and 200.
            int curExp = detail.getCurLevelInfo().getCurExp() - detail.getCurLevelInfo().getExp();
            int nextExp = detail.getCurLevelInfo().getNextExp() - detail.getCurLevelInfo().getExp();
            // Multiplying by 100 before dividing keeps the percentage from truncating to zero.
            // Continuing the example, 5000 / 200 gives 25; integer division drops any fraction.
            int progress = curExp * 100 / nextExp;
            progressBar.setProgress(progress);
            if (detail.getDesc() != null && detail.getDesc().size() > 0) {
                // Old rows are removed first, so repeated resumes do not stack duplicate rows.
                llInfo.removeAllViews();
                for (int i = 0; i < detail.getDesc().size(); i++) {
                    // Each row is inflated without a parent and then appended, so rows appear in
                    // the same order as the list.
                    View view = View.inflate(this,R.layout.item_level_detail,null);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    TextView tvIntegral = view.findViewById(R.id.tv_integral);
                    tvName.setText(detail.getDesc().get(i).getLevelName());
                    tvIntegral.setText(detail.getDesc().get(i).getExpRange());
                    llInfo.addView(view);
                }
            }
        }
    }

    @Override
    public void onEmpty() {
        progressDialog.dismiss();
        // The presenter calls this for the token-missing return code, so the user is logged out.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {
        // Only the dialog is dismissed here; the presenter shows the server's message as a toast.
        progressDialog.dismiss();
    }
}
