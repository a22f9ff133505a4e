/*
 * Tests build an XRecyclerView around a plain two-row adapter and read rows through the adapter
 * the list exposes, to check the one-row shift that the refresh header causes. The second test
 * counts onRefresh calls as setRefreshing and refreshComplete alternate.
 */
package com.meltevel.intellectualproperty.weiget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The pull-to-refresh list the screens use: a refresh header sits at position 0 (screens with a RecyclerAdapter
 * subtract 1 from click positions; a BaseAdapter's list has none), and asking for a refresh calls the screen's
 * onRefresh once until it completes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XRecyclerViewTest {

    /**
     * Two fixed rows, each a bare TextView holder, so a bound row's text shows which of the
     * adapter's positions it came from.
     */
    static class Names extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> names = Arrays.asList("一号楼", "二号楼");

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }

    @Test
    public void firstItemSitsAfterTheRefreshHeader() {
        XRecyclerView list = new XRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new Names());
        // The list is placed in a parent, as it would be in a layout, before rows are created.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(list);

        RecyclerView.Adapter adapter = list.getAdapter();
        // The view type is asked of the wrapping adapter so that position 1 gets a Names holder
        // rather than a header view.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("一号楼", ((TextView) row.itemView).getText().toString());
    }

    @Test
    public void refreshCallsOnRefreshOnceUntilComplete() {
        XRecyclerView list = new XRecyclerView(RuntimeEnvironment.getApplication());
        // A one-element array, so the anonymous listener can increment the count.
        final int[] refreshes = {0};
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }

            @Override
            public void onLoadMore() {
            }
        });
        list.setRefreshing(true);
        list.setRefreshing(true);
        assertEquals(1, refreshes[0]);
        list.refreshComplete();
        list.setRefreshing(true);
        assertEquals(2, refreshes[0]);
    }
}
