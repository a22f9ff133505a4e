/*
 * Collects the fields needed to register one visitor and hands them to the host activity for
 * submission. The arguments built by createArguments are read in onCreate, and onCreateView binds
 * the views and runs setupViews, which needs visitorConfig to be present to derive the date
 * bounds, use-count options and face section visibility. Each picker screen is opened through
 * Router with its own request code, and its answer comes back in onActivityResult, which stores it
 * in a field and refreshes the matching text. The face photo path arrives instead through an
 * EventBus event. On commit, validateInput checks the fields in order and, if all pass, the values
 * go to AddVisitorActivity.submitVisitor.
 */
package com.meltevel.intellectualproperty.module.visitor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnDateSetListener;
import com.meltevel.community.util.Toaster;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.common.CheckItem;
import com.meltevel.intellectualproperty.bean.visitor.VisitorConfig;
import com.meltevel.intellectualproperty.bo.visitor.VisitorInfoBO;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.visitor.VisitorRegisterTypeEm;
import com.meltevel.intellectualproperty.module.visitor.activity.AddVisitorActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：添加访客Fragment
 */
public class AddVisitorFragment extends Fragment {

    @BindView(R.id.etPersonCount)
    EditText etPersonCount;
    @BindView(R.id.tvVisitorInfo)
    TextView tvVisitorInfo;
    @BindView(R.id.tvExpireTime)
    TextView tvExpireTime;
    @BindView(R.id.tvUseCount)
    TextView tvUseCount;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.llChannelContainer)
    LinearLayout llChannelContainer;
    @BindView(R.id.llHouseContainer)
    LinearLayout llHouseContainer;
    @BindView(R.id.faceImage)
    ImageView faceImage;
    @BindView(R.id.addFaceImage)
    ImageView addFaceImage;
    @BindView(R.id.deleteFaceImage)
    ImageView deleteFaceImage;
    @BindView(R.id.faceLayout)
    View mFaceLayout;

    /**
     * Unit id forwarded to the house and channel pickers and to submission.
     */
    private String punitId;
    private VisitorRegisterTypeEm registerType;
    private VisitorConfig visitorConfig;
    private Date expireDate;
    /**
     * startDate and endDate bound the expiry picker; endDate stays null when the config has no day
     * limit.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Set only by the visitor info editor result; commit dereferences it after validateInput has
     * rejected null.
     */
    private VisitorInfoBO visitorInfo;
    /**
     * Currently chosen use-count option; null when the config has no count limit, which counts as
     * unlimited.
     */
    private CheckItem useCountItem;
    private List<CheckItem> countItems;
    /**
     * Text form of the picked house id; only validated for the Normal register type.
     */
    private String houseId;
    private List<AuthBean> authBeans;

    /**
     * Local path of the face image, set by the CHOOSE_FACE_SUCCESS event and cleared by the delete
     * button.
     */
    private String facePath;

    private View rootView;

    /**
     * The keys and the int code for the register type must match what onCreate reads back.
     */
    public static Bundle createArguments(String punitId, VisitorRegisterTypeEm registerType,
                                         VisitorConfig visitorConfig) {
        Bundle bundle = new Bundle();
        bundle.putString("punitId", punitId);
        bundle.putInt("type", registerType.getCode());
        bundle.putSerializable("config", visitorConfig);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            punitId = getArguments().getString("punitId");
            // A missing "type" key falls back to the Common register type.
            registerType = VisitorRegisterTypeEm.fromCode(getArguments().getInt("type", VisitorRegisterTypeEm.Common.getCode()));
            visitorConfig = (VisitorConfig) getArguments().getSerializable("config");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.visitor_fragment_add, container, false);
        // Binding must come before setupViews, which writes to the bound views.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    /**
     * 功能描述：初始化
     */
    private void setupViews() {
        // Registers here, from onCreateView, so that onBaseEvent can receive CHOOSE_FACE_SUCCESS.
        // The matching unregister is in onDestroy, so a view created again keeps the one
        // registration. facePath is only ever filled in through that event.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // 配置SmartRefreshLayout
        RefreshLayoutHelper.setupFooterOnly(getContext(), srlMain);
        // 配置布局
        if (registerType == VisitorRegisterTypeEm.Normal) {
            // The house and channel rows are shown only for the Normal register type;
            // validateInput also requires a house only for Normal.
            llChannelContainer.setVisibility(View.VISIBLE);
            llHouseContainer.setVisibility(View.VISIBLE);
        } else {
            llChannelContainer.setVisibility(View.GONE);
            llHouseContainer.setVisibility(View.GONE);
        }

        // 配置访客日期
        Calendar calendar = Calendar.getInstance();
        startDate = calendar.getTime();
        // A day limit of -1 leaves endDate null; otherwise, for a limit of 7, endDate is seven
        // days after now.
        if (visitorConfig.getDayLimit() != -1) {
            calendar.add(Calendar.DAY_OF_YEAR, visitorConfig.getDayLimit());
            endDate = calendar.getTime();
        }

        // expireDate is still null here, so the expiry text starts empty.
        updateExpireTimeText();

        // 配置访问次数
        if (visitorConfig.getCountLimit() != -1) {
            countItems = new ArrayList<>();

            if (registerType == VisitorRegisterTypeEm.Common) {
                CheckItem checkItem = new CheckItem(-1, "不限制次数");
                countItems.add(checkItem);
            }

            if (visitorConfig.getCountLimit() > 0) {
                // 配置对应的次数
                for (int i = 1; i <= visitorConfig.getCountLimit(); i++) {
                    CheckItem checkItem = new CheckItem(i, String.format("使用%d次", i));
                    countItems.add(checkItem);
                }
            } else {
                CheckItem checkItem = new CheckItem(0, String.format("使用%d次", 0));
                countItems.add(checkItem);
            }

            // The default selection is the last option, which is either the highest count or the
            // only item.
            useCountItem = countItems.get(countItems.size() - 1);

        }

        updateUseCountText();
        mFaceLayout.setVisibility(visitorConfig.getShowFace() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 功能描述：更新使用次数文本
     */
    private void updateUseCountText() {
        // Both a null selection and id -1 show the unlimited text; an id of 0 shows a zero-use
        // text.
        if (useCountItem != null && useCountItem.getId() != -1) {
            tvUseCount.setText(String.format("使用%d次", useCountItem.getId()));
        } else {
            tvUseCount.setText("不限制");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 101 visitor info, 102 use count, 103 channels, 104 house; each must match
        // the code passed to forResult in onViewClicked.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            visitorInfo = (VisitorInfoBO) data.getSerializableExtra("visitorInfo");
            updateVisitorInfoText();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            useCountItem = (CheckItem) data.getSerializableExtra("data");
            updateUseCountText();
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            String burName = data.getStringExtra("name");
            // burId defaults to -1 when the extra is absent, and houseId keeps it as text.
            int burId = data.getIntExtra("burId", -1);
            tvHouse.setText(burName);
            houseId = String.valueOf(burId);
        } else if (requestCode == 103 && resultCode == 107) {
            authBeans = (ArrayList) data.getSerializableExtra("authBeanList");
            updateChannelText();
        }
    }

    /**
     * 功能描述：更新访客信息文本
     */
    private void updateVisitorInfoText() {
        tvVisitorInfo.setText(visitorInfo != null ? visitorInfo.getName() : "");
    }

    /**
     * 功能描述：更新授权通道文本
     */
    private void updateChannelText() {
        if (authBeans != null && authBeans.size() > 0) {
            tvChannel.setText("已选中授权通道");
        } else {
            tvChannel.setText("");
        }
    }

    @OnClick({R.id.llVisitorInfo, R.id.llExpireTime, R.id.llUseCount, R.id.llHouse, R.id.llChannel, R.id.commit,
            R.id.faceImage, R.id.addFaceImage, R.id.deleteFaceImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llVisitorInfo:
                // 访客信息
                RouteRequest routeRequest = Router.build("activity://VisitorEditInfoActivity");
                routeRequest.withObject("visitorInfo", visitorInfo);
                // The editor receives the existing visitorInfo so a second edit starts from the
                // earlier values.
                routeRequest.withObject("showOutConfirm", visitorConfig.showOutConfirm());
                routeRequest.forResult(this, 101);
                routeRequest.open();
                break;
            case R.id.llExpireTime:
                // 失效日期
                Date initDate = expireDate;
                if (initDate == null) {
                    initDate = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(initDate);
                    calendar.add(Calendar.HOUR, 1);
                    initDate = calendar.getTime();
                }
                DialogUtil.showDateRangePicker(getContext(), getChildFragmentManager(), initDate, startDate, endDate,
                        new OnDateSetListener() {

                            @Override
                            public void onDateSet(Date time) {
                                // The listener only stores the date and redraws the text; the
                                // submitted value is read back from that text.
                                expireDate = time;
                                updateExpireTimeText();
                            }
                        });


                break;
            case R.id.llUseCount:
                RouteRequest requestUseCount = Router.build("activity://CheckItemActivity");
                requestUseCount.withString("title", "选择次数");
                // The picker gets the option list and the current id, or -1 when nothing is
                // selected, so it can mark the active choice.
                requestUseCount.withObject("data", (Serializable) countItems);
                requestUseCount.withInt("id", useCountItem != null ? useCountItem.getId() : -1);
                requestUseCount.forResult(this, 102);
                requestUseCount.open();
                break;
            case R.id.llHouse:
                RouteRequest routeRequestHouse = Router.build("activity://ChooseHouseActivity");
                routeRequestHouse.withString("source", "chooseHouse");
                routeRequestHouse.withString("punitId", punitId);
                routeRequestHouse.forResult(this, 104);
                routeRequestHouse.open();
                break;
            case R.id.llChannel:
                RouteRequest routeRequestChannel = Router.build("activity://ChannelListActivity");
                routeRequestChannel.withObject("adminEnable", false);
                // The current channel list is passed back in so earlier selections can be shown;
                // the result replaces authBeans in onActivityResult.
                routeRequestChannel.withObject("selectChannel", (Serializable) authBeans);
                routeRequestChannel.withString("punitId", punitId);
                routeRequestChannel.forResult(this, 103);
                routeRequestChannel.open();
                break;
            case R.id.commit:
                // 提交
                if (validateInput()) {
                    String personCount = etPersonCount.getText().toString();
                    String mobile = visitorInfo.getMobile();
                    String carPlate = visitorInfo.getCarPlate();
                    String remark = etRemark.getText().toString().trim();
                    // Expiry is submitted as the displayed "yyyy-MM-dd HH:mm" text, not as the
                    // Date object.
                    String expireTime = tvExpireTime.getText().toString().trim();
                    // -1 is sent when no count option exists, meaning unlimited.
                    int useCount = useCountItem != null ? useCountItem.getId() : -1;
                    // An empty path sends no face file.
                    File faceFile = StringUtils.isEmpty(facePath) ? null : new File(facePath);
                    // 提交访客
                    ((AddVisitorActivity) getActivity()).submitVisitor(registerType,
                            punitId,
                            carPlate   ,
                            visitorInfo.getName(),
                            mobile,
                            Integer.parseInt(personCount),
                            houseId,
                            visitorInfo.getVisitorTypeId(),
                            remark,
                            expireTime,
                            useCount,
                            visitorInfo.isOutConfirm(),
                            authBeans,
                            faceFile);
                }
                break;
            case R.id.faceImage:
                ArrayList<String> list = new ArrayList<>();
                // The preview shows the single local file at position 0, and fileModel tells it
                // the entry is a file path.
                list.add(facePath);

                RouteRequest routeRequestFace = Router.build("activity://PhotoPreviewActivity");
                routeRequestFace.withObject("url", list);
                routeRequestFace.withInt("position", 0);
                routeRequestFace.withObject("fileModel", true);
                routeRequestFace.open();

                break;
            case R.id.addFaceImage:
                // The chosen face does not return through onActivityResult; it arrives later as a
                // CHOOSE_FACE_SUCCESS event.
                Router.open("activity://IntoFaceStartActivity");
                break;
            case R.id.deleteFaceImage:
                // Clearing the path makes updateFaceImage show the add button again, and commit
                // then sends no face file.
                facePath = "";
                updateFaceImage();
                break;
        }
    }

    /**
     * 功能描述：更新失效时间
     */
    private void updateExpireTimeText() {
        // The text stays empty until a date is picked, which lets validateInput rely on expireDate
        // rather than on this text.
        if (expireDate != null) {
            tvExpireTime.setText(DateUtils.format(expireDate, "yyyy-MM-dd HH:mm"));
        } else {
            tvExpireTime.setText("");
        }
    }

    /**
     * 功能描述：验证输入是否完整
     */
    private boolean validateInput() {
        // Checks run in order, and only the first missing field is reported; the visitor info
        // message reuses that field's hint text.
        if (visitorInfo == null) {
            Toaster.showToast(getActivity(), tvVisitorInfo.getHint().toString());
            return false;
        }
        if (registerType == VisitorRegisterTypeEm.Normal && StringUtils.isEmpty(houseId)) {
            Toaster.showToast(getActivity(), "请选择目的地");
            return false;
        }
        if (expireDate == null) {
            Toaster.showToast(getActivity(), "请选择失效日期");
            return false;
        }
        // Only non-blank input is checked here, and commit then parses the untrimmed text as an
        // int.
        if (StringUtils.isEmpty(etPersonCount.getText().toString().trim())) {
            Toaster.showToast(getActivity(), "请输入随行人数");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in setupViews; unregistering in onDestroy rather than
        // onDestroyView means events can arrive while no view exists.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            case CHOOSE_FACE_SUCCESS:
                // The event data is expected to be the image path as a String.
                facePath = (String) baseEvent.getData();
                updateFaceImage();
                break;
        }
    }

    private void updateFaceImage() {
        // A non-empty path swaps the add button for the preview and delete buttons and loads the
        // file with Glide; an empty path reverses this.
        if (!StringUtils.isEmpty(facePath)) {
            addFaceImage.setVisibility(View.GONE);
            deleteFaceImage.setVisibility(View.VISIBLE);
            faceImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(new File(facePath)).into(faceImage);
        } else {
            addFaceImage.setVisibility(View.VISIBLE);
            deleteFaceImage.setVisibility(View.GONE);
            faceImage.setVisibility(View.GONE);
        }
    }
}
