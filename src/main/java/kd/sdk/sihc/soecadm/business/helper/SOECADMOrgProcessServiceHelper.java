/*
 * Stores and reads disciplinary-period rows in the soecadm_orgprocessing entity, keyed by bill
 * key, bill id and employee id. Saves first check required fields through checkMustInput, then
 * delete matching rows before inserting, so each save replaces rather than appends. Reads build
 * QFilter arrays on the same keys and return raw DynamicObjects, either as an array or grouped
 * into a map. All methods share one static HRBaseServiceHelper bound to the entity.
 */
package kd.sdk.sihc.soecadm.business.helper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.annotation.SdkService;
import kd.sdk.sihc.soecadm.business.helper.args.OrgProcessDTO;

@SdkService(name = "干部处分期信息开放服务")
public class SOECADMOrgProcessServiceHelper {

    /**
     * Input problems are logged here and the method returns quietly instead of throwing.
     */
    private static final Log LOG = LogFactory.getLog(SOECADMOrgProcessServiceHelper.class);

    /**
     * Single shared helper used for every delete, load, save and empty-object creation in this
     * class.
     */
    private final static HRBaseServiceHelper SOECADM_ORGPROCESSING_HELPER =
            HRBaseServiceHelper.create("soecadm_orgprocessing");

    /**
     * Replaces the one row for the DTO's bill key, bill id and employee triple; invalid input is
     * logged and nothing is written.
     */
    public static void saveOrgProcessData(OrgProcessDTO orgProcessDTO) {
        if(!checkMustInput(orgProcessDTO)) {
            // A null DTO logs an empty string, avoiding toString on null.
            LOG.error("saveOrgProcessData checkMustInput is false orgProcessDTO:{}",orgProcessDTO !=null? orgProcessDTO.toString():"");
            return;
        }

        //覆盖逻辑，先删除，再新增
        SOECADM_ORGPROCESSING_HELPER.deleteByFilter(getQueryFilter(orgProcessDTO));

        // Deleting first means repeated saves for the same triple leave one row, not duplicates.
        DynamicObject orgProcessObj = createDynamicObject(orgProcessDTO);
        SOECADM_ORGPROCESSING_HELPER.saveOne(orgProcessObj);

    }

    /**
     * Drops entries that fail checkMustInput, deletes existing rows for the survivors, then saves
     * all survivors in a single call.
     */
    public static void saveOrgProcessDatas(List<OrgProcessDTO> orgProcessDTOs) {
        if(CollectionUtils.isEmpty(orgProcessDTOs)) {
            LOG.error("saveOrgProcessData orgProcessDTOs is empty");
            return;
        }

        //校验数据，剔除必填项不完整的数据
        List<OrgProcessDTO> processDTOS = orgProcessDTOs.stream().filter(orgProcessDTO -> checkMustInput(orgProcessDTO))
                .collect(Collectors.toList());
        if(CollectionUtils.isEmpty(processDTOS)) {
            LOG.error("saveOrgProcessData orgProcessDTOs need save datas is empty");
            return;
        }

        // One delete per bill key and bill id, with the employee ids of that bill's entries.
        processDTOS.stream().collect(Collectors.groupingBy(dto -> Arrays.asList(dto.getBillKey(), dto.getBillId())))
                .values().forEach(billDTOs -> SOECADM_ORGPROCESSING_HELPER.deleteByFilter(getQueryFilterWithBatchProcess(billDTOs)));

        // Saves as one array so the batch goes through a single save call.
        SOECADM_ORGPROCESSING_HELPER.save(createDynamicObjects(processDTOS).toArray(new DynamicObject[0]));
    }

    /**
     * Returns null, not an empty array, when any key is blank or zero; callers must check for
     * null.
     */
    public static DynamicObject[] getOrgProcessData(String billKey, Long billId, Long employeeId) {
        if(HRStringUtils.isEmpty(billKey) || billId == null || billId == 0 || employeeId == null || employeeId == 0) {
            LOG.error("getOrgProcessData billKey or billId or employeeId is empty");
            return null;
        }

        return SOECADM_ORGPROCESSING_HELPER.loadDynamicObjectArray(getQueryFilter(billKey,billId,employeeId));
    }

    /**
     * 根据单据批量获取处分期信息
     * @param billKey 单据标识
     * @param billIds 单据ID
     * @return key:单据ID,value:处分期信息
     */
    public static Map<Long, List<DynamicObject>> getOrgProcessDatas(String billKey, List<Long> billIds) {
        // Null rather than an empty map on blank bill key or empty id list.
        if(HRStringUtils.isEmpty(billKey) || CollectionUtils.isEmpty(billIds)) {
            LOG.error("getOrgProcessData billKey or billIds is empty");
            return null;
        }

        QFilter billKeyFilter = new QFilter("billkey", "=", billKey);
        QFilter billidFilter = new QFilter("billid", "in", billIds);

        DynamicObject[] dynamicObjects =
                SOECADM_ORGPROCESSING_HELPER.loadDynamicObjectArray(new QFilter[]{billKeyFilter, billidFilter});
        // Groups by billid; for example two rows with billid 5 and one with billid 7 give
        // {5:[r1,r2], 7:[r3]}. Bills with no rows get no key.
        return Arrays.stream(dynamicObjects).collect(Collectors.groupingBy(dynamicObject -> dynamicObject.getLong("billid")));
    }

    /**
     * Narrows to one bill and groups its rows by employee id; employees with no rows are absent
     * from the map.
     */
    public static Map<Long, List<DynamicObject>> getOrgProcessDatas(String billKey, Long billId, List<Long> employeeIds) {
        if(HRStringUtils.isEmpty(billKey) || billId == null || billId == 0 ||CollectionUtils.isEmpty(employeeIds)) {
            LOG.error("getOrgProcessData billKey or billId or employeeIds is empty");
            return null;
        }

        QFilter billKeyFilter = new QFilter("billkey", "=", billKey);
        QFilter billidFilter = new QFilter("billid", "=", billId);
        QFilter employeeidFilter = new QFilter("employeeid", "in", employeeIds);

        DynamicObject[] dynamicObjects =
                SOECADM_ORGPROCESSING_HELPER.loadDynamicObjectArray(new QFilter[]{billKeyFilter, billidFilter, employeeidFilter});
        return Arrays.stream(dynamicObjects).collect(Collectors.groupingBy(dynamicObject -> dynamicObject.getLong("employeeid")));
    }


    /**
     * Bill key, bill id, employee id, processing detail and impact period are required; ids equal
     * to zero count as missing. Processing date, end date, type, result and handling opinion may
     * be empty.
     */
    private static boolean checkMustInput(OrgProcessDTO orgProcessDTO){
        if(orgProcessDTO == null || HRStringUtils.isEmpty(orgProcessDTO.getBillKey())
                || orgProcessDTO.getBillId() == null || orgProcessDTO.getBillId() == 0
                || orgProcessDTO.getEmployeeId() == null || orgProcessDTO.getEmployeeId() == 0
                || HRStringUtils.isEmpty(orgProcessDTO.getProcessingDetail())
                || HRObjectUtils.isEmpty(orgProcessDTO.getImpactPeriod())) {
            return false;
        }
        return true;
    }

    /**
     * 单据标识 + 单据id + 员工id 唯一
     * @param billKey 单据标识
     * @param billId 单据ID
     * @param employeeId 员工ID
     * @return 查询条件
     */
    private static QFilter[] getQueryFilter(String billKey, Long billId, Long employeeId){
        // Matches the key triple that the saves treat as unique.
        QFilter billKeyFilter = new QFilter("billkey", "=", billKey);
        QFilter billidFilter = new QFilter("billid", "=", billId);
        QFilter employeeidFilter = new QFilter("employeeid", "=", employeeId);

        return new QFilter[]{billKeyFilter,billidFilter,employeeidFilter};
    }

    /**
     * Same triple as the three-argument overload, read from the DTO; callers pass only DTOs that
     * passed checkMustInput, so these values are non-null.
     */
    private static QFilter[] getQueryFilter(OrgProcessDTO orgProcessDTO){
        QFilter billKeyFilter = new QFilter("billkey", "=", orgProcessDTO.getBillKey());
        QFilter billidFilter = new QFilter("billid", "=", orgProcessDTO.getBillId());
        QFilter employeeidFilter = new QFilter("employeeid", "=", orgProcessDTO.getEmployeeId());

        return new QFilter[]{billKeyFilter,billidFilter,employeeidFilter};
    }

    /**
     * Assumes a non-empty list of one bill's entries; saveOrgProcessDatas groups them by bill first.
     */
    private static QFilter[] getQueryFilterWithBatchProcess(List<OrgProcessDTO> orgProcessDTOs){
        QFilter billKeyFilter = new QFilter("billkey", "=", orgProcessDTOs.get(0).getBillKey());
        QFilter billidFilter = new QFilter("billid", "=", orgProcessDTOs.get(0).getBillId());

        // Duplicate employee ids in the list are harmless, since the in filter treats them as one.
        List<Long> employeeIds = orgProcessDTOs.stream().map(OrgProcessDTO::getEmployeeId).collect(Collectors.toList());
        QFilter employeeidFilter = new QFilter("employeeid", "in", employeeIds);

        return new QFilter[]{billKeyFilter,billidFilter,employeeidFilter};
    }

    private static List<DynamicObject> createDynamicObjects(List<OrgProcessDTO> orgProcessDTOs){
        return orgProcessDTOs.stream().map(orgProcessDTO -> createDynamicObject(orgProcessDTO)).collect(Collectors.toList());
    }

    /**
     * Starts from an empty entity object from the shared helper and copies every DTO field onto
     * its matching property; optional fields are set even when null.
     */
    private static DynamicObject createDynamicObject(OrgProcessDTO orgProcessDTO){
        DynamicObject orgProcessObj = SOECADM_ORGPROCESSING_HELPER.generateEmptyDynamicObject();

        orgProcessObj.set("billkey", orgProcessDTO.getBillKey());
        orgProcessObj.set("billid", orgProcessDTO.getBillId());
        orgProcessObj.set("employeeid", orgProcessDTO.getEmployeeId());
        orgProcessObj.set("processingdetail", orgProcessDTO.getProcessingDetail());
        orgProcessObj.set("processingdate", orgProcessDTO.getProcessingDate());
        orgProcessObj.set("enddate", orgProcessDTO.getEnddate());
        orgProcessObj.set("processingtype", orgProcessDTO.getProcessingType());
        orgProcessObj.set("processingresult", orgProcessDTO.getProcessingResult());
        orgProcessObj.set("handleopi", orgProcessDTO.getHandleOpi());
        orgProcessObj.set("impactperiod", orgProcessDTO.getImpactPeriod());

        return orgProcessObj;
    }
}
