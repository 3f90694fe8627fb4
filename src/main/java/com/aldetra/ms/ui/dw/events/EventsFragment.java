/*
 * Fragment that inflates the events layout with no parent and leaves processLogic empty, so the
 * screen only shows static content.
 */
package com.aldetra.ms.ui.dw.events;

import android.view.LayoutInflater;
import android.view.View;

import com.aldetra.ms.R;
import com.aldetra.ms.base.BaseFragment;

public class EventsFragment extends BaseFragment {


    @Override
    protected void processLogic() {

    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_events,null);
    }


}
