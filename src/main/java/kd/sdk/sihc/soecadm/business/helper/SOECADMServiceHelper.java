/*
 * Reads two switches from the soebs_sihcconfig entity, each time loading the single config row
 * selected by a fixed number.
 */
package kd.sdk.sihc.soecadm.business.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.annotation.SdkService;

@SdkService(name = "央国企干部管理开放服务")
public class SOECADMServiceHelper {

    private final static HRBaseServiceHelper SERVICE_HELPER = new HRBaseServiceHelper("soebs_sihcconfig");

    /**
     * Loads the config row again on every call; there is no caching between this and the other
     * getter.
     */
    public static String getOrgProcessRule(){
        DynamicObject config = SERVICE_HELPER.loadDynamicObject(new QFilter[]{new QFilter("number", "=", "1010")});
        return config.getString("radioorgprocess");
    }

    /**
     * Returns the boxed result of getBoolean on the showexceedprocess property of that same row.
     */
    public static Boolean getIsShowExceedProcess(){
        DynamicObject config = SERVICE_HELPER.loadDynamicObject(new QFilter[]{new QFilter("number", "=", "1010")});
        return config.getBoolean("showexceedprocess");
    }
}
