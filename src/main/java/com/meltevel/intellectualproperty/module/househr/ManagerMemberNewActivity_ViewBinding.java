/*
 * Wires ManagerMemberNewActivity's views when constructed and clears them in unbind. It assigns
 * the recycler and empty-view fields, and sends clicks on the back icon to the activity's onClick
 * through a debouncing listener. unbind may run only once; a second call throws because the first
 * call nulls target.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class ManagerMemberNewActivity_ViewBinding extends AppActivity_ViewBinding {

    private ManagerMemberNewActivity target;
    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View backView;

    @UiThread
    public ManagerMemberNewActivity_ViewBinding(ManagerMemberNewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMemberRv = Utils.findRequiredViewAsType(source, R.id.member_rv, "field 'mMemberRv'", XRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ManagerMemberNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMemberRv = null;
        target.mEmptyView = null;

        backView.setOnClickListener(null);
        backView = null;

        // The parent's bindings are cleared last, after this class's own fields and listener.
        super.unbind();
    }
}
