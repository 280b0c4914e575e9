/*
 * Tests ReportCacheInvoker writing area and rapid-access settings for a report template through
 * HRBaseServiceHelper, then reading them back into DTOs. template() saves a template with two
 * entry rows, the second flagged as currently edited. Both tests expect the DTOs to take that
 * second row's id as the entry id. The first test also checks that replacing a loaded area marks
 * the old one for deletion, and that delete followed by add leaves one row with a new id.
 */
package kd.sdk.sihc.soehrr.common.internal.invoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sdk.sihc.soehrr.common.enums.AreaSettingEnum;
import kd.sdk.sihc.soehrr.common.internal.SpreadSelector;
import kd.sdk.sihc.soehrr.common.internal.enums.OperateEnum;
import kd.sdk.sihc.soehrr.common.model.AreaSettingDto;
import kd.sdk.sihc.soehrr.common.model.RapidAccessDto;
import kd.sdk.sihc.soehrr.common.model.autogetnum.ColIndex;
import kd.sdk.sihc.soehrr.common.model.autogetnum.RowDim;

public class ReportCacheInvokerTest {

    /**
     * The saved object is returned, so its entry rows carry the ids the tests compare against.
     */
    private static DynamicObject template() {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("soehrr_rpttpl");
        DynamicObject tpl = helper.generateEmptyDynamicObject();
        tpl.set("number", "T1");
        tpl.getDynamicObjectCollection("entryentity").addNew().set("isnowedit", false);
        tpl.getDynamicObjectCollection("entryentity").addNew().set("isnowedit", true);
        return helper.saveOne(tpl);
    }

    @Test
    public void savesAreaRowsAndRetiresTheReplacedOne() {
        DynamicObject tpl = template();
        long currentEntry = tpl.getDynamicObjectCollection("entryentity").get(1).getLong("id");
        SpreadSelector selector = new SpreadSelector(1, 2, 3, 5);
        // The DTO reads the template to pick the entry flagged isnowedit.
        AreaSettingDto area = new AreaSettingDto(selector, tpl, AreaSettingEnum.LOCK);
        assertEquals(currentEntry, area.getRepEntryId());

        ReportCacheInvoker invoker = new ReportCacheInvoker();
        invoker.setAreaCacheDto(area);
        // The cached area is written under the template's id, which the query below finds as
        // reportconfid.
        invoker.add(tpl);
        HRBaseServiceHelper areas = new HRBaseServiceHelper("soehrr_rpttplarea");
        QFilter ofTpl = new QFilter("reportconfid", "=", tpl.getLong("id"));
        DynamicObject[] saved = areas.loadDynamicObjectArray(ofTpl);
        assertEquals(1, saved.length);

        // A DTO rebuilt from a stored row comes back with operation QUERY.
        AreaSettingDto loaded = (AreaSettingDto) new AreaSettingDto().dyConvert2Dto(saved[0]);
        assertEquals(OperateEnum.QUERY, loaded.getOperate());
        assertEquals(AreaSettingEnum.LOCK, loaded.getAreaSetting());
        assertEquals(currentEntry, loaded.getRepEntryId());
        // the stored id reads back as the template row
        assertEquals(tpl.getLong("id"), loaded.getReportId());
        assertEquals("T1", loaded.getRptTplNumber());
        // The loaded DTO must equal the one saved and give back the same selector.
        assertEquals(area, loaded);
        assertEquals(selector, loaded.convert2Selector());

        // The new invoker starts with the loaded area already in its cache list.
        ReportCacheInvoker next = new ReportCacheInvoker(new ArrayList<>(Collections.singletonList(loaded)));
        AreaSettingDto moved = new AreaSettingDto(new SpreadSelector(1, 2, 2, 2), AreaSettingEnum.LOCK);
        // The new area carries the old one's area point; after setAreaCacheDto the old DTO is
        // marked DELETE and only the new one counts as enabled.
        moved.setAreaPoint(loaded.getAreaPoint());
        next.setAreaCacheDto(moved);
        assertEquals(OperateEnum.DELETE, loaded.getOperate());
        assertEquals(Collections.singletonList(moved), next.getAllEnableByEntityId("soehrr_rpttplarea"));
        // Delete runs before add, so the retired row is removed and exactly one row remains, with
        // an id different from the old one.
        next.delete();
        next.add(tpl);
        saved = areas.loadDynamicObjectArray(ofTpl);
        assertEquals(1, saved.length);
        assertNotEquals(loaded.getId(), saved[0].getLong("id"));
    }

    @Test
    public void savesRapidAccessRowsAndReadsThemBack() {
        DynamicObject tpl = template();
        RapidAccessDto dto = new RapidAccessDto();
        dto.setEntityId("soehrr_rapidaccess");
        RowDim row = new RowDim();
        row.setRow(4);
        ColIndex late = new ColIndex();
        late.setCol(27);
        late.setColValue(8L);
        ColIndex early = new ColIndex();
        early.setCol(0);
        dto.setRowDims(Arrays.asList(row));
        // Column 27 is listed before column 0; when read back, column 0 (A) comes first and 27
        // (AB) second.
        dto.setColIndexs(Arrays.asList(late, early));
        dto.setDatastrategy(6L);

        ReportCacheInvoker invoker = new ReportCacheInvoker();
        // The operation is set to ADD before caching, and the row read back reports ADD as well.
        dto.setOperate(OperateEnum.ADD);
        invoker.setCacheDto(dto);
        invoker.add(tpl);

        DynamicObject saved = new HRBaseServiceHelper("soehrr_rapidaccess")
                .loadDynamicObject(new QFilter("reportconfid", "=", tpl.getLong("id")));
        RapidAccessDto back = new RapidAccessDto(saved);
        assertEquals(OperateEnum.ADD, back.getOperate());
        assertEquals(tpl.getLong("id"), back.getReportId());
        // The entry id is again that of the second, currently edited entry.
        assertEquals(tpl.getDynamicObjectCollection("entryentity").get(1).getLong("id"), back.getRepEntryId());
        assertEquals(6L, back.getDatastrategy());
        assertEquals(4, back.getRowDims().get(0).getRow());
        assertEquals("A", back.getColIndexs().get(0).getColNo());
        assertEquals("AB", back.getColIndexs().get(1).getColNo());
        assertEquals(8L, back.getColIndexs().get(1).getColValue());
        // Column 0 was given no calculation type, so it reads back as null.
        assertNull(back.getColIndexs().get(0).getCalType());
    }
}
