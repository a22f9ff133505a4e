/*
 * Presents the backlog search screen and carries out the actions a user can take on the listed
 * items: member audits, visitor reservation rejections and patrol task state changes. Each public
 * method checks that a view is attached, reads the current user from App for the unit and user
 * ids, and hands an ApiClient.RequestCallback to one of four repository singletons. The callbacks
 * report back through the single shared view field, which onDestroy clears. Most callbacks test
 * that field first, so a response that arrives after the screen is gone is dropped. Search results
 * are flattened into one ordered list of header, row, divider and footer items for the view to
 * render.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.BacklogRequest;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.api.RegApplicationApi;
import com.meltevel.intellectualproperty.api.VisitorApi;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.auth.AuthConstant;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.backlog.BacklogSearchItem;
import com.meltevel.intellectualproperty.bean.backlog.BacklogSearchResult;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.BacklogSearchView;
import com.meltevel.intellectualproperty.patrol.view.PatrolTaskDetailView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the backlog search screen. It implements PatrolTaskDetailView, so each public
 * method here is an override of that interface, and all results go to a BacklogSearchView held in
 * one field.
 */
public class BacklogSearchPresenter implements PatrolTaskDetailView {

    /**
     * The only link to the screen. It is set in the constructor and set to null by onDestroy, and
     * the null checks in the methods and callbacks depend on that.
     */
    private BacklogSearchView view;

    /**
     * Used only by searchBacklog.
     */
    private BacklogRequest backlogRepo;
    /**
     * auditRepo serves checkMemberRegistration, patrolRepo serves every patrol task method, and
     * reportRepo holds the VisitorApi instance and serves rejectReservation only.
     */
    private RegApplicationApi auditRepo;
    private PatrolApi patrolRepo;
    private VisitorApi reportRepo;

    /**
     * Takes each repository from its class's getInstance, so this presenter keeps no connection
     * state of its own apart from the view.
     */
    public BacklogSearchPresenter(BacklogSearchView view) {
        this.view = view;

        backlogRepo = BacklogRequest.getInstance();
        auditRepo = RegApplicationApi.getInstance();
        patrolRepo = PatrolApi.getInstance();
        reportRepo = VisitorApi.getInstance();
    }

    /**
     * Searches all backlog kinds for keyword in the current user's unit and builds the mixed
     * result list. showProgress decides whether the request shows and hides the progress
     * indicator, so a silent refresh can reuse this method.
     */
    @Override
    public void searchBacklog(String keyword, boolean showProgress) {
        if (view == null) return;

        UserBean ubean = App.getInstance().getCurrentUser();
        // With no logged-in user there are no unit or user ids to send, so the search is skipped
        // and the view gets no hint.
        if (ubean == null) return;

        backlogRepo.searchTasks(view.getContext(), ubean.getPunitId(), ubean.getPmuid(), keyword, new ApiClient.RequestCallback() {
            @Override
            public void onError(String errcode, String errmsg) {
                if (view == null) return;
                // The server's error message is shown as the search hint in place of results.
                view.showSearchHint(errmsg);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                // The whole response is mapped onto BacklogSearchResult. If parsing gives null, a
                // fixed failure hint is shown and the list is left as it was.
                BacklogSearchResult result = JSON.parseObject(response, BacklogSearchResult.class);
                if (result == null) {
                    view.showSearchHint("获取失败");
                    return;
                }

                // Sections are appended in a fixed order: work orders, patrol tasks, member
                // registrations, articles, visitor reservations. The order of the blocks below is
                // the order shown on screen.
                List<BacklogSearchItem> items = new ArrayList<>();

                // Each section appears only when the current AuthConfig grants its permission, so
                // a user without a permission never sees those items even if the server returned
                // them.
                AuthConfig ac = App.getInstance().getAuthConfig();

                // Example with three jobs: header, job, divider, job, divider, job, footer,
                // divider, which is eight items. With two jobs there is no footer: header, job,
                // divider, job, divider. A null or empty list adds nothing, not even the header.
                if (ac.hasPermission(AuthConstant.MyWorkOrder)) {// 工单
                    List<JobBean> jobs = result.getJobList();
                    if (jobs != null && jobs.size() > 0) {
                        items.add(BacklogSearchItem.createHeader(BacklogType.WorkOrder.getStr(), BacklogType.WorkOrder));
                        for (int j = 0; j < jobs.size(); j++) {
                            items.add(BacklogSearchItem.createWorkOrder(jobs.get(j)));
                            // Dividers go only between rows; the last row is followed by the
                            // footer or by the closing divider.
                            if (j < jobs.size() - 1)
                                items.add(BacklogSearchItem.createDivider());
                        }
                        // A footer asking to see more is added when the section has three or more
                        // items. Its text is built from the section's type string, and the item
                        // carries the BacklogType so a tap can open that category.
                        if (jobs.size() >= 3) {
                            items.add(BacklogSearchItem.createFooter(view.getContext().getString(R.string.backlog_click_select_more, BacklogType.WorkOrder.getStr()), BacklogType.WorkOrder));
                        }
                        // Closing divider that separates this section from the next.
                        items.add(BacklogSearchItem.createDivider());
                    }
                }

                // Same layout as the work order section, built from the patrol task list.
                if (ac.hasPermission(AuthConstant.Patrol)) {// 巡更任务
                    List<PatrolMgTask> patrols = result.getPatrolTaskList();
                    if (patrols != null && patrols.size() > 0) {
                        items.add(BacklogSearchItem.createHeader(BacklogType.Patrol.getStr(), BacklogType.Patrol));
                        for (int j = 0; j < patrols.size(); j++) {
                            items.add(BacklogSearchItem.createPatrolTask(patrols.get(j)));
                            if (j < patrols.size() - 1)
                                items.add(BacklogSearchItem.createDivider());
                        }
                        if (patrols.size() >= 3) {
                            items.add(BacklogSearchItem.createFooter(view.getContext().getString(R.string.backlog_click_select_more, BacklogType.Patrol.getStr()), BacklogType.Patrol));
                        }
                        items.add(BacklogSearchItem.createDivider());
                    }
                }

                // Same layout, built from pending member applications.
                if (ac.hasPermission(AuthConstant.MemberReg)) {// 成员审核
                    List<MemberApplyBean> applys = result.getMemberApplyList();
                    if (applys != null && applys.size() > 0) {
                        items.add(BacklogSearchItem.createHeader(BacklogType.MemberReg.getStr(), BacklogType.MemberReg));
                        for (int j = 0; j < applys.size(); j++) {
                            items.add(BacklogSearchItem.createMemberReg(applys.get(j)));
                            if (j < applys.size() - 1)
                                items.add(BacklogSearchItem.createDivider());
                        }
                        if (applys.size() >= 3) {
                            items.add(BacklogSearchItem.createFooter(view.getContext().getString(R.string.backlog_click_select_more, BacklogType.MemberReg.getStr()), BacklogType.MemberReg));
                        }
                        items.add(BacklogSearchItem.createDivider());
                    }
                }

                // Same layout, built from articles.
                if (ac.hasPermission(AuthConstant.Article)) {// 文章
                    List<Article> articles = result.getArticleList();
                    if (articles != null && articles.size() > 0) {
                        items.add(BacklogSearchItem.createHeader(BacklogType.Article.getStr(), BacklogType.Article));
                        for (int j = 0; j < articles.size(); j++) {
                            items.add(BacklogSearchItem.createArticle(articles.get(j)));
                            if (j < articles.size() - 1)
                                items.add(BacklogSearchItem.createDivider());
                        }
                        if (articles.size() >= 3) {
                            items.add(BacklogSearchItem.createFooter(view.getContext().getString(R.string.backlog_click_select_more, BacklogType.Article.getStr()), BacklogType.Article));
                        }
                        items.add(BacklogSearchItem.createDivider());
                    }
                }

                // Same layout, built from visitor reservations.
                if (ac.hasPermission(AuthConstant.Visitor)) {// 访客预约
                    List<VisitorReservation> reportVisitors = result.getVisitorReservationList();
                    if (reportVisitors != null && reportVisitors.size() > 0) {
                        items.add(BacklogSearchItem.createHeader(BacklogType.VisitorReservation.getStr(), BacklogType.VisitorReservation));
                        for (int j = 0; j < reportVisitors.size(); j++) {
                            items.add(BacklogSearchItem.createVisitorReservation(reportVisitors.get(j)));
                            if (j < reportVisitors.size() - 1)
                                items.add(BacklogSearchItem.createDivider());
                        }
                        if (reportVisitors.size() >= 3) {
                            items.add(BacklogSearchItem.createFooter(view.getContext().getString(R.string.backlog_click_select_more, BacklogType.VisitorReservation.getStr()), BacklogType.VisitorReservation));
                        }
                        items.add(BacklogSearchItem.createDivider());
                    }
                }

                // Sent even when no section was added, so an empty list replaces the old results.
                view.showSearchResults(items);

                // The progress indicator is hidden only when this search showed it in onStart.
                // Silent searches with showProgress false never touch it.
                if (showProgress) view.hideProgress();
            }

            @Override
            public void onStart() {
                if (view == null) return;

                // Shown here and hidden in onComplete. The error path does not hide it.
                if (showProgress) view.showProgress();
            }
        });
    }

    /**
     * Sends the audit decision for registration regId with the optional reason. The punitId
     * argument is not sent to the server; it is passed on to the view together with the result.
     */
    @Override
    public void checkMemberRegistration(boolean auditPass, int regId, String punitId, String reason) {
        if (view == null) return;

        UserBean ubean = App.getInstance().getCurrentUser();
        if (ubean == null) return;

        // The in-progress text is shown before the request starts, because this request's onStart
        // does nothing.
        view.showError(view.getContext().getString(R.string.uping));

        String pmuId = ubean.getPmuid();

        // The same flag auditPass is used for the audit decision sent to the server and for the result
        // shown in the view.
        auditRepo.checkRegistration(view.getContext(), pmuId, regId, auditPass, reason, new ApiClient.RequestCallback() {
            @Override
            public void onError(String errcode, String errmsg) {
                // Both result paths finish with showLoading, the same closing call every other
                // action in this presenter makes after its request ends.
                view.showResult(auditPass, errmsg);
                view.showLoading();
            }

            @Override
            public void onComplete(String response) {
                // The response is read as a generic JSON object so that one field can be taken
                // from it.
                JSONObject jsonObj = JSON.parseObject(response);

                // peopleId is passed on when present. If the response does not parse to an object,
                // null is passed in its place.
                view.showPatrolSummary(auditPass, jsonObj != null ? jsonObj.getInteger("peopleId") : null, punitId, "已完成审核");
                view.showLoading();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Rejects visitor reservation reservationId with remark, sending the current user's id along
     * with the given punitId.
     */
    @Override
    public void rejectReservation(String punitId, int reservationId, String remark) {
        if (view == null) return;

        UserBean ubean = App.getInstance().getCurrentUser();
        if (ubean == null) return;

        // The in-progress text is shown here and again in onStart, so it appears at once even if
        // the request starts later.
        view.showError(view.getContext().getString(R.string.uping));

        reportRepo.rejectReservation(view.getContext(), punitId, ubean.getPmuid(), reservationId, remark, new ApiClient.RequestCallback() {
            @Override
            public void onError(String errcode, String errmsg) {
                if (view == null) return;

                // Codes 66 and 88 show the same success notice as onComplete, and every other code
                // shows the generic upload failure text. errmsg is never shown here.
                switch (errcode) {
                    // these error codes still count as a successful submission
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

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                // The response body is not read; any completed request counts as success.
                view.showNotice(view.getContext().getString(R.string.txt_commit_success));
                view.showLoading();
            }

            @Override
            public void onStart() {
                if (view == null) return;

                view.showError(view.getContext().getString(R.string.uping));
            }
        });

    }

    /**
     * Closes patrol record pid. There is no confirmation step and nothing is read from the
     * response.
     */
    @Override
    public void closePatrolTask(int pid) {
        if (view == null) return;

        // With no network the request is not sent and only a toast is shown. All patrol methods
        // below start with this same check.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }

        // Unit and user ids come from the current user. Unlike the search and audit methods, there
        // is no null check on the user here.
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        // Sends the type-20 handling for record pid. On success the view is told the record is
        // closed.
        patrolRepo.handlePatrolRecordWithType20(view.getContext(), punitId, pmuid, pid, new ApiClient.RequestCallback() {

            @Override
            public void onError(String errcode, String errmsg) {
                if (view == null) return;

                view.showLoading();
                view.showMessage(errmsg);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                view.onTaskClosed();
                view.showLoading();
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.showError(view.getContext().getString(R.string.uping));
                }
            }
        });
    }

    /**
     * Finishes patrol task itemData with remark. The server can ask for confirmation, and the view
     * then calls this again with confirm true.
     */
    @Override
    public void finishPatrolTask(PatrolMgTask itemData, final boolean confirm, String remark) {
        if (view == null) return;

        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }

        UserBean ubean = App.getInstance().getCurrentUser();
        String punitId = ubean.getPunitId();
        String pmuid = ubean.getPmuid();

        // One callback serves both request variants, so success and error handling stay the same
        // whichever endpoint is used.
        ApiClient.RequestCallback call = new ApiClient.RequestCallback() {
            @Override
            public void onError(String errcode, String errmsg) {
                if (view == null) return;

                view.showLoading();

                // Error code "1" sends the task and its remark back to the view through
                // confirmFinishTask instead of a plain title message. Any other code, empty or not,
                // only shows errmsg.
                if (StringUtils.isNotEmpty(errcode) && errcode.equals("1")) {
                    // Example: a reply with code 1 and a warning text reaches confirmFinishTask
                    // with that text and the original remark, so the view can retry with confirm
                    // true.
                    view.confirmFinishTask(itemData, errmsg, remark);
                } else {
                    view.showMessage(errmsg);
                }
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                // The view receives the same itemData object it passed in; nothing is read from
                // the response.
                view.onTaskFinished(itemData);
                view.showLoading();
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.showError(view.getContext().getString(R.string.uping));
                }
            }
        };

        // confirm false sends the normal type-1 operation, and confirm true sends its Confirm
        // variant. Both take the same unit, user, task id and remark.
        if (!confirm) {
            patrolRepo.operatePatrolRecordWithType1(view.getContext(), punitId, pmuid, itemData.getId(), remark, call);
        } else {
            patrolRepo.operatePatrolRecordWithType1Confirm(view.getContext(), punitId, pmuid, itemData.getId(), remark, call);
        }
    }

    /**
     * Deletes patrol record pid, following the same network check, id lookup and callback shape as
     * closePatrolTask.
     */
    @Override
    public void deletePatrolTask(int pid) {
        if (view == null) return;

        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }

        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        // Sends the type-30 handling for record pid. On success the view is told the record is
        // deleted.
        patrolRepo.handlePatrolRecordWithType30(view.getContext(), punitId, pmuid, pid, new ApiClient.RequestCallback() {
            @Override
            public void onError(String errcode, String errmsg) {
                if (view == null) return;

                view.showLoading();
                view.showMessage(errmsg);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                view.onTaskDeleted();
                view.showLoading();
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.showError(view.getContext().getString(R.string.uping));
                }
            }
        });
    }

    /**
     * Starts patrol task itemData. It needs only the task id; no remark is sent.
     */
    @Override
    public void startPatrolTask(PatrolMgTask itemData) {
        if (view == null) return;

        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }

        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        // Marks the record opened (type 0), as the backlog list does. The response body is not
        // read: on success the view is told that the task it already holds has started.
        patrolRepo.operatePatrolRecordWithType0(view.getContext(), punitId, pmuid, itemData.getId(), new ApiClient.RequestCallback() {
            @Override
            public void onError(String errcode, String errmsg) {
                if (view == null) return;

                view.showLoading();
                view.showMessage(errmsg);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                view.onTaskStarted(itemData);
                view.showLoading();
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.showError(view.getContext().getString(R.string.uping));
                }
            }
        });
    }

    /**
     * Reassigns the person responsible for patrol record pid to headUid.
     */
    @Override
    public void changePatrolTaskHead(int pid, int headUid) {
        if (view == null) return;

        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }

        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        // Type-10 handling also sends headUid together with the record id pid.
        patrolRepo.handlePatrolRecordWithType10(view.getContext(), punitId, pmuid, pid, headUid, new ApiClient.RequestCallback() {
            @Override
            public void onError(String errcode, String errmsg) {
                if (view == null) return;

                view.showLoading();
                view.showMessage(errmsg);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                // The view is only told that the change went through; the new head is not passed
                // back.
                view.onTaskHeadChanged();
                view.showLoading();
            }

            @Override
            public void onStart() {
                if (view != null) {
                    view.showError(view.getContext().getString(R.string.uping));
                }
            }
        });
    }

    /**
     * Loads the recorded route points of patrol record pid and gives them to the view.
     */
    @Override
    public void loadPatrolRecordPath(int pid) {
        if (view == null) return;

        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showToast(view.getContext().getString(R.string.net_unavailable));
            return;
        }

        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        patrolRepo.getPatrolRecordPath(view.getContext(), punitId, pmuid, pid, new ApiClient.RequestCallback() {
            @Override
            public void onError(String errcode, String errmsg) {
                if (view == null) return;

                view.showLoading();
                view.showMessage(errmsg);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) return;

                // The response is turned into a list of path points and passed to showRecordPaths
                // exactly as JsonUtils returns it.
                ArrayList<PatrolMgRecordPath> paths = JsonUtils.jsonToList(response, PatrolMgRecordPath.class);

                view.showRecordPaths(paths);
                view.showLoading();
            }

            @Override
            public void onStart() {
                if (view != null) {
                    // Uses the loading text rather than the uploading text the action methods
                    // show, since this is a read.
                    view.showError(view.getContext().getString(R.string.geting));
                }
            }
        });
    }

    /**
     * Dropping the view lets late callbacks that check for null return without touching the
     * screen. Requests already sent are not cancelled.
     */
    @Override
    public void onDestroy() {
        view = null;
    }
}
