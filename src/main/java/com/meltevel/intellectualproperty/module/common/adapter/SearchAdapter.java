/*
 * Fills each row of the item_search layout from a SearchItem, hiding the content line when it is
 * empty.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.search.SearchItem;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Search result rows: title and content of each SearchItem; a tap on the row (container) is a
 * child click.
 */
public class SearchAdapter extends BaseQuickAdapter<SearchItem, BaseViewHolder> {

    public SearchAdapter(@Nullable List<SearchItem> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItem item) {
        helper.setText(R.id.title, StringUtils.format(item.getTitle()));
        helper.setText(R.id.content, StringUtils.format(item.getContent()));
        // setGone(id, true) shows the view, so the content line stays visible only when
        // StringUtils.isEmpty finds text; an item with empty content shows the title alone.
        helper.setGone(R.id.content, !StringUtils.isEmpty(item.getContent()));
        helper.addOnClickListener(R.id.container);
    }
}
