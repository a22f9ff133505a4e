/*
 * Binds each JobLog row to one of two blocks in the same item layout. Entries whose pmid matches
 * the logged-in user's pmuid fill the log_ block, others fill the other_ block, and the unused
 * block is hidden. Name, content and formatted creation time are shown either way.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.content.Context;
import android.view.View;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;

import java.util.List;

/**
 * 工作任务日志
 */

public class LogAdapter extends RecyclerAdapter<JobLog> {

	private UserBean currentUser;

	public LogAdapter(Context context, List<JobLog> list, int layoutResId) {
		super(context, list, layoutResId);
		// The user is read once at construction, and every row bound later is compared against
		// this user.
		currentUser= App.getInstance().getCurrentUser();

	}

	@Override
	public void convert(RecycleHolder holder, JobLog logBean, int position) {

		// The ids are compared as text, so pmid is turned into a string to match getPmuid.
		if (currentUser.getPmuid().equals(String.valueOf(logBean.getPmid()))){
			// Both visibilities are set each time because a recycled row may still show the other
			// block.
			holder.setVisibility2(R.id.log_lin,View.VISIBLE);
			holder.setVisibility2(R.id.other_lin,View.GONE);
			holder.setText2(R.id.log_name, logBean.getPmName());
			holder.setText2(R.id.log_text, logBean.getContent());
			holder.setText2(R.id.log_time, DateUtils.formatTimestamp(logBean.getCreateDate()));
		}else {
			holder.setVisibility2(R.id.other_lin,View.VISIBLE);
			holder.setVisibility2(R.id.log_lin, View.GONE);
			holder.setText2(R.id.other_name,logBean.getPmName());
			holder.setText2(R.id.other_text, logBean.getContent());
			holder.setText2(R.id.other_time, DateUtils.formatTimestamp(logBean.getCreateDate()));
		}

	}
}
