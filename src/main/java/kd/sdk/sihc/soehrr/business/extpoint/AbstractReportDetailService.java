/*
 * Base for report detail services that find main data ids, query and save the data to be
 * supplemented, and build the set of fields to select. Subclasses supply the abstract steps and
 * may override hooks such as updateMainData, getSaveDataBatchCount (10000 by default) and
 * addAdditionalField. The MtDetailConfig passed to the constructor feeds the default field list.
 */
package kd.sdk.sihc.soehrr.business.extpoint;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.QueryEntityType;
import kd.bos.entity.mulentities.QuerySelectField;
import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.model.MtDetailConfig;

/**
 * <pre>
 *  Base service for report detail data
 * </pre>
 */
@SdkPublic
public abstract class  AbstractReportDetailService {

    /**
     * Kept for subclasses and read by getQueryConfigFields(), so it must be non-null before that
     * method runs.
     */
    protected MtDetailConfig mtDetailConfig;

    public AbstractReportDetailService(MtDetailConfig mtDetailConfig){
        this.mtDetailConfig = mtDetailConfig;
    }

    /**
     * Get main entity data ID
     *
     * @return
     */
    public abstract List<Long> queryMainDataId();

    /**
     * Main entity archive number field
     *
     * @return
     */
    public abstract String getMainDataProperty();

    /**
     * Save the data ID needing to be supplemented
     *
     * @param mainDataId
     */
    public abstract void saveMainDataId(List<Long> mainDataId);

    /**
     * Query data needing to be supplemented
     *
     * @param mainDataIds
     * @return
     */
    public abstract DataSet queryData(List<Long> mainDataIds);

    /**
     * Update main data
     *
     * @param waitMakeupData
     */
    public void updateMainData(DynamicObject[] waitMakeupData){}

    /**
     * Batch quantity of saved data
     *
     * @return
     */
    public int getSaveDataBatchCount(){ return 10000; }

    /**
     * Add additional queries fields
     *
     * @return
     */
    protected Set<String> addAdditionalField(){ return new HashSet<String>(); }

    /**
     * Additional mapping table being stored
     *
     * @param fieldsMapping
     */
    public void addServiceFieldMappingBeforeInDB(Map<String, String> fieldsMapping){ }

    /**
     * Get query field
     *
     * @return
     */
    protected Set<String> getQueryConfigFields(){
        QueryEntityType queryEntityType = mtDetailConfig.getQueryEntityType();
        return getQueryConfigFields(queryEntityType);
    }

    /**
     * Gets the query field of the query configuration entity of the query configuration
     *
     * @param queryEntityType
     * @return
     */
    protected Set<String> getQueryConfigFields(QueryEntityType queryEntityType){
        Set<String> queryFieldSet = Sets.newLinkedHashSetWithExpectedSize(16);
        // The aliases are first collected into a HashSet, so their order in the query entity is
        // lost in the final LinkedHashSet, and duplicate aliases collapse into one.
        Set<String> queryFields = queryEntityType.getSelectFields().stream().map(QuerySelectField::getAlias)
                .collect(Collectors.toSet());
        queryFieldSet.addAll(queryFields);
        // The row id is added after the aliases; if an alias is already "id", the set keeps only
        // one copy.
        queryFieldSet.add("id");
        for (String field : queryFields){
            // Each alias ending in ".name" gains a matching ".id" field. For example, aliases
            // {"org.name", "age"} yield {"org.name", "age", "id", "org.id"}, with the first two in
            // no fixed order. replace changes every ".name" occurrence, so "a.name.name" becomes
            // "a.id.id".
            if(field.endsWith(".name")){
                String idKey = field.replace(".name", ".id");
                queryFieldSet.add(idKey);
            }
        }
        // Fields from the subclass hook come last; the default hook adds none.
        queryFieldSet.addAll(addAdditionalField());
        return queryFieldSet;
    }

    /**
     * Get the main entity data row from the data rows
     *
     * @param rows
     * @return
     */
    public abstract Row getMainRowByGzDataList(List<Row> rows);
}
