/*
 * Thin wrappers that forward evaluation task calls to an IEvalTaskService business service through
 * HRMServiceHelper.invokeBizService. Each packs its arguments into an Object array and casts the
 * reply to a String-keyed map. The methods keep no state and do not depend on each other, so they
 * can be called in any order.
 */
package kd.sdk.sihc.soeem.business.helper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.annotation.SdkService;

@SdkService(
        name = "测评任务服务"
)
public class SOEEMEvalTaskServiceHelper {
    public Map<String,Object> getEvalBodys(Long evalTaskId){
        return (Map<String, Object>) HRMServiceHelper.invokeBizService("hrmp","bes","IEvalTaskService",
                "getEvalBodys", new Object[] {evalTaskId});
    }

    public Map<String,Object> getEvaluatorsByEvalBodys(Long evalTaskId, Map<Long, Set<Long>> cont2bodys){
        return (Map<String, Object>) HRMServiceHelper.invokeBizService("hrmp","bes","IEvalTaskService",
                "getEvaluatorsByEvalBodys", new Object[] {evalTaskId,cont2bodys});
    }

    public Map<String,Object> sendMsgByEvaluators(Long taskId, Long msgTempId, Set<Long> realOutsiderIds, Set<Long> realInnerIds, Set<Long> contIds, boolean isSendMul){
        // Unlike the other methods, this one targets the sihc/soeem service instead of hrmp/bes,
        // and wraps the single task id in a one-element list, so the remote method receives a list
        // of task ids.
        return (Map<String, Object>) HRMServiceHelper.invokeBizService("sihc","soeem","IEvalTaskService",
                "sendMsgByEvaluators", new Object[] {Collections.singletonList(taskId),msgTempId,realOutsiderIds, realInnerIds, contIds,isSendMul});
    }


    public Map<String,Object> queryAuthTaskAndContentInfo(){
        // Passes null as the argument array, so no arguments are sent.
        return (Map<String, Object>) HRMServiceHelper.invokeBizService("hrmp","bes","IEvalTaskService",
                "queryAuthTaskAndContentInfo", null);
    }

    public Map<String,Object> queryTaslContentEvalResult(Long taskId, List<Long> contentIds){
        return (Map<String, Object>) HRMServiceHelper.invokeBizService("hrmp","bes","IEvalTaskService",
                "queryTaslContentEvalResult", new Object[]{taskId, contentIds});
    }

}
