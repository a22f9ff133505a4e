/*
 * Shows a progress view and, as the view side of an access-list presenter, marks required fields
 * in a separate parent layout. loadData hands a device id to the presenter, which answers through
 * showAccessList with a list of tags. Each tag names a TextView in parentView, and that view's
 * label gets a red asterisk. Errors reach the user as toasts, and destroy passes teardown on to
 * the presenter.
 */
package com.meltevel.intellectualproperty.module.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.j.c.contract.AccessListPresenter;
import com.meltevel.intellectualproperty.j.c.contract.AccessListView;
import com.meltevel.intellectualproperty.j.c.presenter.AccessListPresenterImpl;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MemberInfoRequiredView implements AccessListView {
    private View rootView;
    private Context context;
    private AccessListPresenter presenter;
    private DotProgressBar progressBar;
    private View parentView;

    public MemberInfoRequiredView(Context context, View parentView) {
        this.context = context;
        this.parentView = parentView;
        initView();
    }

    private void initView() {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_member_info_required, null);
        progressBar = rootView.findViewById(R.id.progress);
        initPresenter();
    }

    private void initPresenter() {
        // The presenter holds this object as its view and calls back through the AccessListView
        // methods.
        presenter = new AccessListPresenterImpl(this);
    }

    public void destroy() {
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showLoading() {
        progressBar.stopProgress();
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        rootView.setVisibility(View.VISIBLE);
        progressBar.startProgress();
    }

    @Override
    public void showToast(String msg) {
        Toaster.showToast(context, msg);
    }

    @Override
    public void showAccessListError(String msg) {
        progressBar.stopProgress();
        showToast(msg);
    }

    public void loadData(String deviceId) {
        presenter.loadAccessList(deviceId);
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void showAccessList(String[] tags) {
        if (parentView == null) {
            showAccessListError("错误");
            return;
        }
        // The set removes duplicate tags, so each label is marked at most once per call. A null or
        // empty tags array leaves the set empty and marks nothing.
        Set<String> tagSets = new HashSet<>();
        if (tags != null && tags.length > 0) {
            tagSets.addAll(Arrays.asList(tags));
        }
        // the category-dependent fields are required together with the category
        if (tagSets.contains("pcategory")) {
            tagSets.add("houseSepState");
            tagSets.add("comeTime");
            tagSets.add("visaValidPeriod");
            tagSets.add("engName");
            tagSets.add("engLastName");
        }
        for (String tag : tagSets) {
            // findViewWithTag searches parentView and its descendants, and tags with no matching
            // view are skipped. For example, a label reading Name becomes Name followed by a red
            // asterisk, because the existing text is placed before the font tag and the whole
            // string is parsed as HTML.
            final TextView view = parentView.findViewWithTag(tag);
            if (view == null) continue;
            final String s = String.format("%s<font color=\"#FF0000\">%s", view.getText().toString(), "*");
            view.setText(HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }
}
