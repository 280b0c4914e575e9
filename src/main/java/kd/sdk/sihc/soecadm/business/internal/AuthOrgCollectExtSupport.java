/*
 * Supplies the default sets of organisation ids used for permission checks before an
 * appointment-removal registration is saved and before an activity is assembled. Both methods only
 * read entry rows from the given object and return a new set of organisation boids.
 */
package kd.sdk.sihc.soecadm.business.internal;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkInternal;
import kd.sdk.sihc.soecadm.business.extpoint.IAuthOrgCollectExtPlugin;
import kd.sdk.sihc.soecadm.common.ActivityBillCommConstants;

/**
 * 存在任免异动或活动的时候  获取主数据需要权限控制的组织  的默认实现
 * 目前仅在申请任免、活动单中生效
 *
 *
 */
@SdkInternal
public class AuthOrgCollectExtSupport implements IAuthOrgCollectExtPlugin {
    @Override
    public Set<Long> beforeSaveAppRemRegGetAuthOrgs(DynamicObject registration) {
        Set<Long> orgs = Sets.newHashSetWithExpectedSize(16);
        DynamicObjectCollection rentryEntity = registration.getDynamicObjectCollection("rentryentity");
        String appremtype = registration.getString("appremtype");
        if(!HRStringUtils.isEmpty(appremtype) && !HRStringUtils.equals(ActivityBillCommConstants.APPREMTYPE_APPOINT,appremtype)) {
            Set<Long> rentryOrgs = rentryEntity.stream().
                    filter(entry ->
                             HRStringUtils.equals(entry.getString("isremjob"),"1")
                    ).map(entry ->

                                     entry.getLong("rorg.boid")

                    ).collect(Collectors.toSet());
            orgs.addAll(rentryOrgs);
        }
        DynamicObjectCollection aentryEntity = registration.getDynamicObjectCollection("aentryentity");
        Set<Long> aentryOrgs = aentryEntity.stream().map(entry -> {
                      return entry.getLong("aorg.boid");
                    }
            ).collect(Collectors.toSet());
        orgs.addAll(aentryOrgs);
        // Drops id 0 so it is never returned as an organisation; only this method does so.
        orgs.remove(0L);
        return orgs;
    }


    @Override
    public Set<Long> beforeAssembleActivityGetAuthOrgs(DynamicObject activity) {
        DynamicObjectCollection posEntry =
            activity.getDynamicObjectCollection("perpositionentity");
        //处理对象没有组织数据库权限控制,目前组织没有权限，拟通过组织主数据权限控制依赖组织权限
        return posEntry.stream().map(entry -> entry.getLong("adminorg.boid")).collect(Collectors.toSet());
    }

}
