/*
 * Presents the backlog screen by turning view requests into calls on six API singletons and
 * turning their callbacks into view updates. Most methods follow the same pattern: they return at
 * once when the view is gone or no user is logged in, and some also stop with a toast when the
 * network is down. They then take the unit id and pmuid from the current user, pass them to the
 * API, and hand the view an anonymous callback. Paged backlog loads share the inner
 * BacklogCallback, which picks the bean class from the backlog type. onDestroy clears the view,
 * and the callbacks that guard on it then stop touching the UI.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.BacklogRequest;
import com.meltevel.intellectualproperty.api.ItemReleaseRequest;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.api.RegApplicationApi;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.api.WorkOrderApi;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.BacklogListView;
import com.meltevel.intellectualproperty.patrol.view.BacklogTaskView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view-facing task interface, so the screen calls these methods directly and never
 * touches the API classes.
 */
public class BacklogPresenter implements BacklogTaskView {
    /**
     * Read each time a callback fires, not captured when the request starts, so clearing it in
     * onDestroy silences any callback that checks it.
     */
    private BacklogListView view;
    /**
     * Each API object is fetched once from its getInstance in the constructor and kept for the
     * presenter's life.
     */
    private BacklogRequest backlogModel;
    private WorkOrderApi workOrderModel;
    private ItemReleaseRequest articleModel;
    private RegApplicationApi memberRegModel;
    private PatrolApi patrolModel;
    private VisitorApi visitorModel;

    public BacklogPresenter(BacklogListView view) {
        this.view = view;
        backlogModel = BacklogRequest.getInstance();
        workOrderModel = WorkOrderApi.getInstance();
        articleModel = ItemReleaseRequest.getInstance();
        memberRegModel = RegApplicationApi.getInstance();
        patrolModel = PatrolApi.getInstance();
        visitorModel = VisitorApi.getInstance();
    }

    /**
     * Loads one page of one backlog type filtered by a state tab, routing the request to the API
     * that owns that type; with no view or no user it returns before any request.
     */
    @Override
    public void loadBacklogPage(BacklogType type, BacklogValue taskState, boolean showProgress, int pageIndex) {
        if (view == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) return;
        // puid is the user's unit id and pmuid the user's own id; every API call below needs one
        // or both.
        String puid = user.getPunitId();
        String pmuid = user.getPmuid();
        // Only a load with showProgress shows the progress indicator and hides the list progress
        // afterwards; other loads go without either.
        BacklogCallback callback = new BacklogCallback(type, showProgress);
        // The same callback object serves every branch, because it records the type and later
        // parses the reply by that type; MemberReg is the only branch that sends no unit id.
        switch (type) {
            case WorkOrder:
                // Work orders filter by the state's key, while every other type filters by the
                // state's id.
                workOrderModel.listMyJobsByState(view.getContext(), puid, pmuid, taskState.getKey(), pageIndex, callback);
                break;
            case Article:
                articleModel.getReleaseItemList(view.getContext(), puid, pmuid, pageIndex, taskState.getId(), "", callback);
                break;
            case MemberReg:
                memberRegModel.listRegApplications(view.getContext(), pmuid, pageIndex, taskState.getId(), "", callback);
                break;
            case Patrol:
                patrolModel.getPatrolRecordList(view.getContext(), puid, pmuid, pageIndex, 0, taskState.getId(), "", "", -1, 0, callback);
                break;
            case VisitorReservation:
                visitorModel.getVisitorReservationList(view.getContext(), puid, pmuid, pageIndex, taskState.getId(), "", callback);
                break;
        }
    }

    /**
     * Sends an audit decision on a member registration; auditPass and punitId are passed through
     * to the view on the result, not used to build the request.
     */
    @Override
    public void checkMemberRegistration(boolean auditPass, int itemId, String punitId, String message) {
        if (view == null) return;
        final UserBean user = App.getInstance().getCurrentUser();
        if (user == null) return;
        // The uping string is shown through showError before the request starts; onStart does
        // nothing here, so this is the only pre-request feedback.
        view.showError(view.getContext().getString(R.string.uping));
        String pmuid = user.getPmuid();
        memberRegModel.checkRegistration(view.getContext(), pmuid, itemId, auditPass, message, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String desc) {
                // On failure the view gets the original decision flag and the server's text, so it
                // can tell which action failed.
                view.showResult(auditPass, desc);
                view.hideProgress();
            }

            @Override
            public void onComplete(String result) {
                // The reply is read as one JSON object; when parsing gives null, peopleId is
                // passed as null instead of failing, so the view must accept a missing id.
                JSONObject object = JSON.parseObject(result);
                // On success the caller's punitId and a fixed completion text go to the view
                // together with the returned peopleId.
                view.showPatrolSummary(auditPass, object != null ? object.getInteger("peopleId") : null, punitId, "已完成审核");
                view.hideProgress();
            }
        });
    }

    /**
     * Rejects a visitor reservation using the caller's punitId and the current user's pmuid.
     */
    @Override
    public void rejectReservation(String punitId, int reservationId, String remark) {
        if (view == null) return;
        final UserBean user = App.getInstance().getCurrentUser();
        if (user == null) return;
        // The uping text is shown here and again in onStart, so it appears whether or not the
        // client calls onStart.
        view.showError(view.getContext().getString(R.string.uping));
        visitorModel.rejectReservation(view.getContext(), punitId, user.getPmuid(), reservationId, remark, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                view.showError(view.getContext().getString(R.string.uping));
            }

            @Override
            public void onError(String code, String desc) {
                if (view == null) return;
                // codes 66 and 88 count as a successful commit
                switch (code){
                    case "66":
                    case "88":
                        view.showNotice(view.getContext().getString(R.string.txt_commit_success));
                        break;
                    // Any other code shows the generic upfailure string; the server's desc is
                    // dropped, so users never see its wording.
                    default:
                        view.showMessage(view.getContext().getString(R.string.upfailure));
                        break;
                }
                view.hideProgress();
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                view.showNotice(view.getContext().getString(R.string.txt_commit_success));
                view.hideProgress();
            }
        });
    }

    /**
     * Closes a patrol record after a network check; unlike the list loads, it does not check the
     * current user for null before reading its ids.
     */
    @Override
    public void closePatrolTask(int recordId) {
        if (view == null) return;
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String puid = user.getPunitId();
        String pmuid = user.getPmuid();
        // Each patrol callback below shows uping in onStart, and on error calls hideProgress
        // before showing the server's desc.
        patrolModel.handlePatrolRecordWithType20(view.getContext(), puid, pmuid, recordId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                view.showError(view.getContext().getString(R.string.uping));
            }

            @Override
            public void onError(String code, String desc) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(desc);
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                // onTaskClosed runs before hideProgress, so the view updates its list while the
                // indicator is still up.
                view.onTaskClosed();
                view.hideProgress();
            }
        });
    }

    /**
     * Finishes a patrol task; confirm picks which of two finish endpoints is called, and the
     * remark goes to both.
     */
    @Override
    public void finishPatrolTask(PatrolMgTask task, boolean confirm, String remark) {
        if (view == null) return;
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String puid = user.getPunitId();
        String pmuid = user.getPmuid();
        // Built before the branch so both endpoints report through it.
        ApiClient.RequestCallback callback = new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                view.showError(view.getContext().getString(R.string.uping));
            }

            @Override
            public void onError(String code, String desc) {
                if (view == null) return;
                view.hideProgress();
                // Code "1" is not treated as a plain failure. The task and the server's text go to
                // confirmFinishTask instead of a bare message. isNotEmpty keeps a null code away from
                // equals.
                if (StringUtils.isNotEmpty(code) && code.equals("1")) {
                    // The same task and remark are handed back with the server's desc, so the view
                    // has what the confirmed call needs.
                    view.confirmFinishTask(task, desc, remark);
                } else {
                    view.showMessage(desc);
                }
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                // The finished task object is passed back so the view can find the row that
                // changed.
                view.onTaskFinished(task);
                view.hideProgress();
            }
        };
        // Both branches share one callback, so the view reacts the same way whether or not the
        // finish is confirmed. Only the server call differs.
        if (!confirm) {
            // Only the task id from the task is sent; the rest of the object stays local for the
            // callbacks.
            patrolModel.operatePatrolRecordWithType1(view.getContext(), puid, pmuid, task.getId(), remark, callback);
        } else {
            patrolModel.operatePatrolRecordWithType1Confirm(view.getContext(), puid, pmuid, task.getId(), remark, callback);
        }
    }

    /**
     * Deletes a patrol record by id after the network check.
     */
    @Override
    public void deletePatrolTask(int recordId) {
        if (view == null) return;
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String puid = user.getPunitId();
        String pmuid = user.getPmuid();
        patrolModel.handlePatrolRecordWithType30(view.getContext(), puid, pmuid, recordId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                view.showError(view.getContext().getString(R.string.uping));
            }

            @Override
            public void onError(String code, String desc) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(desc);
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                // On success the view gets showStateProgress, not a removal call, before the
                // indicator is hidden.
                view.showStateProgress();
                view.hideProgress();
            }
        });
    }

    /**
     * Starts a patrol task; the whole task object is kept so onTaskStarted can receive it.
     */
    @Override
    public void startPatrolTask(PatrolMgTask task) {
        if (view == null) return;
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String puid = user.getPunitId();
        String pmuid = user.getPmuid();
        patrolModel.operatePatrolRecordWithType0(view.getContext(), puid, pmuid, task.getId(), new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                view.showError(view.getContext().getString(R.string.uping));
            }

            @Override
            public void onError(String code, String desc) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(desc);
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                view.onTaskStarted(task);
                view.hideProgress();
            }
        });
    }

    /**
     * Assigns a new head user to a patrol record; headUid is sent as given, with no check here.
     */
    @Override
    public void changePatrolTaskHead(int recordId, int headUid) {
        if (view == null) return;
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String puid = user.getPunitId();
        String pmuid = user.getPmuid();
        // Success gives no data to the view; onTaskHeadChanged leaves the refresh to the view.
        patrolModel.handlePatrolRecordWithType10(view.getContext(), puid, pmuid, recordId, headUid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                view.showError(view.getContext().getString(R.string.uping));
            }

            @Override
            public void onError(String code, String desc) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(desc);
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                view.onTaskHeadChanged();
                view.hideProgress();
            }
        });
    }

    /**
     * Fetches the recorded path of one patrol record and shows it as a list.
     */
    @Override
    public void loadPatrolRecordPath(int recordId) {
        if (view == null) return;
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String puid = user.getPunitId();
        String pmuid = user.getPmuid();
        patrolModel.getPatrolRecordPath(view.getContext(), puid, pmuid, recordId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                // Uses the geting string instead of uping, since this call reads data and does not
                // submit it.
                view.showError(view.getContext().getString(R.string.geting));
            }

            @Override
            public void onError(String code, String desc) {
                if (view == null) return;
                view.hideProgress();
                view.showMessage(desc);
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                // The reply is parsed as a list of PatrolMgRecordPath through JsonUtils; the list
                // is untyped, so the view gets a raw ArrayList.
                ArrayList data = JsonUtils.jsonToList(result, PatrolMgRecordPath.class);
                view.showRecordPaths(data);
                view.hideProgress();
            }
        });
    }

    /**
     * Loads the state tabs for one backlog type; a missing view or user stops it before the tabs
     * are touched.
     */
    @Override
    public void loadTaskStates(BacklogType type) {
        if (view == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) return;
        // The state tabs are shown before the request. On error they are hidden again, and
        // the values are never replaced.
        view.showStateTabs();
        String puid = user.getPunitId();
        String pmuid = user.getPmuid();
        backlogModel.getTaskStatesByType(view.getContext(), puid, pmuid, type, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code, String desc) {
                if (view == null) return;
                // Only the server's desc goes to the view; no state list is passed, so whatever
                // values it held before stay in place.
                view.onTaskStatesLoadFailed(desc);
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                // The state values are handed to the view before showStateTabs, so the tabs
                // are shown with the values already in place.
                List<BacklogValue> data = JSON.parseArray(result, BacklogValue.class);
                view.showBacklogValues(data);
                view.showStateTabs();
            }
        });
    }

    /**
     * Call from the view's teardown; callbacks still in flight then see a null view and return
     * where they check for it.
     */
    @Override
    public void onDestroy() {
        view = null;
    }

    /**
     * Inner, not static, so it reads the presenter's current view field on every callback; one
     * instance is made per page request.
     */
    private class BacklogCallback implements ApiClient.RequestCallback {
        private BacklogType type;
        private boolean showProgress;

        /**
         * type decides the bean class for parsing, and showProgress decides whether the shared
         * progress indicator is used at all.
         */
        public BacklogCallback(BacklogType type, boolean showProgress) {
            this.type = type;
            this.showProgress = showProgress;
        }

        /**
         * Progress is shown only for loads that asked for it, such as a first load, so quieter
         * paging reloads show none.
         */
        @Override
        public void onStart() {
            if (view == null) return;
            if (showProgress) {
                view.showProgress();
            }
        }

        /**
         * Failures go to onBacklogLoadFailed without hiding progress, so the view must clear any
         * indicator it showed.
         */
        @Override
        public void onError(String code, String desc) {
            if (view == null) return;
            view.onBacklogLoadFailed(desc);
        }

        /**
         * Parses the reply into the bean list for this type and hands it to the view with the
         * type, so one view method serves all five lists.
         */
        @Override
        public void onComplete(String result) {
            if (view == null) return;
            // Starts as an empty list, so a type that matches no case below still gives the view a
            // list to show.
            List data = new ArrayList();
            switch (type) {
                case WorkOrder:
                    data = JSON.parseArray(result, JobBean.class);
                    break;
                case Article:
                    data = JSON.parseArray(result, Article.class);
                    break;
                case MemberReg:
                    data = JSON.parseArray(result, MemberApplyBean.class);
                    break;
                case Patrol:
                    data = JSON.parseArray(result, PatrolMgTask.class);
                    break;
                case VisitorReservation:
                    data = JSON.parseArray(result, VisitorReservation.class);
                    break;
            }
            // The type goes with the data because the list is untyped; the view must cast its
            // elements by this type, for example to JobBean for WorkOrder.
            view.showBacklogByType(type, data);
            if (showProgress) {
                view.hideProgress();
            }
        }

    }
}
