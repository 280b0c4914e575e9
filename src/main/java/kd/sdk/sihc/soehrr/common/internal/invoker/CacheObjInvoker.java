package kd.sdk.sihc.soehrr.common.internal.invoker;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.sihc.soehrr.common.model.AreaSettingDto;
import kd.sdk.sihc.soehrr.common.model.ReportCacheDto;

/**
 * <p>报表中心-缓存对象调用。
 * @param <T>
 */
public interface CacheObjInvoker<T extends ReportCacheDto> {
    /**
     * 删除
     */
    void delete();

    /** 根据实体id，获取删除缓存行
     * @param entityId
     * @return
     */
    List<ReportCacheDto> getDelete(String entityId);

    /**
     * 根据实体id，分组，获取所有删除
     * @return
     */
    Map<String, List<ReportCacheDto>> getAllDelete();

    /**
     * 添加
     */
    void add();
    /**
     * 根据实体id，获取添加状态的实体数据
     * @param entityId
     * @return
     */
    List<ReportCacheDto> getAdd(String entityId);

    /**
     * 根据实体id，分组，获取所有添加
     * @return
     */
    Map<String, List<ReportCacheDto>> getAllAdd();

    /**
     * 根据实体id，获取查询状态的实体数据
     * @param entityId
     * @return
     */
    List<ReportCacheDto> query(String entityId);

    /**
     * 获取所有查询状态的实体数据
     * @return
     */
    List<ReportCacheDto> query();

    /**
     * 根据实体id，获取所有状态的缓存行
     * @param entityId
     * @return
     */
    List<ReportCacheDto> getAllByEntityId(String entityId);

    /**
     * 根据实体id，获取未删除的缓存行
     * @param entityId
     * @return
     */
    List<ReportCacheDto> getAllEnableByEntityId(String entityId);

    /**
     * 清空缓存
     */
    void clearCache();

    /**
     * 根据实体类型，清空查询缓存
     * @param entityId
     */
    void clearQuery(String entityId);

    /**
     * 根据实体类型，清空添加缓存
     * @param entityId
     */
    void clearAdd(String entityId);

    /**
     * 查询缓存转为添加缓存
     */
    void queryConvertAdd();

    /**
     * 设置缓存列表（追加）
     * @param cacheDtoList
     */
    void setCacheDtoList(List<T> cacheDtoList);

    /**
     * 设置单笔缓存
     * @param dto
     */
    void setCacheDto(T dto);
    /**
     * 设置单笔填报区缓存，先删除旧的，再新增新的。
     * @param dto
     */
    void setAreaCacheDto(AreaSettingDto dto);

    /**
     * 获取缓存列表
     * @return
     */
    List<ReportCacheDto> getCacheDtoList();

    /**
     * 新建
     * @param reportConf
     */
    void add(DynamicObject reportConf);
}
