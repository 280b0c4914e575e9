/*
 * Creates, closes and names the activity bills that a workflow step produces for requests stored
 * in soecadm_apprem. Subclasses choose the bill entity, whether it is merged, and extra generation
 * through getEntityNumber, isMerge and generateBill. assembleActivityBill loads the request and
 * locks on entity, activity and appremregid. Inside one transaction it either adds a person row to
 * a shared bill per appremregid (merge mode) or creates one bill per request, then sets position
 * names, authority orgs, deadline and bill number before saving. batchTerminateTask and stop find
 * open bills, end their workflow instances through the hrcs service and set activitystatus to 2.
 */
package kd.sdk.sihc.soecadm.business.extpoint;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.dlock.DLock;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.extplugin.PluginProxy;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hr.hbp.common.util.HRDynamicObjectUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sihc.soecadm.business.internal.AuthOrgCollectExtSupport;
import kd.sdk.sihc.soecadm.common.ActivityBillCommConstants;
import kd.sdk.sihc.soecadm.common.PostPatterEnum;

/**
 * <p>Title: 发起异动流程生成对应环节单据公共方法</P>
 */
public abstract class AbstractActivityBillCommonService {

    private static final Log logger = LogFactory.getLog(AbstractActivityBillCommonService.class);

    /**
     * 生成异动环节单据
     *
     * @param appremId   异动单Id
     * @param activityId 活动环节Id
     * @param instanceId 流程实例id
     * @return DynamicObject
     */
    public DynamicObject assembleActivityBill(Long appremId, Long activityId, Long instanceId, int sla) {
        // 获取参数，根据参数查询异动单
        DynamicObject appremDyn = getAppremreg(appremId);
        // 校验参数是否正确
        Long appremregId = 0L;
        // appremregid is read only when the request exists; a zero appremregid is rejected like a
        // missing request, because bills are grouped and locked by that id.
        if (appremDyn != null) {
            appremregId = appremDyn.getLong("appremregid");
        }
        if (appremDyn == null || appremregId.equals(0L)) {
            logger.error("AbstractActivityBillCommonService.assembleActivityBill getAppremreg is null, appremId is {}", appremId);
            return null;
        }
        // ---------------根据环节Id、异动批准书Id 加分布式锁 -------------------- start
        String entityNumber = getEntityNumber();
        // 加锁 activityId & appremregId
        String lockKey = entityNumber + activityId + appremregId;
        // The key joins entity number, activity id and appremregid with no separator. For example,
        // "x_bill", 12 and 345 give "x_bill12345". Concurrent calls for the same step and
        // appremregid run one at a time, so merge mode cannot create two bills for one
        // appremregid.
        DLock dLock = DLock.create(lockKey);
        // If the lock is not obtained within MS_TIMEOUT, nothing is created, the lock object is
        // closed and the method returns null, as on its other non-success paths.
        if (dLock.tryLock(ActivityBillCommConstants.MS_TIMEOUT)) {
            logger.info("AbstractActivityBillCommonService.assembleActivityBill lockKey is {}", lockKey);
            logger.info("AbstractActivityBillCommonService.assembleActivityBill dLock.getLock");
            // 获取事务
            TXHandle txHandle = TX.required();
            // All work up to saveOne runs in the required transaction. An exception marks it for
            // rollback and ends in null. The finally block always closes the transaction before
            // unlocking, so the lock is held until the transaction ends.
            try {
                HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper(entityNumber);
                // 新生成活动环节单据
                DynamicObject activityBillDyn;
                // In merge mode there is one bill per appremregid, with one perpositionentity row
                // per request. Otherwise there is one bill per appremid, with person fields on the
                // header.
                if (isMerge()) {
                    QFilter appremregFilter = new QFilter("appremregid", "=", appremregId);
                    // An existing bill for this appremregid is reused. Common fields are set only
                    // when the bill is new, so later requests under the same appremregid keep the
                    // first request's header, createtime and endtime base.
                    activityBillDyn = serviceHelper.loadDynamicObject(appremregFilter);
                    if (activityBillDyn == null) {
                        activityBillDyn = serviceHelper.generateEmptyDynamicObject();
                        // 初始化通用字段
                        initBaseCommonFields(activityBillDyn, appremDyn, activityId);
                    }
                    // 初始化人员分录数据
                    Boolean result = initPersonPositionEntry(activityBillDyn, appremDyn, instanceId);
                    // False means a row for this instanceId already exists, so the call is a
                    // repeat for the same workflow instance. Nothing is saved; the finally block
                    // still closes the transaction and releases the lock.
                    if (!result) {
                        return null;
                    }
                    // 单据所有字段值都赋值完成才计算本单的调配职位名称
                    handlePositionName(activityBillDyn);
                    // Authority entries are rebuilt on every merge call, so they reflect the bill
                    // after the new row was added.
                    generateAuthEntry(activityBillDyn);
                    // This runs after the new row is added, so the row count compared with the
                    // workflow data includes the current request.
                    setMergeOperateStatus(activityBillDyn, appremregId, activityId);
                } else {
                    // 非归并
                    QFilter appremIdFilter = new QFilter("appremid", "=", appremId);
                    // An existing bill for this appremid means the request was already handled, so
                    // the method returns null and repeated calls create no duplicates.
                    DynamicObject existAppremDyn = serviceHelper.queryOne(new QFilter[]{appremIdFilter});
                    if (!HRObjectUtils.isEmpty(existAppremDyn)) {
                        logger.info("AbstractActivityBillCommonService.existAppremDyn is exist{}", existAppremDyn.toString());
                        return null;
                    }
                    activityBillDyn = serviceHelper.generateEmptyDynamicObject();
                    // 初始化通用字段
                    initBaseCommonFields(activityBillDyn, appremDyn, activityId);
                    // 人员岗位通用字段
                    initPositionFields(activityBillDyn, appremDyn, instanceId);
                    // The name is built from fields copied onto the bill in initPositionFields, so
                    // this must run after that copy.
                    handleActivityPosPositionName(appremDyn, activityBillDyn);
                    // Non-merge bills always start with operatestatus "1". Merged bills get "1"
                    // only when setMergeOperateStatus finds every expected request present.
                    activityBillDyn.set("operatestatus", ActivityBillCommConstants.OPERATESTATUS_OK);
                }

                // 计算单据结束日期
                handleSLA(activityBillDyn, sla);
                // 调用同事业务生成接口
                generateBill(activityBillDyn);

                // 设置单据编号
                setBillNumber(activityBillDyn);
                // saveOne returns an Object; only a DynamicObject counts as success, and any other
                // result yields null.
                Object result = serviceHelper.saveOne(activityBillDyn);
                if (!(result instanceof DynamicObject)) {
                    return null;
                }
                return (DynamicObject) result;
            } catch (Exception exception) {
                logger.error("AbstractActivityBillCommonService.assembleActivityBill error:", exception);
                // After rollback is marked, the finally block runs and the method returns null.
                txHandle.markRollback();
            } finally {
                logger.info("AbstractActivityBillCommonService.assembleActivityBill dLock.unlock");
                txHandle.close();
                dLock.unlock();
                dLock.close();
            }
        } else {
            dLock.close();
        }
        return null;
    }

    /**
     * Builds one name from the non-merge bill through generatePositionName. When appremtype is "1"
     * the name goes to apositionname; any other value, including null, puts it in rpositionname.
     * The extension point runs afterwards, so a plugin sees the default name and may overwrite it.
     */
    private void handleActivityPosPositionName(DynamicObject appremDyn, DynamicObject activityBillDyn) {
        StringBuilder positionNameSB = new StringBuilder();
        generatePositionName(positionNameSB, activityBillDyn);
        String type = appremDyn.getString("appremtype");
        if (HRStringUtils.equals(type, ActivityBillCommConstants.APPREMTYPE_APPOINT)) {
            activityBillDyn.set("apositionname", positionNameSB.toString());
        } else {
            activityBillDyn.set("rpositionname", positionNameSB.toString());
        }
        // There is no default implementation, so callReplaceIfPresent does something only when an
        // extension is registered. The lambda returns null, so only the plugin's changes to the
        // bill take effect.
        PluginProxy<IGenerateAppRemPositionExtPlugin> pluginProxy = PluginProxy.create(null, IGenerateAppRemPositionExtPlugin.class,
                "kd.sdk.sihc.soecadm.business.extpoint.IGenerateAppRemPositionExtPlugin#beforeAssembleActivityHandlePosPositionName");
        pluginProxy.callReplaceIfPresent(plugin -> {
            if (plugin != null) {
                plugin.beforeAssembleActivityHandlePosPositionName(appremDyn, activityBillDyn);
            }
            return null;
        });
    }

    /**
     * 修改activitystatus状态为已关闭
     *
     * @param dynamicObjects 对应各环节单据的DynamicObject数组
     */
    public void updateActivityStatus(DynamicObject[] dynamicObjects) {
        // The entity number is read before the empty check so the log line can name it. A null or
        // empty array saves nothing.
        String entityNumber = getEntityNumber();
        if (dynamicObjects == null || dynamicObjects.length == 0) {
            logger.info("AbstractActivityBillCommonService.updateActivityStatus no data - entityNumber : {}", entityNumber);
            return;
        }
        for (DynamicObject dynamicObject : dynamicObjects) {
            // Status "2" is one of the values queryProceActivityByAppRemRegIds excludes, so a
            // closed bill is not picked up again by stop or batchTerminateTask.
            dynamicObject.set("activitystatus", ActivityBillCommConstants.ACTIVITY_STATUS_END);
            // The modifier and modifytime stamps are written only when the entity defines those
            // properties, so subclass entities without them still save.
            if (dynamicObject.containsProperty("modifier")) {
                dynamicObject.set("modifier", UserServiceHelper.getCurrentUserId());
            }
            if (dynamicObject.containsProperty("modifytime")) {
                dynamicObject.set("modifytime", new Date());
            }
        }
        HRBaseServiceHelper serviceHelper = HRBaseServiceHelper.create(entityNumber);
        serviceHelper.save(dynamicObjects);
        logger.info("AbstractActivityBillCommonService.updateActivityStatus end - entityNumber : {}", entityNumber);
    }

    /**
     * 终止流程任务
     *
     * @param appremregIds 异动批准书Id
     */
    public void batchTerminateTask(List<Long> appremregIds) {
        // 查询流程实例
        DynamicObject[] dynamicObjects = queryProceActivityByAppRemRegIds(appremregIds);
        // When no open bill exists, no remote call is made and no status changes.
        if (dynamicObjects == null || dynamicObjects.length == 0) {
            return;
        }
        // 批量终止流程
        List<Long> taskIds = getTaskIdsByDos(dynamicObjects);
        // Statuses change only when at least one instance id was found. stop queries the bills
        // again rather than reusing this array.
        if (taskIds != null && !taskIds.isEmpty()) {
            logger.info("AbstractActivityBillCommonService.batchTerminateTask - taskIds: {}", taskIds);
            // The instance ids go to the hrcs IHRCSActivityService batchTerminateTask with an
            // empty second argument. The result is only logged, and stop runs whether or not
            // termination succeeded.
            OperationResult result = (OperationResult) HRMServiceHelper.invokeHRMPService("hrcs", "IHRCSActivityService"
                    , "batchTerminateTask", new Object[]{taskIds, ""});
            logger.info("AbstractActivityBillCommonService.batchTerminateTask - result: {}", result.isSuccess());
            // 修改流程状态
            stop(appremregIds);
        }

    }

    /**
     * 根据查询到的流程实例DynamicObject[]
     * 取出其中的流程实例Id
     *
     * @param dynamicObjects - DynamicObject[]
     * @return List<Long>
     */
    private List<Long> getTaskIdsByDos(DynamicObject[] dynamicObjects) {

        // The shared empty list is immutable, so callers must not add to the result of this
        // branch.
        if (dynamicObjects == null || dynamicObjects.length <= 0) {
            return Collections.EMPTY_LIST;
        }

        List<Long> taskIds = new ArrayList<>(dynamicObjects.length);

        // 判断 单据是否为归并单据
        boolean isMerge = isMerge();
        // Merged bills keep an instanceid on each person row, while non-merge bills keep one on
        // the header.
        if (isMerge) {
            for (DynamicObject activityObj : dynamicObjects) {
                DynamicObjectCollection perPositionEntity = activityObj.getDynamicObjectCollection("perpositionentity");
                // For example, a merged bill whose rows hold instanceid 7 and 9 adds [7, 9]; a
                // bill with no rows adds nothing.
                List<Long> instanceIds = perPositionEntity.stream().map(obj -> obj.getLong("instanceid")).collect(Collectors.toList());
                if (instanceIds == null || instanceIds.isEmpty()) {
                    continue;
                }
                taskIds.addAll(instanceIds);
            }
        } else {
            // The pre-sized list is replaced by one instance id per bill, in array order.
            taskIds = Arrays.stream(dynamicObjects).map(obj -> obj.getLong("instanceid")).collect(Collectors.toList());
        }
        return taskIds;
    }

    /**
     * 根据 异动批准书Id（appremregIds） 查询对应环节单据
     * 并排除 activitystatus 为 1，2 的单据（流程已关闭 流程已终止）
     *
     * @param appremregIds 异动批准书Id
     * @return DynamicObject[]
     */
    public DynamicObject[] queryProceActivityByAppRemRegIds(List<Long> appremregIds) {
        // Returns bills for the given appremregid values whose activitystatus is anything but "1"
        // or "2". Newly assembled bills start at "0" and are therefore included. The array is
        // assumed non-null, since its length is logged.
        String entityNumber = getEntityNumber();
        HRBaseServiceHelper serviceHelper = HRBaseServiceHelper.create(entityNumber);
        // 根据异动批准书Id查询
        QFilter idQF = new QFilter("appremregid", "in", appremregIds);
        List<String> statusList = new ArrayList<>(2);
        statusList.add(ActivityBillCommConstants.ACTIVITY_STATUS_COMPLETE);
        statusList.add(ActivityBillCommConstants.ACTIVITY_STATUS_END);
        // 排除掉已关闭、已终止的流程
        QFilter statusQF = new QFilter("activitystatus", "not in", statusList);
        // 查询
        DynamicObject[] dynamicObjects = serviceHelper.loadDynamicObjectArray(new QFilter[]{idQF, statusQF});
        logger.info("AbstractActivityBillCommonService.queryProceActivityByAppRemRegIds - entityNumber : {} , data.length : {}"
                , entityNumber, dynamicObjects.length);
        return dynamicObjects;
    }

    /**
     * 停止流程
     *
     * @param appremregIds 异动批准书Id
     */
    public void stop(List<Long> appremregIds) {
        // 查询流程实例
        DynamicObject[] dynamicObjects = queryProceActivityByAppRemRegIds(appremregIds);
        // 修改流程状态
        if (dynamicObjects == null || dynamicObjects.length == 0) {
            return;
        }
        // Closing every open bill sets activitystatus to "2", so a second stop on the same ids
        // finds nothing and returns early.
        updateActivityStatus(dynamicObjects);
    }

    /**
     * 调用同事业务生成接口生成单据
     *
     * @param activityBillDyn 活动环节单据对象
     */
    protected abstract void generateBill(DynamicObject activityBillDyn);

    /**
     * 是否为归并单据
     *
     * @return boolean
     */
    protected abstract boolean isMerge();

    /**
     * 获取实体编码
     *
     * @return String
     */
    protected abstract String getEntityNumber();

    /**
     * 初始化基础字段
     *
     * @param activityBillDyn 活动环节单据对象
     * @param appremDyn       异动批准书对象
     * @param activityId      环节id
     */
    private void initBaseCommonFields(DynamicObject activityBillDyn, DynamicObject appremDyn, Long activityId) {
        // 基础字段赋值
        HRDynamicObjectUtils.copy(appremDyn, activityBillDyn, getIngoreKeys());
        // 初始化单据的单据状态和审批状态
        activityBillDyn.set("billstatus", "A");
        // These values are set after the copy, which skipped every key in getIngoreKeys. Bill
        // number, statuses and audit fields therefore come from this method and setBillNumber, not
        // from the request.
        activityBillDyn.set("auditstatus", "A");
        Date date = new Date();
        // createtime is the base for the endtime in handleSLA and for the fallback number in
        // setBillNumber, so it must be set before either runs.
        activityBillDyn.set("createtime", date);
        // 工作流字段赋值
        Long appremregId = appremDyn.getLong("appremregid");
        activityBillDyn.set("appremregid", appremregId);
        // An activitystatus of "0" keeps the bill among the open bills found by
        // queryProceActivityByAppRemRegIds.
        activityBillDyn.set("activitystatus", ActivityBillCommConstants.ACTIVITY_STATUS_SAVE);
        activityBillDyn.set("activityid", activityId);
        // 人员信息赋值
        DynamicObject appremer = activityBillDyn.getDynamicObject("appremper");
        // Person data comes from the appremper reference copied onto the bill. employee and
        // fullnumber are set only when an employee exists, while fullname is always taken from
        // appremper.
        DynamicObject employee = appremer.getDynamicObject("employee");
        if (!HRObjectUtils.isEmpty(employee)) {
            activityBillDyn.set("employee", employee);
            activityBillDyn.set("fullnumber", employee.get("empnumber"));
        }

        activityBillDyn.set("fullname", appremer.get("name"));

    }

    /**
     * 归并时初始化人员分录数据
     *
     * @param activityBillDyn 活动环节单据对象
     * @param appremDyn       异动批准书对象
     * @param instanceId      当前流程实例id
     */
    private Boolean initPersonPositionEntry(DynamicObject activityBillDyn, DynamicObject appremDyn, Long instanceId) {
        // Before a row is added, existing rows are scanned for the same instanceid, so each
        // workflow instance adds at most one row. instanceId must not be null, since equals is
        // called on it.
        DynamicObjectCollection positionEntry = activityBillDyn.getDynamicObjectCollection("perpositionentity");
        for (DynamicObject entry : positionEntry) {
            Long entryInstanceId = entry.getLong("instanceid");
            if (instanceId.equals(entryInstanceId)) {
                return Boolean.FALSE;
            }
        }
        // 同一张异动单只生成一个人员分录
        DynamicObject personPositionDyn = positionEntry.addNew();
        // 人员岗位分录通用字段赋值
        HRDynamicObjectUtils.copy(appremDyn, personPositionDyn);
        // The row is a full copy of the request, with no ignore keys, plus links back to the
        // request. adminorg takes the request's department, and instanceid feeds getTaskIdsByDos
        // when bills are terminated.
        personPositionDyn.set("adminorg", appremDyn.get("department"));
        personPositionDyn.set("appremid", appremDyn.getLong("id"));
        personPositionDyn.set("entryappremregid", appremDyn.getLong("appremregid"));
        personPositionDyn.set("instanceid", instanceId);
        return Boolean.TRUE;
    }

    /**
     * 初始化人员岗位公共字段
     *
     * @param activityBillDyn 活动环节单据对象
     * @param appremDyn       异动批准书对象
     * @param instanceId      当前流程实例id
     */
    private void initPositionFields(DynamicObject activityBillDyn, DynamicObject appremDyn, Long instanceId) {
        // 基础字段赋值
        HRDynamicObjectUtils.copy(appremDyn, activityBillDyn, getIngoreKeys());
        // 人员岗位通用字段
        activityBillDyn.set("adminorg", appremDyn.get("department"));
        // A non-merge bill stands for exactly one request. Its header carries instanceid, which
        // getTaskIdsByDos reads, and appremid, which assembleActivityBill's duplicate check
        // queries.
        activityBillDyn.set("instanceid", instanceId);
        activityBillDyn.set("appremid", appremDyn.getLong("id"));
        activityBillDyn.set("appremregid", appremDyn.getLong("appremregid"));
    }


    /**
     * 计算SLA时间
     *
     * @param activityBillDyn 活动环节单据
     * @param sla             SLA
     */
    private void handleSLA(DynamicObject activityBillDyn, int sla) {

        // endtime equals createtime plus sla hours. For example, a bill created at 10:00 with sla
        // 24 gets 10:00 the next day, and sla 0 gives endtime equal to createtime. In merge mode
        // createtime is the bill's original, so the deadline is not extended by later requests.
        Date deadline = HRDateTimeUtils.addHour(activityBillDyn.getDate("createtime"), sla);
        activityBillDyn.set("endtime", deadline);
    }

    /**
     * 生成管理权限分录
     *
     * @param activityBillDyn 活动环节单据DynamicObject
     */
    public void generateAuthEntry(DynamicObject activityBillDyn) {

        // AuthOrgCollectExtSupport is the default used when no plugin is registered. The lambda
        // returns each implementation's org set for the bill.
        PluginProxy<IAuthOrgCollectExtPlugin> pluginProxy = PluginProxy.create(new AuthOrgCollectExtSupport(), IAuthOrgCollectExtPlugin.class,
                "kd.sdk.sihc.soecadm.business.extpoint.IAuthOrgCollectExtPlugin#beforeAssembleActivityGetAuthOrgs", null);
        List<Set<Long>> orgs = pluginProxy.callReplaceIfPresent(service -> service.beforeAssembleActivityGetAuthOrgs(activityBillDyn));
        // An empty result leaves any existing authority rows unchanged rather than clearing them.
        if (CollectionUtils.isEmpty(orgs)) {
            return;
        }
        DynamicObjectCollection authEntry = activityBillDyn.getDynamicObjectCollection("authentry");
        // Clearing first makes a repeat calculation on a merged bill replace the earlier orgs
        // instead of appending duplicates. Only the first set in the returned list becomes rows,
        // one per org id.
        authEntry.clear();
        for (Long orgId : orgs.get(0)) {
            DynamicObject entry = authEntry.addNew();
            entry.set("authorg", orgId);
        }
    }

    /**
     * 单据操作标记为未操作
     *
     * @param activityBillDyn 活动环节单据DynamicObject
     */
    private void setOperateStatus(DynamicObject activityBillDyn) {
        activityBillDyn.set("operatestatus", ActivityBillCommConstants.OPERATESTATUS_NO);
    }

    /**
     * Loads every request under this appremregid, counts their workflow entries at this activity
     * with status "1", and compares the count with the bill's person rows. For example, 3 matching
     * entries against 2 rows gives "0"; when the third request's row is added, 3 equals 3 and the
     * status becomes "1".
     */
    private void setMergeOperateStatus(DynamicObject activityBillDyn, Long appremregId, Long activityId) {
        DynamicObject[] appRemInfos = getAppRemInfos(appremregId);
        List<Long> appRemIds = Arrays.stream(appRemInfos).map(appRemInfo -> appRemInfo.getLong("id")).collect(Collectors.toList());
        DynamicObjectCollection bizEntity = getBizEntity(appRemIds, activityId);
        DynamicObjectCollection activityCollection = activityBillDyn.getDynamicObjectCollection("perpositionentity");
        if (bizEntity.size() == activityCollection.size()) {
            activityBillDyn.set("operatestatus", ActivityBillCommConstants.OPERATESTATUS_OK);
        } else {
            activityBillDyn.set("operatestatus", ActivityBillCommConstants.OPERATESTATUS_NO);
        }
        logger.info("AbstractActivityBillCommonService.setMergeOperateStatus bizEntity size is {} activityCollection size is {}", bizEntity.size(), activityCollection.size());
    }

    /**
     * 计算单据的调配岗位名称
     *
     * @param activityBillDyn 环节单据对象
     */
    public void handlePositionName(DynamicObject activityBillDyn) {
        // Rows are split by their appointtype's group id into TYPE_ID_APPOINT and TYPE_ID_REMOVE
        // maps. Rows of other types add nothing, and rows without an appointtype are skipped with
        // an error log.
        DynamicObjectCollection positionColl = activityBillDyn.getDynamicObjectCollection("perpositionentity");
        logger.info("AbstractActivityBillCommonService.handlePositionName positionColl size is {}", positionColl.size());
        StringBuilder aPositionNameSB = new StringBuilder();
        StringBuilder rPositionNameSB = new StringBuilder();
        Map<String, Map<String, String>> aPositionMap = Maps.newHashMapWithExpectedSize(16);
        Map<String, Map<String, String>> rPositionMap = Maps.newHashMapWithExpectedSize(16);
        String cadreCategoryName = null;
        for (DynamicObject position : positionColl) {
            DynamicObject appointtype = position.getDynamicObject("appointtype");
            if (HRObjectUtils.isEmpty(appointtype)) {
                logger.error("AbstractActivityBillCommonService.handlePositionName appointtype is empty");
                continue;
            }
            Long typeId = appointtype.getLong("group.id");
            if (ActivityBillCommConstants.TYPE_ID_APPOINT.equals(typeId)) {
                // A cadre category name is captured only from appoint rows, and only when the
                // bill's appremmethod is "0"; the last such row wins.
                String appremMethod = activityBillDyn.getString("appremmethod");
                if (HRStringUtils.equals(appremMethod, ActivityBillCommConstants.APPREMMETHOD_CARDCATEGORY)) {
                    DynamicObject cadreCategory = position.getDynamicObject("cadrecategory");
                    if (cadreCategory != null) {
                        cadreCategoryName = cadreCategory.getString("name");
                    }
                }
                generatePositionMap(aPositionMap, position);
            } else if (ActivityBillCommConstants.TYPE_ID_REMOVE.equals(typeId)) {
                generatePositionMap(rPositionMap, position);
            }
        }
        // Each map becomes text grouped by company. HashMap iteration order is unspecified, so the
        // order of company and admin-org groups within a name is not fixed.
        generatePositionNameSB(aPositionMap, aPositionNameSB);
        generatePositionNameSB(rPositionMap, rPositionNameSB);

        // The fallback applies only when the appoint text is empty but a cadre category name was
        // captured. It builds the name from the first row in the collection, whichever row
        // supplied the category.
        if (HRStringUtils.isEmpty(aPositionNameSB.toString()) && !HRStringUtils.isEmpty(cadreCategoryName)) {
            //获取第一条
            DynamicObject positionEntry = positionColl.get(0);
            appendValue(positionEntry.getString("company.name"), aPositionNameSB);
            appendValue(positionEntry.getString("adminorg.name"), aPositionNameSB);
            appendValue(positionEntry.getString("job.name"), aPositionNameSB);
            appendValue(positionEntry.getString("position.name"), aPositionNameSB);
            aPositionNameSB.append(cadreCategoryName);
        }

        // Each company group ends with "，", and only the last one is stripped. For example,
        // "CDJ，EF，" becomes "CDJ，EF".
        activityBillDyn.set("apositionname", HRStringUtils.substringBeforeLast(aPositionNameSB.toString(), "，"));
        activityBillDyn.set("rpositionname", HRStringUtils.substringBeforeLast(rPositionNameSB.toString(), "，"));
        PluginProxy<IGenerateAppRemPositionExtPlugin> pluginProxy = PluginProxy.create(null, IGenerateAppRemPositionExtPlugin.class,
                "kd.sdk.sihc.soecadm.business.extpoint.IGenerateAppRemPositionExtPlugin#beforeAssembleActivityHandlePositionName");
        // This extension point runs after both names are written, so a plugin can replace either
        // one on the bill.
        pluginProxy.callReplaceIfPresent(plugin -> {
            if (plugin != null) {
                plugin.beforeAssembleActivityHandlePositionName(activityBillDyn);
            }
            return null;
        });
    }

    /**
     * 若字符串非空则追加
     *
     * @param value 待追加的值
     * @param sb    目标字符串
     */
    private void appendValue(String value, StringBuilder sb) {
        if (!HRStringUtils.isEmpty(value)) {
            sb.append(value);
        }
    }

    /**
     * For each company, the text is the company name followed by each admin org and its position
     * text. A null admin-org value adds only the key. Groups are joined with "、" and closed by
     * "，". For example, {C: {D: "J(K)、P、"}} gives "CDJ(K)、P，".
     */
    private void generatePositionNameSB(Map<String, Map<String, String>> positionMap, StringBuilder positionNameSB) {
        positionMap.forEach((company, adminOrgMap) -> {
            positionNameSB.append(company);
            StringBuilder positionSB = new StringBuilder();
            if (adminOrgMap != null) {
                adminOrgMap.forEach((adminorg, position) -> {
                    positionSB.append(adminorg);
                    if (HRStringUtils.isNotEmpty(position)) {
                        positionSB.append(HRStringUtils.substringBeforeLast(position, "、"));
                    }
                    positionSB.append("、");
                });
            }
            // The trailing "、" after the last admin org is stripped, and the company group is
            // closed with "，".
            positionNameSB.append(HRStringUtils.substringBeforeLast(positionSB.toString(), "、")).append("，");
        });
    }

    /**
     * Adds one row to a map of company to (admin org to accumulated position text). Each position
     * is followed by "、" so that several rows under one admin org chain together.
     */
    private void generatePositionMap(Map<String, Map<String, String>> positionMap, DynamicObject positionEntry) {
        String company = positionEntry.getString("company.name");
        String adminorg = positionEntry.getString("adminorg.name");
        // If company or admin org is missing, the row is stored as a finished text key with a null
        // value, which generatePositionNameSB prints as-is. This text takes every non-empty admin
        // org, job and position name regardless of postpattern.
        if (HRStringUtils.isEmpty(company) || HRStringUtils.isEmpty(adminorg)) {
            StringBuilder positionNameSB = new StringBuilder();
            appendValue(positionEntry.getString("adminorg.name"), positionNameSB);
            appendValue(positionEntry.getString("job.name"), positionNameSB);
            appendValue(positionEntry.getString("position.name"), positionNameSB);
            DynamicObject cadreCategory = positionEntry.getDynamicObject("cadrecategory");
            // The cadre category is added in parentheses when some name text exists or a company
            // is known, and without parentheses otherwise. For example, no company, org or names
            // and category K give "K".
            if (positionNameSB.length() > 0 && cadreCategory != null) {
                // 行政组织/岗位存在,干部分类存在
                positionNameSB.append("(").append(cadreCategory.getString("name")).append(")");
            } else if (!HRStringUtils.isEmpty(company) && cadreCategory != null) {

                // 行政组织/岗位不存在,集团/用工关系 和 干部分类存在
                positionNameSB.append("(").append(cadreCategory.getString("name")).append(")");

            } else if (cadreCategory != null) {
                // 行政组织(行政组织/岗位) 集团/用工关系 (和) 干部分类 都不存在
                positionNameSB.append(cadreCategory.getString("name"));
            }
            // With a company, the text becomes an admin-org key under that company. Without one,
            // it becomes a top-level key with a null map, so generatePositionNameSB outputs it
            // followed by "，". For example, job J with category K and nothing else gives "J(K)，".
            if (HRStringUtils.isNotEmpty(company)) {
                Set<String> companySet = positionMap.keySet();
                Map<String, String> adminOrgMap = Maps.newHashMapWithExpectedSize(16);
                if (companySet.contains(company)) {
                    adminOrgMap = positionMap.get(company);
                }
                adminOrgMap.put(positionNameSB.toString(), null);
                positionMap.put(company, adminOrgMap);
            } else {
                positionMap.put(positionNameSB.toString(), null);
            }

            return;
        }
        // From here both company and admin org are present, and position text for the same pair is
        // accumulated rather than replaced.
        Set<String> companySet = positionMap.keySet();
        Map<String, String> adminOrgMap = Maps.newHashMapWithExpectedSize(16);
        if (companySet.contains(company)) {
            adminOrgMap = positionMap.get(company);
        }
        Set<String> adminOrgSet = adminOrgMap.keySet();
        StringBuilder positionNameSB = new StringBuilder();
        if (adminOrgSet.contains(adminorg)) {
            // This continues the text already stored for this admin org, which ends in "、". A
            // second row appends "P、" to "J(K)、", giving "J(K)、P、".
            positionNameSB = new StringBuilder(adminOrgMap.get(adminorg));
        }
        DynamicObject job = positionEntry.getDynamicObject("job");
        DynamicObject position = positionEntry.getDynamicObject("position");
        String postPattern = positionEntry.getString("postpattern");
        // The job name is used only for the JOB pattern with a job present, and the position name
        // only for the POSITION pattern with a position present. Otherwise only the cadre category
        // and the separator are added.
        if (HRStringUtils.isEmpty(postPattern)) {
            logger.info("AbstractActivityBillCommonService.generatePositionName postPattern is empty");
        } else if (HRStringUtils.equals(postPattern, PostPatterEnum.JOB.getNumber()) && !HRObjectUtils.isEmpty(job)) {
            positionNameSB.append(job.getString("name"));
        } else if (HRStringUtils.equals(postPattern, PostPatterEnum.POSITION.getNumber()) && !HRObjectUtils.isEmpty(position)) {
            positionNameSB.append(position.getString("name"));
        } else {
            logger.info("AbstractActivityBillCommonService.generatePositionName job,position,stdposition all is empty");
        }
        DynamicObject cadreCategory = positionEntry.getDynamicObject("cadrecategory");
        if (cadreCategory != null) {
            positionNameSB.append("(").append(cadreCategory.getString("name")).append(")");
        }
        positionNameSB.append("、");
        // The map is written back even when it already held this company, because a new map was
        // created for a company seen for the first time.
        adminOrgMap.put(adminorg, positionNameSB.toString());
        positionMap.put(company, adminOrgMap);
    }

    /**
     * 生成调配岗位名称
     *
     * @param positionNameSB 调配岗位名称
     * @param positionEntry  人员岗位分录
     */
    public void generatePositionName(StringBuilder positionNameSB, DynamicObject positionEntry) {

        // Appends to the caller's builder with no separators. For example, company C, org D,
        // POSITION pattern with position P and category K give "CDP(K)".
        String company = positionEntry.getString("company.name");
        String adminorg;
        // Entities without an adminorg property, such as the request-shaped bill in non-merge
        // mode, use the department name instead.
        if (positionEntry.containsProperty("adminorg")) {
            adminorg = positionEntry.getString("adminorg.name");
        } else {
            adminorg = positionEntry.getString("department.name"); // 无行政组织字段时取部门
        }
        DynamicObject job = positionEntry.getDynamicObject("job");
        DynamicObject position = positionEntry.getDynamicObject("position");
        DynamicObject cadreCategory = positionEntry.getDynamicObject("cadrecategory");
        // 岗位模式
        String postPattern = positionEntry.getString("postpattern");
        // Without a post pattern, no company, org, job or position text is written; only the bare
        // cadre category name is appended, if any.
        if (HRStringUtils.isEmpty(postPattern)) {
            logger.info("AbstractActivityBillCommonService.generatePositionName postPattern is empty");
            if (cadreCategory != null) {
                positionNameSB.append(cadreCategory.getString("name"));
            }
            return;
        }
        if (!HRStringUtils.isEmpty(company)) {
            positionNameSB.append(company);
        }
        if (!HRStringUtils.isEmpty(adminorg)) {
            positionNameSB.append(adminorg);
        }
        if (HRStringUtils.equals(postPattern, PostPatterEnum.JOB.getNumber()) && !HRObjectUtils.isEmpty(job)) {
            positionNameSB.append(job.getString("name"));
        } else if (HRStringUtils.equals(postPattern, PostPatterEnum.POSITION.getNumber()) && !HRObjectUtils.isEmpty(position)) {
            positionNameSB.append(position.getString("name"));
        } else {
            logger.error("AbstractActivityBillCommonService.generatePositionName job,position,stdposition all is empty");
        }
        if (cadreCategory != null) {
            positionNameSB.append("(").append(cadreCategory.getString("name")).append(")");
        }
    }

    /**
     * 获取忽略的key
     *
     * @return Set<String> key值
     */
    private Set<String> getIngoreKeys() {
        // A new set is built on each call. These keys are kept out of the request-to-bill copy so
        // the bill keeps its own number, statuses, creator and audit fields.
        HashSet<String> keySet = Sets.newHashSetWithExpectedSize(16);
        keySet.add("billno");
        keySet.add("billstatus");
        keySet.add("auditstatus");
        keySet.add("createtime");
        keySet.add("creator");
        keySet.add("modifytime");
        keySet.add("modifier");
        keySet.add("auditor");
        keySet.add("auditdate");
        return keySet;
    }

    /**
     * 设置单据编号
     *
     * @param activityBillDyn 活动环节单据对象
     */
    private void setBillNumber(DynamicObject activityBillDyn) {
        String entityNumber = getEntityNumber();
        // The coding rule is evaluated with the bill as context, so all fields, including
        // createtime, must already be set.
        String number = CodeRuleServiceHelper.getNumber(entityNumber, activityBillDyn, null);
        if (HRStringUtils.isEmpty(number)) {
            logger.info("AbstractActivityBillCommonService.setBillNumber number is empty");
            // If the coding rule gives no number, the fallback is "act" followed by createtime in
            // milliseconds since the epoch, which depends on initBaseCommonFields having set
            // createtime.
            number = "act" + activityBillDyn.getDate("createtime").getTime();
        }
        activityBillDyn.set("billno", number);
    }

    /**
     * 根据ID查询异动批准书
     *
     * @param appremId 异动批准书id
     * @return DynamicObject 异动批准书对象
     */
    private DynamicObject getAppremreg(Long appremId) {
        // The request is loaded by primary key from soecadm_apprem, and assembleActivityBill
        // treats a null result as a missing request.
        HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper("soecadm_apprem");
        return serviceHelper.loadSingle(appremId);
    }

    /**
     * Follows the same pattern rules as generatePositionName, but appends company and admin org
     * without empty checks and does not fall back to department. The cadre category name is
     * appended without parentheses.
     */
    public void generatePositionNameFromDispMainInfo(StringBuilder positionNameSB, DynamicObject dispMainInfo) {
        String company = dispMainInfo.getString("company.name");
        String adminorg = dispMainInfo.getString("adminorg.name");
        DynamicObject job = dispMainInfo.getDynamicObject("job");
        DynamicObject position = dispMainInfo.getDynamicObject("position");
        DynamicObject cadreCategory = dispMainInfo.getDynamicObject("cadrecategory");
        // 岗位模式
        String postPattern = dispMainInfo.getString("postpattern");

        if (HRStringUtils.isEmpty(postPattern)) {
            logger.info("AbstractActivityBillCommonService.generatePositionName postPattern is empty");
            if (cadreCategory != null) {
                positionNameSB.append(cadreCategory.getString("name"));
            }
            return;
        }
        positionNameSB.append(company).append(adminorg);
        if (HRStringUtils.equals(postPattern, PostPatterEnum.JOB.getNumber()) && !HRObjectUtils.isEmpty(job)) {
            positionNameSB.append(job.getString("name"));
        } else if (HRStringUtils.equals(postPattern, PostPatterEnum.POSITION.getNumber()) && !HRObjectUtils.isEmpty(position)) {
            positionNameSB.append(position.getString("name"));
        } else {
            logger.error("AbstractActivityBillCommonService.generatePositionName job,position,stdposition all is empty");
        }
        if (cadreCategory != null) {
            positionNameSB.append(cadreCategory.getString("name"));
        }
    }

    /**
     * 计算单据的调配岗位名称
     *
     * @param appremColl 环节单据对象
     */
    public void handlePositionName4Appremcoll(DynamicObject appremColl) {
        // Single-object form of handlePositionName. It reads appointtype, appremmethod,
        // cadrecategory and position fields from the same object, writes both names back onto it,
        // and calls the same extension point. If appointtype is empty, it returns before any name
        // is written.
        StringBuilder aPositionNameSB = new StringBuilder();
        StringBuilder rPositionNameSB = new StringBuilder();
        Map<String, Map<String, String>> aPositionMap = Maps.newHashMapWithExpectedSize(16);
        Map<String, Map<String, String>> rPositionMap = Maps.newHashMapWithExpectedSize(16);
        String cadreCategoryName = null;
        DynamicObject appointtype = appremColl.getDynamicObject("appointtype");
        if (HRObjectUtils.isEmpty(appointtype)) {
            logger.error("AbstractActivityBillCommonService.handlePositionName appointtype is empty");
            return;
        }
        Long typeId = appointtype.getLong("group.id");
        if (ActivityBillCommConstants.TYPE_ID_APPOINT.equals(typeId)) {
            String appremMethod = appremColl.getString("appremmethod");
            if (HRStringUtils.equals(appremMethod, ActivityBillCommConstants.APPREMMETHOD_CARDCATEGORY)) {
                DynamicObject cadreCategory = appremColl.getDynamicObject("cadrecategory");
                if (cadreCategory != null) {
                    cadreCategoryName = cadreCategory.getString("name");
                }
            }
            generatePositionMap(aPositionMap, appremColl);
        } else if (ActivityBillCommConstants.TYPE_ID_REMOVE.equals(typeId)) {
            generatePositionMap(rPositionMap, appremColl);
        }
        generatePositionNameSB(aPositionMap, aPositionNameSB);
        generatePositionNameSB(rPositionMap, rPositionNameSB);

        // Unlike handlePositionName, the fallback reads the same object that supplied the cadre
        // category name.
        if (HRStringUtils.isEmpty(aPositionNameSB.toString()) && !HRStringUtils.isEmpty(cadreCategoryName)) {
            appendValue(appremColl.getString("company.name"), aPositionNameSB);
            appendValue(appremColl.getString("adminorg.name"), aPositionNameSB);
            appendValue(appremColl.getString("job.name"), aPositionNameSB);
            appendValue(appremColl.getString("position.name"), aPositionNameSB);
            aPositionNameSB.append(cadreCategoryName);
        }

        appremColl.set("apositionname", HRStringUtils.substringBeforeLast(aPositionNameSB.toString(), "，"));
        appremColl.set("rpositionname", HRStringUtils.substringBeforeLast(rPositionNameSB.toString(), "，"));
        PluginProxy<IGenerateAppRemPositionExtPlugin> pluginProxy = PluginProxy.create(null, IGenerateAppRemPositionExtPlugin.class,
                "kd.sdk.sihc.soecadm.business.extpoint.IGenerateAppRemPositionExtPlugin#beforeAssembleActivityHandlePositionName");
        pluginProxy.callReplaceIfPresent(plugin -> {
            if (plugin != null) {
                plugin.beforeAssembleActivityHandlePositionName(appremColl);
            }
            return null;
        });
    }

    /**
     * Returns every request sharing the appremregid. setMergeOperateStatus uses their ids to find
     * all workflow entries expected for the merged bill.
     */
    private DynamicObject[] getAppRemInfos(Long appRemRegId) {
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("soecadm_apprem");
        QFilter qFilter = new QFilter("appremregid", "=", appRemRegId);
        QFilter[] filters = {qFilter};
        return hrBaseServiceHelper.query(filters);
    }

    private DynamicObjectCollection getBizEntity(List<Long> appremIds, Long activityId) {
        // Queries hrcs_activitygroupins rows whose bizbillid is one of the requests, keeping only
        // entries with status "1" at this activity. One result per matching entry gives the count
        // compared with the bill's person rows.
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper("hrcs_activitygroupins");
        return hrBaseServiceHelper.queryOriginalCollection(
                "entryentity.activity",
                new QFilter("bizbillid", "in", appremIds)
                        .and("entryentity.status", "=", "1")
                        .and("entryentity.activity", "=", activityId)
                        .toArray()
        );
    }
}
