/*
 * Wraps the remote hrcs IHRCSActivityGroupInsService so callers can match, generate, update,
 * delete and query activity process instances tied to business bill ids. The instances travel as
 * lists of maps keyed activity, activitytype and status. The query methods turn them back into
 * per-bill lists and then into per-object lists of activity ids. The class holds no state besides
 * the logger, and the methods differ mainly in how they handle remote failures.
 */
package kd.sdk.sihc.soecadm.business.internal;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.sihc.soecadm.common.ActivityGroupInsCommConstants;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 活动产生过程实例 扩展工具
 *
 *
 */
@SdkInternal
public class ActivityGroupInsSupport implements ActivityGroupInsCommConstants {

    private static final Log LOG = LogFactory.getLog(ActivityGroupInsSupport.class);

    /**
     * 根据方案匹配活动
     */
    public List<Map<String, Object>> mateActivityGroup(Long sechemeId, DynamicObject data){
        // A null data is allowed here and only changes what is logged; the remote service receives
        // it unchanged.
        LOG.info("ActivityGroupInsCommonService.mateActivityGroup , sechemeId : {} , data id : {}", sechemeId , Objects.nonNull(data) ? data.getPkValue() : "");
        // A KDException is logged and passed on, so a failed match is not taken for a scheme with
        // no activities.
        List<Map<String, Object>> activityGroupIns = Lists.newArrayListWithCapacity(16);
        try {
            activityGroupIns = (List<Map<String, Object>>) HRMServiceHelper.invokeHRMPService(
                    "hrcs", "IHRCSActivityGroupInsService", "mateActivityGroup"
                    , new Object[]{sechemeId, data});
            LOG.info("ActivityGroupInsCommonService.mateActivityGroup , activityGroupIns : {}" , activityGroupIns.size());
        }catch (KDException exception){
            LOG.info("ActivityGroupInsCommonService.mateActivityGroup error");
            throw exception;
        }
        return activityGroupIns;
    }


    /**
     * 生成 异动活动过程实例
     */
    public Long generateActivityGroupIns(Long bizBillId , List<Map<String, Object>> activityGroupIns){
        LOG.info("ActivityGroupInsCommonService.generateActivityGroupIns , bizBillId : {} , activityGroupIns : {}" , bizBillId , activityGroupIns);
        // No catch here, so a remote failure propagates, unlike the overloads that return 0L.
        Long activityGroupInsId = (Long) HRMServiceHelper.invokeHRMPService(
                "hrcs", "IHRCSActivityGroupInsService", "generateActivityGroupIns"
                , new Object[]{bizBillId, activityGroupIns});
        LOG.info("ActivityGroupInsCommonService.generateActivityGroupIns , activityGroupInsId : {}" , activityGroupInsId);
        return activityGroupInsId;

    }

    /**
     * 根据活动方案生成 异动活动过程实例
     */
    public Long generateActivityGroupIns(Long bizBillId , Long sechemeId , DynamicObject data){
        LOG.info("ActivityGroupInsCommonService.generateActivityGroupIns , bizBillId : {} , sechemeId : {}" , bizBillId , sechemeId);
        try {
            Long activityGroupInsId = (Long) HRMServiceHelper.invokeHRMPService(
                    "hrcs", "IHRCSActivityGroupInsService", "generateActivityGroupIns"
                    , new Object[]{bizBillId, sechemeId, data});
            LOG.info("ActivityGroupInsCommonService.generateActivityGroupIns , activityGroupInsId : {}" , activityGroupInsId);
            return activityGroupInsId;
        }catch (Exception exception){
            LOG.error("ActivityGroupInsCommonService.generateActivityGroupIns error");
            return 0L;
        }
    }

    /**
     * 根据方案、原任职经历含有的活动生成活动过程实例
     */
    public Long generateActivityGroupIns(Long bizBillId, Long sechemeId, DynamicObject data, Long souActivityId) {
        LOG.info(
            "ActivityGroupInsCommonService.generateActivityGroupIns , bizBillId : {} , sechemeId : {}, souActivityId : {}",
            bizBillId, sechemeId, souActivityId);
        // Reads appremtype directly from data, so data must not be null in this overload.
        String appRemType = data.getString("appremtype");
        //判断是否是任免业务调职节点，若无则走老逻辑生成活动方案
        if (HRStringUtils.equals(appRemType, "1") && souActivityId != null && souActivityId > 0L) {
            //获取活动方案含有的活动
            List<Map<String, Object>> activityGroupInsList = mateActivityGroup(sechemeId, data);
            // Converting through String.valueOf then Long.valueOf accepts activity values of any
            // numeric or string type; a null activity becomes "null" and makes Long.valueOf throw.
            List<Long> activityIds =
                activityGroupInsList.stream().map(obj -> Long.valueOf(String.valueOf(obj.get("activity"))))
                    .collect(Collectors.toList());

            //若不含有原任职经历节点，则添加
            if (!activityIds.contains(souActivityId)) {
                Map<String, Object> souActivity = getDefaultActivityinsMap(souActivityId);
                // Appending mutates the list returned by mateActivityGroup, so that list must
                // support add.
                activityGroupInsList.add(souActivity);
            }

            //获取需排除的前置活动集合
            WorkFlowManageSupport workFlowManageSupport = new WorkFlowManageSupport();
            List<Long> excludeActivityIds =
                workFlowManageSupport.getFrontActivitysWithGivenActivity(data, souActivityId);
            if (excludeActivityIds != null && !excludeActivityIds.isEmpty()) {
                excludeActivityGroupInsList(activityGroupInsList, excludeActivityIds);
            }
            return generateActivityGroupIns(bizBillId, activityGroupInsList);
        }

        LOG.info("ActivityGroupInsCommonService.generateActivityGroupIns , bizBillId : {} , sechemeId : {} , data id : {}",
            bizBillId, sechemeId, data.getPkValue());
        // Runs the scheme-based generation in a new transaction, kept separate from the caller's.
        // On failure it is marked for rollback so the partial work is dropped, and 0L is returned
        // after the handle closes.
        try(TXHandle txHandle =TX.requiresNew()) {
            try {
                Long activityGroupInsId = (Long) HRMServiceHelper.invokeHRMPService("hrcs",
                        "IHRCSActivityGroupInsService", "generateActivityGroupIns", new Object[]{bizBillId, sechemeId, data});
                LOG.info("ActivityGroupInsCommonService.generateActivityGroupIns , activityGroupInsId : {}",
                        activityGroupInsId);
                return activityGroupInsId;
            }catch (Exception exception) {
                txHandle.markRollback();
                LOG.error("ActivityGroupInsCommonService.generateActivityGroupIns error");
            }
        }
        return 0L;
    }

    /**
     * Removes entries in place. The raw activity value is compared with contains, so an entry
     * matches only when its value equals an excluded Long; Integer or String values never match.
     */
    public void excludeActivityGroupInsList(List<Map<String, Object>> activityGroupInsList,
        List<Long> excludeActivityIds) {
        // An explicit iterator is used because removing through the list inside a for-each loop
        // would throw ConcurrentModificationException.
        final Iterator<Map<String, Object>> iterator = activityGroupInsList.iterator();
        while (iterator.hasNext()) {
            Map<String, Object> activityGroupIns = iterator.next();
            if (excludeActivityIds.contains(activityGroupIns.get("activity"))) {
                iterator.remove();
            }
        }
    }

    /**
     * Builds the entry that adds an activity missing from the scheme; its status "1" is the same
     * value that the default filter in queryActivityGroupInsByActivityObjs keeps.
     */
    private Map<String, Object> getDefaultActivityinsMap(Long activityId) {
        final Map<String, Object> activityGroupInsMap = Maps.newHashMapWithExpectedSize(2);
        activityGroupInsMap.put("activity", activityId);
        activityGroupInsMap.put("activitytype", "1");
        activityGroupInsMap.put("status", "1");
        return activityGroupInsMap;
    }

    /**
     * 更新活动过程实例
     */
    public Long updateActivityGroupIns(Long bizBillId , List<Map<String, Object>> activityGroupIns){
        LOG.info("ActivityGroupInsCommonService.updateActivityGroupIns , bizBillId : {} , activityGroupIns : {}" , bizBillId , activityGroupIns);
        // Like the list-based generate, this has no catch, so remote failures reach the caller.
        Long activityGroupInsId = (Long) HRMServiceHelper.invokeHRMPService(
                "hrcs", "IHRCSActivityGroupInsService", "updateActivityGroupIns"
                , new Object[]{bizBillId, activityGroupIns});
        LOG.info("ActivityGroupInsCommonService.updateActivityGroupIns , activityGroupInsId : {}" , activityGroupInsId);
        return activityGroupInsId;
    }

    /**
     * 删除活动过程实例，通过任职异动申请id删除
     */
    public int deleteActivityGroupInsById(Long bizBillId){
        LOG.info("ActivityGroupInsCommonService.deleteActivityGroupInsById , bizBillId : {}" , bizBillId);
        // The remote result is cast to int, so it must come back as a non-null Integer.
        int count = (int) HRMServiceHelper.invokeHRMPService(
                "hrcs", "IHRCSActivityGroupInsService", "deleteActivityGroupInsById"
                , new Object[]{bizBillId});
        LOG.info("ActivityGroupInsCommonService.deleteActivityGroupInsById , count : {}" , count);
        return count;
    }

    /**
     * 删除活动过程实例，通过任职异动申请id删除
     */
    public int deleteActivityGroupInsByIds(List<Long> bizBillIds){
        LOG.info("ActivityGroupInsCommonService.deleteActivityGroupInsByIds , bizBillIds : {}" , bizBillIds);
        // Sends all bill ids in one remote call and returns the count as reported by the service.
        int count = (int) HRMServiceHelper.invokeHRMPService(
                "hrcs", "IHRCSActivityGroupInsService", "deleteActivityGroupInsByIds"
                , new Object[]{bizBillIds});
        LOG.info("ActivityGroupInsCommonService.deleteActivityGroupInsByIds , count : {}" , count);
        return count;
    }

    /**
     * 查询活动过程实例，通过业务id查询
     */
    public DynamicObject queryActivityGroupInsById(Long bizBillId){
        LOG.info("ActivityGroupInsCommonService.queryActivityGroupInsById ，bizBillId : {}" , bizBillId);
        // Returns whatever the service gives back, possibly null, without converting it.
        return (DynamicObject) HRMServiceHelper.invokeHRMPService(
                "hrcs", "IHRCSActivityGroupInsService",
                "queryActivityGroupInsById", new Object[]{bizBillId});
    }

    /**
     * 查询活动过程实例，通过业务id查询
     */
    public Map<Long ,List<Map<String, Object>>> queryActivityGroupInsByIds(List<Long> bizBillIds ){
        LOG.info("ActivityGroupInsCommonService.queryActivityGroupInsByIds ，bizBillIds : {}" , bizBillIds);
        DynamicObject[] activityGroupInsObjs = (DynamicObject[]) HRMServiceHelper.invokeHRMPService(
                "hrcs", "IHRCSActivityGroupInsService",
                "queryActivityGroupInsByIds", new Object[]{bizBillIds});
        // A null or empty remote result becomes an immutable empty map, so callers must not add to
        // it.
        if (activityGroupInsObjs == null || activityGroupInsObjs.length < 1){
            return Collections.emptyMap();
        }

        // Builds bill id to entries. Example: an instance with bizbillid 100 and rows (activity 7,
        // status "1") and (activity 8, status "0") gives {100: [{activity 7, activitytype …,
        // status "1"}, {activity 8, …, status "0"}]}. If two instances share a bill id, the later
        // one replaces the earlier.
        Map<Long , List<Map<String, Object>>> billMap = Maps.newHashMapWithExpectedSize(activityGroupInsObjs.length);

        for (DynamicObject activityGroupInsObj : activityGroupInsObjs){
            Long bizBillId = activityGroupInsObj.getLong("bizbillid");
            DynamicObjectCollection entryEntity = activityGroupInsObj.getDynamicObjectCollection("entryentity");
            List<Map<String, Object>> activityGroupInsList = new ArrayList<>(entryEntity.size());
            for (DynamicObject entry : entryEntity){
                Map<String, Object> activityMap = Maps.newHashMapWithExpectedSize(2);
                // Stores the activity as a Long from activity.id, which is what the default
                // filter's Long cast and the exclusion match rely on.
                Long activityId = entry.getLong("activity.id");
                String activityType = entry.getString("activitytype");
                String status = entry.getString("status");

                activityMap.put("activity" , activityId);
                activityMap.put("activitytype" , activityType);
                activityMap.put("status" , status);
                activityGroupInsList.add(activityMap);
            }
            billMap.put(bizBillId , activityGroupInsList);
        }
        return billMap;
    }

    /**
     * 判断异动对象中 是否包含指定的活动节点
     */
    public Boolean getActivityContainsNodeByActivityObj(DynamicObject activityObj , Long activityInsId){
        // Wraps the single object in a list and reuses the batch query; a missing entry for its id
        // is reported as FALSE rather than null.
        Map<Long, Boolean> activityObjContainsIns = queryActivityContainsNodeByActivityObjs(Lists.newArrayList(activityObj), activityInsId);
        Boolean res = activityObjContainsIns.get(activityObj.getLong("id"));
        if (res == null){
            return Boolean.FALSE;
        }
        return res;

    }

    /**
     * 判断异动对象中 是否包含指定的活动节点
     */
    public Map<Long, Boolean> queryActivityContainsNodeByActivityObjs(List<DynamicObject> activityObjs , Long activityInsId){
        Map<Long, List<Long>> insByActivityObjs = queryActivityGroupInsByActivityObjs(activityObjs);
        // Every object id in the result maps to whether its collected activity ids include
        // activityInsId, so objects without instances map to false.
        return  insByActivityObjs.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, map -> map.getValue().contains(activityInsId)));
    }

    /**
     * 根据异动对象，查询对应的 活动方案实例id
     * @param activityObjs 异动对象集合
     * @return 异动对象id <Key activitybill的id , Value 活动方案实例id>
     */
    public Map<Long, List<Long>> queryActivityGroupInsByActivityObjs(List<DynamicObject> activityObjs){
        return queryActivityGroupInsByActivityObjs(activityObjs , null);
    }

    /**
     * 根据异动对象，查询对应的 活动方案实例id
     * @param activityObjs 异动对象集合
     * @param filterFun 处理过程实例的方法
     * @return 异动对象id <Key activitybill的id , Value 活动方案实例id>
     */
    public Map<Long, List<Long>> queryActivityGroupInsByActivityObjs(List<DynamicObject> activityObjs,
                                                                             Function<List<Map<String, Object>>, List<Long>> filterFun){

        // Gathers the appremid of every perpositionentity row across all objects, so a single
        // remote query serves the whole batch.
        List<Long> appRemRegAppRemIdList = activityObjs.stream()
                .map(obj -> obj.getDynamicObjectCollection("perpositionentity"))
                .flatMap(col -> col.stream().map(entry -> entry.getLong("appremid")))
                .collect(Collectors.toList());

        //查出任职异动实例，通过id
        final Map<Long, List<Map<String, Object>>> activityGroupInsByIds =
                queryActivityGroupInsByIds(appRemRegAppRemIdList);

        // 任职异动中的pkid , 该异动下的过程实例id集合
        // 遍历异动，将每个异动对应的 活动过程实例 全部查出来 （异动对象 对应  申请任免pkid ， 申请任免pkid 对应 活动过程实例，一可对应多）
        Map<Long, List<Long>> activityAppRemIdMap = activityObjs.stream().collect(Collectors.toMap(obj -> obj.getLong("id"),
                obj -> obj.getDynamicObjectCollection("perpositionentity").stream()
                        .map(entry -> entry.getLong("appremid")).collect(Collectors.toList()), (k1, k2) -> k1));
        final Map<Long, List<Long>> result = Maps.newHashMapWithExpectedSize(activityAppRemIdMap.size());
        activityAppRemIdMap.forEach((activityId,appRemIds) -> {
            // The list is put into the result before the loop, so an object whose appremids have
            // no instances still maps to an empty list rather than being missing.
            List<Long> curActivityInsList = new LinkedList<>();
            result.put(activityId,curActivityInsList);
            for (Long appRemId : appRemIds) {
                List<Map<String, Object>> activityIns = activityGroupInsByIds.get(appRemId);
                //如果过程实例是空的，即申请任免的id没有过程实例，则跳过这个申请任免id
                if (CollectionUtils.isEmpty(activityIns)) {
                    continue;
                }
                List<Long> activityInsIds;
                if (filterFun != null){
                    // A caller-supplied filterFun replaces the default selection completely and
                    // receives each appremid's entry list separately.
                    activityInsIds = filterFun.apply(activityIns);
                } else {
                    // By default keeps only entries whose status is "1". Example: entries (7, "1")
                    // and (8, "0") contribute [7]; a second appremid with (7, "1") would add 7
                    // again, since duplicates are not removed.
                    activityInsIds = activityIns.stream().filter(map -> "1".equals(map.get("status")))
                            .map(map -> (Long) map.get("activity")).collect(Collectors.toList());
                }
                curActivityInsList.addAll(activityInsIds);
            }
        });

        return result;
    }

}
