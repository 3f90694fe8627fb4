/*
 * Shows the invite rule passed in as a serializable extra: its title becomes the activity title
 * and its content the body text. The layout is set and bound in onCreate, so loadViewLayout and
 * processLogic are left empty.
 */
package com.aldetra.ms.ui.dw.mine.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseActivity;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView mTv;

    public static void start(Context context, InvitationBean.ResultBean.TeamRuleBean teamRuleBean) {
        Intent intent = new Intent(context, RuleActivity.class);
        // The rule travels as a Serializable extra under the same key that onCreate reads back.
        intent.putExtra("teamRuleBean", teamRuleBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        ButterKnife.bind(this);
        InvitationBean.ResultBean.TeamRuleBean teamRuleBean = (InvitationBean.ResultBean.TeamRuleBean) getIntent().getSerializableExtra("teamRuleBean");
        // The extra is null when the rule was not loaded before launch; the screen then keeps the
        // layout's own title and text.
        if (teamRuleBean != null) {
            setActivityTitleName(teamRuleBean.getTitle());
            mTv.setText(teamRuleBean.getContent());
        }
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic() {

    }
}
