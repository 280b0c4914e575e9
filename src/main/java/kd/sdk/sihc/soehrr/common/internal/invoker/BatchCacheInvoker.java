/*
 * Holds an in-memory list of report cache rows, each tagged with an OperateEnum, which subclasses
 * filter and flush. This class only appends rows or re-tags them. When setAreaCacheDto receives an
 * ADD, it first retires the previous live row for the same fill area and then appends the new one.
 */
package kd.sdk.sihc.soehrr.common.internal.invoker;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import kd.hr.hbp.common.util.HRCollUtil;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sihc.soehrr.common.internal.enums.OperateEnum;
import kd.sdk.sihc.soehrr.common.model.AreaSettingDto;
import kd.sdk.sihc.soehrr.common.model.ReportCacheDto;

/**
 * <p>基于ReportCacheDto的批量缓存调用实现。</p>
 */
public abstract class BatchCacheInvoker implements CacheObjInvoker, Serializable {

    private static final long serialVersionUID = -6391691991177619091L;
    /**
     * 缓存对象列表
     */
    protected List<ReportCacheDto> cacheDtoList;

    public BatchCacheInvoker() {
    }

    /**
     * 初始化缓存对象列表，传入为空时新建列表
     *
     * @param cacheDtoList
     */
    public BatchCacheInvoker(List<ReportCacheDto> cacheDtoList) {

        // A non-empty list is kept as given, not copied, so the caller and this invoker share and
        // change the same list.
        if (HRCollUtil.isEmpty(cacheDtoList)) {
            this.cacheDtoList = Lists.newArrayListWithExpectedSize(10);
        } else {
            this.cacheDtoList = cacheDtoList;
        }
    }

    @Override
    public void setCacheDtoList(List cacheDtoList) {
        // Appends to the existing rows rather than replacing them.
        this.cacheDtoList.addAll(cacheDtoList);
    }

    @Override
    public void setCacheDto(ReportCacheDto dto) {
        this.cacheDtoList.add(dto);
    }

    @Override
    public void setAreaCacheDto(AreaSettingDto dto) {
        // 新增时，同一填报区已有的有效缓存行标记为删除
        for (ReportCacheDto cacheDto : cacheDtoList) {
            // Rows already marked DELETE are skipped, so a row retired earlier is never matched
            // again.
            if (cacheDto.getOperate() == OperateEnum.DELETE) {
                continue;
            }
            if (cacheDto instanceof AreaSettingDto) {
                AreaSettingDto areaSettingDto = (AreaSettingDto) cacheDto;
                // Only the first live AreaSettingDto with the same area setting and area point is
                // retired, and only when the incoming row is an ADD. Any other operate just
                // appends.
                if (areaSettingDto.getAreaSetting() == dto.getAreaSetting() && HRStringUtils.equals(dto.getAreaPoint(), areaSettingDto.getAreaPoint())) {
                    if (dto.getOperate() == OperateEnum.ADD) {
                        cacheDto.setOperate(OperateEnum.DELETE);
                        break;
                    }
                }
            }
        }
        // The new row is appended in every case, after the row it retires.
        this.cacheDtoList.add(dto);
    }

    @Override
    public List<ReportCacheDto> getCacheDtoList() {
        return this.cacheDtoList;
    }

    @Override
    public void clearCache() {
        this.cacheDtoList.clear();
    }
}
