/*
 * Shows the signed-in user's profile page: name, role, department and face photo at the top, with
 * a vertical menu list below whose taps open other screens, start a share sheet or run an update
 * check. initView registers with EventBus, then initData builds the menu, fills the user fields,
 * wires the listeners and loads the face image; onDestroyView unregisters. An update check goes
 * through UpgradePresenter, which reports back through showUpgrade or onError. A unit picked in
 * SwitchPunitActivity comes back in onActivityResult under request code 101 and is re-posted as a
 * SWITCH_PUNIT event. A PERSON_FACE_UPDATE event reloads the photo.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import lib.router.core.api.Router;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltevel.community.common.share.Platform;
import com.meltevel.community.common.share.ShareManager;
import com.meltevel.community.common.util.VersionUtil;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment;
import com.meltevel.intellectualproperty.bean.VerUpgradeBean;
import com.meltevel.intellectualproperty.bean.menu.MenuItem;
import com.meltevel.intellectualproperty.bean.user.UserFace;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.main.contract.UpgradeView;
import com.meltevel.intellectualproperty.backlog.presenter.UpgradePresenter;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceResultActivity;
import com.meltevel.intellectualproperty.module.main.activity.SwitchPunitActivity;
import com.meltevel.intellectualproperty.module.menu.adapter.MenuAdapter;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;
import com.meltevel.update.AppUpdater;
import com.meltevel.update.UpdateInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UpgradeView so the UpgradePresenter created in checkUpgrade can hand its result back
 * to this fragment.
 */
public class MineMainFragment extends BaseFragment implements UpgradeView {

    @BindView(R.id.face)
    CircleImageView mFaceImage;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.pmRoleName)
    TextView mPMRoleName;
    @BindView(R.id.depName)
    TextView mDepName;
    @BindView(R.id.menu_rv)
    XRecyclerView mMenuRv;
    /**
     * Menu adapter and its list are built once in initData; the click listener indexes into
     * menuItems, so it has to stay the same list the adapter shows.
     */
    private MenuAdapter menuAdapter;
    private List<MenuItem> menuItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user;
    }

    @Override
    protected void initView(View view) {
        // Pairs with the unregister in onDestroyView; events arrive through the @Subscribe method
        // onBaseEvent.
        EventBus.getDefault().register(this);
        setBaseRelativeVisibility(View.GONE);
    }

    /**
     * Must run after initData has created menuAdapter and filled menuItems, because both are used
     * here; initData calls it only after the adapter is set.
     */
    private void setListeners() {
        menuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions past the end of the list, e.g. position 5 when menuItems holds
                // 5 entries.
                if (position >= menuItems.size())
                    return;
                MenuItem category = menuItems.get(position);
                if (category == null)
                    return;

                // Dispatches on the item's own index value rather than its list position, so
                // reordering the menu keeps each action; an index with no case here, such as 6,
                // does nothing.
                switch (category.getIndex()) {
                    case 1:
                        Router.open(getActivity(), "activity://AlterPasswordActivity");
                        break;
                    case 2:
                        Router.open(getActivity(), "activity://FeedBackActivity");
                        break;
                    case 3:// 分享
                        // When AppConfig.isEnabled() returns true, only a toast is shown and no
                        // share sheet opens.
                        if (AppConfig.isEnabled()) {
                            showToast("开发中，暂不支持分享");
                        } else {
                            // The first %s takes the app name and the second the download page
                            // URL.
                            String text = String.format("Hi,我正在使用%s可以使用手机一键开门，住户登记、审核，也可以在线进行工单录入，查询，审批，还有更多便捷服务等你哦，快来下载吧%s", AppConfig.appName, AppConfig.appPageUrl);
                            ShareManager.Builder builder = new ShareManager.Builder(getActivity());
                            builder.withTitle(AppConfig.appName);
                            builder.withPlatforms(Platform.WeChat, Platform.WeChatMoments, Platform.ShortMessage);
                            builder.withText(text);
                            builder.build().show();
                        }
                        break;
                    case 4:
                        Router.open(getActivity(), "activity://AboutActivity");
                        break;
                    case 5:
                        checkUpgrade();
                        break;
                    case 10:
                        Router.open(getActivity(), "activity://SystemSettingActivity");
                        break;
                    case 11:
                        // Request code 101 is matched in onActivityResult to read the chosen unit
                        // back.
                        startActivityForResult(new Intent(getActivity(), SwitchPunitActivity.class), 101);
                        break;
                    case 13:
                        Router.open(getActivity(), "activity://PersonalActivity");
                        break;
                }
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(getActivity(), "activity://CommonActivity");
            }
        });
        // 人脸修改
        mFaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFace userFace = App.getInstance().getAppData().getUserFace();
                if (App.getInstance().getCurrentUser() == null || userFace == null) {
                    return;
                }
                // picState is put as a String extra while mode is an int extra, so the receiving
                // activity has to read them with the matching getters.
                Intent intent = new Intent(getActivity(), IntoFaceResultActivity.class);
                intent.putExtra("imageUrl", userFace.getFaceImg());
                intent.putExtra("title", "人脸管理");
                intent.putExtra("picState", String.valueOf(userFace.getPicState()));
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * 更新个人信息
     */
    private void updateUserInfo() {
        // With no signed-in user nothing is set, and the layout keeps its default text.
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null) {
            mUserNameTv.setText(user.getRealName());
            // Hides the role line instead of showing an empty label when the user has no role
            // name.
            if (StringUtils.isNotEmpty(user.getPmRoleName())) {
                mPMRoleName.setVisibility(View.VISIBLE);
                mPMRoleName.setText(user.getPmRoleName());
            } else {
                mPMRoleName.setVisibility(View.GONE);
            }

            mDepName.setText(user.getDepName());
        }
    }

    /**
     * 加载人脸照片
     */
    private void loadFaceImage() {
        // Without a face record the view keeps what it already shows; a null or failing URL falls
        // back to the user mipmap through placeholder and error.
        UserFace userFace = App.getInstance().getAppData().getUserFace();
        if (userFace == null)
            return;
        String faceUrl = userFace.getFaceImg();
        Glide.with(getActivity())
                .load(faceUrl)
                .placeholder(R.mipmap.user)
                .dontAnimate()
                .centerCrop()
                .error(R.mipmap.user)
                .into(mFaceImage);
    }

    private void checkUpgrade() {
        // Stops before any request is made when there is no network and reports this with a toast.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToastRes(R.string.net_unavailable);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("currentVer", VersionUtil.getVersionName());

        // A new presenter is made for each check; its results come back through this fragment's
        // UpgradeView methods, showUpgrade or onError.
        UpgradePresenter presenter = new UpgradePresenter(getActivity(), this);
        presenter.requestUpgrade(true, params);
    }

    @Override
    protected void initData() {
        // The version name, wrapped as for example "(v1.2.0)", is passed to MenuItem.getOfMain
        // when the menu list is built.
        menuItems = MenuItem.getOfMain("(v" + VersionUtil.getVersionName() + ")");
        menuAdapter = new MenuAdapter(getActivity(), menuItems, R.layout.item_menu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMenuRv.setLayoutManager(layoutManager);
        mMenuRv.setAdapter(menuAdapter);
        // Turns off pull-to-refresh; the menu list is not reloaded after this point.
        mMenuRv.setPullRefreshEnabled(false);

        // setListeners has to come after the adapter is created above, since it attaches the item
        // click listener to menuAdapter.
        updateUserInfo();
        setListeners();
        loadFaceImage();
    }


    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    public void onRightTextClick() {

    }


    @Override
    public void showUpgrade(final VerUpgradeBean upgradeBean) {
        // The presenter callback may run off the main thread, so the dialog work is posted to the
        // UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // No dialog is built when the response is null or carries no download URL.
                    if (upgradeBean != null
                            && !TextUtils.isEmpty(upgradeBean.getUrl())) {
                        UpdateInfo updateInfo = new UpdateInfo(upgradeBean.getVer(),
                                upgradeBean.getContent(),
                                upgradeBean.getUrl(),
                                upgradeBean.getUpgradeMethod() == 1);

                        AppUpdater.Builder builder = new AppUpdater.Builder(getActivity());
                        builder.setUpdateInfo(updateInfo);

                        builder.build();
                    }
                } catch (Exception e) {
                    // Any exception raised while building the updater is logged here and does not
                    // propagate out of the runnable.
                    Log.e("MineMainFragment", "Failed to show upgrade", e);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 with a punitName extra is acted on; punitId and punitAddr may still
        // be null and are forwarded as read.
        if (requestCode == 101) {
            if (resultCode == 1) {
                if (data != null && data.hasExtra("punitName")) {
                    String punitName = data.getStringExtra("punitName");
                    String punitId = data.getStringExtra("punitId");
                    String punitAddr = data.getStringExtra("punitAddr");

                    // Posts the name as data and the id and address as the two extras;
                    // WorkBenchMainFragment reads them back in that same order.
                    EventBus.getDefault().post(new BaseEvent(Event.SWITCH_PUNIT, punitName, punitId, punitAddr));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        // Event types other than PERSON_FACE_UPDATE are ignored here.
        switch (baseEvent.getType()) {
            case PERSON_FACE_UPDATE:
                loadFaceImage();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so that events stop arriving once the view and its bound widgets are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(final String message) {
        // Returns quietly when the fragment is no longer attached, since there is no Activity to
        // post the toast on.
        Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });
    }
}
