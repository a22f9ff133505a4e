/*
 * Shows one patrol check item as a title, a vertical list of answer options and an optional text
 * box, and writes the user's answer back into that item. newInstance puts the item into the
 * arguments, onCreate reads it back and, on a first creation, resets its option position to -1.
 * onCreateView binds the views and calls initOptions, which picks the starting option and builds
 * the adapter. collectResult copies the typed text and the selected option into the shared item,
 * and onSaveInstanceState calls it so the item holds the latest answer. validateInput depends on
 * the required flag that initOptions sets.
 */
package com.meltevel.intellectualproperty.module.patrolMg.fragment.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.workbench.PatrolMgAnswerOptionAdapter;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 巡查答案
 */
public class PatrolMgCheckAnswerFragment extends Fragment {
    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.optionRecyclerView)
    RecyclerView mOptionRecyclerView;
    @BindView(R.id.input)
    EditText mInputEdit;
    /**
     * Set in onCreateView and used in onDestroyView. Its unbind sets the three view fields to
     * null.
     */
    Unbinder unbinder;

    /**
     * Kept after unbind so that collectResult can still find the input view.
     */
    private View rootView;
    private PatrolMgClock.Record.Item item;
    private PatrolMgAnswerOptionAdapter adapter;
    /**
     * Stays false unless initOptions shows the input box, so a hidden box never fails
     * validateInput.
     */
    private boolean required;

    private void initOptions() {
        mTitleText.setText(item.getName());
        int position = item.getOptionPosition();
        List<PatrolMgClock.Record.Item.Term> options = item.getTerms();
        // With no terms, two built-in answers are used and stored back on the item. This keeps a
        // later option position pointing into the same list the adapter shows, and index 0 selects
        // the first one.
        if (options == null || options.isEmpty()) {
            options = new ArrayList<>();
            options.add(new PatrolMgClock.Record.Item.Term("正常", 1, 0));
            options.add(new PatrolMgClock.Record.Item.Term("异常", 0, 1));
            item.setTerms(options);
            position = 0;
        } else {
            // Only the item's own terms reach here. Position is -1 on a first creation, so the
            // default-checked flag decides.
            if (position == -1) {
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).isDefaultChecked()) {
                        position = i;
                        break;
                    }
                }
            }
        }
        // Covers the case where no term is default-checked. For terms [A, B, C] with only B
        // checked, position is 1. With none checked the loop leaves -1, which becomes 0 here.
        if (position == -1) position = 0;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOptionRecyclerView.setLayoutManager(layoutManager);
        adapter = new PatrolMgAnswerOptionAdapter(getActivity(), options, position,
                R.layout.item_patrol_mg_check_answer_option);
        mOptionRecyclerView.setAdapter(adapter);

        if (item.needShowInput()) {
            mInputEdit.setVisibility(View.VISIBLE);
            mInputEdit.setText(item.getInputValue());
            required = item.isRequired();
        } else {
            mInputEdit.setVisibility(View.GONE);
        }
    }

    public static PatrolMgCheckAnswerFragment newInstance(int position, PatrolMgClock.Record.Item item) {
        PatrolMgCheckAnswerFragment fragment = new PatrolMgCheckAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the current answer into the item and returns that same item object. The null checks
     * let it run after onDestroyView, when the binding has cleared mInputEdit but rootView still
     * holds the inflated layout. Before onCreateView both are null, so the item is returned
     * unchanged.
     */
    public PatrolMgClock.Record.Item collectResult() {
        if (mInputEdit == null && rootView != null) {
            mInputEdit = rootView.findViewById(R.id.input);
        }
        if (mInputEdit != null) {
            item.setInputValue(mInputEdit.getText().toString());
        }
        if (adapter != null) {
            item.setOptionPosition(adapter.getSelectedPosition());
        }
        return item;
    }

    /**
     * Fails only when the visible input is required and empty; in that case it shows a toast. It
     * reads mInputEdit directly, so it expects the view to be bound.
     */
    public boolean validateInput() {
        if (required && StringUtils.isEmpty(mInputEdit.getText().toString())) {
            Toaster.showToast(getActivity(), "请在输入框填写信息");
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getInt("position");
        item = (PatrolMgClock.Record.Item) getArguments().getSerializable("item");
        // Clears any position carried in the argument on a first creation, so it starts from the
        // default-checked term.
        if (savedInstanceState == null) {
            // On a recreation this step is skipped, so the position the item already holds is kept
            // for initOptions.
            item.setOptionPosition(-1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Runs before the state is saved so the item carries the current text and selection.
        collectResult();
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_patrol_mg_check_answer, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must come after bind, because initOptions uses the bound views.
        initOptions();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws if unbind runs twice, so this must be the only call per created view.
        unbinder.unbind();
    }
}
