/*
 * Drives a backlog and patrol-task screen. It searches five kinds of backlog items and runs
 * registration review, reservation rejection and patrol-record actions, reporting each result to a
 * BacklogDetailView. Every request method first checks the view field and usually the network or
 * the current user. It then calls one of five API objects with a callback that reads the view
 * field again when the reply arrives, so onDestroy, which sets it to null, stops callbacks that
 * recheck it. Replies to actions end in showLoading. searchBacklogPage routes its replies through
 * BacklogCallback, keyed by BacklogType.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ItemReleaseRequest;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.api.RegApplicationApi;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.api.WorkOrderApi;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.BacklogDetailView;
import com.meltevel.intellectualproperty.patrol.view.BacklogItemView;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/** 待办与巡更任务事件处理. */
public class PatrolTaskPresenter implements BacklogItemView {
    private ItemReleaseRequest articleModel;
    private RegApplicationApi memberModel;
    private PatrolApi patrolModel;
    private VisitorApi visitorModel;
    private WorkOrderApi workOrderModel;
    /**
     * Set at construction and cleared by onDestroy. Callbacks read it when the reply arrives, not
     * when the request is made.
     */
    private BacklogDetailView view;

    /** 构造函数. */
    public PatrolTaskPresenter(BacklogDetailView view) {
        this.view = view;
        // The five API objects are fetched once here and reused by every request.
        workOrderModel = WorkOrderApi.getInstance();
        articleModel = ItemReleaseRequest.getInstance();
        memberModel = RegApplicationApi.getInstance();
        patrolModel = PatrolApi.getInstance();
        visitorModel = VisitorApi.getInstance();
    }

    /**
     * Sends the review of registration id, with the pass flag and the reason, under the current
     * user's id. An error returns the pass flag and the server message through showResult, and
     * success goes to showPatrolSummary.
     */
    @Override
    public void checkMemberRegistration(final boolean isPass, int id, final String punitId, String reason) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // Shown before the request because this callback's onStart is empty.
        view.showError(view.getContext().getString(R.string.uping));
        final String uid = user.getPmuid();
        memberModel.checkRegistration(view.getContext(),
                uid, id, isPass, reason, new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(String code, String msg) {
                        view.showResult(isPass, msg);
                        view.showLoading();
                    }

                    @Override
                    public void onComplete(String json) {
                        JSONObject obj = JSON.parseObject(json);
                        // peopleId stays null when the reply does not parse to an object or has no
                        // peopleId field. punitId is handed back to the view unchanged.
                        Integer peopleId = obj != null ? obj.getInteger("peopleId") : null;
                        view.showPatrolSummary(isPass, peopleId, punitId, "已完成审核");
                        view.showLoading();
                    }
                });
    }

    /**
     * Sends punitId, reservationId and remark through rejectReservation for the signed-in user. Nothing is
     * sent without a view or a user.
     */
    @Override
    public void rejectReservation(String punitId, int reservationId, String remark) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The uping text is shown here and again in onStart, so it is on screen before the request
        // starts.
        view.showError(view.getContext().getString(R.string.uping));
        visitorModel.rejectReservation(view.getContext(), punitId, user.getPmuid(), reservationId, remark,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showError(view.getContext().getString(R.string.uping));
                        }
                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        view.showNotice(view.getContext().getString(R.string.txt_commit_success));
                        view.showLoading();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (view == null) {
                            return;
                        }
                        // Codes 66 and 88 get the same success notice as onComplete, and any other
                        // code shows the upfailure text. showLoading runs after either branch.
                        switch (code) {
                        case "66":
                        case "88":
                            view.showNotice(view.getContext().getString(R.string.txt_commit_success));
                            break;
                        default:
                            view.showMessage(view.getContext().getString(R.string.upfailure));
                            break;
                        }
                        view.showLoading();
                    }
                });
    }

    /**
     * Sends recordId through the type 20 call for the current unit and user. With no network a
     * toast is shown and nothing is sent, so no callback runs.
     */
    @Override
    public void closePatrolTask(int recordId) {
        if (view == null) {
            return;
        }
        // The network check comes before the user is read, so an offline call ends with only the
        // toast.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        // A current user must exist when this runs, because it is read without a null check.
        String punitId = user.getPunitId();
        String userId = user.getPmuid();
        patrolModel.handlePatrolRecordWithType20(view.getContext(), punitId, userId, recordId,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showError(view.getContext().getString(R.string.uping));
                        }
                    }

                    // Every error code is handled alike: the message goes to showTitle.
                    @Override
                    public void onError(String code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showLoading();
                        view.showTitle(msg);
                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        view.onTaskClosed();
                        view.showLoading();
                    }
                });
    }

    /**
     * Finishes task. confirm selects the confirm variant. Both variants share one
     * callback, so the view reacts the same way either way. remark goes out with the request and is
     * also passed back to confirmFinishTask.
     */
    @Override
    public void finishPatrolTask(final PatrolMgTask task, boolean confirm, final String remark) {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String userId = user.getPmuid();
        // One callback instance serves both calls below. task and remark are final so that the
        // anonymous class can capture them for confirmFinishTask and onTaskFinished.
        ApiClient.RequestCallback callback = new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showError(view.getContext().getString(R.string.uping));
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (view == null) {
                    return;
                }
                view.showLoading();
                // Only code "1" goes to confirmFinishTask with the task, the server message and the
                // remark. Every other code, an empty one included, only sets the
                // title.
                if (StringUtils.isNotEmpty(code) && code.equals("1")) {
                    view.confirmFinishTask(task, msg, remark);
                } else {
                    view.showTitle(msg);
                }
            }

            @Override
            public void onComplete(String json) {
                if (view == null) {
                    return;
                }
                view.onTaskFinished(task);
                view.showLoading();
            }
        };
        if (!confirm) {
            patrolModel.operatePatrolRecordWithType1(view.getContext(), punitId, userId,
                    task.getId(), remark, callback);
        } else {
            patrolModel.operatePatrolRecordWithType1Confirm(view.getContext(), punitId, userId, task.getId(),
                    remark, callback);
        }
    }

    /**
     * Same flow as closePatrolTask but through the type 30 call. On success it ends in
     * onTaskDeleted, not onTaskClosed.
     */
    @Override
    public void deletePatrolTask(int recordId) {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String userId = user.getPmuid();
        patrolModel.handlePatrolRecordWithType30(view.getContext(), punitId, userId, recordId,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showError(view.getContext().getString(R.string.uping));
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showLoading();
                        view.showTitle(msg);
                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        view.onTaskDeleted();
                        view.showLoading();
                    }
                });
    }

    /**
     * Sends the task id through the type 0 call. The view hears that the task started only after
     * the server replies with success.
     */
    @Override
    public void startPatrolTask(final PatrolMgTask task) {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String userId = user.getPmuid();
        patrolModel.operatePatrolRecordWithType0(view.getContext(), punitId, userId, task.getId(),
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showError(view.getContext().getString(R.string.uping));
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showLoading();
                        view.showTitle(msg);
                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        // The view gets back the same task object that was passed in.
                        view.onTaskStarted(task);
                        view.showLoading();
                    }
                });
    }

    /**
     * recordId and headUid are passed through unchanged. On success the reply body is not read; only
     * onTaskHeadChanged runs.
     */
    @Override
    public void changePatrolTaskHead(int recordId, int headUid) {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String userId = user.getPmuid();
        patrolModel.handlePatrolRecordWithType10(view.getContext(), punitId,
                userId, recordId, headUid, new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showError(view.getContext().getString(R.string.uping));
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showLoading();
                        view.showTitle(msg);
                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        view.onTaskHeadChanged();
                        view.showLoading();
                    }
                });
    }

    /**
     * Fetches record paths for recordId. Unlike the upload calls, onStart shows the fetching text
     * instead of the uploading text.
     */
    @Override
    public void loadPatrolRecordPath(int recordId) {
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String userId = user.getPmuid();
        patrolModel.getPatrolRecordPath(view.getContext(), punitId, userId, recordId,
                new ApiClient.RequestCallback() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showError(view.getContext().getString(R.string.geting));
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showLoading();
                        view.showTitle(msg);
                    }

                    @Override
                    public void onComplete(String json) {
                        if (view == null) {
                            return;
                        }
                        // The path reply is parsed with JsonUtils.jsonToList, while backlog
                        // replies use fastjson's JSON.parseArray.
                        ArrayList<PatrolMgRecordPath> paths = JsonUtils.jsonToList(
                                json, PatrolMgRecordPath.class);
                        view.showRecordPaths(paths);
                        view.showLoading();
                    }
                });
    }

    /** 销毁.*/
    @Override
    public void onDestroy() {
        // After this, every callback that checks view returns early instead of updating the
        // screen.
        this.view = null;
    }

    /**
     * 查询待办数据.
     * @param type 待办类型
     * @param keyword 搜索内容
     * @param showProgress 是否显示加载进度
     * @param pageNo 页码
     */
    @Override
    public void searchBacklogPage(BacklogType type, String keyword, boolean showProgress, int pageNo) {
        if (view == null) {
            return;
        }
        //1.检查用户信息
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // One callback per request carries type and showProgress, so the reply is parsed into the
        // bean class that matches the query.
        BacklogCallback callback = new BacklogCallback(type, showProgress);
        // Each type calls its own API, with the keyword and page number passed through. The
        // remaining literal arguments, such as -1, 0 and the empty string in the patrol call, are
        // sent as they are. A type with no case sends nothing, so its callback never runs.
        switch (type) {
            case WorkOrder:
                workOrderModel.searchMyJobs(view.getContext(),
                        user.getPunitId(), user.getPmuid(), keyword, pageNo, callback);
                break;
            case Article:
                articleModel.getReleaseItemList(view.getContext(),
                        user.getPunitId(), user.getPmuid(), pageNo, -1, keyword, callback);
                break;
            case MemberReg:
                memberModel.listRegApplications(view.getContext(),
                        user.getPmuid(), pageNo, -1, keyword, callback);
                break;
            case Patrol:
                patrolModel.getPatrolRecordList(view.getContext(),
                        user.getPunitId(), user.getPmuid(), pageNo, 0,
                        -1, "", keyword, -1, 0, callback);
                break;
            case VisitorReservation:
                visitorModel.getVisitorReservationList(view.getContext(),
                        user.getPunitId(), user.getPmuid(), pageNo, -1, keyword, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Links one backlog query to its reply. showProgress in onStart and hideProgress in onComplete
     * both depend on the showProgress flag, so a call with it false never touches the progress.
     */
    private class BacklogCallback implements ApiClient.RequestCallback {
        /**
         * Chooses the bean class in onComplete, so it must be the type of the query this callback
         * was built for.
         */
        private BacklogType type;
        private boolean showProgress;

        /** 构造函数. */
        public BacklogCallback(BacklogType type, boolean showProgress) {
            this.type = type;
            this.showProgress = showProgress;
        }

        @Override
        public void onStart() {
            if (view != null && showProgress) {
                view.showProgress();
            }
        }

        @Override
        public void onError(String code, String msg) {
            // The error code is ignored; only msg reaches onBacklogLoadFailed.
            if (view == null) {
                return;
            }
            view.onBacklogLoadFailed(msg);
        }

        @Override
        public void onComplete(String json) {
            if (view == null) {
                return;
            }
            // Starts as an empty list, so a type with no case still gives the view an empty list
            // rather than null.
            List<?> data = new ArrayList<>();
            switch (type) {
                case WorkOrder:
                    // For WorkOrder, a reply array of two objects becomes a List of two JobBean
                    // items.
                    data = JSON.parseArray(json, JobBean.class);
                    break;
                case Article:
                    data = JSON.parseArray(json, Article.class);
                    break;
                case MemberReg:
                    data = JSON.parseArray(json, MemberApplyBean.class);
                    break;
                case Patrol:
                    data = JSON.parseArray(json, PatrolMgTask.class);
                    break;
                case VisitorReservation:
                    data = JSON.parseArray(json, VisitorReservation.class);
                    break;
                default:
                    break;
            }
            // The type goes back with the list so the view can tell which query the data answers.
            view.showBacklogByType(type, data);
            if (showProgress) {
                view.hideProgress();
            }
        }
    }
}
