/*
 * Persists and filters the cached report rows held by BatchCacheInvoker. Rows are grouped by
 * entity id, so each entity gets one HRBaseServiceHelper and one batch delete or save. The query
 * and clear methods only filter or prune the in-memory list by operate and entity id. Neither
 * delete nor add removes rows from the list afterwards, so calling either one twice repeats the
 * database work.
 */
package kd.sdk.sihc.soehrr.common.internal.invoker;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sihc.soehrr.common.internal.enums.OperateEnum;
import kd.sdk.sihc.soehrr.common.model.ReportCacheDto;

/**
 * <p>报表中心-缓存类型调用</p>
 */
public class ReportCacheInvoker extends BatchCacheInvoker {

    private static final long serialVersionUID = -2211204754251608194L;

    public ReportCacheInvoker() {
        // Passing null makes the base class start with its own empty list.
        super(null);
    }

    public ReportCacheInvoker(List<ReportCacheDto> cacheDtoList) {
        super(cacheDtoList);
    }

    @Override
    public void delete() {
        Map<String, List<ReportCacheDto>> entityIdMap = getAllDelete();
        for (Map.Entry<String, List<ReportCacheDto>> entry : entityIdMap.entrySet()) {
            String entityId = entry.getKey();
            List<ReportCacheDto> groupDtoList = entry.getValue();
            // Only the row ids reach the database; the other fields of DELETE rows are ignored.
            List<Long> ids = groupDtoList.stream().map(ReportCacheDto::getId).collect(Collectors.toList());
            HRBaseServiceHelper dao = new HRBaseServiceHelper(entityId);
            dao.delete(ids.toArray(new Long[0]));
        }
    }

    @Override
    public List<ReportCacheDto> getDelete(String entityId) {
        return cacheDtoList.stream()
                .filter(dto -> dto.getOperate() == OperateEnum.DELETE && HRStringUtils.equals(dto.getEntityId(), entityId))
                .collect(Collectors.toList());
    }

    @Override
    public Map<String, List<ReportCacheDto>> getAllDelete() {
        // groupingBy rejects a null key, so every DELETE row must carry an entity id.
        return cacheDtoList.stream()
                .filter(dto -> dto.getOperate() == OperateEnum.DELETE)
                .collect(Collectors.groupingBy(ReportCacheDto::getEntityId));
    }

    @Override
    public void add(DynamicObject reportConf) {

        // 为新增的缓存行设置报表id，未设置分录id时从报表配置中获取
        for (ReportCacheDto cacheDto : cacheDtoList) {
            if (cacheDto.getOperate() == OperateEnum.ADD) {
                // Every ADD row gets the id of reportConf, overwriting any report id it had
                // before.
                cacheDto.setReportId(reportConf.getLong("id"));
                long repEntryId = cacheDto.getRepEntryId();
                // Zero means the entry id is unset, and the row then resolves it from reportConf.
                // A non-zero entry id is kept.
                if (repEntryId == 0) {
                    repEntryId = cacheDto.getCurrentEntryId(reportConf);
                    cacheDto.setRepEntryId(repEntryId);
                }
            }
        }
        this.add();
    }

    @Override
    public void add() {
        Map<String, List<ReportCacheDto>> entityIdMap = getAllAdd();
        for (Map.Entry<String, List<ReportCacheDto>> entry : entityIdMap.entrySet()) {
            String entityId = entry.getKey();
            List<ReportCacheDto> groupDtoList = entry.getValue();
            // Each row converts itself to a DynamicObject, and each entity's group is saved in a
            // single call.
            List<DynamicObject> dyList = groupDtoList.stream().map(ReportCacheDto::convertDynamicObject).collect(Collectors.toList());
            HRBaseServiceHelper dao = new HRBaseServiceHelper(entityId);
            dao.save(dyList.toArray(new DynamicObject[0]));
        }
    }

    @Override
    public List<ReportCacheDto> getAdd(String entityId) {
        return cacheDtoList.stream()
                .filter(dto -> dto.getOperate() == OperateEnum.ADD && HRStringUtils.equals(dto.getEntityId(), entityId))
                .collect(Collectors.toList());
    }

    @Override
    public Map<String, List<ReportCacheDto>> getAllAdd() {
        return cacheDtoList.stream()
                .filter(dto -> dto.getOperate() == OperateEnum.ADD)
                .collect(Collectors.groupingBy(ReportCacheDto::getEntityId));
    }

    @Override
    public List<ReportCacheDto> query(String entityId) {
        return cacheDtoList.stream()
                .filter(dto -> dto.getOperate() == OperateEnum.QUERY && HRStringUtils.equals(dto.getEntityId(), entityId))
                .collect(Collectors.toList());
    }

    @Override
    public List<ReportCacheDto> query() {
        return cacheDtoList.stream()
                .filter(dto -> dto.getOperate() == OperateEnum.QUERY)
                .collect(Collectors.toList());
    }

    @Override
    public List<ReportCacheDto> getAllByEntityId(String entityId) {
        // Includes rows of every operate, DELETE rows too.
        return cacheDtoList.stream()
                .filter(dto -> HRStringUtils.equals(dto.getEntityId(), entityId))
                .collect(Collectors.toList());
    }

    @Override
    public List<ReportCacheDto> getAllEnableByEntityId(String entityId) {
        List<ReportCacheDto> allByEntityId = getAllByEntityId(entityId);
        return allByEntityId.stream()
                .filter(dto -> dto.getOperate() != OperateEnum.DELETE)
                .collect(Collectors.toList());
    }

    @Override
    public void clearQuery(String entityId) {
        // Removes rows in place from the shared list, so a list the caller passed to the
        // constructor shrinks as well.
        cacheDtoList.removeIf(dto -> dto.getOperate() == OperateEnum.QUERY && HRStringUtils.equals(dto.getEntityId(), entityId));
    }

    @Override
    public void clearAdd(String entityId) {
        // Same as clearQuery, but for the entity's ADD rows; its QUERY and DELETE rows stay.
        cacheDtoList.removeIf(dto -> dto.getOperate() == OperateEnum.ADD && HRStringUtils.equals(dto.getEntityId(), entityId));
    }

    @Override
    public void queryConvertAdd() {

        // query() returns a separate list, so removing rows from cacheDtoList inside the loop does
        // not disturb the iteration.
        List<ReportCacheDto> cacheDtos = query();
        List<ReportCacheDto> newAddDtos = Lists.newArrayListWithExpectedSize(cacheDtos.size());
        for (ReportCacheDto cacheDto : cacheDtos) {
            ReportCacheDto addDto = cacheDto.queryConvertAdd();
            newAddDtos.add(addDto);
            // This drops every QUERY row of the entity, not just the current one. Later rows of
            // the same entity are still converted from the snapshot, so [Q(a), Q(a), Q(b)] becomes
            // [A(a), A(a), A(b)].
            clearQuery(cacheDto.getEntityId());
        }
        // The converted rows are appended after all rows that remain in the list.
        setCacheDtoList(newAddDtos);
    }
}
